/*
 * Shows the customer's chat with the admin. The chat is kept in a local database and displayed
 * through the activity's chat adapter. updateData picks the source. While the stored new-user flag
 * is set, it fetches the conversation from the server, replaces the local Messages table, clears
 * the flag and calls itself again. That second call reloads the list from the database. Sending a
 * message stores it locally, posts it to the server and refreshes the list. While the fragment is
 * resumed, an "updateList" broadcast triggers the same refresh. A response whose message matches
 * invalid_api clears the stored preferences and restarts the activity.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ecommerce.b2b.cityshoppe.MainActivity;
import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.adapter.ChatAdapter;
import com.ecommerce.b2b.cityshoppe.database.RapidCommDatabase;
import com.ecommerce.b2b.cityshoppe.modal.message.Conversation;
import com.ecommerce.b2b.cityshoppe.modal.message.Messages;
import com.ecommerce.b2b.cityshoppe.net.Callback;
import com.ecommerce.b2b.cityshoppe.net.RestError;
import com.ecommerce.b2b.cityshoppe.net.SingletonRestClient;
import com.ecommerce.b2b.cityshoppe.util.CommonUtils;
import com.ecommerce.b2b.cityshoppe.util.ConnectionDetector;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class MessageListFragment extends Fragment {

    @Bind(R.id.editTextMessage) EditText editTextMessage;
    @Bind(R.id.listViewMessages) ListView listViewMessages;
    @Bind(R.id.textViewUserLabel)TextView textViewUserLabel;
    @Bind(R.id.textViewAdminLabel)TextView textViewAdminLabel;
    private ChatAdapter adapter;
    /**
     * Replaced by the server's conversation list and used only to fill the database. The list
     * itself is read from the activity's adapter.
     */
    private ArrayList<Conversation> chatHistory;
    private ProgressDialog dialog;
    private RapidCommDatabase mRapidCommDatabase;
    private Store_pref mStore_pref;
    private ConnectionDetector mConnectionDetector;
    private String SERVER_URL = "";
    /**
     * The activity's frame container is the anchor for every Snackbar this fragment shows.
     */
    private View parentViewFromActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_message, null);
        ButterKnife.bind(this, rootView);
        mRapidCommDatabase =RapidCommDatabase.getInstance(getActivity());
        mStore_pref=Store_pref.getInstance();
        mConnectionDetector= ConnectionDetector.getInstance();

        chatHistory=new ArrayList<>();

        // The dialog cannot be cancelled by the user. It is dismissed by the fetch's failure and
        // error paths, or by the local branch of updateData.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Processing...");
        dialog.setCancelable(false);

        ((MainActivity) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.Messages));

        parentViewFromActivity=(FrameLayout)getActivity().findViewById(R.id.frameContainer);

        updateData();
        textViewUserLabel.setText(mStore_pref.get_firstname());
        textViewAdminLabel.setText("Admin");

        hideKeyboard(getActivity());
        // The conversation is now on screen, so the activity's static notification counter is
        // reset. cancelAll also removes every notification this app has posted.
        MainActivity.sCountNotification=0;
        NotificationManager nm = (NotificationManager)getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();

        return rootView;
    }


    @OnClick(R.id.buttonSendMessage)
    public void buttonSendMessageOnClick() {
        // When offline, only an alert is shown and nothing is stored.
        if(ConnectionDetector.isConnectingToInternet()) {
            String messageText = editTextMessage.getText().toString();
            // TextUtils.isEmpty rejects only a zero-length string, so text made only of spaces is
            // still stored and sent.
            if (!TextUtils.isEmpty(messageText)) {
                //update database

                mRapidCommDatabase.insertMessage(messageText, "true", CommonUtils.getUserFormatedCurentDate("yyyy-MM-dd HH:mm:ss"));
                // The local row is inserted before the request and with isMe "true", so it stays
                // in the list even if the send then fails.
                sendMessageReplyToAdmin(mStore_pref.get_CustomerId(), messageText);
                editTextMessage.setText("");
                // Reloading from the database shows the new row immediately, without waiting for
                // the server.
                updateData();
            }
        }
        else {
            ConnectionDetector.show_alert(getActivity());
        }
    }

    private void scroll() {
        listViewMessages.setSelection(listViewMessages.getCount() - 1);
    }

    private void sendMessageReplyToAdmin(String customerId, String  message){
        SingletonRestClient.get().customerMessageReplyToAdmin(customerId, message, new Callback<Response>() {
            @Override
            public void failure(RestError restError) {
                Log.e("customerMessageReplyToAdmin API Error Response",restError.getstrMessage()+"MessageListFragment");

            }

            @Override
            public void success(Response objResponse, Response response) {
                try {
                    // The raw body is read as bytes and parsed as JSON. A failed cast or invalid
                    // JSON ends in the catch below.
                    JSONObject mJsonObject = new JSONObject(new String(((TypedByteArray) objResponse.getBody()).getBytes()));

                    if(mJsonObject!= null){

                        if (mJsonObject.has("responseStatus")) {

                            // Only the exact string "true" counts as success. Any other value goes
                            // to the error branch.
                            if (mJsonObject.get("responseStatus").equals("true")) {
                                Log.i("sent","success");
                            } else {

                                JSONObject jsonObject=new JSONObject(new String(((TypedByteArray)  objResponse.getBody()).getBytes()));
                                // The message key is compared with invalid_api, ignoring case. A
                                // match means the session is invalid, so stored data is cleared
                                // and the activity restarts.
                                if(jsonObject.getString(getActivity().getResources().getString(R.string.response_message_key)).
                                        equalsIgnoreCase(getActivity().getResources().getString(R.string.invalid_api))){
                                    mStore_pref.Clear_data();
                                    Snackbar.make(parentViewFromActivity, getActivity().getResources().getString(R.string.session_expire_message), Snackbar.LENGTH_SHORT).show();
                                    CommonUtils.restartActivity(getActivity());
                                } else {
                                    Snackbar.make(parentViewFromActivity, "Message sending Failed! Try Again", Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Snackbar.make(parentViewFromActivity, "Message sending Failed! Try Again", Snackbar.LENGTH_SHORT).show();
                        }

                    }else{
                        Snackbar.make(parentViewFromActivity, "Message sending Failed! Try Again", Snackbar.LENGTH_SHORT).show();
                    }

                    } catch (Exception e) {
                    Log.e("Send message",""+e);
                    e.printStackTrace();
                }
            }
        });
    }

    public void updateData(){

        // Example: on first open the flag is true, so the fetch runs. On success the flag becomes
        // false and updateData runs again, this time taking the local branch.
        if(mStore_pref.get_Is_New_User()){
            // Requests page "1" with "100" per page. No further pages are requested here.
            GetUpdatedConversationFromServer(mStore_pref.get_CustomerId(), "1", "100");
        }else{

            ((MainActivity) getActivity()).loadMessagesFromLocalDatabase();
            adapter = ((MainActivity) getActivity()).getChatAdapter();
            listViewMessages.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // On the second pass after a server fetch, this closes the dialog that the fetch
            // opened.
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        }
        // Runs in both branches. In the server branch the list is not refreshed yet, but the
        // callback's own call to updateData scrolls again after loading.
        scroll();
    }

    private void GetUpdatedConversationFromServer(String CustomerId, String page, String perpage){
        dialog.show();
        SingletonRestClient.get().getCustomerConversationWithAdmin(CustomerId, mStore_pref.get_CustomerGroupId(), page, perpage, new Callback<Messages>() {
            @Override
            public void failure(RestError restError) {
                dialog.dismiss();
                Log.e("getCustomerConversationWithAdmin API Call Error Response",restError.getstrMessage()+"MessageListFragment");
            }

            @Override
            public void success(Messages objMessage, Response response) {
                try {
                    if (objMessage.getResponseStatus().equals("true")) {

                        // The flag is cleared before calling updateData, so the next pass takes
                        // the local branch instead of fetching again.
                        mStore_pref.set_Is_New_User(false);

                        chatHistory = objMessage.getData().getConversation();

                        // The table is emptied and then refilled in server order, so the local
                        // copy matches the server's list.
                        mRapidCommDatabase.deleteTableRecord("Messages", null);

                        for (int i = 0; i < chatHistory.size(); i++) {
                            mRapidCommDatabase.insertMessage(chatHistory.get(i).getMessage(), chatHistory.get(i).getIsMe(), chatHistory.get(i).getDateCreated());
                        }
                        updateData();
                } else{
                    dialog.dismiss();
                    // objMessage was already converted to a model, so the error text is read from
                    // the raw response body.
                    JSONObject jsonObject = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
                    if (jsonObject.getString(getActivity().getResources().getString(R.string.response_message_key)).
                            equalsIgnoreCase(getActivity().getResources().getString(R.string.invalid_api))) {
                        mStore_pref.Clear_data();
                        Snackbar.make(parentViewFromActivity, getActivity().getResources().getString(R.string.session_expire_message), Snackbar.LENGTH_SHORT).show();
                        CommonUtils.restartActivity(getActivity());
                    }
                }}catch (Exception e){
                    dialog.dismiss();
                    Log.e("Load Conversation Err",""+e);
                    e.printStackTrace();
            }
            }
        });
    }

    public void hideKeyboard(Activity activity) {
        // Keeps the soft keyboard hidden for this window. The focused view's token, when one
        // exists, closes a keyboard that is already open.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View cur_focus = activity.getCurrentFocus();
        if (cur_focus != null) {
            inputManager.hideSoftInputFromWindow(cur_focus.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
         // Registered only while the fragment is resumed, and unregistered in onPause, so
         // broadcasts sent while paused are not received.
         getActivity().registerReceiver(mMessageReceiver, new IntentFilter("updateList"));
        Log.e("register receiver", "true");
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mMessageReceiver);
        Log.e("unregister receiver", "true");

    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            String message = intent.getStringExtra("message");
            // The message extra is only logged. The refresh reads the database instead.
            Log.e("broadcast recived", message);
            updateData();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog belongs to this view; one still showing would outlive the screen.
        dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // The shared helper references are dropped when the fragment is destroyed.
        super.onDestroy();
        mConnectionDetector=null;
        mStore_pref=null;
        mRapidCommDatabase=null;
    }

}
