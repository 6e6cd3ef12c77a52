/*
 * Keeps its root view and the "not interested" item so NoDislikeClickListener can read the reason
 * text at click time.
 */
package sdk.internal.core.ui.view.widget.dislike;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** The first page: the "not interested" choice. */
public class DislikeIndexPage extends DislikePage {
    public ViewGroup rootView;
    public View noDislikeItem;

    public DislikeIndexPage(Context context, DislikeDialog dialog) {
        super(context, dialog);
    }
}
