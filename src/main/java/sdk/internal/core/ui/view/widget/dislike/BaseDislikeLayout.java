/*
 * Only the inflation constructor exists, so this layout is meant for XML and cannot be built from
 * a context alone.
 */
package sdk.internal.core.ui.view.widget.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The card of the dislike dialog. */
public class BaseDislikeLayout extends RelativeLayout {
    public BaseDislikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
