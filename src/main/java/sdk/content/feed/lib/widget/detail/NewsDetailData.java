package sdk.content.feed.lib.widget.detail;

import java.util.HashMap;

import sdk.content.feed.lib.core.model.NewsInfo;

/** A feed item opened in the detail page: with its newsInfo, or pushed (only a group id) and fetched. */
public class NewsDetailData {
    public long groupId;
    public String category;
    public boolean fromPush;
    public NewsInfo newsInfo;
    public Params params;

    public boolean needLoadDetail() {
        return fromPush;
    }

    public static class Params {
        public boolean mAllowDetailScreenOn = true;
        public boolean mAllowDetailShowLock;
        public ExitListener mListener;
    }

    public interface ExitListener {
        void onDPNewsDetailExitOnce(HashMap<String, Object> map);
    }
}
