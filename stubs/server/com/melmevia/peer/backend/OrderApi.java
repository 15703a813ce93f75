package com.melmevia.peer.backend;

import com.melmevia.peer.backend.Backend.Fail;
import com.melmevia.peer.backend.Backend.Req;
import com.melmevia.peer.backend.Store.Order;
import com.melmevia.peer.backend.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** order/ of the backend stand-in: a member signs up for a team log entry (one order each) and keeps its contact details. */
class OrderApi {

    static void register(Backend b) {
        b.on("order/add_order", r -> {
            User me = r.user();
            Store.Announcement a = r.store.announcements.get(r.getInt("notices_id"));
            if (a == null || a.deleted || a.groupId != r.getInt("group_id")) {
                throw new Fail("该记录不存在或已删除");
            }
            if (!r.store.teams.get(a.groupId).members.containsKey(me.id)) {
                throw new Fail("加入小队后才能报名");
            }
            for (Order o : r.store.orders.values()) {
                if (o.userId == me.id && o.noticeId == a.id) {
                    throw new Fail("您已报名");
                }
            }
            Order o = new Order();
            o.id = r.store.newId();
            o.userId = me.id;
            o.groupId = a.groupId;
            o.noticeId = a.id;
            o.paymentType = r.get("payment_type");
            o.name = me.nickname;
            o.phone = me.phone;
            o.province = me.province;
            o.city = me.city;
            o.area = me.area;
            r.store.orders.put(o.id, o);
            r.message("下单成功");
            return order(r, o, me);
        });
        b.on("order/order_list", r -> {
            User me = r.user();
            List<Object> rows = new ArrayList<>();
            for (Order o : r.store.orders.values()) {
                if (o.userId == me.id) {
                    rows.add(0, order(r, o, me));
                }
            }
            return r.page(rows, "");
        });
        b.on("order/get_order", r -> order(r, mine(r), r.user()));
        b.on("order/update_order", r -> {
            Order o = mine(r);
            o.name = r.need("name", "请输入联系人");
            o.phone = r.need("phone", "请输入联系电话");
            o.province = r.get("province");
            o.city = r.get("city");
            o.area = r.get("area");
            o.address = r.get("address");
            r.message("保存成功");
            return order(r, o, r.user());
        });
    }

    private static Order mine(Req r) throws Fail {
        Order o = r.store.orders.get(r.getInt("id"));
        if (o == null || o.userId != r.user().id) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** An order as OrderListEntity, its log entry under "notices". */
    private static Map<String, Object> order(Req r, Order o, User viewer) {
        return Backend.obj("id", String.valueOf(o.id), "amount", o.amount, "create_time", Backend.time(o.created),
                "group_id", String.valueOf(o.groupId), "notices_id", String.valueOf(o.noticeId),
                "payment_type", o.paymentType, "name", o.name, "phone", o.phone, "province", o.province,
                "city", o.city, "area", o.area, "address", o.address,
                "notices", PostApi.announcement(r, r.store.announcements.get(o.noticeId), viewer));
    }
}
