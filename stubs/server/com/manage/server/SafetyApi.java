// Stand-in for the app's backend, which commands other machines and is not rebuilt: a project's
// safety statistics (alarm counts by type and by hour or day, the alarm list, and the leakage,
// temperature, voltage, current and load of its boxes, now and over a day or a month).
package com.manage.server;

import static com.manage.server.State.bool;
import static com.manage.server.State.integer;
import static com.manage.server.State.num;
import static com.manage.server.State.obj;
import static com.manage.server.State.objects;
import static com.manage.server.State.str;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.OptionalDouble;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.DoubleStream;
import java.util.stream.Stream;

/**
 * The statistics take projectCode, dateType (1 the day of date, yyyy-MM-dd; 2 the month, yyyy-MM)
 * and date; "slots" replies hold one value per hour (0-23) or day (1-31) up to now.
 */
final class SafetyApi {
    /** A nor loop's loopType → the reading it is. */
    private static final Map<Integer, String> LOOPS = Map.of(1, "V", 2, "Ld", 4, "T", 8, "A");

    /** One measuring channel: a breaker circuit or a nor loop, on its line (220 / 380); at(null) is its reading now. */
    private record Channel(String line, Function<LocalDateTime, Double> at) {
    }

    static void register(StandInServer server) {
        State state = server.getState();
        server.register("/project/main/v2/alarmOfTypeStats.as", r -> {
            List<JsonObject> alarms = alarms(state, r).collect(Collectors.toList());
            return Reply.ok(r.list("typeNumbers").stream().map(type -> obj("info", str(state.alarmType(type), "info"),
                    "number", alarms.stream().filter(a -> str(a, "typeNumber").equals(type)).count())).collect(Collectors.toList()));
        });
        server.register("/project/main/v2/alarmDetailOfProject.as", r -> Reply.page(alarms(state, r)
                .filter(a -> r.is("processStatus", str(a, "processStatus"))).sorted(ProjectApi.NEWEST)
                .map(a -> AlarmApi.row(state, a)).collect(Collectors.toList()), r));
        server.register("/project/main/v2/alarmOfTimeStats.as", r -> slots(r, t -> alarms(state, r).filter(a -> inSlot(a, t, r)).count()));
        // One row per slot: number<type> counts the alarms of each type of typeNumbers.
        server.register("/project/main/v2/alarmAndWarnOfTimeStats.as", r -> Reply.ok(times(r).stream().map(t -> {
            JsonObject row = new JsonObject();
            r.list("typeNumbers").forEach(type -> row.addProperty("number" + type,
                    "" + alarms(state, r).filter(a -> str(a, "typeNumber").equals(type) && inSlot(a, t, r)).count()));
            return row;
        }).collect(Collectors.toList())));
        // The highest leakage (mA) of the project's boxes, or of the box mac names.
        server.register("/project/main/v2/leakageCurrentStats.as", r -> slots(r, t -> max(channels(state, r, "Ld"), t)));
        server.register("/project/main/v2/leakageCurrentRealtime.as", r -> Reply.page(boxes(state, r).filter(b -> !channels(state, b, "Ld").isEmpty())
                .map(b -> obj("mac", str(b, "mac"), "address", State.address(b), "number1", "" + max(channels(state, b, "Ld"), null)))
                .collect(Collectors.toList()), r));
        // [highest, lowest] temperature (℃).
        server.register("/project/main/v2/rangeTemperatureStats.as", r -> slots(r, t -> {
            List<Channel> channels = channels(state, r, "T");
            return channels.isEmpty() ? null : List.of(max(channels, t), State.round(at(channels, t).min().getAsDouble()));
        }));
        // The temperatures of a box's first three channels now.
        server.register("/project/main/v2/temperatureRealtime.as", r -> Reply.page(boxes(state, r).filter(b -> !channels(state, b, "T").isEmpty())
                .map(b -> {
                    JsonObject row = obj("mac", str(b, "mac"), "address", State.address(b));
                    List<Channel> channels = channels(state, b, "T");
                    for (int i = 0; i < Math.min(3, channels.size()); i++) {
                        row.addProperty("number" + (i + 1), "" + channels.get(i).at().apply(null));
                    }
                    return row;
                }).collect(Collectors.toList()), r));
        // [mean voltage of the 220 V lines, of the 380 V lines], -1 for a kind of line the project lacks.
        server.register("/project/main/v2/avgVoltageStats.as", r -> slots(r, t -> Stream.of("220", "380").map(line -> {
            OptionalDouble mean = at(channels(state, r, "V").stream().filter(c -> c.line().equals(line)).collect(Collectors.toList()), t).average();
            return mean.isPresent() ? State.round(mean.getAsDouble()) : -1;
        }).collect(Collectors.toList())));
        // The highest current (A), and the load: the power of all circuits (kW).
        server.register("/project/main/v2/currentStats.as", r -> slots(r, t -> max(channels(state, r, "A"), t)));
        server.register("/project/main/v2/loadStats.as", r -> slots(r, t -> State.round(at(channels(state, r, "W"), t).sum() / 1000)));
    }

