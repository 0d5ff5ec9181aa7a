// Stand-in for the app's backend, which commands other machines and is not rebuilt: alarms (the
// alarm history pages and handling alarms; the device resets that go with handling are ControlApi's
// and ParamApi's).
package com.manage.server;

import static com.manage.server.State.obj;
import static com.manage.server.State.str;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

final class AlarmApi {
    static void register(StandInServer server) {
        State state = server.getState();
        // startTime and endTime (yyyy-MM-dd, both days in), mac (part of it), projectCode,
        // typeNumbers and oqp1 (processStatus) filter; newest first, rows at a time after the
        // alarm lastId, with the lastId of the page in "lastId".
        server.register("/project/main/v3/queryAlarmListOfPage.as", r -> {
            List<JsonObject> rows = state.all("alarms").filter(a -> {
                String day = str(a, "time").substring(0, 10);
                return (!r.has("startTime") || day.compareTo(r.get("startTime")) >= 0) && (!r.has("endTime") || day.compareTo(r.get("endTime")) <= 0)
                        && r.like("mac", str(a, "mac")) && r.is("projectCode", str(state.box(str(a, "mac")), "projectCode"))
                        && state.typeMatches(r.get("typeNumbers"), a) && r.is("oqp1", str(a, "processStatus"));
            }).sorted(ProjectApi.NEWEST).collect(Collectors.toList());
            int from = 0;
            for (int i = 0; i < rows.size(); i++) {
                if (str(rows.get(i), "id").equals(r.get("lastId"))) {
                    from = i + 1;
                }
            }
            List<JsonObject> page = rows.subList(from, Math.min(rows.size(), from + r.num("rows", 20)));
            return Reply.json(obj("code", "0", "message", "", "lastId", page.isEmpty() ? r.get("lastId") : str(page.get(page.size() - 1), "id"),
                    "data", page.stream().map(a -> row(state, a)).collect(Collectors.toList())));
        });
        // ids: a comma list; each alarm becomes handled (processStatus 2) by the user, now.
        server.register("/project/main/v3/alarmHandling.as", r -> {
            List<JsonObject> alarms = r.list("ids").stream().map(id -> state.find("alarms", "id", id)).collect(Collectors.toList());
            if (alarms.isEmpty() || alarms.contains(null)) {
                return Reply.fail("告警不存在");
            }
            for (JsonObject a : alarms) {
                a.addProperty("processStatus", 2);
                a.addProperty("handleTime", State.now().format(State.TIME));
                a.addProperty("handler", str(r.user(), "userName"));
            }
            return Reply.ok();
        });
    }

    /** An alarm as the alarm pages read it (AlarmData.Bean, AlarmsToProject). */
    static JsonObject row(State state, JsonObject alarm) {
        JsonObject v = state.alarmView(alarm);
        v.add("alarmType", v.get("classify"));
        v.add("channel", v.get("channelTitle"));
        v.add("addr", v.get("chnlAddr"));
        v.add("name", v.get("macName"));
        v.add("boxName", v.get("macName"));
        return v;
    }
}
