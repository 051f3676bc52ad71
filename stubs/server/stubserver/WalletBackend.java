/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the wallet and encryption-key servers (wallet.api.example, encrypt.api.example),
 * in the formats the app parses, from the state in State and stubs/data.
 */
package stubserver;

final class WalletBackend {

    private WalletBackend() {
    }

    static void register(BackendServer server) {
    }
}
