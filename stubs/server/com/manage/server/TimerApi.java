// Stand-in for the app's backend, which commands other machines and is not rebuilt: the timers
// kept in the breaker boxes (built-in type 1, sunrise 2, sunset 3), a box's coordinates, and the
// bindings that push a scene's schedule into its boxes' timers.
package com.manage.server;

import static com.manage.server.State.integer;
import static com.manage.server.State.obj;
import static com.manage.server.State.objects;
import static com.manage.server.State.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

final class TimerApi {
    static void register(StandInServer server) {
        State state = server.getState();
        // Without type the list holds the built-in timers (type 1); the sunrise/sunset screen asks for "2,3".
        server.register("/timing/list.as", r -> Reply.page(state.all("timings")
                .filter(t -> r.is("projectCode", str(state.box(str(t, "mac")), "projectCode")) && r.like("mac", str(t, "mac"))
                        && (r.has("type") ? r.in("type", str(t, "type")) : integer(t, "type") == 1))
                .map(t -> view(state, t)).collect(Collectors.toList()), r));
        // autoid 0 (or none) adds a timer to the box, else changes the box's timer of that number.
        server.register("/timing/modifyTiming.as", r -> {
            JsonObject box = state.box(r.get("mac"));
            JsonObject timing = find(state, r.get("mac"), r.get("autoid"));
            String refusal = refusal(box, r.list("channel"));
            if (refusal == null && r.num("autoid", 0) != 0 && timing == null) {
                refusal = "定时不存在";
            }
            if (refusal != null) {
                return Reply.fail(refusal);
            }
            save(state, timing, box, r.get("channel"), r.get("time"), r.get("weekday"), r.get("status"), r.num("type", 1));
            return Reply.ok();
        });
        // mac_autoids "MAC_autoId,...": each box deletes its own timer; a box that cannot answers in data.
        server.register("/timing/delTiming.as", r -> {
            List<JsonObject> failed = new ArrayList<>();
            for (String item : r.list("mac_autoids")) {
                String mac = item.substring(0, item.lastIndexOf('_'));
                JsonObject timing = find(state, mac, item.substring(item.lastIndexOf('_') + 1));
                String refusal = timing == null ? "定时不存在" : refusal(state.box(mac), List.of());
                if (refusal == null) {
                    state.list("timings").remove(timing);
                } else {
                    failed.add(obj("mac", mac, "errorMsg", refusal));
                }
            }
            return failed.isEmpty() ? Reply.ok() : Reply.json(obj("code", "1", "message", "部分定时删除失败", "data", failed));
        });

        // A box has no coordinates until it reports them (refresh) or they are set by hand.
        server.register("/timing/longitudeAndLatitude/get.as", r -> {
            JsonObject box = state.box(r.get("mac"));
            return box == null ? Reply.fail("设备不存在") : Reply.ok(box.get("coords"));
        });
        // The box reports where it stands: its project's site.
        server.register("/timing/longitudeAndLatitude/refresh.as", r -> {
            JsonObject box = state.box(r.get("mac"));
            String refusal = refusal(box, List.of());
            if (refusal != null) {
                return Reply.fail(refusal);
            }
            JsonObject project = state.project(str(box, "projectCode"));
            box.add("coords", obj("latitude", str(project, "latitude"), "longitude", str(project, "longitude")));
            return Reply.ok(box.get("coords"));
        });
        server.register("/timing/longitudeAndLatitude/set.as", r -> {
            JsonObject box = state.box(r.get("mac"));
            if (box == null) {
                return Reply.fail("设备不存在");
            }
            double latitude = Double.parseDouble(r.get("latitude"));
            double longitude = Double.parseDouble(r.get("longitude"));
            if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
                return Reply.fail("经纬度超出范围");
            }
            box.add("coords", obj("latitude", r.get("latitude"), "longitude", r.get("longitude")));
            return Reply.ok();
        });

