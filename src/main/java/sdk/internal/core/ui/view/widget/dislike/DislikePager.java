package sdk.internal.core.ui.view.widget.dislike;

import android.view.View;

public interface DislikePager {
    View inflatePage(int index);

    void showPage(int index);

    interface Callback {
        /** null when there is no such page */
        DislikePage getPage(int index);

        void onPageSelected(int index);
    }
}
