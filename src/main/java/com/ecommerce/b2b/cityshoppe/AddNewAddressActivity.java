/*
 * Collects a delivery address in a form, then either passes it on to the order-placement screen or
 * sends it to the server as a new or edited address. onCreate fills the state spinner from two
 * parallel resource arrays and pre-fills fields from stored profile data. In edit mode it also
 * pre-fills from intent extras, and the "Where" extra picks the path the button takes. A button
 * tap checks connectivity and runs local_validation, which copies the field text into shared
 * string fields. It then either checks the email and starts PlaceOrderActivity, or calls
 * AddressUpdateOrInsertAPICall, whose success callbacks hand the response body to
 * handleAddressApiResponse.
 */
package com.ecommerce.b2b.cityshoppe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ecommerce.b2b.cityshoppe.modal.ViewCart;
import com.ecommerce.b2b.cityshoppe.net.Callback;
import com.ecommerce.b2b.cityshoppe.net.RestError;
import com.ecommerce.b2b.cityshoppe.net.SingletonRestClient;
import com.ecommerce.b2b.cityshoppe.util.ConnectionDetector;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * This is use for Make edit,and add New address
 **/
public class AddNewAddressActivity extends ActionBarActivity {
    public static final String EMAIL_PATTERN =
            "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * State ids are read from R.array.stateid and matched by position with the names in
     * arrayState. The spinner position indexes straight into this array, so both resource arrays
     * must keep the same length and order.
     */
    private String[] arrSelectedValueForState;
    private String[] arrayState;
    @Bind(R.id.spinnerState)
    Spinner spinnerState;
    private ConnectionDetector mConnectionDetector;
    private Store_pref mStorePref;
    /**
     * stateId is set only by the spinner listener, where "0" stands for the placeholder at
     * position 0. It is read by local_validation and passed to both requests and to
     * PlaceOrderActivity. stateName is used to preselect the spinner in edit mode and is then
     * overwritten on the checkout path.
     */
    private String stateId, stateName;
    @Bind(R.id.editTextFirstName)
    EditText editTextFirstName;
    @Bind(R.id.editTextLastName)
    EditText editTextLastName;
    @Bind(R.id.editTextEmail)
    EditText editTextEmail;
    @Bind(R.id.editTextAddress)
    EditText editTextAddress;
    @Bind(R.id.editTextCity)
    EditText editTextCity;
    @Bind(R.id.editTextPostCode)
    EditText editTextPostCode;
    @Bind(R.id.editTextCountry)
    EditText editTextCountry;
    @Bind(R.id.editTextTelephone)
    EditText editTextTelephone;
    @Bind(R.id.textInputLayoutFirstName)
    TextInputLayout textInputLayoutFirstName;
    @Bind(R.id.textInputLayoutLastName)
    TextInputLayout textInputLayoutLastName;
    @Bind(R.id.textInputLayoutEmail)
    TextInputLayout textInputLayoutEmail;
    @Bind(R.id.textInputLayoutAddress)
    TextInputLayout textInputLayoutAddress;
    @Bind(R.id.textInputLayoutCity)
    TextInputLayout textInputLayoutCity;
    @Bind(R.id.textInputLayoutCountry)
    TextInputLayout textInputLayoutCountry;
    @Bind(R.id.textInputLayoutTelephone)
    TextInputLayout textInputLayoutTelephone;
    @Bind(R.id.textInputLayoutPostCode)
    TextInputLayout textInputLayoutPostCode;
    /**
     * Both pattern and matcher are rebuilt on every isValidEmail call, so they hold nothing
     * between calls.
     */
    public Pattern pattern;
    public Matcher matcher;
    private ArrayList<ViewCart.ProductList> mProductListArrayList;
    /**
     * These strings carry form values from validation to the request. local_validation and the
     * checkout branch overwrite them with the current field text each time the button is pressed.
     */
    private String firstName, lastName, email, address, city, postCode, countryName, phoneNumber, grandTotal;
    private ArrayList<String> stateArray;
    private ProgressDialog mProgressDialog;
    /**
     * isEditable becomes true only when "Where" is "Edit". It makes AddressUpdateOrInsertAPICall
     * send an update with addressId instead of an insert.
     */
    private boolean isEditable = false;
    private String addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#EB5858")));
        arrSelectedValueForState = getResources().getStringArray(R.array.stateid);
        arrayState = getResources().getStringArray(R.array.statename);

