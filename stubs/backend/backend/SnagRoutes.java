// Stand-in for the app's backend: the routes of pushed orders on offer and grabbing them (tests and start only).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Routes of pushed orders: the order behind a push (goods_detail_order), grabbing it
 * (order_goods_bill: the first driver gets it as his order, status 2; a later grab fails with status
 * 2 and the winner) and turning it down (goods_refuse). Also jpush_log, the route the app's
 * AccountRequest.postJpushLog names (its real path is unknown). {@link #take} is the other side of
 * the backend: another driver's grab or the staff's dispatch (push type 16).
 */
public final class SnagRoutes {
    static void register(BackendServer s) {
        s.route("goods_detail_order", r -> BackendServer.data("goods", order(r)));
        s.route("order_goods_bill", SnagRoutes::grab);
        s.route("goods_refuse", r -> record(r, r.store.refusals, "pushId", order(r).get("_id").getAsString()));
        s.route("jpush_log", r -> record(r, r.store.pushLogs, "log", null));
    }

    /** The stored order (live), or null. */
    public static JsonObject order(Store store, String id) {
        synchronized (store) {
            for (JsonElement e : store.goods) {
                if (e.getAsJsonObject().get("_id").getAsString().equals(id)) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }
    }

    /** Gives the order to the driver: his order now, status 2 (grabbed). */
    public static JsonObject take(Store store, String id, JsonObject driver) {
        synchronized (store) {
            long now = System.currentTimeMillis();
            JsonObject goods = order(store, id);
            goods.add("driverId", driver.get("_id"));
            goods.add("driverInfo", driver.deepCopy());
            goods.addProperty("status", 2);
            goods.addProperty("isOrdered", true);
            goods.addProperty("orderDt", now);
            goods.addProperty("updateDt", now);
            JsonObject step = new JsonObject();
            step.addProperty("_id", id + "_2");
            step.addProperty("status", 2);
            step.addProperty("desc", "司机已接单");
            step.addProperty("updateDt", now);
            if (!goods.has("statusFlow")) {
                goods.add("statusFlow", new JsonArray());
            }
            goods.getAsJsonArray("statusFlow").add(step);
            return goods;
        }
    }

    /** {route}/{goodsId}: the order, for a logged-in driver. */
    static JsonObject order(Req r) throws Fail {
        r.driver();
        JsonObject goods = r.args.length > 0 ? order(r.store, r.args[0]) : null;
        if (goods == null) {
            throw new Fail(3, "货单不存在");
        }
        return goods;
    }

    /** order_goods_bill/{goodsId}/{type}: the first grab gets the order; a later one learns who was faster. */
    static JsonObject grab(Req r) throws Fail {
        JsonObject driver = r.driver();
        JsonObject goods = order(r);
        if (goods.has("driverId") && !goods.get("driverId").equals(driver.get("_id"))) {
            JsonObject winner = new JsonObject();
            JsonObject info = goods.has("driverInfo") ? goods.getAsJsonObject("driverInfo") : new JsonObject();
            for (JsonObject d : r.store.drivers.values()) {
                info = d.get("_id").equals(goods.get("driverId")) ? d : info;
            }
            winner.add("avatar", info.get("avatar"));
            winner.add("name", info.get("name"));
            winner.add("orderDt", goods.get("orderDt"));
            winner.addProperty("nowDt", System.currentTimeMillis());
            throw new Fail(2, "手慢了，货单已被抢走", BackendServer.data("driver", winner));
        }
        if (goods.get("status").getAsInt() != 1 && !goods.has("driverId")) {
            throw new Fail(3, "货单已失效");
        }
        r.message = "抢单成功";
        return BackendServer.data("goods", goods.has("driverId") ? goods : take(r.store, goods.get("_id").getAsString(), driver));
    }

    /** Keeps the form field (with the driver, the time and the goods id if any) in the list. */
    static JsonObject record(Req r, List<JsonObject> list, String field, String goodsId) throws Fail {
        JsonObject entry = new JsonObject();
        entry.add("driverId", r.driver().get("_id"));
        if (r.form(field) == null) {
            throw new Fail(3, "缺少参数 " + field);
        }
        entry.addProperty(field, r.form(field));
        entry.addProperty("goodsId", goodsId);
        entry.addProperty("createDt", System.currentTimeMillis());
        list.add(entry);
        return new JsonObject();
    }
}
