// Stand-in for the app's backend: the routes of broadcast menu, broadcast list and posts (tests and start only).
package backend;

/** Routes of broadcast menu, broadcast list and posts. */
final class BroadcastRoutes {
    static void register(BackendServer s) {
    }
}
