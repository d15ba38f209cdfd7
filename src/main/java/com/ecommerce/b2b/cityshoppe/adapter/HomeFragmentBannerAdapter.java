/*
 * Pages through banner images in a ViewPager. For each page, instantiateItem inflates the banner
 * layout and binds its ImageView into the adapter's own imageViewBanner field. It then loads the
 * image with Picasso, adds the page to the pager and sets a click handler. Because the field is
 * shared, it points at whichever page was instantiated last. Each page's listener is attached to
 * its own view before the next call replaces the field.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.MainActivity;
import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.fragment.NewArrivalFragment;
import com.ecommerce.b2b.cityshoppe.modal.BannerImages;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeFragmentBannerAdapter extends PagerAdapter {
    private Activity activity;
    private ArrayList<BannerImages.data.bannerImages> bannerImagesArrayList;
    private LayoutInflater inflater;

    private String imageUrl;

    /**
     * Overwritten on every instantiateItem, so it is only meaningful right after the bind in that
     * method.
     */
    @Bind(R.id.imageViewBanner)
    ImageView imageViewBanner;

    public HomeFragmentBannerAdapter(Activity activity,
                                     ArrayList<BannerImages.data.bannerImages> bannerImages) {

        this.activity = activity;
        this.bannerImagesArrayList = bannerImages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.banner_pager_listiteam, container, false);

        ButterKnife.bind(this, itemView);

        imageUrl = itemView.getResources().getString(R.string.IMAGE_URL);
        // The banner's relative path is appended to the IMAGE_URL resource, and each space becomes
        // %20.
        String url = (imageUrl + bannerImagesArrayList.get(position).image).replaceAll(" ", "%20");

        Picasso.with(activity)
                .load(url)
                .error(R.drawable.default_placeholder_300x300)
                .placeholder(R.drawable.default_placeholder_300x300)
                .into(imageViewBanner);

        ((ViewPager) container).addView(itemView);

        // Every banner opens the same listing: a NewArrivalFragment with category_id "all" and the
        // AllProducts title, shown through MainActivity. The adapter must therefore be given a
        // MainActivity, or the cast throws.
        imageViewBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("category_id", "all");
                bundle.putString("title", activity.getResources().getString(R.string.AllProducts));
                NewArrivalFragment mNew_arrival_fragment = new NewArrivalFragment();
                ((MainActivity)activity).loadChildFragment(mNew_arrival_fragment,bundle,"new_main");
            }
        });

        return itemView;
    }


    /**
     * destroyItem and isViewFromObject both cast the page object to RelativeLayout, so the root of
     * the banner layout must be a RelativeLayout.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }

    @Override
    public int getCount() {
        return bannerImagesArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }
}
