/*
 * Holds one line of text for an animated list.
 */
package app.wifi.feature.ui.animate;

/**
 * 动画列表的一条文字。
 */
public class AnimateItem {

    public final String content;

    public AnimateItem(String content, int type) {
        this.content = content;
    }
}
