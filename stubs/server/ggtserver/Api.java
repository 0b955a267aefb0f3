// Replacement of the app's backend server (which cannot be had) for tests and runs: the API endpoints,
// each computing its answer from the in-memory state (a copy of data.json that the calls change).
package ggtserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Api {
    private static final int SIZE = 10;
    private static final SecureRandom RND = new SecureRandom();
    private static final String[] STR = {"nickname", "userImage", "phone", "email", "password", "gender", "city",
            "province", "company", "summary", "industry", "position", "experience"};
    private static final String[] MONEY = {"fee", "freezingBalance", "presentBalance"};
    private static final String[] LISTS = {"industries", "tags", "praised", "notSavor", "collects", "orders"};
    private static final String[] ITEM = {"id", "title", "summary", "coverImgStr", "tagId", "type", "sourceType",
            "sourceStr", "releaseTime", "shortComment", "playTime"};
    static JSONObject st;
    /** The province of each city in the app's lists. */
    private static final Map<String, String> PROVINCES = new HashMap<>();

    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static Fail fail(String msg) {
        return new Fail("1", msg);
    }

    static synchronized void reset(String seed) {
        st = JSON.parseObject(seed, Feature.AllowComment);
        st.put("sms", new JSONObject());
        for (Object u : arr("users")) norm((JSONObject) u);
    }

    /** strings: the app's res/values/strings.xml, whose "province" list names the string of each province's cities. */
    static synchronized void cities(String strings) {
        Map<String, String> named = new HashMap<>();
        Matcher m = Pattern.compile("<string name=\"([^\"]+)\">([^<]*)</string>").matcher(strings);
        while (m.find()) named.put(m.group(1), m.group(2));
        for (String province : named.get("province").split(",")) {
            for (Map.Entry<String, String> e : named.entrySet()) {
                if (e.getKey().startsWith(province)) for (String city : e.getValue().split(",")) PROVINCES.put(city, province);
            }
        }
    }

    /** Answers one API call, or null when the path is no API path. */
    static synchronized JSONObject call(String path, Map<String, String> p) {
        JSONObject r = new JSONObject();
        r.put("resultCode", "0");
        try {
            switch (path) {
                case "app/init": init(p, r); break;
                case "logout": logout(p, r); break;
                case "login": login(p, r); break;
                case "thirdPartLogin": thirdPartLogin(p, r); break;
                case "smsVerifyCode": sms(p); break;
                case "register": register(p, r); break;
                case "forgetpwd": password(p, "2", null); break;
                case "user/updatepwd": password(p, "3", account(p)); break;
                case "user/updatePhone": updatePhone(p, r); break;
                case "user/userDetail": userDetail(p, r); break;
                case "user/updateUserInfo": updateUserInfo(p); break;
                case "myIndex": r.put("totalIntegral", me(p).getString("integral")); break;
                case "app/index": index(p, r); break;
                case "app/moreList": moreList(p, r); break;
                case "user/customize": customize(p, r); break;
                case "tagList": r.put("tagsMap", questions(s(p, "positionId"))); break;
                case "user/customizeModule": customizeModule(p, r); break;
                case "knowledgeMap": r.put("tagsMap", arr("tags")); r.put("moduleMaps", new JSONArray()); break;
                case "articleList": articleList(p, r); break;
                case "user/collectArticleList": collectList(p, r); break;
                case "article": article(p, r); break;
                case "book/chapter": chapter(p, r); break;
                case "collectRecommend": collect(p, r); break;
                case "publishComment": publishComment(p, r); break;
                case "comment": comment(p, r); break;
                case "praise": praise(p, r); break;
                case "topicList": topicList(p, r); break;
                case "topic": topic(p, r); break;
                case "publishTopic": publishTopic(p, r); break;
                case "user/commentList": commentList(p, r); break;
                case "keyword": r.put("keywordList", arr("keywords")); break;
                case "search": search(p, r); break;
                case "user/notice": notices(p, r); break;
                case "user/myfee": myfee(p, r); break;
                case "user/myOrders": myOrders(p, r); break;
                case "pay/balance": payBalance(p, r); break;
                case "integral/duibalogin": duiba(p, r); break;
                case "feedbackOptions": r.put("optionsMapList", arr("feedbackOptions")); break;
                case "recommendFeedback": feedback(p, true); break;
                case "feedback": feedback(p, false); break;
                case "setNoticeStatus": noticeStatus(p); break;
                default: return null;
            }
        } catch (Fail f) {
            r.clear();
            r.put("resultCode", f.code);
            r.put("resultMsg", f.getMessage());
        }
        return r;
    }

    // ---- helpers ----
    static JSONArray arr(String key) {
        return st.getJSONArray(key);
    }

    private static JSONArray list(JSONObject o, String key) {
        if (o.getJSONArray(key) == null) o.put(key, new JSONArray());
        return o.getJSONArray(key);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String s(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key).trim();
    }

    static JSONObject find(String list, String key, Object value) {
        for (Object o : arr(list)) {
            if (value != null && value.toString().equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        }
        return null;
    }

    /** A new object from key, value, key, value, ... */
    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject need(String list, String id, String msg) {
        JSONObject o = find(list, "id", id);
        if (o == null) throw fail(msg);
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String nid() {
        int id = st.getIntValue("seq");
        st.put("seq", id + 1);
        return String.valueOf(id);
    }

    private static JSONArray split(String s) {
        JSONArray a = new JSONArray();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) a.add(x.trim());
        return a;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static BigDecimal money(String s) {
        return empty(s) ? BigDecimal.ZERO : new BigDecimal(s.trim());
    }

    /** Newest first by the given time key, then by id. */
    private static void newest(List<JSONObject> l, final String key) {
        Collections.sort(l, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = String.valueOf(b.getString(key)).compareTo(String.valueOf(a.getString(key)));
                return c != 0 ? c : num(b.getString("id")) - num(a.getString("id"));
            }
        });
    }

    private static JSONObject page(List<?> all, Map<String, String> p) {
        int index = Math.max(0, num(s(p, "pageNo")));
        int from = Math.min(all.size(), index * SIZE), to = Math.min(all.size(), from + SIZE);
        JSONObject pg = new JSONObject();
        pg.put("index", index);
        pg.put("next", to < all.size());
        pg.put("count", all.size());
        pg.put("total", (all.size() + SIZE - 1) / SIZE);
        pg.put("result", new JSONArray(new ArrayList<Object>(all.subList(from, to))));
        return pg;
    }

    // ---- users, tokens, codes ----
    private static JSONObject norm(JSONObject u) {
        for (String k : STR) if (u.getString(k) == null) u.put(k, "");
        for (String k : MONEY) if (u.getString(k) == null) u.put(k, "0.00");
        for (String k : LISTS) list(u, k);
        if (u.get("integral") == null) u.put("integral", 0);
        if (u.get("notice") == null) u.put("notice", new JSONObject());
        return u;
    }

    private static JSONObject newUser(String type) {
        JSONObject u = new JSONObject();
        u.put("userId", nid());
        u.put("userType", type);
        arr("users").add(norm(u));
        return u;
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static JSONObject opt(Map<String, String> p) {
        JSONObject u = find("users", "userId", p.get("userId"));
        return u != null && u.getString("token") != null && u.getString("token").equals(p.get("token")) ? u : null;
    }

    private static JSONObject me(Map<String, String> p) {
        if (empty(p.get("userId"))) throw new Fail("2", "请先登录");
        JSONObject u = opt(p);
        if (u == null) throw new Fail("2", "请重新登录");
        return u;
    }

    private static JSONObject account(Map<String, String> p) {
        JSONObject u = me(p);
        if (!"1".equals(u.getString("userType"))) throw fail("请先登录");
        return u;
    }

    static JSONObject byPhone(String phone) {
        for (Object o : arr("users")) {
            JSONObject u = (JSONObject) o;
            if (!empty(phone) && "1".equals(u.getString("userType")) && phone.equals(u.getString("phone"))) return u;
        }
        return null;
    }

    private static void identity(JSONObject u, JSONObject r) {
        for (String k : new String[]{"userId", "token", "nickname", "userImage", "phone", "userType"}) r.put(k, u.getString(k));
    }

    private static JSONObject visitor(String installUID, boolean newToken) {
        if (empty(installUID)) throw fail("缺少设备标识");
        JSONObject v = null;
        for (Object o : arr("users")) {
            JSONObject u = (JSONObject) o;
            if ("0".equals(u.getString("userType")) && installUID.equals(u.getString("installUID"))) v = u;
        }
        if (v == null) {
            v = newUser("0");
            v.put("installUID", installUID);
            v.put("nickname", "游客");
        }
        if (newToken || v.getString("token") == null) v.put("token", token());
        return v;
    }

    private static void initAnswer(JSONObject u, Map<String, String> p, JSONObject r) {
        identity(u, r);
        JSONObject ad = st.getJSONObject("ad");
        r.put("showAdfalg", !empty(ad.getString("adImgUrl")));
        r.put("adImgUrl", ad.getString("adImgUrl"));
        r.put("adLink", ad.getString("adLink"));
        JSONObject latest = st.getJSONObject("update");
        boolean update = !empty(p.get("versionCode")) && num(p.get("versionCode")) < latest.getIntValue("versionCode");
        r.put("isUpdate", update);
        if (update) for (String k : new String[]{"updateReamrk", "downloadUrl", "forceUpdate"}) r.put(k, latest.get(k));
        r.put("showLogin", st.getBooleanValue("showLogin"));
        r.put("showPhoneBind", "1".equals(u.getString("userType")) && empty(u.getString("phone")));
        r.put("customize", u.getBooleanValue("customize"));
    }

    private static void init(Map<String, String> p, JSONObject r) {
        JSONObject u = opt(p);
        initAnswer(u != null && "1".equals(u.getString("userType")) ? u : visitor(p.get("installUID"), false), p, r);
    }

    private static void logout(Map<String, String> p, JSONObject r) {
        JSONObject u = opt(p);
        JSONObject v = visitor(p.get("installUID"), true);
        if (u != null && u != v) u.put("token", token());
        initAnswer(v, p, r);
    }

    /** Logs the account in with a new token; it takes over the device user's customisation if it has none. */
    private static void signIn(JSONObject u, Map<String, String> p, JSONObject r) {
        JSONObject v = opt(p);
        if (v != null && v != u && !u.getBooleanValue("customize") && v.getBooleanValue("customize")) {
            for (String k : new String[]{"position", "experience", "industries", "tags", "modules", "customize"}) u.put(k, v.get(k));
        }
        u.put("token", token());
        identity(u, r);
    }

    private static void login(Map<String, String> p, JSONObject r) {
        String name = s(p, "loginname"), pw = s(p, "password");
        JSONObject u = byPhone(name);
        for (Object o : arr("users")) {
            JSONObject j = (JSONObject) o;
            if (u == null && !name.isEmpty() && name.equalsIgnoreCase(j.getString("email"))) u = j;
        }
        if (u == null || pw.isEmpty() || !pw.equalsIgnoreCase(u.getString("password"))) throw fail("账号或密码错误");
        signIn(u, p, r);
    }

    private static void thirdPartLogin(Map<String, String> p, JSONObject r) {
        if (s(p, "uid").isEmpty()) throw fail("登录失败");
        JSONObject u = find("users", "wxUid", s(p, "uid"));
        if (u == null) {
            u = newUser("1");
            u.put("wxUid", s(p, "uid"));
            u.put("nickname", empty(p.get("nickname")) ? "微信用户" : s(p, "nickname"));
            for (String k : new String[]{"userImage", "gender", "city", "province"}) u.put(k, s(p, k));
        }
        signIn(u, p, r);
    }

    private static void sms(Map<String, String> p) {
        String phone = s(p, "phone");
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        JSONObject c = obj("code", String.format("%06d", RND.nextInt(1000000)), "type", s(p, "type"));
        st.getJSONObject("sms").put(phone, c);
        // Prints the code to standard output instead of sending a text message to the phone.
        System.out.println("SMS to " + phone + ": " + c.getString("code"));
    }

    /** Step 1: the code sent to the phone for this purpose (type) is right. */
    private static void checkCode(String phone, String type, String code) {
        JSONObject c = st.getJSONObject("sms").getJSONObject(phone);
        if (c == null || !type.equals(c.getString("type")) || c.getBooleanValue("used") || !c.getString("code").equals(code)) {
            throw fail("验证码错误");
        }
        c.put("ok", true);
    }

    /** Step 2: step 1 passed for this phone and purpose; marks the code used. */
    private static void verified(String phone, String type, boolean use) {
        JSONObject c = st.getJSONObject("sms").getJSONObject(phone);
        if (c == null || !type.equals(c.getString("type")) || !c.getBooleanValue("ok") || c.getBooleanValue("used")) {
            throw fail("请先验证手机号");
        }
        if (use) c.put("used", true);
    }

    private static void register(Map<String, String> p, JSONObject r) {
        String phone = s(p, "phone"), pw = s(p, "password");
        if (byPhone(phone) != null) throw fail("该手机号已注册");
        if ("1".equals(p.get("step"))) {
            checkCode(phone, "1", s(p, "verifyCode"));
            return;
        }
        verified(phone, "1", false);
        if (pw.isEmpty()) throw fail("请输入密码");
        verified(phone, "1", true);
        JSONObject u = newUser("1");
        u.put("phone", phone);
        u.put("password", pw);
        u.put("nickname", "用户" + phone.substring(phone.length() - 4));
        signIn(u, p, r);
    }

    /** forgetpwd (type 2) and user/updatepwd (type 3, only the logged-in account's own phone). */
    private static void password(Map<String, String> p, String type, JSONObject me) {
        String phone = s(p, "phone"), pw = s(p, "password");
        JSONObject u = byPhone(phone);
        if (u == null) throw fail("该手机号未注册");
        if (me != null && u != me) throw fail("手机号与当前账号不符");
        if ("1".equals(p.get("step"))) {
            checkCode(phone, type, s(p, "verifyCode"));
            return;
        }
        verified(phone, type, false);
        if (pw.isEmpty()) throw fail("请输入密码");
        verified(phone, type, true);
        u.put("password", pw);
    }

    private static void updatePhone(Map<String, String> p, JSONObject r) {
        JSONObject u = account(p);
        String phone = s(p, "phone"), pw = s(p, "password");
        JSONObject other = byPhone(phone);
        if (other != null && other != u) throw fail("该手机号已被绑定");
        if ("1".equals(p.get("step"))) {
            checkCode(phone, "4", s(p, "verifyCode"));
            return;
        }
        verified(phone, "4", false);
        if (pw.isEmpty() || !u.getString("password").isEmpty() && !pw.equalsIgnoreCase(u.getString("password"))) {
            throw fail("密码错误");
        }
        verified(phone, "4", true);
        if (u.getString("password").isEmpty()) u.put("password", pw);
        u.put("phone", phone);
        r.put("phone", phone);
    }

    // ---- profile ----
    private static JSONArray nodes(String list) {
        JSONArray a = new JSONArray();
        for (Object o : arr(list)) {
            a.add(obj("id", ((JSONObject) o).getString("id"), "tagName", ((JSONObject) o).getString("tagName")));
        }
        return a;
    }

    private static void userDetail(Map<String, String> p, JSONObject r) {
        JSONObject u = me(p);
        for (String k : STR) if (!k.equals("password")) r.put(k, u.getString(k));
        r.put("industryList", nodes("industries"));
        r.put("positionList", nodes("positions"));
        r.put("experienceList", nodes("experiences"));
    }

    private static void updateUserInfo(Map<String, String> p) {
        JSONObject u = account(p);
        String nick = p.get("nickname");
        if (nick != null && (nick.trim().length() < 2 || nick.trim().length() > 10)) throw fail("请输入2-10位昵称");
        for (String k : new String[]{"industry", "position", "experience", "nickname", "gender", "city", "company", "summary", "userImage"}) {
            if (p.containsKey(k)) u.put(k, s(p, k));
        }
        if (p.containsKey("city")) u.put("province", PROVINCES.get(s(p, "city")));
    }

    // ---- tags, positions, customisation ----
    /** A knowledge-tree node by id with its layer ("2" top, "3" child) and parent id. */
    private static JSONObject tag(int id) {
        for (Object o : arr("tags")) {
            JSONObject t = (JSONObject) o;
            JSONObject n = new JSONObject();
            n.put("layer", "2");
            n.put("parent", t.getIntValue("id"));
            if (t.getIntValue("id") == id) n.put("tagName", t.getString("tagName"));
            for (Object c : t.getJSONArray("nextTagsMap")) {
                if (((JSONObject) c).getIntValue("id") == id) {
                    n.put("tagName", ((JSONObject) c).getString("tagName"));
                    n.put("layer", "3");
                }
            }
            if (n.containsKey("tagName")) return n;
        }
        return null;
    }

    private static JSONArray questions(String position) {
        JSONArray a = new JSONArray();
        JSONObject pos = find("positions", "id", position);
        if (pos != null) {
            for (Object id : pos.getJSONArray("tags")) {
                a.add(obj("id", String.valueOf(id), "tagName", tag((Integer) id).getString("tagName")));
            }
        }
        return a;
    }

    private static void customize(Map<String, String> p, JSONObject r) {
        JSONObject u = me(p);
        String op = s(p, "operate");
        if (op.equals("query")) {
            String pos = u.getString("position").isEmpty() ? s(p, "position") : u.getString("position");
            r.put("experienceList", nodes("experiences"));
            r.put("positionList", nodes("positions"));
            r.put("industryList", nodes("industries"));
            r.put("towTagsList", questions(pos));
            r.put("customizeInfoMap", obj("experience", u.getString("experience"), "position", pos,
                    "industry", u.getJSONArray("industries"), "customizeTag", u.getJSONArray("tags")));
            return;
        }
        if (!op.equals("save") && !op.equals("update")) throw fail("参数错误");
        if (op.equals("save") || p.containsKey("position")) {
            if (find("positions", "id", s(p, "position")) == null) throw fail("请选择岗位");
            u.put("position", s(p, "position"));
        }
        if (p.containsKey("tag")) {
            if (split(s(p, "tag")).size() > 3) throw fail("最多选择3个问题");
            u.put("tags", split(s(p, "tag")));
        }
        if (p.containsKey("experience")) u.put("experience", s(p, "experience"));
        if (p.containsKey("industry")) u.put("industries", split(s(p, "industry")));
        u.put("customize", true);
    }

    /** The home modules in the user's order, each as {module, selected}. */
    private static List<Object[]> modules(JSONObject u) {
        List<Object[]> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        JSONArray saved = u == null ? null : u.getJSONArray("modules");
        for (Object o : saved == null ? new JSONArray() : saved) {
            String[] e = o.toString().split("_");
            JSONObject m = find("modules", "id", e[0]);
            if (seen.add(e[0])) out.add(new Object[]{m, "1".equals(e[1]) || !m.getBooleanValue("isAllowCancel")});
        }
        List<JSONObject> rest = new ArrayList<>();
        for (Object o : arr("modules")) {
            JSONObject m = (JSONObject) o;
            if (!m.getBooleanValue("sub") && !seen.contains(m.getString("id"))) rest.add(m);
        }
        Collections.sort(rest, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.getIntValue("defaultOrder") - b.getIntValue("defaultOrder");
            }
        });
        for (JSONObject m : rest) out.add(new Object[]{m, m.getBooleanValue("isDefault")});
        return out;
    }

    private static void customizeModule(Map<String, String> p, JSONObject r) {
        JSONObject u = me(p);
        if (s(p, "operate").equals("update")) {
            JSONArray set = split(s(p, "setModule"));
            for (Object o : set) {
                JSONObject m = find("modules", "id", o.toString().split("_")[0]);
                if (!o.toString().matches("\\d+_[01]") || m == null || m.getBooleanValue("sub")) throw fail("栏目设置有误");
            }
            u.put("modules", set);
            return;
        }
        JSONArray maps = new JSONArray();
        for (Object[] e : modules(u)) {
            JSONObject m = (JSONObject) e[0];
            maps.add(obj("id", m.getIntValue("id"), "name", m.getString("name"), "defaultOrder", m.getIntValue("defaultOrder"),
                    "isSelect", e[1], "isAllowCancel", m.getBooleanValue("isAllowCancel"),
                    "isDefault", m.getBooleanValue("isDefault"), "default", m.getBooleanValue("isDefault")));
        }
        r.put("moduleMaps", maps);
    }

    // ---- articles ----
    private static boolean fits(JSONObject o, String position) {
        JSONArray ps = o.getJSONArray("positions");
        return ps == null || ps.isEmpty() || empty(position) || ps.contains(position);
    }

    private static boolean priced(JSONObject a) {
        return money(a.getString("price")).signum() > 0;
    }

    /** The user's entry for an article in the list "orders" or "collects". */
    private static JSONObject entry(JSONObject u, String list, String id) {
        for (Object o : u.getJSONArray(list)) if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        return null;
    }

    private static JSONObject item(JSONObject a) {
        JSONObject i = new JSONObject();
        for (String k : ITEM) i.put(k, a.get(k));
        JSONObject t = tag(a.getIntValue("tagId"));
        i.put("tagName", t == null ? "" : t.getString("tagName"));
        i.put("tagLayer", t == null ? "" : t.getString("layer"));
        i.put("readNum", a.getString("readNum"));
        i.put("pay", priced(a));
        i.put("audioUrl", priced(a) ? "" : a.getString("audioUrl"));
        return i;
    }

    private static List<JSONObject> items(List<JSONObject> articles) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : articles) out.add(item(a));
        return out;
    }

    /** Everything a module lists for this user and position, in order. */
    private static List<JSONObject> moduleItems(JSONObject m, JSONObject u, String position) {
        List<JSONObject> out = new ArrayList<>();
        int ds = m.getIntValue("dataSource");
        if (ds == 4) {
            for (Object o : arr("books")) {
                JSONObject b = ((JSONObject) o).clone();
                b.remove("content");
                out.add(b);
            }
        } else if (ds == 5) {
            for (Object o : arr("actives")) out.add((JSONObject) o);
        } else if (ds == 0 && m.getIntValue("dataType") == 0) {
            for (Object id : m.getJSONArray("items")) {
                JSONObject sub = find("modules", "id", id);
                out.add(obj("id", sub.getString("id"), "name", sub.getString("name"), "image", sub.getString("image")));
            }
        } else {
            JSONArray ids = m.getJSONArray("items"), ind = u == null ? null : u.getJSONArray("industries");
            for (Object o : arr("articles")) {
                JSONObject a = (JSONObject) o;
                if (ids != null ? ids.contains(a.getString("id")) : m.getJSONArray("types").contains(a.getInteger("type"))
                        && (!m.getBooleanValue("byPosition") || fits(a, position))
                        && (!m.getBooleanValue("byIndustry") || ind == null || ind.isEmpty() || ind.contains(a.getString("industry")))) {
                    out.add(a);
                }
            }
            newest(out, "releaseTime");
            final JSONArray tags = u == null ? new JSONArray() : u.getJSONArray("tags");
            Collections.sort(out, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return (tags.contains(b.getString("tagId")) ? 1 : 0) - (tags.contains(a.getString("tagId")) ? 1 : 0);
                }
            });
            out = items(out);
        }
        return out;
    }

    private static JSONObject moduleMap(JSONObject m) {
        JSONObject n = new JSONObject();
        for (String k : new String[]{"id", "name", "image"}) n.put(k, m.getString(k));
        for (String k : new String[]{"dataSource", "dataType", "setType"}) n.put(k, m.getIntValue(k));
        n.put("isMore", m.getBooleanValue("isMore"));
        n.put("isSet", m.getBooleanValue("isSet"));
        return n;
    }

    private static void index(Map<String, String> p, JSONObject r) {
        JSONObject u = opt(p);
        String pos = u == null ? "" : u.getString("position");
        JSONArray ads = new JSONArray();
        for (Object o : arr("banners")) {
            if (fits((JSONObject) o, pos)) {
                JSONObject b = ((JSONObject) o).clone();
                b.remove("positions");
                ads.add(b);
            }
        }
        r.put("adContentMapList", ads);
        JSONArray mods = new JSONArray();
        for (Object[] e : modules(u)) {
            if (!(Boolean) e[1]) continue;
            JSONObject m = (JSONObject) e[0], c = new JSONObject();
            List<JSONObject> all = moduleItems(m, u, pos);
            boolean grid = m.getIntValue("dataSource") == 0 && m.getIntValue("dataType") == 0;
            c.put("moduleMap", moduleMap(m));
            c.put("articleList", new ArrayList<>(all.subList(0, grid ? all.size() : Math.min(3, all.size()))));
            mods.add(c);
        }
        r.put("moduleContentList", mods);
    }

    private static void moreList(Map<String, String> p, JSONObject r) {
        JSONObject m = need("modules", s(p, "mId"), "栏目不存在"), u = opt(p);
        String pos = "1".equals(p.get("flag")) && !empty(p.get("position")) ? s(p, "position") : u == null ? "" : u.getString("position");
        r.put("moduleName", m.getString("name"));
        r.put("moduleDataSource", m.getIntValue("dataSource"));
        r.put("moduleDataType", m.getIntValue("dataType"));
        JSONObject pg = page(moduleItems(m, u, pos), p), more = new JSONObject();
        JSONArray res = pg.getJSONArray("result");
        String first = res.isEmpty() ? null : res.getJSONObject(0).getString("releaseTime");
        more.put("dayTime", first == null ? "" : first.substring(0, 10));
        more.put("articlePage", pg);
        r.put("morePage", more);
    }

    private static void articleList(Map<String, String> p, JSONObject r) {
        int tid = num(s(p, "tagId"));
        String type = s(p, "type");
        List<JSONObject> l = new ArrayList<>();
        for (Object o : arr("articles")) {
            JSONObject a = (JSONObject) o, t = tag(a.getIntValue("tagId"));
            if ((a.getIntValue("tagId") == tid || t != null && t.getIntValue("parent") == tid)
                    && (type.isEmpty() || type.equals(a.getString("type")))) {
                l.add(a);
            }
        }
        newest(l, "releaseTime");
        if ("3".equals(p.get("order"))) {
            Collections.sort(l, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return hot(b) - hot(a);
                }
            });
        }
        r.put("articlePage", page(items(l), p));
    }

    private static int hot(JSONObject a) {
        return a.getIntValue("readNum") + a.getIntValue("praiseNum") * 10;
    }

    private static void collectList(Map<String, String> p, JSONObject r) {
        JSONObject u = me(p);
        List<JSONObject> l = new ArrayList<>();
        for (Object o : list(u, "collects")) l.add((JSONObject) o);
        newest(l, "time");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : l) {
            JSONObject a = find("articles", "id", c.getString("id"));
            if (s(p, "type").isEmpty() || s(p, "type").equals(a.getString("type"))) {
                JSONObject i = item(a);
                i.put("collectTime", c.getString("time"));
                out.add(i);
            }
        }
        r.put("articlePage", page(out, p));
    }

    private static String content(JSONObject a) {
        Object c = a.get("content");
        return c instanceof String ? (String) c : JSON.toJSONString(c);
    }

    private static void article(Map<String, String> p, JSONObject r) {
        String id = s(p, "id");
        JSONObject u = opt(p), a = find("articles", "id", id), book = find("books", "id", id), m = new JSONObject();
        if (a == null && book != null) {
            m.put("id", id);
            m.put("type", 5);
            m.put("title", book.getString("name"));
            m.put("coverImageStr", book.getString("cover"));
            for (String k : new String[]{"author", "summary", "shortComment"}) m.put(k, book.getString(k));
            r.put("articleMap", m);
            r.put("payStatus", true);
            r.put("commentPage", page(new ArrayList<>(), p));
            return;
        }
        if (a == null) throw fail("文章不存在");
        if (num(s(p, "pageNo")) == 0) a.put("readNum", a.getIntValue("readNum") + 1);
        boolean paid = !priced(a) || u != null && entry(u, "orders", id) != null;
        for (String k : new String[]{"id", "title", "summary", "type", "releaseTime", "author", "sourceType", "playTime", "praiseNum"}) {
            m.put(k, a.get(k));
        }
        m.put("tagName", tag(a.getIntValue("tagId")).getString("tagName"));
        m.put("readNum", a.getString("readNum"));
        m.put("sourceTypeStr", a.getString("sourceStr"));
        m.put("coverImageStr", a.getString("coverImgStr"));
        m.put("price", priced(a) ? a.getString("price") : null);
        m.put("audioUrl", paid ? a.getString("audioUrl") : "");
        m.put("content", paid ? content(a) : "[]");
        m.put("articleUrl", "https://h5.app.example:8080/article?id=" + id);
        r.put("articleMap", m);
        r.put("payStatus", paid);
        r.put("collectStatus", u != null && entry(u, "collects", id) != null);
        r.put("articlePraise", u != null && u.getJSONArray("praised").contains(id));
        r.put("articleNotSavor", u != null && u.getJSONArray("notSavor").contains(id));
        JSONArray similar = new JSONArray();
        int top = tag(a.getIntValue("tagId")).getIntValue("parent");
        for (Object o : arr("articles")) {
            JSONObject b = (JSONObject) o;
            if (b != a && similar.size() < 3 && tag(b.getIntValue("tagId")).getIntValue("parent") == top) {
                JSONObject n = new JSONObject();
                for (String k : new String[]{"id", "title", "coverImgStr"}) n.put(k, b.getString(k));
                similar.add(n);
            }
        }
        r.put("similarArticleMap", similar);
        r.put("commentPage", page(comments(raw("1", id, "0"), u), p));
    }

    private static void chapter(Map<String, String> p, JSONObject r) {
        JSONObject b = need("books", s(p, "id"), "书籍不存在"), m = new JSONObject();
        m.put("id", b.getString("id"));
        m.put("type", 5);
        m.put("title", b.getString("name"));
        m.put("author", b.getString("author"));
        m.put("content", content(b));
        r.put("articleMap", m);
        r.put("payStatus", true);
        r.put("commentPage", page(new ArrayList<>(), p));
    }

    private static void collect(Map<String, String> p, JSONObject r) {
        JSONObject u = account(p);
        String id = need("articles", s(p, "aId"), "文章不存在").getString("id");
        JSONObject c = entry(u, "collects", id);
        boolean save = "save".equals(p.get("operate"));
        if (save && c == null) {
            u.getJSONArray("collects").add(obj("id", id, "time", now()));
        } else if (!save && c != null) {
            u.getJSONArray("collects").remove(c);
        }
        r.put("collectStatus", save);
    }

    // ---- comments, praise, notices ----
    private static JSONObject commentItem(JSONObject c, JSONObject viewer) {
        JSONObject w = find("users", "userId", c.getString("userId")), i = new JSONObject();
        JSONObject pos = find("positions", "id", w.getString("position"));
        for (String k : new String[]{"id", "userId", "time", "content"}) i.put(k, c.getString(k));
        i.put("userImage", w.getString("userImage"));
        i.put("nickname", w.getString("nickname"));
        i.put("position", pos == null ? "" : pos.getString("tagName"));
        i.put("praiseNum", String.valueOf(list(c, "praisedBy").size()));
        i.put("replyNum", String.valueOf(raw(c.getString("oType"), c.getString("oId"), c.getString("id")).size()));
        i.put("userPraiseStatus", viewer != null && c.getJSONArray("praisedBy").contains(viewer.getString("userId")));
        return i;
    }

    /** The comments on one article (oType 1) or topic (oType 2) under root (cId "0" = the roots), newest first. */
    private static List<JSONObject> raw(String oType, String oId, String root) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : arr("comments")) {
            JSONObject c = (JSONObject) o;
            if (oType.equals(c.getString("oType")) && oId.equals(c.getString("oId")) && root.equals(c.getString("cId"))) l.add(c);
        }
        newest(l, "time");
        return l;
    }

    private static List<JSONObject> comments(List<JSONObject> raw, JSONObject viewer) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : raw) out.add(commentItem(c, viewer));
        return out;
    }

    private static void comment(Map<String, String> p, JSONObject r) {
        JSONObject c = need("comments", s(p, "cId"), "评论不存在"), u = opt(p);
        List<JSONObject> replies = raw(c.getString("oType"), c.getString("oId"), c.getString("id"));
        Collections.reverse(replies);
        r.put("comment", commentItem(c, u));
        r.put("commentPage", page(comments(replies, u), p));
    }

    private static void notice(String to, String type, JSONObject from, String title, String content, String objectId) {
        if (to == null || to.equals(from.getString("userId"))) return;
        arr("notices").add(obj("id", nid(), "userId", to, "type", type, "title", from.getString("nickname") + title,
                "content", content, "time", now(), "objectId", objectId, "nickname", from.getString("nickname"),
                "userImage", from.getString("userImage"), "accessUrl", ""));
    }

    private static void publishComment(Map<String, String> p, JSONObject r) {
        JSONObject u = account(p);
        String content = s(p, "content"), oType = s(p, "oType"), oId = s(p, "oId"), pId = s(p, "pId");
        if (content.isEmpty()) throw fail("请填写内容");
        JSONObject target = need("2".equals(oType) ? "topics" : "articles", oId, "内容不存在"), parent = null;
        String root = "0";
        if (!pId.isEmpty() && !pId.equals("0")) {
            parent = need("comments", pId, "评论不存在");
            if (!oId.equals(parent.getString("oId"))) throw fail("评论不存在");
            root = "0".equals(parent.getString("cId")) ? pId : parent.getString("cId");
        }
        JSONObject c = obj("id", nid(), "oType", "2".equals(oType) ? "2" : "1", "oId", oId, "cId", root, "pId",
                parent == null ? "0" : pId, "userId", u.getString("userId"), "content", content, "time", now(), "praisedBy", new JSONArray());
        arr("comments").add(c);
        if ("2".equals(oType) && parent == null) {
            notice(target.getString("userId"), "2", u, " 回答了你的问题", content, oId);
        } else if ("2".equals(oType)) {
            String rootUser = find("comments", "id", root).getString("userId");
            notice(rootUser, "2", u, " 回复了你的回答", content, oId);
            if (!parent.getString("userId").equals(rootUser)) notice(parent.getString("userId"), "2", u, " 回复了你", content, oId);
        }
        r.put("commentId", c.getString("id"));
    }

    private static void praise(Map<String, String> p, JSONObject r) {
        JSONObject u = account(p);
        String f = s(p, "falg"), uid = u.getString("userId");
        if (!s(p, "cId").isEmpty()) {
            JSONObject c = need("comments", s(p, "cId"), "评论不存在");
            JSONArray by = list(c, "praisedBy");
            if ("1".equals(f) && !by.contains(uid)) {
                by.add(uid);
                if ("2".equals(c.getString("oType"))) notice(c.getString("userId"), "3", u, " 赞了你的回答", c.getString("content"), c.getString("oId"));
            } else if ("2".equals(f)) {
                by.remove(uid);
            }
            r.put("praiseNum", String.valueOf(by.size()));
            return;
        }
        JSONObject a = need("articles", s(p, "oId"), "文章不存在");
        String id = a.getString("id");
        JSONArray liked = u.getJSONArray("praised"), not = u.getJSONArray("notSavor");
        boolean before = liked.contains(id);
        if ("1".equals(f)) {
            if (!before) liked.add(id);
            not.remove(id);
        } else if ("3".equals(f)) {
            if (!not.contains(id)) not.add(id);
        } else if ("4".equals(f)) {
            not.remove(id);
        } else if (!"2".equals(f)) {
            throw fail("参数错误");
        }
        if ("2".equals(f) || "3".equals(f)) liked.remove(id);
        a.put("praiseNum", a.getIntValue("praiseNum") + (liked.contains(id) ? 1 : 0) - (before ? 1 : 0));
        r.put("praiseNum", a.getIntValue("praiseNum"));
    }

    private static JSONObject topicItem(JSONObject t) {
        JSONObject w = find("users", "userId", t.getString("userId")), i = new JSONObject();
        for (String k : new String[]{"id", "title", "content", "createTime", "userId"}) i.put(k, t.getString(k));
        i.put("nickname", w.getString("nickname"));
        i.put("userImage", w.getString("userImage"));
        i.put("commentNum", String.valueOf(answers(t)));
        return i;
    }

    private static int answers(JSONObject t) {
        return raw("2", t.getString("id"), "0").size();
    }

    private static void topicList(Map<String, String> p, JSONObject r) {
        String op = s(p, "operate"), pos = s(p, "position");
        JSONObject u = "user".equals(op) ? me(p) : null;
        List<JSONObject> l = new ArrayList<>();
        for (Object o : arr("topics")) {
            JSONObject t = (JSONObject) o;
            if ((u == null || u.getString("userId").equals(t.getString("userId"))) && (pos.isEmpty() || pos.equals(t.getString("position")))) {
                l.add(t);
            }
        }
        newest(l, "createTime");
        if ("all".equals(op) || "hot".equals(op)) {
            Collections.sort(l, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return answers(b) - answers(a);
                }
            });
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : l) out.add(topicItem(t));
        r.put("topicPage", page(out, p));
    }

    private static void topic(Map<String, String> p, JSONObject r) {
        JSONObject t = need("topics", s(p, "id"), "问题不存在");
        r.put("topicMap", topicItem(t));
        r.put("commentPage", page(comments(raw("2", t.getString("id"), "0"), opt(p)), p));
    }

    private static void publishTopic(Map<String, String> p, JSONObject r) {
        JSONObject u = account(p);
        if (s(p, "title").isEmpty()) throw fail("请填写题目");
        JSONObject t = obj("id", nid(), "userId", u.getString("userId"), "position", u.getString("position"),
                "title", s(p, "title"), "content", s(p, "content"), "createTime", now());
        arr("topics").add(t);
        r.put("topicId", t.getString("id"));
    }

    private static void commentList(Map<String, String> p, JSONObject r) {
        JSONObject u = me(p);
        boolean answers = "2".equals(p.get("type"));
        List<JSONObject> l = new ArrayList<>();
        for (Object o : arr("comments")) {
            JSONObject c = (JSONObject) o;
            if (u.getString("userId").equals(c.getString("userId")) && (answers ? "2".equals(c.getString("oType")) && "0".equals(c.getString("cId"))
                    : "1".equals(c.getString("oType")))) {
                l.add(c);
            }
        }
        newest(l, "time");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : l) {
            JSONObject i = new JSONObject();
            i.put("id", c.getString("id"));
            i.put("userImage", u.getString("userImage"));
            i.put("nickname", u.getString("nickname"));
            i.put("time", c.getString("time"));
            if (answers) {
                JSONObject t = find("topics", "id", c.getString("oId"));
                i.put("topicId", t.getString("id"));
                i.put("topicTitle", t.getString("title"));
                i.put("commentCount", String.valueOf(answers(t)));
                i.put("content", c.getString("content"));
            } else {
                JSONObject a = find("articles", "id", c.getString("oId"));
                i.put("articleId", a.getString("id"));
                i.put("articleType", a.getString("type"));
                i.put("articleTitle", a.getString("title"));
                i.put("commentContent", c.getString("content"));
            }
            out.add(i);
        }
        r.put("commentPage", page(out, p));
    }

    private static void notices(Map<String, String> p, JSONObject r) {
        JSONObject u = me(p);
        List<JSONObject> l = new ArrayList<>();
        for (Object o : arr("notices")) {
            JSONObject n = (JSONObject) o;
            String to = n.getString("userId");
            if (s(p, "type").equals(n.getString("type")) && (to == null || to.equals(u.getString("userId")))) l.add(n);
        }
        newest(l, "time");
        r.put("noticePage", page(l, p));
    }

    private static void noticeStatus(Map<String, String> p) {
        JSONObject u = me(p);
        String op = s(p, "operate");
        if (!op.matches("article|praise|comment") || !s(p, "status").matches("[01]")) throw fail("参数错误");
        u.getJSONObject("notice").put(op, s(p, "status"));
    }

    // ---- search ----
    private static void search(Map<String, String> p, JSONObject r) {
        String kw = s(p, "keyword");
        try {
            kw = URLDecoder.decode(kw, "UTF-8").trim();
        } catch (Exception e) {
            // already plain text
        }
        if (kw.isEmpty()) throw fail("请输入搜索内容");
        JSONArray tags = new JSONArray();
        for (Object o : arr("tags")) {
            List<Object> level = new ArrayList<>();
            level.add(o);
            level.addAll(((JSONObject) o).getJSONArray("nextTagsMap"));
            for (Object n : level) {
                JSONObject t = (JSONObject) n;
                if (words(t.getString("tagName"), kw)) {
                    tags.add(obj("id", t.getIntValue("id"), "tagName", t.getString("tagName"), "layer", tag(t.getIntValue("id")).getString("layer")));
                }
            }
        }
        List<JSONObject> l = new ArrayList<>();
        for (Object o : arr("articles")) {
            JSONObject a = (JSONObject) o;
            if (words(a.getString("title") + "\n" + a.getString("summary") + "\n" + tag(a.getIntValue("tagId")).getString("tagName"), kw)) {
                l.add(a);
            }
        }
        newest(l, "releaseTime");
        r.put("tagsMap", tags);
        r.put("articlePage", page(items(l), p));
    }

    /** The text holds every word of the keyword. */
    private static boolean words(String text, String kw) {
        for (String w : kw.split("\\s+")) if (!text.contains(w)) return false;
        return true;
    }

    // ---- money, orders, points, feedback ----
    private static void myfee(Map<String, String> p, JSONObject r) {
        JSONObject u = account(p);
        for (String k : MONEY) r.put(k, u.getString(k));
        r.put("chargeCommodityList", arr("charges"));
    }

    private static void myOrders(Map<String, String> p, JSONObject r) {
        JSONObject u = account(p);
        List<JSONObject> l = new ArrayList<>();
        for (Object o : u.getJSONArray("orders")) l.add((JSONObject) o);
        newest(l, "time");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : l) out.add(item(find("articles", "id", o.getString("id"))));
        r.put("articlePage", page(out, p));
    }

    private static void addOrder(JSONObject u, JSONObject a, String channel) {
        u.getJSONArray("orders").add(obj("id", a.getString("id"), "price", a.getString("price"), "channel", channel, "time", now()));
    }

    static void addBalance(JSONObject u, String amount) {
        u.put("fee", money(u.getString("fee")).add(money(amount)).setScale(2).toPlainString());
    }

    private static void payBalance(Map<String, String> p, JSONObject r) {
        JSONObject u = account(p);
        if ("5".equals(p.get("type"))) throw fail("请选择支付方式");
        if (!"1".equals(p.get("type"))) throw fail("参数错误");
        JSONObject a = need("articles", s(p, "id"), "文章不存在");
        if (priced(a) && entry(u, "orders", a.getString("id")) == null) {
            if (money(u.getString("fee")).compareTo(money(a.getString("price"))) < 0) throw fail("余额不足");
            addBalance(u, money(a.getString("price")).negate().toPlainString());
            addOrder(u, a, "balance");
        }
        r.put("fee", u.getString("fee"));
    }

    private static void duiba(Map<String, String> p, JSONObject r) {
        JSONObject u = me(p);
        r.put("loginUrl", "https://h5.app.example:8080/mall?uid=" + u.getString("userId"));
    }

    private static void feedback(Map<String, String> p, boolean recommend) {
        JSONObject u = opt(p);
        if (s(p, "content").isEmpty() && (!recommend || s(p, "options").isEmpty())) throw fail(recommend ? "请填写内容" : "请输入内容");
        arr("feedback").add(recommend ? obj("id", nid(), "kind", "recommend", "userId", u == null ? null : u.getString("userId"),
                "content", s(p, "content"), "options", split(s(p, "options")), "dateTime", s(p, "dateTime"), "time", now())
                : obj("id", nid(), "kind", "idea", "userId", u == null ? null : u.getString("userId"), "content", s(p, "content"),
                "contactInfo", s(p, "contactInfo"), "time", now()));
    }
}
