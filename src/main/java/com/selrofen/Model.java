/*
 * Six public string fields, all set by the one constructor; a stored request read back carries
 * coins "40000", rupees "500.0" and the typed number.
 */
package com.selrofen;

/**
 * A payment request, as WithdrawMoney pushes it to the realtime database.
 */
public class Model {
    public String app, rupees, date, time, coins, number;

    public Model(String app, String rupees, String date, String time, String coins, String number) {
        this.app = app;
        this.rupees = rupees;
        this.date = date;
        this.time = time;
        this.coins = coins;
        this.number = number;
    }
}
