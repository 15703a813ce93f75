/*
 * Carries one team's details as strings: identity, location, category, manager and join status,
 * share fields, star and status, plus its list of members as UserEntity objects. Only id, name,
 * logo and join_status have setters; every other field is filled only by whatever writes the
 * private fields directly. The class implements Serializable, so an instance can be passed whole
 * through Java serialization.
 */
package com.melmevia.peer.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization also walks user_list, which works because UserEntity is Serializable too; adding a
 * field whose type is not Serializable would make writing the object throw
 * NotSerializableException.
 */
public class TeamEntity implements Serializable {

    private String id;
    private String name;
    private String logo;
    private String address;
    private String admin_num;
    private String province;
    private String city;
    private String area;
    private String category;
    private String category_id;
    private String contents;
    /**
     * Stored as text, so sorting or comparing distances needs parsing and a plan for null or
     * non-numeric values.
     */
    private String distance;
    private String is_manager;
    private String join_status;
    private String lat;
    private String lng;
    private String msg_hide;
    private String session_top;
    private String show_nickname;
    private String share_title;
    private String share_url;
    private String share_content;
    private String share_img;
    private String star;
    private String status;
    /**
     * Null when absent, not empty, since nothing initialises it.
     */
    private List<UserEntity> user_list;
    private String valid_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAddress() {
        return address;
    }

    public String getAdmin_num() {
        return admin_num;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getCategory() {
        return category;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getContents() {
        return contents;
    }

    public String getDistance() {
        return distance;
    }

    public String getIs_manager() {
        return is_manager;
    }

    public String getJoin_status() {
        return join_status;
    }

    /**
     * Changes only this in-memory copy; nothing here sends it anywhere.
     */
    public void setJoin_status(String join_status) {
        this.join_status = join_status;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMsg_hide() {
        return msg_hide;
    }

    public String getSession_top() {
        return session_top;
    }

    public String getShow_nickname() {
        return show_nickname;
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

    public String getStar() {
        return star;
    }

    public String getStatus() {
        return status;
    }

    public List<UserEntity> getUser_list() {
        return user_list;
    }

    public String getValid_time() {
        return valid_time;
    }
}
