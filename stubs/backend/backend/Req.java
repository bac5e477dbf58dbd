// Stand-in for the app's backend: one request as the routes see it (tests and start only).
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request: path arguments, form fields (UTF-8 x-www-form-urlencoded), token, and the answer's message. */
public class Req {
    public final Store store;
    public final HttpExchange exchange;
    /** The path segments after the route name. */
    public final String[] args;
    public final Map<String, String> form = new HashMap<>();
    public String message = "成功";

    Req(Store store, HttpExchange exchange, String[] args) throws IOException {
        this.store = store;
        this.exchange = exchange;
        this.args = args;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (type != null && type.startsWith("application/x-www-form-urlencoded") && !body.isEmpty()) {
            for (String pair : body.split("&")) {
                int i = pair.indexOf('=');
                form.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    public String form(String key) {
        return form.get(key);
    }

    /** Header authorization (the raw token). */
    public String token() {
        return exchange.getRequestHeaders().getFirst("authorization");
    }

    /** The token's driver; fails with status -2 when the token is missing or unknown. */
    public JsonObject driver() throws Fail {
        JsonObject driver = store.driverByToken(token());
        if (driver == null) {
            throw new Fail(-2, "登录已过期");
        }
        return driver;
    }
}
