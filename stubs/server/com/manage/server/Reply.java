// Stand-in for the app's backend, which commands other machines and is not rebuilt: the replies, in
// the app's shape {"code":"0","message":"","data":...} (pages in "datas"), or image bytes.
package com.manage.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Reply {
    private static final String JSON = "application/json;charset=UTF-8";
    private final int status;
    private final String contentType;
    private final byte[] body;
    private final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Any JSON object as it is, written compactly. */
    public static Reply json(JsonObject o) {
        return new Reply(200, JSON, State.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    /** code "0" with data (anything Gson writes; null leaves data out). */
    public static Reply ok(Object data) {
        JsonObject o = State.obj("code", "0", "message", "");
        if (data != null) {
            o.add("data", State.GSON.toJsonTree(data));
        }
        return json(o);
    }

    public static Reply ok() {
        return ok(null);
    }

    /** code "1" with the message the app shows. */
    public static Reply fail(String message) {
        return json(State.obj("code", "1", "message", message));
    }

    /** Done, or refused with the reason (commands that return null or a reason). */
    public static Reply command(String refusal) {
        return refusal == null ? ok() : fail(refusal);
    }

    /** What the app reads as "log in again" (RealTimeAlarm: code -1, message with 重新登录). */
    public static Reply relogin() {
        return json(State.obj("code", "-1", "message", "登录已失效，请重新登录"));
    }

    static Reply notFound(String path) {
        return status(404, "no such path: " + path);
    }

    static Reply error(Exception e) {
        return status(500, String.valueOf(e));
    }

    private static Reply status(int status, String message) {
        return new Reply(status, JSON, State.GSON.toJson(State.obj("code", "" + status, "message", message)).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * One page of rows in "datas", with "total": page number from pageNo or page (from 1), size
     * from pageSize or rows (20 when absent).
     */
    public static Reply page(List<? extends JsonElement> rows, Request r) {
        int no = Math.max(1, r.num("pageNo", r.num("page", 1)));
        int size = r.num("pageSize", r.num("rows", 20));
        JsonObject o = State.obj("code", "0", "message", "", "total", rows.size(), "pageNo", no, "pageSize", size);
        o.add("datas", State.arr(rows.stream().skip((long) (no - 1) * size).limit(size)));
        return json(o);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    void send(HttpExchange exchange) throws IOException {
        headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
