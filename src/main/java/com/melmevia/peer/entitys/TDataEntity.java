/*
 * Holds one record for the TDataEntity table. DaoSession registers this class with TDataEntityDao.
 * The class keeps a Long id, three Integer ids or types, and four string fields, with a getter and
 * a setter for each.
 */
package com.melmevia.peer.entitys;

public class TDataEntity {
    /**
     * Boxed types let every numeric field be null, which primitive fields could not be.
     */
    private Long id;
    private Integer type;
    private Integer type_id;
    private Integer group_id;
    private String data_name;
    private String data_pic;
    /**
     * msg_hide and session_top are stored as strings, under the same names GroupSetEntity uses.
     */
    private String msg_hide;
    private String session_top;

    /**
     * Assigns all eight fields in declaration order. Three adjacent Integer parameters and four
     * adjacent String parameters share a type, so swapped arguments would still compile and would
     * go to the wrong fields.
     */
    public TDataEntity(Long id, Integer type, Integer type_id, Integer group_id, String data_name, String data_pic, String msg_hide, String session_top) {
        this.id = id;
        this.type = type;
        this.type_id = type_id;
        this.group_id = group_id;
        this.data_name = data_name;
        this.data_pic = data_pic;
        this.msg_hide = msg_hide;
        this.session_top = session_top;
    }

    /**
     * Leaves every field null, for code that fills the object through the setters.
     */
    public TDataEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getType_id() {
        return this.type_id;
    }

    public void setType_id(Integer type_id) {
        this.type_id = type_id;
    }

    public Integer getGroup_id() {
        return this.group_id;
    }

    public void setGroup_id(Integer group_id) {
        this.group_id = group_id;
    }

    public String getData_name() {
        return this.data_name;
    }

    public void setData_name(String data_name) {
        this.data_name = data_name;
    }

    public String getData_pic() {
        return this.data_pic;
    }

    public void setData_pic(String data_pic) {
        this.data_pic = data_pic;
    }

    public String getMsg_hide() {
        return this.msg_hide;
    }

    public void setMsg_hide(String msg_hide) {
        this.msg_hide = msg_hide;
    }

    public String getSession_top() {
        return this.session_top;
    }

    public void setSession_top(String session_top) {
        this.session_top = session_top;
    }
}
