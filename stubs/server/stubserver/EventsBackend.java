/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the events servers (activity.example, userapp.example),
 * in the formats the app parses, from the state in State and stubs/data.
 */
package stubserver;

final class EventsBackend {

    private EventsBackend() {
    }

    static void register(BackendServer server) {
    }
}
