/*
 * Shows the user's previous enquiries as a list that loads one page at a time, ten per request. It
 * uses the guest endpoint when no customer id is stored and the logged-in endpoint otherwise.
 * onCreateView sets up the list and requests page 1. After that, Mugen's load-more callbacks
 * request each next page while page has not passed totalPageCount.
 * getPreviousEnquiryDataFromServer sets isLoading and advances page before the reply arrives.
 * handlePreviousEnquiryResponse adds each page to a running list that backs the adapter. Failures
 * and a missing connection swap the list for a panel with a retry button, and retry starts again
 * from page 1.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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
import com.ecommerce.b2b.cityshoppe.adapter.PreviousInquiryListItemAdapter;
import com.ecommerce.b2b.cityshoppe.modal.PreviousEnquiry;
import com.ecommerce.b2b.cityshoppe.net.Callback;
import com.ecommerce.b2b.cityshoppe.net.RestError;
import com.ecommerce.b2b.cityshoppe.net.SingletonRestClient;
import com.ecommerce.b2b.cityshoppe.util.CommonUtils;
import com.ecommerce.b2b.cityshoppe.util.ConnectionDetector;
import com.ecommerce.b2b.cityshoppe.util.DividerItemDecoration;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;
import com.mugen.Mugen;
import com.mugen.MugenCallbacks;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Fragment for previous enquiry.
 */
public class PreviousEnquiryFragment extends Fragment {
    /**
     * Holds only the most recent page and is replaced on each successful response.
     */
    private ArrayList<PreviousEnquiry.data.enquiries> mEnquiriesArrayList;
    /**
     * Collects every page loaded so far and is the list the adapter displays. A refresh clears it
     * so that page 1 is not added twice.
     */
    private ArrayList<PreviousEnquiry.data.enquiries> mEnquiriesDuplicateArrayList;
    private Store_pref mStore_pref;
    private RecyclerView.LayoutManager mLayoutManager;

    private String deviceId;
    private String SERVER_URL;
    private String url;
    /**
     * The next page to request. It is incremented as each request starts, so once the page-1
     * request has gone out it reads 2.
     */
    private int page = 1;
    /**
     * The page count reported by the server, which stays 0 until the first successful reply. Until
     * then hasLoadedAllItems sees 2 > 0 and returns true, so no extra page is requested early.
     */
    private int totalPageCount = 0;
    /**
     * Variable to check if request is loading.
     */
    private Boolean isLoading = false;

    /* Fields accessed by ButterKnife */

    @Bind(R.id.recyclerViewPreviousEnquiry)
    RecyclerView recyclerViewPreviousEnquiry;

    @Bind(R.id.progressBarPreviousEnquiry)
    ProgressBar progressBarPreviousEnquiry;

    @Bind(R.id.mainLayout)
    RelativeLayout mainLayout;

    @Bind(R.id.relativeLayoutPreviousEnquiry)
    RelativeLayout relativeLayoutPreviousEnquiry;

    @Bind(R.id.relativeLayoutNoInterNetConnection)
    RelativeLayout relativeLayoutNoInterNetConnection;

    @Bind(R.id.textViewPreviousEnquiryErrorMessage)
    TextViewPlus textViewPreviousEnquiryErrorMessage;

    @Bind(R.id.textViewNoInternetConnectionMessage)
    TextViewPlus textViewNoInternetConnectionMessage;

