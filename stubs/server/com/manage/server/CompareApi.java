// Stand-in for the app's backend, which commands other machines and is not rebuilt: compare
// rules of a project and their hits. A current rule (cpType 1) sets two boxes' mains side by side,
// cpia and cpib written "mac_phase" (a, b or c; abc compares phase by phase); a day of its range is
// a hit when the largest hourly gap between their currents passes the threshold (A). An energy
// rule (cpType 2) sets a circuit (cpia mac, cpib addr) against the circuits it feeds; a month is a
// hit when the energy they miss passes the threshold (kWh). A rule's hits are judged, up to now,
// when it is saved (the seed's at start).
package com.manage.server;

import static com.manage.server.State.num;
import static com.manage.server.State.obj;
import static com.manage.server.State.objects;
import static com.manage.server.State.round;
import static com.manage.server.State.str;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

final class CompareApi {
    private static final List<String> FIELDS = List.of("projectCode", "configName", "cpType", "cpia", "cpib", "threshold", "effectDate", "invalidDate");

    static void register(StandInServer server) {
        State state = server.getState();
        state.all("compares").forEach(rule -> judge(state, rule));
        server.register("/app/compare/config/list.as", r -> Reply.page(state.all("compares")
                .filter(rule -> r.is("params['projectCode']", str(rule, "projectCode")))
                .map(rule -> {
                    JsonObject view = rule.deepCopy();
                    view.add("others", others(state, rule));
                    return view;
                }).collect(Collectors.toList()), r));
        // The mains' line type of a box: 380 for three phases.
        server.register("/app/compare/config/findType.as", r -> {
            JsonObject box = state.box(r.get("mac"));
            JsonObject mains = mains(box);
            return box == null ? Reply.fail("设备不存在") : Reply.ok(obj("lineType", mains == null ? 220 : Integer.parseInt(str(mains, "lineType"))));
        });
        // Without id a new rule, else the rule with that id.
        server.register("/app/compare/config/update.as", r -> {
            JsonObject rule = r.has("id") ? state.find("compares", "id", r.get("id")) : obj("id", state.nextId("compares"), "status", 1);
            if (rule == null) {
                return Reply.fail("规则不存在");
            } else if (!r.has("id")) {
                state.list("compares").add(rule);
            }
            FIELDS.forEach(key -> rule.addProperty(key, r.get(key)));
            if (!r.has("projectCode")) {
                rule.addProperty("projectCode", r.session.projectCode);
            }
            judge(state, rule);
            return Reply.ok();
        });
        server.register("/app/compare/config/delete.as", r -> {
            JsonObject rule = state.find("compares", "id", r.get("id"));
            if (rule == null) {
                return Reply.fail("规则不存在");
            }
            state.list("compares").remove(rule);
            clear(state, rule);
            return Reply.ok();
        });
        // Newest first; each hit shows its rule's sides as the rule list does.
        server.register("/app/compare/result/list.as", r -> Reply.page(state.all("compareResults")
                .filter(hit -> r.is("params['cpId']", str(hit, "cpId")))
                .sorted(Comparator.comparing((JsonObject hit) -> str(hit, "periodEndTime")).reversed())
                .map(hit -> {
                    JsonObject rule = state.find("compares", "id", str(hit, "cpId"));
                    JsonObject others = others(state, rule);
                    JsonObject view = hit.deepCopy();
                    List.of("cpType", "cpia", "cpib").forEach(key -> view.addProperty(key, str(rule, key)));
                    view.addProperty("title", str(others, "title"));
                    view.add("others", others);
                    return view;
                }).collect(Collectors.toList()), r));
        server.register("/app/compare/result/delete.as", r -> {
            JsonObject hit = state.find("compareResults", "id", r.get("id"));
            return hit != null && state.list("compareResults").remove(hit) ? Reply.ok() : Reply.fail("记录不存在");
        });
    }

