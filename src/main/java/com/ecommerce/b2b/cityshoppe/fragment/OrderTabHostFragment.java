/*
 * Hosts the order details screen as two tabs built from one order list and index passed in its
 * arguments. It sets the action bar title through MainActivity, so it must be attached to that
 * activity. It then builds one bundle with the whole list and the index for the summary tab, and
 * another with only the chosen order's products for the items tab. The tab fragments live in the
 * child fragment manager.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ecommerce.b2b.cityshoppe.MainActivity;
import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.modal.OrdersDetails;

import java.util.ArrayList;

public class OrderTabHostFragment extends Fragment {
    private FragmentTabHost mTabHost;
    private ArrayList<OrdersDetails.data.orders> mOrders;
    private ArrayList<OrdersDetails.data.orders.products> mProducts;

    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_detail_fragment_tabhost, container, false);

        ((MainActivity) getActivity()).setActionBarTitle("Order Details");
        mOrders = (ArrayList<OrdersDetails.data.orders>) getArguments().getSerializable("Orders_list");
        position = getArguments().getInt("POS");
        // The products of the selected order become the second tab's list; the index is not
        // checked against the list size.
        mProducts = mOrders.get(position).products;
        Bundle bundleProductsList = new Bundle();
        bundleProductsList.putSerializable("Product_list", mProducts);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Orders_list", mOrders);
        bundle.putInt("POS", position);
        mTabHost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);
        mTabHost.setup(getActivity(),
                getChildFragmentManager(), android.R.id.tabcontent);
        mTabHost.addTab(mTabHost.newTabSpec("tab1").setIndicator("ORDER SUMMARY",
                null), OrderDetailsFragment.class, bundle);
        mTabHost.addTab(mTabHost.newTabSpec("tab2").setIndicator("ORDERED ITEMS",
                null), OrderFulfillmentListFragment.class, bundleProductsList);
        return rootView;
    }
}
