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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keyword search over the data set: the search screen's tabs (overall_search: schools, majors,
 * careers, or all of them with the encyclopedia) and the comprehensive search (search: schools,
 * else majors). A keyword matches a school by name, province or city, a major, career or
 * encyclopedia question by name; case is ignored, and an empty keyword matches everything.
 * Lists come in pages of PAGE_SIZE. Data: schools.json, majors.json, careers.json, wiki.json
 * (type 1 = the general encyclopedia).
 */
public class SearchApi {

    private static final int PAGE_SIZE = 10;
    /** wiki.json type of the general encyclopedia questions. */
    private static final int WIKI_GENERAL = 1;

    private final ApiServer server;

    private SearchApi(ApiServer server) {
        this.server = server;
    }

    public static void register(ApiServer server) {
        SearchApi api = new SearchApi(server);
        server.register("/api/v2/overall_search", api::overallSearch);
        server.register("/api/v1/search", api::search);
    }

    /**
     * content, type, page: type 2 schools, 3 majors, 4 careers (one page, a list each); type 1 that page
     * of each of the four kinds in one object.
     */
    private Object overallSearch(Call call) throws ApiException {
        String keyword = call.param("content", "").trim();
        int page = Math.max(1, call.intParam("page", 1));
        switch (call.intParam("type", 0)) {
            case 1: {
                Map<String, Object> all = new LinkedHashMap<>();
                all.put("schools", schoolRows(page(schools(keyword), page, PAGE_SIZE)));
                all.put("major", majorRows(page(majors(keyword), page, PAGE_SIZE)));
                all.put("career", careerRows(page(careers(keyword), page, PAGE_SIZE)));
                List<Object> wiki = new ArrayList<>();
                for (JsonObject q : page(wiki(keyword), page, PAGE_SIZE)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", q.get("id").getAsInt());
                    row.put("content", str(q, "question"));
                    wiki.add(row);
                }
                all.put("cyclopedia", wiki);
                return all;
            }
            case 2:
                return schoolRows(page(schools(keyword), page, PAGE_SIZE));
            case 3:
                return majorRows(page(majors(keyword), page, PAGE_SIZE));
            case 4:
                return careerRows(page(careers(keyword), page, PAGE_SIZE));
            default:
                throw new ApiException(4000, "搜索类型有误");
        }
    }

    /**
     * keys, page: {type 1, school: [...]} when the keyword matches schools, else {type 2,
     * special: [...]} with the majors it matches (empty when nothing matches).
     */
    private Object search(Call call) {
        String keyword = call.param("keys", "").trim();
        int page = Math.max(1, call.intParam("page", 1));
        Map<String, Object> data = new LinkedHashMap<>();
        List<JsonObject> schools = schools(keyword);
        if (!schools.isEmpty()) {
            List<Object> rows = new ArrayList<>();
            for (JsonObject s : page(schools, page, PAGE_SIZE)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("sid", String.valueOf(s.get("id").getAsInt()));
                row.put("name", str(s, "name"));
                row.put("logo", str(s, "logo"));
                row.put("f985", hasTag(s, "985") ? "985" : "");
                row.put("f211", hasTag(s, "211") ? "211" : "");
                rows.add(row);
            }
            data.put("type", 1);
            data.put("school", rows);
        } else {
            List<Object> rows = new ArrayList<>();
            for (JsonObject m : page(majors(keyword), page, PAGE_SIZE)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", m.get("id").getAsInt());
                row.put("name", str(m, "name"));
                row.put("level1_name", str(m, "level"));
                rows.add(row);
            }
            data.put("type", 2);
            data.put("special", rows);
        }
        return data;
    }

    // ---------------------------------------------------------------- matching

    private List<JsonObject> schools(String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("schools")) {
            JsonObject s = e.getAsJsonObject();
            if (matches(keyword, str(s, "name"), str(s, "province"), str(s, "city"))) {
                found.add(s);
            }
        }
        return found;
    }

    private List<JsonObject> majors(String keyword) {
        return byName(server.list("majors"), "name", keyword);
    }

    private List<JsonObject> careers(String keyword) {
        return byName(server.list("careers"), "name", keyword);
    }

    private List<JsonObject> wiki(String keyword) {
        List<JsonObject> general = new ArrayList<>();
        for (JsonObject q : byName(server.list("wiki"), "question", keyword)) {
            if (q.get("type").getAsInt() == WIKI_GENERAL) {
                general.add(q);
            }
        }
        return general;
    }

    private static List<JsonObject> byName(JsonArray items, String field, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (matches(keyword, str(o, field))) {
                found.add(o);
            }
        }
        return found;
    }

    private static boolean matches(String keyword, String... texts) {
        if (keyword.isEmpty()) {
            return true;
        }
        String key = keyword.toLowerCase(Locale.ROOT);
        for (String text : texts) {
            if (text.toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- rows

    /** SearchResultAllBean.SchoolsBean rows. */
    private static List<Object> schoolRows(List<JsonObject> schools) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject s : schools) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sid", s.get("id").getAsInt());
            row.put("name", str(s, "name"));
            row.put("logo", str(s, "logo"));
            row.put("f985", hasTag(s, "985") ? "985" : "");
            row.put("f211", hasTag(s, "211") ? "211" : "");
            row.put("dual_class_name", hasTag(s, "双一流") ? "双一流" : "");
            row.put("province", str(s, "province"));
            row.put("nature_name", str(s, "nature"));
            row.put("type_name", str(s, "type"));
            rows.add(row);
        }
        return rows;
    }

    /** SearchResultAllBean.MajorBean rows: level 本科/专科, then category and class. */
    private static List<Object> majorRows(List<JsonObject> majors) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject m : majors) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", m.get("id").getAsInt());
            row.put("name", str(m, "name"));
            row.put("level1_name", str(m, "level"));
            row.put("level2_name", str(m, "category"));
            row.put("level3_name", str(m, "class"));
            rows.add(row);
        }
        return rows;
    }

    private static List<Object> careerRows(List<JsonObject> careers) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : careers) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", c.get("id").getAsInt());
            row.put("name", str(c, "name"));
            rows.add(row);
        }
        return rows;
    }

    // ---------------------------------------------------------------- helpers

    private static boolean hasTag(JsonObject school, String tag) {
        JsonArray tags = school.has("tags") ? school.getAsJsonArray("tags") : new JsonArray();
        for (JsonElement t : tags) {
            if (tag.equals(t.getAsString())) {
                return true;
            }
        }
        return false;
    }

}
