// Stand-in for the app's backend: the routes of driver profile, settings, feedback and logout (issue: driver header, settings…) (tests and start only).
package backend;

/** Routes of driver profile, settings, feedback and logout (issue: driver header, settings…). */
final class ProfileRoutes {
    static void register(BackendServer s) {
    }
}
