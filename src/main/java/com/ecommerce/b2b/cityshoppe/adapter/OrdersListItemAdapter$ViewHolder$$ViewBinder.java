/*
 * Binds the four text fields of an OrdersListItemAdapter.ViewHolder to views looked up by id in a
 * source, and clears them again. bind finds each id as a required view and casts it. unbind nulls
 * every field so the holder releases the row's views.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;

public class OrdersListItemAdapter$ViewHolder$$ViewBinder<T extends OrdersListItemAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the source has no view with this id.
    view = finder.findRequiredView(source, R.id.textViewOrderId, "field 'textViewOrderId'");
    target.textViewOrderId = finder.castView(view, R.id.textViewOrderId, "field 'textViewOrderId'");
    view = finder.findRequiredView(source, R.id.textViewOrderDate, "field 'textViewOrderDate'");
    target.textViewOrderDate = finder.castView(view, R.id.textViewOrderDate, "field 'textViewOrderDate'");
    view = finder.findRequiredView(source, R.id.textViewOrderPrice, "field 'textViewOrderPrice'");
    target.textViewOrderPrice = finder.castView(view, R.id.textViewOrderPrice, "field 'textViewOrderPrice'");
    view = finder.findRequiredView(source, R.id.textViewStatus, "field 'textViewStatus'");
    target.textViewStatus = finder.castView(view, R.id.textViewStatus, "field 'textViewStatus'");
  }

  @Override public void unbind(T target) {
    target.textViewOrderId = null;
    target.textViewOrderDate = null;
    target.textViewOrderPrice = null;
    target.textViewStatus = null;
  }
}