        // One binding per box and timer of the scene; those whose box or timer left the scene wait for deletion.
        server.register("/timing/syncSceneToBuiltInTiming.as", r -> {
            JsonObject scene = state.find("scenes", "id", r.get("sceneId"));
            if (scene == null) {
                return Reply.fail("场景不存在");
            }
            List<JsonObject> current = new ArrayList<>();
            objects(scene.getAsJsonArray("devices")).forEach(d -> objects(scene.getAsJsonArray("timers")).forEach(t -> {
                JsonObject b = state.all("sceneTimings").filter(x -> str(x, "sceneId").equals(str(scene, "id"))
                        && str(x, "mac").equals(str(d, "mac")) && str(x, "timeId").equals(str(t, "timeId"))).findFirst().orElse(null);
                if (b == null) {
                    b = obj("id", state.nextId("sceneTimings"), "sceneId", str(scene, "id"), "mac", str(d, "mac"), "timeId", str(t, "timeId"),
                            "pushStatus", 0, "pushTime", "", "timerAutoid", "0");
                    state.list("sceneTimings").add(b);
                }
                b.addProperty("addrs", join(d));
                b.addProperty("time", str(t, "time"));
                b.addProperty("weekday", str(t, "weekday"));
                b.addProperty("status", str(t, "status").equals("true") ? 1 : 0);
                b.addProperty("deleteReady", 0);
                current.add(b);
            }));
            state.all("sceneTimings").filter(b -> str(b, "sceneId").equals(str(scene, "id")) && !current.contains(b))
                    .forEach(b -> b.addProperty("deleteReady", 1));
            return Reply.ok();
        });
        server.register("/timing/querySyncSceneToBuiltInTimingList.as", r -> Reply.page(state.all("sceneTimings")
                .filter(b -> r.is("params[sceneId]", str(b, "sceneId")) && r.like("params[mac]", str(b, "mac")))
                .map(b -> {
                    JsonObject v = b.deepCopy();
                    JsonObject timing = find(state, str(b, "mac"), str(b, "timerAutoid"));
                    boolean same = timing != null && str(timing, "channelAddrs").equals(str(b, "addrs")) && str(timing, "time").equals(str(b, "time"))
                            && str(timing, "weekday").equals(str(b, "weekday")) && str(timing, "status").equals(status(b));
                    v.addProperty("timerDiffStatus", same ? 0 : 1);
                    v.add("others", obj("titles", titles(state.box(str(b, "mac")), str(b, "addrs"))));
                    return v;
                }).collect(Collectors.toList()), r));
        // Writes each chosen binding into its box's timers (or deletes the timer of one waiting for deletion).
        server.register("/timing/issueSyncSceneToBuiltInTimingCmd.as", r -> {
            List<JsonObject> failed = new ArrayList<>();
            for (String id : r.list("ids")) {
                JsonObject b = state.find("sceneTimings", "id", id);
                JsonObject box = state.box(str(b, "mac"));
                String refusal = b == null ? "绑定不存在" : refusal(box, Arrays.asList(str(b, "addrs").split(",")));
                if (refusal != null) {
                    failed.add(obj("mac", str(b, "mac"), "errorMsg", refusal));
                    continue;
                }
                JsonObject timing = find(state, str(b, "mac"), str(b, "timerAutoid"));
                if (integer(b, "deleteReady") == 1) {
                    state.list("timings").remove(timing);
                    state.list("sceneTimings").remove(b);
                } else {
                    timing = save(state, timing, box, str(b, "addrs"), str(b, "time"), str(b, "weekday"), status(b), 1);
                    b.addProperty("timerAutoid", str(timing, "autoId"));
                    b.addProperty("pushStatus", 1);
                    b.addProperty("pushTime", State.now().format(State.TIME));
                }
            }
            return failed.isEmpty() ? Reply.ok() : Reply.json(obj("code", "1", "message", "部分设备下发失败", "data", failed));
        });
    }

    /** Why the box cannot take a timer on these circuits, or null. */
    private static String refusal(JsonObject box, List<String> addrs) {
        if (box == null) {
            return "设备不存在";
        } else if (addrs.stream().anyMatch(a -> State.circuit(box, a) == null)) {
            return "回路不存在";
        }
        return integer(box, "online") == 1 ? null : "设备不在线";
    }

    /** A box's timer by its number (autoId), or null. */
    private static JsonObject find(State state, String mac, String autoId) {
        return state.all("timings").filter(t -> str(t, "mac").equalsIgnoreCase(mac) && str(t, "autoId").equals(autoId)).findFirst().orElse(null);
    }

    /** Changes the timer, or adds one under the box's next number when timing is null. */
    private static JsonObject save(State state, JsonObject timing, JsonObject box, String addrs, String time, String weekday, String status, int type) {
        if (timing == null) {
            timing = obj("id", state.nextId("timings"), "mac", str(box, "mac"),
                    "autoId", state.all("timings").filter(t -> str(t, "mac").equals(str(box, "mac"))).mapToLong(t -> t.get("autoId").getAsLong()).max().orElse(0) + 1);
            state.list("timings").add(timing);
        }
        timing.addProperty("channelAddrs", addrs);
        timing.addProperty("time", time);
        timing.addProperty("weekday", weekday);
        timing.addProperty("status", status);
        timing.addProperty("type", type);
        return timing;
    }

    private static String status(JsonObject binding) {
        return "" + (integer(binding, "status") == 1);
    }

    /** A scene device's addrs as "1,2". */
    private static String join(JsonObject device) {
        List<String> addrs = new ArrayList<>();
        device.getAsJsonArray("addrs").forEach(a -> addrs.add(a.getAsString()));
        return String.join(",", addrs);
    }

    /** The titles of the box's circuits named in addrs, "照明,空调插座". */
    static String titles(JsonObject box, String addrs) {
        return Arrays.stream(addrs.split(",")).map(a -> str(State.circuit(box, a), "title")).filter(t -> !t.isEmpty()).collect(Collectors.joining(","));
    }

    /** A timer as TimingList reads it. */
    private static JsonObject view(State state, JsonObject timing) {
        JsonObject box = state.box(str(timing, "mac"));
        JsonObject v = timing.deepCopy();
        v.add("others", obj("titles", titles(box, str(timing, "channelAddrs")), "address", State.address(box), "name", str(box, "name")));
        return v;
    }
}
