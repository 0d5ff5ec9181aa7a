// Stand-in for the app's backend, which commands other machines and is not rebuilt: one request as
// the areas read it (path, query, form fields, multipart files, session), with filter helpers.
package com.manage.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Request {
    public final String method;
    public final String path;
    public final Map<String, String> query = new HashMap<>();
    /** Fields of an application/x-www-form-urlencoded or multipart/form-data body. */
    public final Map<String, String> form = new HashMap<>();
    /** File parts of a multipart body, by part name. */
    public final Map<String, FilePart> files = new HashMap<>();
    /** The session the cookie names, or null. */
    public final State.Session session;

    public static final class FilePart {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        FilePart(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    Request(HttpExchange exchange, State state) throws IOException {
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        parse(exchange.getRequestURI().getRawQuery(), query);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), form);
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        String cookie = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
        int at = cookie.indexOf("JSESSIONID=");
        session = at < 0 ? null : state.sessions.get(cookie.substring(at + 11).split(";")[0].trim());
    }

    private static void parse(String text, Map<String, String> into) {
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
    }

    /** Splits a multipart body at its boundary into form fields and file parts. */
    private void multipart(byte[] body, String boundary) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, mark, 0);
        while (start >= 0) {
            int headersStart = start + mark.length + 2;
            int next = indexOf(body, mark, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = between(headers, "name=\"");
            String fileName = between(headers, "filename=\"");
            if (fileName == null) {
                form.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                int t = headers.toLowerCase().indexOf("content-type:");
                files.put(name, new FilePart(fileName, t < 0 ? "" : headers.substring(t + 13).split("\r\n")[0].trim(), content));
            }
            start = next;
        }
    }

    private static String between(String text, String prefix) {
        int at = text.indexOf(prefix);
        return at < 0 ? null : text.substring(at + prefix.length(), text.indexOf('"', at + prefix.length()));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /*-------------------------------- parameters --------------------------------*/

    /** A form field, else a query parameter, else "". */
    public String get(String name) {
        return form.getOrDefault(name, query.getOrDefault(name, "")).trim();
    }

    public boolean has(String name) {
        return !get(name).isEmpty();
    }

    public int num(String name, int otherwise) {
        return has(name) ? Integer.parseInt(get(name)) : otherwise;
    }

    /** A comma list ("" gives none). */
    public List<String> list(String name) {
        return has(name) ? Arrays.asList(get(name).split(",")) : new ArrayList<>();
    }

    /** The logged-in user. */
    public JsonObject user() {
        return session.user;
    }

    /*-------------------------------- filters: an empty parameter lets everything through --------------------------------*/

    /** The parameter is empty or equals the value (as text). */
    public boolean is(String name, Object value) {
        return !has(name) || get(name).equalsIgnoreCase(String.valueOf(value));
    }

    /** The parameter is empty or its comma list holds the value. */
    public boolean in(String name, Object value) {
        return !has(name) || list(name).contains(String.valueOf(value));
    }

    /** The parameter is empty or one of the values contains it (case ignored). */
    public boolean like(String name, String... values) {
        return !has(name) || Arrays.stream(values).anyMatch(v -> v.toLowerCase().contains(get(name).toLowerCase()));
    }
}
