/*
 * Delivers a finished detail load to its presenter: it clears isLoading first, then passes the
 * result, null included, to the listener if one is still set.
 */
package sdk.content.feed.lib.core.presenter;

import sdk.content.feed.lib.core.model.NewsInfo;

public class PresenterCallback {
    public NewsDetailPresenter presenter;

    public PresenterCallback(NewsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void onResult(NewsInfo newsInfo) {
        presenter.isLoading = false;
        // null once the page is destroyed
        if (presenter.listener != null) {
            presenter.listener.onDetailLoaded(newsInfo);
        }
    }
}
