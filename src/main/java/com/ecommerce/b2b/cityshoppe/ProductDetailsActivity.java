/*
 * Shows products one per page in a swipeable pager and keeps appending further pages of a category
 * as the user reaches the last item. onCreate takes either a product id, which it then fetches
 * from the server, or a ready list with its specifications, start index, page counters and
 * category from the launching intent. Both paths feed a pager adapter built from the product list
 * and a parallel list of specification strings. Scrolling onto the last index calls getNewProduct,
 * which requests the next page of ten and hands the raw body to handleProductListResponse; that
 * method appends the products and specifications, advances the page counter and rebuilds the
 * adapter at the saved index. The action bar carries a custom view whose cart and notification
 * badges are read from stored preferences and refreshed on resume, and the menu offers enquiry and
 * sharing for the current product.
 */
package com.ecommerce.b2b.cityshoppe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.ecommerce.b2b.cityshoppe.adapter.ProductDetailsPagerAdapter;
import com.ecommerce.b2b.cityshoppe.modal.ProductDataModel;
import com.ecommerce.b2b.cityshoppe.net.Callback;
import com.ecommerce.b2b.cityshoppe.net.RestError;
import com.ecommerce.b2b.cityshoppe.net.SingletonRestClient;
import com.ecommerce.b2b.cityshoppe.util.CommonUtils;
import com.ecommerce.b2b.cityshoppe.util.ConnectionDetector;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ProductDetailsActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener {

    /**
     * This Activity displays product details in a view pager and loads further products of the category while paging
     * ViewPager.OnPageChangeListener used for loading more products
     **/

    @Bind(R.id.toolbarProductDetails)
    Toolbar toolbarProductDetails;
    @Bind(R.id.viewPagerProductDetails)
    ViewPager viewPagerProductDetails;
    @Bind(R.id.relativeLayoutMain)
    RelativeLayout relativeLayoutMain;
    /**
     * Products shown by the pager, in page order. Index i here matches index i in
     * mArrayListSpecification, and each new page is appended at the end.
     */
    private ArrayList<ProductDataModel.data.products> mProductDataModels;
    /**
     * Specification string for each product, kept in the same order as mProductDataModels and
     * passed with it to every adapter built here.
     */
    private ArrayList<String> mArrayListSpecification;
    private Store_pref mStorePref;
    ProductDetailsPagerAdapter mProductDetailsPagerAdapter;

    private ProgressDialog mProgressDialog;
    private ConnectionDetector mConnectionDetector;
    private TextViewPlus textViewAddToCartBadgeCount;
    private TextViewPlus textViewNotificationBadgeCount;
    /**
     * Pager index to open or restore. It comes from the intent, is reset to 0 after a
     * single-product fetch, and is set to the last index before loading more so the rebuilt
     * adapter returns there.
     */
    private int position = 0;
    private String productId;
    /**
     * Number of the next page to request. After each successful page it grows by one while it does
     * not exceed totalPageCount.
     */
    private int page=1;
    /**
     * Page total last reported by the server. With page 1 and this default of 0, the paging check
     * fails, so a screen opened by product id never loads further pages.
     */
    private int totalPageCount=0;
    /**
     * Set while a page request is in flight, so scroll callbacks that arrive meanwhile send no
     * second request for the same page.
     */
    private boolean mLoadingPage=false;
    /**
     * Category whose product list is paged; it is set only from the launching intent.
     */
    private String CategoryId;
    /**
     * Products of the most recent page, appended onto mProductDataModels.
     */
    private ArrayList<ProductDataModel.data.products> DuplicateProducts_list;
    /**
     * The data object of the last page response, read for its products array.
     */
    private JSONObject products_info;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        //Bind butterknife
        ButterKnife.bind(this);
        // Preferences and the connection checker come from shared instances; onDestroy clears both
        // references.
        mStorePref= Store_pref.getInstance();
        mConnectionDetector = ConnectionDetector.getInstance();
        mProductDataModels = new ArrayList<>();
        mArrayListSpecification =new ArrayList<>();
        //new progress dialog instance
        mProgressDialog = new ProgressDialog(this);
        // set massage for progress dialog
        mProgressDialog.setMessage("loading...");
        // set progress dialog not cancelable
        mProgressDialog.setCancelable(false);
        //Set up Toolbar
        setupToolbar();
        //set up actionbar
        setupActionbar();
        //Get values from previous activity
        if (getIntent().hasExtra("productId"))
        {
            // Id path: the lists stay empty until getProductDetailsFromServer succeeds and
            // installs a new adapter. Meanwhile page stays 1 and totalPageCount stays 0.
            productId =getIntent().getStringExtra("productId");
            getProductDetailsFromServer(productId);
        }
        else
        {
            // List path: the caller hands over the list, specifications, index and paging state it
            // already had, so paging here continues from the caller's page. Page and
            // TotalPageCount default to 0 when the extras are missing.
            mProductDataModels =(ArrayList<ProductDataModel.data.products>) getIntent().getSerializableExtra("Product");
            mArrayListSpecification =(ArrayList<String>)   getIntent().getSerializableExtra("SpecificationList");
            position=getIntent().getIntExtra("POS",0);
            page =getIntent().getIntExtra("Page",0);
            totalPageCount=getIntent().getIntExtra("TotalPageCount",0);
            CategoryId=getIntent().getStringExtra("CategoryId");
        }

        //initialise the adapter
        mProductDetailsPagerAdapter=new ProductDetailsPagerAdapter(ProductDetailsActivity.this,position,mProductDataModels, mArrayListSpecification);
        //set adapter to view pager
        viewPagerProductDetails.setAdapter(mProductDetailsPagerAdapter);


        // Lock view pager for Off Screen Page Limit
        viewPagerProductDetails.setOffscreenPageLimit(0);
        //get selcted slide
        viewPagerProductDetails.setCurrentItem(position);
        //initialise the page transformer library
        viewPagerProductDetails.setPageTransformer(true, new CubeOutTransformer());
        // From here on, scroll callbacks reach onPageScrolled, which triggers loading when the
        // last item is reached.
        viewPagerProductDetails.addOnPageChangeListener(this);
    }

    /**
     * METHOD FOR SETUP AND INITIALISATION OF TOOLBAR
     */
    private void setupToolbar() {

        // The toolbar is looked up again by id; the null check skips action bar setup when the
        // layout has no such view.
        toolbarProductDetails = (Toolbar) findViewById(R.id.toolbarProductDetails);
        if (toolbarProductDetails != null) {
            // The toolbar has to be the support action bar before setupActionbar runs, because
            // that method installs its custom view through getSupportActionBar().
            setSupportActionBar(toolbarProductDetails);
            //togging home button on actionbar
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            //togging home button enabled on  actionbar
            getSupportActionBar().setHomeButtonEnabled(true);

        }
    }


    /**
     *common method for setting up the actionbar
     */
    private void setupActionbar() {
        // Each call inflates a fresh custom view and points both badge fields at its badges.
        // Because onResume can call this again, later counter updates always go to the newest
        // view.
        ViewGroup actionBarLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.actionbar_layout, null);
        TextViewPlus textviewActionBarTitle = (TextViewPlus) actionBarLayout.findViewById(R.id.textViewActionBarTitle);
        textviewActionBarTitle.setText("Product Details");

        ImageView imageViewAddToCart = (ImageView) actionBarLayout.findViewById(R.id.imageViewAddToCart);
        ImageView imageViewNotificationCount = (ImageView) actionBarLayout.findViewById(R.id.imageViewNotificationCount);
        textViewAddToCartBadgeCount = (TextViewPlus) actionBarLayout.findViewById(R.id.textViewAddToCartBadgeCount);
        textViewNotificationBadgeCount = (TextViewPlus) actionBarLayout.findViewById(R.id.textViewNotificationBadgeCount);

        // The cart badge shows only when the stored counter string is not exactly "0"; it is then
        // filled through setCartCounter with animation.
        if(!mStorePref.get_cart_counter_preference().equals("0"))
        {
            textViewAddToCartBadgeCount.setVisibility(View.VISIBLE);
            setCartCounter(mStorePref.get_cart_counter_preference(),true);
        }
        else
        {
            textViewAddToCartBadgeCount.setVisibility(View.GONE);
        }

        // The notification badge follows the same rule: hidden for "0", otherwise shown with the
        // stored count.
        if(!mStorePref.get_Notification_counter_preference().equals("0"))
        {
            textViewNotificationBadgeCount.setVisibility(View.VISIBLE);
            setNotificationCounter(mStorePref.get_Notification_counter_preference(),true);
        }
        else
        {
            textViewNotificationBadgeCount.setVisibility(View.GONE);
        }

