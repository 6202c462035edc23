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
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The volunteer form (志愿表) and the school recommendations it is filled from.
 * <p>
 * The form is the app's JSON text ({"data":[entry…]}), kept per account in memory as uploaded.
 * Recommendations compare the account's score (or rank) with each school's lowest admitted score
 * of the latest year in school_lines.json for the account's province and subject: a school whose
 * minimum is 1–30 points above the score is 冲 (rush, type 0), 0–20 below is 稳 (stable, type 1),
 * further below is 保 (safe, type 2); by rank, a school minimum ranked up to 30 % better than the
 * account is 冲, up to 30 % worse 稳, beyond that 保 (where score_rank.json has no table for the
 * province, year and subject, rank falls back to score). Majors are the school's lines of that
 * year that the account's chosen subjects allow (volunteer_plans.json: group, subject need, places,
 * tuition); major details come from majors.json, careers from careers.json.
 */
public class VolunteerApi {

    private static final int PAGE_SIZE = 10;
    private static final int RUSH_MAX = 30;
    private static final int STABLE_MAX = 20;
    private static final double RANK_BAND = 0.3;
    private static final String[] PROBABILITY = {"20%", "60%", "90%"};

    private final ApiServer server;
    /** account id → its form as uploaded ("" = none). */
    private final Map<Integer, String> forms = new HashMap<>();

    private VolunteerApi(ApiServer server) {
        this.server = server;
    }

    public static void register(ApiServer server) {
        VolunteerApi api = new VolunteerApi(server);
        server.registerForUser("/api/v1/volunteer", api::volunteer);
        server.registerForUser("/api/v1/volunteer_add", api::volunteerAdd);
        server.registerForUser("/api/v5/chong", call -> api.band(call, 0));
        server.registerForUser("/api/v5/wen", call -> api.band(call, 1));
        server.registerForUser("/api/v5/bao", call -> api.band(call, 2));
        server.registerForUser("/api/v5/rec_detail", api::recDetail);
        server.registerForUser("/api/v5/zyb_list", api::zybList);
        server.registerForUser("/api/v3/analysis", api::analysis);
        server.registerForUser("/api/v3/randcode", call -> ApiServer.randomString(16));
        server.register("/api/v2/school_type", api::schoolType);
    }

    // ---------------------------------------------------------------- form

    private Object volunteer(Call call) {
        return formAnswer(call.user());
    }

    /** Replaces the account's form; "" clears it. */
    private Object volunteerAdd(Call call) throws ApiException {
        String form = call.param("volunteer", "");
        if (!form.isEmpty()) {
            try {
                JsonElement e = JsonParser.parseString(form);
                if (!e.isJsonObject() || (e.getAsJsonObject().has("data") && !e.getAsJsonObject().get("data").isJsonArray())) {
                    throw new IllegalArgumentException();
                }
            } catch (RuntimeException e) {
                throw new ApiException(4001, "志愿表格式有误");
            }
        }
        synchronized (forms) {
            forms.put(call.user().id, form);
        }
        return formAnswer(call.user());
    }

