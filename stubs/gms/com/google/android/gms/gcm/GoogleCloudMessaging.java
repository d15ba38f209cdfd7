/*
 * Stand-in for Google Play services' push messaging (GCM), which no registry serves: only the
 * members the app calls. register() hands out a new registration id; push messages reach the app
 * as the platform delivers them, a com.google.android.c2dm.intent.RECEIVE broadcast with the
 * message's extras.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

    private static GoogleCloudMessaging sInstance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (sInstance == null) sInstance = new GoogleCloudMessaging();
        return sInstance;
    }

    /** A new registration id for this app and sender. */
    public String register(String... senderIds) throws IOException {
        if (senderIds.length == 0) throw new IllegalArgumentException("No sender id");
        return senderIds[0] + ":" + UUID.randomUUID();
    }

    /** The broadcast's "message_type" extra; a plain message carries none. */
    public String getMessageType(Intent intent) {
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) return null;
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
