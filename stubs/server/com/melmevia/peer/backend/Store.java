package com.melmevia.peer.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-memory data of the backend stand-in (see Backend). Every request is handled while holding
 * this object's lock, so a test that changes the store while the app may be calling it does so
 * inside {@code synchronized (store) {...}}. It starts with reference data only (categories,
 * countries, places, the two clause articles); users, teams and posts come from requests or tests.
 */
public class Store {

    public static class User {
        public int id;
        public String phone = "", zone = "86", password = "", token = "";
        public String nickname = "", avatar = "", gender = "", birthday = "", country = "", province = "", city = "",
                area = "", categoryIds = "", wantToGo = "", lat = "", lng = "";
        /** A blocked user gets code 1 + blockMessage from get_status and is refused elsewhere. */
        public boolean blocked;
        public String blockMessage = "您的账号已被禁用";
        /** type -> open id of the third-party accounts bound to this user. */
        public final Map<String, String> openIds = new HashMap<>();
        /** Number of received ratings the user has already seen (star_number = ratings - seen). */
        public int seenRatings;
        public long created = System.currentTimeMillis();
    }

    public static class Member {
        public int userId;
        /** 1 captain, 2 admin, 3 member. */
        public int role = 3;
        public String msgHide = "0", sessionTop = "0", showNickname = "1";
        /** Travel dates in the team (itinerary_action), yyyy-MM-dd or "". */
        public String start = "", end = "";
        public long joined = System.currentTimeMillis();
    }

    public static class Team {
        public int id;
        public String name = "", logo = "", lat = "", lng = "", province = "", city = "", area = "", address = "",
                categoryId = "", validTime = "", contents = "", country = "";
        public boolean official, dissolved;
        public long created = System.currentTimeMillis();
        public final LinkedHashMap<Integer, Member> members = new LinkedHashMap<>();
        /** Users removed by a captain or admin (join_status "0" until they join again). */
        public final Set<Integer> kicked = new HashSet<>();
    }

    /** A star rating of a user (star_info) or of a team (group_score). */
    public static class Rating {
        public int from, target, star;
        public boolean team;
        public String type = "";
        public long time = System.currentTimeMillis();
    }

    public static class Post {
        public int id, userId, views;
        public String contents = "", address = "", lat = "", lng = "", province = "", city = "", area = "";
        public final List<String> pics = new ArrayList<>();
        public boolean deleted;
        public long created = System.currentTimeMillis();
        /** user id -> time, in order of liking / collecting. */
        public final LinkedHashMap<Integer, Long> likes = new LinkedHashMap<>(), collects = new LinkedHashMap<>();
        public final Set<Integer> shieldedBy = new HashSet<>();
    }

    public static class Comment {
        public int id, postId, userId;
        /** Id of the comment this one answers, 0 for a comment on the post. */
        public int replyTo;
        public String contents = "";
        public long created = System.currentTimeMillis();
        public final LinkedHashMap<Integer, Long> likes = new LinkedHashMap<>();
    }

    /** What happened to a user's post: type 1 like, 2 comment, 3 collect. */
    public static class Notice {
        public int id, toUser, fromUser, postId, type;
        public String comment = "";
        public boolean read;
        public long created = System.currentTimeMillis();
    }

    /** A team log entry (post/*_announcement_*). */
    public static class Announcement {
        public int id, groupId, userId;
        public String title = "", contents = "", picUrl = "";
        public boolean deleted;
        public long created = System.currentTimeMillis();
    }

    public static class Order {
        public int id, userId, groupId, noticeId;
        public String paymentType = "", amount = "0.00", name = "", phone = "", province = "", city = "", area = "",
                address = "";
        public long created = System.currentTimeMillis();
    }

    public static class Report {
        public int id, userId;
        public String targetId = "", groupId = "", type = "", contents = "";
        public long created = System.currentTimeMillis();
    }

    public static class Category {
        public int id, parentId;
        public String name;
    }

    public static class Country {
        public int id;
        public String name, dial, letter;
        /** latMin, latMax, lngMin, lngMax of a rough box used to tell the country of a point, or null. */
        public double[] box;
    }

    public static class Place {
        public String name, address;
        public double lat, lng;
    }

    public static class StoredFile {
        public byte[] bytes;
        public String type;
    }

