/*
 * Shows the signed-in customer's profile in a form that starts read-only, lets the user edit and
 * save it, and offers a change-password dialog. onCreateView binds the views, builds a shared
 * non-cancelable progress dialog and loads the profile from the server. When the device is offline
 * or the call fails, it falls back to the values kept in Store_pref. The options menu switches
 * between edit and save through actionbarFlag, and save runs local checks that fill the firstname,
 * lastname, email and telephonenumber fields the update request then sends. The password dialog
 * works the same way, and any server reply whose message equals the invalid_api string clears
 * stored data and restarts the activity.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ecommerce.b2b.cityshoppe.MainActivity;
import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.modal.UserProfile;
import com.ecommerce.b2b.cityshoppe.net.Callback;
import com.ecommerce.b2b.cityshoppe.net.RestError;
import com.ecommerce.b2b.cityshoppe.net.SingletonRestClient;
import com.ecommerce.b2b.cityshoppe.util.CommonUtils;
import com.ecommerce.b2b.cityshoppe.util.ConnectionDetector;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class UpdateUserProfileFragment extends Fragment {


    /**
     * A single progress dialog reused by the profile load, the update and the password change; it
     * is shown before a request and dismissed in that request's callbacks.
     */
    private    ProgressDialog mProgressDialog ;
    /**
     * Starts true; only the edit action in onOptionsItemSelected writes it, setting it to false.
     */
    private boolean actionbarFlag = true;
    /**
     * Filled untrimmed by localValidationForUserProfileForm; isValidEmail, isPhoneNumberLength and
     * the update request read them, so that validation must run first.
     */
    private String firstname,lastname,email,telephonenumber;
    private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * pattern and matcher are rebuilt on every isValidEmail call and carry nothing over between
     * calls.
     */
    private Pattern pattern;
    private Matcher matcher;
    /**
     * Both are singletons taken in onCreateView and set to null in onDestroy.
     */
    private ConnectionDetector mConnectionDetector;
    private Store_pref mStore_pref;
    /**
     * Filled by ButterKnife.bind in onCreateView and set to null by the binder's unbind; each
     * TextInputLayout shows the validation errors for the EditText of the same name.
     */
    @Bind(R.id.textInputLayoutFirstName) TextInputLayout textInputLayoutFirstName;
    @Bind(R.id.textInputLayoutLastName) TextInputLayout textInputLayoutLastName;
    @Bind(R.id.textInputLayoutEmail) TextInputLayout textInputLayoutEmail;
    @Bind(R.id.textInputLayoutTelephone) TextInputLayout textInputLayoutTelephone;
    @Bind(R.id.editTextFirstName) EditText editTextFirstName;
    @Bind(R.id.editTextLastName) EditText editTextLastName;
    @Bind(R.id.editTextEmail) EditText editTextEmail;
    @Bind(R.id.editTextTelephone) EditText editTextTelephone;
    /**
     * Kept so the onShow listener and changePasswordAPICall can reach the dialog; it is replaced
     * each time ChangePasswordDialog runs.
     */
    private AlertDialog  alertDialogChangePassword;
    /**
     * Looked up from the dialog's own layout in ChangePasswordDialog, so they always point at the
     * most recently built dialog.
     */
    private TextInputLayout textInputLayoutOldPassword,textInputLayoutNewPassword,textInputLayoutConfirmPassword;
    private EditText editTextOldPassword,editTextNewPassword,editTextConfirmPassword;
    /**
     * Trimmed copies stored by changePasswordIsEmptyFieldValidation and read afterwards by
     * isPasswordLength and isPasswordMatch.
     */
    private String oldPassword,newPassword,confirmPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for the fragment and neither the edit
        // item nor the save item appears.
        setHasOptionsMenu(true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable  ViewGroup container,  @Nullable  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.update_userprofile_fragment, container, false);
        // Binding has to come before disableFields and getUserProfileAPICall, because both touch
        // the bound EditTexts.
        ButterKnife.bind(this, rootView);
        ((MainActivity)getActivity()).setActionBarTitle("User Profile");
        mConnectionDetector=ConnectionDetector.getInstance();
        mStore_pref=Store_pref.getInstance();
        // Built before the profile call below, which shows it; setCancelable(false) stops the back
        // key from closing it while a request runs.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);
        // The form opens read-only, and the edit menu item is the only thing that enables it.
        disableFields();
        getUserProfileAPICall();
        return rootView;
    }
    @OnClick(R.id.buttonChangePassword)
    public void buttonChangePasswordOnClick(){
        ChangePasswordDialog();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.registration_options, menu);
        // Both items come from the same menu resource, and the flag below makes exactly one of
        // them visible.
        MenuItem item_edit = menu.findItem(R.id.action_edit);
        MenuItem item_save = menu.findItem(R.id.action_save);

        // actionbarFlag stays true while the fields are read-only, which shows edit. Edit clears
        // it and rebuilds the menu, which then shows save. Other rebuilds, such as the drawer
        // closing, keep the item shown.
        if (actionbarFlag) {
            item_edit.setVisible(true);
            item_save.setVisible(false);
        } else {
            item_edit.setVisible(false);
            item_save.setVisible(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Edit enables the fields, clears actionbarFlag and asks the activity to rebuild the
            // menu so that save replaces edit.
            case R.id.action_edit:
                enableFields();
                actionbarFlag = false;
                getActivity().invalidateOptionsMenu();

                break;
            // Save sends nothing unless every local check passes.
            case R.id.action_save:
              checkLocalValidation();

                break;
        }
        // Returns true for every item, including items this switch does not handle.
        return true;
    }
    /**
     * Loads the profile for the stored customer id and fills the four fields. The values held in
     * Store_pref are used instead when the device is offline, when the call fails, or when the
     * reply's status is not "true" and its message is not the invalid_api string.
     */
    private void getUserProfileAPICall() {
        mProgressDialog.show();
        // The dialog is shown before the connectivity check, so the offline branch below has to
        // dismiss it.
        if (mConnectionDetector.isConnectingToInternet()) {
            SingletonRestClient.get().getUserProfile(mStore_pref.get_CustomerId(), new Callback<UserProfile>() {
                @Override
                public void failure(RestError restError) {
                    mProgressDialog.dismiss();
                    Log.e("User Profile API Call Error Response", restError.getstrMessage()+"UpdateUserProfileFragment");
                    editTextFirstName.setText(mStore_pref.get_firstname());
                    editTextLastName.setText(mStore_pref.get_lastname());
                    editTextEmail.setText(mStore_pref.get_EmailId());
                    editTextTelephone.setText(mStore_pref.get_contact_number());
                }

                @Override
                public void success(UserProfile userProfile,  Response response) {
                    mProgressDialog.dismiss();
                    JSONObject obj_json;
                    try {
                        // The raw body is parsed a second time as JSON only to read the message
                        // key.
                        obj_json = new JSONObject(new String(((TypedByteArray)response.getBody()).getBytes()));

                        // An absent message key reads as "", so the status alone decides below.
                        String responseMessage = obj_json.optString(getActivity().getResources().getString(R.string.response_message_key));
                        // Status must be exactly the string "true"; any other value moves on to
                        // the session check and then to the stored values.
                        if (userProfile.responseStatus.equals("true")) {
                            editTextFirstName.setText(userProfile.data.userProfile.firstName);
                            editTextLastName.setText(userProfile.data.userProfile.lastName);
                            editTextEmail.setText(userProfile.data.userProfile.email);
                            editTextTelephone.setText(userProfile.data.userProfile.telephone);
                        }else if(responseMessage.equalsIgnoreCase(getActivity().getResources().getString(R.string.invalid_api))){
                            // Session-expired path: stored data is cleared, a toast is shown and
                            // the activity is restarted.
                            mStore_pref.Clear_data();

                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.session_expire_message),Toast.LENGTH_SHORT).show();
                            CommonUtils.restartActivity(getActivity());
                        }else{
                            editTextFirstName.setText(mStore_pref.get_firstname());
                            editTextLastName.setText(mStore_pref.get_lastname());
                            editTextEmail.setText(mStore_pref.get_EmailId());
                            editTextTelephone.setText(mStore_pref.get_contact_number());

                        }
                    } catch (Exception e) {
                        // Any exception here, such as a null nested data object, is only printed,
                        // and the fields keep whatever text they already had.
                        e.printStackTrace();
                    }

                }
            });
        }else {
            mProgressDialog.dismiss();
            editTextFirstName.setText(mStore_pref.get_firstname());
            editTextLastName.setText(mStore_pref.get_lastname());
            editTextEmail.setText(mStore_pref.get_EmailId());
            editTextTelephone.setText(mStore_pref.get_contact_number());
        }
    }

    /**
     * All four fields become read-only.
     */
    private void disableFields() {
        editTextEmail.setEnabled(false);
        editTextTelephone.setEnabled(false);
        editTextFirstName.setEnabled(false);
        editTextLastName.setEnabled(false);

    }

    /**
     * Email stays disabled even in edit mode, so only telephone, first name and last name can be
     * changed, though the email value is still validated and sent.
     */
    private void enableFields() {
        editTextEmail.setEnabled(false);
        editTextTelephone.setEnabled(true);
        editTextFirstName.setEnabled(true);
        editTextLastName.setEnabled(true);

    }
    /**
     * The && chain stops at the first false check, so each save shows at most one error.
     * localValidationForUserProfileForm has to run first because it sets the fields the other two
     * checks read.
     */
    private void checkLocalValidation() {

        //Local Validation

        if (localValidationForUserProfileForm() && isValidEmail() && isPhoneNumberLength()) {
            // When offline, the no-internet dialog is shown and nothing is sent.
            if (mConnectionDetector.isConnectingToInternet()) {
                sendUpdatedUserProfileDetailsToServer();
            }else{
                NoInternetConnectionDialog();
            }
        }
    }

    /**
     * Sends the values captured by the last validation rather than re-reading the fields. A "true"
     * status shows a success dialog, the invalid_api message ends the session, and any other reply
     * shows a generic error. On OK, both the success and the error dialog pop this fragment off
     * the back stack.
     */
    private void sendUpdatedUserProfileDetailsToServer() {
        mProgressDialog.show();
        if (mConnectionDetector.isConnectingToInternet()) {
            SingletonRestClient.get().updateUserProfile(mStore_pref.get_CustomerId(), firstname,lastname,telephonenumber,email,new Callback<Response>() {
                @Override
                public void failure(RestError restError) {
                    mProgressDialog.dismiss();
                    Log.i("Update User Profile API Call Error Response", restError.getstrMessage()+"UpdateUserProfileFragment");
                    // A failed request shows the same dialog as having no connection.
                    NoInternetConnectionDialog();
                }

                @Override
                public void success(Response response, Response httpResponse) {
                    try {
                        mProgressDialog.dismiss();
                        JSONObject obj_json = new JSONObject(new String(((TypedByteArray)response.getBody()).getBytes()));
                        // getString throws JSONException when responseStatus is missing, or when
                        // the message key is missing on a non-true status. The catch then only
                        // prints the error and no dialog appears.
                        String response_status=obj_json.getString("responseStatus");
                        if (response_status.equals("true")) {
                            String status = "Profile Updated Successfully";

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(),R.style.AppCompatAlertDialogStyle);


                            // set dialog message
                            alertDialogBuilder
                                    .setMessage(status)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            // OK leaves this fragment and returns to the previous
                                            // back-stack entry.
                                            fragmentManager.popBackStack();
                                            hideKeyboard(getActivity());
                                        }
                                    });

                            AlertDialog alertDialog = alertDialogBuilder.create();

                            // show it
                            alertDialog.show();


                        }else if(obj_json.getString(getActivity().getResources().getString(R.string.response_message_key)).equalsIgnoreCase(getActivity().getResources().getString(R.string.invalid_api))){

                            mStore_pref.Clear_data();

                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.session_expire_message),Toast.LENGTH_SHORT).show();
                            CommonUtils.restartActivity(getActivity());
                        }
                        else{
                            String status = "Something went wrong! Please try again after sometime.";
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(),R.style.AppCompatAlertDialogStyle);
                            // set dialog message
                            alertDialogBuilder
                                    .setMessage(status)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            // The error dialog also pops the fragment, so the user
                                            // leaves the form whether or not the update worked.
                                            fragmentManager.popBackStack();
                                            hideKeyboard(getActivity());
                                        }
                                    });

                            AlertDialog alertDialog = alertDialogBuilder.create();

                            // show it
                            alertDialog.show();

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            NoInternetConnectionDialog();
        }
    }
    /**
     * Sets the window's soft input mode to always hidden, then hides the keyboard for the focused
     * view if there is one. The dialog handlers call it after popBackStack.
     */
    public void hideKeyboard(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);

        //Find the currently focused view, so we can grab the correct window token from it.
        View cur_focus = activity.getCurrentFocus();
        //If no view currently has focus, there is no keyboard to hide
        if (cur_focus != null) {

            inputMethodManager.hideSoftInputFromWindow(cur_focus.getWindowToken(), 0);
        }
    }


    /**
     * Shows a non-cancelable dialog built from the nointernetconnection layout, which only its ok
     * button can close.
     */
    private void NoInternetConnectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(getActivity().getApplicationContext());
        final View alertView = inflater.inflate(R.layout.nointernetconnection, null);
        builder.setView(alertView);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Builds and shows the change-password dialog and stores it in alertDialogChangePassword for
     * the later callbacks.
     */
    private void ChangePasswordDialog() {


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(),R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Change Password");
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View alertView = inflater.inflate(R.layout.changepasswordlayout, null);

        textInputLayoutOldPassword=(TextInputLayout)alertView.findViewById(R.id.textInputLayoutOldPassword);
        textInputLayoutNewPassword=(TextInputLayout)alertView.findViewById(R.id.textInputLayoutNewPassword);
        textInputLayoutConfirmPassword=(TextInputLayout)alertView.findViewById(R.id.textInputLayoutConfirmPassword);
        editTextOldPassword=(EditText)alertView.findViewById(R.id.editTextOldPassword);
        editTextNewPassword=(EditText)alertView.findViewById(R.id.editTextNewPassword);
        editTextConfirmPassword=(EditText)alertView.findViewById(R.id.editTextConfirmPassword);

        alertDialogBuilder.setView(alertView);

        // The listener is null here and set for real in onShow. AlertDialog closes itself after a
        // standard button handler runs, so replacing the button's own click listener keeps the
        // dialog open when a check fails.
        alertDialogBuilder.setPositiveButton("Ok", null);
        alertDialogBuilder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.setCancelable(false);
        // create alert dialog
        alertDialogChangePassword = alertDialogBuilder.create();
        alertDialogChangePassword.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // getButton returns the button only once the dialog has been shown, which is why
                // this code runs in onShow.
                Button b = alertDialogChangePassword.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // changePasswordIsEmptyFieldValidation must run first, because it stores
                        // the trimmed values the other checks read. && stops at the first failure:
                        // for example, a 5-character old password stops at isPasswordLength.
                        if (changePasswordIsEmptyFieldValidation() && isPasswordLength() && isPasswordMatch()  ) {
                            changePasswordAPICall();

                        }
                    }
                });
            }
        });

        // show it
        alertDialogChangePassword.show();
    }

    /**
     * Sends the old, new and confirm passwords for the stored customer id. Success and session
     * expiry close the password dialog, while any other status shows the server's message and
     * leaves the dialog open for another try.
     */
    private void changePasswordAPICall() {
        mProgressDialog.show();
        if (mConnectionDetector.isConnectingToInternet()) {
            // These values are trimmed, as they were for the empty, length and match checks.
            SingletonRestClient.get().changePassword(mStore_pref.get_CustomerId(), editTextOldPassword.getText().toString().trim(),
                    editTextNewPassword.getText().toString().trim(),editTextConfirmPassword.getText().toString().trim(), new Callback<Response>() {
                @Override
                public void failure(RestError restError) {
                    // A failed request is only logged, and the password dialog stays open.
                    mProgressDialog.dismiss();
                    Log.i("changePassword API Call", restError.getstrMessage() + "UpdateUserProfileFragment");


                }

                @Override
                public void success(Response response, Response httpResponse) {
                    mProgressDialog.dismiss();
                    try {

                        JSONObject obj_json = new JSONObject(new String(((TypedByteArray)response.getBody()).getBytes()));
                        String response_status=obj_json.getString("responseStatus");

                        if (response_status.equals("true")) {
                            alertDialogChangePassword.dismiss();
                            String status = "Password Updated Successfully";

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(),R.style.AppCompatAlertDialogStyle);


                            // set dialog message
                            alertDialogBuilder
                                    .setMessage(status)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            // After success, OK also pops this fragment off the
                                            // back stack.
                                            fragmentManager.popBackStack();
                                            hideKeyboard(getActivity());
                                        }
                                    });
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            // show it
                            alertDialog.show();
                        }else if(obj_json.getString(getActivity().getResources().getString(R.string.response_message_key)).equalsIgnoreCase(getActivity().getResources().getString(R.string.invalid_api))){
                            alertDialogChangePassword.dismiss();
                            mStore_pref.Clear_data();
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.session_expire_message), Toast.LENGTH_SHORT).show();
                            CommonUtils.restartActivity(getActivity());
                        }
                        else{

                            // The server's message is shown as it is; getString throws when the
                            // key is missing, and the catch below only prints that.
                            String status = obj_json.getString(getActivity().getResources().getString(R.string.response_message_key));

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(),R.style.AppCompatAlertDialogStyle);

                            // set dialog message
                            alertDialogBuilder
                                    .setMessage(status)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();

                                        }
                                    });

                            AlertDialog alertDialog = alertDialogBuilder.create();

                            // show it
                            alertDialog.show();
                        }




                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            // When offline, both the progress dialog and the password dialog close before the
            // no-internet dialog appears.
            mProgressDialog.dismiss();
            alertDialogChangePassword.dismiss();
            NoInternetConnectionDialog();
        }
    }



    /**
     * Trims and stores all three passwords, then flags the first empty one in the order old, new,
     * confirm. Each later branch clears the errors on the earlier fields, and the method returns
     * true only when none of the three is empty.
     */
    private Boolean changePasswordIsEmptyFieldValidation(){
        oldPassword = editTextOldPassword.getText().toString().trim();
        newPassword = editTextNewPassword.getText().toString().trim();
        confirmPassword =editTextConfirmPassword.getText().toString().trim();
        Boolean response = false;
        if (oldPassword.equals("")) {
            textInputLayoutOldPassword.setErrorEnabled(true);
            textInputLayoutOldPassword.setError("Please Enter Old Password");

        } else if(newPassword.equals("")){
            textInputLayoutOldPassword.setErrorEnabled(false);
            textInputLayoutNewPassword.setErrorEnabled(true);
            textInputLayoutNewPassword.setError("Please Enter New Password");
        }
        else if(confirmPassword.equals("")){
            textInputLayoutOldPassword.setErrorEnabled(false);
            textInputLayoutNewPassword.setErrorEnabled(false);
            textInputLayoutConfirmPassword.setErrorEnabled(true);
            textInputLayoutConfirmPassword.setError("Password does not match");
        }
        else {
            response=true;
        }
        return response;

    }


    /**
     * Reads the four fields untrimmed into firstname, lastname, email and telephonenumber, then
     * flags the first empty one in that order. A field holding only spaces does not count as empty
     * here.
     */
    private Boolean localValidationForUserProfileForm() {
        firstname = editTextFirstName.getText().toString();
        lastname = editTextLastName.getText().toString();
        email = editTextEmail.getText().toString();
        telephonenumber = editTextTelephone.getText().toString();
        Boolean response = false;
        if (firstname.equals("")) {
            textInputLayoutFirstName.setErrorEnabled(true);
            textInputLayoutFirstName.setError("Please Enter First Name");

        } else if(lastname.equals("")){
            textInputLayoutFirstName.setErrorEnabled(false);
            textInputLayoutLastName.setErrorEnabled(true);
            textInputLayoutLastName.setError("Please Enter Last Name");
        }
        else if(email.equals("")){
            textInputLayoutFirstName.setErrorEnabled(false);
            textInputLayoutLastName.setErrorEnabled(false);
            textInputLayoutEmail.setErrorEnabled(true);
            textInputLayoutEmail.setError("Please Enter Email");
        }
        else if(telephonenumber.equals("")){
            textInputLayoutFirstName.setErrorEnabled(false);
            textInputLayoutLastName.setErrorEnabled(false);
            textInputLayoutEmail.setErrorEnabled(false);
            textInputLayoutTelephone.setErrorEnabled(true);
            textInputLayoutTelephone.setError("Please Enter Mobile Number");
        }
        else {
            response=true;
        }
        return response;

    }

    /**
     * Matches the email captured by localValidationForUserProfileForm against EMAIL_PATTERN. A
     * match clears any earlier email error, such as "Please Enter Email".
     */
    private boolean isValidEmail() {
        boolean response = true;
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        if (matcher.matches()) {
            textInputLayoutEmail.setErrorEnabled(false);
        } else {
            textInputLayoutEmail.setErrorEnabled(true);
            textInputLayoutEmail.setError("Enter Email");
            response = false;
        }

        return response;
    }
    /**
     * Counts characters, not digits: "98765 4321" has 10 characters and passes, while "987654321"
     * has 9 and fails.
     */
    private boolean isPhoneNumberLength() {
        boolean response = false;

        if (telephonenumber.length() < 10) {
            textInputLayoutTelephone.setErrorEnabled(true);
            textInputLayoutTelephone.setError("Telephone Number should be atleast 10 digit");

        } else {
            textInputLayoutTelephone.setErrorEnabled(false);
            response=true;
        }
        return response;

    }
    /**
     * Checks old, new and confirm in that order against a minimum of 6 characters and flags only
     * the first one that is too short. It clears no errors; isPasswordMatch does that when it
     * passes.
     */
    private boolean isPasswordLength() {
        Boolean response = false;

        if(oldPassword.length()<6){
            textInputLayoutOldPassword.setErrorEnabled(true);
            textInputLayoutOldPassword.setError("Password length should be atleast 6 char");
        }else if(newPassword.length()<6){
            textInputLayoutNewPassword.setErrorEnabled(true);
            textInputLayoutNewPassword.setError("Password length should be atleast 6 char");
        }
        else if(confirmPassword.length()<6){
            textInputLayoutConfirmPassword.setErrorEnabled(true);
            textInputLayoutConfirmPassword.setError("Password does not match");
        }
        else {
            response=true;
        }
        return response;

    }
    /**
     * A match clears the errors on all three fields. For example, new "secret1" with confirm
     * "secret2" sets the mismatch error and returns false.
     */
    private boolean isPasswordMatch() {
            boolean response = true;
        if (newPassword.equals(confirmPassword)) {
            textInputLayoutOldPassword.setErrorEnabled(false);
            textInputLayoutNewPassword.setErrorEnabled(false);
            textInputLayoutConfirmPassword.setErrorEnabled(false);
        } else {
            textInputLayoutConfirmPassword.setErrorEnabled(true);
            textInputLayoutConfirmPassword.setError("Password does not match");
            response = false;
        }

        return response;
    }
    @Override
    public void onDestroy() {
        // Drops the singleton references; the bound views are not touched here.
        super.onDestroy();
        mConnectionDetector=null;
        mStore_pref=null;


    }
}
