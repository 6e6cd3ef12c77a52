/*
 * Holds parsed article fields. title and content start as empty strings rather than null, and
 * isVideo starts false.
 */
package sdk.content.feed.lib.core.model;

public class NewsInfo {
    public String title = "";
    public String content = "";
    public boolean isVideo;
}