    /** The project's alarms in the period whose type typeNumbers names (all when empty). */
    private static Stream<JsonObject> alarms(State state, Request r) {
        return state.alarmsOf(r.get("projectCode")).filter(a -> State.inPeriod(str(a, "time"), State.date(r.get("date")), r.get("dateType"))
                && state.typeMatches(r.get("typeNumbers"), a));
    }

    /** The slot times: the day's hours, or the month's days, up to now. */
    private static List<LocalDateTime> times(Request r) {
        return r.get("dateType").equals("1") ? State.hours(r.get("date")) : State.days(r.get("date").substring(0, 7));
    }

    private static boolean inSlot(JsonObject alarm, LocalDateTime t, Request r) {
        LocalDateTime at = State.time(str(alarm, "time"));
        return at.toLocalDate().equals(t.toLocalDate()) && (!r.get("dateType").equals("1") || at.getHour() == t.getHour());
    }

    /** {"<hour or day>": value} over the slots, leaving out those without a value (null). */
    private static Reply slots(Request r, Function<LocalDateTime, Object> value) {
        JsonObject data = new JsonObject();
        for (LocalDateTime t : times(r)) {
            Object v = value.apply(t);
            if (v != null) {
                data.add("" + (r.get("dateType").equals("1") ? t.getHour() : t.getDayOfMonth()), State.GSON.toJsonTree(v));
            }
        }
        return Reply.ok(data);
    }

    /** The project's boxes, or the one mac names. */
    private static Stream<JsonObject> boxes(State state, Request r) {
        return state.boxesOf(r.get("projectCode")).filter(b -> r.is("mac", str(b, "mac")));
    }

    private static List<Channel> channels(State state, Request r, String q) {
        return boxes(state, r).flatMap(b -> channels(state, b, q).stream()).collect(Collectors.toList());
    }

    /** The box's channels that read q (V, A, W, T, Ld); a circuit reads no current while open. */
    private static List<Channel> channels(State state, JsonObject box, String q) {
        Stream<Channel> circuits = objects(box.getAsJsonArray("circuits")).filter(c -> c.getAsJsonObject("live").has(q))
                .map(c -> new Channel(str(c, "lineType"), t -> t == null ? DeviceApi.reading(c, q, -1, bool(c, "oc"))
                        : state.sample(DeviceApi.reading(c, q, -1, bool(c, "oc") || t.isBefore(State.time(str(c, "switchTime")))), q, t)));
        Stream<Channel> loops = objects(box.getAsJsonArray("loops")).filter(l -> q.equals(LOOPS.get(integer(l, "loopType"))))
                .map(l -> new Channel("220", t -> t == null ? num(l, "value") : state.sample(num(l, "value"), q, t)));
        return Stream.concat(circuits, loops).collect(Collectors.toList());
    }

    private static DoubleStream at(List<Channel> channels, LocalDateTime t) {
        return channels.stream().mapToDouble(c -> c.at().apply(t));
    }

    /** The highest reading at t (null: now), or null when there is no channel. */
    private static Double max(List<Channel> channels, LocalDateTime t) {
        OptionalDouble max = at(channels, t).max();
        return max.isPresent() ? State.round(max.getAsDouble()) : null;
    }
}
