/*
 * Carries the settings of a group-chat change as plain strings, each exposed by a getter and a
 * setter.
 */
package com.melmevia.peer.entitys;

/**
 * description:修改群聊消息传输
 */
public class GroupSetEntity {

    private String sign;
    private String group_id;
    private String user_token;
    /**
     * Flags such as msg_hide, show_nickname and session_top are held as strings, so their allowed
     * values are fixed by the code that fills or reads this object, not here.
     */
    private String msg_hide;
    private String show_nickname;
    private String session_top;


    /**
     * Each accessor reads or writes its field directly, with no check or conversion; null is
     * stored and returned as given.
     */
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getMsg_hide() {
        return msg_hide;
    }

    public void setMsg_hide(String msg_hide) {
        this.msg_hide = msg_hide;
    }

    public String getShow_nickname() {
        return show_nickname;
    }

    public void setShow_nickname(String show_nickname) {
        this.show_nickname = show_nickname;
    }

    public String getSession_top() {
        return session_top;
    }

    public void setSession_top(String session_top) {
        this.session_top = session_top;
    }
}
