/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the coupon centre (ticket.api.example),
 * in the formats the app parses, from the state in State and stubs/data.
 */
package stubserver;

final class CouponBackend {

    private CouponBackend() {
    }

    static void register(BackendServer server) {
    }
}
