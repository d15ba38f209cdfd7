/*
 * Shows the products of one category as swipeable tabs, one per subcategory passed in the
 * launching intent, under a custom action bar with cart and notification badges.
 * SectionsPagerAdapter turns each subcategory into a PlaceholderFragment, which fetches its
 * product list page by page through SingletonRestClient and appends each page to the rows already
 * shown as the user scrolls to the end. Badge counts are read from Store_pref in onCreate, again
 * in onResume and on request through refreshProductCountBadge. Each fragment shares its load state
 * with the scroll listener through the fields page, isLoading, totalProducts and totalPageCount.
 */
package com.ecommerce.b2b.cityshoppe;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ecommerce.b2b.cityshoppe.adapter.ProductListAdapter;
import com.ecommerce.b2b.cityshoppe.modal.BannerImages;
import com.ecommerce.b2b.cityshoppe.modal.ProductDataModel;
import com.ecommerce.b2b.cityshoppe.net.RestError;
import com.ecommerce.b2b.cityshoppe.net.SingletonRestClient;
import com.ecommerce.b2b.cityshoppe.util.CommonUtils;
import com.ecommerce.b2b.cityshoppe.util.ConnectionDetector;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;
import com.mugen.Mugen;
import com.mugen.MugenCallbacks;
import com.mugen.attachers.BaseAttacher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ProductListActivity extends ActionBarActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.container)
    ViewPager mViewPager;
    @Bind(R.id.tabs)
    TabLayout tabLayout;
    private ConnectionDetector mConnectionDetector;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Subcategories from the intent, shared with SectionsPagerAdapter, which reads the tab count,
     * titles and fragment arguments from it by position.
     */
    private ArrayList<BannerImages.data.categories.subCategory> mSubcategoryArrayList;
    /**
     * Loaded again on each animated counter update; the cart and notification badges share these
     * two fields.
     */
    private Animation mZoomIn, mZoomOut;
    /**
     * Views of the custom action bar; setupActionbar replaces them with a fresh inflation each
     * time it runs.
     */
    private TextViewPlus textViewActionBarTitle;
    private ImageView imageViewAddToCart, imageViewNotificationCount;
    private TextViewPlus textViewAddToCartBadgeCount, textViewNotificationBadgeCount;
    private Store_pref mStore_pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ButterKnife.bind(this);
        mConnectionDetector = ConnectionDetector.getInstance();
        mStore_pref = Store_pref.getInstance();
        mSubcategoryArrayList = new ArrayList<>();
        // setupActionbar needs mStore_pref from above and the support action bar installed by
        // setupToolbar, so these calls must stay in this order.
        setupToolbar();
        setupActionbar();
        // Replaces the empty list created above. The intent must carry a serializable
        // "Sub_Category" list, since the adapter, the tabs and the offscreen limit below all read
        // it; without the extra the list is null.
        mSubcategoryArrayList = (ArrayList<BannerImages.data.categories.subCategory>) getIntent().getSerializableExtra("Sub_Category");
        // Create the adapter that will return a fragment for each sub category.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // Set up the ViewPager with the sections adapter.
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Keeps as many pages alive on each side as there are tabs, so no tab's view is torn down
        // while swiping and each fragment keeps its loaded pages; with 4 subcategories the limit
        // is 4.
        mViewPager.setOffscreenPageLimit(mSubcategoryArrayList.size());
        // Tab titles come from getPageTitle, so the tabs are built only after the adapter is set.
        tabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * ButterKnife has already bound toolbar; it is looked up again here and used only when the
     * layout has one. Enabling home-as-up makes the arrow arrive as android.R.id.home in
     * onOptionsItemSelected.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    /**
     * Inflates a new custom action bar view on every call, reads both badge counts from Store_pref
     * and installs the view, so calling it again, as onResume does, resets the title, badges and
     * click listeners together.
     */
    private void setupActionbar() {
        ViewGroup actionBarLayout = (ViewGroup) getLayoutInflater().inflate(
                R.layout.actionbar_layout, null);

        //ActionbarTitle
        textViewActionBarTitle = (TextViewPlus) actionBarLayout.findViewById(R.id.textViewActionBarTitle);
        // The "title" extra is rendered as HTML; the launching intent must carry it.
        textViewActionBarTitle.setText(Html.fromHtml(getIntent().getStringExtra("title")));
        imageViewAddToCart = (ImageView) actionBarLayout.findViewById(R.id.imageViewAddToCart);
        imageViewNotificationCount = (ImageView) actionBarLayout.findViewById(R.id.imageViewNotificationCount);

        textViewAddToCartBadgeCount = (TextViewPlus) actionBarLayout.findViewById(R.id.textViewAddToCartBadgeCount);
        textViewNotificationBadgeCount = (TextViewPlus) actionBarLayout.findViewById(R.id.textViewNotificationBadgeCount);

        //For Cart Preference
        if (!mStore_pref.get_cart_counter_preference().equals("0")) {
            // Counters are stored as strings: exactly "0" hides the badge, and any other value is
            // shown as its text.
            textViewAddToCartBadgeCount.setVisibility(View.VISIBLE);
            setCartCounter(mStore_pref.get_cart_counter_preference(), true);
        } else {
            textViewAddToCartBadgeCount.setVisibility(View.GONE);

        }

        //For Notification Preference
        if (!mStore_pref.get_Notification_counter_preference().equals("0")) {
            textViewNotificationBadgeCount.setVisibility(View.VISIBLE);
            setNotificationCounter(mStore_pref.get_Notification_counter_preference(), true);
        } else {
            textViewNotificationBadgeCount.setVisibility(View.GONE);
        }

        // The badge icons open the cart and the notification list; this activity stays underneath
        // on the back stack.
        imageViewAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductListActivity.this, CartActivity.class);
                startActivity(intent);
            }
        });
        imageViewNotificationCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductListActivity.this, NotificationListActivity.class);
                startActivity(intent);
            }
        });
        // Custom display must be enabled for the inflated view to appear in the bar installed by
        // setupToolbar.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(actionBarLayout);

    }

    /**
     * With animationFlag the zoom animations are loaded anew and started around the text change;
     * with false only the text is set. Both paths need setupActionbar to have assigned the badge
     * view first.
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
     * Same steps as setNotificationCounter, applied to the cart badge; setupActionbar, onResume
     * and refreshProductCountBadge call it with animation on.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_product_details, menu);
        // Returning true makes the items of menu_product_details show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home-as-up arrow enabled in setupToolbar closes this screen and returns to whatever
        // started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Non-static, so every call reads the activity's current mSubcategoryArrayList; position is
     * the subcategory index, and tabs, titles and fragments stay aligned only while that list is
     * unchanged.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Called when the FragmentManager holds no fragment for this position; the
            // subcategory's categoryId and name go into the new fragment's arguments.
            return PlaceholderFragment.newInstance(position, mSubcategoryArrayList.get(position).categoryId, mSubcategoryArrayList.get(position).subCategory);
        }

        @Override
        public int getCount() {
            return mSubcategoryArrayList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are parsed as HTML, like the action bar title.
            return Html.fromHtml(mSubcategoryArrayList.get(position).subCategory);
        }
    }

    /**
     * A fragment showing the paged product list of one sub category.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        /**
         * Views bound by ButterKnife.bind(this, rootView) in onCreateView; they belong to the
         * current view and are bound again whenever onCreateView runs.
         */
        @Bind(R.id.textViewNoProductAvailable)
        TextView textViewNoProductAvailable;
        @Bind(R.id.textViewErrorMessage)
        TextView textViewErrorMessage;
        @Bind(R.id.relativeLayoutMain)
        RelativeLayout relativeLayoutMain;
        @Bind(R.id.relativeLayoutProductList)
        RelativeLayout relativeLayoutProductList;
        @Bind(R.id.relativeLayoutNoInterNetConnection)
        RelativeLayout relativeLayoutNoInterNetConnection;
        @Bind(R.id.mProgressBarLoadMore)
        ProgressBar mProgressBarLoadMore;
        @Bind(R.id.recyclerViewProductList)
        RecyclerView recyclerViewProductList;
        private ConnectionDetector mConnectionDetector;
        /**
         * Next page number to request. It starts at 1 and getProductListFromServerAPICall raises
         * it before sending, so once page n has been requested it holds n + 1; hasLoadedAllItems
         * compares it with totalPageCount.
         */
        private int page = 1;
        private String categoryId;
        private ProductDataModel mProductDataModel;
        /**
         * Products_list holds only the most recent page; DuplicateProducts_list accumulates every
         * page loaded since the last reset and is what the adapter shows.
         */
        private ArrayList<ProductDataModel.data.products> Products_list, DuplicateProducts_list;
        private RecyclerView.LayoutManager mLayoutManager;
        /**
         * Parsed from the latest non-empty response; both stay 0 until one arrives.
         */
        private int totalProducts, totalPageCount;
        /**
         * True while a request may be in flight; the load-more listener reads it to avoid sending
         * another.
         */
        private Boolean isLoading = false;
        private Boolean searchTag = false;
        private String categoryName;
        private String searchKeyword;
        private Store_pref mStore_pref;
        ProductListAdapter productListAdapter;
        private BaseAttacher mBaseAttacher;

        /**
         * Raw specifications string of each product, appended in response order so index i matches
         * row i of DuplicateProducts_list.
         */
        private ArrayList<String> list_specification;
        private JSONObject data;

        public PlaceholderFragment() {
        }

        /**
         * Arguments go into a Bundle so the FragmentManager can recreate the fragment through the
         * empty constructor and it still knows its category.
         */
        public static PlaceholderFragment newInstance(int sectionNumber, String categoryId, String categoryName) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            args.putString("categoryId", categoryId);
            args.putString("categoryName", categoryName);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.productlist_layout, container, false);
            ButterKnife.bind(this, rootView);
            mConnectionDetector = ConnectionDetector.getInstance();
            mStore_pref = Store_pref.getInstance();
            // Each view creation starts with empty lists, and page is reset below to match, so a
            // rebuilt view reloads from page 1.
            list_specification = new ArrayList<>();
            Products_list = new ArrayList<ProductDataModel.data.products>();
            DuplicateProducts_list = new ArrayList<ProductDataModel.data.products>();
            // Keys match those written in newInstance.
            categoryId = getArguments().getString("categoryId");
            categoryName = getArguments().getString("categoryName");

            mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerViewProductList.setLayoutManager(mLayoutManager);
            recyclerViewProductList.setItemAnimator(new DefaultItemAnimator());
            recyclerViewProductList.setHasFixedSize(true);
            // The callbacks give Mugen the load state: onLoadMore requests the page held in page,
            // while isLoading and hasLoadedAllItems report whether to hold off.
            mBaseAttacher = Mugen.with(recyclerViewProductList, new MugenCallbacks() {
                @Override
                public void onLoadMore() {
                    // Sends the current page, which the call then advances; after page 1 has
                    // loaded, page is 2, so this requests "2" and leaves page at 3.
                    getProductListFromServerAPICall(String.valueOf(page));
                    // Runs right after the request is sent and before it returns, so it compares
                    // what is already loaded: with totalProducts 25 and 20 rows loaded, the
                    // spinner shows until the next page arrives.
                    if (DuplicateProducts_list.size() == totalProducts) {
                        mProgressBarLoadMore.setVisibility(View.GONE);
                    } else {
                        mProgressBarLoadMore.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    // Every page has been requested once page passes totalPageCount: with 3 pages,
                    // page becomes 4 after page 3 is requested. Before any response totalPageCount
                    // is 0, so this reports true while page is 2 or more.
                    if (page > totalPageCount) {
                        mProgressBarLoadMore.setVisibility(View.GONE);
                        return true;
                    }
                    // The spinner is hidden on both branches; onLoadMore shows it again.
                    mProgressBarLoadMore.setVisibility(View.GONE);
                    return false;
                }
            }).start();
            // Reset after starting Mugen so the first request below asks for page 1.
            page = 1;
            // Offline on first display: the no-connection panel with its Refresh button takes the
            // place of the list.
            if (mConnectionDetector.isConnectingToInternet())
                getProductListFromServerAPICall(String.valueOf(page));
            else {
                relativeLayoutProductList.setVisibility(View.GONE);
                mProgressBarLoadMore.setVisibility(View.GONE);
                relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
            }
            return rootView;
        }

        /**
         * Bound to the Refresh button of the no-connection panel; it shows the list area and
         * spinner again before restarting from page 1.
         */
        @OnClick(R.id.buttonRefresh)
        public void buttonRefreshOnClick() {
            relativeLayoutNoInterNetConnection.setVisibility(View.GONE);
            textViewNoProductAvailable.setVisibility(View.GONE);
            mProgressBarLoadMore.setVisibility(View.VISIBLE);
            relativeLayoutProductList.setVisibility(View.VISIBLE);
            page = 1;
            // Page 1 starts new lists, as in onCreateView; the adapter on screen keeps the old ones
            // until the new page arrives.
            list_specification = new ArrayList<>();
            DuplicateProducts_list = new ArrayList<ProductDataModel.data.products>();
            getProductListFromServerAPICall(String.valueOf(page));
        }

        /**
         * Sends pageno to the server and advances page; the reply goes to
         * handleProductListResponse on success or to the failure callback. Every caller passes
         * String.valueOf(page), so the number sent is always the value before the increment.
         */
        private void getProductListFromServerAPICall(String pageno) {
            // Only display_productData clears this, and only for a non-empty page. After a
            // failure, an error body or an empty page, load-more stays blocked until Refresh.
            isLoading = true;
            // Advances even when no request is sent, for example when offline or when there is no
            // customer id; both show the panel whose Refresh starts again from page 1.
            page++;
            Log.e("current page", "" + page);
            // An empty customer id shows the same panel as a lost connection.
            if (mConnectionDetector.isConnectingToInternet()) {
                if (!mStore_pref.get_CustomerId().equals("")) {

                    // Both the parsed model and the raw body are used: the model gives the status
                    // and totals, while the specifications are read from the raw JSON text.
                    SingletonRestClient.get().productListLoggedInUser(categoryId, "0", pageno, "10", new com.ecommerce.b2b.cityshoppe.net.Callback<ProductDataModel>() {

                        @Override
                        public void failure(RestError restError) {
                            // Any failure shows the Refresh panel with a server error text;
                            // isLoading stays true.
                            Log.i("Product List API Call Error Response", restError.getstrMessage() + "NewArrivalFragment");
                            relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
                            textViewErrorMessage.setText("Server error.Please try again!");
                            mProgressBarLoadMore.setVisibility(View.GONE);
                            relativeLayoutProductList.setVisibility(View.GONE);
                        }

                        @Override
                        public void success(ProductDataModel productDataModel, Response response) {
                            mProductDataModel = productDataModel;
                            // The raw body is read as a TypedByteArray and decoded with the
                            // platform default charset.
                            handleProductListResponse(new String(((TypedByteArray) response.getBody()).getBytes()));
                        }
                    });

                } else {

                    relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
                    mProgressBarLoadMore.setVisibility(View.GONE);
                    relativeLayoutProductList.setVisibility(View.GONE);
                }
            } else {
                relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
                mProgressBarLoadMore.setVisibility(View.GONE);
                relativeLayoutProductList.setVisibility(View.GONE);
            }

        }

        /**
         * Handles a successful reply. A "true" status appends the page to the accumulated lists
         * and redraws; any other status is either an expired session or an empty result. Any
         * exception here or in display_productData, such as a missing "specifications" key or an
         * unparseable total, lands in the catch and shows the error panel.
         */
        private void handleProductListResponse(String response) {
            textViewNoProductAvailable.setVisibility(View.GONE);
            mProgressBarLoadMore.setVisibility(View.GONE);
            try {
                // responseStatus is compared as the string "true", not as a boolean.
                if (mProductDataModel.responseStatus.equals("true")) {
                    Products_list = mProductDataModel.data.products;
                    //For getting specification
                    JSONObject jsonObject = new JSONObject(response);
                    data = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = data.getJSONArray("products");
                    // One specification string per product, appended before the products
                    // themselves so both lists grow by the same count in the same order.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObjectMain = jsonArray.getJSONObject(i);
                        String specification = jsonObjectMain.getString("specifications");
                        list_specification.add(specification);
                    }
                    Log.e("resp Products_list count", "" + Products_list.size());
                    Log.e("addall DuplicateProducts_list count", "" + DuplicateProducts_list.size());
                    // Appends the page; if pages hold 10 products, the second page fills indexes
                    // 10 to 19, matching the specification entries added above.
                    DuplicateProducts_list.addAll(Products_list);
                    display_productData(mProductDataModel);
                } else {
                    JSONObject jsonObject = new JSONObject(response);
                    // The response message is compared, ignoring case, with the invalid_api
                    // string; a match clears Store_pref, shows the session message and restarts
                    // the activity through CommonUtils.
                    if (jsonObject.getString(getResources().getString(R.string.response_message_key)).equalsIgnoreCase(getResources().getString(R.string.invalid_api))) {
                        mStore_pref.Clear_data();
                        Snackbar.make(relativeLayoutMain, getResources().getString(R.string.session_expire_message), Snackbar.LENGTH_SHORT).show();
                        CommonUtils.restartActivity(getActivity());
                    } else if (DuplicateProducts_list.size() == 0) {
                        // With nothing loaded yet, the list is hidden and the "No Product Found."
                        // text shows instead.
                        recyclerViewProductList.setVisibility(View.GONE);
                        Log.i("No Product", mProductDataModel.responseStatus);
                        textViewNoProductAvailable.setVisibility(View.VISIBLE);
                        mProgressBarLoadMore.setVisibility(View.GONE);
                        textViewNoProductAvailable.setText("No Product Found.");
                    } else {
                        // Reached when earlier pages are already shown; the same text then takes
                        // the place of those rows.
                        recyclerViewProductList.setVisibility(View.GONE);
                        Log.i("No Product", mProductDataModel.responseStatus);
                        textViewNoProductAvailable.setVisibility(View.VISIBLE);
                        mProgressBarLoadMore.setVisibility(View.GONE);
                        textViewNoProductAvailable.setText("No Product Found.");
                    }
                }
            } catch (Exception e) {
                // On any exception the Refresh panel shows a server error text, and isLoading is
                // left true.
                Log.e("error onsuccess lister", "" + e);
                e.printStackTrace();
                relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
                textViewErrorMessage.setText("Server error.Please try again!");
                mProgressBarLoadMore.setVisibility(View.GONE);
                relativeLayoutProductList.setVisibility(View.GONE);
            }
        }

        /**
         * Uses the parameter, which shadows the field of the same name. A non-empty page clears
         * isLoading, re-reads the totals and rebuilds the adapter; an empty page changes nothing
         * unless no product was ever loaded.
         */
        public void display_productData(ProductDataModel mProductDataModel) {
            if (Products_list.size() != 0) {
                Log.e("DuplicateProducts_list size", "" + DuplicateProducts_list.size());
                isLoading = false;
                // The totals arrive as strings; a non-numeric value throws NumberFormatException,
                // which the catch in handleProductListResponse handles.
                totalProducts = Integer.parseInt(mProductDataModel.totalProducts);
                totalPageCount = Integer.parseInt(mProductDataModel.totalPages);
                Log.i("Total products", "" + totalProducts);
                // A new adapter is built over the whole accumulated list on every page, and it
                // receives the already-advanced page number. Swapping it in keeps the shown rows,
                // so the list stays where the user scrolled.
                productListAdapter = new ProductListAdapter(getActivity(), DuplicateProducts_list, list_specification, page, totalPageCount, categoryId);
                recyclerViewProductList.swapAdapter(productListAdapter, false);
                // Hides the spinner once every product is loaded, for example after 25 rows arrive
                // in pages of 10, 10 and 5 when totalProducts is 25.
                if (DuplicateProducts_list.size() == totalProducts) {
                    mProgressBarLoadMore.setVisibility(View.GONE);
                }
            } else {
                // An empty page after earlier pages leaves the shown rows untouched.
                if (DuplicateProducts_list.size() == 0) {
                    mProgressBarLoadMore.setVisibility(View.GONE);
                    relativeLayoutProductList.setVisibility(View.GONE);
                    // The text goes to textViewErrorMessage, not textViewNoProductAvailable.
                    textViewErrorMessage.setText("No Product Found.");
                }
            }
        }
    }

    /**
     * Re-reads both counters from Store_pref each time the activity comes to the foreground. It
     * also runs right after onCreate, so on first display the badges animate twice and the adapter
     * is set a second time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!mStore_pref.get_cart_counter_preference().equals("0")) {
            textViewAddToCartBadgeCount.setVisibility(View.VISIBLE);
            setCartCounter(mStore_pref.get_cart_counter_preference(), true);
        } else {
            // A "0" cart count rebuilds the whole custom action bar, which also hides the cart
            // badge and re-reads the notification count; the lines below then handle that count
            // again.
            setupActionbar();
        }

        //For Notification Preference
        if (!mStore_pref.get_Notification_counter_preference().equals("0")) {
            textViewNotificationBadgeCount.setVisibility(View.VISIBLE);
            setNotificationCounter(mStore_pref.get_Notification_counter_preference(), true);
        } else {
            textViewNotificationBadgeCount.setVisibility(View.GONE);
        }
        //Product Quntity Refresh
        mViewPager.setAdapter(mSectionsPagerAdapter);


    }

    /**
     * Updates only the cart badge from Store_pref, hiding it on "0"; unlike onResume it leaves the
     * rest of the action bar in place.
     */
    public void refreshProductCountBadge() {
        if (!mStore_pref.get_cart_counter_preference().equals("0")) {
            textViewAddToCartBadgeCount.setVisibility(View.VISIBLE);
            setCartCounter(mStore_pref.get_cart_counter_preference(), true);
        } else {
            textViewAddToCartBadgeCount.setVisibility(View.GONE);

        }
    }
}
