// Stand-in server (see StandInServer): request codes for home feed, banners, app version, red envelopes.
package standin;

final class HomeCodes {
    private HomeCodes() {
    }

    static void register(StandInServer s) {
    }
}
