/*
 * Part of the stand-in for the app's backend API (see ApiServer).
 */
package apistub;

import static apistub.ApiServer.str;
import static apistub.ApiServer.page;

import apistub.ApiServer.ApiException;
import apistub.ApiServer.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Majors and careers: the major catalogue (three-level tree, catalogue levels, sorted lists),
 * major overview and deep detail, schools offering a major or training for a career, the career
 * library, occupations for "colleges by job" and rankings. Answers are computed from majors.json
 * (a major's level 本科/专科, category, class and, for some, a "detail" block), careers.json
 * (related major ids), schools.json (majors offered) and rank_nav.json (ranking tabs).
 * The encyclopedia lists of the major and career pages (gk_gpt types 4 and 5, other_id = the
 * major or career id) are served by HomeApi from wiki.json; randcode by VolunteerApi.
 */
public class MajorApi {

    /** Schools per page of a school list; majors per page of selectSpecial. */
    private static final int PAGE_SIZE = 10;
    /** Answer placeholder the app treats as "no introduction". */
    private static final String NO_INTRO = "暂无介绍";

    private final ApiServer server;

    private MajorApi(ApiServer server) {
        this.server = server;
    }

    public static void register(ApiServer server) {
        MajorApi api = new MajorApi(server);
        server.register("/api/v1/level", api::catalogue);
        server.register("/api/v1_1/major1", api::hasDetail);
        server.register("/api/v1_1/majorDesc", api::majorDesc);
        server.register("/api/v1_1/selectSpecial", api::selectSpecial);
        server.register("/api/v3/levels", api::levels);
        server.register("/api/v4/special_detail", api::specialDetail);
        server.register("/api/v3/special_detail", api::majorProfile);
        server.register("/api/v4/get_major_schools", api::majorSchools);
        server.register("/api/v1/profession", api::profession);
        server.register("/api/v4/career_detail", api::careerDetail);
        server.register("/api/v3/occupation_list", api::occupationList);
        server.register("/api/v3/get_occupation_detail", api::occupationDetail);
        server.register("/api/v3/nav_list", call -> server.list("rank_nav"));
        server.register("/api/v3/rank", api::rank);
    }

    // ---------------------------------------------------------------- data

    private List<JsonObject> majors() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.list("majors")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private List<JsonObject> careers() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.list("careers")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private List<JsonObject> schools() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.list("schools")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The major with this id (decimal text); null when there is none. */
    private JsonObject majorById(String id) {
        for (JsonObject m : majors()) {
            if (m.get("id").getAsString().equals(id == null ? "" : id.trim())) {
                return m;
            }
        }
        return null;
    }

    private JsonObject majorByCode(String code) {
        for (JsonObject m : majors()) {
            if (m.get("code").getAsString().equals(code == null ? "" : code.trim())) {
                return m;
            }
        }
        return null;
    }

    private JsonObject careerById(String id) {
        for (JsonObject c : careers()) {
            if (c.get("id").getAsString().equals(id == null ? "" : id.trim())) {
                return c;
            }
        }
        return null;
    }

    private static boolean offers(JsonObject school, int majorId) {
        for (JsonElement e : school.getAsJsonArray("majors")) {
            if (e.getAsInt() == majorId) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasTag(JsonObject school, String tag) {
        for (JsonElement e : school.getAsJsonArray("tags")) {
            if (tag.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Rank order; a school without a ranking (0) goes last. */
    private static int rankingKey(JsonObject school) {
        int r = school.get("ranking").getAsInt();
        return r <= 0 ? Integer.MAX_VALUE : r;
    }

    /** Careers whose related majors include this one. */
    private List<JsonObject> careersOf(int majorId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : careers()) {
            for (JsonElement e : c.getAsJsonArray("majors")) {
                if (e.getAsInt() == majorId) {
                    list.add(c);
                    break;
                }
            }
        }
        return list;
    }

    /** Monthly pay as the app's lists write it, e.g. 5373 → "¥5.4K". */
    private static String payK(int salary) {
        return String.format("¥%.1fK", salary / 1000.0);
    }

    // ---------------------------------------------------------------- catalogue

    /** level 本科|专科 → [{name: category, data: [{name: class, data: [{id, major_id, name}]}]}]. */
    private Object catalogue(Call call) {
        String level = call.param("level", "本科");
        Map<String, Map<String, List<Map<String, Object>>>> tree = new LinkedHashMap<>();
        for (JsonObject m : majors()) {
            if (!level.equals(str(m, "level"))) {
                continue;
            }
            Map<String, Object> major = new LinkedHashMap<>();
            major.put("id", m.get("id").getAsInt());
            major.put("major_id", m.get("id").getAsInt());
            major.put("name", str(m, "name"));
            tree.computeIfAbsent(str(m, "category"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(str(m, "class"), k -> new ArrayList<>()).add(major);
        }
        List<Object> answer = new ArrayList<>();
        tree.forEach((category, classes) -> {
            List<Object> classList = new ArrayList<>();
            classes.forEach((cls, list) -> {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("name", cls);
                c.put("data", list);
                classList.add(c);
            });
            Map<String, Object> cat = new LinkedHashMap<>();
            cat.put("name", category);
            cat.put("data", classList);
            answer.add(cat);
        });
        return answer;
    }

    /** isset 1 when the major has a detail block (majorDesc can answer). */
    private Object hasDetail(Call call) {
        JsonObject m = majorById(call.param("major_id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isset", m != null && m.has("detail") ? 1 : 0);
        return data;
    }

    /**
     * The deep-detail texts; the list fields are JSON arrays sent as strings, as the app parses
     * them. The job list is the careers related to the major with their pay.
     */
    private Object majorDesc(Call call) throws ApiException {
        JsonObject m = majorById(call.param("major_id"));
        if (m == null || !m.has("detail")) {
            throw new ApiException(4004, "无该专业详细数据");
        }
        JsonObject d = m.getAsJsonObject("detail");
        JsonArray cities = d.getAsJsonArray("cities");
        JsonArray industries = d.getAsJsonArray("industries");
        JsonArray jobs = new JsonArray();
        for (JsonObject c : careersOf(m.get("id").getAsInt())) {
            JsonArray row = new JsonArray();
            row.add(str(c, "name"));
            row.add(payK(c.get("salary").getAsInt()));
            jobs.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pro_name", str(m, "name"));
        data.put("pro_des_xuewei", str(m, "degree").isEmpty() ? "无" : str(m, "degree"));
        data.put("pro_des_nianxian", str(m, "years"));
        data.put("pro_des_kecheng", str(m, "courses"));
        data.put("pro_rank_item1", "第" + d.get("employ_rank").getAsInt() + "名");
        data.put("pro_rank_item1_des", "就业率在" + str(m, "category") + "门类中的排名");
        data.put("pro_rank_item2", cities.size() > 0 ? cities.get(0).getAsJsonArray().get(0).getAsString() : "");
        data.put("pro_rank_item2_des", "毕业生最多去往的城市");
        data.put("pro_rank_item3", industries.size() > 0 ? industries.get(0).getAsJsonArray().get(0).getAsString() : "");
        data.put("pro_rank_item3_des", "毕业生最多进入的行业");
        data.put("relate_job_des", str(d, "relate_job_des"));
        data.put("job_a", cities.toString());
        data.put("job_b", industries.toString());
        data.put("job_money_avg", payK(m.get("salary").getAsInt()));
        data.put("job_money_list", jobs.toString());
        data.put("job_need_growth_name", "人才需求");
        data.put("job_need_growth_times", str(d, "growth"));
        data.put("job_need_year_speed", d.getAsJsonArray("year_speed").toString());
        data.put("hr_gongzi", d.getAsJsonArray("wages").toString());
        data.put("hr_jingyan", d.getAsJsonArray("experience").toString());
        data.put("hr_xueli", d.getAsJsonArray("education").toString());
        return data;
    }

    /**
     * Sort tabs = the 本科 categories (key = category name); data = the majors of the category
     * sent as sort (all 本科 majors for ""), by pay, a page of PAGE_SIZE; rank = 1..5 stars by pay.
     */
    private Object selectSpecial(Call call) {
        String sort = call.param("sort", "");
        int page = Math.max(1, call.intParam("page", 1));
        List<JsonObject> bk = new ArrayList<>();
        List<String> categories = new ArrayList<>();
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (JsonObject m : majors()) {
            if (!"本科".equals(str(m, "level"))) {
                continue;
            }
            bk.add(m);
            if (!categories.contains(str(m, "category"))) {
                categories.add(str(m, "category"));
            }
            min = Math.min(min, m.get("salary").getAsInt());
            max = Math.max(max, m.get("salary").getAsInt());
        }
        List<Object> sortList = new ArrayList<>();
        for (String c : categories) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("key", c);
            s.put("name", c);
            sortList.add(s);
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject m : bk) {
            if (sort.isEmpty() || sort.equals(str(m, "category"))) {
                chosen.add(m);
            }
        }
        chosen.sort(Comparator.comparingInt((JsonObject m) -> m.get("salary").getAsInt()).reversed());
        List<Object> data = new ArrayList<>();
        for (JsonObject m : page(chosen, page, PAGE_SIZE)) {
            int salary = m.get("salary").getAsInt();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("job_id", m.get("id").getAsInt());
            item.put("name", str(m, "name"));
            item.put("rank", max == min ? 3 : 1 + (salary - min) * 4 / (max - min));
            item.put("target", "<b>培养目标：</b>" + str(m, "intro"));
            data.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("sort", sortList);
        answer.put("data", data);
        return answer;
    }

    /**
     * Catalogue levels for "colleges by major": level 1 = the categories of batch_name, level 2 =
     * the classes of category special (the first category when special is empty), level 3 = the
     * majors of class special. Each row is {sp_code, spname1, spname2, spname3, degree, limit_year}.
     */
    private Object levels(Call call) {
        String batch = call.param("batch_name", "本科");
        int level = call.intParam("level", 3);
        String special = call.param("special", "");
        List<JsonObject> ofBatch = new ArrayList<>();
        for (JsonObject m : majors()) {
            if (batch.equals(str(m, "level"))) {
                ofBatch.add(m);
            }
        }
        if (level == 2 && special.isEmpty() && !ofBatch.isEmpty()) {
            special = str(ofBatch.get(0), "category");
        }
        List<Object> answer = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject m : ofBatch) {
            String key;
            if (level == 1) {
                key = str(m, "category");
            } else if (level == 2) {
                if (!special.equals(str(m, "category"))) {
                    continue;
                }
                key = str(m, "class");
            } else {
                if (!special.equals(str(m, "class"))) {
                    continue;
                }
                key = str(m, "code");
            }
            if (seen.contains(key)) {
                continue;
            }
            seen.add(key);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("spname1", str(m, "category"));
            if (level >= 2) {
                row.put("spname2", str(m, "class"));
            }
            if (level >= 3) {
                row.put("sp_code", str(m, "code"));
                row.put("spname3", str(m, "name"));
                row.put("degree", str(m, "degree"));
                row.put("limit_year", str(m, "years"));
            }
            answer.add(row);
        }
        return answer;
    }

    // ---------------------------------------------------------------- major overview, schools

    /**
     * Major overview (by major id) with a page of the schools offering it, filtered by the
     * school's province (province_school), type (type_name) and level (level_name); an empty
     * filter matches all.
     */
    private Object specialDetail(Call call) throws ApiException {
        JsonObject m = majorById(call.param("id"));
        if (m == null) {
            throw new ApiException(4004, "暂无该专业");
        }
        Map<String, Object> major = new LinkedHashMap<>();
        major.put("name", str(m, "name"));
        major.put("level1_name", str(m, "level"));
        major.put("level2_name", str(m, "category"));
        major.put("level3_name", str(m, "class"));
        major.put("content", str(m, "intro") + "主要课程：" + str(m, "courses") + "。");
        List<Integer> ids = new ArrayList<>();
        ids.add(m.get("id").getAsInt());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("major", major);
        data.put("school", schoolPage(call, ids));
        return data;
    }

    /** The filtered, paged schools offering any of majorIds, by ranking. */
    private List<Object> schoolPage(Call call, List<Integer> majorIds) {
        String province = call.param("province_school", "");
        String type = call.param("type_name", "");
        String level = call.param("level_name", "");
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject s : schools()) {
            boolean offers = false;
            for (int id : majorIds) {
                offers |= offers(s, id);
            }
            if (offers && (province.isEmpty() || province.equals(str(s, "province")))
                    && (type.isEmpty() || type.equals(str(s, "type")))
                    && (level.isEmpty() || level.equals(str(s, "level")))) {
                chosen.add(s);
            }
        }
        chosen.sort(Comparator.comparingInt(MajorApi::rankingKey));
        List<Object> list = new ArrayList<>();
        for (JsonObject s : page(chosen, Math.max(1, call.intParam("page", 1)), PAGE_SIZE)) {
            list.add(schoolRow(s));
        }
        return list;
    }

    /** A school as the app's school rows read it (MajorToCollegesBean.RecommendBean). */
    private static Map<String, Object> schoolRow(JsonObject s) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("sid", s.get("id").getAsInt());
        row.put("name", str(s, "name"));
        row.put("logo", str(s, "logo"));
        row.put("f985", hasTag(s, "985") ? "985" : "");
        row.put("f211", hasTag(s, "211") ? "211" : "");
        row.put("dual_class_name", hasTag(s, "双一流") ? "双一流" : "");
        row.put("province", str(s, "province"));
        row.put("level_name", str(s, "level"));
        row.put("type_name", str(s, "type"));
        return row;
    }

    /** Profile of a major by its code (spcode). */
    private Object majorProfile(Call call) throws ApiException {
        JsonObject m = majorByCode(call.param("spcode"));
        if (m == null) {
            throw new ApiException(4004, "暂无该专业");
        }
        List<String> jobs = new ArrayList<>();
        for (JsonObject c : careersOf(m.get("id").getAsInt())) {
            jobs.add(str(c, "name"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("spcode", str(m, "code"));
        data.put("level1_name", str(m, "category"));
        data.put("level2_name", str(m, "class"));
        data.put("level3_name", str(m, "name"));
        data.put("batch_name", str(m, "level"));
        data.put("degree", str(m, "degree").isEmpty() ? "无" : str(m, "degree"));
        data.put("limit_year", str(m, "years"));
        data.put("is_what", introOf(m));
        data.put("learn_what", "主要课程：" + str(m, "courses"));
        data.put("do_what", jobs.isEmpty() ? "暂无数据" : "可从事：" + String.join("、", jobs));
        data.put("content", "<p>" + str(m, "intro") + "</p><p>男女比例 " + str(m, "boy_girl") + "</p>");
        return data;
    }

    /**
     * What the major is: its introduction, length of study, degree, courses, the careers it leads
     * to and its men-to-women ratio; NO_INTRO for a major without an introduction.
     */
    private String introOf(JsonObject m) {
        if (str(m, "intro").isEmpty()) {
            return NO_INTRO;
        }
        StringBuilder sb = new StringBuilder(str(m, "intro"));
        sb.append("本专业学制").append(str(m, "years"));
        if (!str(m, "degree").isEmpty()) {
            sb.append("，授予").append(str(m, "degree")).append("学位");
        }
        sb.append("。主要课程有").append(str(m, "courses")).append("。");
        List<String> jobs = new ArrayList<>();
        for (JsonObject c : careersOf(m.get("id").getAsInt())) {
            jobs.add(str(c, "name"));
        }
        if (!jobs.isEmpty()) {
            sb.append("毕业生可从事").append(String.join("、", jobs)).append("等工作。");
        }
        sb.append("在校生男女比例约").append(str(m, "boy_girl")).append("。");
        return sb.toString();
    }

    /**
     * A major (by code) and a page of the schools offering it: schools in the user's province
     * first (the province sent), then by ranking.
     */
    private Object majorSchools(Call call) throws ApiException {
        JsonObject m = majorByCode(call.param("spcode"));
        if (m == null) {
            throw new ApiException(4004, NO_INTRO);
        }
        String province = call.param("province", "");
        int id = m.get("id").getAsInt();
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject s : schools()) {
            if (offers(s, id)) {
                chosen.add(s);
            }
        }
        chosen.sort(Comparator.comparingInt((JsonObject s) -> province.equals(str(s, "province")) ? 0 : 1)
                .thenComparingInt(MajorApi::rankingKey));
        List<Object> recommend = new ArrayList<>();
        for (JsonObject s : page(chosen, Math.max(1, call.intParam("page", 1)), PAGE_SIZE)) {
            recommend.add(schoolRow(s));
        }
        Map<String, Object> special = new LinkedHashMap<>();
        special.put("level3_name", str(m, "name"));
        special.put("is_what", introOf(m));
        special.put("learn_what", "主要课程：" + str(m, "courses"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("special", special);
        data.put("recommend", recommend);
        return data;
    }

    // ---------------------------------------------------------------- careers

    /**
     * No keyword: the career tree [{name: industry, data: [{id, name}]}]. With profession: the
     * careers whose name contains it, [{id, name, cat1: industry}].
     */
    private Object profession(Call call) {
        String keyword = call.param("profession");
        if (keyword != null) {
            List<Object> found = new ArrayList<>();
            for (JsonObject c : careers()) {
                if (!keyword.trim().isEmpty() && str(c, "name").contains(keyword.trim())) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", c.get("id").getAsInt());
                    row.put("name", str(c, "name"));
                    row.put("cat1", str(c, "industry"));
                    found.add(row);
                }
            }
            return found;
        }
        Map<String, List<Object>> tree = new LinkedHashMap<>();
        for (JsonObject c : careers()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", c.get("id").getAsInt());
            row.put("name", str(c, "name"));
            tree.computeIfAbsent(str(c, "industry"), k -> new ArrayList<>()).add(row);
        }
        List<Object> answer = new ArrayList<>();
        tree.forEach((industry, list) -> {
            Map<String, Object> cat = new LinkedHashMap<>();
            cat.put("name", industry);
            cat.put("data", list);
            answer.add(cat);
        });
        return answer;
    }

    /**
     * A career's texts, its related majors with the share of its people who studied each
     * (18%, 15%, 12%… in the order the data lists them) and a page of the schools offering
     * any of those majors, filtered like special_detail.
     */
    private Object careerDetail(Call call) throws ApiException {
        JsonObject c = careerById(call.param("id"));
        if (c == null) {
            throw new ApiException(4004, "暂无该职业");
        }
        int salary = c.get("salary").getAsInt();
        List<Object> related = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("majors")) {
            JsonObject m = majorById(e.getAsString());
            if (m == null) {
                continue;
            }
            ids.add(m.get("id").getAsInt());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("majorId", m.get("id").getAsInt());
            row.put("majorName", str(m, "name"));
            row.put("percent", Math.max(1, 18 - 3 * related.size()) + "%");
            related.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", str(c, "name"));
        data.put("cat1", str(c, "industry"));
        data.put("summary", str(c, "intro"));
        data.put("salary", Math.round(salary * 0.8) + "-" + Math.round(salary * 1.3) + "元");
        data.put("qualifications", str(c, "qualifications"));
        data.put("development", str(c, "development"));
        data.put("content", str(c, "intro") + str(c, "development"));
        data.put("major", related);
        data.put("majorList", related);
        data.put("school", schoolPage(call, ids));
        return data;
    }

    private Object occupationList(Call call) {
        List<Object> list = new ArrayList<>();
        for (JsonObject c : careers()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", c.get("id").getAsInt());
            row.put("job_name", str(c, "name"));
            list.add(row);
        }
        return list;
    }

    /** A career (query id) with the majors leading to it, [{spcode, cate3: major name}]. */
    private Object occupationDetail(Call call) throws ApiException {
        JsonObject c = careerById(call.param("id"));
        if (c == null) {
            throw new ApiException(4004, "暂无相关介绍");
        }
        Map<String, Object> occupation = new LinkedHashMap<>();
        occupation.put("job_name", str(c, "name"));
        occupation.put("description", str(c, "industry") + " · " + str(c, "group") + " · 月薪约" + c.get("salary").getAsInt() + "元");
        occupation.put("content", "<p>" + str(c, "intro") + "</p><p>" + str(c, "qualifications") + "</p>");
        List<Object> majors = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("majors")) {
            JsonObject m = majorById(e.getAsString());
            if (m != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("spcode", str(m, "code"));
                row.put("cate3", str(m, "name"));
                majors.add(row);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("occupation_data", occupation);
        data.put("major", majors);
        return data;
    }

    // ---------------------------------------------------------------- rankings

    /**
     * One ranking (query id, a tab of rank_nav.json): kind school = schools by ranking, major =
     * majors by pay, career = careers by pay. Every row carries all keys ("" / 0 when not its
     * kind), as the app routes a tap by which key is set.
     */
    private Object rank(Call call) throws ApiException {
        String kind = null;
        for (JsonElement e : server.list("rank_nav")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(call.param("id", "").trim())) {
                kind = str(e.getAsJsonObject(), "kind");
            }
        }
        if (kind == null) {
            throw new ApiException(4004, "暂无该榜单");
        }
        List<Object> rows = new ArrayList<>();
        switch (kind) {
            case "school": {
                List<JsonObject> list = schools();
                list.removeIf(s -> s.get("ranking").getAsInt() <= 0);
                list.sort(Comparator.comparingInt(MajorApi::rankingKey));
                for (JsonObject s : list) {
                    rows.add(rankRow(0, str(s, "name"), str(s, "province") + " · " + str(s, "type")
                            + " · 综合排名第" + s.get("ranking").getAsInt() + "位", s.get("id").getAsString(), ""));
                }
                break;
            }
            case "major": {
                List<JsonObject> list = majors();
                list.sort(Comparator.comparingInt((JsonObject m) -> m.get("salary").getAsInt()).reversed());
                for (JsonObject m : list) {
                    rows.add(rankRow(0, str(m, "name"), str(m, "level") + " · " + str(m, "class")
                            + " · 平均月薪" + m.get("salary").getAsInt() + "元", "", str(m, "code")));
                }
                break;
            }
            default: {
                List<JsonObject> list = careers();
                list.sort(Comparator.comparingInt((JsonObject c) -> c.get("salary").getAsInt()).reversed());
                for (JsonObject c : list) {
                    rows.add(rankRow(c.get("id").getAsInt(), str(c, "name"), str(c, "industry")
                            + " · 平均月薪" + c.get("salary").getAsInt() + "元", "", ""));
                }
            }
        }
        return rows;
    }

    private static Map<String, Object> rankRow(int id, String name, String description, String sid, String spCode) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("name", name);
        row.put("description", description);
        row.put("school_id", sid);
        row.put("zgjyzx_id", sid);
        row.put("sp_code", spCode);
        return row;
    }

}
