/*
 * Lists the products of one order, read as a serialized list under "Product_list" from the
 * fragment arguments. When the list has entries, they are handed to a FulfillmentListItemAdapter
 * for the list view. When it is empty, the list view is removed from the layout and the error
 * message view is shown instead.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.adapter.FulfillmentListItemAdapter;
import com.ecommerce.b2b.cityshoppe.modal.OrdersDetails;

import java.util.ArrayList;

public class OrderFulfillmentListFragment extends Fragment {
    private ArrayList<OrdersDetails.data.orders.products> mProducts;
    FulfillmentListItemAdapter adapter;
    @Bind(R.id.listViewOrderFulfillmentList)
    ListView listViewOrderFulfillmentList;
    @Bind(R.id.textViewErrorMessage)
    TextView textViewErrorMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fulfillment_fragment, container, false);
        ButterKnife.bind(this, rootView);
        mProducts = (ArrayList<OrdersDetails.data.orders.products>) getArguments().getSerializable("Product_list");
        // An empty list takes the else branch; a missing argument leaves mProducts null, and
        // size() then throws.
        if (mProducts.size() > 0) {
            adapter = new FulfillmentListItemAdapter(getActivity(), mProducts);
            listViewOrderFulfillmentList.setAdapter(adapter);
        } else {
            listViewOrderFulfillmentList.setVisibility(View.GONE);
            textViewErrorMessage.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

}
