/*
 * Part of the stand-in for the app's backend API (see ApiServer).
 */
package apistub;

import static apistub.ApiServer.str;

import apistub.ApiServer.ApiException;
import apistub.ApiServer.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Expert one-to-one: the expert-service list (expert), the caller's expert orders by status
 * (user_order) and a delivered order's report (order_detail). Whether a paid order still waits for
 * the student's information (is_entering) is UserApi's, from the same orders.
 * <p>
 * An order is one of the caller's {@link User#orders}. PayApi adds it when an expert-service
 * payment is confirmed (status 5); the web host's H5 pages (not rebuilt) and the experts move it
 * on. Its keys: order_no; order_type, the service bought (the app's order_demand: 1 专家分析,
 * 2 专家帮填, 3 专家1对1); status (5 paid, student's information to enter; 1 entered, waiting for
 * an expert; 2 in service; 3 report delivered); order_price and pay_time when known; student
 * {name, province, subject, xuanke, score, rank} once entered; for a delivered report also expert
 * (an id of experts.json), pinyu (the expert's comment) and schools (ids of schools.json, in the
 * report's order).
 * <p>
 * The report's schools are computed from the data for the student: the school's latest lowest
 * score in the student's province and subject (school_lines.json) with its rank (score_rank.json),
 * and the school's majors the student's subjects allow (volunteer_plans.json, majors.json).
 * Data: experts.json (the experts), pay.json's expert_packages (the service packages, as sold).
 */
public class ExpertApi {

    private static final int PAGE_SIZE = 10;
    /** Type of an entry of the expert list: a service package (upper list) or an expert (lower). */
    private static final int TYPE_PACKAGE = 1;
    private static final int TYPE_EXPERT = 2;
    private static final int STATUS_DELIVERED = 3;
    /** A school's lowest score up to this many points below the student's is 稳, further below 保. */
    private static final int STABLE_MAX = 20;
    private static final String[] PROBABILITY = {"20%", "60%", "90%"};

    private final ApiServer server;

    private ExpertApi(ApiServer server) {
        this.server = server;
    }

    public static void register(ApiServer server) {
        ExpertApi api = new ExpertApi(server);
        server.register("/api/v3/expert", api::experts);
        server.registerForUser("/api/v3/user_order", api::userOrders);
        server.registerForUser("/api/v3/order_detail", api::orderDetail);
    }

    /** The packages (the first one selected), then the experts; PAGE_SIZE entries a page. */
    private Object experts(Call call) {
        List<Map<String, Object>> all = new ArrayList<>();
        JsonElement pay = server.data("pay");
        JsonArray packages = pay != null && pay.isJsonObject() && pay.getAsJsonObject().has("expert_packages")
                ? pay.getAsJsonObject().getAsJsonArray("expert_packages") : new JsonArray();
        for (JsonElement e : packages) {
            JsonObject p = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type_a", TYPE_PACKAGE);
            m.put("title", str(p, "name"));
            m.put("price", str(p, "price"));
            m.put("desc", str(p, "corner_script"));
            m.put("defaule_s", all.isEmpty() ? 1 : 0);
            all.add(m);
        }
        for (JsonElement e : server.list("experts")) {
            JsonObject x = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type_a", TYPE_EXPERT);
            m.put("name", str(x, "name"));
            m.put("img", str(x, "img"));
            m.put("desc", str(x, "desc"));
            m.put("price", str(x, "price"));
            m.put("rank", str(x, "rank"));
            m.put("server_num", x.get("server_num").getAsInt());
            m.put("defaule_s", 0);
            all.add(m);
        }
        int from = (Math.max(1, call.intParam("page", 1)) - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** The caller's orders with the status asked for, newest first, as UserOrderBean reads them. */
    private Object userOrders(Call call) {
        int status = call.intParam("status", 0);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> order : new ArrayList<>(call.user().orders)) {
            if (num(order.get("status")) != status) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order_no", String.valueOf(order.get("order_no")));
            m.put("order_demand", num(order.get("order_type")));
            m.put("order_price", text(order.get("order_price")));
            m.put("pay_time", text(order.get("pay_time")));
            m.put("status", statusText(status));
            m.put("user", order.get("student"));
            list.add(m);
        }
        Collections.reverse(list);
        return list;
    }

    /**
     * order_no → {user, analysis {name, pinyu}, zyb} of the caller's delivered order. order_type
     * names the report's form: 1 = the app's volunteer-form JSON ({"data":[school…]}), 3 = a list
     * of schools with their majors (zyObj).
     */
    @SuppressWarnings("unchecked")
    private Object orderDetail(Call call) throws ApiException {
        String orderNo = call.param("order_no", "").trim();
        Map<String, Object> order = null;
        for (Map<String, Object> o : new ArrayList<>(call.user().orders)) {
            if (orderNo.equals(String.valueOf(o.get("order_no")))) {
                order = o;
            }
        }
        if (order == null) {
            throw new ApiException(4050, "订单不存在");
        }
        if (num(order.get("status")) != STATUS_DELIVERED) {
            throw new ApiException(4051, "专家报告尚未生成");
        }
        int type = call.intParam("order_type", 0);
        if (type != 1 && type != 3) {
            throw new ApiException(4052, "订单类型有误");
        }
        Map<String, Object> student = (Map<String, Object>) order.get("student");
        List<JsonObject> schools = new ArrayList<>();
        Object ids = order.get("schools");
        if (ids instanceof List) {
            for (Object id : (List<Object>) ids) {
                JsonObject school = school(num(id));
                if (school != null) {
                    schools.add(school);
                }
            }
        }
        Map<String, Object> analysis = new LinkedHashMap<>();
        analysis.put("name", expertName(num(order.get("expert"))));
        analysis.put("pinyu", text(order.get("pinyu")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", student);
        data.put("analysis", analysis);
        data.put("zyb", server.gson().toJson(type == 1 ? form(student, schools) : schoolList(student, schools)));
        return data;
    }

    /** The report as a list of schools, each with its majors (ExpertDetailsType2Activity's rows). */
    private List<Object> schoolList(Map<String, Object> student, List<JsonObject> schools) {
        List<Object> list = new ArrayList<>();
        for (JsonObject school : schools) {
            int sid = school.get("id").getAsInt();
            JsonObject line = latestLine(student, sid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("schoolName", str(school, "name"));
            m.put("economizeName", str(school, "province"));
            m.put("marketName", str(school, "city"));
            m.put("divideName", line == null ? "--" : String.valueOf(line.get("min").getAsInt()));
            int rank = line == null ? 0 : rankOf(student, line);
            m.put("positionName", rank > 0 ? String.valueOf(rank) : "--");
            List<Object> majors = new ArrayList<>();
            for (JsonObject plan : allowedPlans(student, sid)) {
                JsonObject major = major(plan.get("major_id").getAsInt());
                String[] need = str(plan, "xuanke").split("\\+", 2);
                Map<String, Object> z = new LinkedHashMap<>();
                z.put("specialityName", major == null ? "" : str(major, "name"));
                z.put("headName", need[0]);
                z.put("againName", need.length > 1 ? need[1] : "不限");
                z.put("beckonNum", String.valueOf(plan.get("num").getAsInt()));
                z.put("firstName", String.valueOf(plan.get("tuition").getAsInt()));
                z.put("yearName", major == null ? "" : years(str(major, "years")));
                majors.add(z);
            }
            m.put("zyObj", majors);
            list.add(m);
        }
        return list;
    }

    /**
     * The report as the app's volunteer form: per school its place, batch, codes, chance against
     * the student's score (0 冲 when the school's lowest score is above it, 1 稳 up to STABLE_MAX
     * below, 2 保 further below) and its majors.
     */
    private Map<String, Object> form(Map<String, Object> student, List<JsonObject> schools) {
        List<Object> entries = new ArrayList<>();
        int score = student == null ? 0 : num(student.get("score"));
        for (JsonObject school : schools) {
            int sid = school.get("id").getAsInt();
            JsonObject line = latestLine(student, sid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("index", entries.size());
            m.put("batch_name", line == null ? "" : str(line, "batch_name"));
            m.put("schoolName", str(school, "name"));
            m.put("schoolCode", str(school, "code"));
            m.put("zs_code", str(school, "code"));
            if (line != null) {
                int min = line.get("min").getAsInt();
                int band = min > score ? 0 : score - min <= STABLE_MAX ? 1 : 2;
                m.put("schoolProType", band);
                m.put("probability", PROBABILITY[band]);
                m.put("min_score_year", String.valueOf(line.get("year").getAsInt()));
            } else {
                m.put("schoolProType", -1);
                m.put("probability", "--");
                m.put("min_score_year", "");
            }
            List<Object> majors = new ArrayList<>();
            for (JsonObject plan : allowedPlans(student, sid)) {
                JsonObject major = major(plan.get("major_id").getAsInt());
                String years = major == null ? "" : years(str(major, "years"));
                Map<String, Object> z = new LinkedHashMap<>();
                z.put("major_index", majors.size());
                z.put("majorName", major == null ? "" : str(major, "name"));
                z.put("zy_id", major == null ? "" : str(major, "code"));
                z.put("tb_sp_code", str(plan, "group"));
                z.put("sg_info", str(plan, "xuanke"));
                z.put("sp_detail", "（" + years + "年/" + plan.get("tuition").getAsInt() + "元）");
                z.put("xuezhi", years);
                z.put("xuefei", String.valueOf(plan.get("tuition").getAsInt()));
                z.put("zs_num", String.valueOf(plan.get("num").getAsInt()));
                majors.add(z);
            }
            m.put("majors", majors);
            entries.add(m);
        }
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("data", entries);
        return form;
    }

    /** The school's line of the latest year in the student's province and subject, or null. */
    private JsonObject latestLine(Map<String, Object> student, int sid) {
        if (student == null) {
            return null;
        }
        JsonObject latest = null;
        for (JsonElement e : server.list("school_lines")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("sid").getAsInt() == sid && str(line, "province").equals(text(student.get("province")))
                    && str(line, "subject").equals(text(student.get("subject")))
                    && (latest == null || line.get("year").getAsInt() > latest.get("year").getAsInt())) {
                latest = line;
            }
        }
        return latest;
    }

    /** The rank of the line's lowest score (that of the nearest listed score at or below it); 0 without a table. */
    private int rankOf(Map<String, Object> student, JsonObject line) {
        for (JsonElement e : server.list("score_rank")) {
            JsonObject table = e.getAsJsonObject();
            if (str(table, "province").equals(str(line, "province")) && str(table, "subject").equals(str(line, "subject"))
                    && table.get("year").getAsInt() == line.get("year").getAsInt()) {
                TreeMap<Integer, Integer> ranks = new TreeMap<>();
                for (JsonElement r : table.getAsJsonArray("rows")) {
                    ranks.put(r.getAsJsonObject().get("score").getAsInt(), r.getAsJsonObject().get("rank").getAsInt());
                }
                Map.Entry<Integer, Integer> at = ranks.floorEntry(line.get("min").getAsInt());
                return at != null ? at.getValue() : ranks.isEmpty() ? 0 : ranks.firstEntry().getValue();
            }
        }
        return 0;
    }

    /** The school's plans (volunteer_plans.json) whose subject need the student's subjects meet. */
    private List<JsonObject> allowedPlans(Map<String, Object> student, int sid) {
        List<JsonObject> plans = new ArrayList<>();
        for (JsonElement e : server.list("volunteer_plans")) {
            if (e.getAsJsonObject().get("sid").getAsInt() == sid) {
                for (JsonElement p : e.getAsJsonObject().getAsJsonArray("majors")) {
                    if (allowed(student, str(p.getAsJsonObject(), "xuanke"))) {
                        plans.add(p.getAsJsonObject());
                    }
                }
            }
        }
        return plans;
    }

    /** Whether the student's subjects meet need ("不限", "物理", "物理+化学"…); no choice given = no check. */
    private static boolean allowed(Map<String, Object> student, String need) {
        String xuanke = student == null ? "" : text(student.get("xuanke"));
        if (need.equals("不限") || xuanke.isEmpty()) {
            return true;
        }
        Set<String> chosen = new HashSet<>(Arrays.asList(xuanke.split("[,，+、]")));
        chosen.add(text(student.get("subject")));
        return chosen.containsAll(Arrays.asList(need.split("\\+")));
    }

    private JsonObject school(int id) {
        return byId("schools", id);
    }

    private JsonObject major(int id) {
        return byId("majors", id);
    }

    private String expertName(int id) {
        JsonObject expert = byId("experts", id);
        return expert == null ? "" : str(expert, "name");
    }

    private JsonObject byId(String list, int id) {
        for (JsonElement e : server.list(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String statusText(int status) {
        switch (status) {
            case 5:
                return "待填写信息";
            case 1:
                return "待服务";
            case 2:
                return "服务中";
            case STATUS_DELIVERED:
                return "已完成";
            default:
                return "";
        }
    }

    /** majors.json's length of study ("四年") as the number the app puts before "年". */
    private static String years(String years) {
        int n = "一二三四五六七八".indexOf(years.isEmpty() ? ' ' : years.charAt(0));
        return n < 0 ? years.replace("年", "") : String.valueOf(n + 1);
    }

    private static int num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

}
