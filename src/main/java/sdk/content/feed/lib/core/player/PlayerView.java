package sdk.content.feed.lib.core.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The video area; commands reach it through playerHolder's handler. */
public class PlayerView extends TextView {
    public PlayerHandlerHolder playerHolder;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
