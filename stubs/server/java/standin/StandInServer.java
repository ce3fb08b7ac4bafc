package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server (it can't be had here): a small HTTP server on 127.0.0.1 that does
 * each endpoint's work on its own in-memory state, seeded from the data files in stubs/server/seed/.
 * Answers follow RemoteRepository's envelope; only token failures are HTTP 401. Every request's
 * signInfo is checked with the public half of the stand-in key pair in stubs/server/keys/.
 * The endpoints themselves are registered by the *Endpoints classes beside this one.
 */
public final class StandInServer {

    /** What an endpoint throws for a refused request: the envelope's code "1" and the message. */
    public static final class Refusal extends RuntimeException {
        public Refusal(String message) {
            super(message);
        }
    }

    /** What an endpoint throws for a missing, wrong or expired token: HTTP 401. */
    public static final class Unauthorized extends RuntimeException {
    }

    /** A body that is no envelope: a file, a page, an image. */
    public static final class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    public interface Endpoint {
        /** Returns the envelope's data (a JSONObject, a JSONArray or null) or a Raw body. */
        Object answer(Call call) throws Exception;
    }

    /** One request: its form fields (or query), headers and the server. */
    public final class Call {
        private final Map<String, String> params;
        private final HttpExchange exchange;

        Call(Map<String, String> params, HttpExchange exchange) {
            this.params = params;
            this.exchange = exchange;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The field's value; a refusal with the given message when it is absent or empty. */
        public String require(String name, String message) {
            String value = params.get(name);
            if (value == null || value.isEmpty() || "null".equals(value)) {
                throw new Refusal(message);
            }
            return value;
        }

        public int intParam(String name, int otherwise) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return otherwise;
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The user whose access token the request carries; 401 without a valid one. */
        public JSONObject user() {
            String token = header("Authorization");
            JSONObject session = token == null ? null : sessions.get(token);
            if (session == null || session.getLongValue("expires") < System.currentTimeMillis()) {
                throw new Unauthorized();
            }
            return findUser(session.getString("mobile"));
        }
    }

    public static final long ACCESS_TOKEN_MILLIS = 2 * 60 * 60 * 1000L;

    private static StandInServer instance;

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final PublicKey publicKey;
    private final SecureRandom random = new SecureRandom();
    private final List<JSONObject> outbox = new ArrayList<>();
    /** access token to {mobile, expires}; refresh token to mobile. */
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private JSONObject state;

    /**
     * The server of this JVM, started on the first call on the port of the setting yinchuan.base_url.
     * It also points the app's signing key setting at the stand-in key pair.
     */
    public static synchronized StandInServer get() {
        if (instance == null) {
            try {
                instance = new StandInServer(URI.create(System.getProperty("yinchuan.base_url", "http://127.0.0.1:19099")).getPort());
            } catch (Exception e) {
                throw new IllegalStateException("the server stand-in did not start", e);
            }
        }
        return instance;
    }

    private StandInServer(int port) throws Exception {
        if (System.getProperty("yinchuan.rsa_private_key") == null) {
            System.setProperty("yinchuan.rsa_private_key", pem(file("keys/private.pem")));
        }
        publicKey = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(pem(file("keys/public.pem")))));
        reset();
        CoreEndpoints.register(this);
        AccountEndpoints.register(this);
        CardEndpoints.register(this);
        NfcEndpoints.register(this);
        RechargeEndpoints.register(this);
        QueryEndpoints.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    /** A file under stubs/server/. */
    public static File file(String path) {
        File dir = new File("stubs/server");
        if (!dir.isDirectory()) {
            dir = new File(System.getProperty("maven.multiModuleProjectDirectory", "."), "stubs/server");
        }
        return new File(dir, path);
    }

    private static String pem(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII)
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
    }

    /** Lays the state anew from the seed files and forgets codes and tokens. */
    public synchronized void reset() {
        JSONObject seed = new JSONObject(true);
        File[] files = file("seed").listFiles((d, name) -> name.endsWith(".json"));
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File f : files) {
                try {
                    seed.putAll(JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        state = seed;
        outbox.clear();
        sessions.clear();
        refreshTokens.clear();
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public JSONObject state() {
        return state;
    }

    /** The state's list under key, made empty when the seed has none. */
    public JSONArray list(String key) {
        JSONArray list = state.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            state.put(key, list);
        }
        return list;
    }

    /** The first item of the list under key whose field equals value, or null. */
    public JSONObject find(String key, String field, Object value) {
        for (Object item : list(key)) {
            JSONObject o = (JSONObject) item;
            if (value != null && value.toString().equals(o.getString(field))) {
                return o;
            }
        }
        return null;
    }

    public JSONObject findUser(String mobile) {
        return find("users", "mobile", mobile);
    }

    /** The list's page, pageNum counted from 1. */
    public static JSONArray page(List<?> items, int pageNum, int pageSize) {
        JSONArray page = new JSONArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < items.size() && i < from + pageSize; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    // SMS codes

    /** Sends a new random code of the given type to the number: it lands in the outbox. */
    public synchronized String sendSms(String type, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        JSONObject sms = new JSONObject(true);
        sms.put("type", type);
        sms.put("mobile", mobile);
        sms.put("code", code);
        outbox.add(sms);
        return code;
    }

    /** Refuses unless code is the latest one of that type sent to the number; a good code is used up. */
    public synchronized void checkSms(String type, String mobile, String code) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            JSONObject sms = outbox.get(i);
            if (sms.getString("type").equals(type) && sms.getString("mobile").equals(mobile)) {
                if (sms.getString("code").equals(code) && !sms.getBooleanValue("used")) {
                    sms.put("used", true);
                    return;
                }
                break;
            }
        }
        throw new Refusal("短信验证码错误");
    }

    public synchronized List<JSONObject> outbox() {
        return Collections.unmodifiableList(new ArrayList<>(outbox));
    }

    /** The code of the latest message sent to the number, or null. */
    public synchronized String latestCode(String mobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).getString("mobile").equals(mobile)) {
                return outbox.get(i).getString("code");
            }
        }
        return null;
    }

    // Tokens

    /** New access and refresh tokens for the user with that number. */
    public synchronized JSONObject issueTokens(String mobile) {
        String access = newToken();
        String refresh = newToken();
        JSONObject session = new JSONObject();
        session.put("mobile", mobile);
        session.put("expires", System.currentTimeMillis() + ACCESS_TOKEN_MILLIS);
        sessions.put(access, session);
        refreshTokens.put(refresh, mobile);
        JSONObject tokens = new JSONObject(true);
        tokens.put("access_token", access);
        tokens.put("refresh_token", refresh);
        return tokens;
    }

    /** Renews the tokens of a refresh token, which is then used up; null for an unknown one. */
    public synchronized JSONObject refresh(String refreshToken) {
        String mobile = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        return mobile == null ? null : issueTokens(mobile);
    }

    /** Ends every session of the number (log out, a changed password). */
    public synchronized void endSessions(String mobile) {
        sessions.values().removeIf(s -> mobile.equals(s.getString("mobile")));
        refreshTokens.values().removeIf(mobile::equals);
    }

    /** Lets every access token run out, as time would. */
    public synchronized void expireAccessTokens() {
        for (JSONObject session : sessions.values()) {
            session.put("expires", 0L);
        }
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    // The exchange

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String contentType = "application/json;charset=UTF-8";
        byte[] body;
        try {
            Map<String, String> params = params(exchange);
            Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
            if (endpoint == null) {
                status = 404;
                body = new byte[0];
            } else {
                Object answer;
                synchronized (this) {
                    if ("POST".equals(exchange.getRequestMethod())) {
                        verifySignature(params, exchange.getRequestHeaders().getFirst("signInfo"));
                    }
                    answer = endpoint.answer(new Call(params, exchange));
                }
                if (answer instanceof Raw) {
                    contentType = ((Raw) answer).contentType;
                    body = ((Raw) answer).body;
                } else {
                    JSONObject envelope = new JSONObject(true);
                    envelope.put("code", "0");
                    envelope.put("data", answer);
                    body = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Unauthorized e) {
            status = 401;
            body = new byte[0];
        } catch (Refusal e) {
            JSONObject envelope = new JSONObject(true);
            envelope.put("code", "1");
            envelope.put("error_description", e.getMessage());
            body = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The values joined in key order, as the app signs them, checked with the public key. */
    private void verifySignature(Map<String, String> params, String signInfo) throws Exception {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder data = new StringBuilder();
        for (String key : keys) {
            data.append(params.get(key));
        }
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(publicKey);
        signature.update(data.toString().getBytes(StandardCharsets.UTF_8));
        boolean good;
        try {
            good = signInfo != null && signature.verify(Base64.getDecoder().decode(signInfo));
        } catch (IllegalArgumentException | java.security.SignatureException e) {
            good = false;
        }
        if (!good) {
            throw new Refusal("签名验证失败");
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equals(exchange.getRequestMethod())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(bytes);
            }
            decode(bytes.toString("UTF-8"), params);
        }
        return params;
    }

    private static void decode(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }
}
