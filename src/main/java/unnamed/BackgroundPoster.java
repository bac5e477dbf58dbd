package unnamed;

import android.util.Log;

import de.greenrobot.event.EventBus;

/**
 * Posts events in background.
 *
 */
public final class BackgroundPoster implements Runnable {

    private final EventBus eventBus;

    private final PendingPostQueue queue;

    /**
     * True while a run is scheduled or active, so posts are drained by a single runner.
     */
    private volatile boolean queued;

    public BackgroundPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        synchronized (this) {
            queue.enqueue(pendingPost);
            // Only the first post after the runner goes idle submits a run; later posts are taken
            // by the running loop.
            if (!queued) {
                queued = true;
                eventBus.getExecutorService().execute(this);
            }
        }
    }

    @Override
    public void run() {
        boolean idle = false;
        try {
            try {
                while (true) {
                    // Waits up to 1000 ms for more posts before trying to stop.
                    PendingPost pendingPost = queue.poll(1000);
                    if (pendingPost == null) {
                        // Check again, this time in synchronized
                        synchronized (this) {
                            // Rechecked under the lock that enqueue holds, so a post added
                            // meanwhile is never left without a runner.
                            pendingPost = queue.poll();
                            if (pendingPost == null) {
                                queued = false;
                                idle = true;
                                return;
                            }
                        }
                    }
                    eventBus.invokeSubscriber(pendingPost);
                }
            } catch (InterruptedException e) {
                Log.w("Event", Thread.currentThread().getName() + " was interruppted", e);
            }
        } finally {
            // Also cleared after an interrupt, so the next enqueue submits a new run. After the
            // idle stop it is left alone: a post may already have submitted the next run.
            if (!idle) {
                queued = false;
            }
        }
    }

}
