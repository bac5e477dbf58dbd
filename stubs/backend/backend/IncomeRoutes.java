// Stand-in for the app's backend: the routes of income, withdrawals, bank cards and wallet (tests and start only).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Routes of income, withdrawals, bank cards and wallet. The income is computed from the driver's
 * finished orders (status 6), by the week (Monday 00:00 UTC+8 on) of their finish time (updateDt):
 * payType 1 is money the platform transfers, withdrawable once its week has ended; payTypes 2 and
 * 3 are cash the driver took. Cards and withdrawals (WithDrawHistoryBean) live in the store; a
 * withdrawal marks its weeks applied (status 2).
 */
final class IncomeRoutes {
    private static final long WEEK = 7 * 86400000L, OFFSET = 3 * 86400000L + 8 * 3600000L;
    private final List<JsonObject> cards;
    private final List<JsonObject> withdrawals;
    /** The withdrawal of each applied week, by driver id and week. */
    private final Map<String, JsonObject> applied = new HashMap<>();
    private int ids;

    private IncomeRoutes(Store store) {
        cards = store.cards;
        withdrawals = store.withdrawals;
    }

    static void register(BackendServer s) {
        IncomeRoutes in = new IncomeRoutes(s.getStore());
        s.route("withdraw_list", in::withdrawList);
        s.route("batch_goods_bill", IncomeRoutes::batchGoods);
        s.route("bank_card_list", r -> BackendServer.data("info", mine(in.cards, r.driver(), 100, 1)));
        s.route("add_bank_card", in::addCard);
        s.route("unbind_bank_card", r -> {
            in.cards.remove(in.card(r.driver(), r.args.length > 0 ? r.args[0] : ""));
            return new JsonObject();
        });
        s.route("ask_for_withdraw", in::withdraw);
        s.route("history_withdraw_list", r -> BackendServer.data("withdraws", mine(in.withdrawals, r.driver(), arg(r, 0), arg(r, 1))));
        s.route("wallet_info", in::wallet);
        s.route("settled_list", in::settled);
        s.route("history_money", IncomeRoutes::historyMoney);
    }

    /** withdraw_list/{level}/{size}/{page}: the weeks (WeekInComeListBean); withdraw_list/{size}/{page}: the withdrawals (SettLBean). */
    JsonObject withdrawList(Req r) throws Fail {
        JsonObject d = r.driver();
        JsonArray list = new JsonArray();
        if (r.args.length < 3) {
            mine(withdrawals, d, arg(r, 0), arg(r, 1)).forEach(w -> list.add(transaction(w.getAsJsonObject())));
            return BackendServer.data("withdraws", list);
        }
        for (Map.Entry<Long, List<JsonObject>> w : weeks(r.store, d).entrySet()) {
            JsonObject bean = new JsonObject();
            bean.addProperty("week", w.getKey());
            bean.addProperty("status", status(d, w.getKey()));
            bean.addProperty("withdrawable", withdrawable(d, w.getKey(), w.getValue()));
            bean.addProperty("startDt", start(w.getKey()));
            bean.addProperty("endDt", start(w.getKey()) + WEEK - 1);
            bean.addProperty("cashBill", sum(w.getValue(), 2, 3));
            bean.addProperty("transferBill", sum(w.getValue(), 1));
            bean.add("goodsList", ids(w.getValue(), 1, 2, 3));
            list.add(bean);
        }
        return BackendServer.data("withdraws", page(list, arg(r, 1), arg(r, 2)));
    }

