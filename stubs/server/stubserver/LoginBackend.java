/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the login service (api.login-service.example),
 * in the formats the app parses, from the state in State and stubs/data.
 */
package stubserver;

final class LoginBackend {

    private LoginBackend() {
    }

    static void register(BackendServer server) {
    }
}
