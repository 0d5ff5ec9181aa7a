// Stand-in for the app's backend, which commands other machines and is not rebuilt: remote
// control of a breaker box (switching a circuit, the device commands of /app/remotectrl.as,
// unlocking an abnormally tripped switch, the remote lock, reset and mute).
package com.manage.server;

import static com.manage.server.State.integer;
import static com.manage.server.State.objects;

import com.google.gson.JsonObject;

final class ControlApi {
    interface Command {
        void apply(JsonObject target);
    }

    static void register(StandInServer server) {
        State state = server.getState();
        // With cmd it is a device setting (ParamApi); without, a circuit is closed (oc true) or opened.
        server.register("/app/remotectrl.as", r -> r.has("cmd") ? ParamApi.command(state, r)
                : Reply.command(state.switchCircuit(state.box(r.get("mac")), r.get("addr"), r.get("oc").equals("true"))));
        // The switch locked after an abnormal trip takes network control again.
        server.register("/box-control/abnormalSwitchUnlock.as", r -> circuit(state, r, "addr", c -> c.addProperty("enableNetCtrl", true)));
        server.register("/box-control/remoteSwitchLock.as", r -> circuit(state, r, "nodeNo", c -> c.addProperty("remoteLock", r.get("lock").equals("true"))));
        // Reset clears the alarm state of every circuit; mute silences the box.
        server.register("/boxProperties/modifyBoxsChnlClearAlarm.as", r -> box(state, r,
                b -> objects(b.getAsJsonArray("circuits")).forEach(c -> c.addProperty("alarmState", 0))));
        server.register("/boxProperties/modifyBoxsChnlRemoteMute.as", r -> box(state, r, b -> b.addProperty("muted", true)));
    }

    /** A command to the online box the mac names. */
    static Reply box(State state, Request r, Command command) {
        JsonObject box = state.box(r.get("mac"));
        if (box == null) {
            return Reply.fail("设备不存在");
        } else if (integer(box, "online") != 1) {
            return Reply.fail("设备不在线");
        }
        command.apply(box);
        return Reply.ok();
    }

    /** A command to the circuit the field key names, on the online box the mac names. */
    static Reply circuit(State state, Request r, String key, Command command) {
        JsonObject circuit = State.circuit(state.box(r.get("mac")), r.get(key));
        return circuit == null ? Reply.fail("设备或回路不存在") : box(state, r, b -> command.apply(circuit));
    }
}
