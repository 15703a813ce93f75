package com.melmevia.peer.backend;

import com.melmevia.peer.backend.Backend.Fail;
import com.melmevia.peer.backend.Backend.Req;
import com.melmevia.peer.backend.Store.Comment;
import com.melmevia.peer.backend.Store.Post;
import com.melmevia.peer.backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * post/ of the backend stand-in: broadcasts (posts) with likes, collections, comments and replies,
 * the notices these raise for the author, and the team log entries (announcements).
 */
class PostApi {

    /** Upper bounds in km of the distance filter 1..7 ("1-3公里" .. "1000公里以上"); lower bound is the previous one. */
    private static final double[] KM = {0, 3, 10, 50, 100, 500, 1000, Double.MAX_VALUE};
    /** Days of the time filter 1..6. */
    private static final int[] DAYS = {0, 1, 7, 30, 90, 180, 365};

    static void register(Backend b) {
        b.on("post/get_list", PostApi::list);
        b.on("post/get_data", r -> {
            Post p = post(r);
            p.views++;
            return post(r, p, r.user());
        });
        b.on("post/create_data", r -> {
            User me = r.user();
            if (r.get("contents").isEmpty() && r.get("pic_url").isEmpty()) {
                throw new Fail("请输入内容");
            }
            Post p = r.store.addPost(me, r.get("contents"));
            for (String pic : r.get("pic_url").split(";")) {
                if (!pic.trim().isEmpty()) {
                    p.pics.add(pic.trim());
                }
            }
            p.address = r.get("address");
            p.lat = r.get("lat");
            p.lng = r.get("lng");
            p.province = r.get("province");
            p.city = r.get("city");
            p.area = r.get("area");
            LocationApi.remember(r.store, p.address, p.province + p.city + p.area + p.address, p.lat, p.lng);
            r.message("发布成功");
            return post(r, p, me);
        });
        b.on("post/delete_data", r -> {
            Post p = post(r);
            if (p.userId != r.user().id) {
                throw new Fail("只能删除自己的动态");
            }
            p.deleted = true;
            r.message("删除成功");
            return null;
        });
        b.on("post/post_shield", r -> {
            Post p = post(r);
            if (p.userId == r.user().id) {
                throw new Fail("不能屏蔽自己的动态");
            }
            p.shieldedBy.add(r.user().id);
            r.message("屏蔽成功");
            return null;
        });
        b.on("post/sheiding_post", r -> {
            Post p = post(r);
            boolean on = toggle(r, p.likes, p, 1, "");
            r.message(on ? "点赞成功" : "已取消点赞");
            return Backend.obj("id", String.valueOf(p.id), "like_status", on ? "1" : "0",
                    "follow_cnt", String.valueOf(p.likes.size()));
        });
        b.on("post/collection_create", r -> {
            Post p = post(r);
            boolean on = toggle(r, p.collects, p, 3, "");
            r.message(on ? "收藏成功" : "已取消收藏");
            return Backend.obj("id", String.valueOf(p.id), "collect_status", on ? "1" : "0",
                    "collection_cnt", String.valueOf(p.collects.size()));
        });
        b.on("post/comment_list", PostApi::comments);
        b.on("post/comment_create", r -> {
            User me = r.user();
            Post p = post(r);
            Comment answered = r.get("reply").isEmpty() ? null : comment(r, "reply", p);
            Comment c = r.store.addComment(me, p, answered == null ? 0 : answered.id, r.need("contents", "请输入评论内容"));
            notice(r, p.userId, p, 2, c.contents);
            if (answered != null && answered.userId != p.userId) {
                notice(r, answered.userId, p, 2, c.contents);
            }
            r.message("评论成功");
            return comment(r, c, me);
        });
        b.on("post/sheiding_comment", r -> {
            User me = r.user();
            Comment c = comment(r, "comment_id", null);
            boolean on = c.likes.remove(me.id) == null;
            if (on) {
                c.likes.put(me.id, System.currentTimeMillis());
            }
            r.message(on ? "点赞成功" : "已取消点赞");
            return Backend.obj("id", String.valueOf(c.id), "like_status", on ? "1" : "0",
                    "follow_cnt", String.valueOf(c.likes.size()), "like", String.valueOf(c.likes.size()));
        });
        b.on("post/like_list", r -> r.page(people(r, post(r).likes), ""));
        b.on("post/collect_list", r -> r.page(people(r, post(r).collects), ""));
        b.on("post/get_notice_list", r -> {
            User me = r.user();
            List<Object> rows = new ArrayList<>();
            for (Store.Notice n : r.store.notices) {
                if (n.toUser == me.id && !n.read && visible(r, n.postId)) {
                    User from = r.store.users.get(n.fromUser);
                    Post p = r.store.posts.get(n.postId);
                    rows.add(0, Backend.obj("user_id", String.valueOf(from.id), "post_id", String.valueOf(p.id),
                            "name", from.nickname, "logo", from.avatar, "data_time", Backend.time(n.created),
                            "comment", n.comment, "type", String.valueOf(n.type), "pic_url", p.pics.isEmpty() ? "" : p.pics.get(0)));
                }
            }
            return r.page(rows, "");
        });
        b.on("post/update_notice", r -> {
            User me = r.user();
            for (Store.Notice n : r.store.notices) {
                n.read |= n.toUser == me.id;
            }
            return null;
        });
        b.on("post/get_announcement_list", r -> {
            User me = r.user();
            Store.Team t = GroupApi.team(r, "group_id");
            List<Object> rows = new ArrayList<>();
            for (Store.Announcement a : r.store.announcements.values()) {
                if (a.groupId == t.id && !a.deleted) {
                    rows.add(0, announcement(r, a, me));
                }
            }
            return r.page(rows, "");
        });
        b.on("post/get_announcement_data", r -> announcement(r, announcement(r), r.user()));
        b.on("post/create_announcement_data", r -> {
            User me = r.user();
            Store.Announcement a = r.get("id").isEmpty() ? new Store.Announcement() : announcement(r);
            Store.Team t = r.store.teams.get(a.id == 0 ? r.getInt("group_id") : a.groupId);
            if (t == null) {
                throw new Fail("小队不存在");
            }
            if (GroupApi.member(t, me).role == 3) {
                throw new Fail("只有队长和管理员可以发布");
            }
            a.title = r.need("title", "请输入标题");
            a.contents = r.get("contents");
            a.picUrl = r.get("pic_url");
            if (a.id == 0) {
                a.id = r.store.newId();
                a.groupId = t.id;
                a.userId = me.id;
                r.store.announcements.put(a.id, a);
            }
            r.message("保存成功");
            return announcement(r, a, me);
        });
        b.on("post/delete_announcement_data", r -> {
            User me = r.user();
            Store.Announcement a = announcement(r);
            Store.Member m = r.store.teams.get(a.groupId).members.get(me.id);
            if (a.userId != me.id && (m == null || m.role == 3)) {
                throw new Fail("只有发布者、队长和管理员可以删除");
            }
            a.deleted = true;
            r.message("删除成功");
            return null;
        });
    }

