// Stand-in for the app's backend, which commands other machines and is not rebuilt: a project's
// scenes (circuits of its boxes switched together, by hand or by the scene's timers) and the fast
// rate reporting the scene screen turns on for its boxes.
package com.manage.server;

import static com.manage.server.State.bool;
import static com.manage.server.State.obj;
import static com.manage.server.State.objects;
import static com.manage.server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

final class SceneApi {
    private interface Change {
        /** Changes the scene; null when done, else why not. */
        String apply(JsonObject scene) throws Exception;
    }

    static void register(StandInServer server) {
        State state = server.getState();
        // chnlOcStatus 1 while every circuit of the scene is on.
        server.register("/app/estate/query/project/scenes.as", r -> Reply.ok(state.all("scenes").filter(s -> str(s, "projectCode").equals(r.get("projectCode")))
                .map(s -> obj("sceneId", str(s, "id"), "sceneName", str(s, "sceneName"),
                        "chnlOcStatus", circuits(state, s).stream().allMatch(c -> bool(c, "oc")) ? 1 : 0)).collect(Collectors.toList())));
        server.register("/app/estate/add/project/scene.as", r -> {
            JsonObject scene = obj("id", state.nextId("scenes"), "projectCode", r.get("projectCode"), "sceneName", r.get("sceneName"),
                    "devices", new JsonArray(), "timers", new JsonArray());
            if (r.get("sceneName").isEmpty()) {
                return Reply.fail("场景名称不能为空");
            }
            state.list("scenes").add(scene);
            List<String> refused = new ArrayList<>();
            objects(JsonParser.parseString(r.get("devices")).getAsJsonArray()).forEach(d ->
                    d.getAsJsonArray("addrs").forEach(a -> refused.add(addAddr(state, scene, str(d, "mac"), a.getAsString()))));
            if (r.has("timers")) {
                objects(JsonParser.parseString(r.get("timers")).getAsJsonArray()).forEach(t -> refused.add(timer(state, scene, null, t)));
            }
            refused.removeIf(x -> x == null);
            if (!refused.isEmpty()) {
                state.list("scenes").remove(scene);
                return Reply.fail(refused.get(0));
            }
            return Reply.ok();
        });
        server.register("/app/estate/del/project/scene.as", r -> scene(state, r, s -> {
            state.list("scenes").remove(s);
            return null;
        }));
        server.register("/app/estate/mod/project/scene/name.as", r -> scene(state, r, s -> {
            if (r.get("sceneName").isEmpty()) {
                return "场景名称不能为空";
            }
            s.addProperty("sceneName", r.get("sceneName"));
            return null;
        }));
        server.register("/app/estate/get/project/scene/info.as", r -> {
            JsonObject s = find(state, r);
            return s == null ? Reply.fail("场景不存在") : Reply.ok(obj("sceneId", str(s, "id"), "sceneName", str(s, "sceneName"),
                    "devices", objects(s.getAsJsonArray("devices")).map(d -> device(state, d)).collect(Collectors.toList()), "timers", s.get("timers")));
        });
        // open closes (合闸) every circuit of the scene, close opens them; circuits that refuse are named.
        server.register("/app/estate/ctl/project/scene/oc.as", r -> scene(state, r, s -> {
            List<String> refused = new ArrayList<>();
            objects(s.getAsJsonArray("devices")).forEach(d -> d.getAsJsonArray("addrs").forEach(a -> {
                JsonObject box = state.box(str(d, "mac"));
                String refusal = state.switchCircuit(box, a.getAsString(), r.get("oc").equals("open"));
                if (refusal != null) {
                    refused.add(str(box, "name") + State.channelTitle(box, a.getAsString()) + refusal);
                }
            }));
            return refused.isEmpty() ? null : String.join("；", refused);
        }));
        server.register("/app/estate/add/project/scene/addr.as", r -> scene(state, r, s -> addAddr(state, s, r.get("mac"), r.get("addr"))));
        server.register("/app/estate/del/project/scene/addr.as", r -> scene(state, r, s -> {
            JsonObject d = State.find(s.getAsJsonArray("devices"), "mac", r.get("mac"));
            if (d == null || !d.getAsJsonArray("addrs").remove(new JsonPrimitive(Integer.parseInt(r.get("addr"))))) {
                return "场景中没有该回路";
            }
            if (d.getAsJsonArray("addrs").isEmpty()) {
                s.getAsJsonArray("devices").remove(d);
            }
            return null;
        }));
        server.register("/app/estate/add/project/scene/timer.as", r -> scene(state, r, s -> timer(state, s, null, form(r))));
        server.register("/app/estate/mod/project/scene/timer.as", r -> scene(state, r, s -> {
            JsonObject t = State.find(s.getAsJsonArray("timers"), "timeId", r.get("timeId"));
            return t == null ? "定时不存在" : timer(state, s, t, form(r));
        }));
        server.register("/app/estate/del/project/scene/timer.as", r -> scene(state, r, s ->
                s.getAsJsonArray("timers").remove(State.find(s.getAsJsonArray("timers"), "timeId", r.get("timeId"))) ? null : "定时不存在"));
        server.register("/project/main/ctl/boxes/rate.as", r -> {
            r.list("macs").stream().map(state::box).filter(b -> b != null).forEach(b -> b.addProperty("fastRate", r.get("enable").equals("true")));
            return Reply.ok();
        });
    }

