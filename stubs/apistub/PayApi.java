/*
 * Part of the stand-in for the app's backend API (see ApiServer).
 */
package apistub;

import apistub.ApiServer.ApiException;
import apistub.ApiServer.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Purchases: the VIP plans (vip_list, buy_vip, find_order), analysis-count packages
 * (number_config, buy_chat, find_chat_order), expert-service packages (zj_config, a_buy_expert,
 * a_find_order) and giving VIP to another user (give). Plans, packages and the pay channels' ids
 * come from pay.json; the gift quota from vip_gift.json (the one s_num reports).
 * <p>
 * Payment itself is WeChat's and Alipay's service and is not rebuilt: a buy endpoint creates an
 * unpaid order and answers what the app hands to the pay channel (a WeChat H5 pay page, WeChat
 * APP-pay fields or an Alipay order string, none of them signed by the real services); the find
 * endpoints report the order's real status, and nothing here ever marks an order paid. Only a test
 * may do that, through {@link #setPaid}, in place of the billing service's paid notice.
 */
public class PayApi {

    static final String KIND_VIP = "vip";
    static final String KIND_CHAT = "chat";
    static final String KIND_EXPERT = "expert";

    /** Channel whose users must log in (phone or WeChat) before buying, as the app's pay screens ask. */
    private static final String LOGIN_CHANNEL = "3273";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<ApiServer, PayApi> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** One order; order_status 0 unpaid, 1 paid. */
    public static class Order {
        public String order_no;
        /** vip, chat or expert. */
        public String kind;
        public int user_id;
        /** Plan or package level. */
        public int level;
        public String name;
        public String price;
        /** 1 WeChat, 2 Alipay. */
        public int pay_type;
        /** Expert orders: the service asked for (order_demand). */
        public int order_demand;
        public int order_status;
    }

    private final ApiServer server;
    private final List<Order> orders = new ArrayList<>();
    /** giver id → ids of the users given VIP. */
    private final Map<Integer, List<Integer>> gifts = new LinkedHashMap<>();

    private PayApi(ApiServer server) {
        this.server = server;
    }

    public static void register(ApiServer server) {
        PayApi api = new PayApi(server);
        INSTANCES.put(server, api);
        server.register("/api/v3/vip_list", call -> api.vipPlans());
        server.registerForUser("/api/v3/buy_vip", call -> api.buy(call, KIND_VIP, "vip_plans",
                call.intParam("vip_level", 0)));
        server.registerForUser("/api/v1/find_order", call -> api.find(call, KIND_VIP));
        server.register("/api/v1/number_config", call -> api.packages("chat_packages"));
        server.registerForUser("/api/v1/buy_chat", call -> api.buy(call, KIND_CHAT, "chat_packages",
                call.intParam("vip_level", 0)));
        server.registerForUser("/api/v3/find_chat_order", call -> api.find(call, KIND_CHAT));
        server.register("/api/v4/zj_config", call -> api.packages("expert_packages"));
        server.registerForUser("/api/v4/a_buy_expert", call -> api.buy(call, KIND_EXPERT, "expert_packages",
                call.intParam("level", 0)));
        server.registerForUser("/api/v4/a_find_order", call -> api.find(call, KIND_EXPERT));
        server.registerForUser("/api/v1/give", api::give);
    }

    /**
     * Tests only, in place of the billing service's paid notice: marks the order paid and gives
     * what it bought (VIP: the buyer becomes VIP; expert service: a paid expert order waiting for
     * the student's information, status 5, with the package's price as order_price and the time
     * it was marked paid as pay_time).
     */
    public static void setPaid(ApiServer server, String orderNo) {
        INSTANCES.get(server).paid(orderNo);
    }

    /** Tests only: the orders created so far, oldest first. */
    public static List<Order> orders(ApiServer server) {
        PayApi api = INSTANCES.get(server);
        synchronized (api) {
            return new ArrayList<>(api.orders);
        }
    }

    /** How many users the user has given VIP to (what s_num's quota has to be reduced by). */
    public static int giftsGiven(ApiServer server, int userId) {
        PayApi api = INSTANCES.get(server);
        synchronized (api) {
            List<Integer> given = api.gifts.get(userId);
            return given == null ? 0 : given.size();
        }
    }

    /** The VIP plans, in the data's order, as VipPlanInfo reads them. */
    private Object vipPlans() {
        List<Map<String, Object>> plans = new ArrayList<>();
        for (JsonElement e : section("vip_plans")) {
            JsonObject p = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("level", p.get("level").getAsInt());
            m.put("name", p.get("name").getAsString());
            m.put("price", p.get("price").getAsString());
            m.put("originalPrice", p.get("originalPrice").getAsString());
            m.put("priceSlogan", p.get("priceSlogan").getAsString());
            m.put("isDefault", p.get("isDefault").getAsInt());
            m.put("isWith", p.get("isWith").getAsInt());
            m.put("paymentMethods", p.get("paymentMethods").getAsInt());
            plans.add(m);
        }
        return plans;
    }

    /** A package list as NumConfigBean reads it: name, price, corner_script, in the data's order. */
    private Object packages(String section) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : section(section)) {
            JsonObject p = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", p.get("name").getAsString());
            m.put("price", p.get("price").getAsString());
            m.put("corner_script", p.get("corner_script").getAsString());
            list.add(m);
        }
        return list;
    }

    /**
     * Creates an unpaid order for the item of section whose level is given. pay_type 1 WeChat (H5
     * page when app_pay is 0, APP-pay fields when 1), 2 Alipay (order string). A plan's
     * paymentMethods (0 both, 1 WeChat only, 2 Alipay only) limits the channel. On the login
     * channel an account without phone or WeChat login gets 19030.
     */
    private Object buy(Call call, String kind, String section, int level) throws ApiException {
        User user = call.user();
        if (LOGIN_CHANNEL.equals(call.header("channel")) && user.phone.isEmpty() && user.wxopenid.isEmpty()) {
            throw new ApiException(19030, "请先登录");
        }
        JsonObject item = null;
        for (JsonElement e : section(section)) {
            if (e.getAsJsonObject().get("level").getAsInt() == level) {
                item = e.getAsJsonObject();
            }
        }
        if (item == null) {
            throw new ApiException(4030, "套餐不存在");
        }
        int payType = call.intParam("pay_type", 0);
        int methods = item.has("paymentMethods") ? item.get("paymentMethods").getAsInt() : 0;
        if ((payType != 1 && payType != 2) || (methods != 0 && methods != payType)) {
            throw new ApiException(4031, "该套餐不支持此支付方式");
        }
        int orderDemand = 0;
        if (KIND_EXPERT.equals(kind)) {
            orderDemand = call.intParam("order_demand", 0);
            if (orderDemand < 1 || orderDemand > 3) {
                throw new ApiException(4032, "服务类型有误");
            }
        }
        Order order = new Order();
        order.kind = kind;
        order.user_id = user.id;
        order.level = level;
        order.name = item.get("name").getAsString();
        order.price = item.get("price").getAsString();
        order.pay_type = payType;
        order.order_demand = orderDemand;
        synchronized (this) {
            order.order_no = kind.substring(0, 1).toUpperCase()
                    + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + String.format("%04d", orders.size() % 10000) + String.format("%02d", RANDOM.nextInt(100));
            orders.add(order);
        }

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_no", order.order_no);
        if (payType == 1) {
            JsonObject wechat = server.data("pay").getAsJsonObject().getAsJsonObject("wechat");
            String prepayId = "wx" + ApiServer.randomString(30);
            if (call.intParam("app_pay", 0) == 1) {
                Map<String, Object> req = new LinkedHashMap<>();
                req.put("appid", wechat.get("appid").getAsString());
                req.put("partnerid", wechat.get("partnerid").getAsString());
                req.put("prepayid", prepayId);
                req.put("noncestr", ApiServer.randomString(32));
                req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                req.put("package", "Sign=WXPay");
                req.put("sign", ApiServer.randomString(32).toUpperCase());
                data.put("pay_url", req);
            } else {
                data.put("pay_url", wechat.get("h5_pay_url").getAsString() + "?prepay_id=" + prepayId
                        + "&package=" + (1000000000L + RANDOM.nextInt(1000000000)));
                data.put("referer", wechat.get("referer").getAsString());
            }
        } else {
            data.put("pay_form", alipayOrder(order));
        }
        return data;
    }

    /** An Alipay APP-pay order string for the order (its sign is not Alipay's). */
    private String alipayOrder(Order order) {
        JsonObject alipay = server.data("pay").getAsJsonObject().getAsJsonObject("alipay");
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", order.order_no);
        biz.addProperty("total_amount", order.price);
        biz.addProperty("subject", order.name);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        return "app_id=" + alipay.get("app_id").getAsString()
                + "&biz_content=" + encode(biz.toString())
                + "&charset=utf-8&format=json&method=alipay.trade.app.pay&sign_type=RSA2"
                + "&timestamp=" + encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                + "&version=1.0&sign=" + encode(ApiServer.randomString(64));
    }

    /**
     * order_no → {order: {order_no, order_status, name, price}} for the caller's order of this
     * kind. Without an order_no, the caller's newest order of this kind (the app sends none after
     * a WeChat H5 payment).
     */
    private Object find(Call call, String kind) throws ApiException {
        String orderNo = call.param("order_no", "").trim();
        Order found = null;
        synchronized (this) {
            for (Order o : orders) {
                if (o.kind.equals(kind) && o.user_id == call.user().id
                        && (orderNo.isEmpty() || o.order_no.equals(orderNo))) {
                    found = o;
                }
            }
        }
        if (found == null) {
            throw new ApiException(4033, "订单不存在");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_no", found.order_no);
        order.put("order_status", found.order_status);
        order.put("name", found.name);
        order.put("price", found.price);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order", order);
        return data;
    }

    /**
     * unique_id = the id of the user to give VIP to. Only a VIP may give, within the quota of
     * vip_gift.json; the receiver must be another user who is not VIP yet. Answers the ids given
     * VIP so far.
     */
    private Object give(Call call) throws ApiException {
        User giver = call.user();
        if (giver.is_vip <= 0) {
            throw new ApiException(4040, "开通VIP后才能赠送");
        }
        JsonElement gift = server.data("vip_gift");
        int quota = gift != null && gift.isJsonObject() && gift.getAsJsonObject().has("quota")
                ? gift.getAsJsonObject().get("quota").getAsInt() : 0;
        int receiverId;
        try {
            receiverId = Integer.parseInt(call.param("unique_id", "").trim());
        } catch (NumberFormatException e) {
            throw new ApiException(4041, "请输入正确的用户ID");
        }
        synchronized (this) {
            List<Integer> given = gifts.computeIfAbsent(giver.id, id -> new ArrayList<>());
            if (given.size() >= quota) {
                throw new ApiException(4042, "赠送名额已用完");
            }
            User receiver = server.users().byId(receiverId);
            if (receiver == null) {
                throw new ApiException(4041, "用户不存在");
            }
            if (receiver.id == giver.id) {
                throw new ApiException(4043, "不能赠送给自己");
            }
            if (receiver.is_vip > 0) {
                throw new ApiException(4044, "对方已是VIP会员");
            }
            receiver.is_vip = 1;
            given.add(receiver.id);
            return new ArrayList<>(given);
        }
    }

    private synchronized void paid(String orderNo) {
        for (Order o : orders) {
            if (o.order_no.equals(orderNo)) {
                o.order_status = 1;
                User buyer = server.users().byId(o.user_id);
                if (KIND_VIP.equals(o.kind)) {
                    buyer.is_vip = 1;
                } else if (KIND_EXPERT.equals(o.kind)) {
                    Map<String, Object> expertOrder = new LinkedHashMap<>();
                    expertOrder.put("order_no", o.order_no);
                    expertOrder.put("order_type", o.order_demand);
                    expertOrder.put("status", 5);
                    expertOrder.put("order_price", o.price);
                    expertOrder.put("pay_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    buyer.orders.add(expertOrder);
                }
                return;
            }
        }
        throw new IllegalArgumentException("no order " + orderNo);
    }

    private JsonArray section(String name) {
        JsonElement pay = server.data("pay");
        if (pay == null || !pay.isJsonObject() || !pay.getAsJsonObject().has(name)) {
            return new JsonArray();
        }
        return pay.getAsJsonObject().getAsJsonArray(name);
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