    private static Object list(Req r) throws Fail {
        User me = r.user();
        boolean centre = !r.get("lat").isEmpty();
        double lat = r.getDouble(centre ? "lat" : "my_lat"), lng = r.getDouble(centre ? "lng" : "my_lng");
        int distance = Math.min(7, Math.max(0, r.getInt("distance"))), days = DAYS[Math.min(6, Math.max(0, r.getInt("time")))];
        String gender = r.get("gender").equals("1") ? "男" : r.get("gender").equals("2") ? "女" : "";
        List<Post> found = new ArrayList<>();
        for (Post p : r.store.posts.values()) {
            User author = r.store.users.get(p.userId);
            double km = Backend.km(lat, lng, Backend.number(p.lat), Backend.number(p.lng));
            boolean keep = !p.deleted && !p.shieldedBy.contains(me.id)
                    && (!r.get("is_my").equals("1") || p.userId == me.id)
                    && (r.get("id").isEmpty() || String.valueOf(p.userId).equals(r.get("id")))
                    && (distance == 0 || km >= KM[distance - 1] && km < KM[distance])
                    && (days == 0 || System.currentTimeMillis() - p.created <= days * 86400000L)
                    && (gender.isEmpty() || gender.equals(author.gender));
            if (keep) {
                found.add(0, p);
            }
        }
        String heat = r.get("heat");
        if (!heat.isEmpty() && !heat.equals("0")) {
            found.sort(Comparator.comparingInt(p -> heat.equals("1") ? -p.views : heat.equals("2") ? -count(r, p) : -p.collects.size()));
        }
        List<Object> rows = new ArrayList<>();
        for (Post p : found) {
            rows.add(post(r, p, me));
        }
        return r.page(rows, "");
    }

