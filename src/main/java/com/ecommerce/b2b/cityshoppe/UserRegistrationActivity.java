/*
 * Runs a two-page sign-up on a ViewPager. Page 0 collects a name, an email and a ten-digit mobile
 * number and asks the server to send an SMS code, and page 1 takes that code and verifies it. The
 * waiting-for-SMS flag in Store_pref links the pages across restarts: a successful SMS request
 * sets it, onCreate reads it to reopen on page 1, and the edit-mobile button or a verified code
 * clears it. Each request shows the progress bar first, and its callbacks hide it again. A
 * verified code stores the customer ID and moves on to MainActivity.
 */
package com.ecommerce.b2b.cityshoppe;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ecommerce.b2b.cityshoppe.net.RestError;
import com.ecommerce.b2b.cityshoppe.net.SingletonRestClient;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class UserRegistrationActivity extends AppCompatActivity {

    private static String TAG = UserRegistrationActivity.class.getSimpleName();
    public static UserRegistrationActivity newInstance() {
        return new UserRegistrationActivity();
    }

    /**
     * These public fields are filled by the view binder during ButterKnife.bind. They are null
     * before that call and again after unbind.
     */
    @Bind(R.id.viewPagerVertical)
    public ViewPager viewPager;
    @Bind(R.id.editTextInputFirstName)
    public EditText inputFirstName;
    @Bind(R.id.editTextInputLastName)
    public EditText inputLastName;
    @Bind(R.id.editTextInputEmail)
    public EditText inputEmail;
    @Bind(R.id.editTextMobile)
    public EditText inputMobile;
    @Bind(R.id.editTextInputOTP)
    public EditText inputOtp;
    @Bind(R.id.progressBar)
    public ProgressBar progressBar;
    @Bind(R.id.textViewEditMobile)
    public TextView txtEditMobile;
    @Bind(R.id.linearLayoutEditMobile)
    public LinearLayout layoutEditMobile;

    /**
     * Supplies the two fixed pages and is created once in onCreate.
     */
    private ViewPagerAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_registration);
        // This must follow setContentView, because the lookups search the layout just set, and
        // every use of the view fields below depends on it.
        ButterKnife.bind(this);
        // Initialize Action Bar
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle("Login");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1F4061")));

        // The edit-mobile row starts hidden. Every page change in this class hides it again, and
        // nothing here makes it visible.
        layoutEditMobile.setVisibility(View.GONE);

        adapter = new ViewPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            public void onPageScrollStateChanged(int state) {}
            public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels) {}
            public void onPageSelected(int position) {}
        });

        // Resume on the OTP page if an SMS was already requested
        if(Store_pref.getInstance().isWaitingForSms()){
            // Page 1 is linearLayoutOTP in the adapter. The action bar, title and mobile label are
            // set exactly as after a successful SMS request, so the restored screen matches it.
            viewPager.setCurrentItem(1);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.title));
            txtEditMobile.setText(Store_pref.getInstance().getMobileNumber());
            layoutEditMobile.setVisibility(View.GONE);
        }

    }

    /**
     * Returns to the form and clears the waiting flag, so recreating the activity after this opens
     * on page 0 instead of the OTP page.
     */
    @OnClick(R.id.imageButtonEditMobile)
    public void imageButtonEditMobileOnClick(){
      viewPager.setCurrentItem(0);
        layoutEditMobile.setVisibility(View.GONE);

        Store_pref.getInstance().setIsWaitingForSms(false);

    }

    @OnClick(R.id.buttonRequestSMS)
    public void buttonRequestSMSOnClick(){

        // The action bar switches to OTP mode when the OTP page opens, in requestForSMS.
        validateForm();


    }

    @OnClick(R.id.buttonVerifyOTP)
    public void buttonVerifyOTPOnClick(){
        // The bar is shown before verifyOtp runs, so an empty code, which sends no request, has to
        // hide it again there.
        progressBar.setVisibility(View.VISIBLE);
        verifyOtp();

    }


    /**
     * Fields are checked in the order first name, last name, mobile, so each tap marks only the
     * first failing field. The email is not checked and may be empty. On success all four values
     * go to Store_pref before the request, and the OTP page label later reads the number back from
     * there.
     */
    private void validateForm() {
        String firstname = inputFirstName.getText().toString().trim();
        String lastname = inputLastName.getText().toString().trim();
        String email = inputEmail.getText().toString().trim();
        String mobile = inputMobile.getText().toString().trim();


        // An error on a later field is not cleared when an earlier field fails, so a Mobile error
        // from a previous tap stays until both names pass.
        if (firstname.length() == 0) {
            inputFirstName.setError("FirstName");
        } else if (lastname.length() == 0) {
            inputLastName.setError("LastName");
        } else {
            inputFirstName.setError(null);
            inputLastName.setError(null);

            if(isValidPhoneNumber(mobile)){
                inputMobile.setError(null);

                progressBar.setVisibility(View.VISIBLE);

                // These values are saved before the server replies, so they stay stored even if
                // the request then fails.
                Store_pref.getInstance().setMobileNumber(mobile);
                Store_pref.getInstance().set_firstname(firstname);
                Store_pref.getInstance().set_lastname(lastname);
                Store_pref.getInstance().set_EmailId(email);

                requestForSMS(firstname, lastname, email, mobile);
            }else{
                inputMobile.setError("Mobile");

            }

        }
    }
    private void requestForSMS(String firstname, String lastname, String email, String mobileno){
        // The arguments are passed as first name, last name, mobile, email, which differs from
        // this method's parameter order.
        SingletonRestClient.get().userRegistration(firstname, lastname, mobileno, email, new com.ecommerce.b2b.cityshoppe.net.Callback<Response>() {
            @Override
            public void failure(RestError restError) {

                progressBar.setVisibility(View.GONE);
                Toast.makeText(UserRegistrationActivity.this, "ServerError! Please try again later.", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void success(Response response, Response response2) {
              JSONObject jsonObject = null;
                try {
                    // Retrofit hands the body over as a TypedByteArray, decoded here with the
                    // platform default charset. A body that isn't JSON leaves jsonObject null,
                    // which the check below turns into a silent stop with the progress bar hidden.
                    jsonObject = new JSONObject(new String(((TypedByteArray)response.getBody()).getBytes()));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (jsonObject == null) {
                    progressBar.setVisibility(View.GONE);
                    return;
                }

                try {
                    // Only the exact string "true" counts as success, and any other value shows
                    // the server's responseMessage. A missing responseStatus key falls into the
                    // catch below, which shows the generic error.
                    if(jsonObject.getString("responseStatus").equals("true")){

                            // Setting the flag here lets onCreate reopen on the OTP page if the
                            // activity is recreated while the SMS is pending.
                            Store_pref.getInstance().setIsWaitingForSms(true);

                        viewPager.setCurrentItem(1);
                        getSupportActionBar().setDisplayShowHomeEnabled(true);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setTitle(getString(R.string.title));
                        txtEditMobile.setText(Store_pref.getInstance().getMobileNumber());
                        layoutEditMobile.setVisibility(View.GONE);

                        Toast.makeText(getApplicationContext(), "waiting for sms", Toast.LENGTH_SHORT).show();

                        progressBar.setVisibility(View.GONE);
                    }
                    else{
                        progressBar.setVisibility(View.GONE);
                        // getString can throw here too if responseMessage is absent. The catch
                        // then hides the bar again and shows the generic toast.
                        Toast.makeText(UserRegistrationActivity.this, jsonObject.getString("responseMessage"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(UserRegistrationActivity.this, "ServerError! Please try again later.", Toast.LENGTH_SHORT).show();}
                }

        });


    }

    /**
     * Reads the code typed on page 1. A code that is blank after trim never reaches the server.
     */
    private void verifyOtp() {

        String sms = inputOtp.getText().toString().trim();

        if (sms.equals("")) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Please enter the OTP",
                    Toast.LENGTH_SHORT).show();

        } else {
            SingletonRestClient.get().OTPVerification(sms, new com.ecommerce.b2b.cityshoppe.net.Callback<Response>() {
                @Override
                public void failure(RestError restError) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(UserRegistrationActivity.this, "ServerError! Please try again later.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void success(Response response, Response response2) {
                    // The bar is hidden before parsing, so none of the outcomes below needs to
                    // hide it.
                    progressBar.setVisibility(View.GONE);

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(new String(((TypedByteArray)response.getBody()).getBytes()));

                     // A missing result key or a body that is not a JSON object lands in the catch
                     // below. That shows the generic server error and leaves the user on the OTP
                     // page.
                     if(jsonObject.getString("result").equals("success")){

                         Toast.makeText(getApplicationContext(), "Successfully registered!", Toast.LENGTH_SHORT).show();
                         JSONObject profile = jsonObject.getJSONObject("profile");
                         // The customer ID is stored and the waiting flag cleared before leaving.
                         // If the flag stayed set, the next onCreate would reopen on the OTP page.
                         Store_pref.getInstance().set_CustomerId(profile.getString("customer_id"));
                         Store_pref.getInstance().set_Is_New_User(true);
                         Store_pref.getInstance().setIsWaitingForSms(false);
                         // finish only schedules this activity to close, so the intent below is
                         // still built and started. FLAG_ACTIVITY_CLEAR_TOP also removes any
                         // activities above an existing MainActivity in the task.
                         finish();
                         Intent mainActivityIntent = new Intent(UserRegistrationActivity.this, MainActivity.class);
                         mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                         startActivity(mainActivityIntent);

                         }else{
                            Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                         }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(UserRegistrationActivity.this, "ServerError! Please try again later.", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }

    }

    /**
     * Accepts exactly ten ASCII digits: "0123456789" passes, while "012345678" (nine digits) and
     * "01234 56789" (inner space) fail. Spaces at either end are already trimmed by the caller.
     */
    private static boolean isValidPhoneNumber(String phoneNumber) {
        String expression = "^[0-9]{10}$";

        return phoneNumber.matches(expression);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates menu_product_details into the bar, and returning true makes the menu show.
        getMenuInflater().inflate(R.menu.menu_product_details, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean isSelected;
        // The Up arrow returns to the form and restores the login bar. Unlike the edit-mobile
        // button, it leaves the waiting flag set, so recreating the activity goes back to the OTP
        // page.
        if (item.getItemId() == android.R.id.home) {
            viewPager.setCurrentItem(0);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setTitle("Login");

            isSelected = true;
        }else{
            isSelected = super.onOptionsItemSelected(item);
        }
        return isSelected;
    }

    // Pages are the two layouts already inflated in the activity
    class ViewPagerAdapter extends PagerAdapter {

        /**
         * There are two pages, matching the two cases in instantiateItem.
         */
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view,Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(View container,int position) {
            // Both pages are views already present in the activity layout, found by ID rather than
            // inflated. getCount keeps position at 0 or 1, so one of the two cases always sets
            // res.
            int res = 0;
            switch (position) {
                case 0:
                    res = R.id.linearLayoutSMS;
                    break;
                case 1:
                    res = R.id.linearLayoutOTP;
                    break;
            }

            return findViewById(res);
        }
    }
    /**
     * Leaves for MainActivity without FLAG_ACTIVITY_CLEAR_TOP and without touching Store_pref,
     * unlike the path after a verified code.
     */
    public  void getMainActivity(){

        finish();
        Intent mainActivityIntent = new Intent(UserRegistrationActivity.this, MainActivity.class);
        startActivity(mainActivityIntent);
    }
}
