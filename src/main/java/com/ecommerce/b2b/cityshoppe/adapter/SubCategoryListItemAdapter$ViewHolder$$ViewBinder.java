/*
 * Wires the two views of a SubCategoryListItemAdapter.ViewHolder from an inflated row. bind looks
 * up each view by id through the Finder, casts it to the field's type and assigns it. unbind
 * clears both fields.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;

public class SubCategoryListItemAdapter$ViewHolder$$ViewBinder<T extends com.ecommerce.b2b.cityshoppe.adapter.SubCategoryListItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, citing the quoted field name, when the id is missing, so a layout
    // without either view cannot be bound.
    view = finder.findRequiredView(source, R.id.imageViewCategoryIcon, "field 'imageViewCategoryIcon'");
    target.imageViewCategoryIcon = finder.castView(view, R.id.imageViewCategoryIcon, "field 'imageViewCategoryIcon'");
    view = finder.findRequiredView(source, R.id.textViewCategoryTitle, "field 'textViewCategoryTitle'");
    target.textViewCategoryTitle = finder.castView(view, R.id.textViewCategoryTitle, "field 'textViewCategoryTitle'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imageViewCategoryIcon = null;
    target.textViewCategoryTitle = null;
  }
}
