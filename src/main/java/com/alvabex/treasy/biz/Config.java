/*
 * Holds app-wide settings as static members of one class: remote service and web addresses,
 * bundled page locations, key strings, small integer codes for events, payments and membership
 * levels, and a JSON text that describes options per province. Literal String and int fields
 * marked final are compile-time constants, so their text is copied into each class that reads
 * them. The other fields are plain static variables that any code may overwrite at run time, and
 * every later reader then sees the new value. Those variables get their starting values during
 * class initialization, which also calls GkAppUtils.getAPPVersionCode(). The province JSON is kept
 * as a String, so code that needs its structure must parse it first.
 */
package com.alvabex.treasy.biz;

import com.alvabex.treasy.util.GkAppUtils;

import org.json.JSONObject;

/**
 * Declared final and given only static members, so it is never subclassed and carries no
 * per-instance state; every reader shares the one set of values held by the class itself.
 */
public final class Config {
    /**
     * Because this is a final String set from a literal, javac inlines its text into each class
     * that reads it; after the value is edited, every such class must be recompiled or it keeps
     * the old text.
     */
    public static final String APP_ID="YOUR_WECHAT_APP_ID";
    /**
     * Has no initializer, so it stays null until some code assigns it, and callers that read it
     * must allow for null; since it is not final, the most recent assignment is what every later
     * reader gets.
     */
    public static String requestName;
    /**
     * Ends with a slash, so a relative path joined to it by plain concatenation should not start
     * with one; joining a path that begins with a slash would leave a doubled slash after the
     * host.
     */
    public static final String BASEURL = "https://api.example/";
    /**
     * This and URL_PROVINCE_CONFIG are final remote file addresses, so unlike the non-final URL
     * fields further down they cannot be redirected by an assignment at run time; changing them
     * needs a rebuild.
     */
    public static final String URL_APP_CONFIG = "https://files.example/lbgk/appconfig.json";
    public static final String URL_PROVINCE_CONFIG = "https://files.example/gk_2023_province_config.json";
    /**
     * Held as the text "0001" rather than a number, so its leading zeros survive; parsing it with
     * Integer.parseInt would give 1 and lose them.
     */
    public static final String PRODUCT_ID = "0001";
    /**
     * The SPF_ key strings here and further down all have distinct values, so no two of them
     * collide when used side by side as keys. This one and SPF_LAST_DAY are upper case while the
     * rest are lower case; Java string matching is case-sensitive, so the exact text must be kept.
     */
    public static final String SPF_IS_LOGIN = "SPF_IS_LOGIN";
    public static final String SPF_COMPREHENSIVE_SEARCH = "spf_comprehensive_search";
    /**
     * If data has already been saved under one of these key texts, changing the text makes later
     * lookups miss the earlier entry, because the lookup uses whatever text the constant now
     * holds.
     */
    public static final String SPF_KEY_ORDER_NO = "spf_key_order_no";
    public static final String SPF_USERNAME = "spf_username";
    public static final String SPF_USERINFO = "spf_userinfo";
    public static final String SPF_TEST_COUNT = "spf_test_count";
    public static final String SPF_EDIT_COUNT = "spf_edit_count";
    /**
     * Its value is spf_volunteer, which does not match the constant's name word for word, so
     * searching for its uses by the name's text will not find the stored key; search by the value
     * as well.
     */
    public static final String SPF_VOLUNTEERINFO = "spf_volunteer";
    public static final String SPF_ORDER_INFO = "spf_order_info";
    /**
     * Starts as an empty JSONObject rather than null, so org.json opt lookups such as optString
     * return their fallback values until the object is filled. Being non-final, it may also be
     * replaced outright; code that kept a reference to the earlier object keeps seeing the old
     * contents after such a swap.
     */
    public static JSONObject SERVICES = new JSONObject();
    /**
     * Follows the same rules as SERVICES: empty but non-null at start, and shared by every caller,
     * so a put made through this reference is visible to all other code reading the same instance.
     */
    public static JSONObject ZJMODEL = new JSONObject();
    /**
     * Unlike the final addresses above, this and the URL fields after it are plain static
     * variables, so code can swap them at run time and every later read sees the new address
     * without a rebuild.
     */
    public static String URL_WX_SERVICE = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
    public static String URL_VOLUNTEER_QRCODE = "https://files.example/volunteer_qrcode.png";
    /**
     * Has no trailing slash, which URL_ZJ_1V1 depends on: it appends a path that itself begins
     * with a slash, so the joined text has exactly one slash between host and path.
     */
    public static String ZjUrl = "https://h5.example";
    /**
     * Ends with a slash, so a relative page name appended directly lands inside this directory
     * without any separator being added.
     */
    public static String TJMajorUrl = "https://h5.example/zy/";
    /**
     * Ends with a question mark, so a query such as key=value appended directly completes the
     * address; no separator needs to be added by the caller.
     */
    public static String SchoolDetailUrl = "https://h5.example/app/info.html?";
    /**
     * Built once, when the class initializes, by joining ZjUrl with a path ending in a hash
     * fragment. Because the join happens only at that moment, assigning a new ZjUrl later leaves
     * this value pointing at the old host; when ZjUrl changes, this field must be rebuilt as the
     * new ZjUrl followed by "/h5/index.html#/" for the two to agree.
     */
    public static String URL_ZJ_1V1 = ZjUrl + "/h5/index.html#/";
    /**
     * A key text equal to the lower-case form of its name; like the SPF_ keys it is matched by
     * exact, case-sensitive text, so renaming the value breaks any match against the old text.
     */
    public static final String IS_YJTB = "is_yjtb";
    /**
     * Province names in one string that begins with a space and mixes the separators 、 and ，, so
     * code that splits it must accept both separators and trim each piece; a plain contains check
     * for a single name works without splitting.
     */
    public static final String ONE_LEVEL = " 北京、上海，天津";
    /**
     * Names the same six provinces whose PROVINCE_SELECT_SUB entries have selectsub 1, namely 北京,
     * 海南, 山东, 上海, 天津 and 浙江, in a different order. Separators are mixed as in ONE_LEVEL. Editing
     * this list or the selectsub values alone leaves the two out of step.
     */
    public static final String ONE_SUBJECT = "天津、北京，山东，上海，海南，浙江";
    public static final String SPF_PRIVACY = "spf_privacy";
    /**
     * A file URL into the app's bundled assets; URL_PRICE_TXT holds exactly the same address, so
     * editing that one asset file changes the content behind both fields.
     */
    public static final String URL_PRIVACY = "file:///android_asset/xy4.html";
    /**
     * Refers to a different bundled asset from both URL_PRIVACY and SERVICE_AGREEMENT, so each of
     * these three files can be edited without touching the others.
     */
    public static final String URL_TERMS = "file:///android_asset/xy5.html";
    public static final String URL_PRICE_TXT = "file:///android_asset/xy4.html";
    public static final String SPF_USER_HEADIMG = "spf_user_headimg";
    public static final String SPF_LAST_DAY = "SPF_LAST_DAY";
    /**
     * The value keeps its mixed-case UPATA part exactly; since matching is case-sensitive, a
     * lower-cased spelling would count as a different key.
     */
    public static final String SPF_ORDER_UPATA = "spf_order_UPATA";
    public static final String OUT_START = "out_start";
    /**
     * Event codes from here through EVENTBUS_GO_ORDER are the consecutive values 1 to 7, each
     * distinct. Being final int constants, they can serve as switch case labels; a new code must
     * take an unused number, or two events would become indistinguishable by value.
     */
    public static final int EVENTBUS_SEARCH = 1;
    public static final int EVENTBUS_SEARCH_JUMP = 2;
    public static final int EVENTBUS_REFERSH_USERINFO = 3;
    public static final int EVENTBUS_ONEKEY_LOGIN = 4;
    public static final int EVENTBUS_RE_LOGIN = 5;
    public static final int EVENTBUS_GET_ZJ_INFO = 6;
    public static final int EVENTBUS_GO_ORDER = 7;
    /**
     * Starts empty and non-null, like SERVICES; until something fills it, reads through org.json
     * opt methods yield fallback values rather than failing, and filling UPDATEDOWN leaves this
     * object unchanged.
     */
    public static JSONObject UPDATEAPK = new JSONObject();
    public static JSONObject UPDATEDOWN = new JSONObject();
    /**
     * A default message that stays in place until code assigns another one; any reader before that
     * assignment sees this text.
     */
    public static String UPDATE_CONTENT = "优化部分内容提升用户体验";
    public static final String SERVICE_AGREEMENT = "file:///android_asset/xy6.html";
    /**
     * Filled during class initialization by calling GkAppUtils.getAPPVersionCode(), so that call
     * runs the first time Config initializes, for example on the first read or write of a
     * non-constant static field; reading an inlined final literal such as BASEURL does not trigger
     * it. If the call throws, initialization fails with ExceptionInInitializerError and later uses
     * of Config in the same process fail with NoClassDefFoundError. Code may overwrite the value
     * afterwards.
     */
    public static int UPDATE_versionCode = GkAppUtils.getAPPVersionCode();
    /**
     * Starts as an empty string rather than null, so string methods called on it do not throw
     * before an address is assigned.
     */
    public static String UPDATE_downUrl = "";
    /**
     * This and UPDATE_isForce are int flags rather than booleans, starting at 0 and 1
     * respectively; the type allows any other int too, so checks must compare against the exact
     * number they expect rather than treating nonzero alike.
     */
    public static int UPDATE_isShow = 0;
    public static int UPDATE_isForce = 1;
    /**
     * Boolean switches starting at true here and false for IS_CAN_EDIT; being non-final, code can
     * flip them at run time and every later read follows the change.
     */
    public static boolean CAN_SMS_ONE_KEY_LOGIN = true;
    public static boolean IS_CAN_EDIT = false;
    /**
     * The price is stored as text, so arithmetic needs parsing first: Integer.parseInt("199")
     * gives 199, while a replacement value that is not a plain integer would make that parse throw
     * NumberFormatException.
     */
    public static String PAY_VIP_PRICE = "199";
    /**
     * WX_APP_PAY 0 and ALI_APP_PAY 1 form a 0-based scheme, while PAYTYPE_WEIXIN 1 and PAYTYPE_ALI
     * 2 below are 1-based, so the number 1 means ALI_APP_PAY in one set and PAYTYPE_WEIXIN in the
     * other; values from one set must never be compared with the other.
     */
    public static int WX_APP_PAY = 0;
    public static int ALI_APP_PAY = 1;
    /**
     * This and VIP_BACK_DIALOG are int flags starting at 0; because they are not final, a switch
     * statement cannot use them as case labels, so checks against them must use if comparisons.
     */
    public static int PAY_BTN_SHOW = 0;

