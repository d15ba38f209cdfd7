/*
 * Shows the notifications fetched from the server and links to notification settings. onCreate
 * styles the action bar, resets the stored notification counter to "0" and starts the request on
 * every creation, including after a rotation. The callback fills the ListView through
 * NotificationListAdapter. On a false status, an empty list or a failure, it hides the list and
 * shows the no-notification message instead. The settings row opens MainActivity with
 * From=NotificationListActivity.
 */
package com.ecommerce.b2b.cityshoppe;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ecommerce.b2b.cityshoppe.adapter.NotificationListAdapter;
import com.ecommerce.b2b.cityshoppe.database.RapidCommDatabase;
import com.ecommerce.b2b.cityshoppe.modal.NotificationList;
import com.ecommerce.b2b.cityshoppe.net.Callback;
import com.ecommerce.b2b.cityshoppe.net.RestError;
import com.ecommerce.b2b.cityshoppe.net.SingletonRestClient;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;

import java.util.ArrayList;

import retrofit.client.Response;

public class NotificationListActivity extends AppCompatActivity {

    @Bind(R.id.listViewNotificationList)
    ListView listViewNotificationList;
    @Bind(R.id.textViewNoNotificationAvailableMessage)
    TextView textViewNoNotificationAvailableMessage;
    private String SERVER_URL = "";
    NotificationListAdapter adapter;
    Store_pref mStorePref;
    RapidCommDatabase mRapidCommDatabase;
    ArrayList<NotificationList.Notification> mResponseNotificationList;
    public String TABLE_NAME_Notification = "Notification";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(
                Color.parseColor("#1F4061")));

        mStorePref = Store_pref.getInstance();
        mRapidCommDatabase = RapidCommDatabase.getInstance(this);
        mResponseNotificationList = new ArrayList<NotificationList.Notification>();
        // The counter is reset as soon as the screen opens, before the list loads, so it is
        // cleared even when the request fails.
        mStorePref.set_Notification_counter_prefrence("0");

        // The result arrives asynchronously; until it does, neither the list nor the message
        // changes visibility.
        SingletonRestClient.get().getNotificationList(new Callback<NotificationList>() {


            @Override

            public void success(NotificationList notification, Response response) {
                Log.d("getNotificationList Response: ", "Success");

                try {

                    // The status is compared as the string "true"; any other value shows the
                    // no-notification message.
                    if (notification.responseStatus.equals("true")) {
                        mResponseNotificationList = notification.Notification;
                        // An empty list sets no adapter and shows the no-notification message.
                        if (mResponseNotificationList.size() != 0) {

                            adapter = new NotificationListAdapter(NotificationListActivity.this, mResponseNotificationList);
                            listViewNotificationList.setAdapter(adapter);

                        } else {
                            refreshNotificationList();
                        }
                    } else {
                        listViewNotificationList.setVisibility(View.GONE);
                        textViewNoNotificationAvailableMessage.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // An error here, such as a missing Notification list, is only printed, and the
                    // views keep their current state.
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RestError restError) {
                Log.d("getNotificationList Error: ", restError.getstrMessage());

                // On a network or server error, the no-notification message takes the list's
                // place.
                listViewNotificationList.setVisibility(View.GONE);
                textViewNoNotificationAvailableMessage.setVisibility(View.VISIBLE);
            }

        });
    }

    @OnClick(R.id.relativeLayoutNotificationSettings)
    public void relativeLayoutNotificationSettingsOnClick() {
        Intent i = new Intent(NotificationListActivity.this,
                MainActivity.class);
        i.putExtra("From", "NotificationListActivity");
        // If MainActivity is already in the task, this activity and any others above it are
        // closed, and the intent goes to that instance.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_product_details, menu);
        return true;
    }

    /**
     * Up finishes the activity and reports the item as handled; every other item is passed to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        boolean returnValue = false;
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {

            finish();
            returnValue = true;

        } else {
            returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

    /**
     * Swaps the list for the no-notification message; the callbacks make the same two visibility
     * changes inline.
     */
    public void refreshNotificationList() {
        listViewNotificationList.setVisibility(View.GONE);
        textViewNoNotificationAvailableMessage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStorePref = null;
        mRapidCommDatabase = null;
    }
}
