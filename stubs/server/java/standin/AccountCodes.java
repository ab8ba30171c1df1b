// Stand-in server (see StandInServer): request codes for log-in, registration, binding, profile, family members, feedback, help.
package standin;

final class AccountCodes {
    private AccountCodes() {
    }

    static void register(StandInServer s) {
    }
}
