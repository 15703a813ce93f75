/*
 * Gson record of one post with its author, text, place, counters, the viewer's like and collect
 * state, pictures and share data. It is Serializable so it can travel in an Intent or Bundle
 * between screens. Counters and states are strings, so any arithmetic on them needs parsing first.
 */
package com.melmevia.peer.entitys;

import java.io.Serializable;
import java.util.List;

public class BroadcastEntity implements Serializable {

    private String id;
    private String user_id;
    private String name;
    private String nickname;
    private String logo;
    private String avatar;
    private String create_time;
    private String contents;
    private String province;
    private String address;
    private String follow_cnt;
    private String comment_cnt;
    private String collection_cnt;
    /**
     * The viewer's like state as a string; its values come from the server and are not interpreted
     * here.
     */
    private String like_status;
    private String collect_status;
    private String status_text;
    /**
     * Null, not empty, when the reply has no pictures field.
     */
    private List<String> pic_url_list;
    private String share_title;
    private String share_url;
    private String share_content;
    private String share_img;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContents() {
        return contents;
    }

    public String getProvince() {
        return province;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Held as text: to change it, a caller parses it, adjusts it and stores it back through
     * setFollow_cnt.
     */
    public String getFollow_cnt() {
        return follow_cnt;
    }

    /**
     * Only follow_cnt, collection_cnt, like_status and collect_status have setters; every other
     * field keeps what Gson filled in.
     */
    public void setFollow_cnt(String follow_cnt) {
        this.follow_cnt = follow_cnt;
    }

    public String getComment_cnt() {
        return comment_cnt;
    }

    public String getCollection_cnt() {
        return collection_cnt;
    }

    public void setCollection_cnt(String collection_cnt) {
        this.collection_cnt = collection_cnt;
    }

    public String getLike_status() {
        return like_status;
    }

    public void setLike_status(String like_status) {
        this.like_status = like_status;
    }

    public String getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(String collect_status) {
        this.collect_status = collect_status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public List<String> getPic_url_list() {
        return pic_url_list;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_img() {
        return share_img;
    }
}
