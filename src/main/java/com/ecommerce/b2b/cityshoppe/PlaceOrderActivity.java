/*
 * Shows the order summary for a cart, offers shipping and payment methods fetched from the server,
 * and submits the order as JSON. onCreate reads the cart, the grand total and either a saved
 * address id or guest address fields, from the saved state or the launching intent, chosen by the
 * "Where" value "checkout". It sums item weights and, while shippingId is empty, requests the
 * methods. The response builds radio buttons whose listeners keep the chosen methods and total
 * current. Placing an order checks shippingId, asks for confirmation, posts writeJson's output,
 * and on success clears the local cart.
 */
package com.ecommerce.b2b.cityshoppe;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ecommerce.b2b.cityshoppe.database.RapidCommDatabase;
import com.ecommerce.b2b.cityshoppe.modal.ShippingDetailsModel;
import com.ecommerce.b2b.cityshoppe.modal.ViewCart;
import com.ecommerce.b2b.cityshoppe.net.RestError;
import com.ecommerce.b2b.cityshoppe.net.SingletonRestClient;
import com.ecommerce.b2b.cityshoppe.util.ConnectionDetector;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class PlaceOrderActivity extends ActionBarActivity
{
    /**
     * This dialog is shared by both server calls. PlaceOrder changes its message and never sets it
     * back, and each callback path dismisses it.
     */
    private ProgressDialog mProgressDialog;
    private ConnectionDetector mConnectionDetector;
    private RapidCommDatabase mRapidCommDatabase;
    private Store_pref mStorePref;
    /**
     * Cart lines. Their weight, Qty and UnitPrice strings are parsed as numbers in onCreate and
     * writeJson, with UnitPrice's first character dropped before parsing.
     */
    private ArrayList<ViewCart.ProductList> mProductListArrayList;
    /**
     * Empty until the shipping API answers. The whole list is saved and restored, so a recreated
     * activity rebuilds the buttons from it without another request.
     */
    private ArrayList<ShippingDetailsModel.data.paymentMethods> mPaymentMethodsArrayList;
    private ArrayList<ShippingDetailsModel.data.shippingMethods> mShippingMethodsArrayList;
    private int position = 0;

    @Bind(R.id.spinnerReferrers)
    Spinner spinnerReferrers;
    @Bind(R.id.scrollviewPlaceOrder)
    ScrollView scrollviewPlaceOrder;
    @Bind(R.id.relativeLayoutPaymentInfo)
    RelativeLayout relativeLayoutPaymentInfo;
    @Bind(R.id.textViewAmountPayable)
    TextViewPlus textViewAmountPayable;
    @Bind(R.id.textViewQty)
    TextViewPlus textViewQty;
    @Bind(R.id.textViewTotalAmountDetails)
    TextViewPlus textViewTotalAmountDetails;
    @Bind(R.id.textViewTotalAmountAfterDeliveryCharges)
    TextViewPlus textViewTotalAmountAfterDeliveryCharges;
    @Bind(R.id.textViewDeliveryCharges)
    TextViewPlus textViewDeliveryCharges;
    @Bind(R.id.textViewShippingCharges)
    TextViewPlus textViewShippingCharges;
    @Bind(R.id.textViewWeight)
    TextViewPlus textViewWeight;
    @Bind(R.id.textViewAddToOrderValue)
    TextViewPlus textViewAddToOrderValue;
    @Bind(R.id.textViewCourierInfo)
    TextViewPlus textViewCourierInfo;
    @Bind(R.id.textViewInfo)
    TextViewPlus textViewInfo;
    @Bind(R.id.textViewPlaceOrder)
    TextViewPlus textViewPlaceOrder;

    @Bind(R.id.radioGroupShippingOption)
    RadioGroup radioGroupShippingOption;
    @Bind(R.id.radioGroupPaymentOption)
    RadioGroup radioGroupPaymentOption;

    private String refferalId = "";
    /**
     * This is the previously chosen saved address, and it is sent only when "Where" is not
     * "checkout".
     */
    private String addressId = "";
    /**
     * This is a display string with a one-character prefix. Every numeric use calls substring(1)
     * before parsing, so "₹1250.5" gives 1250.5. An empty or null value throws at the first parse
     * in onCreate.
     */
    private String grandTotal = "";
    /**
     * Holds the bankDetails of the last checked "Bank Transfer" method. It is not cleared when
     * another method is checked.
     */
    private String bankInfo = "";
    private String paymentMethod = "";
    private String shippingMethod = "";
    private String pricePerKg = "";
    /**
     * An empty string means no shipping method is set. onCreate uses it to decide whether to fetch
     * methods, and the place-order click refuses to continue while it is empty.
     */
    private String shippingId = "";

    /**
     * These guest address fields are filled only on the "checkout" path, and writeJson sends them
     * as shippingAddress.
     */
    private String firstName;
    private String lastName;
    private String email;
    private String address;
    private String city;
    private String stateId;
    private String phoneNumber;
    private String postCode;

    /**
     * This value stays 0.0 throughout this class. onCreate adds it to the total, and writeJson
     * sends it as shippingCharge.
     */
    private double addToOrderValue = 0.0;
    private double totalWeight = 0.0;
    /**
     * Sent as the order's total. Every shipping selection resets it to the parsed grand total.
     */
    private double totalAfterDelivery = 0.0;

    /**
     * Holds the entry path marker. The value "checkout" selects the guest-address branch both here
     * and in onSaveInstanceState.
     */
    private String Where = "";

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_place_order );
        // This must follow setContentView, because the binder looks the views up in the inflated
        // layout; every bound field is null before this call.
        ButterKnife.bind( this );

        // The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayShowHomeEnabled( true );
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        getSupportActionBar().setBackgroundDrawable( new ColorDrawable( Color.parseColor( "#EB5858" ) ) );

        mConnectionDetector = ConnectionDetector.getInstance();
        mStorePref = Store_pref.getInstance();
        mRapidCommDatabase = RapidCommDatabase.getInstance( this );

        mProductListArrayList = new ArrayList<ViewCart.ProductList>();
        mPaymentMethodsArrayList = new ArrayList<ShippingDetailsModel.data.paymentMethods>();
        mShippingMethodsArrayList = new ArrayList<ShippingDetailsModel.data.shippingMethods>();

        // The dialog is not cancelable, so the user cannot close it during a request; only the
        // callbacks and onDestroy dismiss it.
        mProgressDialog = new ProgressDialog( this );
        mProgressDialog.setMessage( getResources().getString( R.string.dialog_message ) );
        mProgressDialog.setCancelable( false );

        // On recreation everything comes from the bundle, including the server lists. The shipping
        // API is called again only if no shipping method had arrived.
        if( savedInstanceState != null )
        {
            // onSaveInstanceState always writes this key. Its value is whatever onCreate first
            // read, which stays "" when the launching intent had no "Where" extra.
            Where = savedInstanceState.getString( "Where" );

            if( Where.equals( "checkout" ) )
            {
                mProductListArrayList = ( ArrayList<ViewCart.ProductList> ) savedInstanceState.getSerializable( "cartItem" );
                grandTotal = savedInstanceState.getString( "grandTotal" );

                firstName = savedInstanceState.getString( "firstName" );
                lastName = savedInstanceState.getString( "lastName" );
                email = savedInstanceState.getString( "email" );
                address = savedInstanceState.getString( "address" );
                city = savedInstanceState.getString( "city" );
                stateId = savedInstanceState.getString( "stateId" );
                phoneNumber = savedInstanceState.getString( "phoneNumber" );
                postCode = savedInstanceState.getString( "postCode" );
            }
            else
            {
                mProductListArrayList = ( ArrayList<ViewCart.ProductList> ) savedInstanceState.getSerializable( "cartItem" );
                addressId = savedInstanceState.getString( "selectedAddressId" );
                grandTotal = savedInstanceState.getString( "grandTotal" );
            }

            // Server lists are restored on both paths. The radio buttons are created in code
            // rather than in the layout, so they must be rebuilt from these lists.
            mPaymentMethodsArrayList = ( ArrayList<ShippingDetailsModel.data.paymentMethods> ) savedInstanceState.getSerializable( "PaymentMethods" );
            mShippingMethodsArrayList = ( ArrayList<ShippingDetailsModel.data.shippingMethods> ) savedInstanceState.getSerializable( "ShippingDetails" );

            if( mShippingMethodsArrayList != null )
            {
                if( mShippingMethodsArrayList.size() > 0 )
                {
                    addShippingRadioButtons( mShippingMethodsArrayList );
                    // This sets shippingId from the first method, which is what keeps the check at
                    // the end of onCreate from calling the API again.
                    setAmountDetailsBasedOnShippingMethods();
                }
            }

            if( mPaymentMethodsArrayList != null )
            {
                if( mPaymentMethodsArrayList.size() > 0 )
                {
                    addPaymentRadioButton( mPaymentMethodsArrayList );
                    paymentMethod = mPaymentMethodsArrayList.get( 0 ).paymentMethod;
                }
            }
        }
        else if( getIntent().hasExtra( "Where" ) )
        {
            // On a fresh start the same keys as the bundle branch are read, this time from the
            // launching intent.
            Where = getIntent().getStringExtra( "Where" );

            if( getIntent().getStringExtra( "Where" ).equals( "checkout" ) )
            {
                mProductListArrayList = ( ArrayList<ViewCart.ProductList> ) getIntent().getSerializableExtra( "cartItem" );
                grandTotal = getIntent().getStringExtra( "grandTotal" );

                firstName = getIntent().getStringExtra( "firstName" );
                lastName = getIntent().getStringExtra( "lastName" );
                email = getIntent().getStringExtra( "email" );
                address = getIntent().getStringExtra( "address" );
                city = getIntent().getStringExtra( "city" );
                stateId = getIntent().getStringExtra( "stateId" );
                phoneNumber = getIntent().getStringExtra( "phoneNumber" );
                postCode = getIntent().getStringExtra( "postCode" );
            }
            else
            {
                mProductListArrayList = ( ArrayList<ViewCart.ProductList> ) getIntent().getSerializableExtra( "cartItem" );
                addressId = getIntent().getStringExtra( "selectedAddressId" );
                grandTotal = getIntent().getStringExtra( "grandTotal" );
            }
        }
        else
        {
            // With no "Where" extra, this follows the saved-address path and Where stays "".
            mProductListArrayList = ( ArrayList<ViewCart.ProductList> ) getIntent().getSerializableExtra( "cartItem" );
            addressId = getIntent().getStringExtra( "selectedAddressId" );
            grandTotal = getIntent().getStringExtra( "grandTotal" );
        }

        // Html.fromHtml lets only the amount part of the label take the red colour.
        textViewAmountPayable.setText( Html.fromHtml( "Amount Payable: <font color=#C12929>" + grandTotal + "</font>" ) );
        textViewTotalAmountDetails.setText( "Total: " + grandTotal );

        totalWeight = 0.0;

        // Each weight string is parsed and added, so weights "0.5" and "1.25" show "Total weight:
        // 1.75 Kg". A null list or a non-numeric weight throws, and onCreate fails.
        for( int i = 0; i < mProductListArrayList.size(); ++i )
        {
            totalWeight += Double.parseDouble( mProductListArrayList.get( i ).weight );
        }

        textViewWeight.setText( "Total weight: " + totalWeight + " Kg" );
        // grandTotal is parsed after its first character. With addToOrderValue at 0.0, "₹1250.5"
        // gives 1250.5.
        totalAfterDelivery = Double.parseDouble( grandTotal.substring( 1 ) ) + addToOrderValue;

        // On a fresh start, or when a restored instance has no shipping method yet (e.g. the request
        // was still running).
        if( shippingId.equals( "" ) )
        {
            // When offline, only the alert is shown and no request is queued. shippingId then
            // stays empty, and placing an order is refused until onCreate runs again with a
            // connection.
            if( mConnectionDetector.isConnectingToInternet() )
            {
                callShippingMethodApi();
            }
            else
            {
                mConnectionDetector.show_alert( PlaceOrderActivity.this );
            }
        }
    }

    @Override
    protected void onSaveInstanceState( Bundle outState )
    {
        super.onSaveInstanceState( outState );

        // Both branches write Where, the cart and the total. Only the address data differs,
        // matching exactly what onCreate reads back.
        if( Where.equals( "checkout" ) )
        {
            outState.putString( "Where", Where );
            outState.putSerializable( "cartItem", mProductListArrayList );
            outState.putString( "grandTotal", grandTotal );

            outState.putString( "firstName", firstName );
            outState.putString( "lastName", lastName );
            outState.putString( "email", email );
            outState.putString( "address", address );
            outState.putString( "city", city );
            outState.putString( "stateId", stateId );
            outState.putString( "phoneNumber", phoneNumber );
            outState.putString( "postCode", postCode );
        }
        else
        {
            outState.putString( "Where", Where );
            outState.putSerializable( "cartItem", mProductListArrayList );
            outState.putString( "grandTotal", grandTotal );
            outState.putString( "selectedAddressId", addressId);
        }

        // The lists are saved even when empty. An empty restored shipping list leaves shippingId
        // blank, so onCreate asks the server again.
        outState.putSerializable( "PaymentMethods", mPaymentMethodsArrayList );
        outState.putSerializable( "ShippingDetails", mShippingMethodsArrayList );
    }

    private void callShippingMethodApi()
    {
        // The dialog is shown before the request, and each callback dismisses it first.
        mProgressDialog.show();

        SingletonRestClient.get().getShippingMethods( new com.ecommerce.b2b.cityshoppe.net.Callback<ShippingDetailsModel>()
        {
            public void failure( RestError restError )
            {
                mProgressDialog.dismiss();
                mConnectionDetector.show_alert( "Something wrong!!", "Server error.Please try again!", PlaceOrderActivity.this );
                Log.e( "Shipping Methods API Call Error Response", restError.getstrMessage() + "PlaceOrderActivity" );
            }

            public void success( ShippingDetailsModel shippingDetailsModel, Response response )
            {
                mProgressDialog.dismiss();

                try
                {
                    // Any other responseStatus is ignored without a message, leaving shippingId
                    // empty. A null field throws, and the catch below only logs it.
                    if( shippingDetailsModel.responseStatus.equalsIgnoreCase( "true" ) )
                    {
                        mPaymentMethodsArrayList = shippingDetailsModel.data.paymentMethods;
                        mShippingMethodsArrayList = shippingDetailsModel.data.shippingMethods;

                        // An empty shipping list also leaves shippingId empty, so the place-order
                        // click keeps showing its snackbar.
                        if( mShippingMethodsArrayList.size() > 0 )
                        {
                            addShippingRadioButtons( mShippingMethodsArrayList );
                            setAmountDetailsBasedOnShippingMethods();
                        }

                        if( mPaymentMethodsArrayList.size() > 0 )
                        {
                            addPaymentRadioButton( mPaymentMethodsArrayList );
                            paymentMethod = mPaymentMethodsArrayList.get( 0 ).paymentMethod;
                        }
                    }
                }
                catch( Exception e )
                {
                    e.printStackTrace();
                    Log.e( "shipping error", "" + e.getLocalizedMessage() );
                }
            }
        } );
    }

    /**
     * Builds one button per payment method. Each button's id follows the shipping buttons' ids, so
     * the two groups' saved checked states do not collide; the listener looks the method up by the
     * button's position in its group.
     */
    private void addPaymentRadioButton( final ArrayList<ShippingDetailsModel.data.paymentMethods> mPaymentMethodsArrayList )
    {
        RadioGroup.LayoutParams layoutParams;

        RadioButton rb[] = new RadioButton[mPaymentMethodsArrayList.size()];

        for( int i = 0; i < mPaymentMethodsArrayList.size(); ++i )
        {
            layoutParams = new RadioGroup.LayoutParams( 0, RadioGroup.LayoutParams.WRAP_CONTENT, 1.0f );

            rb[i] = new RadioButton( this );
            rb[i].setText( mPaymentMethodsArrayList.get( i ).paymentMethod );
            // With two shipping buttons already added, three payment buttons get the ids 2, 3 and
            // 4.
            rb[i].setId( radioGroupShippingOption.getChildCount() + i );
            rb[i].setTag( mPaymentMethodsArrayList.get( i ).paymentMethod );

            radioGroupPaymentOption.addView( rb[i] );

            rb[i].setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
                {
                    if( isChecked )
                    {
                        // The id cannot index the list here because of the offset. Instead the
                        // child index is used, which relies on the group's children matching the
                        // list in order.
                        paymentMethod = mPaymentMethodsArrayList.get( radioGroupPaymentOption.indexOfChild( buttonView ) ).paymentMethod;

                        // This is an exact, case-sensitive match on the name the server sends; any
                        // other name hides the bank info row.
                        if( paymentMethod.equals( "Bank Transfer" ) )
                        {
                            relativeLayoutPaymentInfo.setVisibility(View.VISIBLE);
                            bankInfo = mPaymentMethodsArrayList.get( radioGroupPaymentOption.indexOfChild( buttonView ) ).bankDetails;
                        }
                        else
                        {
                            relativeLayoutPaymentInfo.setVisibility(View.GONE);
                        }
                    }
                }
            } );

            // The condition is true on every pass, but only the first pass changes anything.
            // Checking an already checked button again does not fire its listener.
            if( mPaymentMethodsArrayList.size() >= 1 )
            {
                // The first method starts checked. The listener is already attached, so the
                // initial check sets paymentMethod and, for "Bank Transfer", its info row.
                rb[0].setChecked( true );
            }
        }
    }

    private void setAmountDetailsBasedOnShippingMethods()
    {
        // In addShippingRadioButtons the first button is checked before its listener is attached,
        // so that check sets nothing. This method supplies the first method's values instead, and
        // it must run after the buttons are built.
        shippingMethod = mShippingMethodsArrayList.get( 0 ).shippingMethod;
        shippingId = mShippingMethodsArrayList.get( 0 ).shippingId;

        // The quantity shown is the stored cart counter, not a count over mProductListArrayList.
        textViewQty.setText( mStorePref.get_cart_counter_preference() );
        // The total is parsed from grandTotal alone, so it replaces any addToOrderValue that
        // onCreate added.
        totalAfterDelivery = Double.parseDouble( grandTotal.substring( 1 ) );
        // The ₹ sign is added back because the parsed double has none; 1250.5 shows as "₹1250.5".
        textViewTotalAmountAfterDeliveryCharges.setText( "₹" + totalAfterDelivery );
    }

    /**
     * Each button id equals its list index, and the listener relies on it.
     */
    private void addShippingRadioButtons( final ArrayList<ShippingDetailsModel.data.shippingMethods> mShippingMethodsArrayList )
    {
        RadioGroup.LayoutParams layoutParams;

        RadioButton rb[] = new RadioButton[mShippingMethodsArrayList.size()];

        for( int i = 0; i < mShippingMethodsArrayList.size(); ++i )
        {
            layoutParams = new RadioGroup.LayoutParams( 0, RadioGroup.LayoutParams.WRAP_CONTENT, 1.0f );

            rb[i] = new RadioButton( this );
            rb[i].setText( mShippingMethodsArrayList.get( i ).shippingMethod );
            rb[i].setId( i );
            rb[i].setTag( mShippingMethodsArrayList.get( i ).shippingMethod );

            // setChecked runs before addView and before the listener exists, so this check fires
            // no listener. Repeating it on later passes changes nothing.
            if( mShippingMethodsArrayList.size() >= 1 )
            {
                rb[0].setChecked( true );
            }

            radioGroupShippingOption.addView( rb[i] );

            rb[i].setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
                {
                    if( isChecked )
                    {
                        shippingMethod = mShippingMethodsArrayList.get( buttonView.getId() ).shippingMethod;
                        shippingId = mShippingMethodsArrayList.get( buttonView.getId() ).shippingId;

                        // Every shipping choice gives the same total, the parsed grand total; no
                        // per-method charge is added here.
                        totalAfterDelivery = Double.parseDouble( grandTotal.substring( 1 ) );
                        textViewTotalAmountAfterDeliveryCharges.setText( "₹" + totalAfterDelivery );
                    }
                }
            } );
        }
    }

    public boolean onOptionsItemSelected( MenuItem item )
    {
        // android.R.id.home is the up arrow enabled in onCreate.
        if( item.getItemId() == android.R.id.home )
        {
            finish();
            return true;
        }
        else
        {
            return super.onOptionsItemSelected( item );
        }
    }

    @OnClick(R.id.relativeLayoutPlaceOrder)
    public void relativeLayoutPlaceOrderOnClick()
    {
        // shippingId is empty until the shipping API has returned at least one method, so it also
        // serves as the flag that the methods are loaded.
        if( shippingId.equals( "" ) )
        {
            Snackbar.make( scrollviewPlaceOrder, "Please select shipping method before placing order", Snackbar.LENGTH_LONG ).show();
        }
        else
        {
            show_alert( "Confirmation", "Are you sure you want to place order?" );
        }
    }

    @OnClick(R.id.relativeLayoutPaymentInfo)
    public void relativeLayoutPaymentInfoOnClick()
    {
        // Only "Bank Transfer" shows its bankInfo; for any other method the click does nothing.
        if( paymentMethod.equals( "Bank Transfer" ) )
        {
            mConnectionDetector.show_alert( "Bank Payment Info", bankInfo, PlaceOrderActivity.this );
        }
    }

    /**
     * This is the confirmation step before ordering. Ok builds the JSON and posts it, while
     * Cancel, back or an outside tap only closes the dialog.
     */
    public void show_alert( String title, String msg )
    {
        AlertDialog.Builder alertDialogBuilder;
        alertDialogBuilder = new AlertDialog.Builder( PlaceOrderActivity.this, R.style.AppCompatAlertDialogStyle );

        alertDialogBuilder.setTitle( title );
        alertDialogBuilder.setMessage( msg ).setCancelable( true ).setIcon( R.drawable.ic_launcher ).setNegativeButton( "Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick( DialogInterface dialog, int which )
            {
                dialog.cancel();
            }
        } );

        alertDialogBuilder.setPositiveButton( "Ok", new DialogInterface.OnClickListener()
        {
            public void onClick( DialogInterface dialog, int id )
            {
                dialog.cancel();
                // writeJson returns "" if building throws, and PlaceOrder is called with whatever
                // it returns.
                String orders = writeJson();
                Log.i( "Place Order Json", orders );
                PlaceOrder( orders );
            }
        } );

        AlertDialog alertDialog = alertDialogBuilder.create();

        // show the popup window
        alertDialog.show();
    }

    private void PlaceOrder( String orders )
    {
        // This appends a note to the shared dialog's message. The text is not restored afterwards,
        // so any later showing keeps it.
        mProgressDialog.setMessage( getResources().getString( R.string.dialog_message ) + " We are placing your order." );
        mProgressDialog.show();

        SingletonRestClient.get().placeOrder( orders, mStorePref.get_CustomerId(), new com.ecommerce.b2b.cityshoppe.net.Callback<Response>()
        {
            public void failure( RestError restError )
            {
                mProgressDialog.dismiss();
                Log.i( "Place Order API Call Error Response", restError.getstrMessage() + "PlaceOrderActivity" );
                mConnectionDetector.show_alert( "Something wrong!!", "Server error.Please try again!", PlaceOrderActivity.this );
            }

            public void success( Response response, Response response2 )
            {
                // The body is cast to TypedByteArray and decoded with the platform default
                // charset. The dialog stays up until placeOrderAPIResponse dismisses it.
                placeOrderAPIResponse( new String( ( ( TypedByteArray ) response.getBody() ).getBytes() ) );
            }
        } );
    }

    public void placeOrderAPIResponse( String response )
    {
        // The dialog is dismissed before parsing, so each outcome below starts with it closed.
        mProgressDialog.dismiss();

        try
        {
            JSONObject obj_json = new JSONObject( response );

            // Unlike the shipping response, this needs an exact, case-sensitive "true". A missing
            // key throws JSONException, which the catch below handles.
            if( obj_json.getString( "responseStatus" ).equals( "true" ) )
            {
                showOrderConfirmedDialog();
                // The local cart table and counter are emptied only on success, so a failed order
                // leaves the cart as it was.
                RapidCommDatabase.getInstance( this ).deleteTableRecord( "ProductCart", null );
                Store_pref.getInstance().set_cart_counter_prefrence( "0" );
            }
            else if( obj_json.getString( getResources().getString( R.string.response_message_key ) ).equalsIgnoreCase( getResources().getString( R.string.invalid_api ) ) )
            {
                // A message equal to the invalid_api string counts as an expired session. Stored
                // preferences are wiped, and the user is sent to MainActivity.
                Store_pref.getInstance().Clear_data();
                Toast.makeText( this, getResources().getString( R.string.session_expire_message ), Toast.LENGTH_SHORT ).show();
                finish();
                Intent mainActivity = new Intent( this, MainActivity.class );
                startActivity( mainActivity );
            }
            else
            {
                mConnectionDetector.show_alert( "Something wrong!!", "Server error.Please try again!", PlaceOrderActivity.this );
            }
        }
        catch( Exception e )
        {
            // This handles malformed JSON and missing keys alike, with one generic alert.
            mConnectionDetector.show_alert( "Error", "Server Error!! Please Try Again, After some time.", this );
            Log.e( "place order err", ""+e.getLocalizedMessage() );
            e.printStackTrace();
        }
    }

    private void showOrderConfirmedDialog()
    {
        AlertDialog.Builder alertDialogBuilder;
        alertDialogBuilder = new AlertDialog.Builder( PlaceOrderActivity.this, R.style.AppCompatAlertDialogStyle );

        alertDialogBuilder.setTitle( "Order Confirmed" );
        // The dialog is not cancelable, so Done is the only way out of it.
        alertDialogBuilder.setMessage( getResources().getString( R.string.order_confirmed_message ) ).setCancelable( false ).setIcon( R.drawable.ic_launcher );


        alertDialogBuilder.setPositiveButton( "Done", new DialogInterface.OnClickListener()
        {
            public void onClick( DialogInterface dialog, int id )
            {
                dialog.cancel();

                Intent intent = new Intent( PlaceOrderActivity.this, MainActivity.class );
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task forward and
                // finishes the activities above it, this one included.
                intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                startActivity( intent );
            }
        } );

        AlertDialog alertDialog = alertDialogBuilder.create();
        // show the popup window
        alertDialog.show();
    }

    private String writeJson()
    {
        // The body has the shape {"placeOrder": {"shippingAddress", "orderDetails",
        // "orderedProductDetails"}}, and shippingAddress is present only for "checkout". If any
        // exception is thrown, the method returns "".
        String json = "";
        JSONObject jsonObject;

        try
        {
            jsonObject = new JSONObject();
            JSONObject placeOrder = new JSONObject();
            JSONObject orderDetails = new JSONObject();

            // The branch is chosen from the intent rather than Where. A recreated activity gets
            // its original intent back, so the two agree.
            if( getIntent().hasExtra( "Where" ) )
            {
                if( getIntent().getStringExtra( "Where" ).equals( "checkout" ) )
                {
                    // A guest order sends customerId "0" and a full address object instead of an
                    // address id.
                    orderDetails.put( "customerId", "0" );

                    JSONObject addressJsonObject = new JSONObject();
                    addressJsonObject.put( "firstName", firstName );
                    addressJsonObject.put( "lastName", lastName );
                    addressJsonObject.put( "address", address );
                    addressJsonObject.put( "email", email );
                    addressJsonObject.put( "city", city );
                    addressJsonObject.put( "postCode", postCode );
                    addressJsonObject.put( "zoneId", stateId );
                    addressJsonObject.put( "countryId", "99" );
                    addressJsonObject.put( "contactNumber", phoneNumber );

                    placeOrder.put( "shippingAddress", addressJsonObject );
                }
                else
                {
                    orderDetails.put( "customerId", mStorePref.get_CustomerId() );
                    orderDetails.put( "addressId", addressId );
                }
            }
            else
            {
                orderDetails.put( "customerId", mStorePref.get_CustomerId() );
                orderDetails.put( "addressId", addressId );
            }

            orderDetails.put( "paymentMethod", paymentMethod );
            orderDetails.put( "shippingMethod", shippingMethod );
            orderDetails.put( "shippingId", shippingId );
            // shippingCharge is addToOrderValue turned into a string, so it is "0.0" in this
            // class.
            orderDetails.put( "shippingCharge", String.valueOf( addToOrderValue ) );
            // subTotal keeps the grand total's digits as a string, while total is a formatted
            // double. "₹1250.50" gives subTotal "1250.50" and total "1250.5".
            orderDetails.put( "subTotal", grandTotal.substring( 1 ) );
            orderDetails.put( "total", String.valueOf( totalAfterDelivery ) );
            placeOrder.put( "orderDetails", orderDetails );

            JSONArray orderedProductDetails = new JSONArray();
            JSONObject productObject;
            double Qty;
            Double subtotal;

            for( int i = 0; i < mProductListArrayList.size(); ++i )
            {
                productObject = new JSONObject();
                productObject.put( "productId", mProductListArrayList.get( i ).ProductId );
                productObject.put( "quantity", mProductListArrayList.get( i ).Qty );

                // Line subtotal is Qty times UnitPrice without its first character, so Qty "3" and
                // UnitPrice "₹40.5" give "121.5". A non-numeric value throws, and the method then
                // returns "".
                Qty = Double.parseDouble( mProductListArrayList.get( i ).Qty );
                subtotal = Qty * Double.parseDouble( mProductListArrayList.get( i ).UnitPrice.substring( 1 ) );

                productObject.put( "price", mProductListArrayList.get( i ).UnitPrice.substring( 1 ) );
                productObject.put( "subTotal", String.valueOf( subtotal ) );
                // totalWeight carries the item's weight string as stored, not multiplied by
                // quantity.
                productObject.put( "totalWeight", mProductListArrayList.get( i ).weight );
                orderedProductDetails.put( productObject );
            }

            placeOrder.put( "orderedProductDetails", orderedProductDetails );
            jsonObject.put( "placeOrder", placeOrder );

            json = jsonObject.toString();
        }
        catch( JSONException e )
        {
            e.printStackTrace();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The dialog is dismissed here so a progress dialog still showing when the activity is
        // destroyed does not outlive its window.
        mProgressDialog.dismiss();
        mStorePref = null;
        mConnectionDetector = null;
        mRapidCommDatabase = null;
    }
}
