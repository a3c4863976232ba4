/*
 * Plain holder for one history row; id stays 0 until setId is called, and the constructor
 * overwrites the empty-string date default with its argument.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.db.entity;

public final class History {

    private int id;


    private String date = "";

    private String amount;

    public History(String date, String amount) {
        this.date = date;
        this.amount = amount;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getDate() {
        return date;
    }

    public final String getAmount() {
        return amount;
    }
}
