package com.melmevia.peer.backend;

import com.melmevia.peer.backend.Backend.Fail;
import com.melmevia.peer.backend.Backend.Req;
import com.melmevia.peer.backend.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** star/ of the backend stand-in: 1-5 star ratings of users (by anyone, once) and of teams (by their members, once). */
class StarApi {

    static void register(Backend b) {
        b.on("star/star_list", r -> {
            User me = r.user();
            User target = r.get("id").isEmpty() ? me : r.store.users.get(r.getInt("id"));
            if (target == null) {
                throw new Fail("用户不存在");
            }
            Map<String, Object> data = scores(r, target.id, false, me);
            if (target == me) {
                me.seenRatings = (Integer) data.remove("count");
            }
            data.remove("count");
            return data;
        });
        b.on("star/star_info", r -> {
            User me = r.user();
            User target = r.store.users.get(r.getInt("desc_user_id"));
            if (target == null) {
                throw new Fail("用户不存在");
            }
            if (target == me) {
                throw new Fail("不能给自己评分");
            }
            rate(r, me, target.id, false);
            return null;
        });
        b.on("star/score_list", r -> {
            Map<String, Object> data = scores(r, GroupApi.team(r, "group_id").id, true, r.user());
            data.remove("count");
            return data;
        });
        b.on("star/group_score", r -> {
            User me = r.user();
            Store.Team t = GroupApi.team(r, "group_id");
            if (!t.members.containsKey(me.id)) {
                throw new Fail("加入小队后才能评分");
            }
            rate(r, me, t.id, true).type = r.get("type");
            return null;
        });
    }

    private static Store.Rating rate(Req r, User me, int target, boolean team) throws Fail {
        int star = r.getInt("star");
        if (star < 1 || star > 5) {
            throw new Fail("请选择1到5星");
        }
        for (Store.Rating g : r.store.ratings) {
            if (g.team == team && g.target == target && g.from == me.id) {
                throw new Fail("您已经评过分了");
            }
        }
        Store.Rating g = new Store.Rating();
        g.from = me.id;
        g.target = target;
        g.team = team;
        g.star = star;
        r.store.ratings.add(g);
        r.message("评分成功");
        return g;
    }

    /**
     * ScoreEntity: data_all (the viewer's own rating - or the average when viewing oneself -,
     * the average, status "1" when the viewer may not rate, counts per star), the ratings newest
     * first as datalist, page; "count" is the number of ratings.
     */
    private static Map<String, Object> scores(Req r, int target, boolean team, User viewer) {
        int[] per = new int[6];
        int sum = 0, mine = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Rating g : r.store.ratings) {
            if (g.team == team && g.target == target) {
                per[g.star]++;
                sum += g.star;
                mine = g.from == viewer.id ? g.star : mine;
                User u = r.store.users.get(g.from);
                rows.add(0, Backend.obj("nickname", u.nickname, "avatar", u.avatar, "logo", u.avatar,
                        "create_time", Backend.time(g.time), "star", String.valueOf(g.star)));
            }
        }
        boolean self = !team && target == viewer.id;
        String all = Backend.average(sum, rows.size());
        Map<String, Object> data = r.page(rows, "");
        data.remove("count_text");
        data.put("data_all", Backend.obj("my_star", self ? all : String.valueOf(mine), "all_star", all,
                "status", self || mine > 0 ? "1" : "0", "one", String.valueOf(per[1]), "two", String.valueOf(per[2]),
                "three", String.valueOf(per[3]), "four", String.valueOf(per[4]), "five", String.valueOf(per[5])));
        data.put("count", rows.size());
        return data;
    }
}
