/**
 * Stand-in for the data of the app's own API server (which can't be had): everything the server knows, kept in
 * memory and seeded from seed.json beside this file. The seed's top-level arrays become tables of JSON objects
 * ("members", "feedback", ...), its "settings" object holds the server's settings. Login codes and sessions live
 * here too. Time is the server's own clock, which tests may move on with passTime().
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** The seed file, relative to the project's root. */
    public static final Path SEED = Paths.get("stubs", "server", "seed.json");

    /** A login code sent to a phone number. */
    static class Code {
        final String code;
        final long expiresAt;

        Code(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** A session: a guest's (memberId null) or a member's. */
    public static class Session {
        public final String id;
        public final String key;
        public final String memberId;
        long lastUsed;

        Session(String id, String key, String memberId, long lastUsed) {
            this.id = id;
            this.key = key;
            this.memberId = memberId;
            this.lastUsed = lastUsed;
        }
    }

    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final JsonObject settings;
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private long timeShift;

    public Store(Reader seed) {
        JsonObject root = new JsonParser().parse(seed).getAsJsonObject();
        settings = root.has("settings") ? root.getAsJsonObject("settings") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                List<JsonObject> rows = table(entry.getKey());
                for (JsonElement row : (JsonArray) entry.getValue()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
    }

    /** A store seeded from the seed file. */
    public static Store fromSeed() throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(SEED), StandardCharsets.UTF_8)) {
            return new Store(reader);
        }
    }

    public synchronized long now() {
        return System.currentTimeMillis() + timeShift;
    }

    /** A time as the app sends and shows times: "yyyy-MM-dd HH:mm:ss". */
    public static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Moves the server's clock on. */
    public synchronized void passTime(long millis) {
        timeShift += millis;
    }

    public JsonObject settings() {
        return settings;
    }

    private long minutes(String setting) {
        return settings.get(setting).getAsLong() * 60 * 1000;
    }

    // ---- tables

    /** The rows of a table (created empty when the seed has none). */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row of the table whose field has the value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** Adds a row, giving it the next number as its id field, and returns it. */
    public synchronized JsonObject insert(String table, String idField, JsonObject row) {
        long max = 0;
        for (JsonObject r : table(table)) {
            if (r.has(idField)) {
                max = Math.max(max, r.get(idField).getAsLong());
            }
        }
        row.addProperty(idField, String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    // ---- login codes

    /** Makes a new login code for the phone number (replacing an earlier one) and returns it. */
    public synchronized String issueCode(String phoneNumber) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phoneNumber, new Code(code, now() + minutes("codeValidMinutes")));
        return code;
    }

    /** The login code last sent to the phone number, or null. */
    public synchronized String codeFor(String phoneNumber) {
        Code code = codes.get(phoneNumber);
        return code == null ? null : code.code;
    }

    /**
     * Checks a login code; a code that is accepted is used up.
     *
     * @return null when accepted, otherwise the reason it is refused
     */
    public synchronized String useCode(String phoneNumber, String code) {
        Code sent = codes.get(phoneNumber);
        if (sent == null) {
            return "请先获取验证码";
        }
        if (now() > sent.expiresAt) {
            codes.remove(phoneNumber);
            return "验证码已过期，请重新获取";
        }
        if (!sent.code.equals(code)) {
            return "验证码错误";
        }
        codes.remove(phoneNumber);
        return null;
    }

    // ---- sessions

    /** Opens a session for the member (null: a guest session). */
    public synchronized Session openSession(String memberId) {
        Session session = new Session(randomText("0123456789abcdef", 32), randomText(ALPHANUMERIC, 16), memberId, now());
        sessions.put(session.id, session);
        return session;
    }

    /** The session with the id if it is open and has not been idle too long (it is then used again), else null. */
    public synchronized Session session(String id) {
        Session session = id == null ? null : sessions.get(id);
        if (session == null) {
            return null;
        }
        if (now() - session.lastUsed > minutes("sessionIdleMinutes")) {
            sessions.remove(id);
            return null;
        }
        session.lastUsed = now();
        return session;
    }

    public synchronized void endSession(String id) {
        sessions.remove(id);
    }

    private String randomText(String alphabet, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }
}
