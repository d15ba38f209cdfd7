package com.ecommerce.b2b.cityshoppe.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Wakes the screen for an incoming push notification. The lock releases itself after a short
 * time, and a new acquire releases the one before.
 */
public abstract class WakeLocker {

    private static final long WAKE_TIME = 10000;
    private static PowerManager.WakeLock sWakeLock;

    public static void acquire(Context context) {
        if (sWakeLock != null && sWakeLock.isHeld()) sWakeLock.release();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        sWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.ON_AFTER_RELEASE, "CityShoppe:WakeLock");
        sWakeLock.acquire(WAKE_TIME);
    }
}
