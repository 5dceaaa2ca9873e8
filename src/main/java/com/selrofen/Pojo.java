/*
 * Five package-private strings, set once by the constructor; records are numbered from "1", so the
 * second stored row has id "2".
 */
package com.selrofen;

/**
 * One row of the transaction history, as Tranjection.gettranchistory reads it.
 */
public class Pojo {
    String id, main_cat, amount, date, time;

    public Pojo(String id, String main_cat, String amount, String date, String time) {
        this.id = id;
        this.main_cat = main_cat;
        this.amount = amount;
        this.date = date;
        this.time = time;
    }
}
