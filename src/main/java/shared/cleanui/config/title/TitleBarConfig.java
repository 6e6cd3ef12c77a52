/*
 * Keeps a reference to its Builder rather than copying the fields, so edits made to the Builder
 * after construction appear in this config.
 */
package shared.cleanui.config.title;

/**
 * 清理页标题栏的外观（均为资源 id），由 Builder 填好。
 */
public class TitleBarConfig {

    public final Builder builder;

    public TitleBarConfig(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        public int backgroundColorRes;
        public int titleRes;
        public int titleColorRes;
        public int backIconRes;
        public int brandRes;
    }
}
