/*
 * Shows one product handed in by the launching intent and lets the user send an enquiry about it.
 * onCreate binds the views, reads the "Product" extra and fills in the name, price and image. It
 * prefills contact fields from Store_pref and hides them when a customer id is stored. The send
 * button validates the input and calls sendEnquiryAPICall, which posts through SingletonRestClient
 * with either the typed guest details or the stored profile. sendEnquiryAPIResponse then reads the
 * JSON reply and shows success, a session reset or a failure.
 */
package com.ecommerce.b2b.cityshoppe;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ecommerce.b2b.cityshoppe.modal.ProductDataModel;
import com.ecommerce.b2b.cityshoppe.net.Callback;
import com.ecommerce.b2b.cityshoppe.net.RestError;
import com.ecommerce.b2b.cityshoppe.net.SingletonRestClient;
import com.ecommerce.b2b.cityshoppe.util.ConnectionDetector;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class SendEnquiryActivity extends ActionBarActivity {


    /**
     * Set in onCreate from the intent extra; sendEnquiryAPICall later reads its id as the product
     * code.
     */
    public ProductDataModel.data.products Product;


    /**
     * These six hold the values captured when a request is sent; only sendEnquiryAPICall writes
     * them.
     */
    private String ProductCode;
    private String Name;
    private String Email;
    private String ContactNo;
    private String Quantity;
    private String Note;
    @Bind(R.id.editTextName) EditText editTextName;
    @Bind(R.id.editTextEmail) EditText editTextEmail;
    @Bind(R.id.editTextContactNo) EditText editTextContactNo;
    @Bind(R.id.editTextQuantity) EditText editTextQuantity;

    @Bind(R.id.EditTextNote) EditText EditTextNote;

    @Bind(R.id.textViewProductName) TextViewPlus textViewProductName;
    @Bind(R.id.textViewProductPrice) TextViewPlus textViewProductPrice;
    @Bind(R.id.imageViewSelectedItemImage) ImageView imageViewSelectedItemImage;
    @Bind(R.id.relativeLayoutMain)
    RelativeLayout relativeLayoutMain;


    private Store_pref mStore_pref;
    private ConnectionDetector mConnectionDetector;
    private ProgressDialog mProgressDialog;
    /**
     * Read from the "POS" extra with 0 as the default; in this class it is only logged.
     */
    private  int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_enquiry);
        // Must follow setContentView, because the generated binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#EB5858")));

        mConnectionDetector = ConnectionDetector.getInstance();
        mStore_pref = Store_pref.getInstance();
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        // Not cancelable, so the user cannot dismiss it while a request runs. Only the failure
        // callback and sendEnquiryAPIResponse dismiss it.
        mProgressDialog.setCancelable(false);


        // Expects the launcher to put a ProductDataModel.data.products under "Product". The lines
        // below dereference it with no null check.
        Product = (ProductDataModel.data.products) getIntent().getSerializableExtra("Product");
        position=getIntent().getIntExtra("POS",0);
        Log.i("1 position",position+"==");

        textViewProductName.setText(Html.fromHtml(Product.name));
        // A price of "-1" means no price is shown, so the label is left empty instead of showing
        // the number.
        if(Product.price.equals("-1"))
        {
            textViewProductPrice.setText("");
        }
        else
        {
            textViewProductPrice.setText(Product.price);
        }

        String imageName = "";

        // Any exception here, such as an empty image list making get(0) throw, is only logged, and
        // imageName keeps its initial value.
        try {
            imageName = getResources().getString(R.string.IMAGE_URL)+Product.image.get(0);
        } catch (Exception e) {
            Log.i("SendEnquiryFragment", "Default Image Not Found");
            e.printStackTrace();
        }
        // The same drawable shows while loading and when the load fails.
        Picasso.with(this).load(imageName)
                .error(R.drawable.default_placeholder_300x300)
                .placeholder(R.drawable.default_placeholder_300x300)
                .into(imageViewSelectedItemImage);

        // Prefills the details a guest saved on an earlier send.
        editTextName.setText(mStore_pref.get_inquiry_Name());
        editTextEmail.setText(mStore_pref.get_inquiry_EmailId());
        editTextContactNo.setText(mStore_pref.get_inquiry_ContactNo());
        // A non-empty customer id marks a signed-in user. Their contact fields are hidden because
        // the request uses the stored profile instead.
        if(!(mStore_pref.get_CustomerId().equals("")))
        {
            editTextName.setVisibility(View.GONE);
            editTextEmail.setVisibility(View.GONE);
            editTextContactNo.setVisibility(View.GONE);


        }
        else
        {
            editTextName.setVisibility(View.VISIBLE);
            editTextEmail.setVisibility(View.VISIBLE);
            editTextContactNo.setVisibility(View.VISIBLE);

        }



    }

    @OnClick(R.id.buttonSendEnquiry)
    public void buttonSendEnquiryOnClick()
    {
        if(!(mStore_pref.get_CustomerId().equals("")))
        {
            // Rejects an empty field and a trimmed value of one to four zeros. For example "0" and
            // " 00 " fail, while "5" passes.
            if(editTextQuantity.getText().toString().trim().equals("0") || editTextQuantity.getText().toString().trim().equals("00") || editTextQuantity.getText().toString().trim().equals("000") || editTextQuantity.getText().toString().trim().equals("0000") || editTextQuantity.getText().length() < 1) {
                // Shows the message on the field. No request is made until the user corrects it
                // and taps again.
                editTextQuantity.setError("Please Enter Valid Quantity.");
                editTextQuantity.requestFocus();

            }
            else {
                sendEnquiryAPICall();

            }
        }
        else
        {
            // Guests get full validation. Their details are saved only after it passes, so the
            // next visit prefills valid values.
            if (localValidation()) {

                mStore_pref.set_inquiry_Name(editTextName.getText().toString());
                mStore_pref.set_inquiry_EmailId(editTextEmail.getText().toString());
                mStore_pref.set_inquiry_ContactNo(editTextContactNo.getText().toString());
                //goto call api
                sendEnquiryAPICall();

            }
        }
    }


    /**
     * Runs every check before deciding, so each bad field shows its own error at once. Each flag
     * starts as "false" and becomes "True" when its check passes; the result is true only if all
     * three pass.
     */
    private boolean localValidation() {
        boolean isValid = true;
        String nameText = "false";
        String contactNoText = "false";
        String quantityText = "false";
        if (editTextName.getText().length() < 1) {
            editTextName.setError("Please Enter Full Name.");
        } else {
            nameText = "True";
        }

        if (editTextContactNo.getText().length()<1)
        {
            editTextContactNo.setError("Please Enter Contact No.");
        }
        // Runs even for an empty field, so the 10-digit message replaces the earlier one. It
        // counts characters only: "98765" has length 5 and fails, while "9876543210" passes.
        if (editTextContactNo.getText().toString().length()<10)
        {
            editTextContactNo.setError("Contact number must be 10 digit");
        }
        else
        {
            contactNoText="True";
        }

        if(editTextQuantity.getText().length() < 1)
        {
            editTextQuantity.setError("Please Enter Quantity.");

        }
        // Same quantity rule as the signed-in branch of buttonSendEnquiryOnClick.
        if(editTextQuantity.getText().toString().trim().equals("0") || editTextQuantity.getText().toString().trim().equals("00") || editTextQuantity.getText().toString().trim().equals("000") || editTextQuantity.getText().toString().trim().equals("0000") || editTextQuantity.getText().length() < 1) {
            editTextQuantity.setError("Please Enter Valid Quantity.");
        }
        else
        {
            quantityText="True";
        }

        // Any failed flag makes the result false; the else-if order only decides which branch sets
        // it.
        if (!quantityText.equals("True")) {
            isValid = false;
        } else if (!nameText.equals("True")) {
            isValid = false;
        } else if (!contactNoText.equals("True")) {
            isValid = false;
        }
        return isValid;
    }

    @SuppressLint("SimpleDateFormat")
    protected void sendEnquiryAPICall() {
        // All fields share one window, so the note field's token is enough to hide the keyboard.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EditTextNote.getWindowToken(), 0);

        // When offline, only an alert is shown: no spinner and no request.
        if (mConnectionDetector.isConnectingToInternet()) {
            mProgressDialog.show();
            // Snapshots the product id and field text at send time, so later edits do not change
            // the request.
            ProductCode = Product.id;
            Name = editTextName.getText().toString();
            Email =  editTextEmail.getText().toString();
            ContactNo = editTextContactNo.getText().toString();
            Quantity = editTextQuantity.getText().toString();
            Note= EditTextNote.getText().toString().trim();


            // The device's ANDROID_ID is sent as the device id.
            String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            Date cDate = new Date();
            // Today's date as yyyy-MM-dd, passed as both date arguments.
            String fDate = new SimpleDateFormat("yyyy-MM-dd").format(cDate);
            // An empty customer id means a guest: customer id "0" with the typed name, email and
            // contact number. Otherwise the stored profile supplies those three, and only quantity
            // and note come from the form.
            if (mStore_pref.get_CustomerId().isEmpty()) {
                SingletonRestClient.get().sendProductEnquiry(ProductCode, "0", Name, Email, ContactNo, Quantity, Note, device_id, "android", fDate, fDate, mStore_pref.get_GCM_RegistrationID(), "mobile", new Callback<Response>() {
                    @Override
                    public void failure(RestError restError) {
                        // The screen stays open after the alert, so the user can tap send again.
                        mProgressDialog.dismiss();
                        Log.i("Send Enquiry API Call Error Response", restError.getstrMessage() + "SendEnquiryActivity");
                        mConnectionDetector.show_alert("Failure", "Server Error. Please Try again.", SendEnquiryActivity.this);
                    }

                    @Override
                    public void success(Response response, Response response2) {
                        // Casts the body to TypedByteArray and builds a String from its raw bytes
                        // with the platform default charset.
                        sendEnquiryAPIResponse(new String(((TypedByteArray) response.getBody()).getBytes()));
                    }
                });
            } else {
                SingletonRestClient.get().sendProductEnquiry(ProductCode, mStore_pref.get_CustomerId(), mStore_pref.get_firstname(),mStore_pref.get_EmailId(), mStore_pref.get_contact_number(), Quantity, Note, device_id, "android", fDate, fDate, mStore_pref.get_GCM_RegistrationID(), "mobile", new Callback<Response>() {
                    @Override
                    public void failure(RestError restError) {
                        mProgressDialog.dismiss();
                        Log.i("Send Enquiry API Call Error Response", restError.getstrMessage() + "SendEnquiryActivity");
                        mConnectionDetector.show_alert("Failure", "Server Error. Please Try again.", SendEnquiryActivity.this);
                    }

                    @Override
                    public void success(Response response, Response response2) {
                        sendEnquiryAPIResponse(new String(((TypedByteArray) response.getBody()).getBytes()));
                    }
                });
            }
        } else {
            mConnectionDetector.show_alert(SendEnquiryActivity.this);
        }
    }

    public void sendEnquiryAPIResponse(String response)
    {

        // Dismissed first, so every outcome below, a parse error included, leaves no spinner
        // behind.
        mProgressDialog.dismiss();
        Log.i("Send Enquiry API Call Success Response", response);
        try {
            JSONObject objJson = new JSONObject(response);
            // getString throws JSONException when the key is missing, and that ends in the failure
            // snackbar below. Only the exact text "true" counts as success.
            String responseStatus = objJson.getString("responseStatus");
            if (responseStatus.equals("true"))

            {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).setTitle("Enquiry submitted successfully.")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int which) {
                                // Tapping Ok closes this screen and returns to the one that opened
                                // it.
                                finish();


                            }
                        });
                AlertDialog dialog = dialogBuilder.create();
                dialog.show();
            } else {
                JSONObject jsonObject = new JSONObject(response);
                // The message key and the marker text both come from string resources and are
                // compared ignoring case. A match means the session has expired.
                if(jsonObject.getString(getResources().getString(R.string.response_message_key)).equalsIgnoreCase(getResources().getString(R.string.invalid_api))){
                    // Clears all stored preferences before going to MainActivity. If MainActivity
                    // is already in the task, FLAG_ACTIVITY_CLEAR_TOP also closes this screen and
                    // any others above it.
                    Store_pref.getInstance().Clear_data();
                    Snackbar.make(relativeLayoutMain, getResources().getString(R.string.session_expire_message), Snackbar.LENGTH_SHORT)
                            .show();
                    Intent i = new Intent(SendEnquiryActivity.this,
                            MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }else {
                    // Any other non-"true" status ends here, leaving the form filled so the user
                    // can retry.
                    Snackbar.make(relativeLayoutMain, "Enquiry failed! Please try again", Snackbar.LENGTH_SHORT)
                            .show();
                }
            }

        } catch (JSONException e) {
            // A malformed response is logged and shown as a failed enquiry.
            e.printStackTrace();
            Snackbar.make(relativeLayoutMain, "Enquiry failed! Please try again", Snackbar.LENGTH_SHORT)
                    .show();
        }


    }






    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_product_details, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Home/Up button closes this screen.
        boolean returnValue;
        if (item.getItemId() == android.R.id.home) {
            finish();
            returnValue = true;
        } else
            returnValue = super.onOptionsItemSelected(item);
        return returnValue;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this screen's references to the two shared singletons; the singletons themselves
        // are not cleared.
        mStore_pref = null;
        mConnectionDetector = null;
    }


}