    private static JsonObject find(State state, Request r) {
        return state.all("scenes").filter(s -> str(s, "id").equals(r.get("sceneId")) && str(s, "projectCode").equals(r.get("projectCode")))
                .findFirst().orElse(null);
    }

    private static Reply scene(State state, Request r, Change change) throws Exception {
        JsonObject scene = find(state, r);
        return Reply.command(scene == null ? "场景不存在" : change.apply(scene));
    }

    /** Adds a circuit of a box of the scene's project; null when done, else why not. */
    private static String addAddr(State state, JsonObject scene, String mac, String addr) {
        JsonObject box = state.box(mac);
        if (State.circuit(box, addr) == null || !str(box, "projectCode").equals(str(scene, "projectCode"))) {
            return "设备或回路不存在";
        }
        JsonObject d = State.find(scene.getAsJsonArray("devices"), "mac", mac);
        if (d == null) {
            d = obj("mac", str(box, "mac"), "addrs", new JsonArray());
            scene.getAsJsonArray("devices").add(d);
        }
        JsonPrimitive a = new JsonPrimitive(Integer.parseInt(addr));
        if (!d.getAsJsonArray("addrs").contains(a)) {
            d.getAsJsonArray("addrs").add(a);
        }
        return null;
    }

    private static JsonObject form(Request r) {
        return obj("status", r.get("status"), "time", r.get("time"), "weekday", r.get("weekday"));
    }

    /** Sets a timer's status, time and weekday from values; a new timer (null) gets the next timeId. */
    private static String timer(State state, JsonObject scene, JsonObject timer, JsonObject values) {
        if (str(values, "time").isEmpty() || str(values, "status").isEmpty()) {
            return "定时时间和动作不能为空";
        }
        if (timer == null) {
            timer = obj("timeId", "" + (state.all("scenes").flatMap(s -> objects(s.getAsJsonArray("timers")))
                    .mapToLong(t -> Long.parseLong(str(t, "timeId"))).max().orElse(0) + 1));
            scene.getAsJsonArray("timers").add(timer);
        }
        timer.addProperty("status", str(values, "status"));
        // HH:mm or yyyy-MM-dd HH:mm is kept with seconds.
        timer.addProperty("time", str(values, "time").replaceAll("^([\\d-]* ?\\d\\d:\\d\\d)$", "$1:00"));
        timer.addProperty("weekday", str(values, "weekday"));
        return null;
    }

    private static List<JsonObject> circuits(State state, JsonObject scene) {
        return objects(scene.getAsJsonArray("devices")).flatMap(d -> {
            JsonObject box = state.box(str(d, "mac"));
            List<JsonObject> list = new ArrayList<>();
            d.getAsJsonArray("addrs").forEach(a -> list.add(State.circuit(box, a.getAsString())));
            return list.stream();
        }).collect(Collectors.toList());
    }

    /** A scene device as the scene detail reads it: its room and resident, and its circuits' live state. */
    private static JsonObject device(State state, JsonObject d) {
        JsonObject box = state.box(str(d, "mac"));
        JsonObject room = objects(state.project(str(box, "projectCode")).getAsJsonArray("buildings")).filter(b -> str(b, "build").equals(str(box, "build")))
                .flatMap(b -> objects(b.getAsJsonArray("units"))).filter(u -> str(u, "unit").equals(str(box, "unit")))
                .flatMap(u -> objects(u.getAsJsonArray("rooms"))).filter(x -> str(x, "room").equals(str(box, "room"))).findFirst().orElse(null);
        List<JsonObject> addrs = new ArrayList<>();
        d.getAsJsonArray("addrs").forEach(a -> {
            JsonObject c = State.circuit(box, a.getAsString());
            addrs.add(obj("addr", a.getAsInt(), "title", str(c, "title"), "enableNetCtrl", bool(c, "enableNetCtrl"), "oc", bool(c, "oc")));
        });
        return obj("build", str(box, "build"), "unit", str(box, "unit"), "room", str(box, "room"), "name", str(room, "name"),
                "phone", str(room, "phone"), "mac", str(box, "mac"), "addrs", addrs);
    }
}
