/*
 * Tests the chat with the admin on MainActivity's messages screen against ShopServer. It covers
 * sending a reply to customerMessageReply.php, keeping the history on the server so that
 * re-registering downloads it, receiving a pushed admin message, closing the progress dialog when
 * the load is refused, and formatting a stored message's time. The helpers run in this order:
 * register() walks the registration screen using the OTP read from the server, openMessages()
 * picks the drawer item and returns the list, and send() types a message and taps send. setUp
 * empties the local Messages table so each test starts with no history.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ecommerce.b2b.cityshoppe.Host;
import com.ecommerce.b2b.cityshoppe.MainActivity;
import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.UserRegistrationActivity;
import com.ecommerce.b2b.cityshoppe.database.RapidCommDatabase;
import com.ecommerce.b2b.cityshoppe.modal.MessagesList;
import com.ecommerce.b2b.cityshoppe.util.GcmIntentServiceTest;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MessageListFragmentTest {

    private ShopServer mServer;

    @Before
    public void setUp() {
        mServer = Host.freshInstall();
        RapidCommDatabase.getInstance(RuntimeEnvironment.getApplication()).deleteTableRecord("Messages", null);
    }

    @Test
    public void sentMessagesAreKeptAndDownloadedAfterRegisteringAgain() {
        Activity main = register("9876543210");
        String customerId = Store_pref.getInstance().get_CustomerId();
        ListView list = openMessages(main);
        // An empty message is sent first. The counts checked below show that neither it nor the
        // offline message reached the server or the list.
        send(main, "");
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        NetworkInfo up = connectivity.getActiveNetworkInfo();
        // The active network is removed so the app sees no connection. The network is then
        // restored from the saved NetworkInfo so the later send can go through.
        network.setActiveNetworkInfo(null);
        send(main, "Offline");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        network.setActiveNetworkInfo(up);
        assertEquals(0, mServer.messages(customerId).size());
        assertEquals(0, list.getCount());
        send(main, "Do you deliver on Sunday?");
        // The server stores each reply in the customer's conversation with isMe "true", so its
        // size becoming 1 shows that this send arrived.
        Host.waitFor(() -> mServer.messages(customerId).size() == 1);
        assertEquals("Do you deliver on Sunday?", mServer.messages(customerId).get(0).getAsJsonObject().get("message").getAsString());
        assertEquals("[Do you deliver on Sunday?]", texts(list));

        // Logged out: local history gone; registering again with the same mobile downloads it.
        RapidCommDatabase.getInstance(main).deleteTableRecord("Messages", null);
        // Clearing Store_pref drops the customer id. register() then has to go back through OTP
        // verification.
        Store_pref.getInstance().Clear_data();
        main = register("9876543210");
        // Verifying an OTP for a mobile number the server already knows signs in to that customer,
        // so the id is the same as before.
        assertEquals(customerId, Store_pref.getInstance().get_CustomerId());
        ListView again = openMessages(main);
        // The list is empty locally at this point, so the one item can only come from the server's
        // stored conversation.
        Host.waitFor(() -> again.getCount() == 1);
        assertEquals("[Do you deliver on Sunday?]", texts(again));
    }

    @Test
    public void pushedAdminMessageReachesTheOpenChat() {
        Store_pref.getInstance().set_CustomerId("1");
        Activity main = Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ListView list = openMessages(main);
        // The push goes through the same broadcast and service path as a real one. An admin
        // message is listed with isMe "false".
        GcmIntentServiceTest.push("message", null, "Yes, till 1 pm.");
        Host.waitFor(() -> list.getCount() == 1);
        MessagesList.MessagesListResponse message = (MessagesList.MessagesListResponse) list.getAdapter().getItem(0);
        assertEquals("Yes, till 1 pm.", message.messageText);
        assertEquals("false", message.isMe);
    }

    @Test
    public void refusedConversationLoadClosesTheProgressDialog() {
        // The customer id "0" makes ShopServer refuse the conversation load with "Please register
        // first". The test only waits for the progress dialog to close, and the new-user flag must
        // stay true.
        Store_pref.getInstance().set_CustomerId("0");
        Store_pref.getInstance().set_Is_New_User(true);
        openMessages(Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)));
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Store_pref.getInstance().get_Is_New_User());
    }

    @Test
    public void aMessageSentAtNoonShowsItsNoonTime() {
        Store_pref.getInstance().set_CustomerId("1");
        // A message stored at 2016-03-05 12:30:00 is shown day first on a 12-hour clock, as
        // "05-03-2016 12:30 PM".
        RapidCommDatabase.getInstance(RuntimeEnvironment.getApplication()).insertMessage("Lunch order", "true", "2016-03-05 12:30:00");
        ListView list = openMessages(Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)));
        Host.waitFor(() -> list.getCount() == 1);
        TextView time = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textViewInfo);
        assertEquals("05-03-2016 12:30 PM", time.getText().toString());
    }

    /**
     * Leaves the email field untouched and waits on Store_pref.isWaitingForSms() instead of the
     * pager page. It returns the activity started after the verify.
     */
    private Activity register(String mobile) {
        Activity screen = Host.open(new Intent(RuntimeEnvironment.getApplication(), UserRegistrationActivity.class));
        ((EditText) screen.findViewById(R.id.editTextInputFirstName)).setText("Asha");
        ((EditText) screen.findViewById(R.id.editTextInputLastName)).setText("Patel");
        ((EditText) screen.findViewById(R.id.editTextMobile)).setText(mobile);
        screen.findViewById(R.id.buttonRequestSMS).performClick();
        Host.waitFor(() -> Store_pref.getInstance().isWaitingForSms());
        ((EditText) screen.findViewById(R.id.editTextInputOTP)).setText(mServer.lastOtp());
        screen.findViewById(R.id.buttonVerifyOTP).performClick();
        return Host.next(screen);
    }

    private static ListView openMessages(Activity main) {
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.messages, 0);
        // Returns once findViewById finds listViewMessages, that is, once the messages screen's
        // view is in MainActivity.
        return Host.waitFor(() -> (ListView) main.findViewById(R.id.listViewMessages));
    }

    private static void send(Activity main, String text) {
        ((EditText) main.findViewById(R.id.editTextMessage)).setText(text);
        main.findViewById(R.id.buttonSendMessage).performClick();
        Host.settle();
    }

    /**
     * Joins the messageText of each adapter item in the form that List.toString gives, for example
     * "[Do you deliver on Sunday?]".
     */
    private static String texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) texts.add(((MessagesList.MessagesListResponse) list.getAdapter().getItem(i)).messageText);
        return texts.toString();
    }
}
