// Stand-in for the app's backend, which commands other machines and is not rebuilt: the state the
// stand-in server answers from, seeded from stubs/server/seed.json, and the helpers areas share.
package com.manage.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.crypto.Cipher;

/**
 * The seed's lists (users, projects, boxes, alarms, alarmTypes, industries, profiles, ...) as Gson
 * objects in root, changed in place by commands; areas may add lists of their own (list(name)
 * creates one). Requests run one at a time, under this object's lock.
 */
public final class State {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");
    private static final Pattern RELATIVE = Pattern.compile("now(([+-]\\d+[dhm])*)");
    private static final Pattern STEP = Pattern.compile("([+-]\\d+)([dhm])");

    public final JsonObject root;
    /** Open sessions by JSESSIONID token. */
    public final Map<String, Session> sessions = new HashMap<>();
    private final KeyPair keys;

    /** A login: verified stays false until a user who needs the SMS second factor passes it. */
    public static final class Session {
        public final String token = UUID.randomUUID().toString().replace("-", "");
        public final JsonObject user;
        public boolean verified;
        /** The project the app last switched to (switchover.as). */
        public String projectCode = "";

        Session(JsonObject user) {
            this.user = user;
        }
    }

    /** Reads the seed (system property standin.seed, else stubs/server/seed.json) and makes the RSA key pair. */
    State() throws Exception {
        String seed = System.getProperty("standin.seed", "stubs/server/seed.json");
        root = resolve(JsonParser.parseString(Files.readString(Path.of(seed), StandardCharsets.UTF_8))).getAsJsonObject();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
    }

