// Stand-in for the app's backend, which commands other machines and is not rebuilt: a project's
// linkage rules (智慧节电: when the conditions on some boxes hold within the time window, switch
// circuits of others and/or raise an alarm), and the alarm types a rule can raise.
package com.manage.server;

import static com.manage.server.State.integer;
import static com.manage.server.State.obj;
import static com.manage.server.State.objects;
import static com.manage.server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.stream.Collectors;

final class LinkageApi {
    static void register(StandInServer server) {
        State state = server.getState();
        server.register("/project/main/v3/queryAlarmForConfig.as", r -> Reply.ok(obj("alarms", alarmTypes(state, -100), "warns", alarmTypes(state, -200))));
        server.register("/cbScene/list.as", r -> Reply.ok(state.all("cbScenes").filter(s -> str(s, "projectCode").equals(r.get("projectCode")))
                .map(s -> obj("id", str(s, "id"), "name", str(s, "name"), "status", integer(s, "status"))).collect(Collectors.toList())));
        // lock stops a rule (status 0), unlock runs it again (1).
        server.register("/cbScene/lock.as", r -> {
            JsonObject s = find(state, r.get("sceneId"), r.get("projectCode"));
            if (s == null) {
                return Reply.fail("联动不存在");
            }
            s.addProperty("status", r.get("oper").equals("lock") ? 0 : 1);
            s.addProperty("updateTime", State.now().format(State.TIME));
            return Reply.json(obj("code", "0", "message", r.get("oper").equals("lock") ? "联动已停用" : "联动已启用"));
        });
        server.register("/cbScene/del.as", r -> {
            JsonObject s = find(state, r.get("sceneId"), r.get("projectCode"));
            if (s == null) {
                return Reply.fail("联动不存在");
            }
            state.list("cbScenes").remove(s);
            return Reply.json(obj("code", "0", "message", "删除成功"));
        });
        // others goes out as JSON text, as the detail parser reads it.
        server.register("/cbScene/detail.as", r -> {
            JsonObject s = state.find("cbScenes", "id", r.get("sceneId"));
            if (s == null) {
                return Reply.fail("联动不存在");
            }
            JsonObject scene = obj("id", s.get("id"), "staffId", s.get("staffId"), "status", integer(s, "status"), "exeFrequency", 0, "name", str(s, "name"),
                    "timeRanges", str(s, "timeRanges"), "remark", "", "resCode", str(s, "projectCode"), "weekday", "",
                    "createTime", str(s, "createTime"), "updateTime", str(s, "updateTime"));
            return Reply.ok(obj("scene", scene, "conditions", parts(state, s, "conditions"), "actions", parts(state, s, "actions")));
        });
        // A rule needs a name, a time window "yyyy-MM-dd HH:mm~yyyy-MM-dd HH:mm" whose start is before
        // its end, and conditions and actions on boxes of the project; with an id it replaces that rule.
        server.register("/cbScene/save.as", r -> {
            String[] range = r.get("timeRanges").split("~");
            JsonArray conditions = JsonParser.parseString(r.get("conditions")).getAsJsonArray();
            JsonArray actions = JsonParser.parseString(r.get("actions")).getAsJsonArray();
            String refusal = r.get("name").isEmpty() ? "联动名称不能为空"
                    : range.length != 2 || range[0].trim().compareTo(range[1].trim()) >= 0 ? "生效时间有误"
                    : conditions.isEmpty() || actions.isEmpty() ? "联动条件和动作不能为空"
                    : objects(conditions).anyMatch(c -> !str(state.box(str(c, "mac")), "projectCode").equals(r.get("extValue")))
                    || objects(actions).anyMatch(a -> !str(state.box(str(a, "mac")), "projectCode").equals(r.get("extValue"))) ? "设备不存在" : null;
            JsonObject s = r.has("id") ? state.find("cbScenes", "id", r.get("id")) : obj("id", state.nextId("cbScenes"), "projectCode", r.get("extValue"),
                    "staffId", 1, "createTime", State.now().format(State.TIME));
            if (refusal == null && s == null) {
                refusal = "联动不存在";
            }
            if (refusal != null) {
                return Reply.fail(refusal);
            }
            if (!r.has("id")) {
                state.list("cbScenes").add(s);
            }
            s.addProperty("name", r.get("name"));
            s.addProperty("status", r.num("status", 1));
            s.addProperty("timeRanges", r.get("timeRanges"));
            s.addProperty("updateTime", State.now().format(State.TIME));
            s.add("conditions", conditions);
            s.add("actions", actions);
            return Reply.json(obj("code", "0", "message", "保存成功"));
        });
    }

    private static JsonObject find(State state, String id, String projectCode) {
        JsonObject s = state.find("cbScenes", "id", id);
        return s != null && str(s, "projectCode").equals(projectCode) ? s : null;
    }

    private static List<JsonObject> alarmTypes(State state, int classify) {
        return state.all("alarmTypes").filter(t -> integer(t, "classify") == classify)
                .map(t -> obj("info", str(t, "info"), "typeNumber", str(t, "typeNumber"))).collect(Collectors.toList());
    }

    /** The rule's conditions or actions as sent, numbered, with their box and circuits named in others. */
    private static List<JsonObject> parts(State state, JsonObject scene, String key) {
        List<JsonObject> list = objects(scene.getAsJsonArray(key)).map(JsonObject::deepCopy).collect(Collectors.toList());
        for (int i = 0; i < list.size(); i++) {
            JsonObject p = list.get(i);
            JsonObject box = state.box(str(p, "mac"));
            JsonObject others = obj("mac", str(box, "mac"), "macName", str(box, "name"), "title", TimerApi.titles(box, str(p, "addrs")));
            if (key.equals("conditions")) {
                others.addProperty("equipmentType", str(box, "equipmentType"));
            }
            p.addProperty("id", i + 1);
            p.add("sceneId", scene.get("id"));
            p.addProperty("status", 1);
            p.addProperty("createTime", str(scene, "updateTime"));
            p.addProperty("updateTime", str(scene, "updateTime"));
            p.addProperty("others", others.toString());
            p.remove("macName");
            p.remove("title");
        }
        return list;
    }
}
