package app.wifi.feature.ui.animate;

/**
 * 动画列表的一条：文字和条目类型。
 */
public class AnimateItem {

    public final String content;
    public final int type;

    public AnimateItem(String content, int type) {
        this.content = content;
        this.type = type;
    }
}
