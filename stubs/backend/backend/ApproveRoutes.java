// Stand-in for the app's backend: the routes of registration and re-approval of a driver (tests and start only).
package backend;

/** Routes of registration and re-approval of a driver. */
final class ApproveRoutes {
    static void register(BackendServer s) {
    }
}
