/*
 * Shows the product categories as a grid, filled from a server request, with a panel for offline
 * and error states. onCreateView binds the views, sets the shared title, picks a column count from
 * the device and orientation, then either starts the request with the progress bar shown or shows
 * the panel. The asynchronous callback hides the progress bar and either sets the adapter or shows
 * the panel with an error message. The refresh click hides the panel and repeats the request. The
 * bound view fields are the state shared between the lifecycle methods, the callback and the click
 * handler.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import com.ecommerce.b2b.cityshoppe.adapter.HomeFragmentCategoryAdapter;
import com.ecommerce.b2b.cityshoppe.modal.BannerImages;
import com.ecommerce.b2b.cityshoppe.net.Callback;
import com.ecommerce.b2b.cityshoppe.net.RestError;
import com.ecommerce.b2b.cityshoppe.net.SingletonRestClient;
import com.ecommerce.b2b.cityshoppe.util.CommonUtils;
import com.ecommerce.b2b.cityshoppe.util.ConnectionDetector;
import com.ecommerce.b2b.cityshoppe.util.DividerItemDecoration;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * Category List
 */
public class CategoryFragment extends Fragment {

    /**
     * Shown when there is no connection, the request fails, the status is not "true", or handling
     * the reply throws.
     */
    @Bind(R.id.relativeLayoutNoInterNetConnection)
    RelativeLayout relativeLayoutNoInterNetConnection;

    @Bind(R.id.textViewNoInternetConnectionMessage)
    TextViewPlus textViewNoInternetConnectionMessage;

    @Bind(R.id.progressBarNoInternetConnection)
    ProgressBar progressBarNoInternetConnection;

    @Bind(R.id.recyclerViewCategories)
    RecyclerView recyclerViewCategories;

    /**
     * Rebuilt each time the view is created, so the column count follows the orientation at that
     * moment.
     */
    private RecyclerView.LayoutManager mLayoutManager;

    private ConnectionDetector mConnectionDetector;
    /**
     * Starts empty and is replaced by the server's list on a successful reply.
     */
    ArrayList<BannerImages.data.categories> mCategoryList;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public CategoryFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        // Must run before any @Bind field is used; until then those fields are null.
        ButterKnife.bind(this, rootView);

        // mTitle is a static field on MainActivity, so setting it here changes a value the
        // activity shares with other screens.
        MainActivity.mTitle=getActivity().getResources().getString(R.string.Categories);
        mConnectionDetector = ConnectionDetector.getInstance();
        mCategoryList = new ArrayList<>();
        recyclerViewCategories.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.abc_list_divider_mtrl_alpha)));
        // deviceSpecification 6 to 8 gives 4 columns; 9 to 11 gives 3 when getScreenOrientation
        // returns 1, else 5; any other value gives 2 or 3 the same way. For example 10 with
        // orientation 1 yields 3 columns.
        if(CommonUtils.deviceSpecification(getActivity()) >= 6 && CommonUtils.deviceSpecification(getActivity())<= 8) {
            //phone
            mLayoutManager = new GridLayoutManager(getActivity(), 4);
        } else if(CommonUtils.deviceSpecification(getActivity()) >= 9 && CommonUtils.deviceSpecification(getActivity()) <= 11) {
            //tab
         if(CommonUtils.getScreenOrientation(getActivity())==1){
             mLayoutManager = new GridLayoutManager(getActivity(), 3);
         } else {
             mLayoutManager = new GridLayoutManager(getActivity(), 5);
         }
        } else {
            if(CommonUtils.getScreenOrientation(getActivity())==1){
                mLayoutManager = new GridLayoutManager(getActivity(), 2);
            }else{
                mLayoutManager = new GridLayoutManager(getActivity(), 3);
            }
        }

        recyclerViewCategories.setLayoutManager(mLayoutManager);
        recyclerViewCategories.setItemAnimator(new DefaultItemAnimator());
        // Lets the RecyclerView skip re-measuring itself when the adapter's content changes.
        recyclerViewCategories.setHasFixedSize(true);

        // The progress bar stays visible until one of the callback methods hides it.
        if (ConnectionDetector.isConnectingToInternet()) {
            progressBarNoInternetConnection.setVisibility(View.VISIBLE);
           getCategoriesFromServerAPICall();
        } else {
            // Internet connection is not present
            // Ask user to connect to Internet
            relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
            // The message view keeps the text from the layout here; only the server-error paths
            // replace it.
            progressBarNoInternetConnection.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        MainActivity activity = (MainActivity) getActivity();
        // Set again on each resume, not only when the view is created.
        MainActivity.mTitle=getActivity().getResources().getString(R.string.Categories);
    }

    /**
     * Checks the connection again because refreshOnClick calls this directly; offline, it shows
     * the panel but leaves the progress bar and message untouched.
     */
    private void getCategoriesFromServerAPICall() {
        if (ConnectionDetector.isConnectingToInternet()) {
            SingletonRestClient.get().category(new Callback<BannerImages>() {

                @Override
                public void failure(RestError restError) {
                    // A failure shows the panel with the server error and its refresh button.
                    Log.e("Category API Error Response", restError.getstrMessage() + "CategoryFragment");
                    progressBarNoInternetConnection.setVisibility(View.GONE);
                    relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
                    textViewNoInternetConnectionMessage.setText("Server Error! Please try again.");
                }

                @Override
                public void success(BannerImages mBannerImages, Response response) {
                    Log.i("Category API Success Response", "" + mBannerImages.responseStatus);
                    progressBarNoInternetConnection.setVisibility(View.GONE);
                    // A null status, data or category list throws here and ends in the catch
                    // below, which shows the same error panel.
                    try {
                        // Only the exact string "true" counts as success. Any other status shows
                        // the panel with the server error and its refresh button.
                        if(mBannerImages.responseStatus.equals("true")){
                            // The adapter receives this same list object, not a copy.
                            mCategoryList = mBannerImages.data.categories;
                            Log.e("mCategoryList Size", mCategoryList.size() + "###");
                            // With an empty list no adapter is set and the panel stays hidden, so
                            // the grid shows nothing, or keeps an adapter set by an earlier reply.
                            if(mCategoryList.size() > 0) {
                                recyclerViewCategories.setAdapter(new HomeFragmentCategoryAdapter(getActivity(), mCategoryList));
                            }
                        } else {
                            relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
                            textViewNoInternetConnectionMessage.setText("Server Error! Please try again.");
                        }
                    } catch (Exception e) {
                        Log.e("Category page err", ""+e);
                        e.printStackTrace();
                        relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
                        textViewNoInternetConnectionMessage.setText("Server Error! Please try again.");
                    }

                }
            });

        } else {
            // Internet connection is not present
            relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reached through the binder's debounced listener on buttonRefresh.
     */
    @OnClick(R.id.buttonRefresh)
    public void refreshOnClick() {
        // Only the panel is hidden; the progress bar's visibility is left as it was.
        relativeLayoutNoInterNetConnection.setVisibility(View.GONE);
        getCategoriesFromServerAPICall();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mConnectionDetector = null;
    }


}
