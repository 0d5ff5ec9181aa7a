// Stand-in for the app's backend, which commands other machines and is not rebuilt: energy and
// load. A breaker circuit draws, in each hour, the power it reads now shaped by the seed's hour,
// weekday and month profiles (nothing before its box was set up, nothing while it was open); a
// box's meter counts its mains (gatherAddr -1), a project its boxes. Consumption sums those hours
// (kWh), load is their mean (kW); hours to come count for nothing.
package com.manage.server;

import static com.manage.server.State.bool;
import static com.manage.server.State.integer;
import static com.manage.server.State.obj;
import static com.manage.server.State.objects;
import static com.manage.server.State.round;
import static com.manage.server.State.str;

import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.IntFunction;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class EnergyApi {
    static void register(StandInServer server) {
        State state = server.getState();
        // number1 both months, number2 this month, number3 last month.
        server.register("/project/main/v2/last2mPowerStats.as", r -> {
            List<JsonObject> boxes = meters(state, r.get("projectCode")).collect(Collectors.toList());
            LocalDate month = LocalDate.now().withDayOfMonth(1);
            double now = kwh(state, boxes, month.atStartOfDay(), month.plusMonths(1).atStartOfDay());
            double last = kwh(state, boxes, month.minusMonths(1).atStartOfDay(), month.atStartOfDay());
            return Reply.ok(obj("number1", "" + round(now + last), "number2", "" + round(now), "number3", "" + round(last)));
        });
        // Month 1-12 → [last year, this year].
        server.register("/project/main/v2/last2yPowerStats.as", r -> {
            List<JsonObject> boxes = meters(state, r.get("projectCode")).collect(Collectors.toList());
            LocalDate year = LocalDate.now().withDayOfYear(1);
            return Reply.ok(slots(1, 12, m -> year.plusMonths(m - 1).atStartOfDay(), t -> t.plusMonths(1), t -> t.minusYears(1),
                    (from, to) -> round(kwh(state, boxes, from, to))));
        });
        // Each box's meter for the month, by building; name and phone are its room's.
        server.register("/app/estate/query/project/mainline/power.as", r -> {
            LocalDate month = LocalDate.of(r.num("year", LocalDate.now().getYear()), r.num("month", LocalDate.now().getMonthValue()), 1);
            return Reply.page(meters(state, r.get("projectCode")).filter(b -> r.is("build", str(b, "build"))).map(b -> {
                JsonObject room = MaintenanceApi.room(state, b, false);
                return obj("build", str(b, "build"), "unit", str(b, "unit"), "room", str(b, "room"), "mac", str(b, "mac"),
                        "name", str(room, "name"), "phone", str(room, "phone"), "online", integer(b, "online"), "status", str(b, "online"),
                        "electricity", "" + round(kwh(state, List.of(b), month.atStartOfDay(), month.plusMonths(1).atStartOfDay())));
            }).collect(Collectors.toList()), r);
        });
        // Every circuit of one box for the day (dateType 1) or the month of date.
        server.register("/project/main/v2/chnlPowerStatsOfBox.as", r -> {
            JsonObject box = state.box(r.get("mac"));
            if (box == null) {
                return Reply.fail("设备不存在");
            }
            LocalDate from = r.get("dateType").equals("1") ? State.date(r.get("date")) : State.date(r.get("date")).withDayOfMonth(1);
            LocalDate to = r.get("dateType").equals("1") ? from.plusDays(1) : from.plusMonths(1);
            return Reply.ok(objects(box.getAsJsonArray("circuits")).map(c -> obj("title", str(c, "title"),
                    "electricity", "" + round(kwh(state, box, c, from.atStartOfDay(), to.atStartOfDay())))).collect(Collectors.toList()));
        });
        // The mean load, statsType 1: hour 0-23 → [yesterday, today]; 2: weekday 1-7 → [last week,
        // this week]; 3: month 1-12 → [last year, this year].
        server.register("/project/main/v2/last2xLoadStats.as", r -> {
            List<JsonObject> boxes = meters(state, r.get("projectCode")).collect(Collectors.toList());
            BiFunction<LocalDateTime, LocalDateTime, Double> load = (from, to) -> round(kwh(state, boxes, from, to) / Math.max(1, hours(from, to)));
            LocalDate today = LocalDate.now();
            switch (r.get("statsType")) {
                case "1":
                    return Reply.ok(slots(0, 23, h -> today.atTime(h, 0), t -> t.plusHours(1), t -> t.minusDays(1), load));
                case "2":
                    LocalDate monday = today.with(DayOfWeek.MONDAY);
                    return Reply.ok(slots(1, 7, d -> monday.plusDays(d - 1).atStartOfDay(), t -> t.plusDays(1), t -> t.minusWeeks(1), load));
                default:
                    LocalDate year = today.withDayOfYear(1);
                    return Reply.ok(slots(1, 12, m -> year.plusMonths(m - 1).atStartOfDay(), t -> t.plusMonths(1), t -> t.minusYears(1), load));
            }
        });
    }

    /**
     * Slot n → [the period before, this period], the period from start(n) to next of it and the one
     * before shifted by back; a period still to come keeps only the one before.
     */
    private static Map<String, List<Double>> slots(int first, int last, IntFunction<LocalDateTime> start, UnaryOperator<LocalDateTime> next,
                                                    UnaryOperator<LocalDateTime> back, BiFunction<LocalDateTime, LocalDateTime, Double> value) {
        Map<String, List<Double>> map = new LinkedHashMap<>();
        for (int n = first; n <= last; n++) {
            LocalDateTime from = start.apply(n);
            LocalDateTime to = next.apply(from);
            List<Double> values = new ArrayList<>(List.of(value.apply(back.apply(from), back.apply(to))));
            if (!from.isAfter(State.now())) {
                values.add(value.apply(from, to));
            }
            map.put("" + n, values);
        }
        return map;
    }

    /** The project's boxes that meter power: those with breaker circuits. */
    private static Stream<JsonObject> meters(State state, String projectCode) {
        return state.boxesOf(projectCode).filter(b -> State.circuitCount(b) > 0);
    }

    /** Hours from `from` to `to` that have begun. */
    private static long hours(LocalDateTime from, LocalDateTime to) {
        long n = 0;
        for (LocalDateTime t = from; t.isBefore(to) && !t.isAfter(State.now()); t = t.plusHours(1)) {
            n++;
        }
        return n;
    }

    /** What the boxes' meters (their mains) counted from `from` to `to`. */
    private static double kwh(State state, List<JsonObject> boxes, LocalDateTime from, LocalDateTime to) {
        return boxes.stream().mapToDouble(b -> objects(b.getAsJsonArray("circuits")).filter(c -> integer(c, "gatherAddr") == -1)
                .mapToDouble(c -> kwh(state, b, c, from, to)).sum()).sum();
    }

    /** What one circuit used from `from` to `to`, hour by hour. */
    static double kwh(State state, JsonObject box, JsonObject c, LocalDateTime from, LocalDateTime to) {
        JsonObject profiles = state.root.getAsJsonObject("profiles");
        double sum = 0;
        for (LocalDateTime t = from; t.isBefore(to) && !t.isAfter(State.now()); t = t.plusHours(1)) {
            if (!t.isBefore(State.time(str(box, "createTime")))) {
                boolean on = bool(c, "oc") || t.isBefore(State.time(str(c, "switchTime")));
                sum += state.sample(DeviceApi.reading(c, "W", -1, on), "W", t) / 1000
                        * profiles.getAsJsonArray("weekday").get(t.getDayOfWeek().getValue() - 1).getAsDouble()
                        * profiles.getAsJsonArray("month").get(t.getMonthValue() - 1).getAsDouble();
            }
        }
        return sum;
    }
}
