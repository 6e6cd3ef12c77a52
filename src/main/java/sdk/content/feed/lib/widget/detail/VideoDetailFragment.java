/*
 * Adds a player above the text detail and switches it between full screen and its normal height. A
 * click on the player enters full screen; a PlayerMessage 5001 arriving as message 111 on a
 * main-looper handler leaves it. Each switch resizes the player and turns the host activity's
 * swipe-back gesture off in full screen and on again afterwards.
 */
package sdk.content.feed.lib.widget.detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;

import sdk.content.feed.lib.core.player.PlayerHandlerHolder;
import sdk.content.feed.lib.core.player.PlayerMessage;
import sdk.content.feed.lib.core.player.PlayerView;

/** The detail under a player; a tap on the player goes full screen, PlayerMessage 5001 leaves it. */
public class VideoDetailFragment extends NewsTextDetailFragment {
    public boolean isFullScreen;
    public boolean isBackPressed;
    public PlayerView playerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        playerView = root.findViewById(R.id.ttdp_news_player);
        playerView.setVisibility(View.VISIBLE);
        // The handler runs on the main thread, so onPlayerMessage may touch views directly.
        playerView.playerHolder = new PlayerHandlerHolder(new Handler(Looper.getMainLooper(), this::onPlayerMessage));
        playerView.setOnClickListener(v -> setFullScreen(true));
        return root;
    }

    // what 111 carries a PlayerMessage
    public boolean onPlayerMessage(Message msg) {
        if (msg.what == 111 && ((PlayerMessage) msg.obj).what == 5001) {
            setFullScreen(false);
        }
        // Returning true marks every message as handled, including the ones it ignores.
        return true;
    }

    /**
     * Needs a created playerView and a DPNewsDetailActivity host; any other host fails the cast
     * below.
     */
    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
        // -1 is MATCH_PARENT, so the player fills its parent; otherwise it returns to the
        // ttdp_player_height dimension.
        playerView.getLayoutParams().height = fullScreen ? -1 : getResources().getDimensionPixelSize(R.dimen.ttdp_player_height);
        playerView.requestLayout();
        // in full screen a swipe belongs to the player
        ((DPNewsDetailActivity) requireActivity()).setSwipeGestureEnabled(!fullScreen);
    }
}
