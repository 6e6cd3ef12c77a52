/*
 * Holds a Handler so it can be passed around as one object.
 */
package sdk.content.feed.lib.core.player;

import android.os.Handler;

public class PlayerHandlerHolder {
    public Handler handler;

    public PlayerHandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
