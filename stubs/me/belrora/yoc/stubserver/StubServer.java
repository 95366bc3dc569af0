// Stand-in for the app's server: a small HTTP server on 127.0.0.1 keeping everything in memory:
// mailboxes a run registers, accounts, sources, profiles, avatars, device tokens, e-mail domains,
// OAuth addresses, pings and the newest app version. JSON in and out; errors answer
// {success:false, error, message, publicEmail?, reachesMaxAttempts?}.
package me.belrora.yoc.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

public class StubServer {
    /** Public mail providers whose servers are known without registering them. */
    static final List<String> COMMON_DOMAINS = Arrays.asList("qq.com", "vip.qq.com", "foxmail.com", "163.com", "126.com",
            "yeah.net", "sina.com", "sina.cn", "sohu.com", "139.com", "aliyun.com", "gmail.com", "outlook.com", "hotmail.com",
            "yahoo.com", "icloud.com");
    static final int MAX_ATTEMPTS = 3;
    private static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer http;
    private final Map<String, Mailbox> mailboxes = new HashMap<>();
    private final Map<String, ObjectNode> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private ObjectNode newestVersion;
    private int ids;
    private int pings;

    private static class Mailbox {
        final String email, password;
        final boolean serverKnown, serverReachable;

        Mailbox(String email, String password, boolean serverKnown, boolean serverReachable) {
            this.email = email;
            this.password = password;
            this.serverKnown = serverKnown;
            this.serverReachable = serverReachable;
        }
    }

    private static class Failure extends Exception {
        final int status;
        final ObjectNode body = JSON.createObjectNode();

