/*
 * Loads and shows the signed-in customer's orders in a RecyclerView, with a progress bar, an empty
 * message and a no-connection panel with a refresh button. onCreateView binds the views, sets the
 * title and configures the list. When the connection detector reports a network, it calls
 * CallAPiForGetOrderList, and the refresh button calls the same method. The request uses the
 * customer id from Store_pref, and its callback toggles the shared list panel, no-connection
 * panel, progress bar and error text. An invalid API key clears stored data and restarts the
 * activity.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ecommerce.b2b.cityshoppe.MainActivity;
import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.adapter.OrdersListItemAdapter;
import com.ecommerce.b2b.cityshoppe.modal.OrdersDetails;
import com.ecommerce.b2b.cityshoppe.net.Callback;
import com.ecommerce.b2b.cityshoppe.net.RestError;
import com.ecommerce.b2b.cityshoppe.net.SingletonRestClient;
import com.ecommerce.b2b.cityshoppe.util.CommonUtils;
import com.ecommerce.b2b.cityshoppe.util.ConnectionDetector;
import com.ecommerce.b2b.cityshoppe.util.DividerItemDecoration;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class OrdersListFragment extends Fragment {
    private ConnectionDetector mConnectionDetector; // Network Activity Detector
    private Store_pref mStore_pref;
    OrdersListItemAdapter adapter;
    private ArrayList<OrdersDetails.data.orders> mOrders;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Orders from every successful response so far, in arrival order; this is the list the adapter
     * shows.
     */
    private ArrayList<OrdersDetails.data.orders> DuplicatemOrders;
    /**
     * Page number sent with each request; it starts at 1 and no shown code changes it, so a
     * refresh asks for page 1 again.
     */
    private int page = 1;
    /**
     * Grows by 10 on each successful response, and the progress bar is shown before a request only
     * while it is 0. E.g. the first call shows the spinner; after one success it is 10, and later
     * refreshes run without the spinner.
     */
    private int totalItemsCount = 0;

    @Bind(R.id.recyclerViewOrders)
    RecyclerView recyclerViewOrders;
    @Bind(R.id.relativeLayoutMain)
    RelativeLayout relativeLayoutMain;
    @Bind(R.id.relativeLayoutProductList)
    RelativeLayout relativeLayoutProductList;
    @Bind(R.id.RelativeNoInterNetConnection)
    RelativeLayout mRelativeNoInterNetConnection;
    @Bind(R.id.progressBarOrderList)
    ProgressBar progressBarOrderList;
    @Bind(R.id.textViewErrorMessage)
    TextViewPlus textViewErrorMessage;
    @Bind(R.id.textViewNoInternetConnectionMessage)
    TextViewPlus textViewNoInternetConnectionMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_fragment, container, false);
        ButterKnife.bind(this, rootView);
        ((MainActivity) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.MyOrders));
        // get the shared ConnectionDetector instance
        mConnectionDetector = ConnectionDetector.getInstance();
        mStore_pref = Store_pref.getInstance();
        DuplicatemOrders = new ArrayList<>();
        mOrders = new ArrayList<>();
        // divider between the list rows
        recyclerViewOrders.addItemDecoration(new DividerItemDecoration(
                getResources().getDrawable(R.drawable.abc_list_divider_mtrl_alpha)));

        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewOrders.setLayoutManager(mLayoutManager);
        recyclerViewOrders.setItemAnimator(new DefaultItemAnimator());
        recyclerViewOrders.setHasFixedSize(true);


        // Without a network, no request is made: the list panel and spinner are hidden, and the
        // no-connection panel, which holds the refresh button, is shown.
        if (mConnectionDetector.isConnectingToInternet()) {

            CallAPiForGetOrderList(String.valueOf(page));
        } else {
            progressBarOrderList.setVisibility(View.GONE);
            relativeLayoutProductList.setVisibility(View.GONE);
            mRelativeNoInterNetConnection.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @OnClick(R.id.buttonRefresh)
    public void buttonRefreshOnClick() {
        // Swaps the no-connection panel back for the list panel before retrying; if the network is
        // still down, CallAPiForGetOrderList swaps them back.
        mRelativeNoInterNetConnection.setVisibility(View.GONE);
        relativeLayoutProductList.setVisibility(View.VISIBLE);
        CallAPiForGetOrderList(String.valueOf(page));
    }

    /*
    * GET the list of the customer's orders
    * params : 1.page number (page size is fixed at 100)
     */

    private void CallAPiForGetOrderList(String pageno) {
        if (mConnectionDetector.isConnectingToInternet()) {

            if (totalItemsCount == 0) {
                progressBarOrderList.setVisibility(View.VISIBLE);
            }

            // Requests the given page with a fixed page size of "100" for the stored customer id;
            // the callback runs after the response and updates the views bound by this fragment.
            SingletonRestClient.get()
                    .myOrders(mStore_pref.get_CustomerId(), pageno, "100", new Callback<OrdersDetails>() {
                        @Override
                        public void failure(RestError restError) {
                            // Any transport or server failure is shown the same way as having no
                            // connection, with the refresh button offered.
                            progressBarOrderList.setVisibility(View.GONE);
                            Log.i("Order List API Call Error Response", restError.getstrMessage() + "OrderListFragment");
                            relativeLayoutProductList.setVisibility(View.GONE);
                            mRelativeNoInterNetConnection.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void success(OrdersDetails ordersDetails, Response response) {
                            mRelativeNoInterNetConnection.setVisibility(View.GONE);
                            progressBarOrderList.setVisibility(View.GONE);
                            try {
                                // responseStatus is compared as the string "true"; a null value
                                // throws and lands in the catch block, and any other value goes to
                                // the error body parsing below.
                                if (ordersDetails.responseStatus.equals("true")) {
                                    mOrders = ordersDetails.data.orders;
                                    // Appends rather than replaces: e.g. a first response with 5
                                    // orders and a second with 3 leave DuplicatemOrders with 8
                                    // entries, all shown.
                                    DuplicatemOrders.addAll(mOrders);
                                    totalItemsCount = totalItemsCount + 10;
                                    Log.i("Customer List's size", "" + mOrders.size());
                                    // A non-empty page builds a new adapter over the accumulated
                                    // list. An empty page shows the no-orders message only when
                                    // nothing has been loaded at all; otherwise the current
                                    // adapter stays.
                                    if (mOrders.size() != 0) {
                                        adapter = new OrdersListItemAdapter(getActivity(), DuplicatemOrders);
                                        recyclerViewOrders.setAdapter(adapter);

                                    } else if (DuplicatemOrders.size() == 0) {
                                        textViewErrorMessage.setVisibility(View.VISIBLE);
                                        textViewErrorMessage.setText(getResources().getString(R.string.noOrdersFround));
                                    }
                                } else {
                                    // The raw body is read as bytes and parsed as JSON for its
                                    // responseMessage; a body that is not a TypedByteArray, is not
                                    // JSON or lacks that key throws and ends in the catch block.
                                    String bodyStr = new String(((TypedByteArray) response.getBody()).getBytes());
                                    JSONObject errorJson = new JSONObject(bodyStr);
                                    String message = errorJson.getString("responseMessage");
                                    // Only this exact message counts as an expired session: stored
                                    // preferences are cleared, a short Snackbar is shown and the
                                    // activity is restarted.
                                    if (message.equals("Invalid API Key")) {
                                        mStore_pref.Clear_data();
                                        Snackbar.make(relativeLayoutMain, getActivity().getResources()
                                                .getString(R.string.session_expire_message), Snackbar.LENGTH_SHORT).show();
                                        CommonUtils.restartActivity(getActivity());

                                    } else {
                                        textViewErrorMessage.setVisibility(View.VISIBLE);
                                        textViewErrorMessage.setText(getResources().getString(R.string.noOrdersFround));

                                    }
                                }
                            } catch (Exception e) {
                                // Any exception from parsing or view updates shows the
                                // no-connection panel with a server error text, so the user can
                                // retry with the refresh button.
                                e.printStackTrace();
                                relativeLayoutProductList.setVisibility(View.GONE);
                                mRelativeNoInterNetConnection.setVisibility(View.VISIBLE);
                                textViewNoInternetConnectionMessage.setText("Server Error! Please try again.");
                            }
                        }
                    });
        } else {
            mRelativeNoInterNetConnection.setVisibility(View.VISIBLE);
            relativeLayoutProductList.setVisibility(View.GONE);
        }

    }


    /**
     * Drops the references to the shared preference and connection helpers when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mStore_pref = null;
        mConnectionDetector = null;
    }
}