    public final LinkedHashMap<Integer, User> users = new LinkedHashMap<>();
    public final LinkedHashMap<Integer, Team> teams = new LinkedHashMap<>();
    public final List<Rating> ratings = new ArrayList<>();
    public final LinkedHashMap<Integer, Post> posts = new LinkedHashMap<>();
    public final LinkedHashMap<Integer, Comment> comments = new LinkedHashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    public final LinkedHashMap<Integer, Announcement> announcements = new LinkedHashMap<>();
    public final LinkedHashMap<Integer, Order> orders = new LinkedHashMap<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Category> categories = new ArrayList<>();
    public final List<Country> countries = new ArrayList<>();
    public final List<Place> places = new ArrayList<>();
    /** Served files by path below the server root, e.g. "upload/3.png". */
    public final Map<String, StoredFile> files = new HashMap<>();
    /** Articles served as H5 pages by id (h5/index/clause?id=). */
    public final Map<String, String[]> articles = new HashMap<>();
    /** Last code sent by send_sms, by zone + " " + phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** The published app version (version/getandroid); apkPath is a key of files or "". */
    public String verCode = "1", verNotice = "", verApkPath = "";
    public boolean verMust;

    private int nextId = 1;
    private final SecureRandom random = new SecureRandom();

    public Store() {
        String[][] cats = {
                {"2", "1", "户外"}, {"3", "1", "旅行"}, {"4", "1", "运动"}, {"5", "1", "美食"}, {"6", "1", "文化"},
                {"10", "2", "徒步"}, {"11", "2", "登山"}, {"12", "2", "露营"}, {"13", "2", "骑行"},
                {"14", "3", "自驾游"}, {"15", "3", "背包客"}, {"16", "3", "出境游"},
                {"17", "4", "跑步"}, {"18", "4", "篮球"}, {"19", "4", "游泳"},
                {"20", "5", "探店"}, {"21", "5", "烘焙"},
                {"22", "6", "摄影"}, {"23", "6", "读书"}, {"24", "6", "观展"},
                {"1064", "1063", "色情低俗"}, {"1065", "1063", "广告骚扰"}, {"1066", "1063", "诈骗"},
                {"1067", "1063", "辱骂攻击"}, {"1068", "1063", "其他"}};
        for (String[] c : cats) {
            Category category = new Category();
            category.id = Integer.parseInt(c[0]);
            category.parentId = Integer.parseInt(c[1]);
            category.name = c[2];
            categories.add(category);
        }
        Object[][] cs = {
                {"中国", "86", "Z", new double[]{18.0, 53.6, 73.5, 135.0}},
                {"中国香港", "852", "Z", new double[]{22.15, 22.56, 113.83, 114.44}},
                {"中国澳门", "853", "Z", new double[]{22.1, 22.22, 113.52, 113.6}},
                {"中国台湾", "886", "Z", new double[]{21.9, 25.3, 120.0, 122.0}},
                {"美国", "1", "M", new double[]{24.5, 49.4, -125.0, -66.9}},
                {"日本", "81", "R", new double[]{30.0, 46.0, 129.0, 146.0}},
                {"韩国", "82", "H", new double[]{33.0, 38.6, 125.5, 130.0}},
                {"英国", "44", "Y", new double[]{49.9, 58.7, -8.2, 1.8}},
                {"新加坡", "65", "X", new double[]{1.15, 1.47, 103.6, 104.1}},
                {"泰国", "66", "T", new double[]{5.6, 20.5, 97.3, 105.6}},
                {"加拿大", "1", "J", new double[]{49.4, 83.0, -141.0, -52.0}},
                {"法国", "33", "F", new double[]{42.3, 51.1, -4.8, 8.2}},
                {"德国", "49", "D", new double[]{47.3, 55.1, 5.9, 15.0}},
                {"澳大利亚", "61", "A", new double[]{-43.7, -10.7, 113.0, 153.6}},
                {"意大利", "39", "Y", null}, {"西班牙", "34", "X", null}, {"俄罗斯", "7", "E", null},
                {"新西兰", "64", "X", null}, {"马来西亚", "60", "M", null}, {"越南", "84", "Y", null},
                {"印度", "91", "Y", null}, {"印度尼西亚", "62", "Y", null}, {"菲律宾", "63", "F", null},
                {"巴西", "55", "B", null}};
        for (Object[] c : cs) {
            Country country = new Country();
            country.id = countries.size() + 1;
            country.name = (String) c[0];
            country.dial = (String) c[1];
            country.letter = (String) c[2];
            country.box = (double[]) c[3];
            countries.add(country);
        }
        Object[][] ps = {
                {"天安门广场", "北京市东城区东长安街", 39.9087, 116.3975}, {"故宫博物院", "北京市东城区景山前街4号", 39.9163, 116.3972},
                {"颐和园", "北京市海淀区新建宫门路19号", 39.9999, 116.2755}, {"外滩", "上海市黄浦区中山东一路", 31.2400, 121.4900},
                {"东方明珠", "上海市浦东新区世纪大道1号", 31.2397, 121.4998}, {"西湖", "浙江省杭州市西湖区", 30.2431, 120.1500},
                {"广州塔", "广东省广州市海珠区阅江西路222号", 23.1066, 113.3245}, {"东京塔", "東京都港区芝公園4-2-8", 35.6586, 139.7454},
                {"浅草寺", "東京都台東区浅草2-3-1", 35.7148, 139.7967}, {"明洞", "서울특별시 중구 명동", 37.5636, 126.9827},
                {"滨海湾金沙", "10 Bayfront Ave, Singapore", 1.2834, 103.8607}};
        for (Object[] p : ps) {
            addPlace((String) p[0], (String) p[1], (Double) p[2], (Double) p[3]);
        }
        articles.put("1070", new String[]{"用户协议", "使用本应用即表示您同意遵守本协议。请文明发言，尊重其他用户。"});
        articles.put("1212", new String[]{"隐私政策", "我们仅收集提供服务所需的信息（手机号、位置、您上传的内容），不会向第三方出售。"});
    }

