// Stand-in for the app's backend (http/ApiUrl.java): a small working replacement, for the tests and the start only.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The backend stand-in: answers the routes under {@code /api/dz/driver/} on 127.0.0.1 in the app's
 * envelope {@code {"meta":{"status","message"},"data":{}}}. The app reaches it through the JVM proxy
 * settings (http.proxyHost/http.proxyPort), so requests carry absolute URIs and the original Host;
 * only the path is routed. Each area's routes class registers its handlers in the constructor.
 */
public class BackendServer {
    static final String BASE = "/api/dz/driver/";

    /** One route: returns the data object, or throws {@link Fail}. */
    public interface Route {
        JsonObject handle(Req r) throws Fail;
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    /** Seeded from the file named by system property backend.seed (default stubs/backend/seed.json). */
    public BackendServer() throws IOException {
        this(Store.load(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"))));
    }

    public BackendServer(Store store) {
        this.store = store;
        AccountRoutes.register(this);
        CommonRoutes.register(this);
        GoodsRoutes.register(this);
        ProfileRoutes.register(this);
        ApproveRoutes.register(this);
        SnagRoutes.register(this);
        HistoryRoutes.register(this);
        IncomeRoutes.register(this);
        BroadcastRoutes.register(this);
    }

    /** Registers the handler of a route name (the first path segment after /api/dz/driver/). */
    public void route(String name, Route route) {
        routes.put(name, route);
    }

    public Store getStore() {
        return store;
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A data object with one key. */
    public static JsonObject data(String key, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(key, value);
        return data;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith(BASE)) {
            // The image hosts (CDN, OSS): a stored photo by its file name, else an upload the OSS
            // stand-in keeps under oss.dir/<bucket>/.
            String name = path.substring(path.lastIndexOf('/') + 1);
            Path file = store.photos.resolve(name);
            String uploads = System.getProperty("oss.dir");
            if (!Files.isRegularFile(file) && uploads != null && Files.isDirectory(Paths.get(uploads))) {
                try (Stream<Path> buckets = Files.list(Paths.get(uploads))) {
                    file = buckets.map(bucket -> bucket.resolve(name)).filter(Files::isRegularFile).findFirst().orElse(file);
                }
            }
            byte[] photo = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            ex.sendResponseHeaders(photo == null ? 404 : 200, photo == null ? -1 : photo.length);
            if (photo != null) {
                ex.getResponseBody().write(photo);
            }
            ex.close();
            return;
        }
        String[] parts = path.substring(BASE.length()).split("/");
        Route route = routes.get(parts[0]);
        if (route == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        Req req = new Req(store, ex, Arrays.copyOfRange(parts, 1, parts.length));
        JsonObject meta = new JsonObject();
        JsonObject body = new JsonObject();
        body.add("meta", meta);
        try {
            synchronized (store) {
                body.add("data", route.handle(req));
            }
            meta.addProperty("status", 1);
        } catch (Fail f) {
            meta.addProperty("status", f.status);
            req.message = f.getMessage();
            body.add("data", f.data);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        meta.addProperty("message", req.message);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Manual runs: java backend.BackendServer [port]; prints the port it listens on. */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in on 127.0.0.1:" + server.getPort());
    }
}
