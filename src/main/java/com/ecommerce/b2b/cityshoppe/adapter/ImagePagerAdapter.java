/*
 * Pages through product images full screen in a ViewPager, one page per relative path in the image
 * list. instantiateItem inflates a zoomable page, binds its TouchImageView into the adapter's
 * shared field and loads the full URL with Picasso. It then adds the page to the pager and tags it
 * by position. The shared field and the position field both hold whatever the most recently
 * instantiated page set. ViewPager also creates neighbouring pages ahead of time, so that page may
 * not be the visible one.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.widget.TouchImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private Activity activity;
    public ArrayList<String> image;
    private LayoutInflater inflater;
    private String imageUrl;
    private int position;

    @Bind(R.id.imageViewProductFullScreenImage)
    TouchImageView imageViewProductFullScreenImage;

    public ImagePagerAdapter(Activity mActivity, ArrayList<String> imageArrayList) {
        activity = mActivity;
        this.image = imageArrayList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.touch_to_zoom_viewpager_listitem, container, false);

        ButterKnife.bind(this, itemView);
        imageUrl = itemView.getResources().getString(R.string.IMAGE_URL);
        String url = (imageUrl + image.get(position)).replaceAll(" ", "%20");

        this.position = position;
        Log.i("ImagePagerAdapter position",position+"");

        Picasso.with(activity)
                .load(url)
                .error(R.drawable.default_placeholder_300x300)
                .placeholder(R.drawable.default_placeholder_300x300)
                .into(imageViewProductFullScreenImage);
        ((ViewPager) container).addView(itemView);
        // The tag is "myview" plus the position, such as "myview2", which names each page so it
        // can be looked up by position.
        itemView.setTag("myview"+position);
        return itemView;
    }

    /**
     * Casts to RelativeLayout, as isViewFromObject does, so the root of the page layout must be a
     * RelativeLayout.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return image.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (RelativeLayout) object;
    }
}
