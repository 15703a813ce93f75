/*
 * Read-only Gson record of one message tied to a post: sender id, name and logo, post id, a time
 * string, comment text, a type and a picture URL. All are strings and are null when absent.
 */
package com.melmevia.peer.entitys;

public class BroadCastMessageEntity {

    private String user_id;
    private String post_id;
    private String name;
    private String logo;
    private String data_time;
    private String comment;
    private String type;
    private String pic_url;

    public String getUser_id() {
        return user_id;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getData_time() {
        return data_time;
    }

    public String getComment() {
        return comment;
    }

    public String getType() {
        return type;
    }

    public String getPic_url() {
        return pic_url;
    }
}
