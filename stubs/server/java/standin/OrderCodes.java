// Stand-in server (see StandInServer): request codes for cart, addresses, orders, payment orders, after-sales, logistics.
package standin;

final class OrderCodes {
    private OrderCodes() {
    }

    static void register(StandInServer s) {
    }
}
