/*
 * Shows the summary of one order taken from a list passed in the fragment arguments. onCreateView
 * inflates the layout and binds the text views. It then reads the serialized order list under
 * "Orders_list" and the index under "POS", and copies the chosen order's contact, shipping, status
 * and payment fields into the views. The arguments must be present and the index must be inside
 * the list, or the lookups throw.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.modal.OrdersDetails;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;

import java.util.ArrayList;

public class OrderDetailsFragment extends Fragment {

    @Bind(R.id.textViewCustomerName)
    TextViewPlus textViewCustomerName;
    @Bind(R.id.textViewCustomerAddress)
    TextViewPlus textViewCustomerAddress;
    @Bind(R.id.textViewCustomerCity)
    TextViewPlus textViewCustomerCity;
    @Bind(R.id.textViewCustomerState)
    TextViewPlus textViewCustomerState;
    @Bind(R.id.textViewPincode)
    TextViewPlus textViewPincode;
    @Bind(R.id.textViewTelephone)
    TextViewPlus textViewTelephone;
    @Bind(R.id.textViewOrderId)
    TextViewPlus textViewOrderId;
    @Bind(R.id.textViewStatus)
    TextViewPlus textViewStatus;
    @Bind(R.id.textViewAmountPaidMode)
    TextViewPlus textViewAmountPaidMode;
    @Bind(R.id.textViewShippingAmount)
    TextViewPlus textViewShippingAmount;
    @Bind(R.id.textViewTotalAmount)
    TextViewPlus textViewTotalAmount;
    /**
     * Order list read from the arguments; only the entry at position is displayed.
     */
    private ArrayList<OrdersDetails.data.orders> mOrders;

    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_details_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // The unchecked cast relies on the caller having stored an ArrayList of orders under this
        // key, as OrderTabHostFragment does.
        mOrders = (ArrayList<OrdersDetails.data.orders>) getArguments().getSerializable("Orders_list");
        position = getArguments().getInt("POS");
        Log.i("1 position", position + "==");

        textViewTelephone.setText(mOrders.get(position).telephone);
        // The name is the shipping first and last name joined by one space, e.g. shippingFirstname
        // "A" and shippingLastname "B" give "A B".
        textViewCustomerName.setText(mOrders.get(position).shippingFirstname + " " + mOrders.get(position).shippingLastname);
        textViewCustomerAddress.setText(mOrders.get(position).shippingAddress1);
        textViewCustomerCity.setText(mOrders.get(position).shippingCity);
        textViewPincode.setText(mOrders.get(position).shippingPostcode);
        textViewOrderId.setText(mOrders.get(position).generatedOrderId);
        // Pending and Processing statuses, matched ignoring case, get the blue text colour, and
        // other statuses keep the layout's colour; status must be non-null here or
        // equalsIgnoreCase throws.
        if (mOrders.get(position).status.equalsIgnoreCase("Pending") || mOrders.get(position).status.equalsIgnoreCase("Processing")) {
            textViewStatus.setTextColor(Color.parseColor("#0199E2"));
            textViewStatus.setText(mOrders.get(position).status);
        }
        // The status text is set for every status, whether or not the colour branch ran.
        textViewStatus.setText(mOrders.get(position).status);
        textViewTotalAmount.setText(mOrders.get(position).total);
        textViewAmountPaidMode.setText(mOrders.get(position).paymentMethod);
        textViewShippingAmount.setText(mOrders.get(position).shippingCharge);
        return rootView;
    }


}
