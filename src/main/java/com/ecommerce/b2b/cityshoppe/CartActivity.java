/*
 * Shows the shopping cart, which is stored as a JSON string in the local database, after
 * refreshing its prices and stock from the server. On a fresh start with at least one product,
 * onCreate calls syncCartFromServer. The server result is handled in
 * handleSyncCartToServerAPIResponse, which writes product rows back to the database and collects
 * price-change messages. Nearly every path ends in setUpCartFromLocalDataBase, which re-reads the
 * JSON and fills the RecyclerView; an invalid-API reply opens MainActivity instead. mProductLists
 * is shared state: getCommaSeparatedProductIds fills it, and the price comparison later reads it
 * by index.
 */
package com.ecommerce.b2b.cityshoppe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ecommerce.b2b.cityshoppe.adapter.ViewCartItemAdapter;
import com.ecommerce.b2b.cityshoppe.database.RapidCommDatabase;
import com.ecommerce.b2b.cityshoppe.modal.ProductDataModel;
import com.ecommerce.b2b.cityshoppe.modal.ViewCart;
import com.ecommerce.b2b.cityshoppe.net.Callback;
import com.ecommerce.b2b.cityshoppe.net.RestError;
import com.ecommerce.b2b.cityshoppe.net.SingletonRestClient;
import com.ecommerce.b2b.cityshoppe.util.CommonUtils;
import com.ecommerce.b2b.cityshoppe.util.ConnectionDetector;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class CartActivity extends ActionBarActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerViewCartItem)
    RecyclerView recyclerViewCartItem;
    @Bind(R.id.relativeLayoutButtonContinueShopping)
    RelativeLayout relativeLayoutButtonContinueShopping;
    @Bind(R.id.cardViewOutOfStockMessage)
    CardView cardViewOutOfStockMessage;
    @Bind(R.id.textViewEmptyCart)
    TextViewPlus textViewEmptyCart;
    @Bind(R.id.textViewMyCart)
    TextViewPlus textViewMyCart;
    /**
     * Cart rows parsed from the local JSON. getCommaSeparatedProductIds and
     * setUpCartFromLocalDataBase replace it whole, and the price comparison reads it by position.
     */
    private ArrayList<ViewCart.ProductList> mProductLists;
    private RecyclerView.LayoutManager mLayoutManager;
    private Store_pref mStorePref;
    private ConnectionDetector mConnectionDetector;
    private ProgressDialog mProgressDialog;
    private RapidCommDatabase mRapidCommDatabase;
    /**
     * Products returned by the last successful sync, walked by the same index as mProductLists.
     */
    private ArrayList<ProductDataModel.data.products> mProductListFromServer;
    private String[] ProductId;
    /**
     * Price-change text handed to the adapter. It stays null until a sync succeeds and is an empty
     * buffer when a sync found no price change.
     */
    private StringBuffer msgCartChangesFromServer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // Binding after setContentView ensures the annotated views exist before the toolbar and
        // RecyclerView setup below use them.
        ButterKnife.bind(this);
        setupToolbar();

        mStorePref = Store_pref.getInstance();
        mConnectionDetector = ConnectionDetector.getInstance();
        mProductLists = new ArrayList<ViewCart.ProductList>();
        mProductListFromServer = new ArrayList<ProductDataModel.data.products>();
        mRapidCommDatabase = RapidCommDatabase.getInstance(this);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.dialog_message));
        mProgressDialog.setCancelable(false);


        mLayoutManager = new LinearLayoutManager(CartActivity.this);
        recyclerViewCartItem.setLayoutManager(mLayoutManager);
        recyclerViewCartItem.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that item changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerViewCartItem.setHasFixedSize(true);

        // After a recreation such as a rotation, the cart is rebuilt from the database with no
        // network call, and the new instance's msgCartChangesFromServer is null. A fresh start
        // syncs only when the cart holds at least one product id; otherwise it shows the empty
        // state.
        if (savedInstanceState != null) {
            setUpCartFromLocalDataBase();
        } else {
            // Besides building the id string, this call loads mProductLists from the database,
            // which the later price comparison relies on.
            if (!getCommaSeparatedProductIds().equals("")) {
                syncCartFromServer();
            } else {
                refreshCart();
            }
        }
    }

    @OnClick(R.id.relativeLayoutButtonContinueShopping)
    public void relativeLayoutButtonContinueShoppingOnClick() {
        finish();
    }

    /**
     * Parses the cart JSON and joins every ProductId with commas. For example, ids 12, 7 and 30
     * give "12,7,30", and a null or empty list gives "". As a side effect, it replaces
     * mProductLists with the parsed list, which is null when the JSON has no ProductList.
     */
    private String getCommaSeparatedProductIds() {
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        String ProductId = "";
        ViewCart mViewCart = gson.fromJson(getDataFromLocalDB(), ViewCart.class);
        mProductLists = mViewCart.ProductList;
        if (mProductLists != null && mProductLists.size() > 0) {
            for (int i = 0; i < mProductLists.size(); i++) {
                if (i == 0) {
                    ProductId = mProductLists.get(i).ProductId;
                } else {
                    ProductId = ProductId + "," + mProductLists.get(i).ProductId;
                }
            }
        }
        return ProductId;
    }

    /**
     * A stored "{}" falls back to refreshCart. A non-empty list shows the items, sets the My Cart
     * count and installs a new adapter carrying msgCartChangesFromServer. An empty list shows the
     * empty-cart text. Because this method is the common end point after sync success, sync
     * failure or no connection, it dismisses the progress dialog first.
     */
    public void setUpCartFromLocalDataBase() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (!getDataFromLocalDB().equals("{}")) {
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                ViewCart mViewCart = gson.fromJson(getDataFromLocalDB(), ViewCart.class);
                mProductLists = new ArrayList<ViewCart.ProductList>();
                mProductLists = mViewCart.ProductList;
                if (mProductLists.size() > 0) {
                    recyclerViewCartItem.setVisibility(View.VISIBLE);
                    textViewEmptyCart.setVisibility(View.GONE);
                    textViewMyCart.setVisibility(View.VISIBLE);
                    getTotalCartProduct(mProductLists);
                    recyclerViewCartItem.setAdapter(new ViewCartItemAdapter(CartActivity.this, mProductLists, msgCartChangesFromServer));
                } else {
                    recyclerViewCartItem.setVisibility(View.GONE);
                    textViewEmptyCart.setVisibility(View.VISIBLE);
                    textViewMyCart.setVisibility(View.GONE);
                    relativeLayoutButtonContinueShopping.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                // A parse or view error is only printed; the screen keeps whatever state it
                // already had.
                ex.printStackTrace();
            }
        } else {
            refreshCart();
        }
    }

    /**
     * Shows the progress dialog, then calls one of two sync endpoints. The logged-in endpoint
     * sends the customer id and group id along with the product ids; the guest endpoint sends only
     * the ids. Both success callbacks share the same handler. With no connection, it goes straight
     * to the local cart, which also dismisses the dialog.
     */
    private void syncCartFromServer() {
        mProgressDialog.show();
        if (mConnectionDetector.isConnectingToInternet()) {
            // An empty stored customer id is treated as no logged-in user.
            if (!mStorePref.get_CustomerId().equals("")) {
                SingletonRestClient.get().syncCartFromServerForLoggedInUser(mStorePref.get_CustomerId(), mStorePref.get_CustomerGroupId(), getCommaSeparatedProductIds(), new Callback<ProductDataModel>() {
                    @Override
                    public void failure(RestError restError) {
                        Log.e("syncCartFromServerForLoggedInUser API Call Error Response", restError.getstrMessage() + "CartActivity");
                        mProgressDialog.dismiss();
                        // On failure, the database content is shown as it was before the sync.
                        setUpCartFromLocalDataBase();
                    }

                    @Override
                    public void success(ProductDataModel productDataModel, Response response) {
                        // The raw body is also passed as text so the non-success branch can read
                        // the message key from the JSON itself. The cast requires the body to be a
                        // TypedByteArray.
                        handleSyncCartToServerAPIResponse(productDataModel, new String(((TypedByteArray) response.getBody()).getBytes()));
                    }
                });
            } else {
                SingletonRestClient.get().syncCartFromServerForNotLoggedInUser(getCommaSeparatedProductIds(), new Callback<ProductDataModel>() {
                    @Override
                    public void failure(RestError restError) {
                        Log.e("syncCartFromServerForNotLoggedInUser API Call Error Response", restError.getstrMessage() + "CartActivity");
                        mProgressDialog.dismiss();
                        setUpCartFromLocalDataBase();
                    }

                    @Override
                    public void success(ProductDataModel productDataModel, Response response) {
                        handleSyncCartToServerAPIResponse(productDataModel, new String(((TypedByteArray) response.getBody()).getBytes()));
                    }
                });
            }
        } else {
            setUpCartFromLocalDataBase();
        }
    }

    /**
     * When responseStatus is "true", it updates the database from each server product, builds the
     * price messages and redraws from the database. Otherwise it parses the raw body. If the
     * message under the response_message_key string equals the invalid_api string (case ignored),
     * it opens MainActivity with From=CartActivity. Any other message, or a parse error, just
     * shows the local cart.
     */
    private void handleSyncCartToServerAPIResponse(ProductDataModel productDataModel, String response) {
        mProgressDialog.dismiss();
        if (productDataModel.responseStatus.equals("true")) {
            try {
                mProductListFromServer = productDataModel.data.products;
                for (int pos = 0; pos < mProductListFromServer.size(); pos++) {
                    if (mProductListFromServer != null) {
                        // A maximumQuantity of "0" updates only the stored maximum for that id.
                        // Any other value rewrites the name, price, both quantity limits, the
                        // first thumbnail and a current timestamp.
                        if (!mProductListFromServer.get(pos).maximumQuantity.equals("0")) {
                            // Spaces in the thumbnail path become %20, so "a b.jpg" is stored as
                            // "a%20b.jpg". Reading thumbImage.get(0) throws for a product with no
                            // images, which jumps to the catch below.
                            RapidCommDatabase.getInstance(CartActivity.this).updateProductList(
                                    mProductListFromServer.get(pos).id,
                                    mProductListFromServer.get(pos).name,
                                    mProductListFromServer.get(pos).price,
                                    mProductListFromServer.get(pos).maximumQuantity,
                                    mProductListFromServer.get(pos).minimumQuantity,
                                    mProductListFromServer.get(pos).thumbImage.get(0).replaceAll(" ", "%20"), CommonUtils.getUserFormatedCurentDate("yyyy-MM-dd HH:mm:ss"));
                        } else {
                            RapidCommDatabase.getInstance(CartActivity.this).updateProductMaximumQty(mProductListFromServer.get(pos).id, mProductListFromServer.get(pos).maximumQuantity);
                        }
                    }
                }

                // Reset on each successful sync so that messages from an earlier sync do not carry
                // over into this one.
                msgCartChangesFromServer = new StringBuffer("");

                // Local and server entries are paired by position. The first character of each
                // price is dropped before parsing it as a number, e.g. "₹449.50" gives 449.5.
                // Equal prices add no message.
                for (int pos = 0; pos < mProductListFromServer.size(); pos++) {
                    // Example: a local UnitPrice of "₹400" against a server price of "₹449.50"
                    // compares 400 < 449.5, so an increase line with the local ProductName and a
                    // blank line is appended.
                    if (Double.parseDouble(mProductLists.get(pos).UnitPrice.substring(1)) < Double
                            .parseDouble(mProductListFromServer.get(pos).price.substring(1))) {
                        msgCartChangesFromServer
                                .append("Price increase for the product "
                                        + mProductLists.get(pos).ProductName
                                        + "\n\n");

                    } else if (Double.parseDouble(mProductLists.get(pos).UnitPrice.substring(1)) > Double.parseDouble(mProductListFromServer.get(pos).price.substring(1))) {
                        msgCartChangesFromServer
                                .append("Price decreased for the product "
                                        + mProductLists.get(pos).ProductName
                                        + "\n\n");

                    }
                }
                // Redrawing after the database writes shows the server values, and the new adapter
                // receives the messages built above.
                setUpCartFromLocalDataBase();

            } catch (Exception e) {
                // A failure in either loop still falls back to the local cart. Database rows
                // written before the failure stay written.
                Log.e("error onsuccess lister", "" + e);
                e.printStackTrace();
                setUpCartFromLocalDataBase();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString(getResources().getString(R.string.response_message_key)).equalsIgnoreCase(getResources().getString(R.string.invalid_api))) {
                    Intent intent = new Intent(CartActivity.this, MainActivity.class);
                    intent.putExtra("From", "CartActivity");
                    // If MainActivity is already in the task, the activities above it, this cart
                    // included, are closed and the intent is delivered to it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    setUpCartFromLocalDataBase();
                }
            } catch (Exception e) {
                e.printStackTrace();
                setUpCartFromLocalDataBase();
            }
        }
    }

    /**
     * Shows the empty-cart state. Unlike the empty-list branch of setUpCartFromLocalDataBase, it
     * leaves textViewMyCart as it is.
     */
    public void refreshCart() {
        recyclerViewCartItem.setVisibility(View.GONE);
        textViewEmptyCart.setVisibility(View.VISIBLE);
        relativeLayoutButtonContinueShopping.setVisibility(View.VISIBLE);
    }

    /**
     * Only shows the out-of-stock card above the list; removeHeaderView hides it again.
     */
    public void addHeaderView() {
        cardViewOutOfStockMessage.setVisibility(View.VISIBLE);
    }

    public void removeHeaderView() {
        cardViewOutOfStockMessage.setVisibility(View.GONE);
    }

    /**
     * Makes the toolbar the action bar with a fixed title and an Up arrow, whose press is handled
     * in onOptionsItemSelected.
     */
    private void setupToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("Your Shopping Cart");
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch (id) {
            // Up finishes the activity, returning to whatever started it. The item still falls
            // through to the superclass call below.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the cart JSON string; callers treat "{}" as meaning no stored cart.
     */
    public String getDataFromLocalDB() {
        String response = RapidCommDatabase.getInstance(this).GetProductList();
        return response;
    }

    /**
     * Writes the item count into the heading and returns it; for example, three rows give "My Cart
     * (3)".
     */
    public int getTotalCartProduct(ArrayList<ViewCart.ProductList> mProductLists) {
        int mTotalCartProduct = mProductLists.size();
        textViewMyCart.setText("My Cart (" + mTotalCartProduct + ")");
        return mTotalCartProduct;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStorePref = null;
        mConnectionDetector = null;
        mRapidCommDatabase = null;
        // Dismissing the dialog here keeps it from outliving the activity's window.
        mProgressDialog.dismiss();
    }
}
