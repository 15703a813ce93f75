package com.melmevia.peer.backend;

import com.melmevia.peer.backend.Backend.Fail;
import com.melmevia.peer.backend.Backend.Req;
import com.melmevia.peer.backend.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** user/ of the backend stand-in: the signed-in user's profile, password, phone, collections, status and notices. */
class UserApi {

    static void register(Backend b) {
        b.on("user/get_data", r -> user(r, r.user(), r.user()));
        b.on("user/data_my_info", r -> {
            User u = r.user();
            if (r.form.containsKey("nickname") && r.get("nickname").isEmpty()) {
                throw new Fail("请输入昵称");
            }
            u.avatar = sent(r, "avatar", u.avatar);
            u.nickname = sent(r, "nickname", u.nickname);
            u.birthday = sent(r, "birthday", u.birthday);
            u.gender = sent(r, "gender", u.gender);
            u.categoryIds = sent(r, "category_ids", u.categoryIds);
            u.wantToGo = sent(r, "want_to_go", u.wantToGo);
            u.country = sent(r, "country", u.country);
            u.province = sent(r, "province", u.province);
            u.city = sent(r, "city", u.city);
            u.area = sent(r, "area", u.area);
            r.message("保存成功");
            return user(r, u, u);
        });
        b.on("user/data_set_info", r -> {
            User u = r.user();
            if (!u.password.equals(r.get("old_password"))) {
                throw new Fail("原密码错误");
            }
            u.password = r.need("password", "请输入新密码");
            r.message("密码修改成功");
            return null;
        });
        b.on("user/set_phone", r -> {
            String phone = r.need("phone", "请输入手机号");
            if (r.store.user(SmsApi.zone(r), phone) == null) {
                throw new Fail("该手机号未注册");
            }
            SmsApi.check(r, phone);
            r.message("验证成功");
            return null;
        });
        b.on("user/bound_phone", r -> {
            User u = r.user();
            String phone = r.need("phone", "请输入手机号");
            User other = r.store.user(SmsApi.zone(r), phone);
            if (other != null && other != u) {
                throw new Fail("该手机号已被其他账号绑定");
            }
            SmsApi.check(r, phone);
            u.phone = phone;
            u.zone = SmsApi.zone(r);
            r.message("绑定成功");
            return user(r, u, u);
        });
        b.on("user/collection_list", r -> {
            User u = r.user();
            List<Store.Post> collected = new ArrayList<>();
            for (Store.Post p : r.store.posts.values()) {
                if (!p.deleted && p.collects.containsKey(u.id) && !p.shieldedBy.contains(u.id)) {
                    collected.add(p);
                }
            }
            collected.sort((a, c) -> Long.compare(c.collects.get(u.id), a.collects.get(u.id)));
            List<Object> rows = new ArrayList<>();
            for (Store.Post p : collected) {
                rows.add(PostApi.post(r, p, u));
            }
            return r.page(rows, "");
        });
        b.on("user/get_status", r -> {
            User u = r.userOrNull();
            if (u == null || u.blocked) {
                throw new Fail(1, u == null ? "登录已失效，请重新登录" : u.blockMessage);
            }
            r.message("");
            return null;
        });
        b.on("user/get_notice", r -> {
            User u = r.user();
            int unread = 0;
            String img = "";
            for (Store.Notice n : r.store.notices) {
                if (n.toUser == u.id && !n.read && PostApi.visible(r, n.postId)) {
                    unread++;
                    img = r.store.users.get(n.fromUser).avatar;
                }
            }
            return Backend.obj("notice_number", unread, "notice_img", img);
        });
        b.on("user/share_data", r -> {
            User u = r.user();
            return Backend.obj("share_title", "同行", "share_url", H5.shareUrl(r.backend, "app", u.id),
                    "share_content", u.nickname + " 邀请你一起组队出行", "share_img", u.avatar);
        });
    }

    /** The field's value when the request has it, else old. */
    static String sent(Req r, String name, String old) {
        return r.form.containsKey(name) ? r.get(name) : old;
    }

    /**
     * A user as UserEntity, seen by viewer; the token and phone only when self is the viewer
     * (sign-in and own profile).
     */
    static Map<String, Object> user(Req r, User u, User viewer) {
        Store s = r.store;
        int groups = 0, posts = 0, collections = 0, orders = 0, stars = 0, rated = 0;
        for (Store.Team t : s.teams.values()) {
            groups += !t.dissolved && t.members.containsKey(u.id) ? 1 : 0;
        }
        List<String> pics = new ArrayList<>();
        for (Store.Post p : s.posts.values()) {
            if (!p.deleted) {
                posts += p.userId == u.id ? 1 : 0;
                collections += p.collects.containsKey(u.id) ? 1 : 0;
                if (p.userId == u.id) {
                    pics.addAll(0, p.pics);
                }
            }
        }
        for (Store.Order o : s.orders.values()) {
            orders += o.userId == u.id ? 1 : 0;
        }
        for (Store.Rating g : s.ratings) {
            if (!g.team && g.target == u.id) {
                stars += g.star;
                rated++;
            }
        }
        boolean self = u == viewer;
        return Backend.obj("user_id", String.valueOf(u.id), "user_token", self ? u.token : "",
                "phone", self ? u.phone : "", "phone_num", u.zone, "nickname", u.nickname, "avatar", u.avatar,
                "logo", u.avatar, "gender", u.gender, "birthday", u.birthday, "country", u.country,
                "province", u.province, "city", u.city, "area", u.area, "category", s.categoryNames(u.categoryIds),
                "category_ids", u.categoryIds, "want_to_go", u.wantToGo, "count_group", String.valueOf(groups),
                "count_post", String.valueOf(posts), "count_collection", String.valueOf(collections),
                "count_order", String.valueOf(orders), "star", Backend.average(stars, rated),
                "star_number", String.valueOf(Math.max(0, rated - u.seenRatings)), "pic_url_list", pics,
                "my", self ? "我" : "", "user_type", "3", "type_text", "");
    }
}
