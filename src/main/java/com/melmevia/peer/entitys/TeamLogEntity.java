/*
 * Read-only record of one team log entry: its id, the team's id and name, a title, the poster's
 * nickname and avatar, a time, a picture link, a status text and contents, all as strings.
 */
package com.melmevia.peer.entitys;

public class TeamLogEntity {

    private String id;
    private String group_id;
    private String group_name;
    private String title;
    private String nickname;
    private String avatar;
    /**
     * Kept as a plain string; nothing here parses or orders it, so sorting entries by time means
     * parsing it elsewhere.
     */
    private String data_time;
    private String pic_url;
    private String status_text;
    private String contents;

    public String getId() {
        return id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getData_time() {
        return data_time;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getContents() {
        return contents;
    }
}
