/*
 * Shows orders in a RecyclerView with each order's generated id, formatted placement date, total
 * and status, and opens an OrderTabHostFragment for the tapped order. The ViewHolder listens for
 * clicks on its own row. It packs the whole order list and the tapped position into a Bundle and
 * passes both the fragment and the Bundle to MainActivity.loadChildFragment. The Activity given to
 * the constructor must therefore be a MainActivity, or the cast in onClick throws
 * ClassCastException.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.MainActivity;
import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.fragment.OrderTabHostFragment;
import com.ecommerce.b2b.cityshoppe.modal.OrdersDetails;
import com.ecommerce.b2b.cityshoppe.util.CommonUtils;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;

import java.util.ArrayList;

public class OrdersListItemAdapter extends RecyclerView.Adapter<OrdersListItemAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<OrdersDetails.data.orders> mOrders;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.textViewOrderId) TextViewPlus textViewOrderId;
        @Bind(R.id.textViewOrderDate) TextViewPlus textViewOrderDate;
        @Bind(R.id.textViewOrderPrice) TextViewPlus textViewOrderPrice;
        @Bind(R.id.textViewStatus) TextViewPlus textViewStatus;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Log.i("Position", "" + getAdapterPosition());
            Bundle mBundle = new Bundle();
            // The whole list is stored as a Serializable, so each order element must be
            // serializable. The position stored under "POS" indexes into that list.
            mBundle.putSerializable("Orders_list", mOrders);
            mBundle.putInt("POS", getAdapterPosition());
            OrderTabHostFragment order_TabHost_Fragment = new OrderTabHostFragment();
            // The same Bundle instance is both the fragment's arguments and the separate argument
            // to loadChildFragment, with "new_main" passed as the third argument.
            order_TabHost_Fragment.setArguments(mBundle);
            ((MainActivity) activity).loadChildFragment(order_TabHost_Fragment, mBundle, "new_main");
        }
    }

    public OrdersListItemAdapter(Activity activity, ArrayList<OrdersDetails.data.orders> Orders) {
        this.activity = activity;
        this.mOrders = Orders;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.orders_listitem, viewGroup, false);
        final ViewHolder mViewHolder = new ViewHolder(v);
        return mViewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder mViewHolder, int i) {
        mViewHolder.textViewOrderId.setText(mOrders.get(i).generatedOrderId);
        // orderPlacedDate is reformatted with the pattern "E, dd, MMM yyyy", which gives an
        // abbreviated weekday, a two-digit day, an abbreviated month and a four-digit year.
        mViewHolder.textViewOrderDate.setText(CommonUtils.getUserFormatedDate("E, dd, MMM yyyy", mOrders.get(i).orderPlacedDate));
        // Total and status are shown exactly as the strings held in the order, with no formatting.
        mViewHolder.textViewOrderPrice.setText(mOrders.get(i).total);
        mViewHolder.textViewStatus.setText(mOrders.get(i).status);
    }

    @Override
    public int getItemCount() {
        return mOrders.size();
    }
}
