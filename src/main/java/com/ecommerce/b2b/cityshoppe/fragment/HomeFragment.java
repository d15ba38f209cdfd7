/*
 * Shows the home screen: a grid of categories and a banner pager filled from one home API call, or
 * an error panel with a refresh button when there is no connection or the call fails. onCreateView
 * binds the views, picks the grid's column count and starts the call if connected; refreshOnClick
 * repeats that check and call. The success and failure callbacks switch visibility among the main
 * content, the error panel and the progress bar. The options menu adds a search view, and a
 * submitted query opens a NewArrivalFragment with the query as its title and search keyword.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.app.SearchManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ecommerce.b2b.cityshoppe.MainActivity;
import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.adapter.HomeFragmentBannerAdapter;
import com.ecommerce.b2b.cityshoppe.adapter.HomeFragmentCategoryAdapter;
import com.ecommerce.b2b.cityshoppe.modal.BannerImages;
import com.ecommerce.b2b.cityshoppe.net.Callback;
import com.ecommerce.b2b.cityshoppe.net.RestError;
import com.ecommerce.b2b.cityshoppe.net.SingletonRestClient;
import com.ecommerce.b2b.cityshoppe.util.CommonUtils;
import com.ecommerce.b2b.cityshoppe.util.ConnectionDetector;
import com.ecommerce.b2b.cityshoppe.util.DividerItemDecoration;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;

import java.util.ArrayList;

import retrofit.client.Response;

public class HomeFragment extends Fragment {
    @Bind(R.id.relativeLayoutNoInterNetConnection)
    RelativeLayout relativeLayoutNoInterNetConnection;
    @Bind(R.id.relativeLayoutMain)
    RelativeLayout relativeLayoutMain;
    @Bind(R.id.progressBarNoInternetConnection)
    ProgressBar progressBarNoInternetConnection;
    @Bind(R.id.textViewErrorMessage)
    TextViewPlus textViewErrorMessage;
    @Bind(R.id.recyclerViewCategoryList)
    RecyclerView recyclerViewCategoryList;
    private RecyclerView.LayoutManager mLayoutManager;


    /**
     * Starts empty in onCreateView and is replaced by the server's list on a successful response
     * with status "true".
     */
    private ArrayList<BannerImages.data.categories> mCategoryList;
    private ConnectionDetector mConnectionDetector;
    private Store_pref mStore_pref;
    /**
     * Created in onCreateView and reused by every search submit, which overwrites the same two
     * keys each time.
     */
    private Bundle bundle;
    private FragmentManager fragmentManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, null);
        // Must come before any @Bind field is used below; it fills those fields through the view
        // binder.
        ButterKnife.bind(HomeFragment.this, rootView);
        // The fragment instance is kept across configuration changes, but onCreateView still runs
        // again on the new view, so the grid is rebuilt and the data is fetched again.
        setRetainInstance(true);
        bundle = new Bundle();

        mConnectionDetector = ConnectionDetector.getInstance();

        mStore_pref = Store_pref.getInstance();


        //list to store category list
        mCategoryList = new ArrayList<>();
        fragmentManager = getFragmentManager();
        ((MainActivity) getActivity()).setActionBarTitle(getResources().getString(R.string.app_name));

        // The main content stays hidden until a successful response makes it visible.
        relativeLayoutMain.setVisibility(View.GONE);


        //adding each category to recyclerview with item divider decoration
        recyclerViewCategoryList.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.abc_list_divider_mtrl_alpha)));
        // Column count: deviceSpecification 6 to 8 gives 4 columns in either orientation, and 9 to
        // 11 gives 3 when getScreenOrientation returns 1 and 4 otherwise. Any other value gives 2
        // for orientation 1 and 3 otherwise. For example, a value of 10 with orientation 1 yields
        // 3 columns.
        if (CommonUtils.deviceSpecification(getActivity()) >= 6 && CommonUtils.deviceSpecification(getActivity()) <= 8) {
            mLayoutManager = new GridLayoutManager(getActivity(), 4);
        } else {
            if (CommonUtils.deviceSpecification(getActivity()) >= 9 && CommonUtils.deviceSpecification(getActivity()) <= 11) {
                if (CommonUtils.getScreenOrientation(getActivity()) == 1) {
                    mLayoutManager = new GridLayoutManager(getActivity(), 3);
                } else {
                    mLayoutManager = new GridLayoutManager(getActivity(), 4);
                }

            } else {
                if (CommonUtils.getScreenOrientation(getActivity()) == 1) {
                    mLayoutManager = new GridLayoutManager(getActivity(), 2);
                } else {
                    mLayoutManager = new GridLayoutManager(getActivity(), 3);
                }

            }
        }
        recyclerViewCategoryList.setLayoutManager(mLayoutManager);
        recyclerViewCategoryList.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // relayout of itself.
        recyclerViewCategoryList.setHasFixedSize(true);


        //checking internet connection
        if (mConnectionDetector.isConnectingToInternet()) {
            // The progress bar shows while the call is in flight, and both callbacks hide it.
            progressBarNoInternetConnection.setVisibility(View.VISIBLE);
            relativeLayoutNoInterNetConnection.setVisibility(View.GONE);

            //call the API to get the home page data
            getHomePageDataFromServerAPICall();
        } else {
            relativeLayoutMain.setVisibility(View.GONE);
            relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
            progressBarNoInternetConnection.setVisibility(View.GONE);
        }



        // Without this, onCreateOptionsMenu is not called for this fragment and the search item
        // never appears.
        setHasOptionsMenu(true);
        return rootView;
    }

    @OnClick(R.id.buttonRefresh)
    public void refreshOnClick() {
        // Same branches as in onCreateView. The error text is not reset here, so a panel shown
        // again keeps any text a failed call put there.
        if (mConnectionDetector.isConnectingToInternet()) {
            progressBarNoInternetConnection.setVisibility(View.VISIBLE);
            relativeLayoutNoInterNetConnection.setVisibility(View.GONE);
            //call the  API to get the home page data
            getHomePageDataFromServerAPICall();
        }else{
         relativeLayoutMain.setVisibility(View.GONE);
            progressBarNoInternetConnection.setVisibility(View.GONE);
          relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);

        }

    }


    /**
     * Checks connectivity again before the call. The request is asynchronous, and its result
     * arrives in exactly one of the two callbacks, which change the bound views directly.
     */
    private void getHomePageDataFromServerAPICall() {
        if (mConnectionDetector.isConnectingToInternet()) {
            SingletonRestClient.get().home(new Callback<BannerImages>() {
                @Override
                public void failure(RestError restError) {

                    // On failure, both the progress bar and the main content are hidden, and the
                    // panel shows the server error text in place of its layout text.
                    progressBarNoInternetConnection.setVisibility(View.GONE);
                    relativeLayoutMain.setVisibility(View.GONE);
                    relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
                    textViewErrorMessage.setText("Server error.Please try again!");
                    Log.e("HomePage API Error Response", restError.getstrMessage() + "HomeFragment");
                }

                @Override
                public void success(final BannerImages mBannerImages, Response response) {
                    progressBarNoInternetConnection.setVisibility(View.GONE);
                    // Main content is shown before parsing. If parsing throws, or the status is
                    // not "true", it is hidden again and the error panel is shown.
                    relativeLayoutMain.setVisibility(View.VISIBLE);
                    try {

                        // A null responseStatus, data or categories throws and lands in the catch.
                        if (mBannerImages.responseStatus.equals("true")) {

                            //filtering the categorylist from bannerimages list
                            mCategoryList = mBannerImages.data.categories;
                            Log.e("mCategoryList Size", mCategoryList.size() + "##############Home Fragment");

                            //checking mcategorylist is having categories or not and adding adapter to recyclerview
                            if (mCategoryList.size() > 0) {
                                recyclerViewCategoryList.setAdapter(new HomeFragmentCategoryAdapter(getActivity(), mCategoryList));
                            }
                            ((ViewPager) relativeLayoutMain.findViewById(R.id.viewPagerBanner)).setAdapter(new HomeFragmentBannerAdapter(getActivity(), mBannerImages.data.bannerImages));
                        } else {
                            // Any status other than "true" is handled like a failed call.
                            relativeLayoutMain.setVisibility(View.GONE);
                            relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
                            textViewErrorMessage.setText("Server error.Please try again!");
                        }
                    } catch (Exception e) {
                        Log.e("Home page Data Parsing err", e + "");
                        e.printStackTrace();
                        relativeLayoutMain.setVisibility(View.GONE);
                        relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);
                        textViewErrorMessage.setText("Server error.Please try again!");
                    }
                }


            });
        } else {
            relativeLayoutNoInterNetConnection.setVisibility(View.VISIBLE);

            relativeLayoutMain.setVisibility(View.GONE);
        }

    }

    private SearchView searchView;
    private SearchManager searchManager;

    /**
     * creating search menu
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_searchbarview);
        // getActionView can return null when the item has no action view; the null check below
        // covers that case.
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        try {
            if (searchView != null) {
                searchView.setIconifiedByDefault(true);
                searchView.setQueryHint("Product Name");
                searchView.setBackgroundColor(getActivity().getResources().getColor(R.color.list_background_pressed));
                // The inner text field is found by id. If it is absent, setHintTextColor throws,
                // the catch below swallows it, and the query listener is never set.
                EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
                searchEditText.setHintTextColor(Color.WHITE);
                android.support.v7.widget.SearchView.OnQueryTextListener queryTextListener = new android.support.v7.widget.SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String newText) {
                        Log.e("Query Text", "" + newText);
                        return true;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        Log.e("Query Submit", "" + query);
                        // The query goes under both keys. NewArrivalFragment gets the bundle
                        // through setArguments and again through loadChildFragment with tag
                        // "new_main".
                        bundle.putString("title", query);
                        bundle.putString("searchkeyword", query);

                        NewArrivalFragment new_arrival_fragment = new NewArrivalFragment();
                        new_arrival_fragment.setArguments(bundle);
                        ((MainActivity) getActivity()).loadChildFragment(new_arrival_fragment, bundle, "new_main");

                        // Returning true marks the submit as handled, so the SearchView does not
                        // run its default search action.
                        return true;
                    }
                };
                searchView.setOnQueryTextListener(queryTextListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * selecting item from menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The search item is consumed here with no action; the SearchView and its listener do
            // the work.
            case R.id.action_searchbarview:

                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the activity's shared title field each time this fragment resumes. onCreateView
        // sets the visible action bar title; this line does not.
        MainActivity.mTitle = getActivity().getResources().getString(R.string.app_name);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops only this fragment's references to the two instances from getInstance. Because the
        // instance is retained, this runs when the fragment is finished, not on rotation.
        mStore_pref = null;
        mConnectionDetector = null;
    }
}
