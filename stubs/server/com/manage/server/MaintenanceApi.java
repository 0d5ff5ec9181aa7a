// Stand-in for the app's backend, which commands other machines and is not rebuilt: maintenance
// records (list "maintenance"; a record written for an alarm handles that alarm), their before and
// after photos (list "maintenanceImages", bytes in Base64, served back under /maintenance/img/),
// and setting up a box by its code in a project.
package com.manage.server;

import static com.manage.server.State.obj;
import static com.manage.server.State.objects;
import static com.manage.server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Comparator;
import java.util.stream.Collectors;

final class MaintenanceApi {
    static void register(StandInServer server) {
        State state = server.getState();
        // dateType 1 the day of date, 2 its month; newest first (then the last written).
        server.register("/maintenance/listMaintenance.as", r -> Reply.page(state.all("maintenance")
                .filter(m -> r.is("projectCode", str(m, "projectCode")) && r.like("mac", str(m, "mac"))
                        && State.inPeriod(str(m, "maintenanceTime"), State.date(r.get("date")), r.get("dateType")))
                .sorted(Comparator.comparing((JsonObject m) -> str(m, "maintenanceTime")).thenComparing(m -> m.get("id").getAsLong()).reversed())
                .map(m -> {
                    JsonObject row = view(state, m);
                    row.addProperty("addres", State.address(state.box(str(m, "mac"))));
                    return row;
                }).collect(Collectors.toList()), r));
        // By id, else the record of alarmId; an alarm without one gives what a new record starts from.
        server.register("/maintenance/findMaintenance.as", r -> {
            JsonObject m = record(state, r);
            JsonObject alarm = state.find("alarms", "id", r.get("alarmId"));
            if (m == null && r.has("alarmId") && alarm != null) {
                JsonObject box = state.box(str(alarm, "mac"));
                return Reply.ok(obj("projectCode", str(box, "projectCode"), "projectName", state.projectName(box), "mac", str(box, "mac"),
                        "malfunctionContent", str(state.alarmType(str(alarm, "typeNumber")), "info")));
            }
            return Reply.ok(m == null ? null : view(state, m));
        });
        server.register("/maintenance/updateMaintenance.as", r -> {
            JsonObject m = record(state, r);
            JsonObject box = state.box(r.get("mac"));
            if (r.has("id") && m == null) {
                return Reply.fail("工单不存在");
            } else if (state.project(r.get("projectCode")) == null) {
                return Reply.fail("项目不存在");
            } else if (box == null) {
                return Reply.fail("设备不存在");
            } else if (!str(box, "projectCode").equals(r.get("projectCode"))) {
                return Reply.fail("设备不属于该项目");
            }
            String now = State.now().format(State.TIME);
            if (m == null) {
                m = obj("id", state.nextId("maintenance"), "alarmId", r.get("alarmId"), "createTime", now);
                state.list("maintenance").add(m);
            }
            for (String key : new String[]{"projectCode", "mac", "maintenanceTime", "maintenanceContent", "malfunctionContent", "handledResult", "suggest", "imgUrls"}) {
                m.addProperty(key, r.get(key));
            }
            m.addProperty("handlerId", str(r.user(), "userName"));
            m.addProperty("handlerName", str(r.user(), "realName"));
            m.addProperty("telephone", str(r.user(), "mobile"));
            m.addProperty("updateTime", now);
            JsonObject alarm = state.find("alarms", "id", str(m, "alarmId"));
            if (alarm != null && State.integer(alarm, "processStatus") != 2) {
                alarm.addProperty("processStatus", 2);
                alarm.addProperty("handleTime", now);
                alarm.addProperty("handler", str(r.user(), "userName"));
            }
            return Reply.ok();
        });
        server.register("/maintenance/imgUrl/before/upload.as", r -> upload(state, r, "before"));
        server.register("/maintenance/imgUrl/after/upload.as", r -> upload(state, r, "after"));
        server.register("/maintenance/img/", r -> {
            JsonObject image = state.find("maintenanceImages", "path", r.path);
            return image == null ? Reply.notFound(r.path) : Reply.bytes(str(image, "contentType"), Base64.getDecoder().decode(str(image, "bytes")));
        });

        server.register("/box/findBoxByMac.as", r -> {
            JsonObject box = state.box(r.get("mac"));
            if (box == null) {
                return Reply.ok();
            }
            JsonObject room = room(state, box, false);
            return Reply.ok(obj("mac", str(box, "mac"), "name", str(box, "name"), "equipmentType", str(box, "equipmentType"),
                    "build", str(box, "build"), "unit", str(box, "unit"), "room", str(box, "room"), "projectCode", str(box, "projectCode"),
                    "linkman", str(room, "name"), "linkmanTel", str(room, "phone")));
        });
        // Adds the box to the project, or moves and renames it there; the contact goes to its room.
        server.register("/box/appAddOrUpdateBox.as", r -> {
            if (state.project(r.get("projectCode")) == null) {
                return Reply.fail("项目不存在");
            }
            JsonObject box = state.box(r.get("mac"));
            if (box == null) {
                box = obj("mac", r.get("mac"), "model", "", "version", "", "online", 0, "createTime", State.now().format(State.TIME));
                state.list("boxes").add(box);
            }
            for (String key : new String[]{"projectCode", "name", "build", "unit", "room"}) {
                box.addProperty(key, r.get(key));
            }
            box.addProperty("equipmentType", r.num("equipmentType", 1));
            JsonObject room = room(state, box, true);
            room.addProperty("name", r.get("linkman"));
            room.addProperty("phone", r.get("linkmanTel"));
            return Reply.ok();
        });
    }

