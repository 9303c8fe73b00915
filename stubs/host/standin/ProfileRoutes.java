package standin;

/** The API stand-in's endpoints for the profile, password and web token. */
final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void install(ApiServer server) throws Exception {
    }
}
