/*
 * Read-only record of one member's user id, nickname and avatar together with a start time, end
 * time and day, all kept as strings.
 */
package com.melmevia.peer.entitys;

public class ScheduleMemberEntity {

    private String user_id;
    private String nickname;
    private String avatar;
    private String start_time;
    private String end_time;
    /**
     * Kept apart from start_time and end_time; nothing in this class combines the three or checks
     * that they agree.
     */
    private String day;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getDay() {
        return day;
    }
}
