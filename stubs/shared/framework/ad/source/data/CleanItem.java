package shared.framework.ad.source.data;

/**
 * Stand-in for one ad of the ad service (not rebuilt here); the placeholder ads carry nothing.
 */
public class CleanItem {
}
