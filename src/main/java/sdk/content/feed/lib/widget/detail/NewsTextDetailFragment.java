/*
 * Renders a feed item's text detail into the ttdp_frag_news_detail layout and serves as its own
 * widget through getFragment. detailData, with its newsInfo and title, must be set before the view
 * is created, because this fragment loads nothing itself.
 */
package sdk.content.feed.lib.widget.detail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.R;

import sdk.content.feed.lib.core.model.NewsInfo;

/** Shows the title (bold) and the content of detailData.newsInfo. */
public class NewsTextDetailFragment extends Fragment implements IDPWidget {
    public NewsDetailData detailData;
    public DetailPanel detailPanel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ttdp_frag_news_detail, container, false);
        NewsInfo info = detailData.newsInfo;
        // Title and content are joined with a blank line between them.
        SpannableString text = new SpannableString(info.title + "\n\n" + info.content);
        // The bold span covers only the title: for the title "Carried" it runs over characters 0
        // to 7, so the two line breaks and the content stay plain.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, info.title.length(), 0);
        ((TextView) root.findViewById(R.id.ttdp_news_content)).setText(text);
        return root;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /** A panel opened over the detail; while open it takes the back key. */
    public interface DetailPanel {
        void handleBackPressed();
    }
}