    private static Object comments(Req r) throws Fail {
        User me = r.user();
        Post p = post(r);
        Comment head = r.get("reply_id").isEmpty() ? null : comment(r, "reply_id", p);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Comment c : r.store.comments.values()) {
            if (c.postId == p.id && c.replyTo == (head == null ? 0 : head.id)) {
                rows.add(head == null ? 0 : rows.size(), comment(r, c, me));
            }
        }
        Map<String, Object> data = r.page(rows, "");
        if (head != null) {
            User u = r.store.users.get(head.userId);
            data.put("postlist", Backend.obj("nickname", u.nickname, "user_logo", u.avatar, "time", Backend.time(head.created),
                    "contents", head.contents, "follow_cnt", String.valueOf(head.likes.size()),
                    "like_status", head.likes.containsKey(me.id) ? "1" : "0"));
        }
        return data;
    }

    /** The post named by post_id; a Fail when there is none or it was deleted. */
    private static Post post(Req r) throws Fail {
        Post p = r.store.posts.get(r.getInt("post_id"));
        if (p == null || p.deleted) {
            throw new Fail("该动态不存在或已删除");
        }
        return p;
    }

    static boolean visible(Req r, int postId) {
        Post p = r.store.posts.get(postId);
        return p != null && !p.deleted;
    }

    /** The comment named by the field (of post p when given); a Fail when there is none. */
    private static Comment comment(Req r, String field, Post p) throws Fail {
        Comment c = r.store.comments.get(r.getInt(field));
        if (c == null || p != null && c.postId != p.id || !visible(r, c.postId)) {
            throw new Fail("该评论不存在");
        }
        return c;
    }

    /** The comments on p, replies left out: the same count as comment_list's page.tr. */
    private static int count(Req r, Post p) {
        int n = 0;
        for (Comment c : r.store.comments.values()) {
            n += c.postId == p.id && c.replyTo == 0 ? 1 : 0;
        }
        return n;
    }

    /** Adds or removes the requester in a like/collect map; tells the author when added. */
    private static boolean toggle(Req r, LinkedHashMap<Integer, Long> map, Post p, int type, String text) throws Fail {
        User me = r.user();
        if (map.remove(me.id) != null) {
            return false;
        }
        map.put(me.id, System.currentTimeMillis());
        notice(r, p.userId, p, type, text);
        return true;
    }

    private static void notice(Req r, int to, Post p, int type, String text) throws Fail {
        if (to == r.user().id) {
            return;
        }
        Store.Notice n = new Store.Notice();
        n.id = r.store.newId();
        n.toUser = to;
        n.fromUser = r.user().id;
        n.postId = p.id;
        n.type = type;
        n.comment = text;
        r.store.notices.add(n);
    }

    private static List<Object> people(Req r, LinkedHashMap<Integer, Long> map) {
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : map.entrySet()) {
            User u = r.store.users.get(e.getKey());
            rows.add(0, Backend.obj("user_id", String.valueOf(u.id), "name", u.nickname, "logo", u.avatar,
                    "data_time", Backend.time(e.getValue())));
        }
        return rows;
    }

    /** A post as BroadcastEntity, seen by viewer. */
    static Map<String, Object> post(Req r, Post p, User viewer) {
        User u = r.store.users.get(p.userId);
        return Backend.obj("id", String.valueOf(p.id), "user_id", String.valueOf(u.id), "name", u.nickname,
                "nickname", u.nickname, "logo", u.avatar, "avatar", u.avatar, "create_time", Backend.time(p.created),
                "contents", p.contents, "province", p.province, "city", p.city, "area", p.area, "address", p.address,
                "lat", p.lat, "lng", p.lng, "follow_cnt", String.valueOf(p.likes.size()),
                "comment_cnt", String.valueOf(count(r, p)), "collection_cnt", String.valueOf(p.collects.size()),
                "view_cnt", String.valueOf(p.views), "like_status", p.likes.containsKey(viewer.id) ? "1" : "0",
                "collect_status", p.collects.containsKey(viewer.id) ? "1" : "0",
                "status_text", p.userId == viewer.id ? "1" : "0", "pic_url_list", p.pics,
                "share_title", u.nickname + "的动态", "share_url", H5.shareUrl(r.backend, "post", p.id),
                "share_content", p.contents, "share_img", p.pics.isEmpty() ? u.avatar : p.pics.get(0));
    }

    /** A comment as CommentEntity (with its first replies) and BroadcastListEntity row. */
    private static Map<String, Object> comment(Req r, Comment c, User viewer) {
        User u = r.store.users.get(c.userId);
        List<Object> replies = new ArrayList<>();
        int n = 0;
        for (Comment x : r.store.comments.values()) {
            if (x.replyTo == c.id) {
                n++;
                if (replies.size() < 2) {
                    replies.add(Backend.obj("nickname", r.store.users.get(x.userId).nickname, "contents", x.contents));
                }
            }
        }
        String likes = String.valueOf(c.likes.size());
        return Backend.obj("id", String.valueOf(c.id), "user_id", String.valueOf(u.id), "name", u.nickname,
                "logo", u.avatar, "contents", c.contents, "create_time", Backend.time(c.created), "like", likes,
                "follow_cnt", likes, "like_status", c.likes.containsKey(viewer.id) ? "1" : "0",
                "reply_count", String.valueOf(n), "reply_list", replies);
    }

    private static Store.Announcement announcement(Req r) throws Fail {
        Store.Announcement a = r.store.announcements.get(r.getInt("id"));
        if (a == null || a.deleted) {
            throw new Fail("该记录不存在或已删除");
        }
        return a;
    }

    /** A team log entry as TeamLogEntity; status_text "1" when the viewer has an order for it. */
    static Map<String, Object> announcement(Req r, Store.Announcement a, User viewer) {
        User u = r.store.users.get(a.userId);
        boolean ordered = false;
        for (Store.Order o : r.store.orders.values()) {
            ordered |= o.noticeId == a.id && o.userId == viewer.id;
        }
        return Backend.obj("id", String.valueOf(a.id), "group_id", String.valueOf(a.groupId),
                "group_name", r.store.teams.get(a.groupId).name, "title", a.title, "contents", a.contents,
                "nickname", u.nickname, "avatar", u.avatar, "data_time", Backend.time(a.created), "pic_url", a.picUrl,
                "status_text", ordered ? "1" : "0");
    }
}
