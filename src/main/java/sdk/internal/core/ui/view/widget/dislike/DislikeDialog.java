/*
 * Shows dislike pages in a page flipper and reports the reason the user chose to listener. The
 * pages are created in the constructor; onCreate sizes the flipper's per-page arrays to match,
 * marks every page as not yet inflated and shows page 0. The flipper calls back through getPage
 * for a page object and through onPageSelected to resize the card. The root view is given the card
 * so it can tell touches on the card from touches outside it.
 */
package sdk.internal.core.ui.view.widget.dislike;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeDialogLinear;
import com.bytedance.sdk.dp.core.view.dislike.DPNewDPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.dislike.DPPageFlipper;

import java.util.Arrays;
import java.util.function.Consumer;

/** Asks why a feed item is disliked; a touch outside the card closes it. */
public class DislikeDialog extends Dialog implements DislikePager.Callback {
    public DislikePage[] pages;
    public int currentPageIndex;
    public DPNewDPDislikeRelativeLayout card;
    public DPPageFlipper flipper;
    /** Told the reason the user picked. */
    public Consumer<String> listener;

    public DislikeDialog(Context context) {
        super(context);
        // onCreate sizes the flipper's arrays from this array's length, so it must already hold
        // every page when the dialog is first shown.
        pages = new DislikePage[]{new DislikeIndexPage(context, this)};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ttdp_dislike_dialog);
        // full screen and clear, so that touches outside the card reach the root
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DPDislikeDialogLinear root = findViewById(R.id.ttdp_dislike_root);
        card = findViewById(R.id.ttdp_dislike_card);
        root.setListener(new OutsideTouchListener(this));
        root.setListenerView(card);
        flipper = findViewById(R.id.ttdp_dislike_flipper);
        flipper.listener = this;
        flipper.pageChildIndices = new int[pages.length];
        // -1 means no child view exists yet for that page, which lets the flipper inflate each
        // page only on first use.
        Arrays.fill(flipper.pageChildIndices, -1);
        flipper.pageWidths = new int[pages.length];
        flipper.pageHeights = new int[pages.length];
        // Listener and arrays are all in place before the first page is shown.
        flipper.enabled = true;
        flipper.showPage(0);
    }

    @Override
    public DislikePage getPage(int index) {
        // There is no range check: an index outside pages throws ArrayIndexOutOfBoundsException.
        return pages[index];
    }

    @Override
    public void onPageSelected(int index) {
        // the card takes the height of the page that slides in
        card.getLayoutParams().height = flipper.pageHeights[index];
        // requestLayout makes the changed height take effect on the next layout pass.
        card.requestLayout();
    }

    /**
     * Gives the root view's dislike listener a reference back to this dialog.
     */
    public static class OutsideTouchListener implements DPDislikeDialogLinear.DislikeListener {
        public DislikeDialog dialog;

        public OutsideTouchListener(DislikeDialog dialog) {
            this.dialog = dialog;
        }
    }
}
