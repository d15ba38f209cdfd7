/*
 * Tests the notification list screen, whose rows come from notifications stored in
 * RapidCommDatabase and from the server. Before each test, setUp clears preferences, stores
 * customer id "1" and empties the Notification table. The list helper waits for the list's adapter
 * before a test reads rows. The tests cover the drawer and badge routes to the list, removing a
 * stored notification, and the badge counter. They also cover the settings row, the date shown on
 * an old notification and the message shown when the server has none.
 */
package com.ecommerce.b2b.cityshoppe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ecommerce.b2b.cityshoppe.database.RapidCommDatabase;
import com.ecommerce.b2b.cityshoppe.fragment.GeneralSettingsFragment;
import com.ecommerce.b2b.cityshoppe.modal.NotificationList;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationListActivityTest {

    private RapidCommDatabase mDatabase;

    @Before
    public void setUp() {
        Host.freshInstall();
        Store_pref.getInstance().set_CustomerId("1");
        mDatabase = RapidCommDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Called with a null selection to empty the Notification table, so the tests see only the
        // rows they insert.
        mDatabase.deleteTableRecord("Notification", null);
    }

    private static ListView list(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.listViewNotificationList);
        // The adapter is set only when the list's data has arrived, so a null adapter means
        // loading is still under way.
        Host.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void drawerListsServerNotificationsAndRemoveDeletesTheStoredCopy() {
        // One stored notification with its read flag "false", added beside those the server
        // supplies.
        mDatabase.insertNotification("Diwali offer", "10% off on dry fruits this week", "promotionalOffers", "", "false", "2016-03-05 14:20:00");
        // A counter of 1 makes the drawer show its badge, as the next check confirms.
        Store_pref.getInstance().set_Notification_counter_prefrence("1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.textViewNotificationBadgeCount).getVisibility());
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.notification, 0);
        Activity screen = Host.next(main);
        ListView list = list(screen);
        // Three rows in all, with the stored notification first.
        assertEquals(3, list.getCount());
        assertEquals("Diwali offer", ((NotificationList.Notification) list.getAdapter().getItem(0)).title);
        assertTrue(Host.visibleTexts(screen).contains("10% off on dry fruits this week"));

        // getView builds the row on its own; clicking its remove icon opens the confirmation
        // dialog that the next line accepts.
        list.getAdapter().getView(0, null, list).findViewById(R.id.imageViewRemoveNotification).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> list.getCount() == 2);
        assertEquals("Notification Deleted Successfully", ShadowToast.getTextOfLatestToast());
        // After the remove, GetNotificationList returns "{}", so the stored copy is gone.
        assertEquals("{}", mDatabase.GetNotificationList());

        // Pausing and resuming reads the counter again, and the badge is now hidden.
        controller.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.textViewNotificationBadgeCount).getVisibility());
    }

    @Test
    public void badgeOpensTheListWhoseSettingsRowOpensSettings() {
        MainActivity main = (MainActivity) Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.imageViewNotificationCount).performClick();
        Activity screen = Host.next(main);
        list(screen);
        // The settings row opens MainActivity showing the general settings fragment.
        Host.click(screen.findViewById(R.id.relativeLayoutNotificationSettings));
        MainActivity settings = (MainActivity) Host.next(screen);
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof GeneralSettingsFragment);
    }

    @Test
    public void aNotificationOlderThanFiveDaysShowsItsDate() {
        ListView list = list(Host.open(new Intent(RuntimeEnvironment.getApplication(), NotificationListActivity.class)));
        ((NotificationList.Notification) list.getAdapter().getItem(0)).dateandtime = "05-03-2016 14:20";
        TextView date = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textViewNotificationDate);
        assertEquals("March 05, 2016", date.getText().toString());
    }

    @Test
    public void anEmptyListFromTheServerSaysNoneExist() {
        // freshInstall gives the server again, here made to return an empty notification list.
        Host.freshInstall().setNotifications(new JsonArray());
        Activity screen = Host.open(new Intent(RuntimeEnvironment.getApplication(), NotificationListActivity.class));
        Host.waitFor(() -> Host.visibleTexts(screen).contains("No notifications available"));
        // With no rows, the list view is hidden and only the message is shown.
        assertEquals(View.GONE, screen.findViewById(R.id.listViewNotificationList).getVisibility());
    }
}
