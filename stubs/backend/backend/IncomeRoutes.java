// Stand-in for the app's backend: the routes of income, withdrawals, bank cards and wallet (tests and start only).
package backend;

/** Routes of income, withdrawals, bank cards and wallet. */
final class IncomeRoutes {
    static void register(BackendServer s) {
    }
}
