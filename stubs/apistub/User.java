/*
 * Part of the stand-in for the app's backend API (see ApiServer).
 */
package apistub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One account of the stand-in, kept in memory. An anonymous device account has only device_no;
 * a login adds phone or WeChat ids. is_vip stays 0: no payment is ever confirmed here.
 */
public class User {
    public int id;
    /** The newest token; earlier ones stay valid. */
    public String token = "";
    public String device_no = "";
    public String province = "";
    public String subject = "";
    public String xuanke = "";
    public int score;
    public int rank;
    public String batch = "";
    public String phone = "";
    public String wxopenid = "";
    public String unionid = "";
    public int is_vip;
    /**
     * Expert orders (maps with at least order_no, order_type, status), empty until an order area
     * adds one; status 5 = paid, student information still to be entered.
     */
    public final List<Map<String, Object>> orders = new ArrayList<>();

    /** The UserInfoBean-shaped answer. */
    public Map<String, Object> toData() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("token", token);
        m.put("phone", phone);
        m.put("is_vip", is_vip);
        m.put("province", province);
        m.put("subject", subject);
        m.put("xuanke", xuanke);
        m.put("batch", batch);
        m.put("score", score);
        m.put("rank", rank);
        return m;
    }
}