    /** batch_goods_bill/{size}/{page}, form goodsIds (JSON array): the driver's orders among them, in that order. */
    static JsonObject batchGoods(Req r) throws Fail {
        JsonObject d = r.driver();
        JsonArray found = new JsonArray();
        try {
            for (JsonElement id : JsonParser.parseString(r.form("goodsIds")).getAsJsonArray()) {
                for (JsonElement e : r.store.goods) {
                    JsonObject g = e.getAsJsonObject();
                    if (g.get("_id").equals(id) && d.get("_id").equals(g.get("driverId"))) {
                        g = HistoryRoutes.withSites(g);
                        g.add("feeDt", g.has("feeDt") ? g.get("feeDt") : g.get("updateDt"));
                        found.add(g);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw new Fail(3, "运单参数错误");
        }
        return BackendServer.data("goods", page(found, arg(r, 0), arg(r, 1)));
    }

    /** Form name, card, bank, province, city, site: each required; a card number binds once. */
    JsonObject addCard(Req r) throws Fail {
        JsonObject d = r.driver();
        JsonObject card = new JsonObject();
        card.addProperty("_id", "bc" + (++ids));
        card.add("userId", d.get("_id"));
        for (String key : new String[]{"name", "card", "bank", "province", "city", "site"}) {
            if (r.form(key) == null || r.form(key).trim().isEmpty()) {
                throw new Fail(3, "请填写完整的银行卡信息");
            }
            card.addProperty(key, r.form(key).trim());
        }
        if (!card.get("card").getAsString().matches("\\d{12,19}")) {
            throw new Fail(3, "银行卡号格式不正确");
        }
        for (JsonElement c : mine(cards, d, 100, 1)) {
            if (c.getAsJsonObject().get("card").equals(card.get("card"))) {
                throw new Fail(3, "该银行卡已绑定");
            }
        }
        card.addProperty("status", 1);
        card.addProperty("createDt", System.currentTimeMillis());
        cards.add(card);
        return BackendServer.data("info", card);
    }

    /**
     * Form card_id and either week (a withdrawable week) or money (the wallet's whole balance, which
     * must match): one withdrawal of those weeks to the card, answered as data.transaction.
     */
    JsonObject withdraw(Req r) throws Fail {
        JsonObject d = r.driver();
        JsonObject card = card(d, r.form("card_id"));
        TreeMap<Long, List<JsonObject>> weeks = weeks(r.store, d);
        weeks.entrySet().removeIf(w -> !withdrawable(d, w.getKey(), w.getValue()));
        List<JsonObject> goods = new ArrayList<>();
        if (r.form("money") == null) {
            weeks.keySet().retainAll(List.of((long) number(r.form("week"))));
        }
        weeks.values().forEach(goods::addAll);
        if (weeks.isEmpty()) {
            throw new Fail(3, r.form("money") == null ? "该周不能提现" : "当前无可提现金额");
        } else if (r.form("money") != null && Math.abs(number(r.form("money")) - sum(goods, 1)) > 0.005) {
            throw new Fail(3, "提现金额与可提现余额不符");
        }
        JsonObject w = new JsonObject();
        w.addProperty("_id", "wd" + (++ids));
        w.addProperty("status", 2);
        w.addProperty("createDt", System.currentTimeMillis());
        w.addProperty("startDt", start(weeks.lastKey()));
        w.addProperty("endDt", start(weeks.firstKey()) + WEEK - 1);
        w.add("userId", d.get("_id"));
        w.add("name", d.get("name"));
        w.add("mobile", d.get("mobile"));
        w.addProperty("cashBill", sum(goods, 2, 3));
        w.addProperty("transferBill", sum(goods, 1));
        w.add("goodsList", ids(goods, 1, 2, 3));
        w.add("bankInfo", card);
        withdrawals.add(0, w);
        weeks.keySet().forEach(week -> applied.put(d.get("_id").getAsString() + "/" + week, w));
        r.message = "提现申请成功";
        return BackendServer.data("transaction", transaction(w));
    }

    /** Form level: the balance (ended weeks not withdrawn), what is settling (this week) and what was withdrawn. */
    JsonObject wallet(Req r) throws Fail {
        JsonObject d = r.driver();
        double money = 0, settling = 0, withdrawn = 0;
        JsonArray settlingList = new JsonArray();
        for (Map.Entry<Long, List<JsonObject>> w : weeks(r.store, d).entrySet()) {
            if (withdrawable(d, w.getKey(), w.getValue())) {
                money += sum(w.getValue(), 1);
            } else if (!ended(w.getKey()) && sum(w.getValue(), 1) > 0) {
                settling += sum(w.getValue(), 1);
                settlingList.add(settlement(d, w.getKey(), w.getValue()));
            }
        }
        for (JsonElement w : mine(withdrawals, d, 1000, 1)) {
            withdrawn += w.getAsJsonObject().get("transferBill").getAsDouble();
        }
        JsonObject data = new JsonObject();
        data.addProperty("money", money);
        data.addProperty("settling", settling);
        data.addProperty("withdraw", withdrawn);
        data.add("settlingList", settlingList);
        return data;
    }

    /** settled_list/{page}/{per_page}: the settlements (SettLBean) of the ended weeks, newest first. */
    JsonObject settled(Req r) throws Fail {
        JsonObject d = r.driver();
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, List<JsonObject>> w : weeks(r.store, d).entrySet()) {
            if (ended(w.getKey()) && sum(w.getValue(), 1) > 0) {
                list.add(settlement(d, w.getKey(), w.getValue()));
            }
        }
        return BackendServer.data("settleds", page(list, arg(r, 1), arg(r, 0)));
    }

    /** history_money/{size}/{page}: the weeks as WeekMoneyBean: base and return-trip bills, cash taken, the config's rewards per order. */
    static JsonObject historyMoney(Req r) throws Fail {
        JsonObject d = r.driver();
        JsonObject rewards = r.store.config.getAsJsonObject("rewards");
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, List<JsonObject>> w : weeks(r.store, d).entrySet()) {
            List<JsonObject> goods = w.getValue();
            double base = 0, rate = 0;
            for (JsonObject g : goods) {
                JsonObject fee = g.getAsJsonObject("feeTotalInfo");
                base += fee.get("driverBaseBill").getAsDouble() + fee.get("driverReturnTripBill").getAsDouble();
                rate += g.has("rateInfo") ? grade(rewards.getAsJsonObject("rateReward"), g.getAsJsonObject("rateInfo").get("rate").getAsString()) : 0;
            }
            JsonObject bills = new JsonObject();
            bills.addProperty("orderReward", goods.size() * rewards.getAsJsonObject("orderReward").get("bill").getAsDouble());
            bills.addProperty("rateReward", rate);
            bills.addProperty("levelReward", goods.size() * grade(rewards.getAsJsonObject("levelReward"), d.get("level").getAsString()));
            JsonObject bean = new JsonObject();
            bean.addProperty("_id", "w" + w.getKey());
            bean.addProperty("startDt", start(w.getKey()));
            bean.addProperty("endDt", start(w.getKey()) + WEEK - 1);
            bean.add("weekGoodsIds", ids(goods, 1, 2, 3));
            bean.addProperty("weekDriverBaseBill", base);
            bean.addProperty("weekClientToDriverFrom", sum(goods, 2));
            bean.addProperty("weekClientToDriverTo", sum(goods, 3));
            bean.add("weekRewardBills", bills);
            list.add(bean);
        }
        return BackendServer.data("money", page(list, arg(r, 0), arg(r, 1)));
    }

    /** The driver's finished orders by week, newest week first. */
    private static TreeMap<Long, List<JsonObject>> weeks(Store store, JsonObject driver) {
        TreeMap<Long, List<JsonObject>> weeks = new TreeMap<>((a, b) -> Long.compare(b, a));
        for (JsonElement e : store.goods) {
            JsonObject g = e.getAsJsonObject();
            if (driver.get("_id").equals(g.get("driverId")) && g.get("status").getAsInt() == 6) {
                weeks.computeIfAbsent((g.get("updateDt").getAsLong() + OFFSET) / WEEK, k -> new ArrayList<>()).add(g);
            }
        }
        return weeks;
    }

    private static long start(long week) {
        return week * WEEK - OFFSET;
    }

    private static boolean ended(long week) {
        return start(week) + WEEK <= System.currentTimeMillis();
    }

    /** 1 open, or the status of the week's withdrawal (2 applied, 3 paid). */
    private int status(JsonObject driver, long week) {
        JsonObject w = applied.get(driver.get("_id").getAsString() + "/" + week);
        return w == null ? 1 : w.get("status").getAsInt();
    }

    private boolean withdrawable(JsonObject driver, long week, List<JsonObject> goods) {
        return status(driver, week) == 1 && ended(week) && sum(goods, 1) > 0;
    }

    /** A week's transfer orders as a settlement (SettLBean, type 12): settling (1) until the week ends, then settled (2). */
    private static JsonObject settlement(JsonObject driver, long week, List<JsonObject> goods) {
        JsonObject product = new JsonObject();
        product.addProperty("title", "运单结算");
        product.addProperty("desc", "转账运单" + ids(goods, 1).size() + "单");
        JsonObject s = new JsonObject();
        s.addProperty("_id", "st" + week);
        s.add("driverId", driver.get("_id"));
        s.addProperty("transactionType", 12);
        s.addProperty("status", ended(week) ? 2 : 1);
        s.addProperty("createDt", start(week));
        s.addProperty("doneDt", ended(week) ? start(week) + WEEK : 0);
        s.add("payInfo", BackendServer.data("money", new JsonPrimitive(sum(goods, 1))));
        s.add("productInfo", product);
        s.add("goodsBillList", ids(goods, 1));
        return s;
    }

    /** A withdrawal as a wallet transaction (SettLBean, type 14, an expenditure): status 1 processing, 2 done. */
    private static JsonObject transaction(JsonObject w) {
        JsonObject card = w.getAsJsonObject("bankInfo");
        String number = card.get("card").getAsString();
        JsonObject product = new JsonObject();
        product.addProperty("title", "提现");
        product.addProperty("desc", card.get("bank").getAsString() + " 尾号" + number.substring(Math.max(0, number.length() - 4)));
        JsonObject t = new JsonObject();
        t.add("_id", w.get("_id"));
        t.add("driverId", w.get("userId"));
        t.addProperty("transactionType", 14);
        t.addProperty("isExpenditure", true);
        t.addProperty("status", w.get("status").getAsInt() == 3 ? 2 : 1);
        t.add("createDt", w.get("createDt"));
        t.add("payInfo", BackendServer.data("money", w.get("transferBill")));
        t.add("productInfo", product);
        t.add("bankId", card);
        t.add("goodsBillList", w.get("goodsList"));
        return t;
    }

    /** The driver's card of that id. */
    private JsonObject card(JsonObject driver, String id) throws Fail {
        for (JsonObject c : cards) {
            if (c.get("_id").getAsString().equals(id) && c.get("userId").equals(driver.get("_id"))) {
                return c;
            }
        }
        throw new Fail(3, "银行卡不存在");
    }

    /** One page of the driver's entries (by userId). */
    private static JsonArray mine(List<JsonObject> all, JsonObject driver, int size, int page) {
        JsonArray list = new JsonArray();
        all.stream().filter(o -> o.get("userId").equals(driver.get("_id"))).forEach(list::add);
        return page(list, size, page);
    }

    /** Page {@code page} (from 1; 0 counts as 1) of {@code size} entries. */
    private static JsonArray page(JsonArray list, int size, int page) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < list.size() && out.size() < size; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    /** The driver's total bill of the orders of those payTypes. */
    private static double sum(List<JsonObject> goods, int... payTypes) {
        double sum = 0;
        for (JsonObject g : goods) {
            for (int t : payTypes) {
                sum += g.get("payType").getAsInt() == t ? g.getAsJsonObject("feeTotalInfo").get("driverTotalBill").getAsDouble() : 0;
            }
        }
        return sum;
    }

    /** The ids of the orders of those payTypes. */
    private static JsonArray ids(List<JsonObject> goods, int... payTypes) {
        JsonArray ids = new JsonArray();
        for (JsonObject g : goods) {
            for (int t : payTypes) {
                if (g.get("payType").getAsInt() == t) {
                    ids.add(g.get("_id"));
                }
            }
        }
        return ids;
    }

    /** The bill of the reward's grade of that id, or 0. */
    private static double grade(JsonObject reward, String id) {
        for (JsonElement g : reward.getAsJsonArray("grade")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) {
                return g.getAsJsonObject().get("bill").getAsDouble();
            }
        }
        return 0;
    }

    private static double number(String value) throws Fail {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            throw new Fail(3, "参数错误");
        }
    }

    private static int arg(Req r, int i) throws Fail {
        return r.args.length > i ? (int) number(r.args[i]) : 1;
    }
}
