/*
 * Read-only record of an order's id, amount and creation time plus its name, phone and address
 * fields, all as strings; there are no setters, so values come only from whatever fills the
 * private fields directly.
 */
package com.melmevia.peer.entitys;

public class OrderEntity {

    private String id;
    /**
     * Kept as text, so any sum or comparison means parsing it first and deciding what to do with
     * null or non-numeric values.
     */
    private String amount;
    private String create_time;
    /** Contact details, edited by UpdateOrderActivity. */
    private String name, phone, province, city, area, address;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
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

    public String getAddress() {
        return address;
    }
}
