package shared.framework.ad.source.data;

/**
 * 一条广告数据。
 */
public class CleanItem {
}
