/*
 * Reports whether the device has a connected network and shows simple alert dialogs with a single
 * OK button. Both jobs are static methods, so callers need no instance. The connectivity check
 * reads the system ConnectivityManager through RapidCommApplication.
 */
package com.ecommerce.b2b.cityshoppe.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

import com.ecommerce.b2b.cityshoppe.RapidCommApplication;

/**
 * Tells whether a network connection is up, and shows the app's alert dialogs.
 */
public class ConnectionDetector {

    /**
     * The single instance, created when the class loads and handed out by getInstance; the
     * constructor is private.
     */
    private static ConnectionDetector mConnectionDetector = new ConnectionDetector();

    private ConnectionDetector() {
    }

    public static ConnectionDetector getInstance() {
        return mConnectionDetector;
    }

    public static boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RapidCommApplication.getApplicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network that is present but not connected counts as offline, as does no active
        // network (null).
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void show_alert(Context context) {
        // The no-connection defaults for the three-argument overload.
        show_alert("No Internet Connection", "Please check your internet connection and try again.", context);
    }

    public static void show_alert(String title, String message, Context context) {
        // The OK button has a null listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
