package sdk.content.feed.lib.core.event;

/** Posted when the news detail page closes. */
public class NewsDetailExitEvent {
}
