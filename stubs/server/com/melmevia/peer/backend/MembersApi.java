package com.melmevia.peer.backend;

import com.melmevia.peer.backend.Backend.Fail;
import com.melmevia.peer.backend.Backend.Req;
import com.melmevia.peer.backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** members/ of the backend stand-in: sign-in (phone + password, or a bound third-party open id), registration, passwords, dialling codes. */
class MembersApi {

    /** Code of do_login2 / getTUserByOpenID for an open id no user has bound: register first. */
    static final int NOT_REGISTERED = 2;

    static void register(Backend b) {
        b.on("members/do_login", r -> {
            User u = r.store.user(SmsApi.zone(r), r.need("phone", "请输入手机号"));
            if (u == null || !u.password.equals(r.need("password", "请输入密码"))) {
                throw new Fail("手机号或密码错误");
            }
            return signedIn(r, u);
        });
        b.on("members/do_login2", r -> signedIn(r, byOpenId(r)));
        b.on("members/getTUserByOpenID", r -> UserApi.user(r, byOpenId(r), null));
        b.on("members/do_register", r -> {
            String phone = r.need("phone", "请输入手机号");
            String password = r.need("password", "请输入密码");
            if (r.store.user(SmsApi.zone(r), phone) != null) {
                throw new Fail("该手机号已注册");
            }
            SmsApi.check(r, phone);
            User u = r.store.newUser(SmsApi.zone(r), phone, password);
            u.lat = r.get("lat");
            u.lng = r.get("lng");
            String openId = r.get("openid").isEmpty() ? r.get("open_id") : r.get("openid");
            if (!r.get("type").isEmpty() && !openId.isEmpty()) {
                u.openIds.put(r.get("type"), openId);
            }
            r.message("注册成功");
            return UserApi.user(r, u, u);
        });
        b.on("members/bind_phone", r -> {
            String phone = r.need("phone", "请输入手机号");
            String type = r.need("type", "缺少登录方式"), openId = r.need("open_id", "缺少open_id");
            SmsApi.check(r, phone);
            User u = r.store.user(SmsApi.zone(r), phone);
            if (u == null) {
                u = r.store.newUser(SmsApi.zone(r), phone, "");
                u.lat = r.get("lat");
                u.lng = r.get("lng");
                u.nickname = r.get("nickname").isEmpty() ? u.nickname : r.get("nickname");
                u.avatar = r.get("avatar");
            }
            u.openIds.put(type, openId);
            return signedIn(r, u);
        });
        b.on("members/find_password", r -> {
            String phone = r.need("phone", "请输入手机号");
            User u = r.store.user(SmsApi.zone(r), phone);
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            String password = r.need("password", "请输入新密码");
            SmsApi.check(r, phone);
            u.password = password;
            r.message("密码已重置");
            return null;
        });
        b.on("members/country_list", MembersApi::countryList);
    }

    private static Object signedIn(Req r, User u) throws Fail {
        if (u.blocked) {
            throw new Fail(u.blockMessage);
        }
        r.message("登录成功");
        return UserApi.user(r, u, u);
    }

    private static User byOpenId(Req r) throws Fail {
        String type = r.get("type"), openId = r.need("open_id", "缺少open_id");
        for (User u : r.store.users.values()) {
            if (openId.equals(u.openIds.get(type))) {
                return u;
            }
        }
        throw new Fail(NOT_REGISTERED, "该账号尚未注册，请先注册");
    }

    /** ZoneEntity: hotlist = the dialling codes most users have, datalist = all grouped by initial. */
    private static Object countryList(Req r) {
        List<Map<String, Object>> hot = new ArrayList<>();
        List<Store.Country> byUse = new ArrayList<>(r.store.countries);
        byUse.sort(Comparator.comparingInt(c -> -users(r, c)));
        for (Store.Country c : byUse.subList(0, Math.min(6, byUse.size()))) {
            hot.add(city(c));
        }
        TreeMap<String, List<Map<String, Object>>> groups = new TreeMap<>();
        for (Store.Country c : r.store.countries) {
            groups.computeIfAbsent(c.letter, k -> new ArrayList<>()).add(city(c));
        }
        List<Map<String, Object>> datalist = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) {
            datalist.add(Backend.obj("first_charter", g.getKey(), "first_list", g.getValue()));
        }
        return Backend.obj("hotlist", hot, "datalist", datalist);
    }

    private static int users(Req r, Store.Country c) {
        int n = 0;
        for (User u : r.store.users.values()) {
            n += u.zone.equals(c.dial) ? 1 : 0;
        }
        return n;
    }

    private static Map<String, Object> city(Store.Country c) {
        return Backend.obj("id", String.valueOf(c.id), "first_charter", c.letter, "name", c.name, "phone_num", c.dial);
    }
}
