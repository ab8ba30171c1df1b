// Stand-in server (see StandInServer): request codes for message centre and collections.
package standin;

final class MessageCodes {
    private MessageCodes() {
    }

    static void register(StandInServer s) {
    }
}
