/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the dumpling game's red-packet making, paying and card calls, and the S3-style image upload,
 * in the formats the app parses, from the state in State and stubs/data.
 */
package stubserver;

final class DumplingPacketBackend {

    private DumplingPacketBackend() {
    }

    static void register(BackendServer server) {
    }
}
