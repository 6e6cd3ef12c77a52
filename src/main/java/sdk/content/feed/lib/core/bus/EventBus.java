/*
 * Singleton that passes each posted event to every subscriber, in subscription order, on the
 * posting thread. The copy-on-write list lets subscribers be added or removed during a post, and
 * that post still iterates the list as it was when the post began.
 */
package sdk.content.feed.lib.core.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    public final List<Consumer<Object>> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        for (Consumer<Object> subscriber : subscribers) {
            subscriber.accept(event);
        }
    }
}
