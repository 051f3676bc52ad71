/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the wallet's pay-PIN, encryption-key and withdrawal calls (wallet.api.example, encrypt.api.example),
 * in the formats the app parses, from the state in State and stubs/data.
 */
package stubserver;

final class WalletPinBackend {

    private WalletPinBackend() {
    }

    static void register(BackendServer server) {
    }
}
