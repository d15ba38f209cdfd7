/*
 * Robolectric tests of the account screens, driven through MainActivity's drawer and the profile
 * opened from the drawer header. Each test starts from Host.freshInstall, whose ShopServer is kept
 * for Host.signIn. Helpers read from and type into views of either an activity or a dialog.
 * alertAfter picks out a newly shown alert, so a test can tell a fresh answer from a dialog
 * already on screen. Server state is checked with Host.post against the profile and password
 * addresses, and local state is read back from Store_pref and RapidCommDatabase.
 */
package com.ecommerce.b2b.cityshoppe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.ecommerce.b2b.cityshoppe.database.RapidCommDatabase;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** Settings, the customer's profile and password, and logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Handed to Host.signIn by the tests that need a customer the server knows.
     */
    private ShopServer mServer;
    private Activity mMain;

    @Before
    public void setUp() {
        // Each test gets its own Host.freshInstall before it runs.
        mServer = Host.freshInstall();
    }

    private void openMain() {
        // Tests call this after setting preferences, so the values are in place when the screen is
        // built.
        mMain = Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private void drawer(int item) {
        ((NavigationView) mMain.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0);
        // Host.settle lets the drawer action's effects run before the caller inspects the screen.
        Host.settle();
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * where is either a Dialog or an Activity. The field is looked up in whichever it is, so one
     * helper types into both the profile screen and the password dialog.
     */
    private void type(Object where, int id, String text) {
        ((EditText) (where instanceof Dialog ? ((Dialog) where).findViewById(id) : ((Activity) where).findViewById(id))).setText(text);
    }

    /** Waits for a shown alert other than the one given, and returns it. */
    private static AlertDialog alertAfter(final Dialog previous) {
        return Host.waitFor(new Callable<AlertDialog>() {
            @Override
            public AlertDialog call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Comparing against previous by identity skips a dialog that is already known,
                // such as the password dialog while waiting for the server's refusal. A dialog
                // that is no longer showing is not returned.
                return d != previous && d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
            }
        });
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the message TextView of a standard AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Opens the profile from the drawer header and waits for the server's profile to fill it. */
    private void openProfile() {
        openMain();
        ((NavigationView) mMain.findViewById(R.id.navigationView)).getHeaderView(0).performClick();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the first-name field exists and holds "Asha", the server's first
                // name for the signed-in customers, so later assertions read loaded data rather
                // than an empty form.
                return mMain.findViewById(R.id.editTextFirstName) != null && text(mMain, R.id.editTextFirstName).equals("Asha");
            }
        });
    }

    @Test
    public void settingsShowAndStoreTheSwitchesAndShowTheVersion() {
        // The two switches start in opposite states, so each assertion proves its switch reads its
        // own preference.
        Store_pref.getInstance().set_Notification_Show(false);
        Store_pref.getInstance().set_Notification_Sound(true);
        openMain();
        drawer(R.id.settings);
        Switch notifications = (Switch) mMain.findViewById(R.id.switchForNotification);
        Switch sound = (Switch) mMain.findViewById(R.id.switchForNotificationSound);
        assertFalse(notifications.isChecked());
        assertTrue(sound.isChecked());
        assertEquals("1.0", text(mMain, R.id.textViewVersionNumber));

        // One click on each switch flips both preferences, which are read straight back from
        // Store_pref.
        notifications.performClick();
        sound.performClick();
        assertTrue(Store_pref.getInstance().get_Notification_Show());
        assertFalse(Store_pref.getInstance().get_Notification_Sound());
    }

    @Test
    public void profileLoadsFromTheServerAndSavesEdits() throws Exception {
        String id = Host.signIn(mServer, "9876500011");
        openProfile();
        assertEquals("asha@example.in", text(mMain, R.id.editTextEmail));
        assertEquals("9876500011", text(mMain, R.id.editTextTelephone));

        // In edit mode the first name becomes editable while the email stays locked.
        shadowOf(mMain).clickMenuItem(R.id.action_edit);
        assertTrue(mMain.findViewById(R.id.editTextFirstName).isEnabled());
        assertFalse(mMain.findViewById(R.id.editTextEmail).isEnabled());
        type(mMain, R.id.editTextFirstName, "Asha R");
        type(mMain, R.id.editTextLastName, "Mehta");
        // This is a five-digit telephone. After the save, the server's last name is still "Patel",
        // so the test expects none of these edits to be stored.
        type(mMain, R.id.editTextTelephone, "98765");
        shadowOf(mMain).clickMenuItem(R.id.action_save);
        Host.settle();
        assertEquals("Patel", profile(id).get("lastName").getAsString());

        // With a ten-digit number, the same edits are accepted and the server's profile holds all
        // three.
        type(mMain, R.id.editTextTelephone, "9123456780");
        shadowOf(mMain).clickMenuItem(R.id.action_save);
        assertEquals("Profile Updated Successfully", message(alertAfter(null)));
        JsonObject saved = profile(id);
        assertEquals("Asha R", saved.get("firstName").getAsString());
        assertEquals("Mehta", saved.get("lastName").getAsString());
        assertEquals("9123456780", saved.get("telephone").getAsString());
    }

    @Test
    public void profileOffersEditFirstAndSaveOnceEditing() {
        Host.signIn(mServer, "9876500013");
        openProfile();
        // Before editing, only edit shows; after pressing it, only save shows.
        assertEquals("edit", menu());
        shadowOf(mMain).clickMenuItem(R.id.action_edit);
        assertEquals("save", menu());
        assertTrue(mMain.findViewById(R.id.editTextLastName).isEnabled());
    }

    /** Which of the profile's edit and save items the toolbar shows. */
    private String menu() {
        Host.settle();
        Menu menu = ((Toolbar) mMain.findViewById(R.id.toolbarMainActivity)).getMenu();
        // Gives "edit", "save", "editsave" when both items are visible, or an empty string when
        // neither is.
        return (menu.findItem(R.id.action_edit).isVisible() ? "edit" : "") + (menu.findItem(R.id.action_save).isVisible() ? "save" : "");
    }

    private static JsonObject profile(String id) throws Exception {
        // The profile call takes no body; the customer's fields sit under data.userProfile.
        return Host.post("/login/profile.php?customerId=" + id, null).getAsJsonObject("data").getAsJsonObject("userProfile");
    }

    @Test
    public void passwordChangeChecksTheFieldsAndShowsTheServersRefusal() throws Exception {
        String id = Host.signIn(mServer, "9876500012");
        openProfile();
        Host.click(mMain.findViewById(R.id.buttonChangePassword));
        // The change-password dialog is the first alert shown in this test.
        AlertDialog change = alertAfter(null);
        type(change, R.id.editTextOldPassword, "wrong-one");
        type(change, R.id.editTextNewPassword, "secret1");
        type(change, R.id.editTextConfirmPassword, "secret2");
        change.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        // New and confirm differ, so pressing OK must bring up no new alert: the password dialog
        // is still the latest.
        assertEquals(change, ShadowDialog.getLatestDialog());

        type(change, R.id.editTextConfirmPassword, "secret1");
        change.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The pair now matches but the current password is wrong, so the server's refusal appears
        // while the password dialog stays open.
        AlertDialog refusal = alertAfter(change);
        assertEquals("Current password is wrong", message(refusal));
        assertTrue(change.isShowing());

        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The customer signed in with this number, and the test uses it as the current password.
        type(change, R.id.editTextOldPassword, "9876500012");
        change.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Password Updated Successfully", message(alertAfter(refusal)));
        assertFalse(change.isShowing());
        // Using secret1 as the current password succeeds directly on the server, which shows the
        // new password was stored.
        assertEquals("true", Host.post("/login/changepassword.php", "customerId=" + id
                + "&current_password=secret1&new_password=secret3&confirm_password=secret3").get("responseStatus").getAsString());
    }

    @Test
    public void logoutAsksThenClearsTheCustomerAndMessagesAndOpensRegistration() {
        // A customer id and one stored message give logout something to clear.
        Store_pref.getInstance().set_CustomerId("5");
        RapidCommDatabase db = RapidCommDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.deleteTableRecord("Messages", null);
        db.insertMessage("Hello", "true", "2016-03-05 14:20:00");
        openMain();

        drawer(R.id.logout);
        // The negative answer cancels: the customer id, the message and the activity all stay.
        alertAfter(null).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.settle();
        assertEquals("5", Store_pref.getInstance().get_CustomerId());
        assertTrue(db.GetMessages().contains("Hello"));
        assertFalse(mMain.isFinishing());

        drawer(R.id.logout);
        alertAfter(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive answer opens registration next, empties the customer id and the message
        // table ("{}"), and finishes MainActivity.
        assertEquals(UserRegistrationActivity.class, Host.next(mMain).getClass());
        assertEquals("", Store_pref.getInstance().get_CustomerId());
        assertEquals("{}", db.GetMessages());
        assertTrue(mMain.isFinishing());
    }
}
