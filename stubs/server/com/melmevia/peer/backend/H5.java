package com.melmevia.peer.backend;

import java.util.Map;

/** The web pages of H5HOST in the backend stand-in: clause articles (h5/index/clause?id=), the donate page and the pages share links open. */
class H5 {

    /** The page for a path below the server root, or null when there is none. */
    static String page(Backend b, String path, Map<String, String> q) {
        Store s = b.store();
        synchronized (s) {
            String id = q.containsKey("id") ? q.get("id") : "";
            if (path.equals("h5/index/clause") && s.articles.containsKey(id)) {
                return html(s.articles.get(id)[0], s.articles.get(id)[1]);
            }
            if (path.equals("h5/index/donate")) {
                return html("捐赠", "感谢您对同行的支持，您的捐赠将用于服务器与开发维护。");
            }
            if (path.equals("h5/share")) {
                String type = String.valueOf(q.get("type"));
                int n = (int) Math.max(0, Math.min(Integer.MAX_VALUE, Backend.number(id)));
                if (type.equals("team") && s.teams.containsKey(n)) {
                    return html(s.teams.get(n).name, s.teams.get(n).contents);
                }
                if (type.equals("post") && s.posts.containsKey(n) && !s.posts.get(n).deleted) {
                    Store.Post p = s.posts.get(n);
                    return html(s.users.get(p.userId).nickname, p.contents);
                }
                if (type.equals("app") && s.users.containsKey(n)) {
                    return html("同行", s.users.get(n).nickname + " 邀请你一起组队出行");
                }
            }
            return null;
        }
    }

    static String shareUrl(Backend b, String type, int id) {
        return b.url() + "h5/share?type=" + type + "&id=" + id;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(body) + "</p></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
