// Stand-in for the app's backend: the goods routes (http/request/GoodsRequest; tests and start only).
package backend;

import com.google.gson.JsonObject;

/** Routes of GoodsRequest: the driver's current order. */
final class GoodsRoutes {
    static void register(BackendServer s) {
        // An empty goods object tells the app there is no current order.
        s.route("current_goods_bill", r -> {
            JsonObject goods = r.store.currentGoods(r.driver());
            return BackendServer.data("goods", goods == null ? new JsonObject() : goods);
        });
    }
}
