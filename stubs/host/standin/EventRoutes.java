package standin;

/** The API stand-in's endpoints for lock events the app uploads and the web socket with live lock status. */
final class EventRoutes {
    private EventRoutes() {
    }

    static void install(ApiServer server) throws Exception {
    }
}
