package app.wifi.lib.page.core;

import android.app.Activity;

/**
 * Stand-in for the rewarded-video ad service (not rebuilt here): showAd reports onAdShow then
 * onAdClose, with no reward, and returns true; a reward comes only from a test's own call.
 */
public class AdManager {

    public Listener listener;
    public boolean destroyed;

    public AdManager(String scene, String position, boolean preload) {
    }

    public void preloadAd(Activity activity) {
        if (listener != null) listener.onAdLoadResult(true);
    }

    public boolean showAd(Activity activity) {
        if (listener != null) {
            listener.onAdShow();
            listener.onAdClose();
        }
        return true;
    }

    public interface Listener {
        void onAdShow();

        void onAdClose();

        void onAdLoadResult(boolean success);

        void onRewardEarned();
    }
}
