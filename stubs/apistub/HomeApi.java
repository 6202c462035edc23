/*
 * Part of the stand-in for the app's backend API (see ApiServer): the home tab and the tools it
 * opens. Own code, written from what the app's callers send and read; nothing here is the real
 * service, and the question answering is a look-up in the data set, not an AI service.
 */
package apistub;

import static apistub.ApiServer.str;
import static apistub.ApiServer.page;

import apistub.ApiServer.ApiException;
import apistub.ApiServer.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Home dashboard (recommendation counts, copy texts, update counters, score-release countdown,
 * plan and major-line lists), the guide / question-and-answer endpoints, the score-line table,
 * the provincial batch lines, the score-to-rank table and the remaining exam-analysis count.
 * <p>
 * Data: school_lines.json (per school × province × year × subject: batch, minimum score, per-major
 * minimum), schools.json, majors.json, volunteer_plans.json (subject needs of majors),
 * provinces.json (batches and control lines),
 * score_rank.json (score → count and cumulative rank), wiki.json (questions with answers; type 2 =
 * home guide, other types for other pages, other_id = the page's subject id), home.json
 * (score-release days per province, analysis counts per account kind).
 * <p>
 * Rush / stable / safe counts are those of the recommendation lists they lead to
 * (VolunteerApi's /api/v5/chong|wen|bao, which also answers the admission-probability page).
 */
public class HomeApi {

    /** A major line is "near" the student's score within this many points. */
    private static final int NEAR = 20;
    private static final int PAGE_SIZE = 10;
    /** A write answer reveals this many more characters per poll. */
    private static final int WRITE_STEP = 60;

    private final ApiServer server;
    /** Answer tasks: task_id → [answer, characters shown so far]. */
    private final Map<String, Object[]> tasks = new HashMap<>();
    /** Extra views of wiki questions since start, by id. */
    private final Map<Integer, Integer> views = new HashMap<>();

    private HomeApi(ApiServer server) {
        this.server = server;
    }

    public static void register(ApiServer server) {
        HomeApi api = new HomeApi(server);
        server.registerForUser("/api/v5/cwb_num", api::cwbNum);
        server.registerForUser("/api/v4/tj_copy", api::tjCopy);
        server.register("/api/v4/version_text", api::versionText);
        server.registerForUser("/api/v4/estimate_time", api::estimateTime);
        server.registerForUser("/api/v3/enrollment_plan", api::enrollmentPlan);
        server.registerForUser("/api/v3/enrollment_score", api::enrollmentScore);
        server.register("/api/v2/gk_gpt", api::gkGpt);
        server.register("/api/v2/search_gpt", api::searchGpt);
        server.registerForUser("/api/v2/bk_gptTask", api::gptTask);
        server.registerForUser("/api/v2/bk_gpt_task", api::gptTask);
        server.registerForUser("/api/v2/bk_gptWrite", api::gptWrite);
        server.registerForUser("/api/v2/bk_gpt_write", api::gptWrite);
        server.registerForUser("/api/v1/score_line", api::scoreLine);
        server.register("/api/v1/province_batch", api::provinceBatch);
        server.registerForUser("/api/v1/seating_option", api::seatingOption);
        server.registerForUser("/api/v1/seating", api::seating);
        server.registerForUser("/api/v1/times", api::times);
    }

    // ---------------------------------------------------------------- recommendation counts

    /** The latest year's school lines for the user's province and subject. */
    private List<JsonObject> latestLines(User u) {
        List<JsonObject> all = new ArrayList<>();
        int latest = 0;
        for (JsonElement e : server.list("school_lines")) {
            JsonObject line = e.getAsJsonObject();
            if (str(line, "province").equals(u.province) && str(line, "subject").equals(u.subject)) {
                all.add(line);
                latest = Math.max(latest, line.get("year").getAsInt());
            }
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : all) {
            if (line.get("year").getAsInt() == latest) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** Rush / stable / safe counts (index 0–2), as VolunteerApi's lists count them. */
    private int[] counts(User u, int recType) throws ApiException {
        return VolunteerApi.bandCounts(server, u, recType);
    }

    private Object cwbNum(Call call) throws ApiException {
        int[] counts = counts(call.user(), call.intParam("rec_type", 1));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("chongci", counts[0]);
        data.put("wentuo", counts[1]);
        data.put("baodi", counts[2]);
        return data;
    }

    /** Remaining exam-analysis counts: by account kind, from home.json. */
    private Object times(Call call) {
        JsonObject counts = home().getAsJsonObject("analysis_times");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("times", counts.get(call.user().is_vip > 0 ? "vip" : "free").getAsInt());
        return data;
    }

    // ---------------------------------------------------------------- home copy and counters

    /** The two copy texts, from the user's profile, its counts by score and its batch's line. */
    private Object tjCopy(Call call) throws ApiException {
        User u = call.user();
        Map<String, Object> data = new LinkedHashMap<>();
        List<JsonObject> lines = latestLines(u);
        if (u.province.isEmpty() || u.score <= 0 || lines.isEmpty()) {
            data.put("tjyx", "填写高考成绩后，为你推荐冲刺、稳妥、保底院校");
            data.put("kqfx", "填写高考成绩后，分析你的录取机会");
            return data;
        }
        int[] counts = counts(u, 1);
        int year = lines.get(0).get("year").getAsInt();
        data.put("tjyx", "按" + u.score + "分和" + u.province + year + "年" + u.subject + "录取数据，为你找到冲刺"
                + counts[0] + "所、稳妥" + counts[1] + "所、保底" + counts[2] + "所院校");
        JsonObject line = controlLine(u.province, year, u.subject, u.batch);
        if (line == null) {
            data.put("kqfx", u.province + year + "年暂无" + u.subject + "批次线，可先查看院校录取分数");
        } else {
            int diff = u.score - line.get("score").getAsInt();
            data.put("kqfx", "你的成绩" + (diff >= 0 ? "高出" : "低于") + u.province + year + "年"
                    + str(line, "batch_name") + "控制线" + Math.abs(diff) + "分");
        }
        return data;
    }

    private Object versionText(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("school_num", server.list("schools").size());
        data.put("line_num", server.list("school_lines").size());
        data.put("update_time", server.dataDate());
        return data;
    }

    /** Days until this year's score release in the user's province (home.json), 0 from that day. */
    private Object estimateTime(Call call) {
        User u = call.user();
        JsonObject home = home();
        JsonObject days = home.getAsJsonObject("score_release");
        String md = days.has(u.province) ? days.get(u.province).getAsString()
                : home.get("score_release_default").getAsString();
        LocalDate today = LocalDate.now();
        LocalDate release = MonthDay.parse("--" + md).atYear(today.getYear());
        long left = Math.max(0, ChronoUnit.DAYS.between(today, release));
        String where = u.province.isEmpty() ? "" : u.province;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", left > 0 ? "距" + where + today.getYear() + "年高考出分还有"
                : where + today.getYear() + "年高考成绩已公布");
        data.put("day", left);
        data.put("date", "出分日 " + release.getMonthValue() + "月" + release.getDayOfMonth() + "日");
        return data;
    }

    /** The latest year's schools of the user's province and subject, with how many majors each enrols. */
    private Object enrollmentPlan(Call call) {
        List<JsonObject> lines = latestLines(call.user());
        lines.sort(Comparator.comparingInt((JsonObject l) -> ranking(l.get("sid").getAsInt())));
        List<Object> list = new ArrayList<>();
        for (JsonObject line : page(lines, 1, 5)) {
            Map<String, Object> m = row(line);
            m.put("num", line.getAsJsonArray("majors").size());
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    /** The latest year's majors whose lowest score is nearest the user's score. */
    private Object enrollmentScore(Call call) {
        User u = call.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        if (u.score > 0) {
            for (JsonObject line : latestLines(u)) {
                for (JsonElement e : line.getAsJsonArray("majors")) {
                    JsonObject major = e.getAsJsonObject();
                    int min = major.get("min").getAsInt();
                    if (Math.abs(min - u.score) <= NEAR) {
                        Map<String, Object> m = row(line);
                        m.put("major", majorName(major.get("major_id").getAsInt()));
                        m.put("min", min);
                        rows.add(m);
                    }
                }
            }
        }
        rows.sort(Comparator.comparingInt(m -> Math.abs((Integer) m.get("min") - u.score)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", rows.size() > 5 ? new ArrayList<>(rows.subList(0, 5)) : rows);
        return data;
    }

    private Map<String, Object> row(JsonObject line) {
        JsonObject school = school(line.get("sid").getAsInt());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sid", line.get("sid").getAsInt());
        m.put("name", school == null ? "" : str(school, "name"));
        m.put("year", line.get("year").getAsInt());
        m.put("batch_name", str(line, "batch_name"));
        return m;
    }

    // ---------------------------------------------------------------- guide and answers

    /** Questions of one type (and other_id when given), filtered by keyword, paged by limit. */
    private Object gkGpt(Call call) {
        int type = call.intParam("type", 0);
        String otherId = call.param("other_id", "").trim();
        String keyword = call.param("keyword", "").trim();
        int limit = Math.max(1, call.intParam("limit", 10));
        int page = Math.max(1, call.intParam("page", 1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("wiki")) {
            JsonObject q = e.getAsJsonObject();
            if (type != 0 && q.get("type").getAsInt() != type) {
                continue;
            }
            if (!otherId.isEmpty() && !str(q, "other_id").equals(otherId)) {
                continue;
            }
            if (!keyword.isEmpty() && !str(q, "content_1").contains(keyword) && !str(q, "answer").contains(keyword)) {
                continue;
            }
            found.add(q);
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject q : page(found, page, limit)) {
            out.add(question(q));
        }
        return out;
    }

    private Map<String, Object> question(JsonObject q) {
        int id = q.get("id").getAsInt();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("content_1", str(q, "content_1"));
        m.put("content", str(q, "content_1"));
        m.put("answer", str(q, "answer"));
        m.put("like_num", q.get("like_num").getAsInt());
        synchronized (views) {
            m.put("browse_num", q.get("browse_num").getAsInt() + views.getOrDefault(id, 0));
        }
        return m;
    }

    /** The stored answer of a question, by question_id, else by its text. */
    private Object searchGpt(Call call) throws ApiException {
        JsonObject q = wikiById(call.intParam("question_id", 0));
        if (q == null) {
            q = bestMatch(call.param("question", ""));
        }
        if (q == null) {
            throw new ApiException(4004, "暂无该问题的解答");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("answer", str(q, "answer"));
        return data;
    }

    /**
     * Starts an answer: for a stored question (issue_id) its answer, for a free question the
     * answer of the stored question sharing most of its words. Returns the task id to poll.
     */
    private Object gptTask(Call call) throws ApiException {
        String question = call.param("question", "").trim();
        JsonObject q = wikiById(call.intParam("issue_id", 0));
        if (q == null) {
            if (question.isEmpty()) {
                throw new ApiException(4000, "问题不能为空");
            }
            q = bestMatch(question);
        }
        String answer;
        if (q == null) {
            answer = "资料库里暂时没有与“" + question + "”相关的解答。可以换个说法，或从首页的志愿指南里查看常见问题。";
        } else {
            answer = str(q, "answer");
            synchronized (views) {
                views.merge(q.get("id").getAsInt(), 1, Integer::sum);
            }
        }
        String taskId = ApiServer.randomString(20);
        synchronized (tasks) {
            tasks.put(taskId, new Object[]{answer, 0});
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("task_id", taskId);
        return data;
    }

    /** One poll of a task: the answer so far, and is_end 1 when it is complete. */
    private Object gptWrite(Call call) throws ApiException {
        String taskId = call.param("task_id", "");
        Object[] task;
        synchronized (tasks) {
            task = tasks.get(taskId);
            if (task == null) {
                throw new ApiException(4004, "回答任务不存在");
            }
            String answer = (String) task[0];
            task[1] = Math.min(answer.length(), (Integer) task[1] + WRITE_STEP);
        }
        String answer = (String) task[0];
        int shown = (Integer) task[1];
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", answer.substring(0, shown));
        data.put("is_end", shown >= answer.length() ? 1 : 0);
        return data;
    }

    private JsonObject wikiById(int id) {
        if (id <= 0) {
            return null;
        }
        for (JsonElement e : server.list("wiki")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The question sharing most two-character pieces with the text; null when none shares one. */
    private JsonObject bestMatch(String text) {
        Set<String> pieces = new LinkedHashSet<>();
        for (int i = 0; i + 2 <= text.length(); i++) {
            pieces.add(text.substring(i, i + 2));
        }
        JsonObject best = null;
        int bestHits = 0;
        for (JsonElement e : server.list("wiki")) {
            JsonObject q = e.getAsJsonObject();
            String title = str(q, "content_1");
            int hits = 0;
            for (String p : pieces) {
                if (title.contains(p)) {
                    hits++;
                }
            }
            if (hits > bestHits) {
                best = q;
                bestHits = hits;
            }
        }
        return best;
    }

    // ---------------------------------------------------------------- score lines and batches

    /**
     * Schools' lowest scores in the latest year for students of a province (the user's when none is
     * given), filtered by school nature (nature_name) and school location (local), paged; with the
     * natures there are.
     */
    private Object scoreLine(Call call) throws ApiException {
        User u = call.user();
        String province = call.param("province", "").trim();
        if (province.isEmpty()) {
            province = u.province;
        }
        JsonObject config = provinceConfig(province);
        if (config == null) {
            throw new ApiException(4004, "暂无" + province + "的分数线");
        }
        String subject = u.subject;
        if (!contains(config.getAsJsonArray("subjects"), subject)) {
            subject = config.getAsJsonArray("subjects").get(0).getAsString();
        }
        String nature = call.param("nature_name", "").trim();
        String local = call.param("local", "").trim();
        int page = Math.max(1, call.intParam("page", 1));
        int latest = 0;
        for (JsonElement e : server.list("school_lines")) {
            JsonObject line = e.getAsJsonObject();
            if (str(line, "province").equals(province) && str(line, "subject").equals(subject)) {
                latest = Math.max(latest, line.get("year").getAsInt());
            }
        }
        JsonObject table = rankTable(province, latest, subject);
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : server.list("school_lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject school = school(line.get("sid").getAsInt());
            if (school == null || !str(line, "province").equals(province) || !str(line, "subject").equals(subject)
                    || line.get("year").getAsInt() != latest) {
                continue;
            }
            if ((!nature.isEmpty() && !str(school, "nature").equals(nature))
                    || (!local.isEmpty() && !str(school, "province").equals(local))) {
                continue;
            }
            lines.add(line);
        }
        lines.sort(Comparator.comparingInt((JsonObject l) -> l.get("min").getAsInt()).reversed());
        List<Object> list = new ArrayList<>();
        for (JsonObject line : page(lines, page, PAGE_SIZE)) {
            JsonObject school = school(line.get("sid").getAsInt());
            Map<String, Object> m = row(line);
            m.put("logo", str(school, "logo"));
            m.put("local", str(school, "province"));
            m.put("nature", str(school, "nature"));
            m.put("min", line.get("min").getAsInt());
            m.put("min_rank", rankOf(table, line.get("min").getAsInt()));
            list.add(m);
        }
        Set<String> natures = new LinkedHashSet<>();
        for (JsonElement e : server.list("schools")) {
            natures.add(str(e.getAsJsonObject(), "nature"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("province", province);
        data.put("subject", subject);
        data.put("year", latest);
        data.put("natures", natures);
        data.put("list", list);
        return data;
    }

    /** A province's batch control lines for a year (the latest when none is given). */
    private Object provinceBatch(Call call) throws ApiException {
        String province = call.param("province", "").trim();
        JsonObject config = provinceConfig(province);
        if (config == null) {
            throw new ApiException(4004, "暂无" + province + "的批次线");
        }
        Set<String> years = new LinkedHashSet<>();
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : config.getAsJsonArray("lines")) {
            lines.add(e.getAsJsonObject());
        }
        lines.sort(Comparator.comparingInt((JsonObject l) -> l.get("year").getAsInt()).reversed());
        for (JsonObject line : lines) {
            years.add(line.get("year").getAsString());
        }
        String year = call.param("year", "").trim();
        if (year.isEmpty()) {
            year = years.iterator().next();
        }
        if (!years.contains(year)) {
            throw new ApiException(4004, "暂无" + province + year + "年的批次线");
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject line : lines) {
            if (line.get("year").getAsString().equals(year)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("subject", str(line, "subject"));
                m.put("batch_name", str(line, "batch_name"));
                m.put("score", line.get("score").getAsInt());
                list.add(m);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("province", province);
        data.put("year", year);
        data.put("years", years);
        data.put("list", list);
        return data;
    }

    // ---------------------------------------------------------------- score → rank

    /** Years and subjects with a score-rank table in the user's province, and its batches. */
    private Object seatingOption(Call call) throws ApiException {
        User u = call.user();
        Set<String> years = new LinkedHashSet<>();
        Set<String> kms = new LinkedHashSet<>();
        List<JsonObject> tables = new ArrayList<>();
        for (JsonElement e : server.list("score_rank")) {
            if (str(e.getAsJsonObject(), "province").equals(u.province)) {
                tables.add(e.getAsJsonObject());
            }
        }
        if (tables.isEmpty()) {
            throw new ApiException(4004, "暂无" + u.province + "的一分一段数据");
        }
        tables.sort(Comparator.comparingInt((JsonObject t) -> t.get("year").getAsInt()).reversed());
        for (JsonObject t : tables) {
            years.add(t.get("year").getAsString());
            kms.add(str(t, "subject"));
        }
        Set<String> levels = new LinkedHashSet<>();
        JsonObject config = provinceConfig(u.province);
        if (config != null) {
            for (JsonElement b : config.getAsJsonArray("batch")) {
                levels.add(str(b.getAsJsonObject(), "batch_name"));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("year", years);
        data.put("km", kms);
        data.put("level", levels);
        return data;
    }

    /**
     * The table for the user's province, a year and a subject, from the top down to the batch's
     * control line (all rows when the batch has none), with the given score's count and rank range.
     */
    private Object seating(Call call) throws ApiException {
        User u = call.user();
        String year = call.param("year", "");
        String km = call.param("km", "");
        JsonObject table = null;
        for (JsonElement e : server.list("score_rank")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "province").equals(u.province) && t.get("year").getAsString().equals(year)
                    && str(t, "subject").equals(km)) {
                table = t;
            }
        }
        if (table == null) {
            throw new ApiException(4004, "暂无" + u.province + year + "年" + km + "的一分一段数据");
        }
        int floor = Integer.MIN_VALUE;
        JsonObject line = controlLine(u.province, Integer.parseInt(year), km, call.param("level", ""));
        if (line != null && str(line, "batch_name").equals(call.param("level", ""))) {
            floor = line.get("score").getAsInt();
        }
        int myScore = call.intParam("my_score", -1);
        Map<String, Object> mine = new LinkedHashMap<>();
        mine.put("even_num", 0);
        mine.put("seating_sec", "-");
        List<Object> arr = new ArrayList<>();
        for (JsonElement e : table.getAsJsonArray("rows")) {
            JsonObject row = e.getAsJsonObject();
            int score = row.get("score").getAsInt();
            int num = row.get("num").getAsInt();
            int rank = row.get("rank").getAsInt();
            if (score == myScore) {
                mine.put("even_num", num);
                mine.put("seating_sec", (rank - num + 1) + "-" + rank);
            }
            if (score >= floor) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("score", score);
                m.put("num", num);
                m.put("total", rank);
                arr.add(m);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("my_seating", mine);
        data.put("arr", arr);
        return data;
    }

    // ---------------------------------------------------------------- data helpers

    private JsonObject home() {
        JsonElement e = server.data("home");
        return e == null ? new JsonObject() : e.getAsJsonObject();
    }

    private JsonObject school(int id) {
        for (JsonElement e : server.list("schools")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private int ranking(int sid) {
        JsonObject school = school(sid);
        return school == null || !school.has("ranking") ? Integer.MAX_VALUE : school.get("ranking").getAsInt();
    }

    private String majorName(int id) {
        for (JsonElement e : server.list("majors")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private JsonObject provinceConfig(String province) {
        for (JsonElement e : server.list("provinces")) {
            if (str(e.getAsJsonObject(), "province").equals(province)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A control line of the province, year and subject: the named batch's, else the first batch's.
     */
    private JsonObject controlLine(String province, int year, String subject, String batch) {
        JsonObject config = provinceConfig(province);
        if (config == null) {
            return null;
        }
        JsonObject first = null;
        for (JsonElement e : config.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("year").getAsInt() != year || !str(line, "subject").equals(subject)) {
                continue;
            }
            if (str(line, "batch_name").equals(batch)) {
                return line;
            }
            if (first == null) {
                first = line;
            }
        }
        return first;
    }

    /** The score-rank table of a province and subject for a year, or the latest one when year is null. */
    private JsonObject rankTable(String province, Integer year, String subject) {
        JsonObject found = null;
        for (JsonElement e : server.list("score_rank")) {
            JsonObject t = e.getAsJsonObject();
            if (!str(t, "province").equals(province) || !str(t, "subject").equals(subject)) {
                continue;
            }
            int y = t.get("year").getAsInt();
            if (year != null ? y == year : found == null || y > found.get("year").getAsInt()) {
                found = t;
            }
        }
        return found;
    }

    /** The cumulative rank of a score in the table; 0 when there is no table or no such score. */
    private static int rankOf(JsonObject table, int score) {
        if (table == null) {
            return 0;
        }
        for (JsonElement e : table.getAsJsonArray("rows")) {
            if (e.getAsJsonObject().get("score").getAsInt() == score) {
                return e.getAsJsonObject().get("rank").getAsInt();
            }
        }
        return 0;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

}