    /** Turns the seed's relative times ("now-3d", "now-90m", "now+300d") into yyyy-MM-dd HH:mm:ss. */
    private static JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(x -> x.setValue(resolve(x.getValue())));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                LocalDateTime t = LocalDateTime.now().withNano(0);
                for (Matcher s = STEP.matcher(m.group(1)); s.find(); ) {
                    long n = Long.parseLong(s.group(1));
                    t = s.group(2).equals("d") ? t.plusDays(n) : s.group(2).equals("h") ? t.plusHours(n) : t.plusMinutes(n);
                }
                return new JsonPrimitive(t.format(TIME));
            }
        }
        return e;
    }

    /*-------------------------------- login --------------------------------*/

    /** The public key gblinfo hands out: Base64 X.509. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** A password as the app sends it (RSA/ECB/PKCS1Padding, Base64); null when it does not decrypt. */
    public String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public Session open(JsonObject user) {
        Session session = new Session(user);
        sessions.put(session.token, session);
        return session;
    }

    /*-------------------------------- lists --------------------------------*/

    public JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    public Stream<JsonObject> all(String name) {
        return objects(list(name));
    }

    public static Stream<JsonObject> objects(JsonArray array) {
        return array == null ? Stream.empty() : StreamSupport.stream(array.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    /** The first object of a list whose key has the value (as text, case ignored), or null. */
    public static JsonObject find(JsonArray array, String key, Object value) {
        return objects(array).filter(o -> str(o, key).equalsIgnoreCase(String.valueOf(value))).findFirst().orElse(null);
    }

    public JsonObject find(String list, String key, Object value) {
        return find(list(list), key, value);
    }

    public JsonObject user(String userName) {
        return find("users", "userName", userName);
    }

    public JsonObject project(String code) {
        return find("projects", "code", code);
    }

    public JsonObject box(String mac) {
        return find("boxes", "mac", mac);
    }

    /** A breaker box's circuit by addr (nodeNo), or null. */
    public static JsonObject circuit(JsonObject box, Object addr) {
        return box == null ? null : find(box.getAsJsonArray("circuits"), "addr", addr);
    }

    /** Max id of the list + 1. */
    public long nextId(String list) {
        return all(list).mapToLong(o -> o.get("id").getAsLong()).max().orElse(0) + 1;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static double num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    public static int integer(JsonObject o, String key) {
        return (int) num(o, key);
    }

    public static boolean bool(JsonObject o, String key) {
        return str(o, key).equals("true");
    }

    /** {"k1": v1, "k2": v2, ...}; values go through Gson (JsonElement, String, Number, Boolean, List, Map). */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    public static JsonArray arr(Stream<?> values) {
        JsonArray a = new JsonArray();
        values.forEach(v -> a.add(GSON.toJsonTree(v)));
        return a;
    }

    public static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /*-------------------------------- places --------------------------------*/

    public String projectName(JsonObject box) {
        return str(project(str(box, "projectCode")), "name");
    }

    /** build + unit + room of a box, e.g. "1栋1单元101". */
    public static String address(JsonObject box) {
        return str(box, "build") + str(box, "unit") + str(box, "room");
    }

    public Stream<JsonObject> boxesOf(String projectCode) {
        return all("boxes").filter(b -> str(b, "projectCode").equals(projectCode));
    }

    /** Circuits count as the addresses (线路) the home and project counters show. */
    public static int circuitCount(JsonObject box) {
        return box.has("circuits") ? box.getAsJsonArray("circuits").size() : 0;
    }

    /*-------------------------------- time --------------------------------*/

    public static LocalDateTime now() {
        return LocalDateTime.now().withNano(0);
    }

    public static LocalDateTime time(String text) {
        return LocalDateTime.parse(text, TIME);
    }

    /** yyyy-MM-dd, or yyyy-MM (its first day), or "" (today). */
    public static LocalDate date(String text) {
        return text.isEmpty() ? LocalDate.now() : LocalDate.parse(text.length() == 7 ? text + "-01" : text.substring(0, 10), DAY);
    }

    /** Whether a time falls in the period statistics ask for: dateType 1 the day of date, 3 its year, else its month. */
    public static boolean inPeriod(String time, LocalDate date, String dateType) {
        LocalDate d = time(time).toLocalDate();
        return d.getYear() == date.getYear() && (dateType.equals("3") || d.getMonth() == date.getMonth() && (!dateType.equals("1") || d.equals(date)));
    }

    /** A day's hourly points (yyyy-MM-dd), the last one no later than now; none for a day to come. */
    public static List<LocalDateTime> hours(String day) {
        List<LocalDateTime> list = new ArrayList<>();
        LocalDate date = LocalDate.parse(day.substring(0, 10), DAY);
        for (int h = 0; h < 24 && !date.atTime(h, 0).isAfter(now()); h++) {
            list.add(date.atTime(h, 0));
        }
        return list;
    }

    /** A month's daily points at noon (yyyy-MM), up to today. */
    public static List<LocalDateTime> days(String month) {
        List<LocalDateTime> list = new ArrayList<>();
        LocalDate first = LocalDate.parse(month + "-01", DAY);
        for (LocalDate d = first; d.getMonth() == first.getMonth() && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
            list.add(d.atTime(12, 0));
        }
        return list;
    }

    public static List<String> format(List<LocalDateTime> times) {
        return times.stream().map(TIME::format).collect(Collectors.toList());
    }

    /**
     * What history recorded at time t for a reading now at base: the seed's hourly profile shapes
     * it, as much as the quantity's swing says (profiles.swing, 1 when not named), with a small
     * day-to-day drift.
     */
    public double sample(double base, String quantity, LocalDateTime t) {
        JsonObject profiles = root.getAsJsonObject("profiles");
        JsonObject swings = profiles.getAsJsonObject("swing");
        double swing = swings.has(quantity) ? swings.get(quantity).getAsDouble() : 1;
        double shape = profiles.getAsJsonArray("hour").get(t.getHour()).getAsDouble() * (1 + 0.05 * Math.sin(t.toLocalDate().toEpochDay()));
        return round(base * (1 + swing * (shape - 1)));
    }

    /*-------------------------------- alarms --------------------------------*/

    public JsonObject alarmType(Object typeNumber) {
        return find("alarmTypes", "typeNumber", typeNumber);
    }

    /** -100 for an alarm, -200 for a pre-alarm. */
    public int classify(JsonObject alarm) {
        return integer(alarmType(str(alarm, "typeNumber")), "classify");
    }

    /**
     * The typeNumbers filter the alarm screens send: empty takes all; each comma item is a type
     * number, -100 (alarms) or -200 (pre-alarms), or 0 (the alarm tab's first filter) for every
     * type but offline (1002).
     */
    public boolean typeMatches(String typeNumbers, JsonObject alarm) {
        if (typeNumbers.isEmpty()) {
            return true;
        }
        String type = str(alarm, "typeNumber");
        for (String item : typeNumbers.split(",")) {
            if (item.equals(type) || item.equals("" + classify(alarm)) || item.equals("0") && !type.equals("1002")) {
                return true;
            }
        }
        return false;
    }

    public Stream<JsonObject> alarmsOf(String projectCode) {
        return all("alarms").filter(a -> str(box(str(a, "mac")), "projectCode").equals(projectCode));
    }

    /** Where an alarm rose: the circuit's title, the sensor node's or loop's name, or "". */
    public static String channelTitle(JsonObject box, Object addr) {
        JsonObject c = circuit(box, addr);
        if (c != null) {
            return str(c, "title");
        }
        JsonObject node = box == null ? null : find(box.getAsJsonArray("nodes"), "nodeId", addr);
        return node != null ? str(node, "nodeName") : box != null && box.has("loops") ? "回路" + addr : "";
    }

    /** An alarm as the app's alarm models read it (NewAlarmData, RealAlarmData.AlarmList, ...). */
    public JsonObject alarmView(JsonObject alarm) {
        JsonObject box = box(str(alarm, "mac"));
        JsonObject project = project(str(box, "projectCode"));
        JsonObject type = alarmType(str(alarm, "typeNumber"));
        JsonObject values = obj("value", str(alarm, "value"), "threshold", str(alarm, "threshold"), "unit", str(alarm, "unit"),
                "occurTime", str(alarm, "time"), "elecType", "", "spd", "", "groundWire", "");
        return obj("id", alarm.get("id"), "projectCode", str(project, "code"), "projectName", str(project, "name"),
                "mac", str(alarm, "mac"), "macName", str(box, "name"), "equipmentType", str(box, "equipmentType"),
                "address", address(box), "chnlAddr", str(alarm, "addr"), "channelTitle", channelTitle(box, str(alarm, "addr")),
                "typeNumber", str(alarm, "typeNumber"), "info", str(type, "info"), "classify", integer(type, "classify"),
                "stage", integer(alarm, "processStatus"), "processStatus", integer(alarm, "processStatus"),
                "time", str(alarm, "time"), "createTime", str(alarm, "time"), "passTime", str(alarm, "handleTime"),
                "linkman", str(project, "linkman"), "linkmanTel", str(project, "linkmanTel"), "valueDescribe", values);
    }

    /*-------------------------------- commands --------------------------------*/

    /**
     * Closes (oc true, 合闸) or opens a circuit as the box would; null when done, else why not. An
     * offline box, a local lock or a circuit barred from network control refuse; a remote lock
     * refuses closing.
     */
    public String switchCircuit(JsonObject box, Object addr, boolean oc) {
        JsonObject c = circuit(box, addr);
        if (box == null || c == null) {
            return "设备或回路不存在";
        } else if (integer(box, "online") != 1) {
            return "设备不在线";
        } else if (bool(c, "localLock")) {
            return "回路已本地锁定";
        } else if (!bool(c, "enableNetCtrl") || !bool(c, "control")) {
            return "回路不允许远程控制";
        } else if (oc && bool(c, "remoteLock")) {
            return "回路已远程锁定";
        }
        c.addProperty("oc", oc);
        c.addProperty("switchTime", now().format(TIME));
        return null;
    }
}
