/*
 * Shows the signed-in customer's saved addresses and passes the cart items and grand total through
 * to each address row's adapter. On a fresh start the cart items and grand total come from intent
 * extras, and the address list is fetched from the REST client using the stored customer id. After
 * recreation, all three are read back from the state bundle, so no request is made when a list was
 * saved. onRestart fetches the list again after the add-address form closes. A response whose
 * message matches the invalid-session text clears stored data and sends the user to MainActivity.
 */
package com.ecommerce.b2b.cityshoppe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ecommerce.b2b.cityshoppe.adapter.AddressListItemAdapter;
import com.ecommerce.b2b.cityshoppe.modal.AddressListDataModel;
import com.ecommerce.b2b.cityshoppe.modal.ViewCart;
import com.ecommerce.b2b.cityshoppe.net.Callback;
import com.ecommerce.b2b.cityshoppe.net.RestError;
import com.ecommerce.b2b.cityshoppe.net.SingletonRestClient;
import com.ecommerce.b2b.cityshoppe.util.ConnectionDetector;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class AddressSelectionActivity extends AppCompatActivity {
    /**
     * These three fields are filled by ButterKnife.bind in onCreate. They are null until then.
     */
    @Bind(R.id.recyclerViewAddressList)
    RecyclerView recyclerViewAddressList;
    @Bind(R.id.relativeLayoutAddAddressButton)
    RelativeLayout relativeLayoutAddAddressButton;
    @Bind(R.id.textViewErrorLabel)
    TextViewPlus textViewErrorLabel;

    private ConnectionDetector mConnectionDetector;
    private Store_pref mStorePref;
    private ProgressDialog mProgressDialog;

    /**
     * This activity never reads the cart items or grandTotal itself. It only passes them to the
     * adapter and saves them with the instance state.
     */
    private ArrayList<ViewCart.ProductList>         mProductListArrayList;
    /**
     * Each successful response replaces this list as a whole. The same list is saved in
     * onSaveInstanceState.
     */
    private ArrayList<AddressListDataModel.data.addresses> addressListArrayList;
    private String                                  grandTotal;

    AddressListItemAdapter mAddressListItemAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_selection);
        // This must come after setContentView, because the binder looks up the views in the
        // inflated layout.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#EB5858")));

        mConnectionDetector = ConnectionDetector.getInstance();
        mStorePref           = Store_pref.getInstance();
        mProductListArrayList = new ArrayList<>();
        addressListArrayList  = new ArrayList<>();

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.dialog_message));
        // A non-cancelable dialog blocks input while a request runs. Both callback paths dismiss
        // it before doing anything else.
        mProgressDialog.setCancelable(false);
        // The layout manager is set once here. Later responses only swap the adapter.
        recyclerViewAddressList.setLayoutManager(new LinearLayoutManager(this));

        // Restoring from saved state reuses the address list that was saved. A null or empty saved
        // list (e.g. the request was still running) is asked for again; offline it falls into the
        // error branch, which shows the label and the add button.
        if (savedInstanceState != null){
            grandTotal = savedInstanceState.getString("grandTotal");
            Log.i("GrandTotal",grandTotal);
            mProductListArrayList = (ArrayList<ViewCart.ProductList>) savedInstanceState.getSerializable("CartItem");
            addressListArrayList = (ArrayList<AddressListDataModel.data.addresses>) savedInstanceState.getSerializable("AddressList");
            // For example, a saved list of three addresses is shown at once with no request, while
            // an empty saved list triggers a new request if the device is online.
            if (addressListArrayList != null && addressListArrayList.size() > 0){
                textViewErrorLabel.setVisibility(View.GONE);
                recyclerViewAddressList.setVisibility(View.VISIBLE);
                mAddressListItemAdapter = new AddressListItemAdapter(this,addressListArrayList, mProductListArrayList, grandTotal);
                recyclerViewAddressList.setAdapter(mAddressListItemAdapter);

            }else if (mConnectionDetector.isConnectingToInternet()) {
                getCustomerAddressListAPICall();
            }else {
                textViewErrorLabel.setVisibility(View.VISIBLE);
                recyclerViewAddressList.setVisibility(View.GONE);
                relativeLayoutAddAddressButton.setVisibility(View.VISIBLE);
            }
        }else {
            // On a fresh start, these extras must be supplied by the caller. If they are absent,
            // null is passed on to the adapter.
            mProductListArrayList = (ArrayList<ViewCart.ProductList>) getIntent().getSerializableExtra("CartItem");
            grandTotal = getIntent().getStringExtra("grandTotal");
            if (mConnectionDetector.isConnectingToInternet()) {
                getCustomerAddressListAPICall();
            } else {
                // When offline on a fresh start, only the alert is shown, and the label, list and
                // button keep their visibility from the layout.
                mConnectionDetector.show_alert(this);
            }
        }

    }

    @OnClick(R.id.relativeLayoutAddAddressButton)
    public void relativeLayoutAddAddressButtonOnClick(){
        Intent i = new Intent(this, AddNewAddressActivity.class);
        // This is the same extra the menu's add-address item sends, so both paths open the form in
        // the same mode.
        i.putExtra("Where","New");
        startActivity(i);
    }

    @Override
    protected void onRestart() {
        // onRestart does not run on first launch or after recreation, so its request never
        // duplicates the one started in onCreate.
        super.onRestart();
        // Back from the add or edit form: the server's list now holds what it stored.
        if (mConnectionDetector.isConnectingToInternet()) {
            // When offline, the list already on screen is kept as it is.
            getCustomerAddressListAPICall();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys (CartItem, grandTotal, AddressList) must match the ones read back in
        // onCreate.
        outState.putSerializable("CartItem", mProductListArrayList);
        outState.putString("grandTotal",grandTotal);
        outState.putSerializable("AddressList",addressListArrayList);
    }

    private void getCustomerAddressListAPICall(){
        mProgressDialog.show();
        // The callback updates views and shows dialogs directly, and the list it receives becomes
        // the activity's shared address list.
        SingletonRestClient.get().getAddressList(mStorePref.get_CustomerId(), new Callback<AddressListDataModel>() {
            @Override
            public void failure(RestError restError) {
                mProgressDialog.dismiss();
                mConnectionDetector.show_alert("Something wrong!!","Server error.Please try again!",AddressSelectionActivity.this);
                Log.e("AddressList API Call Error Response", restError.getstrMessage() + "AddressSelectionActivity");
            }

            @Override
            public void success(AddressListDataModel addressListDataModel, Response response) {
                mProgressDialog.dismiss();
                try {
                    // Any exception thrown in this block, such as a null field in the model, is
                    // caught, printed and shown as a server error. The dialog is already dismissed
                    // at that point.
                    if (addressListDataModel.responseStatus.equals("true")) {
                        try{
                            // Assigning the model's list to the field also decides what
                            // onSaveInstanceState will save.
                            addressListArrayList = addressListDataModel.data.addresses;
                            // For example, zero addresses shows the error label and the add
                            // button. Five addresses hides the label and shows five rows.
                            if (addressListArrayList.size()>0) {
                                textViewErrorLabel.setVisibility(View.GONE);
                                recyclerViewAddressList.setVisibility(View.VISIBLE);
                                // A fresh adapter is built on every response, so a refetch from
                                // onRestart replaces the old rows entirely.
                                mAddressListItemAdapter = new AddressListItemAdapter(AddressSelectionActivity.this,addressListArrayList,mProductListArrayList,grandTotal);
                                recyclerViewAddressList.setAdapter(mAddressListItemAdapter);

                            }else {
                                textViewErrorLabel.setVisibility(View.VISIBLE);
                                recyclerViewAddressList.setVisibility(View.GONE);
                                // The add button is only made visible here and in the offline
                                // branch. The non-empty branch leaves its visibility unchanged.
                                relativeLayoutAddAddressButton.setVisibility(View.VISIBLE);
                            }
                        }catch (Exception e){
                            Log.e("CheckoutActivity err", "" + e);
                            e.printStackTrace();
                            mConnectionDetector.show_alert("Something wrong!!","Server error.Please try again!",AddressSelectionActivity.this);
                        }
                    } else {
                        // A non-"true" status is read from the raw response body. This requires
                        // the body to be a TypedByteArray; otherwise the cast fails and the outer
                        // catch shows a server error.
                        JSONObject jsonObject = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
                        // The message value under the response-message key is compared with the
                        // invalid-API string without regard to case. Any other message counts as a
                        // server error.
                        if (jsonObject.getString(getResources().getString(R.string.response_message_key)).equalsIgnoreCase(getResources().getString(R.string.invalid_api))) {
                            // All stored preference data is cleared, including the customer id
                            // that this request reads.
                            Store_pref.getInstance().Clear_data();
                            Toast.makeText(AddressSelectionActivity.this,getResources().getString(R.string.session_expire_message),Toast.LENGTH_SHORT).show();
                            // finish() only marks this activity to close, so the startActivity
                            // call after it still takes effect.
                            AddressSelectionActivity.this.finish();
                            Intent i = new Intent(AddressSelectionActivity.this, MainActivity.class);
                            AddressSelectionActivity.this.startActivity(i);
                        } else {
                            mConnectionDetector.show_alert("Something wrong!!","Server error.Please try again!",AddressSelectionActivity.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mConnectionDetector.show_alert("Something wrong!!","Server error.Please try again!",AddressSelectionActivity.this);
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_address_selection, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home button was enabled in onCreate. Here it simply finishes, returning to whatever
        // activity is below on the stack.
        if (id == android.R.id.home){
            finish();
            return true;
        }

        if (id == R.id.action_add_address){
            // The menu item opens the same form as the add-address button, with the same extra.
            Intent i = new Intent(this, AddNewAddressActivity.class);
            i.putExtra("Where","New");
            startActivity(i);
        }

        // The add-address item does not return true, so it also falls through to the superclass
        // handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving its window if a request is still running
        // when the activity is destroyed.
        mProgressDialog.dismiss();
        // The references are dropped here. The singletons themselves remain.
        mStorePref = null;
        mConnectionDetector = null;
    }
}
