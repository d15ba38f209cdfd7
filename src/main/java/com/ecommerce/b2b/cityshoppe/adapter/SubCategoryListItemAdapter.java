/*
 * Turns a list of subcategories into list rows, each showing a fixed label icon and the
 * subcategory name rendered from HTML. getView inflates a row only when the list offers no
 * recycled view, binds a ViewHolder to it and stores the holder in the view's tag. Recycled rows
 * reuse that holder. The adapter keeps the list reference it was given, so later changes to that
 * list show up in counts and rows.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.modal.BannerImages;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;

import java.util.ArrayList;

public class SubCategoryListItemAdapter extends BaseAdapter {

    private Activity mActivity;
    private ArrayList<BannerImages.data.categories.subCategory> mSubcategoryArrayList;

    public SubCategoryListItemAdapter(Activity activity, ArrayList<BannerImages.data.categories.subCategory> subcategoryArrayList) {
        mActivity = activity;
        mSubcategoryArrayList = subcategoryArrayList;
    }

    @Override
    public int getCount() {
        return mSubcategoryArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSubcategoryArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            // Inflating with a null parent skips the parent's layout params, so the row root's
            // layout attributes are not applied.
            convertView = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.subcategory_list_item, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Every row gets the same icon; only the title depends on position.
        mViewHolder.imageViewCategoryIcon.setImageResource(R.drawable.ic_label);
        // Html.fromHtml turns markup or entities in the name into styled text.
        mViewHolder.textViewCategoryTitle.setText(Html.fromHtml(mSubcategoryArrayList.get(position).subCategory));
        return convertView;
    }

    /**
     * Caches a row's views so recycled rows skip the id lookups.
     */
    public class ViewHolder {
        @Bind(R.id.imageViewCategoryIcon)
        ImageView imageViewCategoryIcon;
        @Bind(R.id.textViewCategoryTitle)
        TextViewPlus textViewCategoryTitle;


        public ViewHolder(View view) {
            // Fills both fields through the matching ViewBinder, so the layout must contain both
            // ids.
            ButterKnife.bind(this, view);
        }

    }
}
