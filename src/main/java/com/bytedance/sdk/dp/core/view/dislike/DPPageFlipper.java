/*
 * Shows one dislike page at a time, building each page's view only when it is first shown and
 * sliding horizontally between pages. pageChildIndices maps a page index to a child position, with
 * -1 meaning the page is not built yet. pageWidths and pageHeights cache each built page's
 * measured size, and all three arrays need one slot per page before any page is shown. showPage
 * calls inflatePage, hides every child but the target, picks slide animations by direction and
 * reports the move to the dialog held in listener. Nothing is built or shown while enabled is
 * false.
 */
package com.bytedance.sdk.dp.core.view.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.bytedance.sdk.dp.R;

import sdk.internal.core.ui.view.widget.dislike.DislikeDialog;
import sdk.internal.core.ui.view.widget.dislike.DislikeIndexPage;
import sdk.internal.core.ui.view.widget.dislike.DislikePage;
import sdk.internal.core.ui.view.widget.dislike.DislikePager;
import sdk.internal.core.ui.view.widget.dislike.NoDislikeClickListener;

public class DPPageFlipper extends ViewFlipper implements DislikePager {
    public int[] pageChildIndices;
    public int[] pageHeights;
    public int[] pageWidths;
    public DislikePager.Callback listener;
    public int pendingIndex;
    public boolean enabled;

    public DPPageFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the view for a page, building and adding it on first use and reusing the stored
     * child afterwards. It returns null when disabled, when the index falls outside
     * pageChildIndices, or when no listener or page is available.
     */
    public View inflatePage(final int index
    ) {

        View child = null;
        if (enabled) {

            if (pageChildIndices != null && index >= 0 && index < pageChildIndices.length) {
                int childIndex = pageChildIndices[index];
                // The page is not built yet, so the page object comes from the dialog and is
                // filled with the index layout.
                if (childIndex == -1) {

                    if (listener != null) {
                        DislikePage page = ((DislikeDialog) listener).getPage(index);
                        if (page != null) {
                            DislikeIndexPage indexPage = (DislikeIndexPage) page;
                            indexPage.rootView = (ViewGroup) LayoutInflater.from(indexPage.context)
                                    .inflate(R.layout.ttdp_dislike_dialog_index_layout, null);
                            indexPage.noDislikeItem = indexPage.rootView.findViewById(R.id.no_dislike_item);
                            indexPage.noDislikeItem.setOnClickListener(new NoDislikeClickListener(indexPage));
                            TextView noDislikeText = indexPage.noDislikeItem.findViewById(R.id.no_dislike_text);
                            TextView noDislikeDescription = indexPage.noDislikeItem.findViewById(R.id.no_dislike_description);

                            // hide the divider of the last visible section
                            for (int i = indexPage.rootView.getChildCount() - 1; i >= 0; i--) {
                                View section = indexPage.rootView.getChildAt(i);
                                if (!(section instanceof ViewGroup) || section.getVisibility() != View.VISIBLE) {
                                    continue;
                                }
                                View divider = section.findViewWithTag("divider");
                                if (divider != null) {
                                    divider.setVisibility(View.INVISIBLE);
                                }
                                break;
                            }
                            child = indexPage.rootView;
                        }
                        if (listener != null && child != null) {

                            // Measures the new page with the flipper's current measured values and
                            // caches the size under this page index.
                            child.measure(getMeasuredWidth(), getMeasuredHeight());
                            pageWidths[index] = child.getMeasuredWidth();
                            pageHeights[index] = child.getMeasuredHeight();
                        }
                    }

                    if (child != null) {
                        addView(child);
                        // The view was appended last, so its position is the final child, and
                        // storing it lets later calls take the else branch. For example, with
                        // three pages and no children yet, building page 1 adds child 0 and turns
                        // {-1,-1,-1} into {-1,0,-1}.
                        childIndex = getChildCount()-1;
                        pageChildIndices[index] = childIndex;
                    }
                } else {

                    child = getChildAt(childIndex);
                }
            }
        }

        return child;
    }

    public void showPage(final int index
    ) {
        View pageView = inflatePage(index);
        if (pageView == null) {
            return;
        }
        // A non-null view means the index was in range and its slot now holds a child position.
        int childIndex = pageChildIndices[index];
        int childCount = getChildCount();

        // Out-of-range positions wrap: past the end goes to the first child, and below zero goes
        // to the last.
        if (childIndex >= getChildCount()) {
            childIndex = 0;
        } else if (childIndex < 0) {
            childIndex = getChildCount() - 1;
        }
        int displayedChild = getDisplayedChild();

        // The target is already on screen, so there is no visibility change, animation or dialog
        // callback.
        if (childIndex == displayedChild) {
            return;
        }

        // Only the target stays visible; every other child is set to GONE.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (i == childIndex && child != null) {
                child.setVisibility(View.VISIBLE);
            } else if (child != null) {
                child.setVisibility(View.GONE);
            }
        }


        // Moving to a later child slides the new page in from the right edge and the old one out
        // to the left, each by the flipper's full measured width.
        if (childIndex> displayedChild) {
            int width = getMeasuredWidth();


            TranslateAnimation animSlideIn =
                    new TranslateAnimation(width, 0, 0, 0);
            TranslateAnimation animSlideOut =
                    new TranslateAnimation(0, -width, 0, 0);

            // Both slides share the same cubic-bezier easing, which starts fast and settles, over
            // 250 ms.
            animSlideIn.setInterpolator(
                    PathInterpolatorCompat.create(0.14f, 1f, 0.34f, 1f));
            animSlideOut.setInterpolator(
                    PathInterpolatorCompat.create(0.14f, 1f, 0.34f, 1f));


            animSlideIn.setDuration(250);
            animSlideOut.setDuration(250);

            setInAnimation(animSlideIn);
            setOutAnimation(animSlideOut);


            animSlideIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation
                ) {

                    // currentPageIndex is updated only when the incoming slide ends, while
                    // onPageSelected below fires at once.
                    if (listener != null) {
                        ((DislikeDialog) listener).currentPageIndex = index;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            if (listener != null) {
                ((DislikeDialog) listener).onPageSelected(index);
            }
        } else if (childIndex < displayedChild) {

            int width = getMeasuredWidth();

            TranslateAnimation animSlideIn =
                    new TranslateAnimation(-width, 0, 0, 0);
            TranslateAnimation animSlideOut =
                    new TranslateAnimation(0, width, 0, 0);

            animSlideIn.setInterpolator(
                    PathInterpolatorCompat.create(0.14f, 1f, 0.34f, 1f));
            animSlideOut.setInterpolator(
                    PathInterpolatorCompat.create(0.14f, 1f, 0.34f, 1f));


            animSlideIn.setDuration(250);
            animSlideOut.setDuration(250);

            setInAnimation(animSlideIn);
            setOutAnimation(animSlideOut);


            animSlideIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation
                ) {

                    // As in the forward case, the dialog's current page changes only after the
                    // slide-in finishes.
                    if (listener != null) {
                       ((DislikeDialog) listener).currentPageIndex = index;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            if (listener != null) {
                ((DislikeDialog) listener).onPageSelected(index);
            }
        }
        // ViewFlipper plays the in and out animations set above while switching to the target
        // child.
        setDisplayedChild(childIndex);


    }

    @Override
    public void setDisplayedChild(int whichChild) {

        super.setDisplayedChild(whichChild);
    }
}
