/*
 * Callback the dislike flipper uses to fetch page objects and report the page shown.
 */
package sdk.internal.core.ui.view.widget.dislike;

public interface DislikePager {

    interface Callback {
        DislikePage getPage(int index);

        void onPageSelected(int index);
    }
}
