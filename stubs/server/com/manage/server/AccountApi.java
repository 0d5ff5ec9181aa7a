// Stand-in for the app's backend, which commands other machines and is not rebuilt: the account
// paths (portal/*: key, login, logout, page rights, password, SMS second factor, cancellation;
// member/*: alarm popup settings).
package com.manage.server;

import static com.manage.server.State.bool;
import static com.manage.server.State.obj;
import static com.manage.server.State.str;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.Random;
import java.util.stream.Collectors;

final class AccountApi {
    /** ChangePwdActivity's rule: 8 or more of letters, digits and $@!%*?&#^~_=+-, with each kind. */
    private static final String STRONG = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[$@$!%*?&#^~_=+-])[A-Za-z\\d$@$!%*?&#^~_=+-]{8,}";

    static void register(StandInServer server) {
        State state = server.getState();
        server.registerOpen("/portal/gblinfo.as", r -> Reply.json(obj("code", "0", "message", "", "pubkey", state.publicKey())));
        server.registerOpen("/portal/login.as", r -> login(state, r));
        server.registerOpen("/portal/logout.as", r -> {
            if (r.session != null) {
                state.sessions.remove(r.session.token);
            }
            return Reply.ok();
        });
        server.register("/portal/pageAuth.as", r -> Reply.ok(r.list("auths").stream()
                .map(a -> obj("result", "" + r.user().getAsJsonArray("auths").contains(new JsonPrimitive(a))))
                .collect(Collectors.toList())));
        server.register("/portal/chgpwd.as", r -> {
            String old = state.decrypt(r.get("oldPassword"));
            String now = state.decrypt(r.get("newPassword"));
            if (old == null || now == null || !old.equals(str(r.user(), "password"))) {
                return Reply.fail("原密码错误");
            }
            r.user().addProperty("password", now);
            r.user().addProperty("pwdTime", State.now().format(State.TIME));
            return Reply.ok();
        });
        // The SMS pair serves the half login the second factor is for, so it needs a session, verified or not.
        server.registerOpen("/portal/half_login/sms_code/send.as", r -> {
            if (r.session == null) {
                return Reply.relogin();
            }
            String code = String.format("%06d", new Random().nextInt(1000000));
            r.user().addProperty("smsCode", code);
            // Unlike a real SMS send, the code reaches no phone here; it only goes to standard
            // error, so whoever tests the half login reads it from there before calling verify.
            System.err.println("[stand-in] SMS to " + str(r.user(), "mobile") + ": code " + code);
            return Reply.ok();
        });
        server.registerOpen("/portal/half_login/sms_code/verify.as", r -> {
            if (r.session == null) {
                return Reply.relogin();
            } else if (!r.has("code") || !r.get("code").equals(str(r.user(), "smsCode"))) {
                return Reply.fail("验证码错误");
            }
            r.user().remove("smsCode");
            r.session.verified = true;
            return Reply.ok(obj("pwdWeak", weak(str(r.user(), "password")), "pwdExpire", expired(state, r.user())));
        });
        server.register("/portal/user/cancel.as", r -> cancel(r.user(), true));
        server.register("/portal/user/recallCancel.as", r -> cancel(r.user(), false));
        server.register("/member/queryAlarmPoPupConfig.as", r -> Reply.ok(str(r.user(), "alarmPopup")));
        server.register("/member/updateAlarmPoPupConfig.as", r -> {
            r.user().addProperty("alarmPopup", r.get("typeNumbers"));
            return Reply.ok();
        });
    }

    /** Checks the RSA password against the seed and opens a session (Set-Cookie JSESSIONID). */
    private static Reply login(State state, Request r) {
        JsonObject user = state.user(r.get("userName"));
        String password = state.decrypt(r.get("password"));
        if (user == null || password == null || !password.equals(str(user, "password"))) {
            return Reply.fail("用户名或密码错误");
        }
        State.Session session = state.open(user);
        session.verified = !bool(user, "halfLogin");
        return Reply.ok(obj("staffName", str(user, "userName"), "realName", str(user, "realName"), "mobile", str(user, "mobile"),
                        "halfLogin", !session.verified, "halfLoginFlag", session.verified ? "" : "SMS_CODE_VERIFY",
                        "pwdWeak", weak(password), "pwdExpire", expired(state, user), "isCanceling", bool(user, "isCanceling")))
                .header("Set-Cookie", "JSESSIONID=" + session.token + "; Path=/");
    }

    private static boolean weak(String password) {
        return !password.matches(STRONG);
    }

    /** Older than policy.pwdMaxDays. */
    private static boolean expired(State state, JsonObject user) {
        long maxDays = state.root.getAsJsonObject("policy").get("pwdMaxDays").getAsLong();
        return State.time(str(user, "pwdTime")).toLocalDate().plusDays(maxDays).isBefore(LocalDate.now());
    }

    /** Starts (true) or withdraws a cancellation; refused when the account is already in that state. */
    private static Reply cancel(JsonObject user, boolean canceling) {
        if (bool(user, "isCanceling") == canceling) {
            return Reply.fail(canceling ? "账号已在注销中" : "账号未在注销中");
        }
        user.addProperty("isCanceling", canceling);
        return Reply.ok();
    }
}
