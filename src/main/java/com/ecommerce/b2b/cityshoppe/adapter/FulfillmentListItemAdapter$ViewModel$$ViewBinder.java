/*
 * Wires the six widgets of one fulfillment list row into a FulfillmentListItemAdapter.ViewModel,
 * and clears them again later. bind looks up each view by its id in the source and casts it into
 * the matching holder field. unbind nulls those same fields, so the holder no longer references
 * the row's views.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;

public class FulfillmentListItemAdapter$ViewModel$$ViewBinder<T extends FulfillmentListItemAdapter.ViewModel> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout that lacks any of these ids fails here with an error
   * naming the field. Without that, getView would later hit a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageViewSelectedItem, "field 'imageViewSelectedItem'");
    target.imageViewSelectedItem = finder.castView(view, R.id.imageViewSelectedItem, "field 'imageViewSelectedItem'");
    view = finder.findRequiredView(source, R.id.textViewItemName, "field 'textViewItemName'");
    target.textViewItemName = finder.castView(view, R.id.textViewItemName, "field 'textViewItemName'");
    view = finder.findRequiredView(source, R.id.textViewItemPrice, "field 'textViewItemPrice'");
    target.textViewItemPrice = finder.castView(view, R.id.textViewItemPrice, "field 'textViewItemPrice'");
    view = finder.findRequiredView(source, R.id.textViewProductCode, "field 'textViewProductCode'");
    target.textViewProductCode = finder.castView(view, R.id.textViewProductCode, "field 'textViewProductCode'");
    view = finder.findRequiredView(source, R.id.textViewQuantity, "field 'textViewQuantity'");
    target.textViewQuantity = finder.castView(view, R.id.textViewQuantity, "field 'textViewQuantity'");
    view = finder.findRequiredView(source, R.id.textViewAmountPaid, "field 'textViewAmountPaid'");
    target.textViewAmountPaid = finder.castView(view, R.id.textViewAmountPaid, "field 'textViewAmountPaid'");
  }

  /**
   * Clears exactly the fields that bind set, so any new bound field needs a line in both methods.
   */
  @Override public void unbind(T target) {
    target.imageViewSelectedItem = null;
    target.textViewItemName = null;
    target.textViewItemPrice = null;
    target.textViewProductCode = null;
    target.textViewQuantity = null;
    target.textViewAmountPaid = null;
  }
}
