package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the servers the SDK talks to (the Nox API and the elritra service), which can't be had here:
 * one HTTP server on 127.0.0.1 whose handlers answer from the state they keep in memory.
 * {@link #start(int)} points the SDK at it through {@code HostConfig}'s one setting, the system property
 * {@code elritra.host}. Each area registers its paths with {@link #route(String, Handler)}.
 */
public final class StandInServer {

    /** One request as the handlers see it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;

        Request(String method, String path, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** The form fields of a POST body (a=1&b=2), or the query of a GET. */
        public Map<String, String> form() {
            return "GET".equals(method) ? query : parse(body);
        }
    }

    /** A reply: HTTP status, content type and body. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply text(String text) {
            return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply json(Object json) {
            return new Reply(200, "application/json; charset=utf-8", String.valueOf(json).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply notFound() {
            return new Reply(404, "text/plain", new byte[0]);
        }
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static StandInServer current;

    private final HttpServer server;
    /** path prefix -> handler; the longest matching prefix wins */
    private final TreeMap<String, Handler> routes = new TreeMap<>();

    private StandInServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the stand-in on {@code port} (0: any free port) and points the SDK's requests at it. */
    public static synchronized StandInServer start(int port) throws Exception {
        stopCurrent();
        current = new StandInServer(port);
        // each area's endpoints: one install line per area
        NoxApi.install(current);
        ElritraApi.install(current);
        NoxUserApi.install(current);
        NoxCoreApi.install(current);
        NoxPayApi.install(current);
        NoxUiApi.install(current);
        UnionApi.install(current);
        System.setProperty("elritra.host", "http://127.0.0.1:" + current.port());
        return current;
    }

    /** The running stand-in, or null. */
    public static synchronized StandInServer current() {
        return current;
    }

    public static synchronized void stopCurrent() {
        if (current != null) {
            current.server.stop(0);
            current = null;
            System.clearProperty("elritra.host");
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized void route(String pathPrefix, Handler handler) {
        routes.put(pathPrefix, handler);
    }

    private synchronized Handler find(String path) {
        Handler found = null;
        int longest = -1;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            if (path.startsWith(e.getKey()) && e.getKey().length() > longest) {
                found = e.getValue();
                longest = e.getKey().length();
            }
        }
        return found;
    }

    private void serve(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            Request request = new Request(exchange.getRequestMethod(), path,
                    parse(exchange.getRequestURI().getRawQuery()), read(exchange.getRequestBody()));
            Handler handler = find(path);
            Reply reply = handler == null ? null : handler.handle(request);
            if (reply == null) {
                reply = Reply.notFound();
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    static Map<String, String> parse(String form) {
        Map<String, String> map = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception e) {
                map.put(pair, "");
            }
        }
        return map;
    }
}
