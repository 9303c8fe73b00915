package standin;

import io.undertow.Undertow;
import io.undertow.server.HttpServerExchange;
import io.undertow.util.HttpString;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the lock maker's API server, which can't be had here. It serves the endpoints the app calls over HTTPS
 * on this machine's loopback, from state it keeps in memory (users, passwords, nonces, sessions and their signing
 * keys, locks, eKeys), and checks the signature of every user-signed request with the keys it issued. Application-signed
 * requests are taken as the client sends them (the app's API keys are placeholders). The app is pointed at it by the
 * system property "kevo.api.url". Methods under "this machine's controls" do what only the server side can (verify an
 * email, give a user a lock, send a pending eKey).
 */
public class ApiServer {
    private static final String JSON = "application/json";
    private static final HttpString NONCE = new HttpString("X-unikey-nonce");
    private static final HttpString CNONCE = new HttpString("X-unikey-cnonce");
    private static final HttpString SUBSTATUS = new HttpString("X-unikey-response-substatuscode");

    /** A route: method, path pattern (after the API version segment) and what answers it. */
    interface Handler { Reply handle(Request request) throws Exception; }
    private static final class Route {
        final String method; final Pattern path; final boolean userSigned; final Handler handler;
        Route(String method, String path, boolean userSigned, Handler handler) {
            this.method = method; this.path = Pattern.compile(path); this.userSigned = userSigned; this.handler = handler;
        }
    }

    /** What a handler sees: the path's groups, the body, and the user whose session signed it. */
    public static final class Request {
        public final Matcher path; public final JSONObject body; public final User user; public final Map<String, String> query;
        Request(Matcher path, JSONObject body, User user, Map<String, String> query) {
            this.path = path; this.body = body; this.user = user; this.query = query;
        }
    }

    public static final class Reply {
        final int status; final int substatus; final String body;
        Reply(int status, int substatus, String body) { this.status = status; this.substatus = substatus; this.body = body; }
    }

    static Reply ok(Object json) { return new Reply(200, 0, json.toString()); }
    static Reply created(Object json) { return new Reply(201, 0, json.toString()); }
    static Reply fail(int status, int substatus) { return new Reply(status, substatus, "{\"status\":" + status + "}"); }

    public static final class User {
        public String id, username, password, firstName = "", lastName = "", phoneNumber = "", gender = "", birthYear = "";
        public boolean hasConfirmedEmail, hasSecurityQuestions;
        public JSONArray securityQuestions = new JSONArray();
        public int emailsSent;

        JSONObject toJson() throws Exception {
            return new JSONObject().put("id", id).put("username", username)
                    .put("profile", new JSONObject().put("firstName", firstName).put("lastName", lastName).put("phoneNumber", phoneNumber))
                    .put("statistic", new JSONObject().put("gender", gender).put("birthYear", birthYear))
                    .put("account", new JSONObject().put("hasSecurityQuestions", hasSecurityQuestions).put("hasConfirmedEmail", hasConfirmedEmail))
                    .put("features", new JSONArray());
        }
    }

    /** A signed-in device: its token, the key it signs with, and the certificate it registered. */
    static final class Session {
        final String token, sharedSecret, certificate; final User user;
        Session(String token, String sharedSecret, String certificate, User user) {
            this.token = token; this.sharedSecret = sharedSecret; this.certificate = certificate; this.user = user;
        }
    }

    /** Three groups of questions; the user answers one of each. */
    static final JSONArray QUESTION_GROUPS = new JSONArray();
    static {
        String[][] groups = {
                {"What was the name of your first pet?", "What street did you grow up on?"},
                {"What is your mother's maiden name?", "What was the make of your first car?"},
                {"In what city were you born?", "What was the name of your first school?"}};
        try {
            for (int i = 0; i < groups.length; i++) {
                JSONArray questions = new JSONArray();
                for (int j = 0; j < groups[i].length; j++) {
                    questions.put(new JSONObject().put("id", i * 10 + j + 1).put("question", groups[i][j]));
                }
                QUESTION_GROUPS.put(new JSONObject().put("questions", questions));
            }
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private final Set<String> issuedNonces = ConcurrentHashMap.newKeySet();
    public final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Locks, their eKeys, states and events (LockRoutes). */
    public final LockRoutes locks = new LockRoutes();
    /** Set by this machine: requests matching this pattern ("POST /.../Events", ".*" for all) are dropped unanswered,
     *  as by a server that is down; null answers all. */
    public volatile String down;
    /** The device models the server knows, with their limitations, as /Mobile/Compatibility serves them: at first the
     *  phone that Robolectric is ("robolectric"), with none. */
    public final JSONArray deviceLimitations = new JSONArray().put(device("robolectric"));
    /** The server's X25519 key pair (public, private); its certificate is the public key. */
    final byte[][] serverKeys = ShadowCrypto.newKeyPair();
    private Undertow undertow;
    private int port;

    private static ApiServer shared;

    /** One server for the whole run: the app's client keeps the last nonce it was given across tests. */
    public static synchronized ApiServer shared() throws Exception {
        if (shared == null) shared = start();
        return shared;
    }

    public static ApiServer start() throws Exception {
        ApiServer server = new ApiServer();
        server.routes();
        SSLContext ssl = loopbackSsl();
        server.undertow = Undertow.builder().setIoThreads(1).setWorkerThreads(4).addHttpsListener(0, "127.0.0.1", ssl).setHandler(server::serve).build();
        server.undertow.start();
        server.port = ((InetSocketAddress) server.undertow.getListenerInfo().get(0).getAddress()).getPort();
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        SSLContext.setDefault(ssl);
        com.koushikdutta.async.http.AsyncHttpClient.getDefaultInstance().getSSLSocketMiddleware().setSSLContext(ssl);
        com.koushikdutta.async.http.AsyncHttpClient.getDefaultInstance().getSSLSocketMiddleware().setTrustManagers(trustManagers);
        // The web socket's client checks the host name against the key's DNS names only; the key is made for 127.0.0.1.
        com.koushikdutta.async.http.AsyncHttpClient.getDefaultInstance().getSSLSocketMiddleware().setHostnameVerifier((host, session) -> host.equals("127.0.0.1"));
        System.setProperty("kevo.api.url", server.baseUrl());
        return server;
    }

    public String baseUrl() { return "https://127.0.0.1:" + port + "/"; }

    public void stop() { undertow.stop(); }

    private void routes() throws Exception {
        route("POST", "/Nonces", false, r -> created(new JSONObject()));
        route("GET", "/SiteUtil/ServerInfo", false, r -> ok(new JSONObject()
                .put("serverPublicCertificate", Base64.getEncoder().encodeToString(serverKeys[0]))));
        route("GET", "/Mobile/Compatibility", false, r -> ok(new JSONObject().put("data", deviceLimitations.toString())));
        route("POST", "/Users", false, this::createUser);
        route("POST", "/Authentications", false, this::signIn);
        route("GET", "/Users/([^/]+)", true, r -> mine(r) ? ok(r.user.toJson()) : fail(403, 0));
        route("PUT", "/Users/([^/]+)/Emails", true, r -> {
            if (!mine(r)) return fail(403, 0);
            r.user.emailsSent++;
            return ok(new JSONObject());
        });
        route("GET", "/SecurityQuestions", true, r -> ok(new JSONObject().put("questionGroups", QUESTION_GROUPS)));
        route("POST", "/Users/([^/]+)/SecurityQuestions", true, r -> {
            if (!mine(r)) return fail(403, 0);
            JSONArray answers = r.body.optJSONArray("questions");
            if (answers == null || answers.length() != 3) return fail(400, 0);
            r.user.securityQuestions = answers;
            r.user.hasSecurityQuestions = true;
            return ok(new JSONObject());
        });
        // The users linked to this one: those holding a permission on a lock that this user holds one on.
        route("GET", "/Users/([^/]+)/Users", true, r -> {
            if (!mine(r)) return fail(403, 0);
            Set<User> linked = new java.util.LinkedHashSet<>();
            synchronized (locks) {
                for (LockRoutes.Lock lock : locks.locks.values()) {
                    if (lock.permissionOf(r.user) == null) continue;
                    for (LockRoutes.Permission p : lock.permissions) if (p.grantee != null && p.grantee != r.user) linked.add(p.grantee);
                }
            }
            JSONArray out = new JSONArray();
            for (User u : linked) out.put(u.toJson());
            return ok(new JSONObject().put("users", out));
        });
        LockRoutes.install(this);
        SetupRoutes.install(this);
        ProfileRoutes.install(this);
        EventRoutes.install(this);
        BleRoutes.install(this);
        EkeyRoutes.install(this);
    }

    /** Adds a route; a user-signed one is refused with 401 unless a session of this server signed it. */
    void route(String method, String path, boolean userSigned, Handler handler) {
        routes.add(new Route(method, path, userSigned, handler));
    }

    static boolean mine(Request r) { return r.user.id.equals(r.path.group(1)); }

    private Reply createUser(Request r) throws Exception {
        String username = r.body.optString("username");
        if (username.isEmpty() || users.values().stream().anyMatch(u -> u.username.equalsIgnoreCase(username))) {
            return fail(409, 140);
        }
        User user = addUser(username, r.body.optString("password"));
        JSONObject profile = r.body.optJSONObject("profile"), statistic = r.body.optJSONObject("statistic");
        if (profile != null) {
            user.firstName = profile.optString("firstname");
            user.lastName = profile.optString("lastname");
            user.phoneNumber = profile.optString("phonenumber");
        }
        if (statistic != null) {
            user.gender = statistic.optString("gender");
            user.birthYear = statistic.optString("birthyear");
        }
        return created(signedIn(user, r.body.optString("certificate")));
    }

    private Reply signIn(Request r) throws Exception {
        String username = r.body.optString("username");
        for (User user : users.values()) {
            if (user.username.equalsIgnoreCase(username) && user.password.equals(r.body.optString("password"))) {
                return created(signedIn(user, r.body.optString("deviceCertificate")));
            }
        }
        return fail(401, 0);
    }

    /** A new session for the device: the user, and the token and key its requests are signed with. */
    JSONObject signedIn(User user, String deviceCertificate) throws Exception {
        Session session = new Session(token(), Base64.getEncoder().encodeToString(randomBytes(64)), deviceCertificate, user);
        sessions.put(session.token, session);
        return user.toJson().put("authentication", new JSONObject().put("id", session.token).put("userId", user.id)
                .put("sharedSecret", session.sharedSecret).put("deviceCertificate", deviceCertificate));
    }

    // ---- this machine's controls

    /** A known device model; limitations are added to its "limitations" array as {type, value, userVisible}. */
    public static JSONObject device(String buildModelSubstring) {
        try {
            return new JSONObject().put("buildModelSubstring", buildModelSubstring).put("limitations", new JSONArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public User user(String username) {
        return users.values().stream().filter(u -> u.username.equalsIgnoreCase(username)).findFirst().orElse(null);
    }

    public void verifyEmail(String username) { user(username).hasConfirmedEmail = true; }

    /** Ends every session of the user (as a password reset elsewhere would): its devices' next signed request gets 403. */
    public void endSessions(String username) {
        sessions.values().removeIf(session -> session.user.username.equalsIgnoreCase(username));
    }

    /** A user made on this side, as POST /Users makes one; the caller sets its flags (email confirmed, questions). */
    public User addUser(String username, String password) {
        User user = new User();
        synchronized (users) {
            user.id = Integer.toString(users.size() + 1001);
            user.username = username;
            user.password = password;
            users.put(user.id, user);
        }
        return user;
    }

    // ---- HTTP

    /** The app's open web sockets (/mobile/{clientId}), by user id. */
    private final Map<String, Set<io.undertow.websockets.core.WebSocketChannel>> sockets = new ConcurrentHashMap<>();

    /** Sends a message to the user's open web sockets. */
    public void push(User user, JSONObject message) {
        for (io.undertow.websockets.core.WebSocketChannel channel : sockets.getOrDefault(user.id, Set.of())) {
            io.undertow.websockets.core.WebSockets.sendText(message.toString(), channel, null);
        }
    }

    /** This machine's control: closes the user's open web sockets, as a server restart would. */
    public void dropSockets(User user) {
        for (io.undertow.websockets.core.WebSocketChannel channel : sockets.getOrDefault(user.id, Set.of())) {
            org.xnio.IoUtils.safeClose(channel);
        }
    }

    /** The app's web socket: a user-signed upgrade of GET /{version}/mobile/{clientId}, kept open for pushes. */
    private boolean socket(HttpServerExchange exchange) throws Exception {
        Matcher m = Pattern.compile("/[^/]+/mobile/([^/]+)").matcher(exchange.getRelativePath());
        if (!m.matches() || !"websocket".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Upgrade"))) return false;
        User user = signer(exchange, new byte[0]);
        if (Boolean.getBoolean("standin.trace")) System.out.println("API socket " + exchange.getRelativePath() + " -> " + (user == null ? "refused" : user.id));
        if (user == null || !user.id.equals(m.group(1))) {
            exchange.setStatusCode(401);
            exchange.endExchange();
            return true;
        }
        io.undertow.Handlers.websocket((ws, channel) -> {
            Set<io.undertow.websockets.core.WebSocketChannel> open = sockets.computeIfAbsent(user.id, k -> ConcurrentHashMap.newKeySet());
            open.add(channel);
            channel.addCloseTask(c -> open.remove(c));
            channel.getReceiveSetter().set(new io.undertow.websockets.core.AbstractReceiveListener() { });
            channel.resumeReceives();
        }).handleRequest(exchange);
        return true;
    }

    private void serve(HttpServerExchange exchange) {
        try {
            if (socket(exchange)) return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (down != null && (exchange.getRequestMethod() + " " + exchange.getRelativePath()).matches(down)) { org.xnio.IoUtils.safeClose(exchange.getConnection()); return; }
        if (exchange.isInIoThread()) {
            exchange.dispatch(this::serve);
            return;
        }
        exchange.startBlocking();
        Reply reply;
        try {
            byte[] raw = exchange.getInputStream().readAllBytes();
            reply = answer(exchange, raw);
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(500, 0);
        }
        String nonce = token();
        issuedNonces.add(nonce);
        // -Dstandin.trace prints each exchange, for a person following the app's calls.
        if (Boolean.getBoolean("standin.trace")) System.out.println("API " + exchange.getRequestMethod() + " " + exchange.getRelativePath() + " -> " + reply.status + " " + reply.body);
        exchange.setStatusCode(reply.status);
        exchange.getResponseHeaders().put(NONCE, nonce);
        exchange.getResponseHeaders().put(SUBSTATUS, reply.substatus);
        exchange.getResponseHeaders().put(io.undertow.util.Headers.CONTENT_TYPE, JSON);
        exchange.getResponseSender().send(reply.body, StandardCharsets.UTF_8);
    }

    private Reply answer(HttpServerExchange exchange, byte[] raw) throws Exception {
        // The first path segment is the API version.
        String path = exchange.getRelativePath().replaceFirst("^/[^/]+", "");
        Map<String, String> query = new LinkedHashMap<>();
        exchange.getQueryParameters().forEach((k, v) -> query.put(k, v.getFirst()));
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        JSONObject body = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!route.method.equals(exchange.getRequestMethod().toString()) || !m.matches()) continue;
            User user = null;
            if (route.userSigned) {
                if (revoked(exchange)) return fail(403, 0);
                user = signer(exchange, raw);
                if (user == null) return fail(401, 0);
            }
            return route.handler.handle(new Request(m, body, user, query));
        }
        return fail(404, 0);
    }

    /**
     * The user whose session signed this request: Authorization is the session token followed by the Base64
     * HMAC-SHA512 of body, server nonce and client nonce under the session's key; the server nonce must be one this
     * server issued and not yet used.
     */
    private User signer(HttpServerExchange exchange, byte[] body) throws Exception {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String nonce = exchange.getRequestHeaders().getFirst(NONCE);
        String cnonce = exchange.getRequestHeaders().getFirst(CNONCE);
        if (authorization == null || nonce == null || cnonce == null || authorization.length() <= 88) return null;
        Session session = sessions.get(authorization.substring(0, authorization.length() - 88));
        if (session == null || !issuedNonces.remove(nonce)) return null;
        Mac mac = Mac.getInstance("HmacSHA512");
        mac.init(new SecretKeySpec(Base64.getDecoder().decode(session.sharedSecret), "HmacSHA512"));
        mac.update(body);
        mac.update(Base64.getDecoder().decode(nonce));
        byte[] expected = mac.doFinal(Base64.getDecoder().decode(cnonce));
        byte[] given = Base64.getDecoder().decode(authorization.substring(authorization.length() - 88));
        return MessageDigest.isEqual(expected, given) ? session.user : null;
    }

    /** A request signed under a session this server no longer keeps (ended by endSessions): access is forbidden. */
    private boolean revoked(HttpServerExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        return authorization != null && authorization.length() > 88
                && !sessions.containsKey(authorization.substring(0, authorization.length() - 88));
    }

    private String token() { return Base64.getEncoder().encodeToString(randomBytes(24)); }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    /** A TLS context for 127.0.0.1 with a self-signed key made by the JDK's keytool, trusted by this JVM's clients. */
    private static javax.net.ssl.TrustManager[] trustManagers;

    static synchronized SSLContext loopbackSsl() throws Exception {
        File store = new File(System.getProperty("java.io.tmpdir"), "kevo-standin.p12");
        if (!store.exists()) {
            String keytool = System.getProperty("java.home") + "/bin/keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "api", "-keyalg", "EC", "-groupname", "secp256r1",
                    "-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                    "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "standin", "-keypass", "standin")
                    .inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (java.io.FileInputStream in = new java.io.FileInputStream(store)) { ks.load(in, "standin".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "standin".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        trustManagers = tmf.getTrustManagers();
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return ssl;
    }
}
