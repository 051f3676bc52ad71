/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the quick-pay gateway and its log server (m.pay.example, m.pay-service.example, m.paygateway.example, m.logserver.example),
 * in the formats the app parses, from the state in State and stubs/data.
 */
package stubserver;

final class PayGatewayBackend {

    private PayGatewayBackend() {
    }

    static void register(BackendServer server) {
    }
}
