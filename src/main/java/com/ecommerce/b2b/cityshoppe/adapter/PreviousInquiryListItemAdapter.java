/*
 * Shows previous enquiries in a RecyclerView, one row per entry of the list handed to the
 * constructor. onCreateViewHolder inflates the row layout, and the ViewHolder binds its views
 * through ButterKnife. onBindViewHolder fills them from the entry at that position: the name
 * rendered from HTML, the quantity, the price, optional notes, a reformatted creation date and an
 * image loaded by Picasso. The list is kept by reference, so getItemCount and every bind read its
 * current contents.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.modal.PreviousEnquiry;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PreviousInquiryListItemAdapter extends RecyclerView.Adapter<PreviousInquiryListItemAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Sole data source of the adapter. Both getItemCount and each bind index into it by adapter
     * position.
     */
    private ArrayList<PreviousEnquiry.data.enquiries> mEnquiries;

    public PreviousInquiryListItemAdapter(Activity activity, ArrayList<PreviousEnquiry.data.enquiries> enquiries) {
        this.activity = activity;
        mEnquiries = enquiries;
    }

    @Override
    public PreviousInquiryListItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.previous_enquiry_list_item, viewGroup, false);
        ViewHolder mViewHolder = new ViewHolder(v);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(PreviousInquiryListItemAdapter.ViewHolder mViewHolder, int position) {

        // The name goes through Html.fromHtml so that markup and entities in it are rendered
        // rather than shown as raw text.
        mViewHolder.textViewProductName.setText(Html.fromHtml(mEnquiries.get(position).name));
        mViewHolder.textViewProductQuantity.setText(mEnquiries.get(position).quantity);
        mViewHolder.textViewProductPrice.setText(mEnquiries.get(position).price);
        // An empty notes string hides the bottom section. The else branch must set it visible
        // again because a recycled holder may still be hidden from an earlier entry. A null notes
        // value would throw here.
        if (mEnquiries.get(position).notes.equals("")) {
            mViewHolder.relativeLayoutMainBottom.setVisibility(View.GONE);
        } else {
            mViewHolder.relativeLayoutMainBottom.setVisibility(View.VISIBLE);
            mViewHolder.textViewProductNote.setText(mEnquiries.get(position).notes);
        }
        // The creation date is expected as dd/MM/yyyy. If it cannot be parsed, getUserFormatedDate
        // returns null and the row reads "Enquired On null".
        mViewHolder.textViewProductEnquiryDate.setText("Enquired On " + getUserFormatedDate("E, dd, MMM yyyy", mEnquiries.get(position).dateCreated));
        String IMAGE_URL = activity.getResources().getString(R.string.IMAGE_URL);
        // The image path is appended to the base URL from the string resource. Only spaces are
        // escaped, each becoming %20.
        String url = (IMAGE_URL + mEnquiries.get(position).image).replaceAll(" ", "%20");
        // fit() scales the image to the ImageView's size. The same placeholder drawable is shown
        // while loading and when the load fails.
        Picasso.with(activity).load(url).fit().error(R.drawable.default_placeholder_300x300).placeholder(R.drawable.default_placeholder_300x300).into(mViewHolder.imageViewNewArrivalItemImage);
    }

    // Converts a "dd/MM/yyyy" date into the given pattern; returns null if it cannot be parsed
    public static String getUserFormatedDate(String pattern, String dateFromResponse) {
        SimpleDateFormat sdf;
        Date mDateFromResponse;
        String mFormatedDate = null;
        try {
            // The input pattern uses the default locale. The output pattern uses Locale.ENGLISH,
            // so day and month names come out in English whatever the device language. Any
            // exception, whether bad input or a bad pattern, is caught here and leaves the result
            // null.
            sdf = new SimpleDateFormat("dd/MM/yyyy");
            mDateFromResponse = sdf.parse(dateFromResponse);
            sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
            mFormatedDate = sdf.format(mDateFromResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mFormatedDate;
    }

    @Override
    public int getItemCount() {
        return mEnquiries.size();
    }

    /**
     * Field names here must match those the binder class assigns. The constructor's
     * ButterKnife.bind call fills them all before any bind runs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.textViewProductNote)
        TextViewPlus textViewProductNote;
        @Bind(R.id.textViewProductName)
        TextViewPlus textViewProductName;
        @Bind(R.id.textViewProductQuantity)
        TextViewPlus textViewProductQuantity;
        @Bind(R.id.textViewProductPrice)
        TextViewPlus textViewProductPrice;
        @Bind(R.id.textViewProductEnquiryDate)
        TextViewPlus textViewProductEnquiryDate;
        @Bind(R.id.imageViewNewArrivalItemImage)
        ImageView imageViewNewArrivalItemImage;
        @Bind(R.id.relativeLayoutMainBottom)
        RelativeLayout relativeLayoutMainBottom;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
