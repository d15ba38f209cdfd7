/*
 * Runs the enquiry screens under Robolectric against a ShopServer that setUp resets, with
 * preferences cleared, before every test. The helper enquiryScreenFor opens a product's details,
 * waits for them to load and fires the toolbar's enquiry action. It then builds the activity that
 * action started. Tests type into that form, press send and read what the server recorded through
 * mServer.enquiries(). The cases are a signed-in sender and a guest, refused input that sends
 * nothing, the paged My enquiries list, a notification opening that list, and a stored customer id
 * cleared by an answer that arrives after its screen is destroyed.
 */
package com.ecommerce.b2b.cityshoppe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** Sending an enquiry from a product's details, and My enquiries. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryTest {

    /**
     * Handle from Host.freshInstall, used to sign customers in and to read the enquiries the app
     * sent.
     */
    private ShopServer mServer;

    @Before
    public void setUp() {
        // Runs before each test, so enquiries recorded by one test never show up in the next.
        mServer = Host.freshInstall();
    }

    /** Opens the product's details, waits for it, and picks Send Enquiry from the options menu. */
    private static Activity enquiryScreenFor(String productId) {
        final Activity details = Host.open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("productId", productId));
        // The enquiry action is fired only once the pager holds one page, that is, once the
        // product details have arrived and been shown.
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewPager) details.findViewById(R.id.viewPagerProductDetails)).getAdapter().getCount() == 1;
            }
        });
        ((Toolbar) details.findViewById(R.id.toolbarProductDetails)).getMenu().performIdentifierAction(R.id.action_enquiry, 0);
        // Robolectric records a started activity instead of launching it, so Host.next waits for
        // that intent and builds the activity itself.
        return Host.next(details);
    }

    private static AlertDialog submittedDialog() {
        return Host.waitFor(new Callable<AlertDialog>() {
            @Override
            public AlertDialog call() {
                // Gives null until the newest dialog is an AlertDialog, so waitFor keeps idling
                // the main looper until the confirmation appears.
                return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
            }
        });
    }

    /** Sends the form and checks that the field shows the error and nothing reached the server. */
    private void assertRefused(Activity screen, int field, String error) {
        // Host.click also idles the looper; settle then allows time for any request, so an empty
        // enquiry list shows that the form refused before sending.
        Host.click(screen.findViewById(R.id.buttonSendEnquiry));
        Host.settle();
        assertEquals(error, ((EditText) screen.findViewById(field)).getError().toString());
        assertTrue(mServer.enquiries().isEmpty());
    }

    @Test
    public void customerSendsEnquiryFromProductDetails() throws Exception {
        // Stores the new customer's id, first name and email in Store_pref, which is why the form
        // hides its name field.
        String id = Host.signIn(mServer, "9876500001");
        Activity screen = enquiryScreenFor("201");
        assertTrue(Host.visibleTexts(screen).contains("Toor Dal 1 kg"));
        assertEquals(View.GONE, screen.findViewById(R.id.editTextName).getVisibility());

        // Two characters but a zero quantity, refused with the valid-quantity error.
        Host.type(screen, R.id.editTextQuantity, "00");
        assertRefused(screen, R.id.editTextQuantity, "Please Enter Valid Quantity.");

        Host.type(screen, R.id.editTextQuantity, "20");
        // The spaces around the note are expected to be trimmed before sending.
        Host.type(screen, R.id.EditTextNote, " Need by Friday ");
        Host.click(screen.findViewById(R.id.buttonSendEnquiry));
        // Confirming the dialog closes the screen, as the isFinishing check shows.
        submittedDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertTrue(screen.isFinishing());
        JsonObject sent = mServer.enquiries().get(0);
        assertEquals(id, sent.get("customerId").getAsString());
        assertEquals("201", sent.get("productId").getAsString());
        assertEquals("20", sent.get("quantity").getAsString());
        assertEquals("Need by Friday", sent.get("notes").getAsString());
        // The name is taken from the stored first name, since the name field is hidden for a
        // signed-in customer.
        assertEquals("Asha", sent.get("customerName").getAsString());
    }

    @Test
    public void guestDetailsAreCheckedSentAndRemembered() {
        // No sign-in here, so the guest's name, email and contact fields are shown and required.
        Activity screen = enquiryScreenFor("302");
        Host.type(screen, R.id.editTextName, "Ravi Shah");
        Host.type(screen, R.id.editTextEmail, "ravi@example.in");
        // Five digits, one case of the ten-digit rule.
        Host.type(screen, R.id.editTextContactNo, "98765");
        Host.type(screen, R.id.editTextQuantity, "5");
        assertRefused(screen, R.id.editTextContactNo, "Contact number must be 10 digit");

        Host.type(screen, R.id.editTextContactNo, "9876543210");
        Host.click(screen.findViewById(R.id.buttonSendEnquiry));
        // The enquiry is already recorded once the dialog shows, so the dialog is only waited for,
        // not confirmed.
        submittedDialog();
        JsonObject sent = mServer.enquiries().get(0);
        // A guest's enquiry is sent with customer id 0.
        assertEquals("0", sent.get("customerId").getAsString());
        assertEquals("Ravi Shah", sent.get("customerName").getAsString());
        assertEquals("9876543210", sent.get("contactno").getAsString());

        // The next product's form shows the guest's details filled in, remembered from the earlier
        // send.
        List<String> next = Host.visibleTexts(enquiryScreenFor("303"));
        assertTrue(next.contains("Ravi Shah"));
        assertTrue(next.contains("ravi@example.in"));
        assertTrue(next.contains("9876543210"));
    }

    @Test
    public void myEnquiriesListsTheCustomersOwnPageByPage() throws Exception {
        String id = Host.signIn(mServer, "9876500002");
        for (int i = 1; i <= 12; i++) {
            // Twelve enquiries for this customer, posted straight to the server with quantities 1
            // to 12.
            Host.post("/enquiry/enquiry.php", "productid=101&customerId=" + id + "&qty=" + i + "&notes=&date_created=2016-03-05");
        }
        // A guest's enquiry that must not appear in this customer's list.
        Host.post("/enquiry/enquiry.php", "productid=202&customerId=0&qty=3&notes=&date_created=2016-03-05");
        final Activity main = Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.myenquiries, 0);
        final RecyclerView list = Host.waitFor(new Callable<RecyclerView>() {
            @Override
            public RecyclerView call() {
                RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerViewPreviousEnquiry);
                // Gives null until the fragment's list exists and holds its first page of 10 rows.
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 10 ? list : null;
            }
        });
        Host.settle();
        // The stored created date is shown after the Enquired On prefix, with the day name first.
        assertTrue(Host.visibleTexts(main).contains("Enquired On Sat, 05, Mar 2016"));
        // Scrolling to row 9, the last of the first page, makes the list load the next page: 10
        // plus 2 gives 12.
        list.scrollToPosition(9);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 12;
            }
        });
        Host.settle();
        // Checked again after settling, so no further page is added past the twelve enquiries.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void enquiryNotificationOpensAGuestsEmptyListWithItsMessage() throws Exception {
        // A guest enquiry recorded under a different device id, so this device's guest list stays
        // empty.
        Host.post("/enquiry/enquiry.php", "productid=202&customerId=0&deviceid=another-device&qty=3&notes=&date_created=2016-03-05");
        // The type and displayMessage extras are those of a tapped enquiry notification.
        final Activity main = Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type", "enquiry").putExtra("displayMessage", "Your enquiry has been answered"));
        // android.R.id.message is the view that holds an AlertDialog's message text.
        TextView message = (TextView) submittedDialog().findViewById(android.R.id.message);
        assertEquals("Your enquiry has been answered", message.getText().toString());
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.visibleTexts(main).contains("No enquiries found");
            }
        });
    }

    @Test
    public void anExpiredSessionIsClearedWhenItsAnswerComesAfterTheScreenClosed() {
        // An id this freshly reset server never issued; the answer to the send is expected to
        // clear it.
        Store_pref.getInstance().set_CustomerId("999999");
        // Built through a controller from the same intent, so the test can destroy it while the
        // request is still pending.
        ActivityController<SendEnquiryActivity> controller = Robolectric.buildActivity(SendEnquiryActivity.class, enquiryScreenFor("201").getIntent()).setup();
        Host.type(controller.get(), R.id.editTextQuantity, "2");
        // A plain performClick does not idle the looper, so the answer cannot arrive before the
        // screen is destroyed.
        controller.get().findViewById(R.id.buttonSendEnquiry).performClick();
        controller.pause().stop().destroy();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // waitFor idles the looper so the late answer is delivered; an empty id means it
                // cleared the stored customer.
                return Store_pref.getInstance().get_CustomerId().isEmpty();
            }
        });
    }
}
