/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the user centre, product (version) and feedback servers (api.usercenter.example, api.product.example, the feedback server),
 * in the formats the app parses, from the state in State and stubs/data.
 */
package stubserver;

final class UserCenterBackend {

    private UserCenterBackend() {
    }

    static void register(BackendServer server) {
    }
}
