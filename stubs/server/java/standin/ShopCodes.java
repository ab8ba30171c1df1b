// Stand-in server (see StandInServer): request codes for book shop, art shop, goods, search, goods comments.
package standin;

final class ShopCodes {
    private ShopCodes() {
    }

    static void register(StandInServer s) {
    }
}
