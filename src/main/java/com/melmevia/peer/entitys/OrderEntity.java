package com.melmevia.peer.entitys;

public class OrderEntity {

    private String id;
    private String amount;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreate_time() {
        return create_time;
    }
}
