package sdk.internal.core.ui.view.widget.dislike;

import android.content.Context;

/** A page of the dislike dialog; its view is inflated by the pager on first use. */
public class DislikePage {
    public Context context;
    public DislikeDialog dialog;

    public DislikePage(Context context, DislikeDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }
}
