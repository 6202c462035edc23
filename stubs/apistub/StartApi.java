/*
 * Part of the stand-in for the app's backend API (see ApiServer).
 */
package apistub;

import apistub.ApiServer.ApiException;
import apistub.ApiServer.Call;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The score profile: the rank of a score (get_precedence) and saving the profile (info_entry).
 * A rank comes from the province's score-rank table (score_rank.json) when there is one for the
 * subject, else from its score distribution (score_distribution.json: candidates, mean, sd of a
 * normal distribution). The exam rules (selectsub, full score) are those of the province config
 * the app loads (gk_2023_province_config.json); the batch comes from the province's newest control
 * lines (provinces.json).
 */
public class StartApi {

    private static final List<String> FIRST_SUBS = Arrays.asList("物理", "历史");
    private static final List<String> SECOND_SUBS = Arrays.asList("化学", "生物", "政治", "地理");
    private static final List<String> FREE_SUBS = Arrays.asList("物理", "化学", "生物", "历史", "地理", "政治");

    private final ApiServer server;

    private StartApi(ApiServer server) {
        this.server = server;
    }

    public static void register(ApiServer server) {
        StartApi api = new StartApi(server);
        server.register("/api/v1/get_precedence", api::precedence);
        server.registerForUser("/api/v1_1/info_entry", api::infoEntry);
    }

    /** p_name, subject, score → {rank}. */
    private Object precedence(Call call) throws ApiException {
        String province = call.param("p_name", "").trim();
        String subject = call.param("subject", "").trim();
        int score = call.intParam("score", -1);
        if (score < 0) {
            throw new ApiException(4011, "请输入正确的分数");
        }
        int rank = rank(province, subject, score);
        if (rank <= 0) {
            throw new ApiException(4020, "暂无该省份的位次数据");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rank", rank);
        return data;
    }

    /**
     * Saves the caller's profile: p_name, subject, xuanke, score, rank, batch. The subjects must
     * follow the province's exam (selectsub 3: 理科/文科; 2: 物理 or 历史, then two of 化学/生物/
     * 政治/地理; 1: three of the six, 浙江 adding 技术, subject 综合). An empty or zero rank is worked
     * out from the score; the batch is the highest one whose newest line the score reaches.
     */
    private Object infoEntry(Call call) throws ApiException {
        String province = call.param("p_name", "").trim();
        JsonObject config = provinceConfig(province);
        if (config == null) {
            throw new ApiException(4010, "请选择省份");
        }
        int score = call.intParam("score", -1);
        int fullScore = config.get("score").getAsInt();
        if (score <= 0 || score > fullScore) {
            throw new ApiException(4011, "请输入正确的分数");
        }
        String subject = call.param("subject", "").trim();
        String xuanke = call.param("xuanke", "").trim();
        String[] subs = xuanke.split(",");
        switch (config.get("selectsub").getAsInt()) {
            case 3:
                if (!subject.equals("理科") && !subject.equals("文科")) {
                    throw new ApiException(4012, "请选择科目");
                }
                xuanke = "";
                break;
            case 2:
                if (!threeSubjects(subs, FIRST_SUBS, SECOND_SUBS)) {
                    throw new ApiException(4012, "请选择科目");
                }
                subject = subs[0];
                break;
            default:
                List<String> free = new ArrayList<>(FREE_SUBS);
                if (province.equals("浙江")) {
                    free.add("技术");
                }
                if (!threeSubjects(subs, free, free)) {
                    throw new ApiException(4012, "请选择科目");
                }
                subject = "综合";
                break;
        }
        int rank = call.intParam("rank", 0);
        if (rank <= 0) {
            rank = Math.max(0, rank(province, subject, score));
        }
        String batch = batch(province, subject, score, call.param("batch", "").trim());

        User user = call.user();
        synchronized (server.users()) {
            user.province = province;
            user.subject = subject;
            user.xuanke = xuanke;
            user.score = score;
            user.rank = rank;
            user.batch = batch;
        }
        return user.toData();
    }

    private static boolean threeSubjects(String[] subs, List<String> first, List<String> rest) {
        return subs.length == 3 && new HashSet<>(Arrays.asList(subs)).size() == 3
                && first.contains(subs[0]) && rest.contains(subs[1]) && rest.contains(subs[2]);
    }

    private JsonObject provinceConfig(String province) {
        for (JsonElement e : server.list("gk_2023_province_config")) {
            if (e.getAsJsonObject().get("province").getAsString().equals(province)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rank of score, or 0 when the province and subject have neither a table nor a distribution. */
    private int rank(String province, String subject, int score) {
        JsonObject table = newest(server.list("score_rank"), province, subject);
        if (table != null) {
            // Rows run from the highest score down; a score takes the rank of the highest row it
            // reaches, a score under every row the last row's rank.
            JsonArray rows = table.getAsJsonArray("rows");
            for (JsonElement row : rows) {
                if (row.getAsJsonObject().get("score").getAsInt() <= score) {
                    return row.getAsJsonObject().get("rank").getAsInt();
                }
            }
            return rows.get(rows.size() - 1).getAsJsonObject().get("rank").getAsInt();
        }
        JsonObject d = newest(server.list("score_distribution"), province, subject);
        if (d == null) {
            return 0;
        }
        // Candidates scoring at least score (continuity-corrected), at least 1.
        double z = (score - 0.5 - d.get("mean").getAsDouble()) / d.get("sd").getAsDouble();
        long above = Math.round(d.get("candidates").getAsDouble() * upperTail(z));
        return (int) Math.max(1, above);
    }

    /** The entry of the newest year for province and subject, or null. */
    private static JsonObject newest(JsonArray list, String province, String subject) {
        JsonObject best = null;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("province").getAsString().equals(province) && o.get("subject").getAsString().equals(subject)
                    && (best == null || o.get("year").getAsInt() > best.get("year").getAsInt())) {
                best = o;
            }
        }
        return best;
    }

    /** P(Z ≥ z) of the standard normal distribution (Abramowitz–Stegun 7.1.26, error < 1.5e-7). */
    private static double upperTail(double z) {
        double x = Math.abs(z) / Math.sqrt(2);
        double t = 1 / (1 + 0.3275911 * x);
        double erfc = t * (0.254829592 + t * (-0.284496736 + t * (1.421413741 + t * (-1.453152027 + t * 1.061405429))))
                * Math.exp(-x * x);
        return z >= 0 ? erfc / 2 : 1 - erfc / 2;
    }

    /**
     * The batch whose newest control line is the highest the score reaches ("" under all of them);
     * fallback when the province has no lines for the subject.
     */
    private String batch(String province, String subject, int score, String fallback) {
        for (JsonElement e : server.list("provinces")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("province").getAsString().equals(province)) {
                continue;
            }
            int year = 0;
            for (JsonElement l : p.getAsJsonArray("lines")) {
                JsonObject line = l.getAsJsonObject();
                if (line.get("subject").getAsString().equals(subject)) {
                    year = Math.max(year, line.get("year").getAsInt());
                }
            }
            if (year == 0) {
                return fallback;
            }
            String batch = "";
            int best = -1;
            for (JsonElement l : p.getAsJsonArray("lines")) {
                JsonObject line = l.getAsJsonObject();
                int lineScore = line.get("score").getAsInt();
                if (line.get("year").getAsInt() == year && line.get("subject").getAsString().equals(subject)
                        && lineScore <= score && lineScore > best) {
                    best = lineScore;
                    batch = line.get("batch_name").getAsString();
                }
            }
            return batch;
        }
        return fallback;
    }
}