    /** Where the sides are: the boxes' addresses, and for an energy rule its circuit's title. */
    private static JsonObject others(State state, JsonObject rule) {
        boolean current = str(rule, "cpType").equals("1");
        JsonObject a = state.box(str(rule, "cpia").split("_")[0]);
        JsonObject b = current ? state.box(str(rule, "cpib").split("_")[0]) : a;
        return obj("locationA", State.address(a), "locationB", State.address(b), "title", current ? "" : State.channelTitle(a, str(rule, "cpib")));
    }

    /** The incoming circuit of a box (gatherAddr -1), or null. */
    private static JsonObject mains(JsonObject box) {
        return box == null ? null : State.find(box.getAsJsonArray("circuits"), "gatherAddr", -1);
    }

    private static void clear(State state, JsonObject rule) {
        state.all("compareResults").filter(hit -> str(hit, "cpId").equals(str(rule, "id"))).collect(Collectors.toList())
                .forEach(state.list("compareResults")::remove);
    }

    /** Judges the rule's days (current) or months (energy) from its effectDate to its invalidDate that have begun. */
    private static void judge(State state, JsonObject rule) {
        clear(state, rule);
        boolean current = str(rule, "cpType").equals("1");
        for (String key : List.of("effectDate", "invalidDate")) {
            rule.addProperty(key, str(rule, key).substring(0, Math.min(current ? 10 : 7, str(rule, key).length())));
        }
        for (LocalDate d = State.date(str(rule, "effectDate")); !d.isAfter(State.date(str(rule, "invalidDate"))) && !d.isAfter(LocalDate.now());
             d = current ? d.plusDays(1) : d.plusMonths(1)) {
            LocalDateTime end = current ? null : State.now().isBefore(d.plusMonths(1).atStartOfDay()) ? State.now() : d.plusMonths(1).atStartOfDay().minusSeconds(1);
            double gap = 0;
            if (current) {
                for (LocalDateTime t : State.hours(d.toString())) {
                    double g = currentGap(state, rule, t);
                    if (end == null || g > gap) {
                        gap = g;
                        end = t;
                    }
                }
            } else {
                gap = energyGap(state, rule, d.atStartOfDay(), end);
            }
            if (gap > num(rule, "threshold")) {
                String unit = current ? "A" : "kWh";
                state.list("compareResults").add(obj("id", state.nextId("compareResults"), "cpId", str(rule, "id"), "periodEndTime", end.format(State.TIME),
                        "result", (current ? "电流差" : "电量差") + round(gap) + unit + "，超过" + str(rule, "threshold") + unit));
            }
        }
    }

    /** The largest gap at t between the two sides' currents, phase by phase for abc. */
    private static double currentGap(State state, JsonObject rule, LocalDateTime t) {
        return (str(rule, "cpia").endsWith("_abc") ? List.of(0, 1, 2) : List.of(-1)).stream()
                .mapToDouble(k -> Math.abs(current(state, str(rule, "cpia"), k).apply(t) - current(state, str(rule, "cpib"), k).apply(t))).max().orElse(0);
    }

    /** A side's ("mac_phase") mains current: phase k, or (k -1) the phase it names; the total on a single-phase line. */
    private static Function<LocalDateTime, Double> current(State state, String side, int k) {
        String[] parts = side.split("_");
        JsonObject mains = mains(state.box(parts[0]));
        if (mains == null) {
            return t -> 0.0;
        }
        int phase = !str(mains, "lineType").equals("380") ? -1 : k >= 0 ? k : Math.max(0, "abc".indexOf(parts.length > 1 ? parts[1] : "a"));
        return HistoryApi.circuit(state, mains, "A", phase);
    }

    /** What the rule's circuit counted from `from` to `to` beyond the circuits it feeds (kWh). */
    private static double energyGap(State state, JsonObject rule, LocalDateTime from, LocalDateTime to) {
        JsonObject box = state.box(str(rule, "cpia"));
        JsonObject c = State.circuit(box, str(rule, "cpib"));
        return c == null ? 0 : EnergyApi.kwh(state, box, c, from, to) - objects(box.getAsJsonArray("circuits"))
                .filter(f -> str(f, "gatherAddr").equals(str(c, "addr"))).mapToDouble(f -> EnergyApi.kwh(state, box, f, from, to)).sum();
    }
}
