/*
 * Carries one user's profile as strings: identity, phone fields, gender and birthday, region,
 * categories, counts, star fields and a type. It also holds a list of picture links, a select flag
 * and a token. Only select has a setter, so the other fields are filled only by whatever writes
 * the private fields directly. The class implements Serializable so instances can travel inside a
 * serialized TeamEntity's user_list.
 */
package com.melmevia.peer.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization copies every non-transient field, user_token included, into the serialized
 * form.
 */
public class UserEntity implements Serializable {

    private String user_id;
    private String nickname;
    private String avatar;
    private String logo;
    private String phone;
    /**
     * Both phone and phone_num exist as separate fields; nothing here keeps them in step.
     */
    private String phone_num;
    private String gender;
    private String birthday;
    private String country;
    private String province;
    private String city;
    private String area;
    private String category;
    private String category_ids;
    private String want_to_go;
    private String count_group;
    /**
     * Counts are kept as strings, so arithmetic on them needs parsing and a plan for null values.
     */
    private String count_post;
    private String count_collection;
    private String count_order;
    private String star;
    private String star_number;
    private String my;
    private String type_text;
    private String user_type;
    /**
     * Null when absent; serialization succeeds only if the runtime list class is itself
     * Serializable.
     */
    private List<String> pic_url_list;
    /**
     * Defaults to false and is the only field with a setter, so a list screen can toggle it
     * without touching anything else.
     */
    private boolean select;
    private String user_token;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCountry() {
        return country;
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

    public String getCategory_ids() {
        return category_ids;
    }

    public String getWant_to_go() {
        return want_to_go;
    }

    public String getCount_group() {
        return count_group;
    }

    public String getCount_post() {
        return count_post;
    }

    public String getCount_collection() {
        return count_collection;
    }

    public String getCount_order() {
        return count_order;
    }

    public String getStar() {
        return star;
    }

    public String getStar_number() {
        return star_number;
    }

    public String getMy() {
        return my;
    }

    public String getType_text() {
        return type_text;
    }

    public String getUser_type() {
        return user_type;
    }

    public List<String> getPic_url_list() {
        return pic_url_list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getUser_token() {
        return user_token;
    }
}