        Failure(int status, String error, String message) {
            super(message);
            this.status = status;
            body.put("success", false).put("error", error).put("message", message);
        }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        setNewestVersion("0.0.0", "", "");
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8390);
        for (int i = 1; i < args.length; i++) {
            String[] mailbox = args[i].split(":", 2);
            server.registerMailbox(mailbox[0], mailbox[1]);
        }
        System.out.println("StubServer listening on " + server.url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A mailbox whose mail server is known and reachable. */
    public void registerMailbox(String email, String password) {
        registerMailbox(email, password, true, true);
    }

    public synchronized void registerMailbox(String email, String password, boolean serverKnown, boolean serverReachable) {
        mailboxes.put(email.toLowerCase(), new Mailbox(email.toLowerCase(), password, serverKnown, serverReachable));
    }

    public synchronized void setNewestVersion(String version, String url, String description) {
        newestVersion = JSON.createObjectNode().put("success", true).put("version", version).put("url", url).put("description", description);
    }

    /** A copy of the stored account (profile, sources, deviceToken), or null. */
    public synchronized JsonNode account(String id) {
        ObjectNode account = accounts.get(id);
        return account == null ? null : account.deepCopy();
    }

    public synchronized byte[] avatar(String id) {
        return avatars.get(id);
    }

    public synchronized int pingCount() {
        return pings;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        byte[] request = exchange.getRequestBody().readAllBytes();
        int status = 200;
        JsonNode answer;
        try {
            answer = route(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), exchange, request);
        } catch (Failure failure) {
            status = failure.status;
            answer = failure.body;
        } catch (IOException | RuntimeException e) {
            status = 500;
            answer = new Failure(status, "API_UNKNOWN", e.toString()).body;
        }
        byte[] bytes = JSON.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonNode route(String call, HttpExchange exchange, byte[] request) throws Failure, IOException {
        JsonNode body = request.length > 0 && call.startsWith("P") && !call.equals("POST /avatars") ? JSON.readTree(request) : JSON.createObjectNode();
        switch (call) {
            case "GET /ping":
                pings++;
                return ok();
            case "GET /oauth/url":
                return ok().put("oauthUrl", url() + "oauth/authorize?email=" + URLEncoder.encode(query(exchange, "email"), StandardCharsets.UTF_8));
            case "GET /domains":
                return ok().set("domains", domains(query(exchange, "prefix").toLowerCase()));
            case "GET /version/newest":
                return newestVersion;
            case "POST /accounts/login":
                return login(text(body, "email").toLowerCase(), text(body, "password"));
            case "POST /sources":
                return addSource(authorized(exchange), body);
            case "PUT /profile": {
                ObjectNode profile = (ObjectNode) authorized(exchange).get("profile");
                for (String field : new String[]{"name", "email", "department", "jobTitle", "phone", "extra"}) {
                    if (!text(body, field).isEmpty()) {
                        profile.put(field, text(body, field));
                    }
                }
                profile.put("updated", System.currentTimeMillis());
                return ok();
            }
            case "POST /avatars": {
                authorized(exchange);
                String avatarId = "avatar" + (++ids);
                avatars.put(avatarId, request);
                return ok().put("avatarId", avatarId);
            }
            case "PUT /profile/avatar": {
                ObjectNode account = authorized(exchange);
                if (!avatars.containsKey(text(body, "avatarId"))) {
                    throw new Failure(404, "API_UNKNOWN", "no such avatar");
                }
                ((ObjectNode) account.get("profile")).put("avatarId", text(body, "avatarId"));
                return ok();
            }
            case "PUT /device-token":
                authorized(exchange).put("deviceToken", text(body, "deviceToken"));
                return ok();
            default:
                throw new Failure(404, "API_UNKNOWN", "no such call: " + call);
        }
    }

    private ObjectNode login(String email, String password) throws Failure {
        Mailbox mailbox = verify(email, password);
        ObjectNode account = accounts.get(email);
        if (account != null) {
            return account.put("firstLogin", false);
        }
        ObjectNode source = emailSource(mailbox, 101, true);
        account = JSON.createObjectNode().put("id", email).put("accessToken", UUID.randomUUID().toString()).put("updated", System.currentTimeMillis())
                .put("comDomain", domainOf(email)).put("loginSrcId", source.get("id").asText())
                .put("mainMsgSrcId", source.get("id").asText()).put("firstLogin", true);
        account.putObject("profile").put("name", email.substring(0, email.indexOf('@'))).put("sigAvatar", false)
                .put("sigPromo", true).put("updated", System.currentTimeMillis());
        account.putArray("sources").add(source);
        accounts.put(email, account);
        tokens.put(account.get("accessToken").asText(), email);
        return account;
    }

    /** Logs in to the mailbox as its mail server would; failed passwords are counted per address. */
    private Mailbox verify(String email, String password) throws Failure {
        String domain = domainOf(email);
        boolean publicEmail = COMMON_DOMAINS.contains(domain);
        Mailbox mailbox = mailboxes.get(email);
        boolean serverKnown = mailbox != null ? mailbox.serverKnown : publicEmail
                || mailboxes.values().stream().anyMatch(m -> m.serverKnown && domainOf(m.email).equals(domain));
        if (!serverKnown) {
            throw mailFailure("ES_SETTINGS", "unknown mail server for " + domain, false, null);
        }
        if (mailbox != null && !mailbox.serverReachable) {
            throw mailFailure("ES_DOWN", "mail server of " + domain + " is not reachable", publicEmail, null);
        }
        if (mailbox == null || !mailbox.password.equals(password)) {
            int count = failures.merge(email, 1, Integer::sum);
            throw mailFailure("ES_AUTH", "wrong e-mail address or password", publicEmail, count >= MAX_ATTEMPTS);
        }
        failures.remove(email);
        return mailbox;
    }

    private ObjectNode addSource(ObjectNode account, JsonNode body) throws Failure {
        String email = text(body, "email").toLowerCase();
        int type = body.path("type").asInt();
        for (JsonNode source : account.get("sources")) {
            if (source.get("type").asInt() == type && email.equals(source.path("auth").path("name").asText())) {
                throw new Failure(409, "SOURCE_EXISTS", "source already added: " + email);
            }
        }
        ObjectNode source;
        if (type == 1) {
            source = emailSource(verify(email, text(body, "password")), body.path("dataType").asInt(), body.path("pnEnabled").asBoolean());
        } else {
            source = newSource(email, type, body.path("dataType").asInt(), body.path("pnEnabled").asBoolean());
            ((ObjectNode) source.get("auth")).put("type", "oauth").put("atoken", body.path("accessToken").asText(null))
                    .put("rtoken", body.path("refreshToken").asText(null));
        }
        ((ArrayNode) account.get("sources")).add(source);
        return source;
    }

    private ObjectNode emailSource(Mailbox mailbox, int dataType, boolean pnEnabled) {
        String domain = domainOf(mailbox.email);
        ObjectNode source = newSource(mailbox.email, 1, dataType, pnEnabled);
        ((ObjectNode) source.get("auth")).put("type", "password").put("password", mailbox.password);
        ObjectNode endpoint = source.putObject("endpoint");
        endpoint.putObject("in").put("host", "imap." + domain).put("port", 993).put("protocol", "imap").put("secure", "ssl");
        endpoint.putObject("out").put("host", "smtp." + domain).put("port", 465).put("protocol", "smtp").put("secure", "ssl");
        ((ObjectNode) source.get("extra")).put("publicEmail", COMMON_DOMAINS.contains(domain));
        return source;
    }

    private ObjectNode newSource(String email, int type, int dataType, boolean pnEnabled) {
        long now = System.currentTimeMillis();
        ObjectNode source = JSON.createObjectNode().put("id", "source" + (++ids)).put("name", email).put("description", domainOf(email))
                .put("type", type).put("dataType", dataType).put("updated", now).put("pnEnabled", pnEnabled);
        source.putObject("auth").put("name", email).put("alias", "").put("updated", now);
        source.putObject("extra").put("publicEmail", false);
        return source;
    }

    private ArrayNode domains(String prefix) {
        TreeSet<String> domains = new TreeSet<>(COMMON_DOMAINS);
        mailboxes.keySet().forEach(email -> domains.add(domainOf(email)));
        ArrayNode matches = JSON.createArrayNode();
        domains.stream().filter(domain -> domain.startsWith(prefix)).forEach(matches::add);
        return matches;
    }

    private ObjectNode authorized(HttpExchange exchange) throws Failure {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String id = header == null ? null : tokens.get(header.replaceFirst("^Bearer ", ""));
        if (id == null) {
            throw new Failure(401, "API_UNAUTHORIZED", "unknown access token");
        }
        return accounts.get(id);
    }

    private static Failure mailFailure(String error, String message, boolean publicEmail, Boolean reachesMaxAttempts) {
        Failure failure = new Failure(400, error, message);
        failure.body.put("publicEmail", publicEmail);
        if (reachesMaxAttempts != null) {
            failure.body.put("reachesMaxAttempts", reachesMaxAttempts);
        }
        return failure;
    }

    private static ObjectNode ok() {
        return JSON.createObjectNode().put("success", true);
    }

    private static String text(JsonNode body, String field) {
        return body.path(field).isTextual() ? body.get(field).asText() : "";
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String domainOf(String email) {
        return email.substring(email.indexOf('@') + 1);
    }
}
