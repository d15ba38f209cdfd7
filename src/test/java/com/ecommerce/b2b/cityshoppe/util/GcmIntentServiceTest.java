/*
 * Tests how push messages become notifications. push() sends the RECEIVE broadcast as the platform
 * would, takes the service intent the receiver started, runs GcmIntentService on it directly, and
 * returns the notification posted under GcmIntentService.count. setUp signs in customer "1", turns
 * showing and sound on, sets the AppInfo flag to false and empties the Notification table, so each
 * test sees only its own pushes. MessageListFragmentTest also calls push() to deliver admin
 * messages.
 */
package com.ecommerce.b2b.cityshoppe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ecommerce.b2b.cityshoppe.Host;
import com.ecommerce.b2b.cityshoppe.MainActivity;
import com.ecommerce.b2b.cityshoppe.NotificationListActivity;
import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.database.RapidCommDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    @Before
    public void setUp() {
        Host.freshInstall();
        Store_pref.getInstance().set_CustomerId("1");
        Store_pref.getInstance().set_Notification_Show(true);
        Store_pref.getInstance().set_Notification_Sound(true);
        Store_pref.getInstance().set_AppInfo(false);
        RapidCommDatabase.getInstance(RuntimeEnvironment.getApplication()).deleteTableRecord("Notification", null);
    }

    /** Delivers a push as the platform does and runs the service the receiver starts; the notification then shown, or null. */
    public static Notification push(String type, String title, String message) {
        // Every push carries productId "101" and imageUrl "p/101.jpg" whatever its type. That is
        // why the price push's tap intent below holds "101".
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", type)
                .putExtra("title", title).putExtra("message", message).putExtra("productId", "101").putExtra("imageUrl", "p/101.jpg"));
        Intent service = Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first means that a non-null result can only be a notification posted by this
        // push, not one left over from an earlier call under the same id.
        manager.cancelAll();
        // The service is built and handleIntent() is called directly, so the push is fully handled
        // before push() returns.
        Robolectric.buildIntentService(GcmIntentService.class, service).create().handleIntent();
        return shadowOf(manager).getNotification(GcmIntentService.count);
    }

    /**
     * The intent that the notification's PendingIntent holds, that is, what tapping it would
     * start.
     */
    static Intent tap(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void promotionalOfferIsStoredCountedShownAndOpensNotifications() {
        Notification shown = push("promotionalOffers", "Diwali offer", "10% off on dry fruits");
        // The offer is kept in the Notification table with its title, and MainActivity's badge
        // counts it as 1.
        assertTrue(RapidCommDatabase.getInstance(RuntimeEnvironment.getApplication()).GetNotificationList().contains("\"Notification_Title\":\"Diwali offer\""));
        assertEquals("Diwali offer", shadowOf(shown).getContentTitle());
        assertEquals("10% off on dry fruits", shadowOf(shown).getContentText());
        assertNotNull(shown.sound);

        Activity main = Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        TextView badge = (TextView) main.findViewById(R.id.textViewNotificationBadgeCount);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        // Opening the tapped intent leads on to NotificationListActivity.
        Activity opened = Host.open(tap(shown));
        assertEquals(NotificationListActivity.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typeAndSettingsDecideTheNotification() {
        Notification product = push("newProduct", null, "Basmati Rice 5kg");
        // A newProduct push uses the big picture layout. A push without a title gets the app's
        // name as its title.
        assertEquals(R.layout.big_style_picture_notification_custom_view, product.bigContentView.getLayoutId());
        assertEquals("newProduct", tap(product).getStringExtra("type"));
        Notification price = push("setProductPrice", null, "New price");
        assertEquals("101", tap(price).getStringExtra("productId"));
        assertEquals("City Shoppe", shadowOf(push("enquiry", null, "Your enquiry was answered")).getContentTitle());

        // An AppInfo push shows nothing but sets the AppInfo flag. A message push shows no
        // notification either.
        assertNull(push("AppInfo", null, "Version 2 is out"));
        assertTrue(Store_pref.getInstance().get_AppInfo());
        assertNull(push("message", null, "Hello from the admin"));

        Store_pref.getInstance().set_Notification_Sound(false);
        // With sound off, the notification is still shown but has no sound.
        assertNull(push("enquiry", null, "Answered").sound);

        Store_pref.getInstance().set_Notification_Show(false);
        // With showing off, the offer gives no notification, yet the counter still reads "1".
        assertNull(push("promotionalOffers", "Diwali offer", "10% off"));
        assertEquals("1", Store_pref.getInstance().get_Notification_counter_preference());
    }
}
