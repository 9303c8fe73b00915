package standin;

import io.undertow.Undertow;
import io.undertow.server.HttpServerExchange;
import io.undertow.server.handlers.form.FormData;
import io.undertow.server.handlers.form.FormDataParser;
import io.undertow.server.handlers.form.FormParserFactory;
import io.undertow.util.Headers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * The API stand-in's endpoints for the profile, password and web token, and the web portal that a web token signs in
 * to. The portal is a small HTTPS server on loopback that the system property "kevo.portal.url" points the app at: its
 * pages under /user/ need a portal session, else they redirect to /login; POST /mobile_login takes a web token (the one
 * the API issued, AES-encrypted under the first 16 bytes of the session's signing key, as the app sends it), starts a
 * portal session in a cookie and redirects to redirectTo.
 */
final class ProfileRoutes {
    private ProfileRoutes() {
    }

    /** A web token the API issued and not yet used: the raw token and the session it was issued to. */
    private static final class WebToken {
        final byte[] token; final ApiServer.Session session;
        WebToken(byte[] token, ApiServer.Session session) { this.token = token; this.session = session; }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, WebToken> webTokens = new ConcurrentHashMap<>();
    /** Portal sessions: cookie value to user. */
    private static final Map<String, ApiServer.User> portalSessions = new ConcurrentHashMap<>();
    private static Undertow portal;

    static void install(ApiServer server) throws Exception {
        server.route("PUT", "/Users/([^/]+)", true, r -> {
            if (!ApiServer.mine(r)) return ApiServer.fail(403, 0);
            if (r.body.has("newPassword")) {
                if (!r.user.password.equals(r.body.optString("password"))) return ApiServer.fail(400, 0);
                r.user.password = r.body.getString("newPassword");
                String certificate = server.sessions.values().stream().filter(s -> s.user == r.user)
                        .map(s -> s.certificate).findFirst().orElse("");
                return ApiServer.ok(server.signedIn(r.user, certificate));
            }
            JSONObject profile = r.body.optJSONObject("profile"), statistic = r.body.optJSONObject("statistic");
            if (profile != null) {
                r.user.firstName = profile.optString("firstname", r.user.firstName);
                r.user.lastName = profile.optString("lastname", r.user.lastName);
                r.user.phoneNumber = profile.optString("phoneNumber", r.user.phoneNumber);
            }
            if (statistic != null) {
                r.user.gender = statistic.optString("gender", r.user.gender);
                r.user.birthYear = statistic.optString("birthYear", r.user.birthYear);
            }
            return ApiServer.ok(r.user.toJson());
        });
        server.route("POST", "/Authentications/(.+)/Tokens", true, r -> {
            ApiServer.Session session = server.sessions.get(r.path.group(1));
            if (session == null || session.user != r.user) return ApiServer.fail(403, 0);
            byte[] token = new byte[48];
            RANDOM.nextBytes(token);
            String tokenId = Long.toString(RANDOM.nextLong() & Long.MAX_VALUE);
            webTokens.put(tokenId, new WebToken(token, session));
            return ApiServer.created(new JSONObject().put("token", Base64.getEncoder().encodeToString(token)).put("tokenId", tokenId));
        });
        startPortal();
    }

    private static synchronized void startPortal() throws Exception {
        if (portal != null) return;
        portal = Undertow.builder().setIoThreads(1).setWorkerThreads(2)
                .addHttpsListener(0, "127.0.0.1", ApiServer.loopbackSsl()).setHandler(ProfileRoutes::servePortal).build();
        portal.start();
        int port = ((InetSocketAddress) portal.getListenerInfo().get(0).getAddress()).getPort();
        System.setProperty("kevo.portal.url", "https://127.0.0.1:" + port);
    }

    private static void servePortal(HttpServerExchange exchange) throws Exception {
        if (exchange.isInIoThread()) {
            exchange.dispatch(ProfileRoutes::servePortal);
            return;
        }
        exchange.startBlocking();
        String path = exchange.getRequestPath();
        if (path.equals("/mobile_login") && exchange.getRequestMethod().toString().equals("POST")) {
            FormData form = FormParserFactory.builder().build().createParser(exchange).parseBlocking();
            ApiServer.User user = webTokenUser(value(form, "tokenId"), value(form, "token"));
            if (user == null) {
                redirect(exchange, "/login");
                return;
            }
            String cookie = Long.toString(RANDOM.nextLong() & Long.MAX_VALUE);
            portalSessions.put(cookie, user);
            exchange.setResponseCookie(new io.undertow.server.handlers.CookieImpl("portal", cookie).setPath("/"));
            redirect(exchange, value(form, "redirectTo"));
        } else if (path.startsWith("/user/")) {
            io.undertow.server.handlers.Cookie cookie = exchange.getRequestCookie("portal");
            ApiServer.User user = cookie == null ? null : portalSessions.get(cookie.getValue());
            if (user == null) {
                redirect(exchange, "/login");
            } else {
                page(exchange, path, "Signed in as " + user.username);
            }
        } else {
            page(exchange, "Sign in", "Sign in to the portal");
        }
    }

    /** The user of a web token the API issued, used once: the token must decrypt to the one issued under that id. */
    private static ApiServer.User webTokenUser(String tokenId, String encrypted) {
        WebToken issued = tokenId == null ? null : webTokens.remove(tokenId);
        if (issued == null || encrypted == null) return null;
        try {
            byte[] data = Base64.getDecoder().decode(encrypted);
            byte[] key = Arrays.copyOfRange(Base64.getDecoder().decode(issued.session.sharedSecret), 0, 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
            byte[] token = cipher.doFinal(data, 16, data.length - 16);
            return Arrays.equals(token, issued.token) ? issued.session.user : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String value(FormData form, String name) {
        return form == null || form.getFirst(name) == null ? null : form.getFirst(name).getValue();
    }

    private static void redirect(HttpServerExchange exchange, String location) {
        exchange.setStatusCode(302);
        exchange.getResponseHeaders().put(Headers.LOCATION, location);
        exchange.endExchange();
    }

    private static void page(HttpServerExchange exchange, String title, String text) {
        exchange.getResponseHeaders().put(Headers.CONTENT_TYPE, "text/html; charset=utf-8");
        exchange.getResponseSender().send("<html><head><title>" + title + "</title></head><body><p>" + text
                + "</p></body></html>", StandardCharsets.UTF_8);
    }
}
