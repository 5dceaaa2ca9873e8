/*
 * Keeps one static ProgressDialog for the whole app, and builds it again only when a different
 * Context asks for it. It also starts the Play Store rating intent and the text-share intent.
 * initdialog or initmatcheddialog must run before showdialogue, canceldialogue or getdialog,
 * because those use the field directly and throw NullPointerException while it is still null.
 */
package com.selrofen;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The one loading dialog, shown while an ad or the withdraw request loads, and the rate and share
 * actions of the home screen.
 */
public class Customloadingdialog {
    /**
     * Shared by every screen; owner is the Context the current dialog was built with.
     */
    static ProgressDialog dialog;
    static Context owner;

    public static void initdialog(Context context) {
        init(context, "Loading...");
    }

    public static void initmatcheddialog(Context context) {
        init(context, "Sending your request...");
    }

    // A screen keeps its one dialog, so that canceldialogue closes whichever call showed it.
    static void init(Context context, String message) {
        // An identity check: the same screen reuses its dialog and only changes the message, while
        // a new screen gets a dialog of its own. The dialog is not cancelable, so only
        // canceldialogue closes it.
        if (dialog == null || owner != context) {
            owner = context;
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
        }
        dialog.setMessage(message);
    }

    public static Dialog getdialog() {
        return dialog;
    }

    public static void showdialogue() {
        dialog.show();
    }

    public static void canceldialogue() {
        dialog.dismiss();
    }

    public static void rateapp(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public static void shareapp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Play, spin and scratch to win coins: "
                + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(intent);
    }
}
