// Stand-in for the app's backend, which commands other machines and is not rebuilt: a plain HTTP
// server on 127.0.0.1 that answers the app's paths from State; each area class registers its own.
package com.manage.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Areas are the classes of this package named *Api with a static register(StandInServer); start()
 * finds and calls them all, so a new area is just a new file. A path ending in "/" matches every
 * path under it.
 */
public final class StandInServer {
    /** Answers one request. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final Handler handler;
        final boolean open;

        Route(Handler handler, boolean open) {
            this.handler = handler;
            this.open = open;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> requested = new ArrayList<>();
    private final State state;
    private final HttpServer http;

    private StandInServer(int port) throws Exception {
        state = new State();
        File dir = new File(StandInServer.class.getResource("StandInServer.class").toURI()).getParentFile();
        String[] names = dir.list((d, name) -> name.endsWith("Api.class"));
        Arrays.sort(names);
        for (String name : names) {
            Class.forName(getClass().getPackageName() + "." + name.replace(".class", ""))
                    .getDeclaredMethod("register", StandInServer.class).invoke(null, this);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the port (0 = any free one), listening on 127.0.0.1 only. */
    public static StandInServer start(int port) throws Exception {
        return new StandInServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public State getState() {
        return state;
    }

    /** The paths asked for so far, in order: what the app sent (or didn't). */
    public List<String> requested() {
        synchronized (state) {
            return new ArrayList<>(requested);
        }
    }

    /** A path that needs a logged-in (and, with the SMS second factor, verified) session. */
    public void register(String path, Handler handler) {
        add(path, new Route(handler, false));
    }

    /** A path answered without a session (gblinfo, login, images); the handler checks what it needs. */
    public void registerOpen(String path, Handler handler) {
        add(path, new Route(handler, true));
    }

    private void add(String path, Route route) {
        if (routes.putIfAbsent(path, route) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    private Route route(String path) {
        for (String p = path; ; p = p.substring(0, p.lastIndexOf('/', p.length() - 2) + 1)) {
            Route route = routes.get(p);
            if (route != null && (p.equals(path) || p.endsWith("/"))) {
                return route;
            }
            if (p.equals("/")) {
                return null;
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        synchronized (state) {
            try {
                Request request = new Request(exchange, state);
                requested.add(request.path);
                Route route = route(request.path);
                if (route == null) {
                    System.err.println("[stand-in] no handler: " + request.method + " " + request.path + " " + request.form.keySet());
                    reply = Reply.notFound(request.path);
                } else if (!route.open && (request.session == null || !request.session.verified)) {
                    reply = Reply.relogin();
                } else {
                    reply = route.handler.handle(request);
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.error(e);
            }
        }
        reply.send(exchange);
    }

    /** Starts on the port given as args[0] and prints the base URL. */
    public static void main(String[] args) throws Exception {
        StandInServer server = start(Integer.parseInt(args[0]));
        System.out.println("http://127.0.0.1:" + server.getPort());
    }
}
