/*
 * Binds the full-screen TouchImageView of an ImagePagerAdapter from the inflated page by its id
 * and fails at bind time if the layout lacks it. unbind sets the field back to null.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.widget.TouchImageView;

public class ImagePagerAdapter$$ViewBinder<T extends ImagePagerAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageViewProductFullScreenImage, "field 'imageViewProductFullScreenImage'");
    target.imageViewProductFullScreenImage = finder.castView(view, R.id.imageViewProductFullScreenImage, "field 'imageViewProductFullScreenImage'");
  }

  @Override public void unbind(T target) {
    target.imageViewProductFullScreenImage = null;
  }
}
