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
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Schools: the filtered school list, the featured groups (权威榜单 / 部委直属 / 专科院校), a school's
 * detail, student sources, score lines (the newest year for members only), enrollment plans (rows for
 * members only), admission brochures and their articles, alumni reviews and the majors it opens.
 * Answers are computed from schools.json (tags, ranking, belong, intro, photos, student source...),
 * school_lines.json (school and major minimum scores per province, year and subject),
 * score_rank.json (score → rank), plans.json (planned places per major), majors.json,
 * provinces.json, school_groups.json, brochures.json and school_comments.json.
 */
public class SchoolApi {

    /** Schools per page of the school list; reviews per page. */
    private static final int PAGE_SIZE = 10;
    /** Schools each featured group shows on the overview. */
    private static final int GROUP_PREVIEW = 3;
    /** "北上广" of the find-school grid stands for these provinces. */
    private static final List<String> BEI_SHANG_GUANG = Arrays.asList("北京", "上海", "广东");

    private final ApiServer server;

    private SchoolApi(ApiServer server) {
        this.server = server;
    }

    public static void register(ApiServer server) {
        SchoolApi api = new SchoolApi(server);
        server.register("/api/v4/school", api::schoolList);
        server.register("/api/v1/get_index_authority", call -> api.groups("authority", GROUP_PREVIEW));
        server.register("/api/v1/get_index_center", call -> api.groups("center", GROUP_PREVIEW));
        server.register("/api/v1/get_index_double", call -> api.groups("double", GROUP_PREVIEW));
        server.register("/api/v1/get_more_authority", call -> api.group("authority", call.intParam("type", 0)));
        server.register("/api/v1/get_more_center", call -> api.group("center", call.intParam("type", 0)));
        server.register("/api/v1/get_more_double", call -> api.group("double", call.intParam("type", 0)));
        server.register("/api/v1/schoolDesc", api::schoolDesc);
        server.register("/api/v1_1/source", api::studentSource);
        server.register("/api/v1/fenshuxian", api::scoreLines);
        server.registerForUser("/api/v4/scoreline", api::newestScoreLines);
        server.registerForUser("/api/v1/zhaoshengjihua", api::enrollmentPlan);
        server.register("/api/v3/zsjz", api::brochures);
        server.register("/api/v1/news", api::article);
        server.register("/api/v1/xiaoyoushuo", api::reviews);
        server.register("/api/v1/openMajor", api::openMajors);
    }

    // ---- school list ----

