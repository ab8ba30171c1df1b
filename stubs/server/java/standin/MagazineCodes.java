// Stand-in server (see StandInServer): request codes for magazines, articles, comments, collections.
package standin;

final class MagazineCodes {
    private MagazineCodes() {
    }

    static void register(StandInServer s) {
    }
}
