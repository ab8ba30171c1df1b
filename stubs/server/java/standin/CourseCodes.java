// Stand-in server (see StandInServer): request codes for courses, course comments and orders, purchased courses, reviews, refunds.
package standin;

final class CourseCodes {
    private CourseCodes() {
    }

    static void register(StandInServer s) {
    }
}
