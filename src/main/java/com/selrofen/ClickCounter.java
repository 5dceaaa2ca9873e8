/*
 * Keeps per-device counters in SharedPreferences. These are the daily allowances for spin, scratch
 * and watch actions, a running coin total, and a counter that spaces out ads. Each allowance lives
 * in its own preference file under a key of the same name. It starts at dailyLimit when nothing is
 * stored and is decremented until it reaches zero. setdilycount refills spin and scratch once per
 * calendar day by comparing today's date with the last stored one. Every setter writes through the
 * shared static editor and commit, so the value is stored before the method returns.
 */
package com.selrofen;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ClickCounter {
    /**
     * Reassigned by every setter just before use, so it only ever holds the editor from the most
     * recent write.
     */
    static SharedPreferences.Editor editor;
    public static String mcounter = "counter";
    /**
     * Allowance granted per day, and also the value reported for spin, scratch and watch when
     * nothing has been stored yet.
     */
    static int dailyLimit = 10;
    /**
     * Threshold for getcount: the stored counter climbs from 0 up to this value, and reaching it
     * means an ad is due.
     */
    static int clicksBetweenAds = 3;

    /**
     * Stores count under key in the "spin" file; commit blocks until the write is done.
     */
    public static void setscount(Context contex, String key, int count) {
        SharedPreferences sharedPreferences = contex.getSharedPreferences("spin", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putInt(key, count);
        editor.commit();
    }

    /**
     * Consumes one spin: while the allowance is above zero it stores count minus one and returns
     * true. From a fresh state the first call reads 10, stores 9 and returns true; after ten calls
     * it reads 0 and returns false.
     */
    public static boolean setspincount(Context contex) {
        SharedPreferences sharedPreferences = contex.getSharedPreferences("spin", Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt("spin", dailyLimit);
        if (count == 0) {
            // Writing the zero back ensures the key exists afterwards, so later reads get 0
            // instead of the dailyLimit default.
            setscount(contex, "spin", count);
            return false;
        }
        count = count - 1;
        setscount(contex, "spin", count);
        return true;
    }

    /**
     * Remaining spins as text; before the first spin is consumed this is dailyLimit, "10".
     */
    public static String getspincount(Context contex) {
        SharedPreferences sharedPreferences = contex.getSharedPreferences("spin", Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt("spin", dailyLimit);
        return "" + count;
    }

    public static void setscratchcount(Context contex, String key, int count) {
        SharedPreferences sharedPreferences = contex.getSharedPreferences("scratch", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putInt(key, count);
        editor.commit();
    }

    /**
     * Same decrement-until-zero rule as setspincount, applied to the "scratch" file and key.
     */
    public static boolean setscratchcount(Context contex) {
        SharedPreferences sharedPreferences = contex.getSharedPreferences("scratch", Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt("scratch", dailyLimit);
        if (count == 0) {
            setscratchcount(contex, "scratch", count);
            return false;
        }
        count = count - 1;
        setscratchcount(contex, "scratch", count);
        return true;
    }

    public static String getscratchcount(Context contex) {
        SharedPreferences sharedPreferences = contex.getSharedPreferences("scratch", Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt("scratch", dailyLimit);
        return "" + count;
    }

    /**
     * Stores a string in the "dily" file; used here to remember the date of the last daily reset.
     */
    public static void setdlcount(Context context, String key, String value) {
        // shared preferences
        SharedPreferences sharedPreferences = context.getSharedPreferences( "dily", Context.MODE_PRIVATE);

        //editor shared preferences
        editor = sharedPreferences.edit();

        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns true only on the first call of a new calendar day, and in that case refills the spin
     * and scratch allowances to dailyLimit. The watch allowance is not touched here.
     */
    public static boolean setdilycount(Context context) {

        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String date = df.format(Calendar.getInstance().getTime());
        SharedPreferences sharedPreferences = context.getSharedPreferences("dily", Context.MODE_PRIVATE);
        // The fallback "ooo" can never equal a dd/MM/yyyy string, so the very first call ever
        // counts as a new day.
        String savedDate = sharedPreferences.getString("dily", "ooo");

        if (savedDate.equals(date)) {
            return false;
        } else {

            // new day: reset the daily spin and scratch allowance
            setscount(context, "spin", dailyLimit);
            setscratchcount(context, "scratch", dailyLimit);
            // The date is stored after both refills, so further calls on the same day return false
            // without resetting again.
            setdlcount(context,"dily", date);
            return true;
        }
    }

    /**
     * Returns the stored date string, or today's date in dd-MM-yyyy form when none has been
     * stored.
     */
    public static String getdilycount(Context context) {

        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String date = df.format(Calendar.getInstance().getTime());
        SharedPreferences sharedPreferences = context.getSharedPreferences("dily", Context.MODE_PRIVATE);
        String savedDate = sharedPreferences.getString("dily", date);
        return savedDate;

    }

    public static void setplus(Context context, String plus) {
        // parseInt throws NumberFormatException on text that is not a whole number, and that
        // happens before anything is written.
        int plusval = Integer.parseInt(plus);
        SharedPreferences sharedPreferences = context.getSharedPreferences("plus", Context.MODE_PRIVATE);
        int countp = sharedPreferences.getInt("plus", 0);
        // Adds to the stored total: with 120 stored, plus "30" stores 150.
        setpmcount(context, "plus", countp + plusval);
    }

    public static void setminus(Context context, String minus) {
        int minusval = Integer.parseInt(minus);
        SharedPreferences sharedPreferences = context.getSharedPreferences("plus", Context.MODE_PRIVATE);
        int countp = sharedPreferences.getInt("plus", 0);
        // No lower bound is applied: with 20 stored, minus "50" stores -30.
        setpmcount(context, "plus", countp - minusval);

    }

    /**
     * Coin total as a Double for callers doing arithmetic; a stored 150 becomes 150.0, and 0 is
     * returned when nothing is stored.
     */
    public static Double gettotal(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("plus", Context.MODE_PRIVATE);
        int countp = sharedPreferences.getInt("plus", 0);
        return (double) countp;
    }

    /**
     * key names both the file and the entry, so the total lives in file "plus" under key "plus",
     * matching what gettotal reads.
     */
    public static void setpmcount(Context context, String key, int count) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putInt(key, count);
        editor.commit();
    }


    public static void setcount(Context contex, String adcount, int count) {
        SharedPreferences sharedPreferences = contex.getSharedPreferences("adcount", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putInt(adcount, count);
        editor.commit();
    }

    /**
     * Returns true when an ad is due. A missing counter defaults to clicksBetweenAds, so the first
     * call returns true and resets it to 0. The next three calls store 1, 2 and 3 and return
     * false, and the one after returns true again, so every fourth call shows an ad.
     */
    public static boolean getcount(String adcount, Context contex) {
        SharedPreferences sharedPreferences = contex.getSharedPreferences("adcount", Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt(adcount, clicksBetweenAds);
        if (count == clicksBetweenAds) {
            setcount(contex, adcount, 0);
            return true;
        } else {
            count = count + 1;
            setcount(contex, adcount, count);
            return false;
        }

    }


    /**
     * Stores count under key in the "watch" file.
     */
    public static void setwatchcount(Context contex, String key, int count) {
        SharedPreferences sharedPreferences = contex.getSharedPreferences("watch", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putInt(key, count);
        editor.commit();
    }

    /**
     * Same decrement-until-zero rule as setspincount, applied to the "watch" file and key.
     */
    public static boolean setwatchcount(Context contex) {

        SharedPreferences sharedPreferences = contex.getSharedPreferences("watch", Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt("watch", dailyLimit);
        if (count == 0) {
            setwatchcount(contex, "watch", count);
            return false;
        }
        count = count - 1;
        setwatchcount(contex, "watch", count);
        return true;
    }

    /**
     * Remaining watch allowance as text, or "10" when nothing has been stored.
     */
    public static String getwatchcount(Context contex) {
        SharedPreferences sharedPreferences = contex.getSharedPreferences("watch", Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt("watch", dailyLimit);
        return "" + count;
    }


}
