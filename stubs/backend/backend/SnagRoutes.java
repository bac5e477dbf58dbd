// Stand-in for the app's backend: the routes of pushed orders on offer and grabbing them (tests and start only).
package backend;

/** Routes of pushed orders on offer and grabbing them. */
final class SnagRoutes {
    static void register(BackendServer s) {
    }
}
