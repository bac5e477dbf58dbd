// Stand-in for the app's backend: the routes of pending and finished orders (tests and start only).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Routes of pending and finished orders: the driver's orders not yet finished (status 1 to 5) by
 * pick-up time, the finished ones (status 6) latest first, each paged as {size}/{page} (from 1), and
 * one order's detail. Lists and detail carry the singular fromSite/toSite (first pick-up, last
 * delivery) that the list adapters read.
 */
final class HistoryRoutes {
    static void register(BackendServer s) {
        s.route("my_goods_list", r -> page(r, g -> status(g) >= 1 && status(g) <= 5,
                Comparator.comparingLong(g -> g.get("pickDt").getAsLong())));
        s.route("history_goods_list", r -> page(r, g -> status(g) == 6,
                Comparator.comparingLong((JsonObject g) -> g.get("updateDt").getAsLong()).reversed()));
        s.route("goods_detail", HistoryRoutes::detail);
    }

    static int status(JsonObject g) {
        return g.get("status").getAsInt();
    }

    /** The driver's orders that pass the test, sorted, the page {page} of {size} of them. */
    static JsonObject page(Req r, Predicate<JsonObject> test, Comparator<JsonObject> order) throws Fail {
        JsonElement driverId = r.driver().get("_id");
        List<JsonObject> held = new ArrayList<>();
        for (JsonElement e : r.store.goods) {
            JsonObject g = e.getAsJsonObject();
            if (driverId.equals(g.get("driverId")) && test.test(g)) {
                held.add(g);
            }
        }
        held.sort(order);
        int size = Integer.parseInt(r.args[0]);
        int from = Math.max(0, (Integer.parseInt(r.args[1]) - 1) * size);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(held.size(), from + size); i++) {
            list.add(withSites(held.get(i)));
        }
        return BackendServer.data("goods", list);
    }

    /** An order on offer or held by the driver; another driver's order or an unknown id fails. */
    static JsonObject detail(Req r) throws Fail {
        JsonElement driverId = r.driver().get("_id");
        for (JsonElement e : r.store.goods) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("_id").getAsString().equals(r.args[0]) && (!g.has("driverId") || driverId.equals(g.get("driverId")))) {
                return BackendServer.data("goods", withSites(g));
            }
        }
        throw new Fail(3, "运单不存在");
    }

    /** A copy of the order with fromSite = first of fromSites and toSite = last of toSites. */
    static JsonObject withSites(JsonObject g) {
        JsonObject copy = g.deepCopy();
        JsonArray from = g.getAsJsonArray("fromSites");
        JsonArray to = g.getAsJsonArray("toSites");
        if (from != null && from.size() > 0) {
            copy.add("fromSite", from.get(0));
        }
        if (to != null && to.size() > 0) {
            copy.add("toSite", to.get(to.size() - 1));
        }
        return copy;
    }
}