//Go To CartActivity
        imageViewAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(ProductDetailsActivity.this,CartActivity.class);
                startActivity(mIntent);
            }
        });

//Go To NotificationListActivity
        imageViewNotificationCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(ProductDetailsActivity.this,NotificationListActivity.class);
                startActivity(mIntent);
            }
        });

        // The custom view is only drawn with this flag on, so the flag is set before the view is
        // attached.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(actionBarLayout);
    }




    /**
     * Method for set notification count with zomm in and out animation
     */
    public void setNotificationCounter(String counter,Boolean animationFlag) {

        // With the flag set, the text changes between starting the zoom-in and the zoom-out
        // animation; without it only the text changes. Both animations are loaded from resources
        // on each call.
        if(animationFlag) {
            Animation zoomInAnimation = AnimationUtils.loadAnimation(ProductDetailsActivity.this, R.anim.zoom_in);
            Animation zoomOutAnimation = AnimationUtils.loadAnimation(ProductDetailsActivity.this, R.anim.zoom_out);
            textViewNotificationBadgeCount.setAnimation(zoomInAnimation);
            textViewNotificationBadgeCount.setAnimation(zoomOutAnimation);
            textViewNotificationBadgeCount.startAnimation(zoomInAnimation);
            textViewNotificationBadgeCount.setText(counter);
            textViewNotificationBadgeCount.startAnimation(zoomOutAnimation);
        }
        else
        {
            textViewNotificationBadgeCount.setText(counter);
        }

    }

    /**
     *common method for set cart counter on actionbar with animation
     */
    public void setCartCounter(String counter,Boolean animationFlag) {

        // Same pattern as setNotificationCounter, applied to the cart badge. It is called by
        // setupActionbar, refreshProductCountBadge and onResume.
        if(animationFlag) {
            Animation zoomInAnimation = AnimationUtils.loadAnimation(ProductDetailsActivity.this, R.anim.zoom_in);
            Animation zoomOutAnimation = AnimationUtils.loadAnimation(ProductDetailsActivity.this, R.anim.zoom_out);
            textViewAddToCartBadgeCount.setAnimation(zoomInAnimation);
            textViewAddToCartBadgeCount.setAnimation(zoomOutAnimation);
            textViewAddToCartBadgeCount.startAnimation(zoomInAnimation);
            textViewAddToCartBadgeCount.setText(counter);
            textViewAddToCartBadgeCount.startAnimation(zoomOutAnimation);
        }
        else
        {
            textViewAddToCartBadgeCount.setText(counter);
        }

    }

    /**METHOD FOR Refresh the cart count badge**/
    public void refreshProductCountBadge() {

        // Re-reads the stored cart count and applies the same visibility rule as setupActionbar,
        // without re-inflating the action bar.
        if(!mStorePref.get_cart_counter_preference().equals("0"))
        {
            textViewAddToCartBadgeCount.setVisibility(View.VISIBLE);
            setCartCounter(mStorePref.get_cart_counter_preference(),true);
        }
        else
        {
            textViewAddToCartBadgeCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //setting visibility for note counter and product counter
        if(!mStorePref.get_cart_counter_preference().equals("0"))
        {
            // A non-zero cart count is shown and animated on every resume, including the first one
            // right after onCreate.
            textViewAddToCartBadgeCount.setVisibility(View.VISIBLE);
            setCartCounter(mStorePref.get_cart_counter_preference(),true);
        }
        else
        {
            // For a zero cart count the whole custom action bar is rebuilt. That hides the cart
            // badge and re-applies the notification badge before the check below runs again.
            setupActionbar();
        }

        if(!mStorePref.get_Notification_counter_preference().equals("0"))
        {
            textViewNotificationBadgeCount.setVisibility(View.VISIBLE);
            setNotificationCounter(mStorePref.get_Notification_counter_preference(),true);
        }
        else
        {
            textViewNotificationBadgeCount.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.product_details_menu, menu);
        // Returning true makes the inflated enquiry and share items appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // The toolbar home button closes the screen and returns to whatever launched it.
            case android.R.id.home:
                //Close this activity
                finish();
                break;
            case R.id.action_enquiry:
                // Passes the product on the current pager page and its index, both read from the
                // pager rather than from the position field.
                Intent mIntent=new Intent(ProductDetailsActivity.this,SendEnquiryActivity.class);
                mIntent.putExtra("Product",mProductDataModels.get(viewPagerProductDetails.getCurrentItem()));
                mIntent.putExtra("POS",viewPagerProductDetails.getCurrentItem());
                startActivity(mIntent);
                break;
            case R.id.action_share:
                shareImage();
                break;
        }
        // Returns true for every item, handled or not, so the superclass never sees a selection.
        return true;

    }

    /**
     * Service call to get product details from server by pass product id
     */
    private void getProductDetailsFromServer(String _productId)
    {
        // The dialog is shown first and dismissed on every exit: no connection, failure or
        // success.
        mProgressDialog.show();
        if(mConnectionDetector.isConnectingToInternet())
        {
            // Sends the product id together with the stored customer id; the callback runs when
            // the server answers.
            SingletonRestClient.get().getProductDetails(_productId,mStorePref.get_CustomerId().toString(), new Callback<ProductDataModel>() {
                @Override
                public void failure(RestError restError) {
                    Log.i("Product Details API Call Error Response", restError.getstrMessage()+"ProductDetailsActivity");
                    mProgressDialog.dismiss();
                    // The field is nulled in onDestroy; a destroyed screen has no window for the alert.
                    if (mConnectionDetector != null)
                        mConnectionDetector.show_alert("Failure", "Server Error! Please try again.", ProductDetailsActivity.this);

                }

                @Override
                public void success(ProductDataModel productDataModel, Response response) {
                    mProgressDialog.dismiss();

                    try
                    {
                        // Only the exact string "true" counts as success; any other status shows
                        // the no-product message.
                        if (productDataModel.responseStatus.equals("true"))
                        {
                            // The result replaces the list, so the pager starts at its first item.
                            position=0;
                            mProductDataModels=productDataModel.data.products;
                            JSONArray dataArray =null;
                            // Specifications are read from the raw body as plain strings, one per
                            // element of data.products, in the same order as the parsed products.
                            JSONObject jsonOb=new JSONObject( new String(((TypedByteArray) response.getBody()).getBytes()));
                            //get data
                            dataArray= jsonOb.getJSONObject("data").getJSONArray("products");
                            for(int i =0; i < dataArray.length(); i++)
                            {
                                // getString throws when a product has no specifications. The catch
                                // below then shows the server-error message, and no new adapter is
                                // built.
                                String specificationString = dataArray.getJSONObject(i).getString("specifications");
                                mArrayListSpecification.add(specificationString);
                            }
                            // A new adapter with index 0 is installed in place of the one built
                            // over the empty lists in onCreate.
                            mProductDetailsPagerAdapter = new ProductDetailsPagerAdapter(ProductDetailsActivity.this,position,mProductDataModels, mArrayListSpecification);
                            viewPagerProductDetails.setAdapter(mProductDetailsPagerAdapter);
                            mProductDetailsPagerAdapter.notifyDataSetChanged();
                        }
                        else
                        {
                            Snackbar.make(relativeLayoutMain, "No Product Found.", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                    catch (Exception e)
                    {
                        // Any parse or cast failure ends here, and the pager keeps its previous
                        // adapter.
                        Log.e("error on success lister", "" + e);
                        e.printStackTrace();
                        Snackbar.make(relativeLayoutMain, "Server Error! Please try again.", Snackbar.LENGTH_SHORT).show();
                    }


                }
            });
        }
        else
        {
            // Without a connection nothing is requested: the dialog closes and the connection
            // alert is shown.
            mProgressDialog.dismiss();
            mConnectionDetector.show_alert( ProductDetailsActivity.this);
        }
    }

    /**METHAD FOR Share Image TO A FRIEND**/
    public void shareImage()
    {
        // The product shown now, whose image is shared below; the position field is not moved by swiping.
        int position = viewPagerProductDetails.getCurrentItem();
        //get current position image bitmap
        ImageView imgDisplay = (ImageView)viewPagerProductDetails.findViewWithTag("myview" + viewPagerProductDetails.getCurrentItem()).findViewById(R.id.imageViewProductBannerImage);
        // Requires the current page view to carry the tag "myview" plus its index and its banner
        // ImageView to hold a BitmapDrawable. The bitmap is turned into a Uri by CommonUtils under
        // the product name. It is then sent through a chooser, with the name as title and a
        // product link built from the product id as text.
        Bitmap bmp=((BitmapDrawable)imgDisplay.getDrawable()).getBitmap();
        //create new intent
        Intent share = new Intent(Intent.ACTION_SEND);
        //set type for intent
        share.setType("image/*");
        //get image refernce as a uri
        Uri bmpUri = CommonUtils.getLocalBitmapUri(bmp,mProductDataModels.get(position).name);
        //set value ot share Title
        share.putExtra(Intent.EXTRA_TITLE,mProductDataModels.get(position).name);
        // set value for share text
        share.putExtra(Intent.EXTRA_TEXT, "http://shop.example/index.php?route=product/product&product_id="+mProductDataModels.get(position).id);
        //set value for share image
        share.putExtra(Intent.EXTRA_STREAM, bmpUri);
        //create intent chooser
        startActivity(Intent.createChooser(share, "Share Image!"));
    }






    //view pager infinite scrolling code start
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // load the next page of products when the last item is reached
        if (position == mProductDataModels.size()-1) {
            // The parameter shadows the field, so this.position keeps the last index for
            // handleProductListResponse to restore. For example, with 10 products, reaching index
            // 9 stores 9 and asks for the next page. This runs on every scroll frame at that
            // index, which is why getNewProduct checks mLoadingPage.
            this.position=position;
            getNewProduct();
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    //view pager infinite scrolling code end

    /**METHOD FOR GETTING NEW SETS OF PRODUCT FORM SERVER CALL **/
    private void getNewProduct() {
        //check and get data if page  has a next page
        if(page<=totalPageCount && !mLoadingPage)
        {
            // Reached only while page is at most totalPageCount and no request is pending. The
            // page goes out as a string, so page 2 sends "2".
            String pageno= String.valueOf(page);
            //check internet connection
            if (mConnectionDetector.isConnectingToInternet())
            {
                // The flag is set before the request and cleared in both failure callbacks and in
                // handleProductListResponse. A failed page therefore keeps its number and is
                // requested again on the next scroll at the end.
                mLoadingPage=true;
                // check  is it login or not
                if(!mStorePref.get_CustomerId().equals(""))
                {
                    // A non-empty stored customer id selects the logged-in request, which carries
                    // that id. Both variants ask for ten products of CategoryId on the given page.
                    SingletonRestClient.get().productListLoggedInUser(CategoryId,mStorePref.get_CustomerId(),pageno, "10", new Callback<ProductDataModel>() {
                        @Override
                        public void failure(RestError restError) {
                            mLoadingPage=false;
                            Log.i("Product List API Call Error Response", restError.getstrMessage()+"ProductDetailsActivity");
                        }

                        @Override
                        public void success(ProductDataModel productDataModel, Response response) {
                            // The raw body is passed along so specifications can be read as
                            // strings in the same order as the parsed products.
                            handleProductListResponse(productDataModel,new String(((TypedByteArray) response.getBody()).getBytes()));

                        }
                    });
                }

                else
                {
                    // The guest request uses the same category, page and size of ten, without a
                    // customer id.
                    SingletonRestClient.get().productListNotLoggedInUser(CategoryId, pageno, "10", new Callback<ProductDataModel>() {
                        @Override
                        public void failure(RestError restError) {
                            mLoadingPage=false;
                            Log.i("Product List API Call Error Response", restError.getstrMessage()+"ProductDetailsActivity");
                        }

                        @Override
                        public void success(ProductDataModel productDataModel, Response response) {
                            handleProductListResponse(productDataModel,new String(((TypedByteArray) response.getBody()).getBytes()));
                        }
                    });
                }
            }
            else
            {
                // Offline, only an alert is shown and mLoadingPage stays false, so the next scroll
                // at the end tries again.
                mConnectionDetector.show_alert(ProductDetailsActivity.this);
            }
        }
    }


    /**
     * service completion handler METHOD FOR REFRESHING PRODUCT LIST
     */
    public void handleProductListResponse(ProductDataModel productDataModel,String BodyResponseString) {

        //code for refreshing the product list
        mLoadingPage=false;
        // The flag was cleared first, so a later scroll can request again whatever this response
        // holds. A status other than "true" only shows the end-of-list toast and leaves page
        // unchanged.
        if (productDataModel.responseStatus.equals("true"))
        {
            try {

                //get and parse product list
                products_info =new JSONObject(BodyResponseString).getJSONObject("data");
                // Specifications come from the raw body's data.products array, so they line up one
                // to one with the products appended below.
                JSONArray products=products_info.getJSONArray("products");
                for(int i =0; i < products.length(); i++)
                {
                    // A product without specifications gets "", so index i still matches its product.
                    String specificationString =products.getJSONObject(i).optString("specifications");
                    mArrayListSpecification.add(specificationString);
                }
            }
            catch (Exception e)
            {
                // A parse failure is only logged, and the paging and appending steps below still
                // run.
                Log.e("error onsuccess lister", "" + e);
                e.printStackTrace();
            }

            /**get next page available status**/
            totalPageCount=Integer.parseInt(productDataModel.totalPages);
            //recalculate the page
            if(page<=totalPageCount)
            {
                //increment the page integer value
                page=page+1;
            }

            // Before this point, totalPageCount is refreshed from totalPages and page advances by
            // one while it is not past the total. For example, page 2 with totalPages "5" becomes
            // 3; once page exceeds the total, getNewProduct stops requesting.
            DuplicateProducts_list=productDataModel.data.products;

            // New products go after the existing ones, so the indices of products already shown
            // stay the same.
            mProductDataModels.addAll(DuplicateProducts_list);
            // A fresh adapter over the grown lists replaces the old one. setCurrentItem below
            // returns to the index saved in onPageScrolled, since setAdapter starts the pager at
            // its first item.
            mProductDetailsPagerAdapter = new ProductDetailsPagerAdapter(ProductDetailsActivity.this,position,mProductDataModels,mArrayListSpecification);
            viewPagerProductDetails.setAdapter(mProductDetailsPagerAdapter);
            mProductDetailsPagerAdapter.notifyDataSetChanged();
            viewPagerProductDetails.setCurrentItem(position);
        }
        else
        {
            // A status other than "true" is treated as the end of the category's list.
            Toast.makeText(ProductDetailsActivity.this, "End of the list", Toast.LENGTH_SHORT).show();
        }

    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog with its window; a request still in flight dismisses it again harmlessly.
        mProgressDialog.dismiss();
        // Clears the two shared-instance references taken in onCreate; code that runs after
        // destruction cannot rely on them.
        mStorePref=null;
        mConnectionDetector=null;
    }
}
