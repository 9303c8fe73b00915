package standin;

/** The API stand-in's endpoints for locks, their permissions (eKeys), states, remote commands, events and names. */
final class LockRoutes {
    private LockRoutes() {
    }

    static void install(ApiServer server) throws Exception {
    }
}
