/*
 * Shows the products of one order as list rows. The constructor stores the given list itself, and
 * every call reads it by position, so the count and contents follow that list. Each row keeps its
 * widgets in a ViewModel stored in the row view's tag, which lets recycled rows skip the view
 * lookups. getView then fills the name, price, quantity, product id and amount texts and asks
 * Picasso to load the product image into the row.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.modal.OrdersDetails;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FulfillmentListItemAdapter extends BaseAdapter {

    private ArrayList<OrdersDetails.data.orders.products> mProducts_List;
    private Activity activity;
    private String IMAGE_URL;

    public FulfillmentListItemAdapter(Activity activity, ArrayList<OrdersDetails.data.orders.products> products_list) {
        this.activity = activity;
        mProducts_List = products_list;
    }

    @Override
    public int getCount() {
        return mProducts_List.size();
    }

    @Override
    public Object getItem(int position) {
        return mProducts_List.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id only identifies a product while the list
        // keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewModel mViewModel;
        // A new row is inflated and bound once, and its ViewModel is stored as the tag. A recycled
        // convertView already carries its ViewModel, so only the texts and the image are reset
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.fulfillment_listitem, null);
            mViewModel = new ViewModel(convertView);
            convertView.setTag(mViewModel);
        } else {
            mViewModel = (ViewModel) convertView.getTag();
        }

        if (mProducts_List.size() != 0) {

            // An empty name shows a dash placeholder. Any other name goes through Html.fromHtml,
            // so entities and markup in it render as text.
            if(mProducts_List.get(position).name.equals("")){
                mViewModel.textViewItemName.setText("Name : -");
            }else {
                mViewModel.textViewItemName.setText(Html.fromHtml(mProducts_List.get(position).name));
            }

            mViewModel.textViewItemPrice.setText("Price: "+ mProducts_List.get(position).price);
            mViewModel.textViewQuantity.setText("Qty: "+mProducts_List.get(position).quantity);
            mViewModel.textViewProductCode.setText("Product: # "+mProducts_List.get(position).productId);
            mViewModel.textViewAmountPaid.setText("Amount Paid: "+mProducts_List.get(position).subTotal);
            IMAGE_URL = convertView.getResources().getString(R.string.IMAGE_URL);
            // The relative image path is appended to the IMAGE_URL string resource and each space
            // is encoded, so a path "shirt blue.jpg" becomes the prefix plus "shirt%20blue.jpg".
            String url = (IMAGE_URL + mProducts_List.get(position).image).replaceAll(" ", "%20");
            // fit() scales the image to the ImageView's measured size. The placeholder shows while
            // the image loads and also if loading fails.
            Picasso.with(activity)
                    .load(url)
                    .fit()
                    .error(R.drawable.default_placeholder_300x300)
                    .placeholder(R.drawable.default_placeholder_300x300)
                    .into(mViewModel.imageViewSelectedItem);
        } else {
            mViewModel.textViewItemName.setText("No Products Found!");
        }

        return convertView;
    }

    public class ViewModel {

        @Bind(R.id.imageViewSelectedItem)
        ImageView imageViewSelectedItem;

        @Bind(R.id.textViewItemName)
        TextViewPlus textViewItemName;

        @Bind(R.id.textViewItemPrice)
        TextViewPlus textViewItemPrice;

        @Bind(R.id.textViewProductCode)
        TextViewPlus textViewProductCode;

        @Bind(R.id.textViewQuantity)
        TextViewPlus textViewQuantity;

        @Bind(R.id.textViewAmountPaid)
        TextViewPlus textViewAmountPaid;

        public ViewModel(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
