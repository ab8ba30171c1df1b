// Stand-in server (see StandInServer): request codes for poems, readings, recordings, rankings, reading comments.
package standin;

final class ReadingCodes {
    private ReadingCodes() {
    }

    static void register(StandInServer s) {
    }
}
