// Stand-in server (see StandInServer): each area of the app registers the request codes it answers.
package standin;

final class Areas {
    private Areas() {
    }

    static void register(StandInServer server) {
        HomeCodes.register(server);
        AccountCodes.register(server);
        CourseCodes.register(server);
        MagazineCodes.register(server);
        ShopCodes.register(server);
        OrderCodes.register(server);
        ReadingCodes.register(server);
        GameWalletCodes.register(server);
        MessageCodes.register(server);
    }
}