    public static int VIP_BACK_DIALOG = 0;
    /**
     * Starts as an empty string rather than null, so calls such as length or equals on it do not
     * throw before code assigns a value.
     */
    public static String TOP_TXT_CLICK = "";

    /**
     * A key text equal to the lower-case form of its name and distinct from every other key value
     * in this class.
     */
    public static final String BUY_VIP_PRIVATE = "buy_vip_private";
    /**
     * These are final constants, so unlike WX_APP_PAY and ALI_APP_PAY they can be switch case
     * labels; their 1-based values must not be mixed with that 0-based pair.
     */
    public static final int PAYTYPE_WEIXIN = 1;
    public static final int PAYTYPE_ALI = 2;

    /**
     * The upper-case text VIP; matching is case-sensitive, so vip or Vip would not be equal to it.
     */
    public static final String PAY_VIP = "VIP";
    /**
     * Membership levels 1, 2 and 3 held in non-final ints, so they cannot be switch case labels,
     * and a reassignment here changes what every later comparison against them matches.
     */
    public static int VIP_VIP = 1;
    public static int VIP_SVIP = 2;
    public static int VIP_ZJ = 3;
    /**
     * ZJBanner1 and ZJBanner3 hold the same image address while ZJBanner2 differs, so changing
     * only one of the matching pair makes the two show different images.
     */
    public static String ZJBanner1 = "https://files.example/upload/userimg/app/img/20230608-104953.jpg";
    public static String ZJBanner2 = "https://files.example/upload/userimg/app/img/20230608-104957.jpg";
    public static String ZJBanner3 = "https://files.example/upload/userimg/app/img/20230608-104953.jpg";
    /**
     * A digit stored as text, so comparing it with the int 1 needs either Integer.parseInt or a
     * string equals against "1"; the == operator on strings compares references, not content.
     */
    public static String my_order = "1";

