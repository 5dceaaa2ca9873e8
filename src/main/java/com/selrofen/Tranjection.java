/*
 * Keeps a local SQLite log of amounts by category, each stamped with the current date and time
 * when stored. insertrecord writes one row per call, gettotal sums the amount column into the
 * total field, and gettranchistory reads every row back as Pojo objects. All three open the
 * database through this helper on demand.
 */
package com.selrofen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Tranjection extends SQLiteOpenHelper {
    Context context;
    private Double total;

    public Tranjection(Context context) {
        super(context, "database1.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Column order here is relied on by gettranchistory, which reads by position: 0 id, 1
        // main_cat, 2 amount, 3 date, 4 time.
        sqLiteDatabase.execSQL("create table tranjection(id integer primary key AUTOINCREMENT,main_cat text,amount integer,date text,time text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("drop table tranjection");
    }
    // Insert Values
    public void insertrecord(String category, String amount) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("main_cat", category);
        // A non-numeric amount makes Integer.valueOf throw before the insert, so nothing is
        // stored.
        contentValues.put("amount", Integer.valueOf(amount));
        contentValues.put("date", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        // Time uses a 12-hour clock with an AM/PM marker, for example 03:07:45 PM; date and time
        // come from two separate Date objects.
        contentValues.put("time", new SimpleDateFormat("hh:mm:ss a").format(new Date()));
        writableDatabase.insert("tranjection", null, contentValues); //here we set a table name in which insert the values
        writableDatabase.close();
    }


    public double gettotal()//Getting the addition of sum of all values
    {
        Cursor rawQuery = getReadableDatabase().rawQuery("select SUM(amount) as Total FROM tranjection", null);
        rawQuery.moveToFirst();
        // SUM over an empty table yields NULL rather than zero, so that case sets total to 0.0.
        if (rawQuery.isNull(rawQuery.getColumnIndex("Total"))) {
            this.total = 0.0D;
        } else {
            this.total = Double.valueOf(rawQuery.getString(rawQuery.getColumnIndex("Total")));
        }
        rawQuery.close();
        return this.total;
    }


    public ArrayList<Pojo> gettranchistory()//Getting all stored transactions
    {
        ArrayList<Pojo> records = new ArrayList<Pojo>();
        Cursor rawQuery = getReadableDatabase().rawQuery("select * from tranjection", null);
        rawQuery.moveToFirst();
        // An empty table gives a count of zero, so the loop is skipped and an empty list is
        // returned.
        for (int i = 0; i < rawQuery.getCount(); i++) {


            Pojo pojo=new Pojo(""+rawQuery.getInt(0), rawQuery.getString(1), rawQuery.getString(2),
                    rawQuery.getString(3), rawQuery.getString(4));
            records.add(pojo);
            rawQuery.moveToNext();

        }
        rawQuery.close();
        return records;
    }
}