    /** The record the id names, else the one written for alarmId, or null. */
    private static JsonObject record(State state, Request r) {
        return r.has("id") ? state.find("maintenance", "id", r.get("id"))
                : r.has("alarmId") ? state.find("maintenance", "alarmId", r.get("alarmId")) : null;
    }

    /** A record as the app reads it (FindMaintenance, MaintainData.Bean). */
    private static JsonObject view(State state, JsonObject m) {
        JsonObject v = m.deepCopy();
        v.addProperty("projectName", str(state.project(str(m, "projectCode")), "name"));
        return v;
    }

    /** Keeps the picture of the multipart part "file"; data is the path it is read back from. */
    private static Reply upload(State state, Request r, String kind) {
        Request.FilePart file = r.files.get("file");
        if (file == null || file.bytes.length == 0) {
            return Reply.fail("请选择图片");
        }
        String path = "/maintenance/img/" + kind + "/" + (state.list("maintenanceImages").size() + 1) + ".jpg";
        state.list("maintenanceImages").add(obj("path", path, "contentType", file.contentType, "bytes", Base64.getEncoder().encodeToString(file.bytes)));
        return Reply.ok(path);
    }

    /** The room of the project's building tree where the box is, or null; with create, made where missing. */
    static JsonObject room(State state, JsonObject box, boolean create) {
        JsonObject project = state.project(str(box, "projectCode"));
        JsonArray builds = project == null ? new JsonArray() : project.getAsJsonArray("buildings");
        JsonObject build = child(builds, "build", str(box, "build"), "units", create);
        JsonObject unit = build == null ? null : child(build.getAsJsonArray("units"), "unit", str(box, "unit"), "rooms", create);
        return unit == null ? null : child(unit.getAsJsonArray("rooms"), "room", str(box, "room"), null, create);
    }

    private static JsonObject child(JsonArray array, String key, String value, String children, boolean create) {
        JsonObject o = objects(array).filter(x -> str(x, key).equals(value)).findFirst().orElse(null);
        if (o == null && create) {
            o = obj(key, value);
            if (children != null) {
                o.add(children, new JsonArray());
            }
            array.add(o);
        }
        return o;
    }
}
