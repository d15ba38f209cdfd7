/*
 * Shows a paged product grid for either a category or a search keyword, chosen from the fragment
 * arguments in onCreateView. Each request goes through getProductListFromServerAPICall or
 * getProductListAfterSearch, and both advance page before the reply comes back. A successful reply
 * reaches handleProductListResponse, which appends the page to DuplicateProducts_list and
 * list_specification and rebuilds the adapter through display_productData. The Mugen attacher from
 * startPagination asks for the next page on scroll, gated by isLoading and by page against
 * totalPageCount. Failures and offline checks replace the list with the no-connection layout,
 * whose refresh button restarts from page 1.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ecommerce.b2b.cityshoppe.MainActivity;
import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.adapter.NewArrivalItemAdapter;
import com.ecommerce.b2b.cityshoppe.adapter.ProductListAdapter;
import com.ecommerce.b2b.cityshoppe.modal.ProductDataModel;
import com.ecommerce.b2b.cityshoppe.net.Callback;
import com.ecommerce.b2b.cityshoppe.net.RestError;
import com.ecommerce.b2b.cityshoppe.net.SingletonRestClient;
import com.ecommerce.b2b.cityshoppe.util.CommonUtils;
import com.ecommerce.b2b.cityshoppe.util.ConnectionDetector;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.mugen.Mugen;
import com.mugen.MugenCallbacks;
import com.mugen.attachers.BaseAttacher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * The bound fields are written directly by NewArrivalFragment$$ViewBinder, so they must keep
 * package access and these exact names.
 */
public class NewArrivalFragment extends Fragment {
    //region View Data Binding
    @Bind(R.id.recyclerViewProductList)
    RecyclerView recyclerViewProductList;
    @Bind(R.id.relativeLayoutNoInterNetConnection)
    RelativeLayout relativeLayoutNoInterNetConnection;
    @Bind(R.id.textViewErrorMessage)
    TextView textViewErrorMessage;
    @Bind(R.id.mProgressBarLoadMore)
    ProgressBar mProgressBarLoadMore;
    @Bind(R.id.relativeLayoutProductList)
    RelativeLayout relativeLayoutProductList;
    @Bind(R.id.textViewNoProductAvailable)
    TextView textViewNoProductAvailable;
    @Bind(R.id.floatingActionButton)
    FloatingActionButton floatingActionButton;
    @Bind(R.id.relativeLayoutMain)
    RelativeLayout relativeLayoutMain;
    //endregion
    NewArrivalItemAdapter adapter;
    ProductListAdapter productListAdapter;
    private View rootView;
    private RecyclerView.LayoutManager mLayoutManager;
    private String categoryId;
    private String searchKeyword;
    /**
     * Next page number to request, not the page on screen. Each load sends the current value and
     * then increments it, so after the first request it holds 2.
     */
    private int page = 1;
    /**
     * Total pages from the latest successful reply, and zero until then. While it is zero,
     * hasLoadedAllItems returns true, which keeps scrolling from requesting more before page 1 has
     * arrived.
     */
    private int totalPageCount;
    private ConnectionDetector mConnectionDetector;
    private Store_pref mStore_pref;
    private ProductDataModel mProductDataModel;
    private BaseAttacher mBaseAttacher;
    /**
     * Set true when a request starts. It goes back to false only in
     * display_productData(ProductDataModel) when the reply had products, so Mugen does not send
     * overlapping requests.
     */
    private Boolean isLoading = false;
    private int totalProducts;
    /**
     * Tells the floating button what to switch to: false builds the grid, true builds the
     * single-column list. Each display call flips it.
     */
    private Boolean displayTypeFlag = false;
    /**
     * Once a search request has been made, onLoadMore fetches further search pages instead of
     * category pages.
     */
    private Boolean searchTag = false;
    /**
     * Holds one specifications string per product, appended in the same order as
     * DuplicateProducts_list so the adapters can pair the two by position.
     */
    private ArrayList<String> list_specification;
    /**
     * Holds only the latest page's products; each successful reply replaces it.
     */
    private ArrayList<ProductDataModel.data.products> Products_list;
    /**
     * Holds every product loaded since page 1, grown page by page and handed whole to each new
     * adapter.
     */
    private ArrayList<ProductDataModel.data.products> DuplicateProducts_list;
    private JSONObject data;
    private String categoryName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding has to happen before any view field below is touched.
        rootView = inflater.inflate(R.layout.productlist_layout, container, false);
        ButterKnife.bind(this, rootView);
        mConnectionDetector = ConnectionDetector.getInstance();
        mStore_pref = Store_pref.getInstance();
        list_specification = new ArrayList<>();
        Products_list = new ArrayList<ProductDataModel.data.products>();
        DuplicateProducts_list = new ArrayList<ProductDataModel.data.products>();
        // Picks the grid column count from deviceSpecification and orientation. A value of 6 to 8
        // gives 4 columns. A value of 9 to 11 gives 3 columns when getScreenOrientation returns 1,
        // otherwise 5. Anything else gives 2 or 3 by the same orientation test. For example, a
        // value of 10 with orientation 2 gives 5 columns.
        if (CommonUtils.deviceSpecification(getActivity()) >= 6 && CommonUtils.deviceSpecification(getActivity()) <= 8)
            mLayoutManager = new GridLayoutManager(getActivity(), 4);
        else if (CommonUtils.deviceSpecification(getActivity()) >= 9 && CommonUtils.deviceSpecification(getActivity()) <= 11) {
            if (CommonUtils.getScreenOrientation(getActivity()) == 1) {
                mLayoutManager = new GridLayoutManager(getActivity(), 3);
            } else {
                mLayoutManager = new GridLayoutManager(getActivity(), 5);
            }
        } else {
            if (CommonUtils.getScreenOrientation(getActivity()) == 1) {
                mLayoutManager = new GridLayoutManager(getActivity(), 2);
            } else {
                mLayoutManager = new GridLayoutManager(getActivity(), 3);
            }
        }
        recyclerViewProductList.setLayoutManager(mLayoutManager);
        recyclerViewProductList.setItemAnimator(new DefaultItemAnimator());
        recyclerViewProductList.setHasFixedSize(true);

