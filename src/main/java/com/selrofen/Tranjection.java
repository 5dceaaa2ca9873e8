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
        contentValues.put("amount", Integer.valueOf(amount));
        contentValues.put("date", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        contentValues.put("time", new SimpleDateFormat("hh:mm:ss a").format(new Date()));
        writableDatabase.insert("tranjection", null, contentValues); //here we set a table name in which insert the values
        writableDatabase.close();
    }


    public double gettotal()//Getting the addition of sum of all values
    {
        Cursor cursor = getReadableDatabase().rawQuery("select SUM(amount) as Total FROM tranjection", null);
        cursor.moveToFirst();
        if (cursor.isNull(cursor.getColumnIndex("Total"))) {
            this.total = 0.0D;
        } else {
            this.total = Double.valueOf(cursor.getString(cursor.getColumnIndex("Total")));
        }
        cursor.close();
        return this.total;
    }


    public ArrayList<Pojo> gettranchistory()//Getting all stored transactions
    {
        ArrayList<Pojo> records = new ArrayList<Pojo>();
        Cursor cursor = getReadableDatabase().rawQuery("select * from tranjection", null);
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {


            Pojo pojo=new Pojo(""+cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4));
            records.add(pojo);
            cursor.moveToNext();

        }
        cursor.close();
        return records;
    }
}