    /**
     * Connection detector class
     */
    private ConnectionDetector mConnectionDetector;
    /**
     * A new adapter is created over the running list each time a non-empty page arrives.
     */
    PreviousInquiryListItemAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.previous_inquiry_fragment, container, false);

        // Bind ButterKnife views
        ButterKnife.bind(this, rootView);
        // Arguments must be set and must carry "title". If getArguments() returns null, this
        // dereference throws.
        Bundle b = getArguments();
        ((MainActivity) getActivity()).setActionBarTitle(b.getString("title"));

        // When the fragment is opened from a notification, it shows the notification's
        // displayMessage in a one-button dialog while the list loads behind it.
        if (getArguments().containsKey("who")) {
            if (getArguments().getString("who").equals("notificationClick")) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                alertDialogBuilder.setMessage(getArguments().getString("displayMessage")).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();
            }
        }

        // These are initialized before the first request because the request and its callbacks
        // read all of them.
        mEnquiriesArrayList = new ArrayList<>();
        mStore_pref = Store_pref.getInstance();
        mEnquiriesDuplicateArrayList = new ArrayList<>();
        mConnectionDetector = ConnectionDetector.getInstance();

        //set divider
        recyclerViewPreviousEnquiry.addItemDecoration(new DividerItemDecoration(getResources()
                .getDrawable(R.drawable.abc_list_divider_mtrl_alpha)));
        //initialize recyclerview layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewPreviousEnquiry.setLayoutManager(mLayoutManager);
        recyclerViewPreviousEnquiry.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPreviousEnquiry.setHasFixedSize(true);
        // ANDROID_ID identifies the device to both endpoints. It is the only identity the guest
        // request sends.
        deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // progressbar LOADER is set to GONE
        progressBarPreviousEnquiry.setVisibility(View.GONE);
        // Reset here because instance fields outlive a recreated view, and a stale page value
        // would skip the first pages.
        page = 1;
        // When there is no connection at startup, the no-internet panel is shown and no request is
        // made until the user presses retry.
        if (mConnectionDetector.isConnectingToInternet()) {
            //check network connection
            getPreviousEnquiryDataFromServer(String.valueOf(page));
        } else {
            progressBarPreviousEnquiry.setVisibility(View.GONE);
            relativeLayoutPreviousEnquiry.setVisibility(View.GONE);
            relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
        }
        // Initialize MugenCallbacks to get load more callbacks
        Mugen.with(recyclerViewPreviousEnquiry, new MugenCallbacks() {
            // page was already advanced by the previous request, so this asks for the following
            // page. For example, after page 1 has been requested, page is 2.
            @Override
            public void onLoadMore() {
                // Load more items here
                getPreviousEnquiryDataFromServer(String.valueOf(page));
                progressBarPreviousEnquiry.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean isLoading() {
                // Return true if you are already loading items
                // return false if otherwise
                return isLoading;
            }

            // Paging ends once page passes totalPageCount. For example, with totalPages "3", the
            // third request raises page to 4 and 4 > 3 returns true. Both branches hide the
            // progress bar.
            @Override
            public boolean hasLoadedAllItems() {
                // Return true if all items are loaded otherwise return false
                if (page > totalPageCount) {
                    progressBarPreviousEnquiry.setVisibility(View.GONE);
                    return true;
                } else {
                    progressBarPreviousEnquiry.setVisibility(View.GONE);
                    return false;
                }
            }
        }).start();

        return rootView;
    }

    // on retry button click get data from the server
    @OnClick(R.id.buttonRefresh)
    public void buttonRefreshOnClick() {
        // Hides the error panel and shows the list area again, then reloads from page 1 with the
        // accumulated results cleared.
        relativeLayoutNoInterNetConnection.setVisibility(View.GONE);
        relativeLayoutPreviousEnquiry.setVisibility(View.VISIBLE);
        // restart paging from the first page
        page = 1;
        mEnquiriesDuplicateArrayList.clear();
        getPreviousEnquiryDataFromServer(String.valueOf(1));
    }

    // retrofit method to get previous enquiry from server
    public void getPreviousEnquiryDataFromServer(String pageno) {
        // isLoading stays true until a callback resets it, which keeps Mugen from starting
        // overlapping requests. page is advanced now, so a call made with "1" leaves page at 2.
        progressBarPreviousEnquiry.setVisibility(View.VISIBLE);
        isLoading = true;
        page++;

        if (mConnectionDetector.isConnectingToInternet()) {
            // An empty stored customer id means the user is a guest, so only the device id, page
            // number and page size "10" are sent.
            if (mStore_pref.get_CustomerId().equals("")) {
                SingletonRestClient.get().previousEnquiryListForNotLoggedInUser(deviceId, pageno, "10", new Callback<PreviousEnquiry>() {

                    @Override
                    public void failure(RestError restError) {
                        Log.i("previousEnquiryListForNotLoggedInUser API Success Response", restError.getstrMessage() + "PreviousEnquiryFragment");
                        progressBarPreviousEnquiry.setVisibility(View.GONE);

                        // Resetting the flag lets a later scroll or a retry start a new request
                        // after a failure.
                        isLoading = false;

                        relativeLayoutPreviousEnquiry.setVisibility(View.GONE);
                        relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
                        textViewNoInternetConnectionMessage.setText("Server error.Please try again!");
                    }

                    @Override
                    public void success(PreviousEnquiry previousEnquiry, Response response) {
                        // The raw body bytes are passed along as a string so that a reply whose
                        // responseStatus is not "true" can be read as JSON for its message. The
                        // cast requires the body to be a TypedByteArray.
                        handlePreviousEnquiryResponse(previousEnquiry, new String(((TypedByteArray) response.getBody()).getBytes()));
                    }
                });
            } else {
                // A logged-in user is identified by the stored customer id as well as the device
                // id.
                SingletonRestClient.get().previousEnquiryListForLoggedInUser(deviceId, mStore_pref.get_CustomerId(), pageno, "10", new Callback<PreviousEnquiry>() {

                    @Override
                    public void failure(RestError restError) {
                        Log.i("previousEnquiryListForLoggedInUser API Success Response", restError.getstrMessage());
                        progressBarPreviousEnquiry.setVisibility(View.GONE);
                        isLoading = false;

                        relativeLayoutPreviousEnquiry.setVisibility(View.GONE);
                        relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
                        textViewNoInternetConnectionMessage.setText("Server error.Please try again!");
                    }

                    @Override
                    public void success(PreviousEnquiry previousEnquiry, Response response) {
                        handlePreviousEnquiryResponse(previousEnquiry, new String(((TypedByteArray) response.getBody()).getBytes()));
                    }
                });
            }
        } else {
            //If no internet connection then display Error message
            relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
            relativeLayoutPreviousEnquiry.setVisibility(View.GONE);
            progressBarPreviousEnquiry.setVisibility(View.GONE);
        }
    }

    // method to handle Previous enquiry response
    private void handlePreviousEnquiryResponse(PreviousEnquiry previousEnquiry , String response){
        // Loading state is cleared before parsing, so any exception below still leaves paging able
        // to continue.
        progressBarPreviousEnquiry.setVisibility(View.GONE);
        isLoading = false;
        textViewPreviousEnquiryErrorMessage.setVisibility(View.GONE);

        try {
            // A "true" status adds the page to the running list and records totalPages. A
            // non-numeric totalPages throws and reaches the catch below.
            if (previousEnquiry.responseStatus.equals("true")) {
                mEnquiriesArrayList = previousEnquiry.data.enquiries;
                mEnquiriesDuplicateArrayList.addAll(mEnquiriesArrayList);
                totalPageCount = Integer.parseInt(previousEnquiry.totalPages);
                Log.i(" Products_list size", mEnquiriesArrayList.size() + "==");
                // A non-empty page swaps in a new adapter over the whole running list. An empty
                // page shows the no-enquiries message only when nothing was loaded before it, and
                // otherwise leaves the list as it is.
                if (mEnquiriesArrayList.size() != 0) {
                    mAdapter = new PreviousInquiryListItemAdapter(getActivity(), mEnquiriesDuplicateArrayList);
                    recyclerViewPreviousEnquiry.setAdapter(mAdapter);
                } else if (mEnquiriesDuplicateArrayList.size() == 0) {
                    textViewPreviousEnquiryErrorMessage.setVisibility(View.VISIBLE);
                    textViewPreviousEnquiryErrorMessage.setText(getResources().getString(R.string.noEnquiriesFround));
                }
            } else {
                // Any other status is read from the raw body. If the message matches the
                // invalid-API string, the session is treated as expired: stored preferences are
                // wiped, a notice is shown and the activity is restarted. Every other message
                // shows the no-enquiries text.
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString(getActivity().getResources().getString(R.string.response_message_key))
                        .equalsIgnoreCase(getActivity().getResources().getString(R.string.invalid_api))) {
                    mStore_pref.Clear_data();
                    Snackbar.make(mainLayout, getActivity().getResources().getString(R.string.session_expire_message), Snackbar.LENGTH_SHORT).show();
                    CommonUtils.restartActivity(getActivity());
                } else if (mEnquiriesDuplicateArrayList.size() == 0) {
                    textViewPreviousEnquiryErrorMessage.setVisibility(View.VISIBLE);
                    textViewPreviousEnquiryErrorMessage.setText(getResources().getString(R.string.noEnquiriesFround));
                } else {
                    textViewPreviousEnquiryErrorMessage.setVisibility(View.VISIBLE);
                    textViewPreviousEnquiryErrorMessage.setText(getResources().getString(R.string.noEnquiriesFround));
                }
            }
        } catch (Exception e) {
            // Any exception, such as malformed JSON, a missing field or a bad page count, leads to
            // the same server-error panel that a failed request shows.
            e.printStackTrace();
            relativeLayoutPreviousEnquiry.setVisibility(View.GONE);
            relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
            textViewNoInternetConnectionMessage.setText("Server error.Please try again!");
        }
    }

    // on fragment destroy set object to null
    @Override
    public void onDestroy() {
        // Drops this fragment's references to the two singletons when it is destroyed.
        super.onDestroy();
        mConnectionDetector = null;
        mStore_pref = null;
    }
}
