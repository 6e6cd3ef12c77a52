/*
 * The dialog is dismissed whether or not a listener is set; only the reporting depends on it.
 */
package sdk.internal.core.ui.view.widget.dislike;

import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;

/** Reports "not interested" to the dialog's listener and closes the dialog. */
public class NoDislikeClickListener implements View.OnClickListener {
    public DislikeIndexPage page;

    public NoDislikeClickListener(DislikeIndexPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        DislikeDialog dialog = page.dialog;
        if (dialog.listener != null) {
            // The reason is whatever the label shows at click time, such as "Not interested";
            // noDislikeItem must be set before any click.
            TextView text = page.noDislikeItem.findViewById(R.id.no_dislike_text);
            dialog.listener.accept(text.getText().toString());
        }
        dialog.dismiss();
    }
}
