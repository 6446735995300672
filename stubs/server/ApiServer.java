/**
 * Stand-in for the app's own API server (which can't be had): the HTTP side, on the JDK's com.sun.net.httpserver.
 * It speaks the protocol that the client code defines (RequestHelper, DataRequest, BaseHttpResponse, ApiClient):
 * a POST to {@code <url>?act=<ApiRequestCode>[&sign=<md5>]} with the form field {@code request} =
 * {"session":..., "data":"<params as JSON text, or AES-encrypted with the session key>", "encryptType":0},
 * answered (always HTTP 200) with {"resultCode":"0"|code, "msg":..., "act":..., "data":<plain JSON>}; "1000" tells
 * the client that its session ended. Data that comes encrypted is decrypted with the session's key; answers are sent
 * plain (which the client accepts for every request), as a guest's key changes while its requests are under way.
 * Each act is one handler, registered by name from the acts classes (AccountActs, HomeActs, ...).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.welralio.core.support.crypto.SignatureUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer implements HttpHandler {

    /** The path the server answers on. */
    public static final String PATH = "/api";

    public static final String OK = "0";
    /** A request refused: bad parameters, a wrong code, not logged in, ... */
    public static final String REFUSED = "1";
    /** The request's session has ended (expired, logged out or unknown): the client's session timeout. */
    public static final String SESSION_ENDED = "1000";

    /** Who may call an act. */
    public enum Access {
        /** No session; the request must carry a valid sign (the client's login acts). */
        SIGNED,
        /** With or without a session (a session that has ended is ignored). */
        ANY,
        /** A guest's or a member's session. */
        SESSION,
        /** A logged-in member's session. */
        MEMBER
    }

    /** One act's handler: returns the answer's data (a JSON element, or null for none). */
    public interface Act {
        JsonElement handle(Call call) throws Refused;
    }

    /** A request as the handlers see it. */
    public static class Call {
        public final String act;
        public final JsonObject params;
        /** The request's open session, or null. */
        public final Store.Session session;

        Call(String act, JsonObject params, Store.Session session) {
            this.act = act;
            this.params = params;
            this.session = session;
        }

        /** A parameter, or null when it is missing. */
        public String param(String name) {
            return params.has(name) && !params.get(name).isJsonNull() ? params.get(name).getAsString() : null;
        }

        /** A parameter that must be given and non-blank; refused with the message otherwise. */
        public String required(String name, String message) throws Refused {
            String value = param(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Refused(message);
            }
            return value;
        }
    }

    /** A request refused with an error code and the message the app shows. */
    public static class Refused extends Exception {
        final String code;

        public Refused(String message) {
            this(REFUSED, message);
        }

        public Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static class Registered {
        final Act act;
        final Access access;

        Registered(Act act, Access access) {
            this.act = act;
            this.access = access;
        }
    }

    /** The photo upload, a multipart POST (FileActs) rather than a form with a request. */
    public static final String UPLOAD = "uploadNoLoginPhoto";

    private final Store store;
    private final FileActs files = new FileActs();
    private final Map<String, Registered> acts = new HashMap<>();
    private HttpServer http;

    public ApiServer(Store store) {
        this.store = store;
        new AccountActs(store).register(this);
        new HomeActs(store).register(this);
        new CommunityActs(store).register(this);
        new MasterActs(store).register(this);
        ShopActs shops = new ShopActs(store);
        new MineActs(store, shops).register(this);
        new ChatActs(store).register(this);
        new BulletinActs(store).register(this);
        shops.register(this);
        new OrderActs(store).register(this);
    }

    public Store store() {
        return store;
    }

    /** Registers the handler of an act. */
    public void act(String name, Access access, Act act) {
        acts.put(name, new Registered(act, access));
    }

    /** Starts on the loopback port (0: a free one) and returns the URL to give the app. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PATH, this);
        http.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PATH;
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PATH.length());
        if (path.length() > 1) {
            files.serve(exchange, path);
            return;
        }
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String act = query.get("act");
        byte[] sent = readAll(exchange.getRequestBody());
        JsonObject answer;
        if (UPLOAD.equals(act)) {
            answer = upload(query.get("dir"), exchange.getRequestHeaders().getFirst("Content-Type"), sent);
        } else {
            String request = form(new String(sent, StandardCharsets.UTF_8)).get("request");
            synchronized (store) {
                answer = answer(act, query.get("sign"), request);
            }
        }
        System.out.println("[server] " + act + " -> " + answer.get("resultCode").getAsString() + " " + answer.get("msg").getAsString());
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to one request. */
    JsonObject answer(String act, String sign, String request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("act", act);
        try {
            Registered registered = acts.get(act);
            if (registered == null) {
                throw new Refused("未知的接口: " + act);
            }
            if (request == null) {
                throw new Refused("缺少请求参数");
            }
            if (sign != null && !sign.equals(SignatureUtil.sign(request))) {
                throw new Refused("签名错误");
            }
            JsonObject body = new JsonParser().parse(request).getAsJsonObject();
            String sessionId = body.has("session") ? body.get("session").getAsString() : null;
            Store.Session session = registered.access == Access.SIGNED ? null : store.session(sessionId);
            switch (registered.access) {
                case SIGNED:
                    if (sign == null) {
                        throw new Refused("签名错误");
                    }
                    break;
                case SESSION:
                case MEMBER:
                    if (session == null) {
                        throw new Refused(SESSION_ENDED, "会话已过期，请重新登录");
                    }
                    if (registered.access == Access.MEMBER && session.memberId == null) {
                        throw new Refused("请先登录");
                    }
                    break;
                default:
                    break;
            }
            String data = body.has("data") ? body.get("data").getAsString() : "{}";
            if (!data.startsWith("{")) {
                data = session == null ? null : decrypt(session.key, data);
                if (data == null) {
                    throw new Refused("请求数据无法解密");
                }
            }
            JsonElement result = registered.act.handle(new Call(act, new JsonParser().parse(data).getAsJsonObject(), session));
            answer.addProperty("resultCode", OK);
            answer.addProperty("msg", "");
            if (result != null) {
                answer.add("data", result);
            }
        } catch (Refused refused) {
            answer.addProperty("resultCode", refused.code);
            answer.addProperty("msg", refused.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("resultCode", REFUSED);
            answer.addProperty("msg", "请求格式错误");
        }
        return answer;
    }

    /** The answer to a photo upload: the stored files' URLs in order. */
    JsonObject upload(String dir, String contentType, byte[] body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("act", UPLOAD);
        try {
            answer.add("data", files.upload(url(), dir, contentType, body));
            answer.addProperty("resultCode", OK);
            answer.addProperty("msg", "");
        } catch (Refused refused) {
            answer.addProperty("resultCode", refused.code);
            answer.addProperty("msg", refused.getMessage());
        }
        return answer;
    }

    /** The client's CryptoUtil.decrypt: AES/ECB/PKCS5Padding, key = the session key's UTF-8 bytes, Base64 text. */
    static String decrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the server on the port given (default: a free one) and prints its URL. */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(Store.fromSeed());
        String url = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Yuebei API server stand-in listening on port " + server.http.getAddress().getPort());
        System.out.println("Server URL for the app (Settings > 接口URL设置): " + url);
    }
}
