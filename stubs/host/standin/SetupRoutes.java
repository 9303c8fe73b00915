package standin;

/** The API stand-in's endpoints for lock set-up (creating a lock), firmware, gateways. */
final class SetupRoutes {
    private SetupRoutes() {
    }

    static void install(ApiServer server) throws Exception {
    }
}
