/*
 * Binds the category image and name widgets of one HomeFragmentCategoryAdapter.ViewHolder from the
 * inflated cell. Both views are required, so a cell layout missing either id fails at bind time.
 * unbind sets both fields back to null.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;

public class HomeFragmentCategoryAdapter$ViewHolder$$ViewBinder<T extends HomeFragmentCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageViewCategory, "field 'imageViewCategory'");
    target.imageViewCategory = finder.castView(view, R.id.imageViewCategory, "field 'imageViewCategory'");
    view = finder.findRequiredView(source, R.id.textViewCategoryName, "field 'textViewCategoryName'");
    target.textViewCategoryName = finder.castView(view, R.id.textViewCategoryName, "field 'textViewCategoryName'");
  }

  @Override public void unbind(T target) {
    target.imageViewCategory = null;
    target.textViewCategoryName = null;
  }
}
