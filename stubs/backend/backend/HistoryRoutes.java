// Stand-in for the app's backend: the routes of pending and finished orders (tests and start only).
package backend;

/** Routes of pending and finished orders. */
final class HistoryRoutes {
    static void register(BackendServer s) {
    }
}
