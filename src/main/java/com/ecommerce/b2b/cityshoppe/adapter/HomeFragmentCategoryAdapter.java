/*
 * Shows home screen categories in a RecyclerView, one cell per entry of the list passed in.
 * onCreateViewHolder inflates a cell and builds a ViewHolder, which binds the image and name views
 * and registers itself as the cell's click listener. onBindViewHolder fills the name and starts
 * the Picasso image load. A click reads the category at the holder's current adapter position. If
 * it has sub-categories it opens ProductListActivity; if not, it loads a NewArrivalFragment for
 * that category through MainActivity.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.MainActivity;
import com.ecommerce.b2b.cityshoppe.ProductListActivity;
import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.fragment.NewArrivalFragment;
import com.ecommerce.b2b.cityshoppe.modal.BannerImages;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeFragmentCategoryAdapter extends RecyclerView.Adapter<HomeFragmentCategoryAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<BannerImages.data.categories> mcategory_images;
    private String imageUrl;

    public HomeFragmentCategoryAdapter(Activity activity, ArrayList<BannerImages.data.categories> Category_imageses) {
        this.activity = activity;
        mcategory_images = Category_imageses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_home_gridview, viewGroup, false);
        // Return a new holder instance
        ViewHolder mViewHolder = new ViewHolder(v);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder mViewHolder, int position) {

        String IMAGE_URL = activity.getResources().getString(R.string.IMAGE_URL);
        // The path is appended to the IMAGE_URL resource, spaces become %20 and the entity &amp;
        // becomes %26. Spaces are replaced first, so "Tea &amp; Coffee.png" ends as
        // "Tea%20%26%20Coffee.png".
        String url = (IMAGE_URL + mcategory_images.get(position).image).replaceAll(" ", "%20").replaceAll("&amp;", "%26");
        // Html.fromHtml decodes entities such as &amp; in the name before it is displayed.
        mViewHolder.textViewCategoryName.setText(Html.fromHtml(mcategory_images.get(position).name));
        Picasso.with(activity)
                .load(url)
                .error(R.drawable.default_placeholder_300x300)
                .placeholder(R.drawable.default_placeholder_300x300)
                .into(mViewHolder.imageViewCategory);
    }

    @Override
    public int getItemCount() {
        return mcategory_images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.imageViewCategory)
        ImageView imageViewCategory;

        @Bind(R.id.textViewCategoryName)
        TextView textViewCategoryName;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Log.i("Position", getAdapterPosition() + "");
            // The adapter position is read at click time rather than captured at bind, so it
            // follows the holder after items are inserted or moved.
            if (mcategory_images.get(getAdapterPosition()).subCategory.size() > 0) {
                // A category with sub-categories opens ProductListActivity and passes its
                // subCategory list and its name as the title extras.
                Intent intent = new Intent(activity, ProductListActivity.class);
                intent.putExtra("Sub_Category", mcategory_images.get(getAdapterPosition())
                        .subCategory);
                intent.putExtra("title", mcategory_images.get(getAdapterPosition())
                        .name);
                activity.startActivity(intent);
            } else {
                // A leaf category opens the product listing in place, keyed by its categoryId. The
                // cast below needs the activity to be a MainActivity.
                Bundle bundle = new Bundle();
                bundle.putString("category_id", mcategory_images.get(getAdapterPosition()).categoryId);
                bundle.putString("title", mcategory_images.get(getAdapterPosition()).name);
                NewArrivalFragment mNew_arrival_fragment = new NewArrivalFragment();
                ((MainActivity) activity).loadChildFragment(mNew_arrival_fragment, bundle, "new_main");

            }
        }
    }
}
