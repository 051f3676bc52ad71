/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the wallet's recharge calls (wallet.api.example: payment/*, recharge/*, money/getChargeLog),
 * in the formats the app parses, from the state in State and stubs/data.
 */
package stubserver;

final class WalletRechargeBackend {

    private WalletRechargeBackend() {
    }

    static void register(BackendServer server) {
    }
}