    /**
     * A JSON array text of 31 objects, ordered by the letter that starts each selectName, each
     * with the keys province, selectsub, hasmajor, score, volunteer_type, major_count, isShow,
     * selectName, artName and batch, a list of batch_name and num pairs. In every entry hasmajor 0
     * goes with selectsub 3 and volunteer_type 1, and every volunteer_type 2 entry has major_count
     * 1. score is 750 except 660 for 上海, and only 西藏 has isShow false. Example: parsed with
     * org.json's JSONArray, the 北京 entry's batch yields two items with num 30 and 20.
     */
    public static String PROVINCE_SELECT_SUB = "[\n" +
            "    {\n" +
            "        \"province\":\"安徽\",\n" +
            "        \"selectsub\":3,\n" +
            "        \"hasmajor\":0,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":1,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"A 安徽\",\n" +
            "        \"artName\":\"模块七\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批\",\n" +
            "                \"num\":6\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批\",\n" +
            "                \"num\":10\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":6\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"北京\",\n" +
            "        \"selectsub\":1,\n" +
            "        \"hasmajor\":1,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":3,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"B 北京\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科批\",\n" +
            "                \"num\":30\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":20\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"重庆\",\n" +
            "        \"selectsub\":2,\n" +
            "        \"hasmajor\":1,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":2,\n" +
            "        \"major_count\":1,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"C 重庆\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科批\",\n" +
            "                \"num\":96\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":96\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"福建\",\n" +
            "        \"selectsub\":2,\n" +
            "        \"hasmajor\":1,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":3,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"F 福建\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科批\",\n" +
            "                \"num\":40\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":40\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"甘肃\",\n" +
            "        \"selectsub\":3,\n" +
            "        \"hasmajor\":0,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":1,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"G 甘肃\",\n" +
            "        \"artName\":\"美术与设计学类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批I段\",\n" +
            "                \"num\":9\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批K段\",\n" +
            "                \"num\":9\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":9\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"广东\",\n" +
            "        \"selectsub\":2,\n" +
            "        \"hasmajor\":1,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":3,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"G 广东\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科批\",\n" +
            "                \"num\":45\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":45\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"广西\",\n" +
            "        \"selectsub\":3,\n" +
            "        \"hasmajor\":0,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":1,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"G 广西\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批\",\n" +
            "                \"num\":10\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批\",\n" +
            "                \"num\":10\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":10\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"贵州\",\n" +
            "        \"selectsub\":3,\n" +
            "        \"hasmajor\":0,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":1,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"G 贵州\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批\",\n" +
            "                \"num\":8\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批\",\n" +
            "                \"num\":8\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":8\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"海南\",\n" +
            "        \"selectsub\":1,\n" +
            "        \"hasmajor\":1,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":3,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"H 海南\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科批\",\n" +
            "                \"num\":30\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":10\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"河北\",\n" +
            "        \"selectsub\":2,\n" +
            "        \"hasmajor\":1,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":2,\n" +
            "        \"major_count\":1,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"H 河北\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科批\",\n" +
            "                \"num\":96\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":96\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"河南\",\n" +
            "        \"selectsub\":3,\n" +
            "        \"hasmajor\":0,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":1,\n" +
            "        \"major_count\":5,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"H 河南\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批\",\n" +
            "                \"num\":6\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批\",\n" +
            "                \"num\":9\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":6\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"黑龙江\",\n" +
            "        \"selectsub\":3,\n" +
            "        \"hasmajor\":0,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":1,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"H 黑龙江\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批A段\",\n" +
            "                \"num\":10\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批A段\",\n" +
            "                \"num\":10\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":10\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"湖北\",\n" +
            "        \"selectsub\":2,\n" +
            "        \"hasmajor\":1,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":3,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"H 湖北\",\n" +
            "        \"artName\":\"美术与设计学类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科批\",\n" +
            "                \"num\":45\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":20\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"湖南\",\n" +
            "        \"selectsub\":2,\n" +
            "        \"hasmajor\":1,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":3,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"H 湖南\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科批\",\n" +
            "                \"num\":45\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":30\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"吉林\",\n" +
            "        \"selectsub\":3,\n" +
            "        \"hasmajor\":0,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":1,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"J 吉林\",\n" +
            "        \"artName\":\"美术与设计类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批A段\",\n" +
            "                \"num\":7\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批A段\",\n" +
            "                \"num\":10\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":10\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"江苏\",\n" +
            "        \"selectsub\":2,\n" +
            "        \"hasmajor\":1,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":3,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"J 江苏\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科批\",\n" +
            "                \"num\":40\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":40\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"江西\",\n" +
            "        \"selectsub\":3,\n" +
            "        \"hasmajor\":0,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":1,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"J 江西\",\n" +
            "        \"artName\":\"美术与设计学类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批\",\n" +
            "                \"num\":16\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批\",\n" +
            "                \"num\":16\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":16\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"辽宁\",\n" +
            "        \"selectsub\":2,\n" +
            "        \"hasmajor\":1,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":2,\n" +
            "        \"major_count\":1,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"L 辽宁\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科批\",\n" +
            "                \"num\":112\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":60\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"宁夏\",\n" +
            "        \"selectsub\":3,\n" +
            "        \"hasmajor\":0,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":1,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"N 宁夏\",\n" +
            "        \"artName\":\"美术与设计学类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批\",\n" +
            "                \"num\":4\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批\",\n" +
            "                \"num\":8\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":4\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"内蒙古\",\n" +
            "        \"selectsub\":3,\n" +
            "        \"hasmajor\":0,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":1,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"N 内蒙古\",\n" +
            "        \"artName\":\"汉授美术、蒙授美术\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批\",\n" +
            "                \"num\":6\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批\",\n" +
            "                \"num\":6\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":6\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"青海\",\n" +
            "        \"selectsub\":3,\n" +
            "        \"hasmajor\":0,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":1,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"Q 青海\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批H段\",\n" +
            "                \"num\":12\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批J段\",\n" +
            "                \"num\":6\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批M段\",\n" +
            "                \"num\":6\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"山东\",\n" +
            "        \"selectsub\":1,\n" +
            "        \"hasmajor\":1,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":2,\n" +
            "        \"major_count\":1,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"S 山东\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"普通类一段\",\n" +
            "                \"num\":96\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"普通类二段\",\n" +
            "                \"num\":96\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"山西\",\n" +
            "        \"selectsub\":3,\n" +
            "        \"hasmajor\":0,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":1,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"S 山西\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批A段\",\n" +
            "                \"num\":8\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批A1段\",\n" +
            "                \"num\":8\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批B段\",\n" +
            "                \"num\":8\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批A段\",\n" +
            "                \"num\":8\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批B段\",\n" +
            "                \"num\":8\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批C段\",\n" +
            "                \"num\":8\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":9\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"陕西\",\n" +
            "        \"selectsub\":3,\n" +
            "        \"hasmajor\":0,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":1,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"S 陕西\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批\",\n" +
            "                \"num\":6\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批\",\n" +
            "                \"num\":12\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":8\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"四川\",\n" +
            "        \"selectsub\":3,\n" +
            "        \"hasmajor\":0,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":1,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"S 四川\",\n" +
            "        \"artName\":\"美术与设计类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批\",\n" +
            "                \"num\":9\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批\",\n" +
            "                \"num\":9\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":9\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"上海\",\n" +
            "        \"selectsub\":1,\n" +
            "        \"hasmajor\":1,\n" +
            "        \"score\":660,\n" +
            "        \"volunteer_type\":3,\n" +
            "        \"major_count\":4,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"S 上海\",\n" +
            "        \"artName\":\"美术与设计学类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科批\",\n" +
            "                \"num\":24\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":8\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"天津\",\n" +
            "        \"selectsub\":1,\n" +
            "        \"hasmajor\":1,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":3,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"T 天津\",\n" +
            "        \"artName\":\"美术与设计学类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科批A段\",\n" +
            "                \"num\":50\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科批B段\",\n" +
            "                \"num\":25\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":20\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"新疆\",\n" +
            "        \"selectsub\":3,\n" +
            "        \"hasmajor\":0,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":1,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"X 新疆\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批\",\n" +
            "                \"num\":9\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批\",\n" +
            "                \"num\":18\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":9\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"西藏\",\n" +
            "        \"selectsub\":3,\n" +
            "        \"hasmajor\":0,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":1,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":false,\n" +
            "        \"selectName\":\"X 西藏\",\n" +
            "        \"artName\":\"美术与设计学类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批\",\n" +
            "                \"num\":6\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批\",\n" +
            "                \"num\":6\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":6\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"云南\",\n" +
            "        \"selectsub\":3,\n" +
            "        \"hasmajor\":0,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":1,\n" +
            "        \"major_count\":6,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"Y 云南\",\n" +
            "        \"artName\":\"美术学与艺术设计\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"本科一批\",\n" +
            "                \"num\":10\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"本科二批\",\n" +
            "                \"num\":10\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"专科批\",\n" +
            "                \"num\":10\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"province\":\"浙江\",\n" +
            "        \"selectsub\":1,\n" +
            "        \"hasmajor\":1,\n" +
            "        \"score\":750,\n" +
            "        \"volunteer_type\":2,\n" +
            "        \"major_count\":1,\n" +
            "        \"isShow\":true,\n" +
            "        \"selectName\":\"Z 浙江\",\n" +
            "        \"artName\":\"美术类\",\n" +
            "        \"batch\":[\n" +
            "            {\n" +
            "                \"batch_name\":\"平行录取一段\",\n" +
            "                \"num\":80\n" +
            "            },\n" +
            "            {\n" +
            "                \"batch_name\":\"平行录取二段\",\n" +
            "                \"num\":80\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "]";

}
