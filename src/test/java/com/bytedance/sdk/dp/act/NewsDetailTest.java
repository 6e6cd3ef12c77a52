/*
 * Robolectric tests for the news detail activity and the dislike dialog. Each test starts the
 * activity the way a feed does, through launchDetail, then builds it from the next started intent;
 * pushed items first start a stub news API and wait for the background request and the main
 * looper. They check which detail fragment is chosen, the error state for an unknown id, how often
 * the exit listener fires, full screen and back handling, edge swipes, and the dislike dialog's
 * inflation and outside-touch closing.
 */
package com.bytedance.sdk.dp.act;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

import sdk.content.feed.lib.core.api.TaskManager;
import sdk.content.feed.lib.core.global.DPSdkContext;
import sdk.content.feed.lib.core.http.NewsApiServer;
import sdk.content.feed.lib.core.model.NewsInfo;
import sdk.content.feed.lib.widget.detail.*;
import sdk.internal.core.ui.view.widget.dislike.DislikeDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
    /**
     * Counts calls to the exit listener that launch installs on every feed.
     */
    int exits;

    /**
     * Runs before each test so SDK context left by an earlier test is not reused.
     */
    @Before
    public void createProvider() {
        // as in a new process, where Android creates the app's providers at start
        DPSdkContext.appContext = null;
        Robolectric.setupContentProvider(DPProvider.class);
    }

    ActivityController<DPNewsDetailActivity> launch(NewsDetailData feed) {
        feed.params = new NewsDetailData.Params();
        // Every launched feed gets this listener, so exits accumulates over all launches within
        // one test.
        feed.params.mListener = map -> exits++;
        DPNewsDetailActivity.launchDetail(feed);
        // launchDetail only starts an intent; the test captures that intent and drives the
        // activity from create through resume with setup.
        return Robolectric.buildActivity(DPNewsDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    ActivityController<DPNewsDetailActivity> carried(boolean video) {
        NewsDetailData feed = new NewsDetailData();
        feed.newsInfo = new NewsInfo();
        // No content is set, so the page should show just the title and the blank line.
        feed.newsInfo.title = "Carried";
        feed.newsInfo.isVideo = video;
        return launch(feed);
    }

    ActivityController<DPNewsDetailActivity> pushed(long groupId) throws Exception {
        NewsApiServer.start("stubs/news-api.json");
        NewsDetailData feed = new NewsDetailData();
        feed.fromPush = true;
        feed.groupId = groupId;
        ActivityController<DPNewsDetailActivity> page = launch(feed);
        TaskManager.getInstance().executor.submit(() -> { }).get(); // the request is done
        // Idling the main looper runs whatever the finished request queued there, such as showing
        // the detail.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void feedCarryingTextDetailShowsItWithoutRequest() {
        DPNewsDetailActivity page = carried(false).get();
        // A carried newsInfo needs no load, so no presenter is created.
        assertNull(page.mDetailPresenter);
        assertEquals(NewsTextDetailFragment.class, page.mDetailWidget.getClass());
        TextView text = page.findViewById(R.id.ttdp_news_content);
        assertEquals("Carried\n\n", text.getText().toString());
    }

    @Test
    public void pushedFeedIsFetchedAndShownByItsType() throws Exception {
        DPNewsDetailActivity page = pushed(1).get();
        assertEquals(NewsTextDetailFragment.class, page.mDetailWidget.getClass());
        // Ids 1 and 2 exist in the stub file; the fetched item fills mNewsInfo, and the category
        // comes from the stub response.
        assertEquals("City opens new riverside park", page.mNewsInfo.title);
        assertEquals("push_news", page.mFeed.category);

        page = pushed(2).get();
        assertEquals(VideoDetailFragment.class, page.mDetailWidget.getClass());
        assertEquals("push_vid", page.mFeed.category);
    }

    @Test
    public void unknownIdShowsErrorAndExitFiresOnlyWithoutDetail() throws Exception {
        // 99 is not in the stub, so the load yields no detail and the error status view shows.
        ActivityController<DPNewsDetailActivity> controller = pushed(99);
        DPNewsDetailActivity page = controller.get();
        assertEquals(View.VISIBLE, page.mStatusView.getVisibility());
        assertEquals(page.getString(R.string.ttdp_str_error_tip1), page.mStatusView.getErrorView().getText().toString());
        page.mClose.performClick();
        assertTrue(page.isFinishing());
        controller.destroy();
        // Destroying a page that never showed a detail fires the exit listener once.
        assertEquals(1, exits);

        // An empty feed, neither pushed nor carrying an item, finishes at once.
        controller = launch(new NewsDetailData());
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        carried(false).destroy();
        // Only the empty-feed page adds an exit; the carried page, which showed its detail, adds
        // none.
        assertEquals(2, exits);
    }

    @Test
    public void backInFullScreenLeavesItAndEdgeSwipeCloses() {
        DPNewsDetailActivity page = carried(true).get();
        VideoDetailFragment video = (VideoDetailFragment) page.mDetailWidget;
        // Entering full screen turns the swipe-back gesture off.
        video.playerView.performClick();
        // With swiping off, even this long drag from x 5 to 300 must not close the page.
        swipe(page, 300);
        // Back in full screen leaves full screen instead of finishing the page.
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.isFullScreen);
        assertFalse(page.isFinishing());

        // Swiping is on again, but a 55 px drag from x 5 to 60 is too short to close.
        swipe(page, 60);
        assertFalse(page.isFinishing());
        // A drag from x 5 to 300 closes the page through SwipeBackListener.
        swipe(page, 300);
        assertTrue(page.isFinishing());
    }

    /**
     * Sends a down at x 5, near the left edge, then move and up at toX, all at y 200.
     */
    static void swipe(DPNewsDetailActivity page, float toX) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float x = action == MotionEvent.ACTION_DOWN ? 5 : toX;
            page.mSwipeBackLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 200, 0));
        }
    }

    @Test
    public void dislikeInflatesIndexOnceHidesLastDividerClosesOnOutsideTouch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> reasons = new ArrayList<>();
        DislikeDialog dialog = new DislikeDialog(activity);
        dialog.listener = reasons::add;
        dialog.show();
        // Inflating page 0 twice must return the same view and add only one child to the flipper.
        ViewGroup index = (ViewGroup) dialog.flipper.inflatePage(0);
        assertSame(index, dialog.flipper.inflatePage(0));
        assertEquals(1, dialog.flipper.getChildCount());
        // The first row keeps its divider while the second, the index page's last row, has it
        // hidden.
        assertEquals(View.VISIBLE, index.getChildAt(0).findViewWithTag("divider").getVisibility());
        assertEquals(View.INVISIBLE, index.getChildAt(1).findViewWithTag("divider").getVisibility());
        // Clicking "not interested" reports its label once and dismisses the dialog.
        dialog.findViewById(R.id.no_dislike_item).performClick();
        assertEquals(List.of("Not interested"), reasons);
        assertFalse(dialog.isShowing());

        dialog = new DislikeDialog(activity);
        dialog.show();
        // Idling lets the dialog lay out so the card has a screen position.
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.findViewById(R.id.ttdp_dislike_root);
        int[] card = new int[2];
        dialog.card.getLocationOnScreen(card);
        // A touch 5 px inside the card's top-left corner keeps the dialog open; a touch at (1, 1),
        // outside the card, closes it.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, card[0] + 5, card[1] + 5, 0));
        assertTrue(dialog.isShowing());
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(dialog.isShowing());
    }
}
