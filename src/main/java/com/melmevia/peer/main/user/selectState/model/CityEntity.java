/*
 * One country/region entry: id, display name, index letter first_charter, a phone_num value, and a
 * select flag, which is the only field changed after construction.
 */
package com.melmevia.peer.main.user.selectState.model;

public class CityEntity {

    private String id;
    private String name;
    private String first_charter;
    private String phone_num;
    private boolean select;

    public CityEntity() {
    }

    public CityEntity(String name, String first_charter) {
        this.name = name;
        this.first_charter = first_charter;
    }

    /**
     * This constructor takes first_charter before name, the reverse of the two-argument
     * constructor.
     */
    public CityEntity(String id, String first_charter, String name, String phone_num, boolean select) {
        this.id = id;
        this.first_charter = first_charter;
        this.name = name;
        this.phone_num = phone_num;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirst_charter() {
        return first_charter;
    }

    public void setFirst_charter(String first_charter) {
        this.first_charter = first_charter;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
