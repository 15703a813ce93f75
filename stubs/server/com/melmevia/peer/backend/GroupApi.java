package com.melmevia.peer.backend;

import com.melmevia.peer.backend.Backend.Fail;
import com.melmevia.peer.backend.Backend.Req;
import com.melmevia.peer.backend.Store.Member;
import com.melmevia.peer.backend.Store.Team;
import com.melmevia.peer.backend.Store.User;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * group/ of the backend stand-in: teams (find, search, create, edit, join, leave, dissolve), their
 * members and roles (1 captain, 2 admin, 3 member), per-member settings, travel dates and reports.
 */
class GroupApi {

    private static final String[] ROLES = {"", "队长", "管理员", "成员"};

    static void register(Backend b) {
        b.on("group/get_find_list", r -> {
            User me = r.user();
            List<Team> open = openTeams(r);
            open.sort(hot(r));
            List<Object> hot = rows(r, open, me, 6);
            List<Team> official = new ArrayList<>();
            for (Team t : openTeams(r)) {
                if (t.official) {
                    official.add(0, t);
                }
            }
            List<Team> newest = openTeams(r);
            newest.sort((a, c) -> Long.compare(c.created, a.created));
            List<Map<String, Object>> countries = countries(r);
            return Backend.obj("count_text", String.valueOf(myTeams(r, me)), "datalist1", hot,
                    "datalist2", countries.subList(0, Math.min(6, countries.size())),
                    "datalist3", rows(r, official, me, 6), "datalist4", rows(r, newest, me, 6));
        });
        b.on("group/get_list", r -> {
            User me = r.user();
            List<Team> found = new ArrayList<>();
            String type = r.get("type"), words = r.get("keywords"), cats = "," + r.get("category_id") + ",";
            for (Team t : openTeams(r)) {
                Store.Category c = r.store.category(t.categoryId);
                boolean keep = type.equals("2") ? t.country.equals(r.get("country"))
                        : type.equals("3") ? t.official
                        : (words.isEmpty() || t.name.contains(words) || t.contents.contains(words) || t.address.contains(words))
                        && (cats.equals(",,") || cats.contains("," + t.categoryId + ",")
                        || c != null && cats.contains("," + c.parentId + ","));
                if (keep) {
                    found.add(t);
                }
            }
            if (type.equals("1")) {
                found.sort(hot(r));
            } else if (type.isEmpty()) {
                double lat = r.getDouble("lat"), lng = r.getDouble("lng");
                found.sort(Comparator.comparingDouble(t -> far(Backend.km(lat, lng, Backend.number(t.lat), Backend.number(t.lng)))));
            } else {
                found.sort((a, c) -> Long.compare(c.created, a.created));
            }
            return r.page(rows(r, found, me, found.size()), String.valueOf(myTeams(r, me)));
        });
        b.on("group/country_list", r -> {
            r.user();
            return r.page(countries(r), "");
        });
        b.on("group/team_list", r -> {
            User me = r.user();
            List<Team> mine = new ArrayList<>();
            for (Team t : r.store.teams.values()) {
                Member m = t.members.get(me.id);
                if (!t.dissolved && m != null && (r.get("status").equals("3") || r.get("status").equals(String.valueOf(m.role)))) {
                    mine.add(0, t);
                }
            }
            return r.page(rows(r, mine, me, mine.size()), String.valueOf(myTeams(r, me)));
        });
        b.on("group/get_data", r -> team(r, team(r, "id"), r.user()));
        b.on("group/create_data", r -> {
            User me = r.user();
            Team t = r.store.addTeam(me, r.need("name", "请输入小队名称"));
            edit(r, t);
            r.message("创建成功");
            return team(r, t, me);
        });
        b.on("group/updata_data", r -> {
            User me = r.user();
            Team t = team(r, "id");
            if (member(t, me).role != 1) {
                throw new Fail("只有队长可以修改小队资料");
            }
            edit(r, t);
            r.message("修改成功");
            return team(r, t, me);
        });
        b.on("group/create_user", r -> {
            User me = r.user();
            Team t = team(r, "group_id");
            if (t.dissolved) {
                throw new Fail("该小队已解散");
            }
            if (expired(t)) {
                throw new Fail("该小队已过期");
            }
            if (t.members.containsKey(me.id)) {
                throw new Fail("您已经是该小队成员");
            }
            r.store.join(t, me.id);
            r.message("加入成功");
            return team(r, t, me);
        });
        b.on("group/data_info", r -> {
            Team t = team(r, "group_id");
            Member m = member(t, r.user());
            m.msgHide = flag(r, "msg_hide", m.msgHide);
            m.sessionTop = flag(r, "session_top", m.sessionTop);
            m.showNickname = flag(r, "show_nickname", m.showNickname);
            r.message("设置成功");
            return Backend.obj("group_id", String.valueOf(t.id), "msg_hide", m.msgHide, "show_nickname", m.showNickname,
                    "session_top", m.sessionTop);
        });
        b.on("group/members_list", r -> {
            User me = r.user();
            Team t = team(r, "group_id");
            String type = r.get("type");
            List<Member> list = new ArrayList<>(t.members.values());
            list.sort(Comparator.comparingInt(m -> m.role));
            List<Object> rows = new ArrayList<>();
            for (Member m : list) {
                User u = r.store.users.get(m.userId);
                boolean keep = type.equals("1") ? m.role == 2 : type.equals("2") ? m.role == 3
                        : type.equals("3") ? m.role != 1 : !type.equals("4") || m.userId != me.id;
                if (keep && u.nickname.contains(r.get("nickname"))) {
                    Map<String, Object> row = UserApi.user(r, u, me);
                    row.put("user_type", String.valueOf(m.role));
                    row.put("type_text", ROLES[m.role]);
                    rows.add(row);
                }
            }
            return r.page(rows, "");
        });
        b.on("group/members_data", r -> {
            User me = r.user(), u = r.store.users.get(r.getInt("user_id"));
            if (u == null) {
                throw new Fail("用户不存在");
            }
            return UserApi.user(r, u, me);
        });
        b.on("group/create_admin", r -> {
            Team t = captainOnly(r, "只有队长可以设置管理员");
            List<Member> chosen = members(r, t, "user_id");
            for (Member m : chosen) {
                if (m.role != 3) {
                    throw new Fail("只能把普通成员设为管理员");
                }
            }
            for (Member m : chosen) {
                m.role = 2;
            }
            return null;
        });
        b.on("group/update_admin", r -> {
            Team t = captainOnly(r, "只有队长可以取消管理员");
            for (Member m : members(r, t, "user_id")) {
                if (m.role != 2) {
                    throw new Fail("该成员不是管理员");
                }
                m.role = 3;
            }
            r.message("已取消管理员");
            return null;
        });
        b.on("group/group_delete", r -> {
            User me = r.user();
            Team t = team(r, "group_id");
            int role = member(t, me).role;
            List<Member> chosen = members(r, t, "user_id");
            for (Member m : chosen) {
                if (role == 3 || m.role == 1 || m.userId == me.id || role == 2 && m.role != 3) {
                    throw new Fail(role == 3 ? "只有队长和管理员可以移除成员" : "无权移除该成员");
                }
            }
            for (Member m : chosen) {
                t.members.remove(m.userId);
                t.kicked.add(m.userId);
                r.backend.chat().system(m.userId, "您已被移出小队「" + t.name + "」");
            }
            r.message("移除成功");
            return null;
        });
        b.on("group/group_out", r -> {
            User me = r.user();
            Team t = team(r, "group_id");
            if (member(t, me).role == 1 && !t.dissolved) {
                throw new Fail("队长不能退出小队，请先转让队长或解散小队");
            }
            t.members.remove(me.id);
            r.message("已退出小队");
            return null;
        });
        b.on("group/group_new_manager", r -> {
            Team t = captainOnly(r, "只有队长可以转让小队");
            Member next = t.members.get(r.getInt("new_user_id"));
            if (next == null || next.role == 1) {
                throw new Fail("请选择一名小队成员");
            }
            t.members.get(r.user().id).role = 3;
            next.role = 1;
            r.message("转让成功");
            return null;
        });
        b.on("group/group_dissolve", r -> {
            captainOnly(r, "只有队长可以解散小队").dissolved = true;
            r.message("小队已解散");
            return null;
        });
        b.on("group/report_data", r -> {
            Store.Report p = new Store.Report();
            p.id = r.store.newId();
            p.userId = r.user().id;
            p.targetId = r.need("id", "请选择举报对象");
            p.groupId = r.get("group_id");
            p.type = r.get("report_type");
            p.contents = r.need("report_contents", "请选择举报原因");
            r.store.reports.add(p);
            r.message("举报成功，我们会尽快处理");
            return null;
        });
        b.on("group/itinerary_action", r -> {
            Member m = member(team(r, "group_id"), r.user());
            LocalDate start = date(r.get("start_time")), end = date(r.get("end_time"));
            if (start == null || end == null) {
                throw new Fail("请选择出行日期");
            }
            if (end.isBefore(start)) {
                throw new Fail("结束日期不能早于开始日期");
            }
            m.start = start.toString();
            m.end = end.toString();
            r.message("保存成功");
            return null;
        });
        b.on("group/itinerary_data", r -> {
            Member m = member(team(r, "group_id"), r.user());
            if (m.start.isEmpty()) {
                throw new Fail("暂无行程");
            }
            return Backend.obj("start_time", m.start, "end_time", m.end);
        });
        b.on("group/group_itinerary", r -> {
            User me = r.user();
            Team t = team(r, "group_id");
            Member mine = member(t, me);
            LocalDate from = date(r.get("start_time")), to = date(r.get("end_time"));
            from = from != null ? from : date(mine.start);
            to = to != null ? to : date(mine.end);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Member m : t.members.values()) {
                User u = r.store.users.get(m.userId);
                if (m.userId == me.id || m.start.isEmpty() || !r.get("gender").isEmpty() && !r.get("gender").equals(u.gender)) {
                    continue;
                }
                LocalDate a = date(m.start), z = date(m.end);
                a = from != null && from.isAfter(a) ? from : a;
                z = to != null && to.isBefore(z) ? to : z;
                if (!z.isBefore(a)) {
                    rows.add(Backend.obj("user_id", String.valueOf(u.id), "nickname", u.nickname, "avatar", u.avatar,
                            "start_time", m.start, "end_time", m.end, "day", String.valueOf(ChronoUnit.DAYS.between(a, z) + 1)));
                }
            }
            rows.sort(Comparator.comparingInt(row -> -Integer.parseInt((String) row.get("day"))));
            return r.page(rows, "");
        });
    }

    /** The team named by the field; a Fail when there is none. */
    static Team team(Req r, String field) throws Fail {
        Team t = r.store.teams.get(r.getInt(field));
        if (t == null) {
            throw new Fail("小队不存在");
        }
        return t;
    }

    static Member member(Team t, User u) throws Fail {
        Member m = t.members.get(u.id);
        if (m == null) {
            throw new Fail("您不是该小队成员");
        }
        return m;
    }

    private static Team captainOnly(Req r, String refusal) throws Fail {
        Team t = team(r, "group_id");
        if (member(t, r.user()).role != 1) {
            throw new Fail(refusal);
        }
        return t;
    }

    /** The members named by a comma list of user ids. */
    private static List<Member> members(Req r, Team t, String field) throws Fail {
        List<Member> list = new ArrayList<>();
        for (String id : r.need(field, "请选择成员").split(",")) {
            Member m = t.members.get((int) Math.min(Integer.MAX_VALUE, Math.max(0, Backend.number(id))));
            if (m == null) {
                throw new Fail("该用户不是小队成员");
            }
            list.add(m);
        }
        return list;
    }

    /** The editable fields a create/update request sends; empty ones keep the old value. */
    private static void edit(Req r, Team t) {
        t.logo = keep(r, "logo", t.logo);
        t.name = keep(r, "name", t.name);
        t.lat = keep(r, "lat", t.lat);
        t.lng = keep(r, "lng", t.lng);
        t.province = keep(r, "province", t.province);
        t.city = keep(r, "city", t.city);
        t.area = keep(r, "area", t.area);
        t.address = keep(r, "address", t.address);
        t.categoryId = keep(r, "category_id", t.categoryId);
        t.validTime = keep(r, "valid_time", t.validTime);
        t.contents = keep(r, "contents", t.contents);
        t.country = r.store.countryAt(Backend.number(t.lat), Backend.number(t.lng));
        LocationApi.remember(r.store, t.address, t.province + t.city + t.area + t.address, t.lat, t.lng);
    }

    private static String keep(Req r, String field, String old) {
        return r.get(field).isEmpty() ? old : r.get(field);
    }

    private static String flag(Req r, String field, String old) {
        return r.get(field).equals("1") || r.get(field).equals("0") ? r.get(field) : old;
    }

    /** A day in a date text such as "2024-05-01" or "2024年5月1日", or null. */
    static LocalDate date(String text) {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})").matcher(text);
        try {
            return m.find() ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) : null;
        } catch (java.time.DateTimeException e) {
            return null;
        }
    }

    static boolean expired(Team t) {
        LocalDate until = date(t.validTime);
        return until != null && until.isBefore(LocalDate.now());
    }

    /** Teams one can find and join: not dissolved, not expired, in creation order. */
    private static List<Team> openTeams(Req r) {
        List<Team> list = new ArrayList<>();
        for (Team t : r.store.teams.values()) {
            if (!t.dissolved && !expired(t)) {
                list.add(t);
            }
        }
        return list;
    }

    private static int myTeams(Req r, User me) {
        int n = 0;
        for (Team t : r.store.teams.values()) {
            n += !t.dissolved && t.members.containsKey(me.id) ? 1 : 0;
        }
        return n;
    }

    /** Distance from the requester's own position (my_lat/my_lng, else lat/lng), NaN when unknown. */
    private static double distance(Req r, Team t) {
        boolean mine = !r.get("my_lat").isEmpty();
        return Backend.km(r.getDouble(mine ? "my_lat" : "lat"), r.getDouble(mine ? "my_lng" : "lng"),
                Backend.number(t.lat), Backend.number(t.lng));
    }

    private static double far(double km) {
        return Double.isNaN(km) ? Double.MAX_VALUE : km;
    }

    /** Hot first: most members, then nearest. */
    private static Comparator<Team> hot(Req r) {
        return Comparator.<Team>comparingInt(t -> -t.members.size()).thenComparingDouble(t -> far(distance(r, t)));
    }

    private static List<Object> rows(Req r, List<Team> teams, User me, int limit) {
        List<Object> rows = new ArrayList<>();
        for (Team t : teams.subList(0, Math.min(limit, teams.size()))) {
            rows.add(team(r, t, me));
        }
        return rows;
    }

    /** Every country with the number of open teams in it, most first. */
    private static List<Map<String, Object>> countries(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Country c : r.store.countries) {
            int n = 0;
            for (Team t : openTeams(r)) {
                n += t.country.equals(c.name) ? 1 : 0;
            }
            rows.add(Backend.obj("name", c.name, "tips", n + "个小队", "cnum", n));
        }
        rows.sort(Comparator.comparingInt(row -> -(Integer) row.get("cnum")));
        return rows;
    }

    /** A team as TeamEntity (and FindEntity row), with the viewer's role, settings and distance. */
    static Map<String, Object> team(Req r, Team t, User viewer) {
        Member m = t.members.get(viewer.id);
        int admins = 0, stars = 0, rated = 0;
        List<Object> users = new ArrayList<>();
        List<Member> members = new ArrayList<>(t.members.values());
        members.sort(Comparator.comparingInt(x -> x.role));
        for (Member x : members) {
            admins += x.role == 2 ? 1 : 0;
            User u = r.store.users.get(x.userId);
            users.add(Backend.obj("user_id", String.valueOf(u.id), "nickname", u.nickname, "avatar", u.avatar, "logo", u.avatar));
        }
        for (Store.Rating g : r.store.ratings) {
            if (g.team && g.target == t.id) {
                stars += g.star;
                rated++;
            }
        }
        Store.Category c = r.store.category(t.categoryId);
        String distance = Backend.distanceText(distance(r, t));
        return Backend.obj("id", String.valueOf(t.id), "name", t.name, "logo", t.logo, "lat", t.lat, "lng", t.lng,
                "address", t.address, "province", t.province, "city", t.city, "area", t.area, "country", t.country,
                "category", c == null ? "" : c.name, "category_id", t.categoryId, "contents", t.contents,
                "valid_time", t.validTime, "distance", distance,
                "tips", t.members.size() + "人" + (distance.isEmpty() ? "" : " · " + distance),
                "status", t.dissolved ? "0" : "1",
                "join_status", m != null ? "1" : t.kicked.contains(viewer.id) ? "0" : "2",
                "is_manager", m == null ? "0" : String.valueOf(m.role), "admin_num", String.valueOf(admins),
                "member_num", String.valueOf(t.members.size()),
                "msg_hide", m == null ? "0" : m.msgHide, "session_top", m == null ? "0" : m.sessionTop,
                "show_nickname", m == null ? "1" : m.showNickname, "star", Backend.average(stars, rated),
                "user_list", users, "share_title", t.name, "share_url", H5.shareUrl(r.backend, "team", t.id),
                "share_content", t.contents, "share_img", t.logo);
    }
}
