/*
 * Binds the single banner ImageView of a HomeFragmentBannerAdapter from the given source by its id
 * and fails if that id is missing. unbind sets the field back to null.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;

public class HomeFragmentBannerAdapter$$ViewBinder<T extends HomeFragmentBannerAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageViewBanner, "field 'imageViewBanner'");
    target.imageViewBanner = finder.castView(view, R.id.imageViewBanner, "field 'imageViewBanner'");
  }

  @Override public void unbind(T target) {
    target.imageViewBanner = null;
  }
}
