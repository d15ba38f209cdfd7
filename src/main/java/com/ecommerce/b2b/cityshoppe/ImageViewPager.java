package com.ecommerce.b2b.cityshoppe;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.ecommerce.b2b.cityshoppe.adapter.ImagePagerAdapter;

import java.util.ArrayList;

/**
 * Shows a product's images full screen, one page each, starting at the extra "position"; the
 * images zoom by touch. Extras: "Image" (image paths), "position", "Title".
 */
public class ImageViewPager extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> images = getIntent().getStringArrayListExtra("Image");
        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(new ImagePagerAdapter(this, images != null ? images : new ArrayList<String>()));
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        setContentView(viewPager);
        getSupportActionBar().setTitle(getIntent().getStringExtra("Title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