        // getArguments() must not be null here. category_id wins when both keys are present, and
        // with neither key no request starts.
        if (getArguments().containsKey("category_id")) {
            categoryId = getArguments().getString("category_id");
            ((MainActivity) getActivity()).setTitle(getArguments().getString("title"));
            // Resetting page makes the first request send "1"; the call then leaves page at 2.
            page = 1;
            if (mConnectionDetector.isConnectingToInternet())
                getProductListFromServerAPICall(String.valueOf(page));
            else {
                // Offline at start: only the no-connection layout shows, and its refresh button is
                // the way to retry.
                relativeLayoutProductList.setVisibility(View.GONE);
                mProgressBarLoadMore.setVisibility(View.GONE);
                relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
            }
        } else if (getArguments().containsKey("searchkeyword")) {
            searchKeyword = getArguments().getString("searchkeyword");
            page = 1;
            if (mConnectionDetector.isConnectingToInternet())
                getProductListAfterSearch(String.valueOf(page));
            else {
                relativeLayoutProductList.setVisibility(View.GONE);
                mProgressBarLoadMore.setVisibility(View.GONE);
                relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
            }
        }
        // The button starts hidden; once visible, each press flips between the grid and the list
        // for the products already loaded.
        floatingActionButton.setVisibility(View.GONE);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                display_productData(mProductDataModel, displayTypeFlag);
            }
        });
        // The attacher only calls back on scroll, and hasLoadedAllItems holds it off until
        // totalPageCount is known.
        startPagination();
        // The title is read from the arguments for both modes; a search later overwrites the
        // action bar title with the keyword.
        categoryName = getArguments().getString("title");
        ((MainActivity) getActivity()).setActionBarTitle(categoryName);
        return rootView;
    }

    /**
     * Restarts the listing, the search or the category, from page 1. The products loaded so far
     * are dropped, so page 1 is not shown twice.
     */
    @OnClick(R.id.buttonRefresh)
    public void buttonRefreshOnClick() {
        relativeLayoutNoInterNetConnection.setVisibility(View.GONE);
        textViewNoProductAvailable.setVisibility(View.GONE);
        mProgressBarLoadMore.setVisibility(View.VISIBLE);
        relativeLayoutProductList.setVisibility(View.VISIBLE);
        // The call sends "1" and moves page to 2, matching the first load in onCreateView.
        page = 1;
        DuplicateProducts_list = new ArrayList<ProductDataModel.data.products>();
        list_specification = new ArrayList<>();
        // searchKeyword is only set from the searchkeyword argument, so a search fragment
        // refreshes its search and a category fragment refreshes its category.
        if (searchKeyword != null)
            getProductListAfterSearch(String.valueOf(page));
        else
            getProductListFromServerAPICall(String.valueOf(page));
    }

    private void startPagination() {
        // Each call attaches a fresh Mugen watcher to the list; display_productData calls this
        // again after swapping the adapter.
        mBaseAttacher = Mugen.with(recyclerViewProductList, new MugenCallbacks() {
            @Override
            public void onLoadMore() {
                if (searchTag)
                    getProductListAfterSearch(String.valueOf(page));
                else {
                    getProductListFromServerAPICall(String.valueOf(page));
                }
                // This runs right after the request is sent, so the count reflects only pages
                // already received. The spinner stays visible until the accumulated count equals
                // totalProducts.
                if (DuplicateProducts_list.size() == totalProducts)
                    mProgressBarLoadMore.setVisibility(View.GONE);
                else
                    mProgressBarLoadMore.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                // Example with totalPages 3: after page 1, page is 2, so loading continues. After
                // page 2 it is 3, still not greater, so page 3 loads. Then page is 4, which is
                // greater, and loading stops.
                if (page > totalPageCount) {
                    mProgressBarLoadMore.setVisibility(View.GONE);
                    return true;
                } else {
                    // The spinner is hidden in both branches; onLoadMore shows it again while
                    // items remain.
                    mProgressBarLoadMore.setVisibility(View.GONE);
                    return false;
                }
            }
        }).start();
    }

    private void getProductListFromServerAPICall(String pageno) {
        // pageno is the page sent to the server. Incrementing page before the reply lets the next
        // onLoadMore ask for the following page rather than repeating this one.
        isLoading = true;
        page++;
        Log.e("current page", "" + page);
        if (mConnectionDetector.isConnectingToInternet()) {
            // A non-empty stored customer id selects the logged-in endpoint; otherwise the guest
            // endpoint is used with the same category and page.
            if (!mStore_pref.get_CustomerId().equals(""))
                SingletonRestClient.get().productListLoggedInUser(categoryId, "0", pageno, "10", new Callback<ProductDataModel>() {
                    @Override
                    public void failure(RestError restError) {
                        Log.i("Product List API Call Error Response", restError.getstrMessage() + "NewArrivalFragment");
                        relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
                        textViewErrorMessage.setText("Server error.Please try again!");
                        mProgressBarLoadMore.setVisibility(View.GONE);
                        relativeLayoutProductList.setVisibility(View.GONE);
                    }

                    @Override
                    public void success(ProductDataModel productDataModel, Response response) {
                        mProductDataModel = productDataModel;
                        // The raw body is read again as text because the specifications strings
                        // come from the JSON itself, not from the parsed model. This cast requires
                        // the body to be a TypedByteArray.
                        handleProductListResponse(new String(((TypedByteArray) response.getBody()).getBytes()));
                    }
                });
            else {
                SingletonRestClient.get().productListNotLoggedInUser(categoryId, pageno, "10", new Callback<ProductDataModel>() {
                    @Override
                    public void failure(RestError restError) {
                        Log.i("Product List API Call Error Response", restError.getstrMessage() + "NewArrivalFragment");
                        relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
                        textViewErrorMessage.setText("Server error.Please try again!");
                        mProgressBarLoadMore.setVisibility(View.GONE);
                        relativeLayoutProductList.setVisibility(View.GONE);
                    }

                    @Override
                    public void success(ProductDataModel productDataModel, Response response) {
                        mProductDataModel = productDataModel;
                        handleProductListResponse(new String(((TypedByteArray) response.getBody()).getBytes()));
                    }
                });
            }
        } else {
            // When offline, no request is made and the list is replaced by the no-connection
            // layout.
            relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
            mProgressBarLoadMore.setVisibility(View.GONE);
            relativeLayoutProductList.setVisibility(View.GONE);
        }
    }

    /**
     * Handles every successful reply from both the category and search calls; mProductDataModel
     * must already hold the parsed reply. A "true" status appends the page and redraws. A message
     * equal to invalid_api ends the session. Any other status falls back to the empty-list
     * message.
     */
    private void handleProductListResponse(String response) {
        textViewNoProductAvailable.setVisibility(View.GONE);
        mProgressBarLoadMore.setVisibility(View.GONE);
        try {
            // A null status or missing data throws here, and the catch below turns that into the
            // server-error layout.
            if (mProductDataModel.responseStatus.equals("true")) {
                Products_list = mProductDataModel.data.products;
                data = new JSONObject(response).getJSONObject("data");
                JSONArray products = data.getJSONArray("products");
                // Reads one specifications value per entry in the raw products array; a product
                // without that field throws into the catch.
                for (int i = 0; i < products.length(); i++) {
                    String specifications = products.getJSONObject(i).getString("specifications");
                    list_specification.add(specifications);
                }
                Log.e("resp Products_list count", "" + Products_list.size());
                Log.e("addall DuplicateProducts_list count", "" + DuplicateProducts_list.size());
                // Appending after the specifications loop keeps both lists in page order. For
                // example, pages of 10 and 4 products leave 14 products and 14 specifications.
                DuplicateProducts_list.addAll(Products_list);
                display_productData(mProductDataModel);
            } else {
                JSONObject jsonObject = new JSONObject(response);
                // A session-expired reply clears all stored preferences, shows a short notice and
                // restarts the activity.
                if (jsonObject.getString(getActivity().getResources().getString(R.string.response_message_key)).equalsIgnoreCase(getActivity().getResources().getString(R.string.invalid_api))) {
                    mStore_pref.Clear_data();
                    Snackbar.make(relativeLayoutMain, getActivity().getResources().getString(R.string.session_expire_message), Snackbar.LENGTH_SHORT).show();
                    CommonUtils.restartActivity(getActivity());
                } else {
                    // Any status other than "true" hides the list only when no earlier page is on
                    // screen; otherwise the products shown so far stay.
                    if (DuplicateProducts_list.size() == 0) {
                        recyclerViewProductList.setVisibility(View.GONE);
                        Log.i("No Product", mProductDataModel.responseStatus);
                        textViewNoProductAvailable.setVisibility(View.VISIBLE);
                        mProgressBarLoadMore.setVisibility(View.GONE);
                        textViewNoProductAvailable.setText("No Product Found.");
                    } else {
                        recyclerViewProductList.setVisibility(View.VISIBLE);
                        Log.i("No Product", mProductDataModel.responseStatus);
                        textViewNoProductAvailable.setVisibility(View.GONE);
                        mProgressBarLoadMore.setVisibility(View.GONE);
                        textViewNoProductAvailable.setText("No Product Found.");
                    }
                }
            }
        } catch (Exception e) {
            // Also catches a NumberFormatException from the totals parsed in display_productData,
            // since that method is called from inside this try.
            Log.e("error onsuccess lister", "" + e);
            e.printStackTrace();
            relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
            textViewErrorMessage.setText("Server error.Please try again!");
            mProgressBarLoadMore.setVisibility(View.GONE);
            relativeLayoutProductList.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the floating button with the current displayTypeFlag to rebuild the same loaded
     * products as a grid or a list.
     */
    public void display_productData(ProductDataModel mProducts_info, Boolean displayType) {
        // The test is on the latest page, not on all loaded products. If the last page was empty
        // while earlier products remain, the press changes nothing.
        if (Products_list.size() != 0) {
            if (!displayType) {
                // Uses the same column rule as onCreateView, so switching back to the grid
                // restores the column count picked at start.
                if (CommonUtils.deviceSpecification(getActivity()) >= 6 && CommonUtils.deviceSpecification(getActivity()) <= 8)
                    mLayoutManager = new GridLayoutManager(getActivity(), 4);
                else if (CommonUtils.deviceSpecification(getActivity()) >= 9 && CommonUtils.deviceSpecification(getActivity()) <= 11) {
                    if (CommonUtils.getScreenOrientation(getActivity()) == 1) {
                        mLayoutManager = new GridLayoutManager(getActivity(), 3);
                    } else {
                        mLayoutManager = new GridLayoutManager(getActivity(), 5);
                    }
                } else {
                    if (CommonUtils.getScreenOrientation(getActivity()) == 1) {
                        mLayoutManager = new GridLayoutManager(getActivity(), 2);
                    } else {
                        mLayoutManager = new GridLayoutManager(getActivity(), 3);
                    }
                }
                recyclerViewProductList.setLayoutManager(mLayoutManager);
                recyclerViewProductList.setItemAnimator(new DefaultItemAnimator());
                recyclerViewProductList.setHasFixedSize(true);
                // The adapter receives the whole accumulated list plus the current page and page
                // total.
                adapter = new NewArrivalItemAdapter(getActivity(), DuplicateProducts_list, list_specification, page, totalPageCount, categoryId,categoryName);
                recyclerViewProductList.setAdapter(adapter);
                floatingActionButton.setImageResource(R.drawable.ic_action_action_view_headline);
                displayTypeFlag = true;
                // Pagination is restarted because the adapter and layout manager have just been
                // replaced.
                startPagination();
            } else {
                // The list view uses a single-column LinearLayoutManager and ProductListAdapter
                // over the same products and specifications.
                mLayoutManager = new LinearLayoutManager(getActivity());
                recyclerViewProductList.setLayoutManager(mLayoutManager);
                recyclerViewProductList.setItemAnimator(new DefaultItemAnimator());
                recyclerViewProductList.setHasFixedSize(true);
                productListAdapter = new ProductListAdapter(getActivity(), DuplicateProducts_list, list_specification, page, totalPageCount, categoryId);
                recyclerViewProductList.setAdapter(productListAdapter);
                floatingActionButton.setImageResource(R.drawable.ic_action_image_grid_on);
                displayTypeFlag = false;
                startPagination();
            }
            // The totals are refreshed from the current model. When the button calls this method,
            // mProducts_info and the field mProductDataModel are the same object.
            totalProducts = Integer.parseInt(mProducts_info.totalProducts);
            totalPageCount = Integer.parseInt(mProductDataModel.totalPages);
            if (DuplicateProducts_list.size() == totalProducts)
                mProgressBarLoadMore.setVisibility(View.GONE);
        } else {
            if (DuplicateProducts_list.size() == 0) {
                recyclerViewProductList.setVisibility(View.GONE);
                mProgressBarLoadMore.setVisibility(View.GONE);
                textViewNoProductAvailable.setVisibility(View.VISIBLE);
                textViewNoProductAvailable.setText("No Product Found.");
            }
        }
    }

    /**
     * Runs for every successful non-empty page. It rebuilds a grid NewArrivalItemAdapter over the
     * whole accumulated list, rather than notifying the old one, and re-reads both totals.
     */
    public void display_productData(ProductDataModel mProductDataModel) {
        // Set before the check, so after any page the next floating-button press switches to the
        // list layout.
        displayTypeFlag = true;
        if (Products_list.size() != 0) {
            Log.e("DuplicateProducts_list size", "" + DuplicateProducts_list.size());
            // Clearing isLoading here is what allows Mugen to request the next page.
            isLoading = false;
            mProgressBarLoadMore.setVisibility(View.GONE);
            // A non-numeric total throws here and is caught by handleProductListResponse, which
            // shows the server-error layout.
            totalProducts = Integer.parseInt(mProductDataModel.totalProducts);
            totalPageCount = Integer.parseInt(mProductDataModel.totalPages);
            Log.i("Total products", "" + totalProducts);
            adapter = new NewArrivalItemAdapter(getActivity(), DuplicateProducts_list, list_specification, page, totalPageCount, categoryId,categoryName);
            recyclerViewProductList.setAdapter(adapter);
            // Once every product has arrived, the spinner stays hidden.
            if (DuplicateProducts_list.size() == totalProducts)
                mProgressBarLoadMore.setVisibility(View.GONE);
        } else {
            if (DuplicateProducts_list.size() == 0) {
                recyclerViewProductList.setVisibility(View.GONE);
                mProgressBarLoadMore.setVisibility(View.GONE);
                textViewNoProductAvailable.setVisibility(View.VISIBLE);
                textViewNoProductAvailable.setText("No Product Found.");
            }
        }

    }

    private void getProductListAfterSearch(String pageno) {
        // Makes later onLoadMore calls use search. Like the category call, it holds off further
        // pages until this one has arrived.
        searchTag = true;
        isLoading = true;
        // Same paging rule as the category call: the page sent is pageno, and page moves on to the
        // next one.
        page++;
        if (mConnectionDetector.isConnectingToInternet()) {
            // The search call takes the keyword, the same "10" as the category calls, and the page
            // number.
            SingletonRestClient.get().searchedProductList(searchKeyword, "10", pageno, new Callback<ProductDataModel>() {
                @Override
                public void failure(RestError restError) {
                    Log.i("searchedProductListLoggedInUserAPI Call Error Response", restError.getstrMessage() + "NewArrivalFragment");
                    relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
                    textViewErrorMessage.setText("Server error.Please try again!");
                    mProgressBarLoadMore.setVisibility(View.GONE);
                    relativeLayoutProductList.setVisibility(View.GONE);
                }

                @Override
                public void success(ProductDataModel productDataModel, Response response) {
                    mProductDataModel = productDataModel;
                    handleProductListResponse(new String(((TypedByteArray) response.getBody()).getBytes()));
                }
            });
        } else {
            relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
            mProgressBarLoadMore.setVisibility(View.GONE);
            relativeLayoutProductList.setVisibility(View.GONE);
        }
        ((MainActivity) getActivity()).setActionBarTitle(searchKeyword);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the singleton references. Every load starts by calling mConnectionDetector, so no
        // load may be started after this point.
        mConnectionDetector = null;
        mStore_pref = null;
    }
}
