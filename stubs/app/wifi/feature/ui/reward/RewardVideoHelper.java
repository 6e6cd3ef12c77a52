package app.wifi.feature.ui.reward;

import android.app.Activity;

/**
 * Stand-in for the rewarded-video ad service (not rebuilt here): show() reports onAdShow then
 * onAdClose with no reward and returns true; a reward comes only from a test's own call.
 */
public class RewardVideoHelper {

    public interface Callback {
        void onRewardVerify(boolean success);
        void onAdClose();
        void onAdShow();
        void onVideoComplete();
    }

    public boolean destroyed;
    public Callback callback;

    public RewardVideoHelper(String scene, String position, boolean preload) {
    }

    public void load(Activity activity) {
    }

    public boolean show(Activity activity) {
        callback.onAdShow();
        callback.onAdClose();
        return true;
    }
}