    private Map<String, Object> formAnswer(User user) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("province", user.province);
        u.put("subject", user.subject);
        u.put("score", user.score);
        u.put("batch", user.batch);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", u);
        data.put("zyb_data", withYears(user, form(user)));
        return data;
    }

    /** The form with each entry's years (see years). */
    private String withYears(User user, String text) {
        JsonElement form = text.isEmpty() ? null : JsonParser.parseString(text);
        if (form == null || !form.getAsJsonObject().has("data")) {
            return text;
        }
        for (JsonElement e : form.getAsJsonObject().getAsJsonArray("data")) {
            years(user, str(e.getAsJsonObject(), "schoolCode")).forEach(e.getAsJsonObject()::addProperty);
        }
        return form.toString();
    }

    /**
     * A form entry's years from the data set, none when the school has no lines for the account:
     * min_score_year, the newest year of the school's lines, and zs_year_new, the plan year after
     * it (the "year" its majors carry in the recommendations).
     */
    private Map<String, String> years(User user, String sid) {
        Map<String, String> years = new LinkedHashMap<>();
        int year = lineYear(user, sid);
        if (year > 0) {
            years.put("min_score_year", String.valueOf(year));
            years.put("zs_year_new", String.valueOf(year + 1));
        }
        return years;
    }

    private String form(User user) {
        synchronized (forms) {
            return forms.getOrDefault(user.id, "");
        }
    }

    // ---------------------------------------------------------------- recommendations

    /**
     * chong / wen / bao: page (from 1, ten a page) of the band's schools. Filters: province (school
     * location; "" or 全国 = all), feature_name (any of the tags), nature_name, type_name (school
     * nature and type), and by tab_type 2 major (major categories) or 3 career (career fields).
     * sort 3 / 4 = by places, most / fewest first; otherwise by lowest score, highest first.
     * Each school also carries what the admission-probability page (AdmissionBean) shows of it:
     * logo, badges (f985 "985", f211 "211", dual_class_name "双一流" from its tags), nature_name,
     * type_name, qjjh 1 when it has a 强基计划 brochure (brochures.json) and sgjh 1 when it is in a
     * 双高计划 group (school_groups.json, kind "double").
     */
    private Object band(Call call, int band) throws ApiException {
        User user = call.user();
        int recType = call.intParam("rec_type", 1);
        int tabType = call.intParam("tab_type", 1);
        Set<String> provinces = names(call.param("province"));
        provinces.remove("全国");
        Set<String> tags = names(call.param("feature_name"));
        Set<String> natures = names(call.param("nature_name"));
        Set<String> types = names(call.param("type_name"));
        Set<Integer> onlyMajors = null;
        if (tabType == 2 && !names(call.param("major")).isEmpty()) {
            onlyMajors = majorsOfCategories(names(call.param("major")));
        } else if (tabType == 3 && !names(call.param("career")).isEmpty()) {
            onlyMajors = majorsOfCareerFields(names(call.param("career")));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject school : recommendations(user, recType, onlyMajors)) {
            JsonObject info = school(school.get("sid").getAsInt());
            if (school.get("type").getAsInt() != band
                    || (!provinces.isEmpty() && !provinces.contains(str(info, "province")))
                    || (!tags.isEmpty() && !anyOf(info.getAsJsonArray("tags"), tags))
                    || (!natures.isEmpty() && !natures.contains(str(info, "nature")))
                    || (!types.isEmpty() && !types.contains(str(info, "type")))) {
                continue;
            }
            addAdmissionFields(school, info);
            found.add(school);
        }
        String sort = call.param("sort", "");
        if (sort.equals("3") || sort.equals("4")) {
            Comparator<JsonObject> byPlaces = Comparator.comparingInt(VolunteerApi::places);
            found.sort(sort.equals("3") ? byPlaces.reversed() : byPlaces);
        }
        int page = Math.max(1, call.intParam("page", 1));
        int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + PAGE_SIZE)));
    }

    /** The AdmissionBean fields of a school of band's answer (see there), from its schools.json entry. */
    private void addAdmissionFields(JsonObject school, JsonObject info) {
        JsonArray tags = info.has("tags") ? info.getAsJsonArray("tags") : new JsonArray();
        school.addProperty("logo", str(info, "logo"));
        school.addProperty("f985", anyOf(tags, Set.of("985")) ? "985" : "");
        school.addProperty("f211", anyOf(tags, Set.of("211")) ? "211" : "");
        school.addProperty("dual_class_name", anyOf(tags, Set.of("双一流")) ? "双一流" : "");
        school.addProperty("nature_name", str(info, "nature"));
        school.addProperty("type_name", str(info, "type"));
        int sid = school.get("sid").getAsInt();
        int qjjh = 0;
        for (JsonElement e : server.list("brochures")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("sid").getAsInt() == sid && str(b, "title").contains("强基计划")) {
                qjjh = 1;
            }
        }
        int sgjh = 0;
        for (JsonElement e : server.list("school_groups")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "kind").equals("double") && g.has("members")) {
                for (JsonElement m : g.getAsJsonArray("members")) {
                    if (m.getAsJsonObject().get("sid").getAsInt() == sid) {
                        sgjh = 1;
                    }
                }
            }
        }
        school.addProperty("qjjh", qjjh);
        school.addProperty("sgjh", sgjh);
    }

    /** One school, as the list shows it, in the band the form gave it (rec_type 1/2/3 = 冲/稳/保). */
    private Object recDetail(Call call) throws ApiException {
        int band = Math.max(1, Math.min(3, call.intParam("rec_type", 1))) - 1;
        String sid = call.param("school_id", "");
        for (JsonObject school : schoolsForUser(call.user(), null)) {
            if (str(school, "sid").equals(sid)) {
                school.remove("min");
                school.addProperty("type", band);
                List<JsonObject> one = new ArrayList<>();
                one.add(school);
                return one;
            }
        }
        throw new ApiException(4004, "暂无该院校的招生数据");
    }

    /**
     * One-click fill: per batch of the account's province, its 冲 then 稳 then 保 schools by score,
     * as many entries as the batch allows; an entry holds a school's majors up to the province's
     * major count (one major an entry where the form is by major, one major group an entry where
     * it is by group).
     */
    private Object zybList(Call call) throws ApiException {
        User user = call.user();
        JsonObject config = provinceConfig(user.province);
        if (config == null) {
            throw new ApiException(4005, "暂不支持该省份");
        }
        int volunteerType = config.get("volunteer_type").getAsInt();
        int majorCount = config.get("major_count").getAsInt();
        List<JsonObject> schools = recommendations(user, 1, null);
        List<Map<String, Object>> entries = new ArrayList<>();
        for (JsonElement b : config.getAsJsonArray("batch")) {
            String batchName = str(b.getAsJsonObject(), "batch_name");
            int num = b.getAsJsonObject().get("num").getAsInt();
            int index = 0;
            for (JsonObject school : schools) {
                for (JsonElement g : school.getAsJsonArray("zy_groups")) {
                    JsonArray majors = g.getAsJsonObject().getAsJsonArray("zy_list");
                    if (!str(majors.get(0).getAsJsonObject(), "local_batch_name").equals(batchName)) {
                        continue;
                    }
                    List<List<JsonObject>> chunks = new ArrayList<>();
                    if (volunteerType == 2) {
                        for (JsonElement m : majors) {
                            chunks.add(List.of(m.getAsJsonObject()));
                        }
                    } else if (volunteerType == 3) {
                        chunks.add(first(majors, majorCount));
                    } else if (chunks.isEmpty() && !containsSchool(entries, batchName, school)) {
                        chunks.add(first(allMajors(school, batchName), majorCount));
                    }
                    for (List<JsonObject> chunk : chunks) {
                        if (index < num) {
                            Map<String, Object> entry = entry(school, chunk, batchName, index++);
                            entry.putAll(years(user, str(school, "sid")));
                            entries.add(entry);
                        }
                    }
                }
            }
        }
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("data", entries);
        return form;
    }

    /** Findings on the stored form, batch by batch; an item not bearing on the form has is_show 0. */
    private Object analysis(Call call) throws ApiException {
        User user = call.user();
        String text = form(user);
        JsonArray data = text.isEmpty() ? null : JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("data");
        if (data == null || data.size() == 0) {
            throw new ApiException(4006, "志愿表为空");
        }
        JsonObject config = provinceConfig(user.province);
        Map<String, List<JsonObject>> byBatch = new LinkedHashMap<>();
        for (JsonElement e : data) {
            byBatch.computeIfAbsent(str(e.getAsJsonObject(), "batch_name"), k -> new ArrayList<>()).add(e.getAsJsonObject());
        }
        StringBuilder mix = new StringBuilder();
        StringBuilder order = new StringBuilder();
        StringBuilder count = new StringBuilder();
        StringBuilder majors = new StringBuilder();
        boolean noSafe = false;
        int majorCount = config == null ? 0 : config.get("major_count").getAsInt();
        boolean byMajor = config != null && config.get("volunteer_type").getAsInt() == 2;
        for (Map.Entry<String, List<JsonObject>> batch : byBatch.entrySet()) {
            List<JsonObject> entries = batch.getValue();
            entries.sort(Comparator.comparingInt(e -> e.get("index").getAsInt()));
            int[] bands = new int[3];
            int fewMajors = 0;
            for (JsonObject e : entries) {
                int t = e.has("schoolProType") ? e.get("schoolProType").getAsInt() : 1;
                bands[Math.max(0, Math.min(2, t))]++;
                if (realMajors(e) < majorCount) {
                    fewMajors++;
                }
            }
            noSafe |= bands[2] == 0;
            mix.append(batch.getKey()).append("：冲刺").append(bands[0]).append("所、稳妥").append(bands[1])
                    .append("所、保底").append(bands[2]).append("所。");
            for (int i = 1; i < entries.size(); i++) {
                int before = firstMinScore(entries.get(i - 1));
                int now = firstMinScore(entries.get(i));
                if (before > 0 && now > before) {
                    order.append(batch.getKey()).append("第").append(entries.get(i).get("index").getAsInt() + 1)
                            .append("志愿").append(str(entries.get(i), "schoolName")).append("往年最低分").append(now)
                            .append("高于前一志愿的").append(before).append("分。");
                }
            }
            count.append(batch.getKey()).append("已填").append(entries.size()).append("个，可填")
                    .append(batchNum(config, batch.getKey())).append("个。");
            if (fewMajors > 0) {
                majors.append(batch.getKey()).append("有").append(fewMajors).append("个志愿的专业少于").append(majorCount).append("个。");
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(item("冲稳保搭配", mix + (noSafe ? "建议每个批次至少填报一所保底院校，以防滑档。" : "各批次均有保底院校。"), 1));
        items.add(item("志愿梯度", order.length() > 0 ? order + "建议按往年最低分由高到低排列志愿。"
                : "各批次志愿按往年最低分由高到低排列，梯度合理。", 1));
        items.add(item("志愿数量", count.toString(), 1));
        items.add(item("专业数量", majors.length() > 0 ? majors + "建议填满专业并服从调剂。" : "各志愿专业均已填满。", byMajor ? 0 : 1));
        return items;
    }

    private Object schoolType(Call call) {
        Set<String> tags = new LinkedHashSet<>();
        Set<String> natures = new LinkedHashSet<>();
        Set<String> types = new LinkedHashSet<>();
        for (JsonElement e : server.list("schools")) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement t : s.getAsJsonArray("tags")) {
                tags.add(t.getAsString());
            }
            natures.add(str(s, "nature"));
            types.add(str(s, "type"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("feature_name", tags);
        data.put("nature_name", natures);
        data.put("type_name", types);
        return data;
    }

    // ---------------------------------------------------------------- building the school beans

    /** The account's schools in reach with their band as "type", highest lowest-score first. */
    private List<JsonObject> recommendations(User user, int recType, Set<Integer> onlyMajors) throws ApiException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject school : schoolsForUser(user, onlyMajors)) {
            int band = band(user, recType, school.get("min").getAsInt());
            if (band >= 0) {
                school.addProperty("type", band);
                out.add(school);
            }
        }
        out.sort(Comparator.comparingInt((JsonObject s) -> s.get("min").getAsInt()).reversed());
        for (JsonObject s : out) {
            s.remove("min");
        }
        return out;
    }

    /**
     * How many schools the account has in each band (0 冲, 1 稳, 2 保): the home page's counts, by
     * the same rule as the lists they open.
     */
    static int[] bandCounts(ApiServer server, User user, int recType) throws ApiException {
        int[] counts = new int[3];
        for (JsonObject school : new VolunteerApi(server).recommendations(user, recType, null)) {
            counts[school.get("type").getAsInt()]++;
        }
        return counts;
    }

    /** 0 冲, 1 稳, 2 保, -1 out of reach. */
    private int band(User user, int recType, int schoolMin) {
        Map<Integer, Integer> ranks = rankTable(user, latestYear(user));
        if (recType == 2 && ranks != null && user.rank > 0) {
            double ratio = rankOf(ranks, schoolMin) / (double) user.rank;
            if (ratio < 1 - RANK_BAND) {
                return -1;
            }
            return ratio < 1 ? 0 : ratio <= 1 + RANK_BAND ? 1 : 2;
        }
        int above = schoolMin - user.score;
        if (above > RUSH_MAX) {
            return -1;
        }
        return above > 0 ? 0 : -above <= STABLE_MAX ? 1 : 2;
    }

    /**
     * Every school with lines for the account's province and subject in the latest year, as
     * SchoolCCBean JSON plus "min" (the school's lowest score) and without "type"; majors the
     * account's chosen subjects do not allow, or not in onlyMajors, are left out, and so are
     * schools left with none.
     */
    private List<JsonObject> schoolsForUser(User user, Set<Integer> onlyMajors) throws ApiException {
        if (user.province.isEmpty() || user.subject.isEmpty()) {
            throw new ApiException(4007, "请先填写高考成绩");
        }
        int year = latestYear(user);
        Map<Integer, Integer> ranks = rankTable(user, year);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("school_lines")) {
            JsonObject line = e.getAsJsonObject();
            if (!isUserLine(user, line) || line.get("year").getAsInt() != year) {
                continue;
            }
            int sid = line.get("sid").getAsInt();
            JsonObject info = school(sid);
            Map<String, JsonArray> groups = new TreeMap<>();
            for (JsonElement m : line.getAsJsonArray("majors")) {
                int majorId = m.getAsJsonObject().get("major_id").getAsInt();
                JsonObject plan = plan(sid, majorId);
                if (plan == null || (onlyMajors != null && !onlyMajors.contains(majorId)) || !allowed(user, str(plan, "xuanke"))) {
                    continue;
                }
                String groupName = "专业组" + str(plan, "group");
                groups.computeIfAbsent(groupName, k -> new JsonArray())
                        .add(major(user, sid, line, majorId, m.getAsJsonObject().get("min").getAsInt(), plan, groupName, ranks));
            }
            if (groups.isEmpty()) {
                continue;
            }
            JsonObject school = new JsonObject();
            school.addProperty("sid", String.valueOf(sid));
            school.addProperty("code", str(info, "code"));
            school.addProperty("name", str(info, "name"));
            school.addProperty("province", str(info, "province"));
            school.addProperty("sg_name", "");
            JsonArray zyGroups = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("sg_name", g.getKey());
                group.add("zy_list", g.getValue());
                zyGroups.add(group);
            }
            school.add("zy_groups", zyGroups);
            school.addProperty("min", line.get("min").getAsInt());
            out.add(school);
        }
        return out;
    }

    private JsonObject major(User user, int sid, JsonObject line, int majorId, int min, JsonObject plan, String groupName,
                             Map<Integer, Integer> ranks) {
        JsonObject info = majorInfo(majorId);
        JsonObject m = new JsonObject();
        m.addProperty("sid", String.valueOf(sid));
        m.addProperty("job_id", careerOf(majorId));
        m.addProperty("spcode", str(info, "code"));
        m.addProperty("spname", str(info, "name"));
        m.addProperty("sg_name", groupName);
        m.addProperty("sg_infos", str(plan, "xuanke"));
        m.addProperty("local_batch_name", str(line, "batch_name"));
        m.addProperty("tb_sn_code", str(plan, "group") + String.format("%02d", majorId));
        m.addProperty("year", String.valueOf(line.get("year").getAsInt() + 1));
        m.addProperty("num", String.valueOf(plan.get("num").getAsInt()));
        m.addProperty("length", years(str(info, "years")) + "年");
        m.addProperty("tuition", String.valueOf(plan.get("tuition").getAsInt()));
        m.addProperty("min", min);
        m.addProperty("min_section", ranks == null ? 0 : rankOf(ranks, min));
        JsonArray lasts = new JsonArray();
        TreeMap<Integer, Integer> byYear = new TreeMap<>();
        for (JsonElement e : server.list("school_lines")) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("sid").getAsInt() == sid && isUserLine(user, other)) {
                for (JsonElement om : other.getAsJsonArray("majors")) {
                    if (om.getAsJsonObject().get("major_id").getAsInt() == majorId) {
                        byYear.put(other.get("year").getAsInt(), om.getAsJsonObject().get("min").getAsInt());
                    }
                }
            }
        }
        for (Map.Entry<Integer, Integer> y : byYear.descendingMap().entrySet()) {
            Map<Integer, Integer> yearRanks = rankTable(user, y.getKey());
            JsonObject last = new JsonObject();
            last.addProperty("year", String.valueOf(y.getKey()));
            last.addProperty("type", "0");
            last.addProperty("num", String.valueOf(plan.get("num").getAsInt()));
            last.addProperty("kemu", user.subject);
            last.addProperty("min", String.valueOf(y.getValue()));
            last.addProperty("min_section", String.valueOf(yearRanks == null ? 0 : rankOf(yearRanks, y.getValue())));
            lasts.add(last);
        }
        m.add("lasts", lasts);
        return m;
    }

    /** A form entry (VolunteerFormItemBean.DataBean) for the school's majors given. */
    private static Map<String, Object> entry(JsonObject school, List<JsonObject> majors, String batchName, int index) {
        int band = school.get("type").getAsInt();
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("index", index);
        e.put("batch_name", batchName);
        e.put("schoolName", str(school, "name"));
        e.put("schoolCode", str(school, "sid"));
        e.put("zs_code", str(school, "code"));
        e.put("schoolProType", band);
        e.put("sg_name", str(school, "sg_name"));
        e.put("probability", PROBABILITY[band]);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject m : majors) {
            Map<String, Object> major = new LinkedHashMap<>();
            major.put("major_index", list.size());
            major.put("majorName", str(m, "spname"));
            major.put("zy_id", str(m, "spcode"));
            major.put("tb_sp_code", str(m, "tb_sn_code"));
            major.put("sg_name", str(m, "sg_name"));
            major.put("sg_info", str(m, "sg_infos"));
            major.put("sp_detail", str(m, "length") + "/" + str(m, "tuition") + "元");
            major.put("xuezhi", str(m, "length"));
            major.put("xuefei", str(m, "tuition"));
            major.put("zs_num", str(m, "num"));
            major.put("min_score", String.valueOf(m.get("min").getAsInt()));
            major.put("min_section", String.valueOf(m.get("min_section").getAsInt()));
            list.add(major);
        }
        e.put("majors", list);
        return e;
    }

    // ---------------------------------------------------------------- data look-ups

    private boolean isUserLine(User user, JsonObject line) {
        return str(line, "province").equals(user.province) && str(line, "subject").equals(user.subject);
    }

    private int latestYear(User user) {
        return lineYear(user, null);
    }

    /** The newest year of the school's (null: any school's) lines for the account's province and subject, 0 for none. */
    private int lineYear(User user, String sid) {
        int year = 0;
        for (JsonElement e : server.list("school_lines")) {
            JsonObject line = e.getAsJsonObject();
            if (isUserLine(user, line) && (sid == null || str(line, "sid").equals(sid))) {
                year = Math.max(year, line.get("year").getAsInt());
            }
        }
        return year;
    }

    /** score → rank for the account's province and subject in year, or null when there is none. */
    private Map<Integer, Integer> rankTable(User user, int year) {
        for (JsonElement e : server.list("score_rank")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "province").equals(user.province) && str(t, "subject").equals(user.subject)
                    && t.get("year").getAsInt() == year) {
                Map<Integer, Integer> ranks = new HashMap<>();
                for (JsonElement r : t.getAsJsonArray("rows")) {
                    ranks.put(r.getAsJsonObject().get("score").getAsInt(), r.getAsJsonObject().get("rank").getAsInt());
                }
                return ranks;
            }
        }
        return null;
    }

    /** The rank of score: that of the nearest listed score at or below it (the lowest listed one below the table). */
    private static int rankOf(Map<Integer, Integer> ranks, int score) {
        TreeMap<Integer, Integer> sorted = new TreeMap<>(ranks);
        Map.Entry<Integer, Integer> at = sorted.floorEntry(score);
        return at != null ? at.getValue() : sorted.firstEntry().getValue();
    }

    /** Whether the account's chosen subjects meet need ("不限", "物理", "物理+化学"…); no choice given = no check. */
    private static boolean allowed(User user, String need) {
        if (need.equals("不限") || user.xuanke.isEmpty()) {
            return true;
        }
        Set<String> chosen = new HashSet<>(Arrays.asList(user.xuanke.split("[,，+、]")));
        chosen.add(user.subject);
        for (String s : need.split("\\+")) {
            if (!chosen.contains(s)) {
                return false;
            }
        }
        return true;
    }

    private JsonObject school(int sid) {
        for (JsonElement e : server.list("schools")) {
            if (e.getAsJsonObject().get("id").getAsInt() == sid) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private JsonObject plan(int sid, int majorId) {
        for (JsonElement e : server.list("volunteer_plans")) {
            if (e.getAsJsonObject().get("sid").getAsInt() == sid) {
                for (JsonElement m : e.getAsJsonObject().getAsJsonArray("majors")) {
                    if (m.getAsJsonObject().get("major_id").getAsInt() == majorId) {
                        return m.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private JsonObject majorInfo(int majorId) {
        for (JsonElement e : server.list("majors")) {
            if (e.getAsJsonObject().get("id").getAsInt() == majorId) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** The first career the major leads to, 0 for none. */
    private int careerOf(int majorId) {
        for (JsonElement e : server.list("careers")) {
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("majors")) {
                if (m.getAsInt() == majorId) {
                    return e.getAsJsonObject().get("id").getAsInt();
                }
            }
        }
        return 0;
    }

    private Set<Integer> majorsOfCategories(Set<String> categories) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement e : server.list("majors")) {
            if (categories.contains(str(e.getAsJsonObject(), "category"))) {
                ids.add(e.getAsJsonObject().get("id").getAsInt());
            }
        }
        return ids;
    }

    private Set<Integer> majorsOfCareerFields(Set<String> fields) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement e : server.list("careers")) {
            if (fields.contains(str(e.getAsJsonObject(), "industry"))) {
                for (JsonElement m : e.getAsJsonObject().getAsJsonArray("majors")) {
                    ids.add(m.getAsInt());
                }
            }
        }
        return ids;
    }

    private JsonObject provinceConfig(String province) {
        for (JsonElement e : server.list("gk_2023_province_config")) {
            if (str(e.getAsJsonObject(), "province").equals(province)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int batchNum(JsonObject config, String batchName) {
        if (config != null) {
            for (JsonElement b : config.getAsJsonArray("batch")) {
                if (str(b.getAsJsonObject(), "batch_name").equals(batchName)) {
                    return b.getAsJsonObject().get("num").getAsInt();
                }
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- small helpers

    private static Map<String, Object> item(String title, String desc, int show) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("desc", desc);
        m.put("is_show", show);
        return m;
    }

    private static int places(JsonObject school) {
        int n = 0;
        for (JsonElement g : school.getAsJsonArray("zy_groups")) {
            for (JsonElement m : g.getAsJsonObject().getAsJsonArray("zy_list")) {
                n += Integer.parseInt(str(m.getAsJsonObject(), "num"));
            }
        }
        return n;
    }

    private static List<JsonObject> allMajors(JsonObject school, String batchName) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement g : school.getAsJsonArray("zy_groups")) {
            for (JsonElement m : g.getAsJsonObject().getAsJsonArray("zy_list")) {
                if (str(m.getAsJsonObject(), "local_batch_name").equals(batchName)) {
                    all.add(m.getAsJsonObject());
                }
            }
        }
        return all;
    }

    private static List<JsonObject> first(JsonArray majors, int count) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement m : majors) {
            list.add(m.getAsJsonObject());
        }
        return first(list, count);
    }

    private static List<JsonObject> first(List<JsonObject> majors, int count) {
        return new ArrayList<>(majors.subList(0, Math.min(count, majors.size())));
    }

    private static boolean containsSchool(List<Map<String, Object>> entries, String batchName, JsonObject school) {
        for (Map<String, Object> e : entries) {
            if (e.get("batch_name").equals(batchName) && e.get("schoolCode").equals(str(school, "sid"))) {
                return true;
            }
        }
        return false;
    }

    private static int realMajors(JsonObject entry) {
        int n = 0;
        if (entry.has("majors") && entry.get("majors").isJsonArray()) {
            for (JsonElement m : entry.getAsJsonArray("majors")) {
                if (m.isJsonObject() && m.getAsJsonObject().has("majorName") && !m.getAsJsonObject().get("majorName").isJsonNull()) {
                    n++;
                }
            }
        }
        return n;
    }

    private static int firstMinScore(JsonObject entry) {
        try {
            return Integer.parseInt(str(entry.getAsJsonArray("majors").get(0).getAsJsonObject(), "min_score"));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** "四年" → 4, "三年" → 3, "五年" → 5. */
    private static int years(String text) {
        String digits = "零一二三四五六七八";
        for (int i = 0; i < text.length(); i++) {
            int d = digits.indexOf(text.charAt(i));
            if (d > 0) {
                return d;
            }
        }
        return 4;
    }

    private static boolean anyOf(JsonArray values, Set<String> wanted) {
        for (JsonElement v : values) {
            if (wanted.contains(v.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static Set<String> names(String list) {
        Set<String> set = new TreeSet<>();
        if (list != null) {
            for (String s : list.split(",")) {
                if (!s.trim().isEmpty()) {
                    set.add(s.trim());
                }
            }
        }
        return set;
    }

}
