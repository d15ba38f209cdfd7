/*
 * Shows the saved delivery addresses in a RecyclerView and handles three row actions. Edit opens
 * AddNewAddressActivity with the address's fields, and tapping the full address opens
 * PlaceOrderActivity with the chosen address id. Remove checks connectivity, asks for
 * confirmation, then calls the delete API. The edit and select actions pass the cart list and
 * grand total along unchanged. Each holder records its row in the shared position field before
 * acting, and Confirmation and DeleteAddress then read that field. A successful delete removes the
 * entry from the list passed in, so the caller's list changes too.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ecommerce.b2b.cityshoppe.AddNewAddressActivity;
import com.ecommerce.b2b.cityshoppe.MainActivity;
import com.ecommerce.b2b.cityshoppe.PlaceOrderActivity;
import com.ecommerce.b2b.cityshoppe.R;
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

public class AddressListItemAdapter extends RecyclerView.Adapter<AddressListItemAdapter.ViewHolder>{

    /**
     * Used to start activities and build dialogs, and to read resources for the session check.
     */
    private Activity mActivity;
    /**
     * The caller's own list object, not a copy; removals here are visible to whoever passed it in.
     */
    private ArrayList<AddressListDataModel.data.addresses> addressListArrayList;
    /**
     * Never read here, only forwarded as the cartItem extra.
     */
    private ArrayList<ViewCart.ProductList> mProductListArrayList;
    private ConnectionDetector mConnectionDetector;
    private Store_pref mStorePref;
    /**
     * Forwarded as the grandTotal extra without parsing.
     */
    private String grandTotal;
    /**
     * Row index of the last tapped item, shared by all holders. The delete flow reads it once,
     * when the call is sent.
     */
    private int position;

    /**
     * Both helpers are fetched once here and kept until the adapter is detached.
     */
    public AddressListItemAdapter(Activity activity,ArrayList<AddressListDataModel.data.addresses> addressList,ArrayList<ViewCart.ProductList> mProductListArrayList,String grandTotal){
        mActivity = activity;
        addressListArrayList = addressList;
        this.mProductListArrayList = mProductListArrayList;
        this.grandTotal = grandTotal;
        mConnectionDetector = ConnectionDetector.getInstance();
        mStorePref = Store_pref.getInstance();
    }

    // Define the ViewHolder class
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled by ButterKnife.bind in the constructor, so every holder has its views before
         * onBindViewHolder runs.
         */
        @Bind(R.id.textViewCustomerName)
        TextViewPlus textViewCustomerName;

        @Bind(R.id.textViewDeliveryAddress)
        TextViewPlus textViewDeliveryAddress;

        @Bind(R.id.textViewDeliveryCity)
        TextViewPlus textViewDeliveryCity;

        @Bind(R.id.textViewDeliveryPin)
        TextViewPlus textViewDeliveryPin;

        @Bind(R.id.textViewDeliveryContact)
        TextViewPlus textViewDeliveryContact;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.relativeLayoutEditAddress)
        public void relativeLayoutEditAddressOnClick(){

            // getAdapterPosition gives NO_POSITION while the row is being removed or the adapter
            // is mid-update. Returning avoids reading the list at that index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            position = getAdapterPosition();
            // The extras carry every stored field of the tapped address, its id, and the cart and
            // total under fixed string keys.
            Intent editIntent = new Intent(mActivity, AddNewAddressActivity.class);
            editIntent.putExtra("Where","Edit");
            editIntent.putExtra("firstName",addressListArrayList.get(position).firstname);
            editIntent.putExtra("lastName",addressListArrayList.get(position).lastname);
            editIntent.putExtra("address",addressListArrayList.get(position).address1);
            editIntent.putExtra("addressId",addressListArrayList.get(position).addressId);
            editIntent.putExtra("city",addressListArrayList.get(position).city);
            editIntent.putExtra("stateName",addressListArrayList.get(position).zone);
            editIntent.putExtra("postCode",addressListArrayList.get(position).postcode);
            editIntent.putExtra("phoneNumber",addressListArrayList.get(position).telephone);
            // The ArrayList goes in through the Serializable overload, so each ProductList must be
            // serializable when the intent is delivered.
            editIntent.putExtra("cartItem",mProductListArrayList);
            editIntent.putExtra("grandTotal",grandTotal);
            mActivity.startActivity(editIntent);
        }

        @OnClick(R.id.relativeLayoutRemoveAddress)
        public void relativeLayoutRemoveAddressOnClick(){

            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            position = getAdapterPosition();
            // Check internet connection.
            if(mConnectionDetector.isConnectingToInternet()){

                Confirmation();

            } else {

                // Show internet connection error alert
                mConnectionDetector.show_alert(mActivity);
            }

        }

        @OnClick(R.id.linearLayoutFullAddress)
        public void linearLayoutFullAddressOnClick(){

            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            position = getAdapterPosition();
            // Selecting an address sends only its id, along with the cart and total.
            Intent paymentMode = new Intent(mActivity,PlaceOrderActivity.class);
            paymentMode.putExtra("selectedAddressId",addressListArrayList.get(position).addressId);
            paymentMode.putExtra("cartItem",mProductListArrayList);
            paymentMode.putExtra("grandTotal",grandTotal);
            mActivity.startActivity(paymentMode);
        }

    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public AddressListItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflate the custom layout
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are kept.
        View v = layoutInflater.inflate(R.layout.address_list_item, viewGroup, false);
        // Return a new holder instance
        AddressListItemAdapter.ViewHolder mViewHolder = new AddressListItemAdapter.ViewHolder (v);
        return mViewHolder;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(AddressListItemAdapter.ViewHolder mViewHolder, int position) {

        // The parameter position shadows the field here. It is the row being bound, not the last
        // tapped row.
        mViewHolder.textViewCustomerName.setText(addressListArrayList.get(position).firstname + " " +addressListArrayList.get(position).lastname);
        // Html.fromHtml decodes markup and entities, and the + joins turn the results into plain
        // text. For example "A &amp; B" shows as "A & B", with any styling dropped.
        mViewHolder.textViewDeliveryAddress.setText(Html.fromHtml(addressListArrayList.get(position).address1) +" "+Html.fromHtml(addressListArrayList.get(position).address2));
        mViewHolder.textViewDeliveryCity.setText(Html.fromHtml(addressListArrayList.get(position).city));
        // Postcode and phone are shown as stored, without HTML decoding.
        mViewHolder.textViewDeliveryPin.setText(addressListArrayList.get(position).postcode);
        mViewHolder.textViewDeliveryContact.setText(addressListArrayList.get(position).telephone);
    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return addressListArrayList.size();
    }

    // Confirmation to delete address.
    public void Confirmation(){

        // Public, so a caller outside the holders gets whatever row the position field last held.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.AppCompatAlertDialogStyle);
        builder.setMessage("Are you sure you want to delete?");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                dialog.dismiss();
                // Only OK leads to the delete call; the dialog is closed first so it is gone
                // before the request starts.
                DeleteAddress();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                // Cancel closes the dialog and leaves the list and the server untouched.
                dialog.dismiss();
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // Delete address.
    private void DeleteAddress(){

        // Sends the customer id from preferences and the id of the row at the stored position,
        // read when this line runs. The reply removes that same row, wherever a later tap moved
        // the position to.
        final AddressListDataModel.data.addresses address = addressListArrayList.get(position);
        SingletonRestClient.get().deleteAddress(mStorePref.get_CustomerId(),address.addressId ,new Callback<Response>() {
            @Override
            public void failure(RestError restError) {
                // Error
                mConnectionDetector.show_alert("Something wrong!!","Server error.Please try again!",mActivity);
                // Failure leaves the list unchanged, so the row stays visible.
                Log.e("Delete Address API Call Error Response", restError.getstrMessage()+"AddressListItemAdapter");
            }

            @Override
            public void success(Response response, Response secondResponse) {

                try {

                    // Reads the raw body bytes and decodes them with the platform charset. A body
                    // that is not a TypedByteArray throws ClassCastException, which the catch
                    // below handles.
                    JSONObject obj_json = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
                    // Android's JSONObject.getString turns a JSON boolean into its text, so both
                    // true and "true" pass; any other value falls to the else branch.
                    if(obj_json.getString("responseStatus").equals("true")) {
                        addressListArrayList.remove(address);
                        // A full refresh rebinds every row, so the positions the holders read on
                        // later taps match the shortened list.
                        AddressListItemAdapter.this.notifyDataSetChanged();
                    } else {
                        // A message equal, ignoring case, to the invalid-api text counts as an
                        // expired session. Stored preferences are cleared and the user is sent
                        // back to MainActivity.
                        if (obj_json.getString(mActivity.getResources().getString(R.string.response_message_key)).equalsIgnoreCase(mActivity.getResources().getString(R.string.invalid_api))){

                            mStorePref.Clear_data();
                            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.session_expire_message), Toast.LENGTH_SHORT).show();
                            // The screen is finished before MainActivity starts. startActivity
                            // still works from a finishing activity, and the user cannot return to
                            // this list.
                            mActivity.finish();
                            Intent mainActivity = new Intent(mActivity, MainActivity.class);
                            mActivity.startActivity(mainActivity);

                        } else {

                            // Any other false status shows the generic error and keeps the row.
                            mConnectionDetector.show_alert("Something wrong!!", "Server error.Please try again!",mActivity);
                        }
                    }

                } catch (Exception e) {
                    // Unreadable bodies and missing keys leave the list as it was and show the
                    // server error.
                    mConnectionDetector.show_alert("Something wrong!!", "Server error.Please try again!",mActivity);
                    Log.e("CheckoutActivity err", "" + e);
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mConnectionDetector = null;
        mStorePref = null;
    }
}
