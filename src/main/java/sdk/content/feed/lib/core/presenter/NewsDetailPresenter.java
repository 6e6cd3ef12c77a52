/*
 * Holds the state of one detail-page load: the feed item, its group id copied once at
 * construction, a loading flag, and the listener that PresenterCallback clears the flag before
 * calling.
 */
package sdk.content.feed.lib.core.presenter;

import sdk.content.feed.lib.core.model.NewsInfo;
import sdk.content.feed.lib.widget.detail.NewsDetailData;

public class NewsDetailPresenter {
    public NewsDetailData detailData;
    public PresenterListener listener;
    public long groupId;
    public boolean isLoading;

    public NewsDetailPresenter(NewsDetailData detailData, PresenterListener listener) {
        this.detailData = detailData;
        this.listener = listener;
        groupId = detailData.groupId;
    }

    public interface PresenterListener {
        /** newsInfo is null when the detail could not be loaded. */
        void onDetailLoaded(NewsInfo newsInfo);
    }
}
