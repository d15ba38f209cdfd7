/*
 * Checks how MainActivity reacts to a notification's type extra and how it registers for push.
 * Each test starts from a fresh install with a signed-in customer. The open helper builds
 * MainActivity with or without the notification extras, and shown reads the fragment placed in
 * frameContainer. One test maps each type to a fragment or to a started activity. The other steps
 * through the push states kept in Store_pref: no id, a confirmed id, an unconfirmed id that is
 * resent, and a changed app version that registers again.
 */
package com.ecommerce.b2b.cityshoppe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ecommerce.b2b.cityshoppe.fragment.MessageListFragment;
import com.ecommerce.b2b.cityshoppe.fragment.NewArrivalFragment;
import com.ecommerce.b2b.cityshoppe.fragment.PreviousEnquiryFragment;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityPushTest {

    private ShopServer mServer;

    @Before
    public void setUp() {
        mServer = Host.freshInstall();
        Host.signIn(mServer, "9876500001");
    }

    private static MainActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // A null type gives a plain start with no extras; every other type also gets productId 101
        // and a message.
        return (MainActivity) Host.open(type == null ? intent : intent.putExtra("type", type).putExtra("productId", "101").putExtra("displayMessage", "Answered"));
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    @Test
    public void tappedNotificationRoutesByType() {
        assertTrue(shown(open("message")) instanceof MessageListFragment);
        assertTrue(shown(open("enquiry")) instanceof PreviousEnquiryFragment);
        assertTrue(shown(open("newProduct")) instanceof NewArrivalFragment);
        // This type swaps no fragment; it starts the product details screen for the productId
        // extra.
        Intent product = shadowOf(open("setProductPrice")).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("101", product.getStringExtra("productId"));
        Intent list = shadowOf(open("promotionalOffers")).getNextStartedActivity();
        assertEquals(NotificationListActivity.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void startRegistersForPushAndSendsTheIdUntilConfirmed() {
        // No stored id with the sync flag set, as on a first start.
        Store_pref.getInstance().set_GCM_RegistrationID("");
        Store_pref.getInstance().set_sync_GCM_ID(true);
        open(null);
        // Gives null until the server has recorded a push id, then returns the first one.
        String id = Host.waitFor(() -> mServer.pushIds().isEmpty() ? null : mServer.pushIds().values().iterator().next());
        assertEquals(Store_pref.getInstance().get_GCM_RegistrationID(), id);
        assertEquals(Integer.valueOf(1), Store_pref.getInstance().get_AppVersion());
        // The app clears the sync flag once the server has confirmed the id.
        Host.waitFor(() -> !Store_pref.getInstance().get_sync_GCM_ID());

        mServer.reset();
        open(null);
        Host.settle();
        // With the flag cleared and the id kept, a later start sends nothing to the emptied
        // server.
        assertTrue(mServer.pushIds().isEmpty());
        assertEquals(id, Store_pref.getInstance().get_GCM_RegistrationID());

        // An id the server never confirmed is sent on the next start; an app update registers anew.
        Store_pref.getInstance().set_sync_GCM_ID(true);
        open(null);
        Host.waitFor(() -> mServer.pushIds().containsValue(id));
        // Version 0 differs from the app's 1, so the next start registers again and stores a new
        // id.
        Store_pref.getInstance().set_AppVersion(0);
        open(null);
        Host.waitFor(() -> Store_pref.getInstance().get_AppVersion() == 1);
        assertNotEquals(id, Store_pref.getInstance().get_GCM_RegistrationID());
    }
}