    synchronized int newId() {
        return nextId++;
    }

    synchronized String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    synchronized String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** The code send_sms last issued for phone (any zone), or null. */
    public synchronized String smsCode(String phone) {
        for (Map.Entry<String, String> e : smsCodes.entrySet()) {
            if (e.getKey().endsWith(" " + phone)) {
                return e.getValue();
            }
        }
        return null;
    }

    public synchronized User user(String zone, String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone) && u.zone.equals(zone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByToken(String token) {
        for (User u : users.values()) {
            if (!token.isEmpty() && u.token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    /** Finds the user of zone 86 with this phone, or registers one with the given password. */
    public synchronized User addUser(String phone, String password) {
        User u = user("86", phone);
        return u != null ? u : newUser("86", phone, password);
    }

    synchronized User newUser(String zone, String phone, String password) {
        User u = new User();
        u.id = newId();
        u.zone = zone;
        u.phone = phone;
        u.password = password;
        u.token = newToken();
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        for (Country c : countries) {
            if (c.dial.equals(zone) && u.country.isEmpty()) {
                u.country = c.name;
            }
        }
        users.put(u.id, u);
        return u;
    }

    /** A new team with its captain as first member. */
    public synchronized Team addTeam(User captain, String name) {
        Team t = new Team();
        t.id = newId();
        t.name = name;
        teams.put(t.id, t);
        join(t, captain.id).role = 1;
        return t;
    }

    synchronized Member join(Team t, int userId) {
        Member m = new Member();
        m.userId = userId;
        t.members.put(userId, m);
        t.kicked.remove(userId);
        return m;
    }

    public synchronized Post addPost(User author, String contents) {
        Post p = new Post();
        p.id = newId();
        p.userId = author.id;
        p.contents = contents;
        posts.put(p.id, p);
        return p;
    }

    /** A comment on post, answering the comment replyTo (0 = on the post itself). */
    public synchronized Comment addComment(User author, Post post, int replyTo, String contents) {
        Comment c = new Comment();
        c.id = newId();
        c.postId = post.id;
        c.userId = author.id;
        c.replyTo = replyTo;
        c.contents = contents;
        comments.put(c.id, c);
        return c;
    }

    synchronized void addPlace(String name, String address, double lat, double lng) {
        Place p = new Place();
        p.name = name;
        p.address = address;
        p.lat = lat;
        p.lng = lng;
        places.add(p);
    }

    /** Publishes a new app version whose APK getandroid's link_url serves. */
    public synchronized void publishVersion(int code, String notice, boolean must, byte[] apk) {
        StoredFile f = new StoredFile();
        f.bytes = apk;
        f.type = "application/vnd.android.package-archive";
        verApkPath = "app/melmevia-" + code + ".apk";
        files.put(verApkPath, f);
        verCode = String.valueOf(code);
        verNotice = notice;
        verMust = must;
    }

    synchronized Category category(String id) {
        for (Category c : categories) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** Names of the categories of a comma list of ids, joined by ",". */
    synchronized String categoryNames(String ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split(",")) {
            Category c = category(id.trim());
            if (c != null) {
                sb.append(sb.length() > 0 ? "," : "").append(c.name);
            }
        }
        return sb.toString();
    }

    /** The country of the smallest box that holds the point, or "" when unknown. */
    synchronized String countryAt(double lat, double lng) {
        Country best = null;
        for (Country c : countries) {
            if (c.box != null && lat >= c.box[0] && lat <= c.box[1] && lng >= c.box[2] && lng <= c.box[3]
                    && (best == null || area(c.box) < area(best.box))) {
                best = c;
            }
        }
        return best == null ? "" : best.name;
    }

    private static double area(double[] box) {
        return (box[1] - box[0]) * (box[3] - box[2]);
    }
}
