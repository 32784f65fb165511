// Stand-in of the app's backend: the actions of /central/index.php/home/index/<action>, each reply
// computed from the state (a copy of seed.json with the news generated) and the request.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Api {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String IMG = "http://img.mediahost.example/";
    static final String PAGES = "http://api.news.example/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final String[] PROFILE = {"tname", "shenfenzheng", "danwei", "address"};
    static final String[] DRAFT = {"id", "newstitle", "channelname", "newstime", "reason", "newscontent", "username",
            "sex", "shenfen", "tel", "worksite", "address", "newspic", "newschannel"};
    static final int PAGE = 10;

    private final JsonObject db;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private Map<String, String> p; // parameters of the request being answered

    Api(JsonObject seed) {
        db = seed.deepCopy();
        db.add("news", makeNews(db.getAsJsonObject("newsSeed")));
    }

    /** perChannel items per channel, id = channel id + 2-digit number, e.g. "101" = 新闻资讯第1条. */
    private JsonArray makeNews(JsonObject g) {
        JsonArray out = new JsonArray(), pics = g.getAsJsonArray("pics");
        LocalDateTime first = LocalDateTime.parse(s(g, "firstTime"), TIME);
        int ci = 0;
        for (JsonObject c : all("channels")) {
            for (int n = 1; n <= g.get("perChannel").getAsInt(); n++) {
                String title = s(c, "catename") + "第" + n + "条"
                        + (n % g.get("keywordEvery").getAsInt() == 1 ? "：" + s(g, "keywordTitle") : "");
                JsonArray np = new JsonArray();
                for (int k = 0; k < (n % 3 == 0 ? 3 : 1); k++) np.add(pics.get((n + ci + k) % pics.size()));
                JsonObject it = obj("id", s(c, "id") + String.format("%02d", n), "channel", s(c, "id"),
                        "channelname", s(c, "catename"), "newstitle", title, "newscontent", title + "。" + s(g, "content"),
                        "newstime", first.minusHours((n - 1) * 24L + ci).format(TIME),
                        "recommended", n <= g.get("recommendedPerChannel").getAsInt() ? "1" : "0");
                it.add("newspic", np);
                out.add(it);
            }
            ci++;
        }
        return out;
    }

    // ---- helpers ----
    static String s(JsonElement o, String k) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v
                : v instanceof List ? GSON.toJsonTree(v) : new JsonPrimitive(String.valueOf(v));
    }

    static String reply(String code, String msg, Object content) {
        JsonObject o = obj("ErrorCode", code, "ErrorContent", msg);
        o.add("Content", tree(content));
        return GSON.toJson(o);
    }

    static String ok(String msg, Object content) { return reply("0000", msg, content); }

    static String fail(String msg, Object content) { return reply("0001", msg, content); }

    private String q(String k) { return p.getOrDefault(k, ""); }

    List<JsonObject> all(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> where(String table, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(table)) if (f.test(o)) l.add(o);
        return l;
    }

    private JsonObject find(String table, String k, String v) {
        if (v.isEmpty()) return null;
        List<JsonObject> l = where(table, o -> s(o, k).equals(v));
        return l.isEmpty() ? null : l.get(0);
    }

    private boolean has(String table, String uid, String newsid) {
        return !where(table, o -> s(o, "uid").equals(uid) && s(o, "newsid").equals(newsid)).isEmpty();
    }

    private void remove(String table, Predicate<JsonObject> f) {
        JsonArray a = db.getAsJsonArray(table);
        for (int i = a.size() - 1; i >= 0; i--) if (f.test(a.get(i).getAsJsonObject())) a.remove(i);
    }

    private String nextId(String table, String k) {
        int max = 0;
        for (JsonObject o : all(table)) max = Math.max(max, Integer.parseInt(s(o, k)));
        return String.valueOf(max + 1);
    }

    private int count(String table, String newsid) {
        return where(table, o -> s(o, "newsid").equals(newsid)).size();
    }

    private static <T> List<T> paged(List<T> l, String pagenum) {
        int n = pagenum.isEmpty() ? 1 : Integer.parseInt(pagenum);
        int from = Math.max(0, (n - 1) * PAGE);
        return from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + PAGE));
    }

    private static String now() { return LocalDateTime.now().format(TIME); }

    private JsonObject user() { return find("users", "token", q("token")); }

    /** A news item, contribution or video by its id (they share one id space). */
    JsonObject item(String id) {
        JsonObject it = find("news", "id", id);
        if (it == null) it = find("contributions", "id", id);
        return it != null ? it : find("videos", "newid", id);
    }

    static String firstPic(JsonObject it) {
        JsonElement pic = it.get("newspic");
        return pic.isJsonArray() ? pic.getAsJsonArray().get(0).getAsString() : pic.getAsString();
    }

    private String channelName(String index) {
        List<JsonObject> ch = all("channels");
        return index.matches("\\d") && Integer.parseInt(index) < ch.size() ? s(ch.get(Integer.parseInt(index)), "catename") : "";
    }

    private JsonObject profile(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : PROFILE) o.addProperty(k, s(u, k));
        return o;
    }

    private JsonObject newsItem(JsonObject n) {
        JsonObject o = obj("id", s(n, "id"), "newstitle", s(n, "newstitle"), "imgnum", n.getAsJsonArray("newspic").size(),
                "channelname", s(n, "channelname"), "newstime", s(n, "newstime"), "newspic", n.get("newspic").deepCopy());
        o.addProperty("cnumber", String.valueOf(count("comments", s(n, "id"))));
        o.addProperty("zan", String.valueOf(count("likes", s(n, "id"))));
        return o;
    }

    private List<JsonObject> newsItems(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : l) out.add(newsItem(n));
        return out;
    }

    private List<JsonObject> contestantItems(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : l) out.add(obj("number", String.valueOf(out.size() + 1), "applyid", s(c, "applyid"),
                "bianhao", s(c, "bianhao"), "applycate", s(c, "applycate"), "hitnumber", s(c, "hitnumber"),
                "photo", s(c, "photo").isEmpty() ? s(db, "contestantPic") : s(c, "photo"), "username", s(c, "username")));
        return out;
    }

    /** Stores a Base64 picture and returns its URL; fallback when empty, null when not a PNG/JPEG. */
    private String storePic(String b64, String fallback) {
        if (b64.isEmpty()) return fallback;
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(b64.replaceFirst("^data:[^,]*,", "").replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            return null;
        }
        String ext = b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' ? ".png"
                : b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 ? ".jpg" : null;
        if (ext == null) return null;
        String path = "/upload/" + (uploads.size() + 1) + ext;
        uploads.put(path, b);
        return IMG + path.substring(1);
    }

    byte[] upload(String path) { return uploads.get(path); }

    JsonObject page(String name) {
        JsonObject pages = db.getAsJsonObject("pages");
        return pages.has(name) ? pages.getAsJsonObject(name) : null;
    }

    // ---- actions ----
    /** The JSON reply of an action, or null for an unknown action. */
    String call(String action, Map<String, String> params) {
        p = params;
        JsonObject u;
        switch (action) {
            case "getuserid":
                u = user();
                return u == null ? fail("登录已失效，请重新登录", "") : ok("获取成功", s(u, "id"));
            case "startpic":
                return ok("获取成功", obj("data", s(db, "startpic")));
            case "login":
                u = find("users", "phone", q("phone"));
                if (u == null || !s(u, "password").equals(q("password"))) return fail("账号或密码不正确", "");
                JsonObject c = obj("token", s(u, "token"), "phone", s(u, "phone"), "photo", s(u, "photo"),
                        "nicheng", s(u, "nicheng"), "sign", s(u, "sign"), "cenqq", s(u, "cenqq"), "pwd", s(u, "password"), "id", s(u, "id"));
                for (String k : PROFILE) c.addProperty(k, s(u, k));
                return ok("登录成功", c);
            case "register":
                if (q("phone").isEmpty() || q("password").isEmpty()) return fail("手机号和密码不能为空", "");
                if (find("users", "phone", q("phone")) != null) return fail("该手机号已注册", "");
                String uid = nextId("users", "id");
                u = obj("id", uid, "phone", q("phone"), "password", q("password"), "token", "tok" + uid,
                        "nicheng", "用户" + q("phone").substring(Math.max(0, q("phone").length() - 4)),
                        "photo", IMG + "avatar.png", "sign", "", "cenqq", "");
                for (String k : PROFILE) u.addProperty(k, "");
                db.getAsJsonArray("users").add(u);
                return ok("注册成功", uid);
            case "forgetpwd":
                u = find("users", "phone", q("phone"));
                if (u == null) return fail("该手机号未注册", "");
                if (q("password").isEmpty()) return fail("新密码不能为空", "");
                u.addProperty("password", q("password"));
                return ok("密码已重置", "");
            case "savepet":
                u = user();
                if (u == null) return fail("请先登录", "");
                if (q("nicheng").isEmpty()) return fail("昵称不能为空", "");
                u.addProperty("nicheng", q("nicheng"));
                return ok("修改成功", q("nicheng"));
            case "wanshan":
                u = find("users", "id", q("uid"));
                if (u == null) return fail("用户不存在", profile(null));
                for (String k : PROFILE) if (q(k).isEmpty()) return fail("请填写完整信息", profile(u));
                for (String k : PROFILE) u.addProperty(k, q(k));
                return ok("信息完善成功", profile(u));
            case "changewanshan":
                u = find("users", "id", q("uid"));
                if (u == null) return fail("用户不存在", profile(null));
                if (!java.util.Arrays.asList(PROFILE).contains(q("filename"))) return fail("无效的字段", profile(u));
                if (q("filevalue").isEmpty()) return fail("内容不能为空", profile(u));
                u.addProperty(q("filename"), q("filevalue"));
                return ok("修改成功", profile(u));
            case "is_wanshan":
                u = find("users", "id", q("uid"));
                if (u == null) return reply("0003", "用户不存在", "");
                for (String k : PROFILE) if (s(u, k).isEmpty()) return fail("请先完善个人信息", "");
                return ok("个人信息已完善", "");
            case "suggest":
                if (q("content").isEmpty()) return fail("反馈内容不能为空", "");
                u = user();
                db.getAsJsonArray("suggests").add(obj("uid", s(u, "id"), "content", q("content"), "time", now()));
                return ok("提交成功，感谢您的反馈", "");
            case "version":
                JsonObject v = db.getAsJsonObject("version");
                return ok("获取成功", obj("status", s(v, "current").equals(q("number")) ? 1 : 2, "content", s(v, "apk")));

            // news
            case "homepage": {
                List<JsonObject> ch = new ArrayList<>(), ban = new ArrayList<>(), con = new ArrayList<>();
                for (JsonObject o : all("channels")) ch.add(obj("id", s(o, "id"), "catename", s(o, "catename")));
                for (JsonObject o : all("banner")) ban.add(obj("newsid", s(o, "newsid"), "newspic", s(o, "newspic")));
                for (JsonObject n : where("news", o -> s(o, "channel").equals(q("channelid"))))
                    con.add(obj("newsid", s(n, "id"), "newstitle", s(n, "newstitle"), "newstime", s(n, "newstime"),
                            "cnumber", String.valueOf(count("comments", s(n, "id"))), "newspic", firstPic(n)));
                return ok("获取成功", obj("channel", tree(ch), "banner", tree(ban), "content", tree(con), "cross", obj("title", s(db, "active"))));
            }
            case "castchannel":
                return ok("获取成功", db.getAsJsonArray("channels"));
            case "guanggao":
                return ok("获取成功", db.getAsJsonObject("ad"));
            case "getnewsbycateid":
                return ok("获取成功", newsItems(paged(where("news", o -> s(o, "channel").equals(q("channelid"))), q("pagenum"))));
            case "recomm":
                return ok("获取成功", newsItems(paged(where("news", o -> s(o, "recommended").equals("1")), q("pagenum"))));
            case "banner": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : all("banner"))
                    l.add(obj("newspic", s(o, "newspic"), "newstitle", s(item(s(o, "newsid")), "newstitle"), "newsid", s(o, "newsid")));
                return ok("获取成功", l);
            }
            case "active":
                return ok("获取成功", s(db, "active"));
            case "video": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : all("videos"))
                    l.add(obj("newid", s(o, "newid"), "newstitle", s(o, "newstitle"), "newslook", s(o, "newslook"),
                            "videolink", s(o, "videolink"), "cnumber", String.valueOf(count("comments", s(o, "newid"))),
                            "newspic", s(o, "newspic"), "zan", String.valueOf(count("likes", s(o, "newid"))),
                            "newstime", s(o, "newstime"), "videotype", s(o, "videotype")));
                return ok("获取成功", l);
            }
            case "search": {
                List<JsonObject> l = new ArrayList<>();
                if (!q("keyword").isEmpty())
                    for (JsonObject n : where("news", o -> s(o, "newstitle").contains(q("keyword"))))
                        l.add(obj("newsid", s(n, "id"), "newspic", firstPic(n), "newstitle", s(n, "newstitle"),
                                "newstime", s(n, "newstime"), "cnumber", String.valueOf(count("comments", s(n, "id")))));
                return ok(l.isEmpty() ? "没有找到相关新闻" : "获取成功", obj("content", tree(l)));
            }
            case "getNewsDetail": {
                JsonObject it = item(q("newsid"));
                if (it == null) return fail("新闻不存在", obj("newstitle", "", "newscontent", "", "url", ""));
                return ok("获取成功", obj("newstitle", s(it, "newstitle"), "newscontent", s(it, "newscontent"),
                        "url", PAGES + "news/" + q("newsid") + ".html"));
            }

            // likes, favourites, comments (per user and news)
            case "iscollect":
            case "iszan":
                u = user();
                boolean yes = u != null && has(action.equals("iszan") ? "likes" : "favourites", s(u, "id"), q("newsid"));
                return ok("获取成功", obj("data", yes ? 2 : 1));
            case "zan":
            case "collect1":
                u = user();
                if (u == null) return fail("请先登录", "");
                if (q("newsid").isEmpty()) return fail("参数错误", "");
                String table = action.equals("zan") ? "likes" : "favourites";
                if (has(table, s(u, "id"), q("newsid")))
                    return action.equals("zan") ? fail("您已经点过赞了", "") : ok("已收藏", "");
                db.getAsJsonArray(table).add(obj("uid", s(u, "id"), "newsid", q("newsid")));
                return ok(action.equals("zan") ? "点赞成功" : "收藏成功", "");
            case "delzan":
            case "delcollect": {
                u = user();
                if (u == null) return fail("请先登录", "请先登录");
                String t = action.equals("delzan") ? "likes" : "favourites", id = s(u, "id");
                if (!has(t, id, q("newsid"))) return fail(t.equals("likes") ? "您还没有点赞" : "您还没有收藏", "操作失败");
                remove(t, o -> s(o, "uid").equals(id) && s(o, "newsid").equals(q("newsid")));
                String msg = t.equals("likes") ? "已取消点赞" : "取消收藏成功";
                return ok(msg, msg);
            }
            case "comment":
                u = user();
                if (u == null) return fail("请先登录", "请先登录");
                if (q("comcontent").isEmpty() || q("newsid").isEmpty()) return fail("评论内容不能为空", "评论内容不能为空");
                db.getAsJsonArray("comments").add(obj("uid", s(u, "id"), "newsid", q("newsid"), "comcontent", q("comcontent"), "comtime", now()));
                return ok("评论成功", "success");
            case "noticeList": {
                u = find("users", "id", q("uid"));
                String id = s(u, "id");
                if (q("type").equals("2")) return ok("获取成功", u == null ? new JsonArray() : db.getAsJsonArray("notices"));
                List<JsonObject> cl = new ArrayList<>(), zl = new ArrayList<>();
                for (JsonObject o : where("comments", o -> s(o, "uid").equals(id)))
                    cl.add(0, obj("comcontent", s(o, "comcontent"), "newstitle", s(item(s(o, "newsid")), "newstitle"), "comtime", s(o, "comtime")));
                for (JsonObject o : where("likes", o -> s(o, "uid").equals(id)))
                    zl.add(0, obj("newstitle", s(item(s(o, "newsid")), "newstitle")));
                return ok("获取成功", obj("commentlist", tree(cl), "zanlist", tree(zl)));
            }

            // contributions
            case "caogaolist": {
                List<JsonObject> l = where("contributions", o -> s(o, "uid").equals(q("uid")) && s(o, "status").equals(q("status")));
                l.sort((a, b) -> (s(b, "newstime") + s(b, "id")).compareTo(s(a, "newstime") + s(a, "id"))); // newest first
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject o : paged(l, q("pagenum"))) {
                    JsonObject r = new JsonObject();
                    for (String k : DRAFT) r.addProperty(k, k.equals("channelname") ? channelName(s(o, "newschannel")) : s(o, k));
                    out.add(r);
                }
                return ok("获取成功", out);
            }
            case "deletecaogao":
                remove("contributions", o -> s(o, "id").equals(q("caogaoid")));
                return ok("删除成功", "");
            case "tougao": {
                if (find("users", "id", q("uid")) == null) return fail("用户不存在", "");
                if (!q("status").equals("1") && !q("status").equals("2")) return fail("状态参数错误", "");
                if (q("newstitle").isEmpty()) return fail("请填写标题", "");
                if (channelName(q("newschannel")).isEmpty()) return fail("请选择栏目", "");
                if (q("status").equals("2") && q("newscontent").isEmpty()) return fail("请填写内容", "");
                JsonObject old = find("contributions", "id", q("id"));
                if (old != null && !s(old, "uid").equals(q("uid"))) old = null;
                String pic = storePic(q("newspic"), s(old, "newspic"));
                if (pic == null) return fail("图片格式不正确", "");
                JsonObject r = old != null && q("status").equals("1") && s(old, "status").equals("1") ? old : null;
                if (r == null) {
                    r = obj("id", String.valueOf(Math.max(2001, Integer.parseInt(nextId("contributions", "id")))), "reason", "");
                    db.getAsJsonArray("contributions").add(r);
                }
                for (String k : new String[]{"uid", "status", "newstitle", "username", "sex", "shenfen", "tel", "worksite",
                        "address", "newscontent", "newschannel"}) r.addProperty(k, q(k));
                r.addProperty("newspic", pic);
                r.addProperty("newstime", now());
                return ok(q("status").equals("1") ? "草稿已保存" : "投稿成功，请等待审核", s(r, "id"));
            }
            case "mycast": {
                String id = s(user(), "id");
                if (id.isEmpty()) return fail("您不是采集员！", "");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : where("contributions", o -> s(o, "uid").equals(id) && !s(o, "status").equals("1")))
                    l.add(obj("newsid", s(o, "id"), "newstitle", s(o, "newstitle"), "newstime", s(o, "newstime"), "newscontent", s(o, "newscontent")));
                return ok("获取成功", l);
            }
            case "MyCastDetail": {
                JsonObject o = find("contributions", "id", q("newsid"));
                if (o == null) return fail("稿件不存在", "");
                JsonObject r = new JsonObject();
                for (String k : new String[]{"newstitle", "address", "newscontent", "username", "tel", "sex", "shenfen",
                        "worksite", "newspic", "newschannel"}) r.addProperty(k, s(o, k));
                return ok("获取成功", r);
            }

            // contest
            case "zuimeicate":
                return ok("获取成功", db.getAsJsonArray("zuimeicate"));
            case "apply": {
                List<JsonObject> l = where("contestants", o -> s(o, "applycate").equals(q("catid")));
                l.sort((a, b) -> Integer.parseInt(s(b, "hitnumber")) - Integer.parseInt(s(a, "hitnumber")));
                return ok("获取成功", contestantItems(l));
            }
            case "searchnumber":
                return ok("获取成功", contestantItems(where("contestants", o -> s(o, "bianhao").equals(q("number")))));
            case "showapply": {
                JsonObject o = find("contestants", "applyid", q("applyid"));
                if (o == null) return fail("选手不存在", obj("applytitle", "", "readnumber", "0", "applypic", "", "applycontent", ""));
                o.addProperty("readnumber", String.valueOf(Integer.parseInt(s(o, "readnumber")) + 1));
                return ok("获取成功", obj("applytitle", s(o, "applytitle"), "readnumber", s(o, "readnumber"),
                        "applypic", s(o, "applypic").isEmpty() ? s(db, "contestantPic") : s(o, "applypic"), "applycontent", s(o, "applycontent")));
            }
            case "tender": {
                if (q("uid").isEmpty()) return fail("请先登录", "");
                JsonObject o = find("contestants", "applyid", q("applyid"));
                if (o == null) return fail("选手不存在", "");
                if (!where("votes", x -> s(x, "uid").equals(q("uid")) && s(x, "applyid").equals(q("applyid"))).isEmpty())
                    return reply("0002", "您已经投过票了", "");
                db.getAsJsonArray("votes").add(obj("uid", q("uid"), "applyid", q("applyid")));
                o.addProperty("hitnumber", String.valueOf(Integer.parseInt(s(o, "hitnumber")) + 1));
                return ok("投票成功", s(o, "hitnumber"));
            }
            case "applyadd": {
                if (find("users", "id", q("uid")) == null) return fail("请先登录", "");
                if (find("zuimeicate", "id", q("applycate")) == null) return fail("请选择报名类别", "");
                if (q("username").isEmpty() || q("applytitle").isEmpty()) return fail("请填写姓名和标题", "");
                String pic = storePic(q("applypic"), s(db, "contestantPic"));
                if (pic == null) return fail("图片格式不正确", "");
                String id = nextId("contestants", "applyid");
                db.getAsJsonArray("contestants").add(obj("applyid", id,
                        "bianhao", String.format("%03d", Integer.parseInt(nextId("contestants", "bianhao"))),
                        "applycate", q("applycate"), "username", q("username"), "hitnumber", "0", "readnumber", "0",
                        "applytitle", q("applytitle"), "applycontent", q("applycontent"), "photo", pic, "applypic", pic));
                return ok("报名成功", id);
            }
            default:
                return null;
        }
    }
}
