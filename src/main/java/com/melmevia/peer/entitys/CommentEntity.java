/*
 * Gson record of one comment: author id, name and logo, text, time, like count and the viewer's
 * like state, a follow count, and a reply count with a list of replies. The counts are strings.
 */
package com.melmevia.peer.entitys;

import java.util.List;

public class CommentEntity {

    private String id;
    private String user_id;
    private String name;
    private String logo;
    private String contents;
    private String create_time;
    private String like;
    private String like_status;
    private String follow_cnt;
    private String reply_count;
    /**
     * Null when the reply omits it; each item carries only a nickname and text, with no id or
     * time.
     */
    private List<ReplyListBean> reply_list;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getContents() {
        return contents;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getLike() {
        return like;
    }

    /**
     * like and like_status are the only fields with setters, so both can be updated together after
     * parsing.
     */
    public void setLike(String like) {
        this.like = like;
    }

    public String getLike_status() {
        return like_status;
    }

    public void setLike_status(String like_status) {
        this.like_status = like_status;
    }

    public String getFollow_cnt() {
        return follow_cnt;
    }

    public String getReply_count() {
        return reply_count;
    }

    public List<ReplyListBean> getReply_list() {
        return reply_list;
    }

    public static class ReplyListBean {
        private String nickname;
        private String contents;

        public String getNickname() {
            return nickname;
        }

        public String getContents() {
            return contents;
        }
    }
}
