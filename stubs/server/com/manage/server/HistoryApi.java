// Stand-in for the app's backend, which commands other machines and is not rebuilt: history
// curves. A day gives hourly points up to now, a month daily points; each value is what the box
// reads now, shaped by State.sample, so a switched circuit or a changed reading shows in its history.
package com.manage.server;

import static com.manage.server.State.bool;
import static com.manage.server.State.num;
import static com.manage.server.State.obj;
import static com.manage.server.State.objects;
import static com.manage.server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class HistoryApi {
    /** norChannelHistory's loopType → the reading it is. */
    private static final Map<Integer, String> LOOP_QUANTITY = Map.of(1, "V", 2, "Ld", 4, "T", 8, "A");

    static void register(StandInServer server) {
        State state = server.getState();
        // A breaker circuit's day: total (G) and per-phase (A, B, C on a three-phase line) current,
        // temperature and voltage, and leakage.
        server.register("/trend/channelHistory.as", r -> {
            JsonObject box = state.box(r.get("mac"));
            JsonObject c = State.circuit(box, r.get("addr"));
            if (c == null) {
                return Reply.fail("设备或回路不存在");
            }
            List<LocalDateTime> times = State.hours(r.get("startTime"));
            JsonObject data = curves(times, "xAxis", "lstGLd", circuit(state, c, "Ld", -1));
            boolean three = str(c, "lineType").equals("380");
            for (String q : List.of("A", "T", "V")) {
                data.add("lstG" + q, series(times, circuit(state, c, q, -1)));
                for (int p = 0; p < (three ? 3 : 1); p++) {
                    data.add("lst" + "ABC".charAt(p) + q, series(times, circuit(state, c, q, three ? p : -1)));
                }
            }
            return Reply.ok(data);
        });
        // A nor-channel box's day for one loop type: one series per loop, named by its address.
        server.register("/trend/norChannelHistory.as", r -> box(state, r, b -> {
            List<LocalDateTime> times = State.hours(r.get("startTime"));
            JsonObject data = obj("xAxis", State.format(times));
            objects(b.getAsJsonArray("loops")).filter(l -> str(l, "loopType").equals(r.get("loopType"))).forEach(l -> data.add(str(l, "loopAddr"),
                    series(times, at(state, num(l, "value"), LOOP_QUANTITY.getOrDefault(r.num("loopType", 0), "")))));
            return data;
        }));
        server.register("/chtqdq/queryChtqdqMeterReadingDataHistory.as", r -> box(state, r, b -> {
            JsonObject v = DeviceApi.values(b);
            return curves(State.hours(r.get("time")), "timeList",
                    "volA", at(state, phase(v, "V", 0), "V"), "volB", at(state, phase(v, "V", 1), "V"), "volC", at(state, phase(v, "V", 2), "V"),
                    "curA", at(state, phase(v, "A", 0), "A"), "curB", at(state, phase(v, "A", 1), "A"), "curC", at(state, phase(v, "A", 2), "A"));
        }));
        // A month (yearMonth) of the forsafe reading msgType names: battery Level or gas Concn.
        server.register("/forsafe/queryForsafeChnllHistory.as", r -> box(state, r, b -> {
            JsonObject v = DeviceApi.values(b).getAsJsonObject(r.get("msgType"));
            String key = r.get("msgType").equals("BatVol") ? "Level" : "Concn";
            return curves(State.days(r.get("yearMonth")), "timeAxis", "yAxis", at(state, num(v, key), key));
        }));
        server.register("/huaxu/queryHuaxuChnlHistory.as", r -> box(state, r, b -> curves(State.hours(r.get("time")), "timeList",
                "waterVolumeList", at(state, num(DeviceApi.values(b), "hourlyVolume"), "waterVolume"))));
        server.register("/tlink/queryTlinkChnlHistory.as", r -> box(state, r, b -> curves(State.hours(r.get("time")), "timeAxis",
                "t-yAxis", at(state, num(DeviceApi.values(b), "T"), "T"), "f-yAxis", at(state, num(DeviceApi.values(b), "F"), "F"))));
        server.register("/renke/queryRenkeChnlHistory.as", r -> box(state, r, b -> {
            JsonObject node = DeviceApi.node(b, r.get("nodeId"));
            List<LocalDateTime> times = State.hours(r.get("time"));
            return node.has("hum") ? curves(times, "timeList", "temList", at(state, num(node, "tem"), "tem"), "humList", at(state, num(node, "hum"), "hum"))
                    : curves(times, "timeList", "temList", at(state, num(node, "tem"), "tem"));
        }));
        server.register("/zac/queryZacChnlHistory.as", r -> box(state, r, b -> {
            JsonObject v = DeviceApi.values(b);
            return curves(State.hours(r.get("time")), "timeList", "signalList", at(state, num(v, "signal"), "signal"),
                    "voltageList", at(state, num(v, "voltage"), "voltage"), "concentrationList", at(state, num(v, "concentration"), "concentration"));
        }));
    }

    private interface Curves {
        JsonObject of(JsonObject box);
    }

    private static Reply box(State state, Request r, Curves curves) {
        JsonObject box = state.box(r.get("mac"));
        return box == null ? Reply.fail("设备不存在") : Reply.ok(curves.of(box));
    }

    /** timeKey → the times (yyyy-MM-dd HH:mm:ss), then per (key, value at a time) pair the values. */
    private static JsonObject curves(List<LocalDateTime> times, String timeKey, Object... keysAndValues) {
        JsonObject o = obj(timeKey, State.format(times));
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            @SuppressWarnings("unchecked")
            Function<LocalDateTime, Double> value = (Function<LocalDateTime, Double>) keysAndValues[i + 1];
            o.add((String) keysAndValues[i], series(times, value));
        }
        return o;
    }

    private static JsonArray series(List<LocalDateTime> times, Function<LocalDateTime, Double> value) {
        return State.arr(times.stream().map(value));
    }

    private static Function<LocalDateTime, Double> at(State state, double now, String quantity) {
        return t -> state.sample(now, quantity, t);
    }

    /** A circuit's reading at t: on while closed, or before it was last opened. */
    static Function<LocalDateTime, Double> circuit(State state, JsonObject c, String q, int phase) {
        return t -> state.sample(DeviceApi.reading(c, q, phase, bool(c, "oc") || t.isBefore(State.time(str(c, "switchTime")))), q, t);
    }

    private static double phase(JsonObject values, String key, int phase) {
        return values.getAsJsonArray(key).get(phase).getAsDouble();
    }
}
