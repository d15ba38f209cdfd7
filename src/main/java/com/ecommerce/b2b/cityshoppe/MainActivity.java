/*
 * Runs the app's main screen: a navigation drawer, a custom action bar with cart and notification
 * badges, and one container whose fragment is swapped by drawer choices, push-notification extras
 * and back presses. onCreate binds views, restores the chosen drawer item and builds the drawer
 * and title bar. It reads cached about-us data and local messages, then picks the first screen
 * from the launch intent: the "type" push extras first, then "From", else home. Fragment switches
 * go through displayView, loadHomeFragment, loadMessageFragment and loadChildFragment, which name
 * each back-stack entry with a tag; onBackPressed reads the top tag to choose between returning
 * home and a normal pop. The static sIsHomeFragment flag shared by these methods tells displayView
 * whether home is already committed. Last, a GCM registration ID is fetched in a background task
 * with retries and growing back-off, stored with the app version, and sent to the server until the
 * server confirms it.
 */
package com.ecommerce.b2b.cityshoppe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.adapter.ChatAdapter;
import com.ecommerce.b2b.cityshoppe.database.RapidCommDatabase;
import com.ecommerce.b2b.cityshoppe.fragment.CategoryFragment;
import com.ecommerce.b2b.cityshoppe.fragment.ContactusFragment;
import com.ecommerce.b2b.cityshoppe.fragment.GeneralSettingsFragment;
import com.ecommerce.b2b.cityshoppe.fragment.HomeFragment;
import com.ecommerce.b2b.cityshoppe.fragment.MessageListFragment;
import com.ecommerce.b2b.cityshoppe.fragment.NewArrivalFragment;
import com.ecommerce.b2b.cityshoppe.fragment.OrdersListFragment;
import com.ecommerce.b2b.cityshoppe.fragment.PreviousEnquiryFragment;
import com.ecommerce.b2b.cityshoppe.fragment.UpdateUserProfileFragment;
import com.ecommerce.b2b.cityshoppe.modal.AboutUs;
import com.ecommerce.b2b.cityshoppe.modal.MessagesList;
import com.ecommerce.b2b.cityshoppe.net.Callback;
import com.ecommerce.b2b.cityshoppe.net.RestError;
import com.ecommerce.b2b.cityshoppe.net.SingletonRestClient;
import com.ecommerce.b2b.cityshoppe.util.ConnectionDetector;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class MainActivity extends AppCompatActivity {
    /**
     * Compared with an exception's message in RegisterGCM to log the service-unavailable case
     * before the next retry.
     */
    public static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";
    /**
     * Supplies the 0–999 ms jitter added to each back-off interval.
     */
    private static final Random RANDOM = new Random();
    /**
     * Static, so it outlives this instance; onDrawerClosed restores it as the toolbar title.
     */
    public static CharSequence mTitle;
    public static int sCountNotification = 0;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static final String TAG = "MainActivity GCM Registration Process";
    /**
     * Upper bound on attempts in RegisterGCM.doInBackground; with attempts numbered 1 through 10
     * there are at most nine sleeps, since the first attempt does not wait.
     */
    private static final int MAX_ATTEMPTS = 10;
    /**
     * Static back-off base in milliseconds; update_backoff adds each attempt number to it, so it
     * keeps growing for the life of the process, not just of this activity.
     */
    private static int sBackoffMilliSeconds = 2000;
    /**
     * Static handle to this activity's fragment manager, set in onCreate; displayView(int, Bundle)
     * pops the back stack through it.
     */
    public static FragmentManager sFragmentManager = null;
    /**
     * True while home is the committed screen; displayView sets it for each choice and skips its
     * own commit when it is true, because loadHomeFragment commits its own transaction.
     */
    private static Boolean sIsHomeFragment = false;
    @Bind(R.id.navigationView)
    NavigationView navigationView;
    @Bind(R.id.toolbarMainActivity)
    Toolbar toolbarMainActivity;
    /**
     * Set by showNotification so onCreate does not load a default screen over the one the
     * notification chose; reset if handling the notification throws.
     */
    private boolean mPushNotification = false;
    private ActionBarDrawerToggle mDrawerToggle;
    private static DrawerLayout sDrawerLayout;
    /**
     * Menu item id of the checked drawer entry, saved in onSaveInstanceState and read back in
     * onCreate.
     */
    private int mSelectedNavigationDrawerItemId;
    private static final String NAV_ITEM_ID = "navItemId";
    private ProgressDialog mProgressDialog;
    private ConnectionDetector mConnectionDetector;
    private TextViewPlus textViewAddToCartBadgeCount, textViewNotificationBadgeCount;
    private TextViewPlus textViewActionBarTitle;
    private ImageView imageViewAddToCart, imageViewNotificationCount;
    /**
     * True after the login position is chosen; onResume then skips refreshing the badges.
     */
    private Boolean mIsLogin = false;
    private Animation mZoomIn, mZoomOut;
    private AboutUs mAboutUs;
    private AboutUs.data.home_footer mHomeFooter;
    /**
     * Screen positions for displayView, distinct from the drawer menu ids; the drawer listener
     * maps each menu id to one of these.
     */
    private static final int POS_LOGIN = 0;
    private static final int POS_HOME = 1;
    private static final int POS_ALL_PRODUCT = 2;
    private static final int POS_NEW_ARRIVAL = 3;
    private static final int POS_BROWSE_BY_CATEGORY = 4;
    private static final int POS_PREVIOUS_SENT_INQUERY = 5;
    private static final int POS_MY_ORDERS = 6;
    private static final int POS_MESSAGES = 7;
    private static final int POS_NOTIFICATION = 8;
    private static final int POS_CONTACTUS = 9;
    private static final int POS_SETTINGS = 10;
    private static final int POS_LOGOUT = 11;
    private RapidCommDatabase mRapidCommDatabase;
    private Store_pref mStorePref;
    private MessagesList mMessagesList;
    private ArrayList<MessagesList.MessagesListResponse> mMessageArrayList;
    private ChatAdapter mChatAdapter;
    private MenuItem mMenuItem;
    private GoogleCloudMessaging mGoogleCloudMessaging;
    private String mGCMRegistrationID;
    /**
     * Current sleep before a retry: back-off base plus random jitter, e.g. 2000 + 437 = 2437 ms.
     */
    private long mBackoffInterval;
    private RegisterGCM mRegisterGCM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        // A fresh start checks the home item and a recreation restores the checked one;
        // setUpNavigationView needs this id before it runs.
        if (savedInstanceState == null) {
            mSelectedNavigationDrawerItemId = R.id.home;
        } else {
            mSelectedNavigationDrawerItemId = savedInstanceState.getInt(NAV_ITEM_ID);
        }
        // Both statics must be set before any displayView call below, since displayView closes the
        // drawer through sDrawerLayout.
        sFragmentManager = getSupportFragmentManager();
        sDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);
        mConnectionDetector = ConnectionDetector.getInstance();
        mStorePref = Store_pref.getInstance();
        mRapidCommDatabase = RapidCommDatabase.getInstance(MainActivity.this);
        setupToolbar();
        setUpNavigationView();
        setActionBarTitle(getResources().getString(R.string.app_name));
        // About-us JSON cached in preferences is parsed only when present; with an empty string
        // mAboutUs and mHomeFooter stay null.
        if (!mStorePref.get_aboutUs().equals("")) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();
            mAboutUs = gson.fromJson(mStorePref.get_aboutUs(), AboutUs.class);
            mHomeFooter = mAboutUs.data.home_footer;
        }
        // An adapter over an empty list exists even when no messages are stored;
        // loadMessagesFromLocalDatabase replaces list and adapter when the database has some.
        mMessageArrayList = new ArrayList<>();
        mChatAdapter = new ChatAdapter(MainActivity.this, mMessageArrayList);
        loadMessagesFromLocalDatabase();
        // Push-notification extras are handled before the default screen choice; showNotification
        // sets mPushNotification so the block below does not overwrite its screen.
        if (getIntent().hasExtra("type")) {
            showNotification();
        }

        // set up the drawer toggle in the action bar
        mDrawerToggle = new ActionBarDrawerToggle(this, sDrawerLayout, toolbarMainActivity, R.string.app_name, R.string.app_name) {


            @Override
            public void onDrawerClosed(View view) {
                toolbarMainActivity.setTitle(mTitle);
                invalidateOptionsMenu();

            }



            @Override
            public void onDrawerOpened(View drawerView) {
                toolbarMainActivity.setTitle(getResources().getString(R.string.app_name));
                invalidateOptionsMenu();
            }
        };
        sDrawerLayout.setDrawerListener(mDrawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Syncs the drawer icon now; onPostCreate syncs again once state is restored.
        mDrawerToggle.syncState();
        // First screen on a fresh start: "From" CartActivity picks the login position,
        // NotificationListActivity picks settings, any other source loads home with the cart
        // opened on top, and no "From" extra loads home.
        if (savedInstanceState == null) {
            if (!mPushNotification) {
                if (getIntent().hasExtra("From")) {
                    if (getIntent().getStringExtra("From").equals("CartActivity")) {
                        displayView(POS_LOGIN);
                    } else if (getIntent().getStringExtra("From").equals("NotificationListActivity")) {
                        displayView(POS_SETTINGS);
                    } else {
                        loadHomeFragment();
                        Intent intent = new Intent(MainActivity.this, CartActivity.class);
                        startActivity(intent);
                    }
                } else {
                    loadHomeFragment();
                }
            }

        } else {
            displayView(savedInstanceState.getInt(NAV_ITEM_ID));
        }
        // A stored ID still flagged for sync is resent to the server before the Play Services
        // check below.
        if (mStorePref.get_sync_GCM_ID() && !mStorePref.get_GCM_RegistrationID().equals("")) {
            registerGCMToServerAPICall();
        }
        mRegisterGCM = new RegisterGCM();
        // First retry interval: 2000 ms base plus 0–999 ms jitter.
        mBackoffInterval = sBackoffMilliSeconds + RANDOM.nextInt(1000);
        // Registration runs only with usable Play Services. An empty or null result from
        // getGCMRegistrationId starts a fresh background registration, while a still-valid ID is
        // only resent when the sync flag is set.
        if (checkPlayServices()) {
            mGoogleCloudMessaging = GoogleCloudMessaging.getInstance(this);
            mGCMRegistrationID = getGCMRegistrationId(this);
            if (mGCMRegistrationID != null) {
                if (mGCMRegistrationID.isEmpty() || mGCMRegistrationID == null) {
                    mRegisterGCM.execute();
                } else {
                    Log.e("mGCMRegistrationID exist", mGCMRegistrationID);
                    if (mStorePref.get_sync_GCM_ID()) {
                        registerGCMToServerAPICall();
                    }
                }
            } else {
                Log.e("mGCMRegistrationID", "null store new");
                mRegisterGCM.execute();
            }
        } else {
            Log.i(TAG, "No valid Google Play Services APK found.");
        }
    }//End of onCreate


    /**
     * Method used to register the GCM with server
     */
    private void registerGCMToServerAPICall() {
        // Nothing is sent without a connection; the sync flag stays set, so a later launch or a
        // new registration tries again.
        if (mConnectionDetector.isConnectingToInternet()) {
            // Sends this device's ANDROID_ID, the platform string "android" and the stored
            // registration ID.
            SingletonRestClient.get().syncGCMToServerOnApplicationLaunch(getDeviceID(), "android", Store_pref.getInstance().get_GCM_RegistrationID(), new Callback<Response>() {
                @Override
                public void failure(RestError restError) {
                    Log.i("Register GCM To Server API Error Response", restError.getstrMessage() + "MainActivity");
                }

                @Override
                public void success(Response response, Response response2) {
                    try {
                        // The raw body is read as JSON; only a responseStatus of exactly "true"
                        // clears the sync flag, so any other status or a parse error leaves it set
                        // for the next launch.
                        JSONObject jsonObj = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
                        String responseStatus = jsonObj.getString("responseStatus");
                        if (responseStatus.equals("true")) {
                            Store_pref.getInstance().set_sync_GCM_ID(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }


    /**
     * Returns the platform's ANDROID_ID, sent as the device identity with the GCM ID and written
     * to the registration log.
     */
    private String getDeviceID() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /**
     * Checks the saved item, fills a header with the stored name and e-mail, and routes each
     * drawer selection to displayView by position. The header is inflated without attaching and
     * then added, so it is attached only once.
     */
    private void setUpNavigationView() {
        Menu menu = navigationView.getMenu();
        // findItem relies on mSelectedNavigationDrawerItemId being a menu id of this drawer.
        menu.findItem(mSelectedNavigationDrawerItemId).setChecked(true);
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup headerViewGroup = (ViewGroup) inflater.inflate(R.layout.layout_header_view, navigationView, false);
        navigationView.addHeaderView(headerViewGroup);
        TextViewPlus textViewUserName = (TextViewPlus) headerViewGroup.findViewById(R.id.textViewUserName);
        TextViewPlus textViewUserEmail = (TextViewPlus) headerViewGroup.findViewById(R.id.textViewUserEmail);
        textViewUserName.setText(mStorePref.get_firstname() + " " + mStorePref.get_lastname());
        textViewUserEmail.setText(mStorePref.get_EmailId());
        RelativeLayout relativeLayoutHeaderView = (RelativeLayout) headerViewGroup.findViewById(R.id.relativeLayoutHeaderView);
        relativeLayoutHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sDrawerLayout.closeDrawer(GravityCompat.START);
                // Tag "new_main" makes onBackPressed pop back normally from the profile screen
                // rather than jump home.
                loadChildFragment(new UpdateUserProfileFragment(), null, "new_main");
            }
        });
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                                                             @Override
                                                             public boolean onNavigationItemSelected(MenuItem menuItem) {
                                                                 // The id is recorded before the drawer closes so a
                                                                 // recreation restores this choice.
                                                                 menuItem.setChecked(true);
                                                                 mSelectedNavigationDrawerItemId = menuItem.getItemId();
                                                                 sDrawerLayout.closeDrawer(GravityCompat.START);
                                                                 switch (menuItem.getItemId()) {
                                                                     case R.id.home: {
                                                                         displayView(POS_HOME);
                                                                         break;
                                                                     }
                                                                     case R.id.settings: {
                                                                         displayView(POS_SETTINGS);
                                                                         break;
                                                                     }
                                                                     case R.id.login: {
                                                                         displayView(POS_LOGIN);
                                                                         break;
                                                                     }
                                                                     case R.id.allproducts: {
                                                                         displayView(POS_ALL_PRODUCT);
                                                                         break;
                                                                     }
                                                                     case R.id.newarrivals: {
                                                                         displayView(POS_NEW_ARRIVAL);
                                                                         break;
                                                                     }
                                                                     case R.id.categories: {
                                                                         displayView(POS_BROWSE_BY_CATEGORY);
                                                                         break;
                                                                     }
                                                                     case R.id.myenquiries: {
                                                                         displayView(POS_PREVIOUS_SENT_INQUERY);
                                                                         break;
                                                                     }
                                                                     case R.id.myorders: {
                                                                         displayView(POS_MY_ORDERS);
                                                                         break;
                                                                     }
                                                                     case R.id.messages: {
                                                                         displayView(POS_MESSAGES);
                                                                         break;
                                                                     }
                                                                     case R.id.notification: {
                                                                         displayView(POS_NOTIFICATION);
                                                                         break;
                                                                     }
                                                                     case R.id.contact_us: {
                                                                         displayView(POS_CONTACTUS);
                                                                         break;
                                                                     }
                                                                     case R.id.logout: {
                                                                         displayView(POS_LOGOUT);
                                                                         break;
                                                                     }
                                                                 }
                                                                 return true;
                                                             }
                                                         }
        );
    }

    /**
     * Looks up the toolbar and installs it as the support action bar when the layout has one.
     */
    private void setupToolbar() {
        toolbarMainActivity = (Toolbar) findViewById(R.id.toolbarMainActivity);
        if (toolbarMainActivity != null) {
            setSupportActionBar(toolbarMainActivity);
        }
    }

    /**
     * Inflates a new custom title view on every call and rebinds the badge and icon fields to it,
     * so setCartCounter and setNotificationCounter act on the view currently shown. Each badge is
     * visible only when its stored counter is not the string "0".
     */
    public void setActionBarTitle(String actionbarTitle) {
        LayoutInflater inflator = getLayoutInflater();
        ViewGroup mTitleView = (ViewGroup) inflator.inflate(R.layout.actionbar_layout, null);
        textViewActionBarTitle = (TextViewPlus) mTitleView.findViewById(R.id.textViewActionBarTitle);
        imageViewAddToCart = (ImageView) mTitleView.findViewById(R.id.imageViewAddToCart);
        imageViewNotificationCount = (ImageView) mTitleView.findViewById(R.id.imageViewNotificationCount);
        textViewAddToCartBadgeCount = (TextViewPlus) mTitleView.findViewById(R.id.textViewAddToCartBadgeCount);
        textViewNotificationBadgeCount = (TextViewPlus) mTitleView.findViewById(R.id.textViewNotificationBadgeCount);
        if (!mStorePref.get_cart_counter_preference().equals("0")) {
            textViewAddToCartBadgeCount.setVisibility(View.VISIBLE);
            setCartCounter(mStorePref.get_cart_counter_preference(), true);
        } else {
            textViewAddToCartBadgeCount.setVisibility(View.GONE);
        }

        if (!mStorePref.get_Notification_counter_preference().equals("0")) {
            textViewNotificationBadgeCount.setVisibility(View.VISIBLE);
            setNotificationCounter(mStorePref.get_Notification_counter_preference(), true);
        } else {
            textViewNotificationBadgeCount.setVisibility(View.GONE);
        }
        // A "Login" title hides both icons and badges and is set as plain text; any other title is
        // parsed as HTML, so tags in it render.
        if (actionbarTitle.equalsIgnoreCase("Login")) {
            imageViewAddToCart.setVisibility(View.GONE);
            textViewAddToCartBadgeCount.setVisibility(View.GONE);
            imageViewNotificationCount.setVisibility(View.GONE);
            textViewNotificationBadgeCount.setVisibility(View.GONE);
            textViewActionBarTitle.setText(actionbarTitle);

        } else {
            textViewActionBarTitle.setText(Html.fromHtml(actionbarTitle));
        }

        imageViewAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, CartActivity.class);
                startActivity(intent);
            }
        });
        imageViewNotificationCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, NotificationListActivity.class);
                startActivity(intent);
            }
        });

        // Hides the home icon and default title so only the custom view shows.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        getSupportActionBar().setCustomView(mTitleView);
    }

    /**
     * With the flag set, loads fresh zoom-in and zoom-out animations, starts zoom-in, sets the
     * text, then starts zoom-out; without it only the text changes. The counter is shown as given,
     * e.g. "3".
     */
    public void setNotificationCounter(String counter, Boolean animationFlag) {
        if (animationFlag) {
            mZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
            mZoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
            textViewNotificationBadgeCount.setAnimation(mZoomIn);
            textViewNotificationBadgeCount.setAnimation(mZoomOut);
            textViewNotificationBadgeCount.startAnimation(mZoomIn);
            textViewNotificationBadgeCount.setText(counter);
            textViewNotificationBadgeCount.startAnimation(mZoomOut);
        } else {
            textViewNotificationBadgeCount.setText(counter);
        }
    }

    /**
     * Same steps as setNotificationCounter, applied to the cart badge.
     */
    public void setCartCounter(String counter, Boolean animationFlag) {
        if (animationFlag) {
            mZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
            mZoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
            textViewAddToCartBadgeCount.setAnimation(mZoomIn);
            textViewAddToCartBadgeCount.setAnimation(mZoomOut);
            textViewAddToCartBadgeCount.startAnimation(mZoomIn);
            textViewAddToCartBadgeCount.setText(counter);
            textViewAddToCartBadgeCount.startAnimation(mZoomOut);
        } else {
            textViewAddToCartBadgeCount.setText(counter);
        }
    }

    /**
     * Dispatches on the intent's "type" extra. "message" opens messages, "enquiry" the enquiry
     * list with the notification text, "MessageToAll" messages for a signed-in customer or else an
     * alert with the text. "setProductPrice" opens that product, "newProduct" the new arrivals and
     * "promotionalOffers" the notification list; other values change no screen.
     */
    public void showNotification() {
        try {
            // Set first so onCreate's default-screen logic is skipped; any exception below, such
            // as a missing "type" extra, resets it so the default screen still loads.
            mPushNotification = true;
            String type = getIntent().getExtras().getString("type");
            if (type.equals("message")) {
                // Message screens open only when the message module is enabled in resources.
                if (getResources().getBoolean(R.bool.message_module_configuration)) {
                    loadMessageFragment();
                }
            } else if (type.equals("enquiry")) {
                String displayMessage = getIntent().getExtras().getString("displayMessage");
                Bundle bundle = new Bundle();
                // "who" tells the enquiry fragment it was opened from a notification.
                bundle.putString("who", "notificationClick");
                bundle.putString("displayMessage", displayMessage);
                displayView(POS_PREVIOUS_SENT_INQUERY, bundle);
            } else if (type.equals("MessageToAll")) {
                if (getResources().getBoolean(R.bool.message_module_configuration)) {
                    if (!mStorePref.get_CustomerId().equals("")) {
                        loadMessageFragment();
                    } else {
                        String displayMessage = getIntent().getExtras().getString("displayMessage");
                        mConnectionDetector.show_alert("Message", displayMessage, this);
                    }
                }
            } else if (type.equals("setProductPrice")) {
                Intent intent = new Intent(this, ProductDetailsActivity.class);
                intent.putExtra("productId", getIntent().getExtras().getString("productId"));
                startActivity(intent);
            } else if (type.equals("newProduct")) {
                displayView(POS_NEW_ARRIVAL);
            } else if (type.equals("promotionalOffers")) {
                Intent intent = new Intent(MainActivity.this, NotificationListActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            mPushNotification = false;
            e.printStackTrace();
        }
    }

    /**
     * Variant for notification-driven screens: only the enquiry position builds a fragment, adding
     * a title to the caller's bundle, which is changed in place. The entry is tagged
     * "notification", so back from it returns home.
     */
    public void displayView(int position, Bundle args) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = null;
        // update the main content by replacing fragments
        sDrawerLayout.closeDrawer(GravityCompat.START);
        switch (position) {

            case POS_PREVIOUS_SENT_INQUERY:
                sIsHomeFragment = false;
                args.putString("title", getResources().getString(R.string.MyEnquiries));
                fragment = new PreviousEnquiryFragment();
                fragment.setArguments(args);
                break;
            default:
                break;
        }
        // For other positions no fragment is added, and an empty transaction is committed unless
        // home is showing.
        if (!sIsHomeFragment) {
            if (fragment != null) {
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.replace(R.id.frameContainer, fragment, "notification");
                // This pop is queued before the commit, so the previous top entry is removed first
                // and the back stack does not grow with repeated notifications.
                sFragmentManager.popBackStack();
                ft.addToBackStack("notification");
            }
            ft.commit();
        }
    }

    /**
     * Switches the content area to the screen for a drawer position. Home, messages, notifications
     * and logout do their work through other methods or activities. The other positions build a
     * fragment that replaces the container under tag "main", so back from any of them leads home.
     */
    public void displayView(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = null;
        // update the main content by replacing fragments
        Bundle args = new Bundle();
        sDrawerLayout.closeDrawer(GravityCompat.START);
        switch (position) {
            // Login builds no fragment; it clears the home flag and sets login mode, which
            // onResume checks.
            case POS_LOGIN:
                sIsHomeFragment = false;
                mIsLogin = true;
                break;
            case POS_HOME: {
                // Marking home skips the commit at the end, since loadHomeFragment has already
                // committed and cleared the back stack.
                sIsHomeFragment = true;
                mIsLogin = false;
                loadHomeFragment();
                break;
            }
            case POS_BROWSE_BY_CATEGORY:
                sIsHomeFragment = false;
                mIsLogin = false;
                args.putString("title", getResources().getString(R.string.Categories));
                fragment = new CategoryFragment();

                fragment.setArguments(args);
                break;
            case POS_ALL_PRODUCT:
                sIsHomeFragment = false;
                mIsLogin = false;
                // All products and new arrivals share NewArrivalFragment, told apart by
                // category_id "all" or "new_arrivals"; their arguments are attached below.
                args.putString("category_id", "all");
                args.putString("title", getResources().getString(R.string.AllProducts));
                fragment = new NewArrivalFragment();
                break;
            case POS_NEW_ARRIVAL:
                sIsHomeFragment = false;
                mIsLogin = false;
                args.putString("category_id", "new_arrivals");
                args.putString("title", getResources().getString(R.string.NewArrivals));
                fragment = new NewArrivalFragment();
                break;
            case POS_PREVIOUS_SENT_INQUERY:
                sIsHomeFragment = false;
                mIsLogin = false;
                args.putString("title", getResources().getString(R.string.MyEnquiries));
                fragment = new PreviousEnquiryFragment();
                fragment.setArguments(args);
                break;
            case POS_MY_ORDERS:
                sIsHomeFragment = false;
                mIsLogin = false;
                args.putString("title", getResources().getString(R.string.MyOrders));
                fragment = new OrdersListFragment();
                fragment.setArguments(args);
                break;
            case POS_MESSAGES:
                sIsHomeFragment = false;
                mIsLogin = false;
                // loadMessageFragment commits its own transaction; with fragment still null the
                // commit below is empty.
                loadMessageFragment();
                break;
            case POS_NOTIFICATION:
                sIsHomeFragment = false;
                mIsLogin = false;
                Intent intent = new Intent(MainActivity.this, NotificationListActivity.class);
                startActivity(intent);
                break;
            case POS_CONTACTUS:
                sIsHomeFragment = false;
                mIsLogin = false;
                fragment = new ContactusFragment();
                break;
            case POS_SETTINGS:
                sIsHomeFragment = false;
                mIsLogin = false;
                args.putString("title", getResources().getString(R.string.settings));
                fragment = new GeneralSettingsFragment();
                fragment.setArguments(args);
                break;
            case POS_LOGOUT:
                // Only opens the confirmation dialog; sIsHomeFragment keeps its previous value.
                LogOut();
                break;
            default:
                break;
        }
        if (!sIsHomeFragment) {
            if (fragment != null) {
                // Attaches the bundle to every built fragment, including those that set it
                // earlier; Contact us gets an empty bundle.
                fragment.setArguments(args);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.replace(R.id.frameContainer, fragment, "main");
                ft.addToBackStack("main");
                // Queued before the commit, this pop removes the previous top entry first, so
                // repeated drawer choices leave a single "main" entry; with an empty stack it does
                // nothing.
                fragmentManager.popBackStack();
            }
            ft.commit();
        }
    }

    /**
     * Replaces the container with a new message list whose title and category_id are both the
     * Messages string, pushed under tag "messageFragment"; that tag is neither "main" nor
     * "notification", so back pops it normally.
     */
    public void loadMessageFragment() {
        MessageListFragment messageListFragment = new MessageListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Bundle args = new Bundle();
        args.putString("category_id", getResources().getString(R.string.Messages));
        args.putString("title", getResources().getString(R.string.Messages));
        if (messageListFragment != null) {
            if (args != null) {
                messageListFragment.setArguments(args);
            }
            ft.replace(R.id.frameContainer, messageListFragment, "messageFragment");
            ft.addToBackStack("messageFragment");
            ft.commit();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }


    /**
     * Pushes any fragment under a caller-chosen tag, used both as fragment tag and back-stack name
     * so onBackPressed can act on it. A null fragment does nothing, and null args leave the
     * fragment's own arguments. Clears the home flag and hides the keyboard afterwards.
     */
    public void loadChildFragment(Fragment newFragment, Bundle args, String fragmentTag) {
        if (newFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (args != null) {
                newFragment.setArguments(args);
            }

            fragmentManager.beginTransaction().replace(R.id.frameContainer, newFragment, fragmentTag).addToBackStack(fragmentTag).commit();
            sIsHomeFragment = false;
            hideKeyboard(this);
        }
    }


    /**
     * Reads the top back-stack name: "main" and "notification" go straight home through
     * displayView, which clears the stack. "new_main", any other name, or an empty stack take the
     * default back action, which with an empty stack leaves the activity. Closing an open drawer
     * does not stop the back action.
     */
    @Override
    public void onBackPressed() {
        if (sDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            sDrawerLayout.closeDrawer(GravityCompat.START);
        }
        String fragmentTag = get_FragmentTag();
        Log.i("onbackpressed tag", fragmentTag + "");
        Log.i("fragment Count ", getSupportFragmentManager().getBackStackEntryCount() + "==");
        if (fragmentTag != null) {
            if (fragmentTag.equals("main")) {
                displayView(POS_HOME);
            } else if (fragmentTag.equals("new_main")) {
                super.onBackPressed();
            } else if (fragmentTag.equals("notification")) {
                displayView(POS_HOME);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
            sDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Name of the newest back-stack entry, or null when the stack is empty; e.g. after a settings
     * choice it is "main".
     */
    public String get_FragmentTag() {
        return (getSupportFragmentManager().getBackStackEntryCount() == 0) ? null : getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
    }

    /**
     * Asks for confirmation. Ok asks the local database to delete from the Messages table, clears
     * stored preferences, finishes this activity and opens registration, while Cancel only
     * dismisses the dialog and closes the drawer.
     */
    public void LogOut() {
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Logout").setMessage(
                "Are you sure you want to logout?").
                setIcon(R.drawable.ic_launcher).
                setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mRapidCommDatabase.deleteTableRecord("Messages", null);
                                mStorePref.Clear_data();
                                finish();
                                Intent intent = new Intent(MainActivity.this, UserRegistrationActivity.class);
                                startActivity(intent);
                            }
                        }).
                setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        sDrawerLayout.closeDrawer(GravityCompat.START);
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Puts a new home fragment in the container under tag "exit" without adding it to the back
     * stack, so home becomes the root screen.
     */
    public void loadHomeFragment() {
        HomeFragment mHomeFragment = new HomeFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (mHomeFragment != null) {
            ft.replace(R.id.frameContainer, mHomeFragment, "exit");
            // With a null name, this pops every entry.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // The pop is queued before this commit, so stacked screens are removed first and home
            // is not left beneath them.
            ft.commit();
        }
    }

    /**
     * Sets the window to keep the soft keyboard hidden and, when a view has focus, hides the
     * keyboard from that view's window; with no focused view only the window mode changes.
     */
    public void hideKeyboard(Activity activity) {
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager mImm = (InputMethodManager) getSystemService(MainActivity.INPUT_METHOD_SERVICE);
        View cur_focus = activity.getCurrentFocus();
        if (cur_focus != null) {
            mImm.hideSoftInputFromWindow(cur_focus.getWindowToken(), 0);
        }
    }

    /**
     * Returns true only when Play Services reports success. A user-recoverable problem shows the
     * platform's resolution dialog, and any other problem finishes the activity. onResume calls it
     * again on every resume.
     */
    private boolean checkPlayServices() {
        boolean checkflag = true;
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(TAG, "This device is not supported.");
                finish();
            }
            checkflag = false;
        }
        return checkflag;
    }

    /**
     * Stores the ID with the current version code, which getGCMRegistrationId compares later to
     * discard IDs from an older install; with the sync flag set the new ID is sent to the server.
     * Runs on RegisterGCM's background thread.
     */
    private void storeGCMRegistrationId(Context context, String registrationId) {
        final Integer appVersion = getAppVersion(context);
        Log.i(TAG, "Saving GCMRegistrationId on app version " + appVersion);
        Store_pref.getInstance().set_AppVersion(appVersion);
        Store_pref.getInstance().set_GCM_RegistrationID(registrationId);
        if (Store_pref.getInstance().get_sync_GCM_ID()) {
            registerGCMToServerAPICall();
        }

    }

    /**
     * Version code of the installed package; looking up the app's own package name is not expected
     * to fail, so a failure is rethrown unchecked.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Returns an empty string when the stored ID is empty or the stored version differs from the
     * installed one, e.g. stored 12 and installed 13. Otherwise returns the stored ID; a null ID
     * passes the first test and comes back null if the versions match.
     */
    private String getGCMRegistrationId(Context context) {
        String registrationId = mStorePref.get_GCM_RegistrationID();

        if (registrationId != null && registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        } else {
            // Check if app was updated registrationId must be cleared
            Integer registeredVersion = mStorePref.get_AppVersion();
            Integer currentVersion = getAppVersion(context);
            if (!currentVersion.equals(registeredVersion)) {
                Log.i(TAG, "App version changed.");
                return "";
            }
        }
        return registrationId;
    }

    /**
     * Grows the static base by the attempt number and redraws the jitter: from 2000, attempts 1, 2
     * and 3 give bases 2001, 2003 and 2006, small next to the 0–999 ms jitter.
     */
    public void update_backoff(int attempt) {
        sBackoffMilliSeconds += attempt;
        mBackoffInterval = sBackoffMilliSeconds + RANDOM.nextInt(1000);
    }

    @Override
    protected void onResume() {
        // Refreshes both badges from stored counters unless login mode is on. A zero cart count
        // rebuilds the whole title view with the app name, which also reapplies both badge
        // visibilities; a zero notification count only sets the text, without animation.
        super.onResume();
        checkPlayServices();
        Log.i("NotificationCounter: ", mStorePref.get_Notification_counter_preference());
        if (!mIsLogin) {
            if (!mStorePref.get_cart_counter_preference().equals("0")) {
                textViewAddToCartBadgeCount.setVisibility(View.VISIBLE);
                setCartCounter(mStorePref.get_cart_counter_preference(), true);
            } else {
                setActionBarTitle(getResources().getString(R.string.app_name));
            }
            if (!mStorePref.get_Notification_counter_preference().equals("0")) {
                textViewNotificationBadgeCount.setVisibility(View.VISIBLE);
                setNotificationCounter(mStorePref.get_Notification_counter_preference(), true);
            } else {
                setNotificationCounter(mStorePref.get_Notification_counter_preference(), false);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so showNotification, which reads getIntent, sees this
        // notification's extras rather than the launch intent's.
        setIntent(intent);

        if (getIntent().hasExtra("type")) {
            showNotification();
        }
    }

    /**
     * Parses the messages JSON from the local database; the string "{}" means no messages and
     * keeps the empty list and adapter built in onCreate. Otherwise the list is replaced and, if
     * non-empty, a new adapter is built over it.
     */
    public void loadMessagesFromLocalDatabase() {
        String mMessagesListData = mRapidCommDatabase.GetMessages();
        Log.e("mMessageArrayList", mMessagesListData);
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        mMessagesList = gson.fromJson(mMessagesListData, MessagesList.class);
        if (!mMessagesListData.equals("{}")) {
            mMessageArrayList = mMessagesList.MessagesListResponse;
            if (mMessageArrayList.size() != 0) {
                mChatAdapter = new ChatAdapter(MainActivity.this, mMessageArrayList);

            }
        }
    }


    /**
     * Returns the adapter current after loadMessagesFromLocalDatabase, which may differ from the
     * one first made in onCreate.
     */
    public ChatAdapter getChatAdapter() {
        return mChatAdapter;
    }

    //Save Instance of the selected navigation drawer item id
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(NAV_ITEM_ID, mSelectedNavigationDrawerItemId);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up should open or close the drawer.
        // ActionBarDrawerToggle will take care of this.
        if (item.getItemId() == R.id.home)
            return mDrawerToggle.onOptionsItemSelected(item);

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Drops this activity's references to the preference, connection and database instances.
        super.onDestroy();
        mStorePref = null;
        mConnectionDetector = null;
        mRapidCommDatabase = null;
    }

    /**
     * Opens the dialer prefilled, without placing a call; null or empty input does nothing, and "
     * 555 " becomes "tel:555".
     */
    private void showDialer(String phone) {
        if (phone == null || phone.length() == 0)
            return;
        phone = "tel:" + phone.trim();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(phone));
        startActivity(intent);

    }


    /**
     * Registers with GCM off the main thread, trying up to MAX_ATTEMPTS times. Each attempt clears
     * the ID, sleeps for mBackoffInterval except on the first, and calls register with the sender
     * id from resources. A non-null ID is stored and ends the loop, while an exception or null ID
     * moves on after update_backoff. Returns a status message, empty if no attempt succeeded.
     */
    public class RegisterGCM extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String msg = "";
            for (int attemptCount = 1; attemptCount <= MAX_ATTEMPTS; attemptCount++) {
                try {
                    if (mGoogleCloudMessaging == null) {
                        mGoogleCloudMessaging = GoogleCloudMessaging.getInstance(MainActivity.this);
                    }
                    // Cleared first so a failed attempt leaves no earlier ID in the field.
                    mGCMRegistrationID = "";
                    if (attemptCount != 1) {
                        Thread.sleep(mBackoffInterval);
                    }

                    mGCMRegistrationID = mGoogleCloudMessaging.register(getResources().getString(R.string.senderid));
                    msg = "Device registered, registration ID=" + mGCMRegistrationID;
                    if (mGCMRegistrationID != null) {

                        Log.e("registration success", "registration success at :" + attemptCount + "attempt");
                        Log.e("reg id", "reg id:" + mGCMRegistrationID + "\ndevice id:" + getDeviceID());
                        storeGCMRegistrationId(MainActivity.this, mGCMRegistrationID);
                        break;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Only the service-unavailable case gets its own log line; every failure still
                    // falls through to update_backoff and the next attempt.
                    if (ERROR_SERVICE_NOT_AVAILABLE.equals(ex.getMessage())) {
                        Log.e("back off exception", "retrying:" + attemptCount + "interval" + mBackoffInterval);
                        // back off and retry
                    }
                }
                //increase back off time interval
                update_backoff(attemptCount);
            }
            return msg;
        }
    }


}//End of MainActivity
