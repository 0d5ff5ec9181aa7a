// Stand-in for the app's backend, which commands other machines and is not rebuilt: the home
// dashboard's statistics (counters, classified alarm statistics, alarm trend), for all projects or
// those the request names.
package com.manage.server;

import static com.manage.server.State.integer;
import static com.manage.server.State.obj;
import static com.manage.server.State.str;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class HomeApi {
    static void register(StandInServer server) {
        State state = server.getState();
        // Counters: boxes and circuits (addresses) with their online part; alarms of the day (date,
        // else today) and of its month, pre-alarms of the day.
        server.register("/project/main/v3/statisticalNumber.as", r -> {
            List<String> codes = codes(state, r);
            List<JsonObject> boxes = state.all("boxes").filter(b -> codes.contains(str(b, "projectCode"))).collect(Collectors.toList());
            List<JsonObject> online = boxes.stream().filter(b -> integer(b, "online") == 1).collect(Collectors.toList());
            int addr = boxes.stream().mapToInt(State::circuitCount).sum();
            int onlineAddr = online.stream().mapToInt(State::circuitCount).sum();
            LocalDate day = State.date(r.get("date"));
            return Reply.ok(obj("totalProject", "" + codes.size(), "totalMac", "" + boxes.size(), "totalOnline", "" + online.size(),
                    "totalOffline", "" + (boxes.size() - online.size()), "totalAddr", "" + addr, "totalOnlineAddr", "" + onlineAddr,
                    "totalOfflineAddr", "" + (addr - onlineAddr), "totalAlarm", "" + count(state, codes, -100, day, "1"),
                    "allTotalAlarm", "" + count(state, codes, -100, day, "2"), "totalWarn", "" + count(state, codes, -200, day, "1")));
        });
        // dateType 1 today, 3 this year, else this month.
        server.register("/project/main/v3/classifiedAlarmStatistics.as", r -> {
            List<String> codes = codes(state, r);
            List<JsonObject> rows = alarms(state, codes).filter(a -> State.inPeriod(str(a, "time"), LocalDate.now(), r.get("dateType")))
                    .collect(Collectors.toList());
            Map<Integer, Integer> byType = new TreeMap<>();
            state.all("alarmTypes").forEach(t -> byType.put(integer(t, "typeNumber"), 0));
            rows.forEach(a -> byType.merge(integer(a, "typeNumber"), 1, Integer::sum));
            List<JsonObject> types = new ArrayList<>();
            byType.forEach((type, n) -> types.add(obj("number", n, "typeNumber", "" + type, "info", str(state.alarmType(type), "info"))));
            long total = rows.stream().filter(a -> state.classify(a) == -100).count();
            long handled = rows.stream().filter(a -> state.classify(a) == -100 && integer(a, "processStatus") == 2).count();
            LocalDate today = LocalDate.now();
            List<JsonObject> industries = state.all("industries").map(i -> obj("code", str(i, "code"), "name", str(i, "name"),
                    "others", obj("number", "" + rows.stream().filter(a -> str(state.project(str(state.box(str(a, "mac")), "projectCode")), "industryCode")
                            .equals(str(i, "code"))).count()))).collect(Collectors.toList());
            return Reply.ok(obj("ratioOfAlert", types,
                    "numberOfHandling", obj("processRatio", total == 0 ? "0" : String.format("%.1f", handled * 100.0 / total),
                            "alarmProcess", List.of("" + total, "" + handled, "" + (total - handled))),
                    "l2dCompare", obj("alarm", List.of("" + count(state, codes, -100, today, "1"), "" + count(state, codes, -100, today.minusDays(1), "1")),
                            "warn", List.of("" + count(state, codes, -200, today, "1"), "" + count(state, codes, -200, today.minusDays(1), "1"))),
                    "ratioOfIndustry", industries));
        });
        // Alarms and pre-alarms per day (yyyy-MM-dd) over the last 15 days, newest first.
        server.register("/project/main/v3/queryAlarmStatisticsTrend.as", r -> {
            List<String> codes = codes(state, r);
            List<String> days = new ArrayList<>(), alarm = new ArrayList<>(), warn = new ArrayList<>();
            for (int i = 0; i < 15; i++) {
                LocalDate day = LocalDate.now().minusDays(i);
                days.add(day.format(State.DAY));
                alarm.add("" + count(state, codes, -100, day, "1"));
                warn.add("" + count(state, codes, -200, day, "1"));
            }
            return Reply.ok(obj("xAxis", days, "alarm", alarm, "warn", warn));
        });
    }

    private static List<String> codes(State state, Request r) {
        return ProjectApi.projects(state, r).map(p -> str(p, "code")).collect(Collectors.toList());
    }

    private static Stream<JsonObject> alarms(State state, List<String> codes) {
        return state.all("alarms").filter(a -> codes.contains(str(state.box(str(a, "mac")), "projectCode")));
    }

    /** Alarms (-100) or pre-alarms (-200) of the projects in the period (State.inPeriod) around day. */
    private static long count(State state, List<String> codes, int classify, LocalDate day, String dateType) {
        return alarms(state, codes).filter(a -> state.classify(a) == classify && State.inPeriod(str(a, "time"), day, dateType)).count();
    }
}
