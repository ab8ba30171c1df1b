// Stand-in server (see StandInServer): request codes for the poem game and the wallet.
package standin;

final class GameWalletCodes {
    private GameWalletCodes() {
    }

    static void register(StandInServer s) {
    }
}
