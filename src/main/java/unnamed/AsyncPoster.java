/*
 * Delivers events off the posting thread. Each enqueue queues a pending post and submits this
 * runnable to the bus's executor, and each run then polls one post and invokes its subscriber.
 */
package unnamed;

import de.greenrobot.event.EventBus;

public class AsyncPoster implements Runnable {

    private final EventBus eventBus;

    private final PendingPostQueue queue;

    public AsyncPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        queue.enqueue(pendingPost);
        // One submit per post keeps runs and queued posts paired.
        eventBus.getExecutorService().execute(this);
    }

    @Override
    public void run() {
        PendingPost pendingPost = queue.poll();
        if (pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        eventBus.invokeSubscriber(pendingPost);
    }

}
