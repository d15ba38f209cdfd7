/*
 * Feeds a RecyclerView grid of products from a caller-owned list, showing each product's name,
 * price and first thumbnail, and opens ProductDetailsActivity when a cell is tapped. The
 * constructor stores the list, the specification list, the paging values and the category id.
 * onCreateViewHolder inflates a row whose ViewHolder binds its views and listens for its own
 * clicks. onBindViewHolder fills those views by position. onClick sends the whole product list
 * plus the tapped position, not a single product.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.ProductDetailsActivity;
import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.modal.ProductDataModel;
import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewArrivalItemAdapter extends RecyclerView.Adapter<NewArrivalItemAdapter.ViewHolder>{

    private Activity activity;
    private String IMAGE_URL;
    private ArrayList<ProductDataModel.data.products> mProducts_List;
    private ArrayList<String> list_specification;
    private Store_pref mStore_pref;
   /**
    * Stored only to be forwarded, unchanged, as the "Page" and "TotalPageCount" extras.
    */
   private  int page;
   private int totalpagecount;
   private String CategoryID,categoryname;


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Bind(R.id.imageViewNewArrivalItem) ImageView imageViewNewArrivalItem;
        @Bind(R.id.textViewItemName) TextViewPlus textViewItemName;
        @Bind(R.id.textViewItemPrice) TextViewPlus textViewItemPrice;
        @Bind(R.id.relativeLayoutMain) RelativeLayout relativeLayoutMain;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            
                // getAdapterPosition is the holder's current index into mProducts_List, the same
                // list sent below as "Product", so "POS" selects the tapped item within it.
                Log.i("Position", "" + getAdapterPosition());
                Intent intent = new Intent(activity, ProductDetailsActivity.class);
                // Both lists travel as Serializable extras, so every element they hold must itself
                // be serializable when the intent is sent.
                intent.putExtra("Product",mProducts_List);
                intent.putExtra("SpecificationList",list_specification);
                intent.putExtra("CategoryId",CategoryID);
                intent.putExtra("Page",page);
                intent.putExtra("TotalPageCount",totalpagecount);
                intent.putExtra("POS",getAdapterPosition());
                activity.startActivity(intent);
        }
    }

    public NewArrivalItemAdapter(Activity activity, ArrayList<ProductDataModel.data.products> Products_List,
                                 ArrayList<String> List_specification, int page, int totalpagecount,
                                 String category_id, String categoryname) {
        this.activity = activity;
        this.page = page;
        this.totalpagecount = totalpagecount;
        this.CategoryID=category_id;
        this.categoryname=categoryname;
        this.mProducts_List = Products_List;
        this.list_specification = List_specification;
        mStore_pref = Store_pref.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.productgrid_adapter_row, viewGroup, false);
        final ViewHolder mViewHolder = new ViewHolder(v);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder mViewHolder, int i) {
        mViewHolder.textViewItemName.setText(Html.fromHtml(mProducts_List.get(i).name));
        // The literal price "-1" means no price to show. The text is explicitly cleared rather
        // than skipped because a recycled holder would otherwise keep the previous product's
        // price. The price must be non-null, or equals throws.
        if (mProducts_List.get(i).price.equals("-1"))
        {
            mViewHolder.textViewItemPrice.setText("");
        } else {
            mViewHolder.textViewItemPrice.setText(mProducts_List.get(i).price);
        }
        // The base URL comes from string resources on each bind, and only the first thumbnail path
        // is appended to it.
        IMAGE_URL = activity.getResources().getString(R.string.IMAGE_URL);
       // An image is requested only when the product has a thumbnail. Without one the cell shows
       // the background drawable, not the picture of the product it showed before.
       if (mProducts_List.get(i).thumbImage.size()>0) {
           // Spaces are escaped after joining, so a thumbnail "red shoe.jpg" becomes base +
           // "red%20shoe.jpg"; no other characters are encoded.
           String img_url = (IMAGE_URL + mProducts_List.get(i).thumbImage.get(0)).replaceAll(" ", "%20");
           Picasso.with(activity).load(img_url).error(R.drawable.background).placeholder(R.drawable.background).into(mViewHolder.imageViewNewArrivalItem);
       } else {
           // Loading a null path also cancels any earlier Picasso request still aimed at this
           // ImageView, so a slow download for the previous product cannot land here later.
           Picasso.with(activity).load((String) null).placeholder(R.drawable.background).into(mViewHolder.imageViewNewArrivalItem);
       }
    }

    @Override
    public int getItemCount() {
        return mProducts_List.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Releases the adapter's reference to the shared preference instance once a RecyclerView
        // stops using this adapter.
        mStore_pref = null;
    }
}
