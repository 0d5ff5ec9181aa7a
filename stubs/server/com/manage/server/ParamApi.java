// Stand-in for the app's backend, which commands other machines and is not rebuilt: limits,
// thresholds and device parameters (circuit attributes and names, alarm and trip enable bits, the
// batch settings of /app/remotectrl.as, the nor-channel, Tlink, Forsafe and renke sensor settings).
package com.manage.server;

import static com.manage.server.State.integer;
import static com.manage.server.State.obj;
import static com.manage.server.State.objects;
import static com.manage.server.State.str;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class ParamApi {
    /** The upper limit each updateChnlAttr type sets (voltage also sends lower, volL). */
    private static final Map<String, String> LIMITS = Map.of("0xC6", "pwrH", "0xC7", "volH", "0xC8", "curH", "0xC9", "lkiH", "0xCA", "tmpH");

    static void register(StandInServer server) {
        State state = server.getState();
        server.register("/box/findChnlAttrByMac.as", r -> {
            JsonObject box = state.box(r.get("mac"));
            return box == null ? Reply.fail("设备不存在") : Reply.ok(objects(box.getAsJsonArray("circuits")).map(c -> {
                JsonObject o = c.getAsJsonObject("limits").deepCopy();
                for (String key : List.of("title", "gatherAddr", "enableAlarm", "enableTrip")) {
                    o.add(key, c.get(key));
                }
                o.add("nodeNo", c.get("addr"));
                o.addProperty("isEnableAlarm", c.has("enableAlarm"));
                o.addProperty("isEnableTrip", c.has("enableTrip"));
                return o;
            }).collect(Collectors.toList()));
        });
        // Names are kept by the platform, so an offline box can be renamed too.
        server.register("/box/updateMacName.as", r -> rename(state.box(r.get("mac")), "name", r.get("name")));
        server.register("/box/updateChnlAttrTitle.as", r -> rename(State.circuit(state.box(r.get("mac")), r.get("nodeNo")), "title", r.get("title")));
        server.register("/box/updateChnlAttr.as", r -> ControlApi.circuit(state, r, "nodeNo", c -> {
            c.getAsJsonObject("limits").addProperty(LIMITS.get(r.get("type")), r.get("upper"));
            if (r.has("lower")) {
                c.getAsJsonObject("limits").addProperty("volL", r.get("lower"));
            }
        }));
        server.register("/boxProperties/modifyBoxsChnlAlarmEbable.as", r -> ControlApi.circuit(state, r, "nodeNo",
                c -> c.addProperty("enableAlarm", r.get("enableAlarm"))));
        server.register("/boxProperties/modifyBoxsChnlTripEnable.as", r -> ControlApi.circuit(state, r, "nodeNo",
                c -> c.addProperty("enableTrip", r.get("enableTrip"))));

        // value1 "loopType,loopAddr,upper,loopStatus,tripStatus" records and value2 "1,loopAddr,lower"
        // records, ':' between them; value3 is the setting of the loop of type 32.
        server.register("/norProperties/strlModifyThreshold.as", r -> ControlApi.box(state, r, b -> {
            for (String[] f : records(r.get("value1"))) {
                JsonObject loop = State.find(b.getAsJsonArray("loops"), "loopAddr", f[1]);
                loop.addProperty("upper", Integer.parseInt(f[2]));
                loop.addProperty("loopStatus", Integer.parseInt(f[3]));
                loop.addProperty("tripStatus", Integer.parseInt(f[4]));
            }
            for (String[] f : records(r.get("value2"))) {
                State.find(b.getAsJsonArray("loops"), "loopAddr", f[1]).addProperty("lower", Integer.parseInt(f[2]));
            }
            objects(b.getAsJsonArray("loops")).filter(l -> integer(l, "loopType") == 32 && r.has("value3"))
                    .forEach(l -> l.addProperty("value", Integer.parseInt(r.get("value3"))));
        }));
        server.register("/tlink/queryTlinkConfig.as", r -> {
            JsonObject box = state.box(r.get("mac"));
            if (box == null || !box.has("values")) {
                return Reply.fail("设备不存在");
            }
            JsonObject config = config(box).deepCopy();
            for (String key : List.of("FH", "FL", "TH", "TL")) {
                config.add(key, DeviceApi.values(box).get(key));
            }
            config.addProperty("ICCID", box.has("sim") ? str(box.getAsJsonObject("sim"), "iccid") : "");
            return Reply.ok(config);
        });
        // Pressure (FH / FL) or level limits, temperature limits, report interval AT and FT.
        server.register("/norProperties/tlinkDeviceCommand.as", r -> ControlApi.box(state, r, b -> {
            for (String key : List.of("FH", "FL", "TH", "TL")) {
                DeviceApi.values(b).addProperty(key, r.get(key));
            }
            for (String key : List.of("AT", "FT")) {
                if (r.has(key)) {
                    config(b).addProperty(key, r.get(key));
                }
            }
        }));
        server.register("/forsafe/queryForsafeMsgTypeConfig.as", r -> {
            JsonObject box = state.box(r.get("mac"));
            return box == null ? Reply.fail("设备不存在") : Reply.ok(obj("period", str(config(box), "period")));
        });
        // FORSAFE_SET_PERIOD sets the report period (hours); FORSAFE_CLEAR_ALARM, sent with the
        // handling of an alarm, clears the sensor's alarm state.
        server.register("/norProperties/forsafeDeviceCommand.as", r -> ControlApi.box(state, r, b -> {
            if (r.get("cmd").equals("FORSAFE_SET_PERIOD")) {
                config(b).addProperty("period", r.get("data"));
            } else {
                b.addProperty("alarmState", 0);
            }
        }));
        server.register("/renke/queryParamByMac.as", r -> {
            JsonObject box = state.box(r.get("mac"));
            return box == null || !box.has("nodes") ? Reply.fail("设备不存在") : Reply.ok(objects(box.getAsJsonArray("nodes")).map(n -> obj(
                    "nodeId", integer(n, "nodeId"), "nodeName", str(n, "nodeName"), "temUpper", str(n, "temUpper"), "temLower", str(n, "temLower"),
                    "humUpper", str(n, "humUpper"), "humLower", str(n, "humLower"), "alarmEnable", State.bool(n, "alarmEnable"))).collect(Collectors.toList()));
        });
        // alarmEnable is "open" or "false".
        server.register("/renke/updateAlarmEnable.as", r -> ControlApi.box(state, r,
                b -> DeviceApi.node(b, r.get("nodeId")).addProperty("alarmEnable", !r.get("alarmEnable").equals("false"))));
        server.register("/renke/updateParam.as", r -> ControlApi.box(state, r,
                b -> DeviceApi.node(b, r.get("nodeId")).addProperty(r.get("paramName"), r.get("value"))));
    }

    /** The box's settings (report interval, period), made when it has none yet. */
    private static JsonObject config(JsonObject box) {
        if (!box.has("config")) {
            box.add("config", new JsonObject());
        }
        return box.getAsJsonObject("config");
    }

    private static Reply rename(JsonObject target, String key, String name) {
        if (target == null) {
            return Reply.fail("设备或回路不存在");
        } else if (name.isEmpty()) {
            return Reply.fail("名称不能为空");
        }
        target.addProperty(key, name);
        return Reply.ok();
    }

    /**
     * The device settings of /app/remotectrl.as: mac and value1..value5 are JSON arrays lined up by
     * box (SwitchLimit's SETWIRING sends plain values). Each online box takes its setting; the
     * reply names the boxes that could not.
     */
    static Reply command(State state, Request r) {
        List<String> macs = items(r.get("mac"));
        List<String> failed = new ArrayList<>();
        for (int i = 0; i < macs.size(); i++) {
            JsonObject box = state.box(macs.get(i));
            String refusal = box == null ? "设备不存在" : integer(box, "online") != 1 ? "设备不在线" : apply(box, r, i);
            if (refusal != null) {
                failed.add(macs.get(i) + "：" + refusal);
            }
        }
        return failed.isEmpty() ? Reply.ok() : Reply.fail(String.join("\n", failed));
    }

    /** One box's setting; null when done, else why not. */
    private static String apply(JsonObject box, Request r, int i) {
        String bus = r.get("cmd").equals("SETWIRING") ? value(r, "value2", i) : "-1";
        switch (r.get("cmd")) {
            case "SETLOGINPWD":
                box.addProperty("loginPwd", value(r, "value2", i));
                return null;
            case "SETWIRELESS":
                box.add("wifi", obj("ssid", value(r, "value3", i), "password", value(r, "value5", i)));
                return null;
            case "SWITCHSET":
            case "SETWIRING":
                JsonObject c = State.circuit(box, value(r, "value1", i));
                if (c == null || !bus.equals("-1") && State.circuit(box, bus) == null) {
                    return "无回路" + (c == null ? value(r, "value1", i) : bus);
                } else if (r.get("cmd").equals("SETWIRING")) {
                    c.addProperty("gatherAddr", Integer.parseInt(bus));
                } else {
                    // An empty name keeps the circuit's title.
                    if (!value(r, "value2", i).isEmpty()) {
                        c.addProperty("title", value(r, "value2", i));
                    }
                    c.getAsJsonObject("limits").addProperty("pwrH", value(r, "value4", i));
                }
                return null;
            default:
                return "不支持的命令" + r.get("cmd");
        }
    }

    private static List<String> items(String text) {
        return text.startsWith("[") ? State.GSON.fromJson(text, new TypeToken<List<String>>() { }.getType()) : List.of(text);
    }

    /** "a,b,c:d,e,f" as its records ("" has none). */
    private static List<String[]> records(String text) {
        return text.isEmpty() ? List.of() : Arrays.stream(text.split(":")).map(x -> x.split(",")).collect(Collectors.toList());
    }

    private static String value(Request r, String name, int i) {
        return items(r.get(name)).get(i);
    }
}
