package com.selrofen;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ClickCounter {
    static SharedPreferences.Editor editor;
    public static String mcounter = "counter";
    static int spin = 10;
    static int noCount = 3;

    public static void setscount(Context contex, String sc_count, int count) {
        SharedPreferences sharedPreferences = contex.getSharedPreferences("spin", 0);
        editor = sharedPreferences.edit();
        editor.putInt(sc_count, count);
        editor.commit();
    }

    public static boolean setspincount(Context contex) {
        SharedPreferences preferencesScine = contex.getSharedPreferences("spin", 0);
        int count = preferencesScine.getInt("spin", spin);
        if (count == 0) {
            setscount(contex, "spin", count);
            return false;
        }
        count = count - 1;
        setscount(contex, "spin", count);
        return true;
    }

    public static String getspincount(Context contex) {
        SharedPreferences preferencesScine = contex.getSharedPreferences("spin", 0);
        int count = preferencesScine.getInt("spin", spin);
        return "" + count;
    }

    public static void setscratchcount(Context contex, String scr, int count) {
        SharedPreferences sharedPreferences = contex.getSharedPreferences("scratch", 0);
        editor = sharedPreferences.edit();
        editor.putInt(scr, count);
        editor.commit();
    }

    public static boolean setscratchcount(Context contex) {
        SharedPreferences sharedPreferences = contex.getSharedPreferences("scratch", 0);
        int count = sharedPreferences.getInt("scratch", spin);
        if (count == 0) {
            setscratchcount(contex, "scratch", count);
            return false;
        }
        count = count - 1;
        setscratchcount(contex, "scratch", count);
        return true;
    }

    public static String getscratchcount(Context contex) {
        SharedPreferences sharedPreferences = contex.getSharedPreferences("scratch", 0);
        int count = sharedPreferences.getInt("scratch", spin);
        return "" + count;
    }

    public static void setdlcount(Context context, String dly, String value) {
        // shared preferences
        SharedPreferences sharedPreferences = context.getSharedPreferences( "dily", 0);

        //editor shared preferences
        editor = sharedPreferences.edit();

        editor.putString(dly, value);
        editor.commit();
    }

    public static boolean setdilycount(Context context) {

        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String date = df.format(Calendar.getInstance().getTime());
        SharedPreferences preferencesScine = context.getSharedPreferences("dily", 0);
        String Dcount = preferencesScine.getString("dily", "ooo");

        if (Dcount.equals(date)) {
            return false;
        } else {

            // new day: reset the daily spin and scratch allowance
            setscount(context, "spin", 10);
            setscratchcount(context, "scratch", 10);
            setdlcount(context,"dily", date);
            return true;
        }
    }

    public static String getdilycount(Context context) {

        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String date = df.format(Calendar.getInstance().getTime());
        SharedPreferences preferencesScine = context.getSharedPreferences("dily", 0);
        String Dcount = preferencesScine.getString("dily", date);
        return "" +  Dcount;

    }

    public static void setplus(Context context, String plus) {
        int plusval = Integer.parseInt(plus);
        SharedPreferences preferencesScine = context.getSharedPreferences("plus", 0);
        int countp = preferencesScine.getInt("plus", 0);
        setpmcount(context, "plus", countp + plusval);
    }

    public static void setminus(Context context, String minus) {
        int minusval = Integer.parseInt(minus);
        SharedPreferences preferencesScine = context.getSharedPreferences("plus", 0);
        int countp = preferencesScine.getInt("plus", 0);
        setpmcount(context, "plus", countp - minusval);

    }

    public static Double gettotal(Context context) {
        SharedPreferences preferencesScine = context.getSharedPreferences("plus", 0);
        int countp = preferencesScine.getInt("plus", 0);
        return Double.parseDouble("" + countp);
    }

    public static void setpmcount(Context context, String scr, int count) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(scr, 0);
        editor = sharedPreferences.edit();
        editor.putInt(scr, count);
        editor.commit();
    }


    public static void setcount(Context contex, String adcount, int count) {
        SharedPreferences sharedPreferences = contex.getSharedPreferences("adcount", 0);
        editor = sharedPreferences.edit();
        editor.putInt(adcount, count);
        editor.commit();
    }

    public static boolean getcount(String adcount, Context contex) {
        SharedPreferences preferencesScine = contex.getSharedPreferences("adcount", 0);
        int count = preferencesScine.getInt(adcount, noCount);
        if (count == noCount) {
            setcount(contex, adcount, 0);
            return true;
        } else {
            count = count + 1;
            setcount(contex, adcount, count);
            return false;
        }

    }


    public static void setwatchcount(Context contex, String sc_count, int count) {
        SharedPreferences sharedPreferences = contex.getSharedPreferences("watch", 0);
        editor = sharedPreferences.edit();
        editor.putInt(sc_count, count);
        editor.commit();
    }

    public static boolean setwatchcount(Context contex) {

        SharedPreferences sharedPreferences = contex.getSharedPreferences("watch", 0);
        int count = sharedPreferences.getInt("watch", spin);
        if (count == 0) {
            setwatchcount(contex, "watch", count);
            return false;
        }
        count = count - 1;
        setwatchcount(contex, "watch", count);
        return true;
    }

    public static String getwatchcount(Context contex) {
        SharedPreferences sharedPreferences = contex.getSharedPreferences("watch", 0);
        int count = sharedPreferences.getInt("watch", spin);
        return "" + count;
    }


}
