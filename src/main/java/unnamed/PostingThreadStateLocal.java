/*
 * Gives each thread its own posting state for the bus. The first get on a thread calls
 * initialValue, which builds a fresh PostingThreadState.
 */
package unnamed;

import de.greenrobot.event.EventBus;

public class PostingThreadStateLocal extends ThreadLocal<EventBus.PostingThreadState> {
    final EventBus eventBus;

    public PostingThreadStateLocal(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    protected EventBus.PostingThreadState initialValue() {
        return createState();
    }

    protected EventBus.PostingThreadState createState() {
        return new EventBus.PostingThreadState();
    }
}