    /**
     * area: a province, "北上广" or "全国"/empty for all; level: a ranking band of the find-school
     * grid (500以内, 500-1千, 1千-2千, 2千-4千; empty or 全部 for all, the unranked included);
     * type: the school category; tese: 985, 211 or 双一流. Ordered by ranking, page 1 first.
     */
    private Object schoolList(Call call) throws ApiException {
        String area = call.param("area", "").trim();
        String level = call.param("level", "").trim();
        String type = call.param("type", "").trim();
        String tese = call.param("tese", "").trim();
        int[] band = rankingBand(level);
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject s : schools()) {
            String province = str(s, "province");
            if (!area.isEmpty() && !area.equals("全国")
                    && !(area.equals("北上广") ? BEI_SHANG_GUANG.contains(province) : area.equals(province))) {
                continue;
            }
            int ranking = s.get("ranking").getAsInt();
            if (band != null && (ranking < band[0] || ranking > band[1])) {
                continue;
            }
            if (!type.isEmpty() && !type.equals("全部") && !type.equals(str(s, "type"))) {
                continue;
            }
            if (!tese.isEmpty() && !tese.equals("全部") && !tags(s).contains(tese)) {
                continue;
            }
            chosen.add(s);
        }
        chosen.sort(RANKING_ORDER);
        List<Object> list = new ArrayList<>();
        for (JsonObject s : page(chosen, Math.max(1, call.intParam("page", 1)), PAGE_SIZE)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sid", s.get("id").getAsInt());
            row.put("name", str(s, "name"));
            row.put("f985", tags(s).contains("985") ? "Y" : "");
            row.put("f211", tags(s).contains("211") ? "Y" : "");
            row.put("province", str(s, "province"));
            row.put("type_name", str(s, "type"));
            row.put("logo", str(s, "logo"));
            row.put("dual_class_name", tags(s).contains("双一流") ? "双一流" : "");
            row.put("hot", s.has("hot") ? s.get("hot").getAsInt() : 0);
            row.put("nature_name", str(s, "nature"));
            list.add(row);
        }
        return list;
    }

    /** {lowest, highest} ranking of a band, or null for no band. */
    private static int[] rankingBand(String level) throws ApiException {
        switch (level) {
            case "":
            case "全部":
                return null;
            case "500以内":
                return new int[]{1, 500};
            case "500-1千":
                return new int[]{501, 1000};
            case "1千-2千":
                return new int[]{1001, 2000};
            case "2千-4千":
                return new int[]{2001, 4000};
            default:
                throw new ApiException(4000, "排名区间有误");
        }
    }

    // ---- featured groups ----

    /** The groups of a kind, each with its first schools (limit) or all of them (limit 0). */
    private Object groups(String kind, int limit) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : server.list("school_groups")) {
            JsonObject g = e.getAsJsonObject();
            if (!kind.equals(str(g, "kind"))) {
                continue;
            }
            List<Map<String, Object>> members = members(g);
            if (members.isEmpty()) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", g.get("type").getAsInt());
            row.put("name", str(g, "name"));
            row.put("desc", str(g, "desc"));
            row.put("arr", limit > 0 && members.size() > limit ? members.subList(0, limit) : members);
            list.add(row);
        }
        return list;
    }

    /** One group of a kind by its type, with all its schools. */
    private Object group(String kind, int type) throws ApiException {
        for (JsonElement e : server.list("school_groups")) {
            JsonObject g = e.getAsJsonObject();
            if (kind.equals(str(g, "kind")) && g.get("type").getAsInt() == type) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("name", str(g, "name"));
                data.put("desc", str(g, "desc"));
                data.put("arr", members(g));
                return data;
            }
        }
        throw new ApiException(4004, "榜单不存在");
    }

    /**
     * A group's schools: those with its tag, those under its belong, or its listed members (each
     * with its 档次 and 专业群); tag and belong groups in ranking order.
     */
    private List<Map<String, Object>> members(JsonObject g) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (g.has("members")) {
            for (JsonElement e : g.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject s = school(m.get("sid").getAsInt());
                if (s != null) {
                    Map<String, Object> row = groupSchool(s);
                    row.put("dangci", str(m, "dangci"));
                    row.put("zhuanye", str(m, "zhuanye"));
                    list.add(row);
                }
            }
            return list;
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject s : schools()) {
            if (g.has("tag") ? tags(s).contains(str(g, "tag")) : str(g, "belong").equals(str(s, "belong"))) {
                chosen.add(s);
            }
        }
        chosen.sort(RANKING_ORDER);
        for (JsonObject s : chosen) {
            list.add(groupSchool(s));
        }
        return list;
    }

    private Map<String, Object> groupSchool(JsonObject s) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("sid", s.get("id").getAsInt());
        row.put("name", str(s, "name"));
        row.put("logo", str(s, "logo"));
        row.put("city", str(s, "city"));
        row.put("province", str(s, "province"));
        row.put("f985", tags(s).contains("985") ? "Y" : "");
        row.put("f211", tags(s).contains("211") ? "Y" : "");
        row.put("dual_class_name", tags(s).contains("双一流") ? "双一流" : "");
        row.put("nature_name", str(s, "nature"));
        row.put("type_name", str(s, "type"));
        return row;
    }

    // ---- detail ----

    /** Header and introduction of a school, with its majors counted by category. */
    private Object schoolDesc(Call call) throws ApiException {
        JsonObject s = requireSchool(call.intParam("id", 0));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sid", String.valueOf(s.get("id").getAsInt()));
        data.put("name", str(s, "name"));
        data.put("logo", str(s, "logo"));
        data.put("f985", tags(s).contains("985") ? "Y" : "");
        data.put("f211", tags(s).contains("211") ? "Y" : "");
        data.put("webs", str(s, "webs"));
        List<String> imgs = new ArrayList<>();
        if (s.has("imgs")) {
            for (JsonElement e : s.getAsJsonArray("imgs")) {
                imgs.add(e.getAsString());
            }
        }
        data.put("imgs", imgs);
        data.put("content", str(s, "intro"));
        data.put("dorm", str(s, "dorm"));
        data.put("create_time", str(s, "create_time"));
        data.put("nature_name", str(s, "nature"));
        data.put("province", str(s, "province"));
        data.put("belong", str(s, "belong"));
        data.put("level_name", str(s, "level"));
        data.put("type_name", str(s, "type"));
        data.put("num_master", s.has("num_master") ? s.get("num_master").getAsInt() : 0);
        data.put("num_doctor", s.has("num_doctor") ? s.get("num_doctor").getAsInt() : 0);
        Map<String, Integer> byCategory = new LinkedHashMap<>();
        for (JsonElement e : s.getAsJsonArray("majors")) {
            JsonObject m = major(e.getAsInt());
            if (m != null) {
                byCategory.merge(str(m, "category"), 1, Integer::sum);
            }
        }
        List<Object> specials = new ArrayList<>();
        for (Map.Entry<String, Integer> c : byCategory.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", c.getKey());
            row.put("num", c.getValue());
            specials.add(row);
        }
        data.put("specials", specials);
        return data;
    }

    /** Where a school's students come from: province and head count, most first. */
    private Object studentSource(Call call) throws ApiException {
        JsonObject s = requireSchool(call.intParam("sid", 0));
        List<Map<String, Object>> list = new ArrayList<>();
        if (s.has("source")) {
            for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("source").entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", e.getKey());
                row.put("num", e.getValue().getAsInt());
                list.add(row);
            }
        }
        list.sort(Comparator.comparingInt(row -> -(Integer) row.get("num")));
        return list;
    }

    // ---- score lines ----

    /**
     * A school's lines in the province before the newest year (that year is the members' list),
     * newest first, for subject kemu (empty for all); fl = the subjects there are lines for.
     */
    private Object scoreLines(Call call) throws ApiException {
        JsonObject s = requireSchool(call.intParam("id", 0));
        String province = call.param("province", "").trim();
        String kemu = call.param("kemu", "").trim();
        List<JsonObject> lines = lines(s.get("id").getAsInt(), province);
        int newest = newestYear(lines);
        Set<String> subjects = new LinkedHashSet<>();
        List<Object> rows = new ArrayList<>();
        for (JsonObject line : lines) {
            subjects.add(str(line, "subject"));
            if (line.get("year").getAsInt() < newest && (kemu.isEmpty() || kemu.equals(str(line, "subject")))) {
                rows.add(lineRow(s, line));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fl", new ArrayList<>(subjects));
        data.put("data", rows);
        return data;
    }

    /** The school's lines of the newest year in the province; members only. */
    private Object newestScoreLines(Call call) throws ApiException {
        requireMember(call);
        JsonObject s = requireSchool(call.intParam("sid", 0));
        List<JsonObject> lines = lines(s.get("id").getAsInt(), call.param("province", "").trim());
        int newest = newestYear(lines);
        List<Object> rows = new ArrayList<>();
        for (JsonObject line : lines) {
            if (line.get("year").getAsInt() == newest) {
                rows.add(lineRow(s, line));
            }
        }
        return rows;
    }

    /**
     * One line: the school's minimum and, as its top, the highest of its majors' minimums, each
     * with the rank that score had ("-" where there is no score table for it).
     */
    private Map<String, Object> lineRow(JsonObject s, JsonObject line) {
        int year = line.get("year").getAsInt();
        String province = str(line, "province");
        String subject = str(line, "subject");
        int min = line.get("min").getAsInt();
        int max = min;
        for (JsonElement e : line.getAsJsonArray("majors")) {
            max = Math.max(max, e.getAsJsonObject().get("min").getAsInt());
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("school_name", str(s, "name"));
        row.put("year", String.valueOf(year));
        row.put("local_batch_name", str(line, "batch_name"));
        row.put("kemu", subject);
        row.put("yx_zsfx", str(s, "name"));
        row.put("max_score", String.valueOf(max));
        row.put("max_section", rankText(province, year, subject, max));
        row.put("min", String.valueOf(min));
        row.put("min_section", rankText(province, year, subject, min));
        return row;
    }

    /** The lines of a school in a province, newest year first, then in file order. */
    private List<JsonObject> lines(int sid, String province) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.list("school_lines")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("sid").getAsInt() == sid && province.equals(str(line, "province"))) {
                list.add(line);
            }
        }
        list.sort(Comparator.comparingInt(line -> -line.get("year").getAsInt()));
        return list;
    }

    private static int newestYear(List<JsonObject> lines) {
        int newest = 0;
        for (JsonObject line : lines) {
            newest = Math.max(newest, line.get("year").getAsInt());
        }
        return newest;
    }

    /** The rank of a score in the province's table of that year and subject; 0 when there is none. */
    private int rank(String province, int year, String subject, int score) {
        for (JsonElement e : server.list("score_rank")) {
            JsonObject table = e.getAsJsonObject();
            if (province.equals(str(table, "province")) && table.get("year").getAsInt() == year
                    && subject.equals(str(table, "subject"))) {
                for (JsonElement r : table.getAsJsonArray("rows")) {
                    JsonObject row = r.getAsJsonObject();
                    if (row.get("score").getAsInt() == score) {
                        return row.get("rank").getAsInt();
                    }
                }
            }
        }
        return 0;
    }

    private String rankText(String province, int year, String subject, int score) {
        int rank = rank(province, year, subject, score);
        return rank > 0 ? String.valueOf(rank) : "-";
    }

    // ---- enrollment plan ----

    /**
     * f1 = the years there is a plan of the school in the province for, newest first; data = the
     * plan rows of the year asked for, for members only (others get the years alone).
     */
    private Object enrollmentPlan(Call call) throws ApiException {
        JsonObject s = requireSchool(call.intParam("id", 0));
        String province = call.param("province", "").trim();
        int year = call.intParam("year", 0);
        int sid = s.get("id").getAsInt();
        Set<Integer> years = new LinkedHashSet<>();
        List<Object> rows = new ArrayList<>();
        boolean member = call.user().is_vip == 1;
        for (JsonElement e : server.list("plans")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("sid").getAsInt() != sid || !province.equals(str(p, "province"))) {
                continue;
            }
            years.add(p.get("year").getAsInt());
            JsonObject m = major(p.get("major_id").getAsInt());
            if (member && p.get("year").getAsInt() == year && m != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("spcode", str(p, "code"));
                row.put("spname", str(m, "name"));
                row.put("sg_info", str(p, "sg_info"));
                row.put("num", p.get("num").getAsInt());
                row.put("length", str(m, "years"));
                row.put("tuition", String.valueOf(p.get("tuition").getAsInt()));
                rows.add(row);
            }
        }
        List<String> f1 = new ArrayList<>();
        years.stream().sorted(Comparator.reverseOrder()).forEach(y -> f1.add(String.valueOf(y)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("f1", f1);
        data.put("data", rows);
        return data;
    }

    // ---- brochures, reviews, majors ----

    /**
     * A school's admission brochures, newest first: title, url (null when the brochure is an
     * article of its own) and, in sid, the id of the article that /api/v1/news serves.
     */
    private Object brochures(Call call) throws ApiException {
        int sid = requireSchool(call.intParam("id", 0)).get("id").getAsInt();
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : server.list("brochures")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("sid").getAsInt() == sid) {
                chosen.add(b);
            }
        }
        chosen.sort(Comparator.comparing((JsonObject b) -> str(b, "add_time")).reversed());
        List<Object> list = new ArrayList<>();
        for (JsonObject b : chosen) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sid", b.get("id").getAsInt());
            row.put("title", str(b, "title"));
            row.put("url", b.get("url").isJsonNull() ? null : b.get("url").getAsString());
            list.add(row);
        }
        return list;
    }

    /** One brochure article by id. */
    private Object article(Call call) throws ApiException {
        int id = call.intParam("id", 0);
        for (JsonElement e : server.list("brochures")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("id").getAsInt() == id) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("title", str(b, "title"));
                data.put("add_time", str(b, "add_time"));
                data.put("content", str(b, "content"));
                return data;
            }
        }
        throw new ApiException(4004, "文章不存在");
    }

    /** A page of a school's alumni reviews, in file order. */
    private Object reviews(Call call) throws ApiException {
        int sid = requireSchool(call.intParam("id", 0)).get("id").getAsInt();
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : server.list("school_comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("sid").getAsInt() == sid) {
                chosen.add(c);
            }
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject c : page(chosen, Math.max(1, call.intParam("page", 1)), PAGE_SIZE)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("nick_name", str(c, "nick_name"));
            row.put("touxiang", str(c, "touxiang"));
            row.put("identity_name", str(c, "identity_name"));
            row.put("comprehensive_score", str(c, "comprehensive_score"));
            row.put("content", str(c, "content"));
            list.add(row);
        }
        return list;
    }

    /**
     * The majors a school admitted in the province in the newest year: one row per subject group
     * and planned major, with the group, the plan's subject requirement, the batch, the major's
     * minimum score (min) and the rank of that score (min_section, 0 when there is no table).
     */
    private Object openMajors(Call call) throws ApiException {
        JsonObject s = requireSchool(call.intParam("sid", 0));
        int sid = s.get("id").getAsInt();
        String province = call.param("province", "").trim();
        List<JsonObject> lines = lines(sid, province);
        int newest = newestYear(lines);
        boolean firstSubjectGroups = selectSub(province) == 2;
        List<Object> list = new ArrayList<>();
        for (JsonObject line : lines) {
            if (line.get("year").getAsInt() != newest) {
                continue;
            }
            String subject = str(line, "subject");
            for (JsonElement e : line.getAsJsonArray("majors")) {
                JsonObject lm = e.getAsJsonObject();
                int majorId = lm.get("major_id").getAsInt();
                JsonObject plan = plan(sid, province, newest, majorId, firstSubjectGroups ? "首选" + subject : "");
                JsonObject m = major(majorId);
                if (plan == null || m == null) {
                    continue;
                }
                int min = lm.get("min").getAsInt();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("spname", str(m, "name"));
                row.put("sg_name", "（" + subject + "）");
                row.put("sp_info", str(plan, "sg_info"));
                row.put("local_batch_name", str(line, "batch_name"));
                row.put("kemu", subject);
                row.put("min", min);
                row.put("min_section", rank(province, newest, subject, min));
                row.put("major_id", majorId);
                list.add(row);
            }
        }
        return list;
    }

    /** The plan row of a major, its subject requirement starting with prefix. */
    private JsonObject plan(int sid, String province, int year, int majorId, String prefix) {
        for (JsonElement e : server.list("plans")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("sid").getAsInt() == sid && province.equals(str(p, "province"))
                    && p.get("year").getAsInt() == year && p.get("major_id").getAsInt() == majorId
                    && str(p, "sg_info").startsWith(prefix)) {
                return p;
            }
        }
        return null;
    }

    private int selectSub(String province) {
        for (JsonElement e : server.list("provinces")) {
            JsonObject p = e.getAsJsonObject();
            if (province.equals(str(p, "province"))) {
                return p.get("selectsub").getAsInt();
            }
        }
        return 0;
    }

    // ---- data helpers ----

    /** Ranked schools first, by ranking; unranked (0) after them; then by id. */
    private static final Comparator<JsonObject> RANKING_ORDER = Comparator
            .comparingInt((JsonObject s) -> s.get("ranking").getAsInt() > 0 ? s.get("ranking").getAsInt() : Integer.MAX_VALUE)
            .thenComparingInt(s -> s.get("id").getAsInt());

    private static void requireMember(Call call) throws ApiException {
        if (call.user().is_vip != 1) {
            throw new ApiException(4010, "开通会员后可查看");
        }
    }

    private List<JsonObject> schools() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.list("schools")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject school(int id) {
        for (JsonObject s : schools()) {
            if (s.get("id").getAsInt() == id) {
                return s;
            }
        }
        return null;
    }

    private JsonObject requireSchool(int id) throws ApiException {
        JsonObject s = school(id);
        if (s == null) {
            throw new ApiException(4004, "院校不存在");
        }
        return s;
    }

    private JsonObject major(int id) {
        for (JsonElement e : server.list("majors")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("id").getAsInt() == id) {
                return m;
            }
        }
        return null;
    }

    private static List<String> tags(JsonObject s) {
        List<String> list = new ArrayList<>();
        JsonArray tags = s.getAsJsonArray("tags");
        if (tags != null) {
            for (JsonElement e : tags) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

}
