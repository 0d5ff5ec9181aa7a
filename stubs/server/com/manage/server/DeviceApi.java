// Stand-in for the app's backend, which commands other machines and is not rebuilt: devices and
// live readings (device lists, circuit lists, batch switching, box details, the circuits RealTime
// polls, each sensor type's readings, the valve command).
package com.manage.server;

import static com.manage.server.State.bool;
import static com.manage.server.State.integer;
import static com.manage.server.State.num;
import static com.manage.server.State.obj;
import static com.manage.server.State.objects;
import static com.manage.server.State.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class DeviceApi {
    private static final String[] PHASES = {"a", "b", "c"};

    static void register(StandInServer server) {
        State state = server.getState();
        server.register("/project/main/v3/queryProjectMacDetails.as", r -> Reply.page(state.all("boxes")
                .filter(b -> r.is("projectCode", str(b, "projectCode")) && r.is("onlineStats", str(b, "online")) && r.like("mac", str(b, "mac"))
                        && r.like("macName", str(b, "name")) && r.in("equipmentTypes", str(b, "equipmentType")) && r.like("address", State.address(b)))
                .map(b -> view(state, b)).collect(Collectors.toList()), r));
        server.register("/project/main/query/boxes.as", r -> Reply.page(state.all("boxes")
                .filter(b -> r.is("projectCode", str(b, "projectCode")) && r.is("build", str(b, "build")) && r.is("unit", str(b, "unit"))
                        && r.is("status", str(b, "online")) && r.like("key", str(b, "mac"), str(b, "name")) && r.in("equipmentTypes", str(b, "equipmentType"))
                        && (!r.has("attrFlag") || b.has("attrs") && b.getAsJsonArray("attrs").contains(new JsonPrimitive(r.get("attrFlag")))))
                .map(b -> view(state, b)).collect(Collectors.toList()), r));
        // One row per circuit: onlineStats filters the box, onOrOff the circuit's state.
        server.register("/project/main/v2/queryProjectMacAddrDetails.as", r -> {
            List<JsonObject> rows = new ArrayList<>();
            state.all("boxes").filter(b -> r.like("mac", str(b, "mac")) && r.is("onlineStats", str(b, "online"))).forEach(b ->
                    objects(b.getAsJsonArray("circuits")).filter(c -> r.is("onOrOff", str(c, "oc"))).forEach(c -> {
                        JsonObject project = state.project(str(b, "projectCode"));
                        rows.add(obj("mac", str(b, "mac"), "chnlAddr", integer(c, "addr"), "chnlTitle", str(c, "title"), "stats", bool(c, "oc"),
                                "onOffTime", str(c, "switchTime"), "onlineStats", integer(b, "online"), "number", rows.size() + 1,
                                "projectCode", str(project, "code"), "projectName", str(project, "name"), "projectAddress", str(project, "address")));
                    }));
            return Reply.page(rows, r);
        });
        server.register("/project/main/v2/batchRemotectrl.as", r -> {
            List<JsonObject> failed = new ArrayList<>();
            for (String item : r.list("macAddr")) {
                String[] macAddr = item.split("-");
                String refusal = state.switchCircuit(state.box(macAddr[0]), macAddr[macAddr.length - 1], r.get("oc").equals("true"));
                if (refusal != null) {
                    failed.add(obj("mac", macAddr[0], "errorMsg", "回路" + macAddr[macAddr.length - 1] + refusal));
                }
            }
            return failed.isEmpty() ? Reply.ok() : Reply.json(obj("code", "1", "message", "部分回路控制失败", "data", failed));
        });
        server.register("/box/queryBoxDetails.as", r -> box(state, r, b -> {
            JsonObject sim = b.has("sim") ? b.getAsJsonObject("sim") : new JsonObject();
            return obj("mac", str(b, "mac"), "name", str(b, "name"), "equipmentType", integer(b, "equipmentType"), "model", str(b, "model"),
                    "projectCode", str(b, "projectCode"), "lastUpdateTime", lastUpdate(b), "imgUrl", "", "remark", "",
                    "others", obj("address", State.address(b), "alarmInfo", alarmInfo(state, b), "deviceCategory", integer(b, "dataCategory"),
                            "online", str(b, "online"), "version", str(b, "version"), "iccid", str(sim, "iccid"), "imsi", str(sim, "imsi"),
                            "expireDate", str(sim, "expireDate"), "simUpdateDate", str(sim, "simUpdateDate")));
        }));
        // RealTime polls this every 3 s; the circuit lists of the linkage screens read the same.
        StandInServer.Handler channels = r -> box(state, r, b -> objects(b.getAsJsonArray("circuits")).map(c -> channel(b, c)).collect(Collectors.toList()));
        server.register("/app/query/channels.as", channels);
        server.register("/project/main/query/box/channels.as", channels);
        // Circuits of a breaker box, nodes of a sensor box, loops of a nor-channel box.
        server.register("/app/compare/config/getEffectAddr.as", r -> box(state, r, b -> Stream.concat(Stream.concat(
                objects(b.getAsJsonArray("circuits")).map(c -> List.of(str(c, "addr"), str(c, "title"))),
                objects(b.getAsJsonArray("nodes")).map(n -> List.of(str(n, "nodeId"), str(n, "nodeName")))),
                objects(b.getAsJsonArray("loops")).map(l -> List.of(str(l, "loopAddr"), State.channelTitle(b, str(l, "loopAddr")))))
                .map(p -> obj("addr", p.get(0), "title", p.get(1), "nodeId", p.get(0), "nodeName", p.get(1))).collect(Collectors.toList())));

        server.register("/tlink/queryTlinkChannelByMac.as", r -> box(state, r, b -> {
            JsonObject v = values(b).deepCopy();
            boolean level = str(v, "f-Unit").equals("m");
            v.addProperty("mac", str(b, "mac"));
            v.addProperty("t-alarmInfo", beyond(v, "T", "TH", "TL", "温度过高", "温度过低"));
            v.addProperty("f-alarmInfo", beyond(v, "F", "FH", "FL", level ? "液位过高" : "压力过高", level ? "液位过低" : "压力过低"));
            return v;
        }));
        server.register("/forsafe/queryForsafeChannelByMac.as", r -> box(state, r, b -> values(b).entrySet().stream().map(e -> {
            JsonObject v = e.getValue().getAsJsonObject();
            boolean battery = e.getKey().equals("BatVol");
            String alarm = battery ? (num(v, "Level") < num(v, "low") ? "电池电量低" : "")
                    : num(v, "Concn") >= num(v, "high") ? "燃气浓度超标" : "";
            JsonObject others = obj(battery ? "Level" : "Concn", str(v, battery ? "Level" : "Concn"), "alarmFlag", "" + !alarm.isEmpty(), "alarmName", alarm);
            return obj("mac", str(b, "mac"), "msgType", e.getKey(), "others", others.toString());
        }).collect(Collectors.toList())));
        server.register("/zac/findZacChannelByMac.as", r -> box(state, r, b -> obj("mac", str(b, "mac"), "others", values(b).toString())));
        server.register("/chtqdq/queryChtqdqMeterReadingData.as", r -> box(state, r, b -> r.list("type").stream()
                .filter(t -> values(b).has(t)).map(t -> obj("type", Integer.parseInt(t), "value", str(values(b), t))).collect(Collectors.toList())));
        server.register("/jadebirdfire/findJadeBirdFireChannelByMac.as", r -> box(state, r, b -> {
            JsonObject v = values(b).deepCopy();
            v.addProperty("addrStr", str(b, "mac"));
            return v;
        }));
        // Both NorChannel (Gson, others an object) and AnalyticalTooles (others read as text) read this.
        server.register("/norChannel/queryNorChannelByMac.as", r -> box(state, r, b -> objects(b.getAsJsonArray("loops")).map(l -> obj(
                "mac", str(b, "mac"), "id", str(b, "mac") + "-" + str(l, "loopAddr"), "loopAddr", integer(l, "loopAddr"), "loopType", integer(l, "loopType"),
                "dataCategory", integer(b, "dataCategory"), "detectValue", integer(l, "value"), "alarmUpperLimt", integer(l, "upper"),
                "alarmLowerLimit", integer(l, "lower"), "alarmValue", num(l, "upper") > 0 && (num(l, "value") > num(l, "upper") || num(l, "value") < num(l, "lower")) ? 1 : 0,
                "loopStatus", integer(l, "loopStatus"), "tripStatus", integer(l, "tripStatus"), "tripUpperLimit", integer(l, "tripUpper"),
                "others", obj("unit", str(l, "unit")))).collect(Collectors.toList())));
        server.register("/renke/findByMacAndNode.as", r -> box(state, r, b -> {
            JsonObject node = node(b, r.get("nodeId"));
            JsonObject data = obj("tem", List.of(str(node, "tem"), str(node, "temUpper"), str(node, "temLower")));
            if (node.has("hum")) {
                data.add("hum", State.GSON.toJsonTree(List.of(str(node, "hum"), str(node, "humUpper"), str(node, "humLower"))));
            }
            return data;
        }));
        server.register("/huaxu/findHuaxuChannelByMac.as", r -> box(state, r, b -> obj("valveState", str(values(b), "valveState"),
                "currentQuantity", str(values(b), "currentQuantity"))));
        // command 1 opens the valve, 0 closes it; the next reading shows it (valveState 0 open, 1 closed, as the app reads it).
        server.register("/huaxu/valveControl.as", r -> {
            JsonObject b = state.box(r.get("mac"));
            if (b == null || !b.has("values") || !values(b).has("valveState")) {
                return Reply.fail("设备不存在");
            } else if (integer(b, "online") != 1) {
                return Reply.fail("设备不在线");
            }
            values(b).addProperty("valveState", r.get("command").equals("1") ? "0" : "1");
            return Reply.json(obj("code", "0", "message", r.get("command").equals("1") ? "开阀指令已执行" : "关阀指令已执行"));
        });
    }

    private interface Reading {
        Object of(JsonObject box) throws Exception;
    }

    /** The box the mac names, read; "设备不存在" when there is none. */
    private static Reply box(State state, Request r, Reading reading) throws Exception {
        JsonObject box = state.box(r.get("mac"));
        return box == null ? Reply.fail("设备不存在") : Reply.ok(reading.of(box));
    }

    static JsonObject values(JsonObject box) {
        return box.getAsJsonObject("values");
    }

    /** A renke node by nodeId, the first when none is named. */
    static JsonObject node(JsonObject box, String nodeId) {
        JsonObject node = State.find(box.getAsJsonArray("nodes"), "nodeId", nodeId);
        return node != null ? node : box.getAsJsonArray("nodes").get(0).getAsJsonObject();
    }

    private static String beyond(JsonObject v, String key, String high, String low, String above, String below) {
        return num(v, key) > num(v, high) ? above : num(v, key) < num(v, low) ? below : "";
    }

    static String lastUpdate(JsonObject box) {
        return integer(box, "online") == 1 || !box.has("lastUpdate") ? State.now().format(State.TIME) : str(box, "lastUpdate");
    }

    private static String onlineName(JsonObject box) {
        int online = integer(box, "online");
        return online == 1 ? "在线" : online == -1 ? "异常" : "离线";
    }

    /** The info of the box's newest untreated alarm, or "". */
    private static String alarmInfo(State state, JsonObject box) {
        return state.all("alarms").filter(a -> str(a, "mac").equals(str(box, "mac")) && integer(a, "processStatus") == 0)
                .min(ProjectApi.NEWEST).map(a -> str(state.alarmType(str(a, "typeNumber")), "info")).orElse("");
    }

    /** A box as the device lists read it (MactotalData.Bean and QueryBoxes.Bean). */
    private static JsonObject view(State state, JsonObject box) {
        JsonObject project = state.project(str(box, "projectCode"));
        return obj("mac", str(box, "mac"), "name", str(box, "name"), "macName", str(box, "name"), "model", str(box, "model"),
                "equipmentType", integer(box, "equipmentType"), "projectCode", str(project, "code"), "projectName", str(project, "name"),
                "projectAddress", str(project, "address"), "address", State.address(box), "build", str(box, "build"), "unit", str(box, "unit"),
                "room", str(box, "room"), "stats", integer(box, "online"), "statsName", onlineName(box), "status", str(box, "online"),
                "statusCnString", onlineName(box), "startDate", str(box, "createTime"),
                "number", "" + state.all("alarms").filter(a -> str(a, "mac").equals(str(box, "mac")) && integer(a, "processStatus") == 0).count(),
                "others", obj("online", integer(box, "online"), "countAddr", State.circuitCount(box), "onlineTime", lastUpdate(box),
                        "type", str(box, "equipmentType"), "version", str(box, "version"), "alarmInfo", alarmInfo(state, box)));
    }

    /**
     * A circuit's reading q (V, A, W, T, PF, Ld) on phase 0-2 of a three-phase line, or its total
     * (phase -1: mean voltage and power factor, highest current and temperature, summed power). Off
     * (open), it carries no current, power or leakage.
     */
    static double reading(JsonObject circuit, String q, int phase, boolean on) {
        JsonElement v = circuit.getAsJsonObject("live").get(q);
        if (v == null || !on && List.of("A", "W", "PF", "Ld").contains(q)) {
            return 0;
        } else if (!v.isJsonArray()) {
            return v.getAsDouble();
        } else if (phase >= 0) {
            return v.getAsJsonArray().get(phase).getAsDouble();
        }
        List<Double> all = doubles(v);
        return q.equals("W") ? all.stream().mapToDouble(d -> d).sum() : q.equals("A") || q.equals("T")
                ? all.stream().mapToDouble(d -> d).max().orElse(0) : State.round(all.stream().mapToDouble(d -> d).average().orElse(0));
    }

    private static List<Double> doubles(JsonElement array) {
        List<Double> list = new ArrayList<>();
        array.getAsJsonArray().forEach(e -> list.add(e.getAsDouble()));
        return list;
    }

    /** A circuit as ChannelData reads it (a-phase fields, b/c on a three-phase line, g totals). */
    private static JsonObject channel(JsonObject box, JsonObject c) {
        boolean three = str(c, "lineType").equals("380");
        JsonObject o = obj("mac", str(box, "mac"), "addr", integer(c, "addr"), "title", str(c, "title"), "name", str(c, "title"),
                "oc", bool(c, "oc"), "lineType", str(c, "lineType"), "model", str(box, "model"), "version", str(box, "version"),
                "specification", str(c, "specification"), "enablenetctrl", bool(c, "enableNetCtrl"), "remoteLock", bool(c, "remoteLock"),
                "localLock", bool(c, "localLock"), "control", bool(c, "control"), "remoteLockAndUnlockEnable", true,
                "validity", integer(box, "online") == 1, "visibility", true, "totalChannelId", integer(c, "gatherAddr"),
                "leakageFlag", c.getAsJsonObject("live").has("Ld") ? 1 : 0, "alarm", "0", "alarmState", integer(c, "alarmState"),
                "ocTime", str(c, "switchTime"), "updateTime", lastUpdate(box),
                "aLd", "" + reading(c, "Ld", -1, bool(c, "oc")), "gLd", "" + reading(c, "Ld", -1, bool(c, "oc")));
        for (String q : List.of("V", "A", "W", "T", "PF")) {
            o.addProperty("g" + q, "" + reading(c, q, -1, bool(c, "oc")));
            for (int p = 0; p < (three ? 3 : 1); p++) {
                o.addProperty(PHASES[p] + q, "" + reading(c, q, three ? p : -1, bool(c, "oc")));
            }
        }
        return o;
    }
}
