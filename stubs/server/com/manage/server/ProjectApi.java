// Stand-in for the app's backend, which commands other machines and is not rebuilt: projects and
// the map (project lists, map points, industries and their icons, realtime alarms, a project's last
// alarm, the building tree, switchover).
package com.manage.server;

import static com.manage.server.State.integer;
import static com.manage.server.State.obj;
import static com.manage.server.State.objects;
import static com.manage.server.State.str;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

final class ProjectApi {
    /** Newest alarm first (time, then id). */
    static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject a) -> str(a, "time"))
            .thenComparing(a -> a.get("id").getAsLong()).reversed();

    static void register(StandInServer server) {
        State state = server.getState();
        server.register("/project/main/v3/queryProjectDetails.as", r -> Reply.page(projects(state, r)
                .filter(p -> r.like("projectName", str(p, "name")) && r.like("codeOrName", str(p, "code"), str(p, "name")))
                .map(p -> view(state, p)).collect(Collectors.toList()), r));
        // Map points; with statsAlarm 1 each carries its count of untreated alarms.
        server.register("/project/main/loadAllHoldingProject.as", r -> Reply.ok(projects(state, r).map(p -> obj(
                "projectCode", str(p, "code"), "projectName", str(p, "name"), "latitude", p.get("latitude"), "longitude", p.get("longitude"),
                "industryCode", str(p, "industryCode"),
                "number", r.get("statsAlarm").equals("1") ? state.alarmsOf(str(p, "code")).filter(a -> integer(a, "processStatus") == 0).count() : 0))
                .collect(Collectors.toList())));
        server.register("/project/main/v3/loadMetadata.as", r -> Reply.ok(state.list("industries")));
        server.registerOpen("/static/industry/", r -> {
            JsonObject industry = state.find("industries", "icon", r.path.substring(1));
            return industry == null ? Reply.notFound(r.path) : Reply.bytes("image/png", icon(str(industry, "code")));
        });
        server.register("/project/main/v3/queryRealtimeAlarm.as", r -> realtimeAlarms(state, r));
        server.register("/project/main/v3/queryLastAlarmByProjectCode.as", r -> {
            JsonObject alarm = state.alarmsOf(r.get("projectCode")).min(NEWEST).orElse(null);
            if (alarm == null) {
                return Reply.ok();
            }
            JsonObject v = state.alarmView(alarm);
            JsonObject others = obj("address", str(v, "address"), "linkman", str(v, "linkman"), "linkmanTel", str(v, "linkmanTel"));
            return Reply.ok(obj("mac", str(v, "mac"), "projectName", str(v, "projectName"), "node", str(v, "channelTitle"),
                    "info", str(v, "info"), "others", others.toString()));
        });
        server.register("/app/estate/query/project/boxes.as", r -> {
            JsonObject project = state.project(r.get("projectCode"));
            return project == null ? Reply.fail("项目不存在") : Reply.ok(buildings(state, project));
        });
        // Opening a project switches the session to it.
        server.register("/project/main/switchover.as", r -> {
            if (state.project(r.get("projectCode")) == null) {
                return Reply.fail("项目不存在");
            }
            r.session.projectCode = r.get("projectCode");
            return Reply.ok(obj("projectCode", r.session.projectCode));
        });
    }

    /** Projects that pass the projectCode and region (provinceId, cityId, countyId) filters. */
    static Stream<JsonObject> projects(State state, Request r) {
        return state.all("projects").filter(p -> r.is("projectCode", str(p, "code")) && r.is("provinceId", str(p, "provinceId"))
                && r.is("cityId", str(p, "cityId")) && r.is("countyId", str(p, "countyId")));
    }

    private static String rate(long part, long whole) {
        return (whole == 0 ? 0 : Math.round(part * 100.0 / whole)) + "%";
    }

    /** A project as ProjectListData / ProjectTotalData read it; the counters in others count this month's alarms. */
    static JsonObject view(State state, JsonObject project) {
        String code = str(project, "code");
        List<JsonObject> boxes = state.boxesOf(code).collect(Collectors.toList());
        long online = boxes.stream().filter(b -> integer(b, "online") == 1).count();
        List<JsonObject> month = state.alarmsOf(code)
                .filter(a -> state.classify(a) == -100 && State.inPeriod(str(a, "time"), LocalDate.now(), "2")).collect(Collectors.toList());
        long today = month.stream().filter(a -> State.inPeriod(str(a, "time"), LocalDate.now(), "1")).count();
        long handled = month.stream().filter(a -> integer(a, "processStatus") == 2).count();
        JsonObject view = project.deepCopy();
        view.remove("buildings");
        view.add("others", obj("address", str(project, "address"), "totalBoxNum", "" + boxes.size(), "totalBoxOnlineNum", "" + online,
                "boxOnlineRate", rate(online, boxes.size()), "totalAlarmNum", "" + month.size(), "todayTotalAlarmNum", "" + today,
                "alarmProcessedNum", "" + handled, "alarmUnprocessedNum", "" + (month.size() - handled),
                "alarmProcessedRate", rate(handled, month.size()),
                "maintainNum", "" + state.all("maintenance").filter(m -> str(m, "projectCode").equals(code)).count()));
        return view;
    }

    /**
     * The alarm feed, newest first, 20 at a time after the cursor lastTime/lastId: without stage
     * only the untreated alarms (what RealTimeAlarm and the map watch), with stage (the alarm tab)
     * all; processStatus, typeNumbers and projectCode filter.
     */
    private static Reply realtimeAlarms(State state, Request r) {
        List<JsonObject> page = state.all("alarms")
                .filter(a -> (r.has("stage") || integer(a, "processStatus") == 0) && r.is("processStatus", str(a, "processStatus"))
                        && state.typeMatches(r.get("typeNumbers"), a) && r.is("projectCode", str(state.box(str(a, "mac")), "projectCode"))
                        && (!r.has("lastTime") || NEWEST.compare(a, obj("time", r.get("lastTime"), "id", r.num("lastId", 0))) > 0))
                .sorted(NEWEST).limit(20).map(state::alarmView).collect(Collectors.toList());
        JsonObject last = page.isEmpty() ? obj("time", r.get("lastTime"), "id", r.get("lastId")) : page.get(page.size() - 1);
        return Reply.ok(obj("lastTime", str(last, "time"), "lastId", str(last, "id"), "datalist", page));
    }

    /** build → unit → room, one room entry per box in it (mac "" for a room without one). */
    private static List<JsonObject> buildings(State state, JsonObject project) {
        List<JsonObject> builds = new ArrayList<>();
        objects(project.getAsJsonArray("buildings")).forEach(b -> {
            List<JsonObject> units = new ArrayList<>();
            objects(b.getAsJsonArray("units")).forEach(u -> {
                List<JsonObject> rooms = new ArrayList<>();
                objects(u.getAsJsonArray("rooms")).forEach(room -> {
                    String address = str(b, "build") + str(u, "unit") + str(room, "room");
                    List<String> macs = state.boxesOf(str(project, "code")).filter(x -> State.address(x).equals(address))
                            .map(x -> str(x, "mac")).collect(Collectors.toList());
                    for (String mac : macs.isEmpty() ? List.of("") : macs) {
                        rooms.add(obj("build", str(b, "build"), "unit", str(u, "unit"), "room", str(room, "room"), "roomSno", "" + (rooms.size() + 1),
                                "mac", mac, "name", str(room, "name"), "phone", str(room, "phone")));
                    }
                });
                units.add(obj("build", str(b, "build"), "unit", str(u, "unit"), "unitSno", "" + (units.size() + 1), "rooms", rooms));
            });
            builds.add(obj("build", str(b, "build"), "buildSno", "" + (builds.size() + 1), "units", units));
        });
        return builds;
    }

    /** An industry's map icon: a disc in a colour of its own. */
    private static byte[] icon(String code) throws Exception {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((code.hashCode() & 0xff) / 255f, 0.7f, 0.9f));
        g.fillOval(4, 4, 40, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