        mProductListArrayList = new ArrayList<ViewCart.ProductList>();
        // stateArray is a list copy of the state names, kept only so edit mode can find a name's
        // position with indexOf.
        stateArray = new ArrayList<>(Arrays.asList(arrayState));
        mConnectionDetector = ConnectionDetector.getInstance();
        mStorePref = Store_pref.getInstance();
        mProgressDialog = new ProgressDialog(AddNewAddressActivity.this);
        mProgressDialog.setMessage(getResources().getString(R.string.dialog_message));
        mProgressDialog.setCancelable(false);

        // The adapter reads R.array.statename again, in the same order as arrayState. A spinner
        // position therefore means the same entry in both name arrays and in
        // arrSelectedValueForState.
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(
                AddNewAddressActivity.this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.statename));
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerState.setAdapter(stateAdapter);

        // Name, email and phone start from the stored profile. In edit mode, name and phone are
        // then replaced by the address being edited.
        editTextFirstName.setText(Store_pref.getInstance().get_firstname());
        editTextLastName.setText(Store_pref.getInstance().get_lastname());
        editTextEmail.setText(Store_pref.getInstance().get_EmailId());

        // The city is fixed to "Surat" and made non-editable. In edit mode the "city" extra
        // replaces the text, but the field stays locked.
        editTextCity.setText("Surat");
        editTextCity.setFocusable(false);
        editTextCity.setClickable(false);
        editTextTelephone.setText(Store_pref.getInstance().getMobileNumber());

        // The listener maps position to state id. For example, picking position 3 sets stateId to
        // arrSelectedValueForState[3].
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // position 0 is the placeholder entry, "0" marks no state selected
                if (position == 0) {
                    stateId = "0";
                } else stateId = arrSelectedValueForState[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The cart items and grand total are not used here. They are only passed on to
        // PlaceOrderActivity on the checkout path.
        mProductListArrayList = (ArrayList<ViewCart.ProductList>) getIntent().getSerializableExtra("cartItem");
        grandTotal = getIntent().getStringExtra("grandTotal");

        // With "Edit", the extras pre-fill the form and switch on update mode. With "checkout",
        // the email layout is made visible. Any other value keeps the profile defaults, and a
        // button press then takes the add-address request path.
        if (getIntent().getStringExtra("Where").equals("Edit")) {
            getSupportActionBar().setTitle("Edit address");
            isEditable = true;
            firstName = getIntent().getStringExtra("firstName");
            lastName = getIntent().getStringExtra("lastName");
            address = getIntent().getStringExtra("address");
            addressId = getIntent().getStringExtra("addressId");
            city = getIntent().getStringExtra("city");
            stateName = getIntent().getStringExtra("stateName");
            postCode = getIntent().getStringExtra("postCode");
            phoneNumber = getIntent().getStringExtra("phoneNumber");
            editTextFirstName.setText(firstName);
            editTextLastName.setText(lastName);
            editTextTelephone.setText(phoneNumber);
            editTextAddress.setText(address);
            editTextCity.setText(city);
            editTextPostCode.setText(postCode);
            // Selecting the stored state's position makes the spinner listener run. That sets
            // stateId from the parallel id array, so an edited address keeps its state without the
            // user touching the spinner.
            spinnerState.setSelection(stateArray.indexOf(stateName));
        } else if (getIntent().getStringExtra("Where").equals("checkout"))
            textInputLayoutEmail.setVisibility(View.VISIBLE);
    }

    /**
     * This is use for email validation
     */
    private boolean isValidEmail() {
        // Matches the trimmed email text against EMAIL_PATTERN. On a mismatch it shows an error on
        // the email layout and moves focus to the field. On a match it clears that error.
        boolean isValid = true;
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(editTextEmail.getText().toString().trim());
        if (matcher.matches()) {
            textInputLayoutEmail.setErrorEnabled(false);
        } else {
            textInputLayoutEmail.setErrorEnabled(true);
            textInputLayoutEmail.setError("Enter Email");
            editTextEmail.requestFocus();
            isValid = false;
        }
        return isValid;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the action bar shows only the home arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;
        // The home arrow just closes this screen; nothing is saved.
        if (item.getItemId() == android.R.id.home) {
            finish();
            res = true;
        } else
            res = super.onOptionsItemSelected(item);
        return res;
    }

    @OnClick(R.id.relativeLayoutButtonAddAddress)
    public void relativeLayoutButtonAddAddressOnClick() {
        // The order is connectivity first, then required fields, then the path chosen by "Where".
        // Without a connection no validation runs and only the alert is shown.
        if (mConnectionDetector.isConnectingToInternet()) {
            if (local_validation()) {
                if (getIntent().getStringExtra("Where").equals("checkout")) {
                    email = editTextEmail.getText().toString();
                    // The raw email text is kept, so surrounding spaces stay in the extra even
                    // though isValidEmail compares the trimmed text. An empty field shows the
                    // toast without touching the layout error.
                    if (email.equals(""))
                        Toast.makeText(this, "Please enter valid email address!", Toast.LENGTH_SHORT).show();
                    else {
                        if (isValidEmail()) {
                            firstName = editTextFirstName.getText().toString();
                            lastName = editTextLastName.getText().toString();
                            address = editTextAddress.getText().toString();
                            city = editTextCity.getText().toString();
                            // The state name is read from the spinner here, but PlaceOrderActivity
                            // receives stateId rather than this name.
                            stateName = spinnerState.getSelectedItem().toString();
                            phoneNumber = editTextTelephone.getText().toString();
                            postCode = editTextPostCode.getText().toString();
                            // Checkout opens PlaceOrderActivity with the entered address and the
                            // cart. This screen stays open, and no request is sent from it.
                            Intent returnIntent = new Intent(this, PlaceOrderActivity.class);
                            returnIntent.putExtra("Where", "checkout");
                            returnIntent.putExtra("firstName", firstName);
                            returnIntent.putExtra("lastName", lastName);
                            returnIntent.putExtra("email", email);
                            returnIntent.putExtra("address", address);
                            returnIntent.putExtra("city", city);
                            returnIntent.putExtra("stateId", stateId);
                            returnIntent.putExtra("phoneNumber", phoneNumber);
                            returnIntent.putExtra("postCode", postCode);
                            returnIntent.putExtra("cartItem", mProductListArrayList);
                            returnIntent.putExtra("grandTotal", grandTotal);
                            startActivity(returnIntent);
                        } else {
                            Toast.makeText(this, "Please enter valid email address!", Toast.LENGTH_SHORT).show();

                        }
                    }
                } else {
                    // Every path except checkout saves the address on the server: an update when
                    // isEditable is true, otherwise an insert.
                    AddressUpdateOrInsertAPICall();
                }
            }
        } else
            mConnectionDetector.show_alert(AddNewAddressActivity.this);
    }

    /***
     * This is use for edit text value empty validation
     */
    private Boolean local_validation() {
        // Reads every field into the shared strings, then tests them in a fixed order and stops at
        // the first empty one. Each failing branch clears the errors of the fields checked before
        // it. For example, if the first name is filled and the last name is empty, the first-name
        // error is cleared, the last-name error is shown, and the method returns false.
        firstName = editTextFirstName.getText().toString();
        lastName = editTextLastName.getText().toString();
        address = editTextAddress.getText().toString();
        city = editTextCity.getText().toString();
        phoneNumber = editTextTelephone.getText().toString();
        postCode = editTextPostCode.getText().toString();
        countryName = editTextCountry.getText().toString();
        Boolean isValid = false;
        if (firstName.equals("")) {
            textInputLayoutFirstName.setErrorEnabled(true);
            textInputLayoutFirstName.setError("Please Enter First Name");
            editTextFirstName.requestFocus();
        } else if (lastName.equals("")) {
            textInputLayoutFirstName.setErrorEnabled(false);
            textInputLayoutLastName.setErrorEnabled(true);
            textInputLayoutLastName.setError("Please Enter Last Name");
            editTextLastName.requestFocus();
        } else if (address.equals("")) {
            textInputLayoutFirstName.setErrorEnabled(false);
            textInputLayoutLastName.setErrorEnabled(false);
            textInputLayoutAddress.setErrorEnabled(true);
            textInputLayoutAddress.setError("Please Enter address");
            editTextAddress.requestFocus();
        } else if (city.equals("")) {
            textInputLayoutFirstName.setErrorEnabled(false);
            textInputLayoutLastName.setErrorEnabled(false);
            textInputLayoutAddress.setErrorEnabled(false);
            textInputLayoutCity.setErrorEnabled(true);
            textInputLayoutCity.setError("Please Enter city");
            editTextCity.requestFocus();
        } else if (postCode.equals("")) {
            textInputLayoutFirstName.setErrorEnabled(false);
            textInputLayoutLastName.setErrorEnabled(false);
            textInputLayoutAddress.setErrorEnabled(false);
            textInputLayoutCity.setErrorEnabled(false);
            textInputLayoutPostCode.setErrorEnabled(true);
            textInputLayoutPostCode.setError("Please enter pin code");
            editTextPostCode.requestFocus();
        } else if (stateId.equals("0")) {
            Toast.makeText(this, "Please select State", Toast.LENGTH_SHORT).show();
        } else if (countryName.equals("")) {
            textInputLayoutFirstName.setErrorEnabled(false);
            textInputLayoutLastName.setErrorEnabled(false);
            textInputLayoutAddress.setErrorEnabled(false);
            textInputLayoutCity.setErrorEnabled(false);
            textInputLayoutPostCode.setErrorEnabled(false);
            textInputLayoutCountry.setErrorEnabled(true);
            textInputLayoutCountry.setError("Please enter country");
            editTextCountry.requestFocus();
        } else if (phoneNumber.equals("")) {
            textInputLayoutFirstName.setErrorEnabled(false);
            textInputLayoutLastName.setErrorEnabled(false);
            textInputLayoutAddress.setErrorEnabled(false);
            textInputLayoutCity.setErrorEnabled(false);
            textInputLayoutPostCode.setErrorEnabled(false);
            textInputLayoutCountry.setErrorEnabled(false);
            textInputLayoutTelephone.setErrorEnabled(true);
            textInputLayoutTelephone.setError("Please Enter Phone number");
            editTextTelephone.requestFocus();
        } else {
            isValid = true;
        }
        return isValid;
    }

    /***
     * This is use for make api call and server response listener
     */
    private void AddressUpdateOrInsertAPICall() {
        // The dialog is not cancelable. It is dismissed either in a failure callback or at the
        // start of handleAddressApiResponse.
        mProgressDialog.show();
        if (isEditable) {
            // The update passes addressId and a single space as the fifth argument. The insert
            // passes an empty string in that position and has no addressId.
            SingletonRestClient.get().updateAddress(mStorePref.get_CustomerId(), firstName, lastName, address, " ", postCode, city, stateId, phoneNumber, addressId, new Callback<Response>() {
                @Override
                public void failure(RestError restError) {
                    mProgressDialog.dismiss();
                    Log.i("Update Address API Call Error Response", restError.getstrMessage() + AddNewAddressActivity.class.getSimpleName());
                    mConnectionDetector.show_alert("Something wrong!!", "Server error.Please try again!", AddNewAddressActivity.this);
                }

                @Override
                public void success(Response userResponce, Response response) {
                    // The body is cast to TypedByteArray, and its bytes are decoded with the
                    // platform's default charset before being parsed as JSON.
                    TypedByteArray typedByteArray = (TypedByteArray) userResponce.getBody();
                    handleAddressApiResponse(new String(typedByteArray.getBytes()));
                }
            });
        } else {
            SingletonRestClient.get().addNewAddress(mStorePref.get_CustomerId(), firstName, lastName, address, "", postCode, city, stateId, phoneNumber, new Callback<Response>() {
                @Override
                public void failure(RestError restError) {
                    mProgressDialog.dismiss();
                    Log.i("Add Address API Call Error Response", restError.getstrMessage() + AddNewAddressActivity.class.getSimpleName());
                    mConnectionDetector.show_alert("Something wrong!!", "Server error.Please try again!", AddNewAddressActivity.this);
                }

                @Override
                public void success(Response userResponce, Response response) {
                    TypedByteArray typedByteArray = (TypedByteArray) userResponce.getBody();
                    handleAddressApiResponse(new String(typedByteArray.getBytes()));
                }
            });

        }
    }

    /**
     * Parses the server reply. When "responseStatus" is the string "true", it finishes this
     * screen. Otherwise it compares the message under the configured key with the invalid-API
     * text, ignoring case. A match clears stored preferences, shows the session-expired toast and
     * restarts at MainActivity. Any other message shows the server-error alert.
     */
    public void handleAddressApiResponse(String string_response) {
        mProgressDialog.dismiss();

        Log.i("Add OR Update Address API Call Success Response", string_response);

        // A missing key or a body that is not JSON throws here. The exception is only logged, and
        // since the dialog is already dismissed the user stays on the form.
        try {
            JSONObject obj_json = new JSONObject(string_response);

            if (obj_json.getString("responseStatus").equals("true")) {
                finish();
            } else {
                if (obj_json.getString(getResources().getString(R.string.response_message_key)).equalsIgnoreCase(getResources().getString(R.string.invalid_api))) {
                    Store_pref.getInstance().Clear_data();
                    Toast.makeText(AddNewAddressActivity.this, getResources().getString(R.string.session_expire_message), Toast.LENGTH_SHORT).show();
                    // finish only marks this screen to close, so the startActivity call after it
                    // still opens MainActivity.
                    AddNewAddressActivity.this.finish();
                    Intent intent = new Intent(AddNewAddressActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    mConnectionDetector.show_alert("Something wrong!!", "Server error.Please try again!", this);
                }
            }
        } catch (Exception e) {
            Log.e("AddressUpdateOrInser parsing err", "" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity's window if a request is
        // still pending when the screen is destroyed.
        mProgressDialog.dismiss();
        mStorePref = null;
        mConnectionDetector = null;
    }
}
