/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the dumpling game and share-template servers,
 * in the formats the app parses, from the state in State and stubs/data.
 */
package stubserver;

final class DumplingBackend {

    private DumplingBackend() {
    }

    static void register(BackendServer server) {
    }
}
