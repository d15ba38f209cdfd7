/*
 * Binds the fulfillment list view and its empty-state message view of an
 * OrderFulfillmentListFragment by resource id, failing with the quoted field description if either
 * view is missing from the layout, and nulls both fields again in unbind, so they hold views only
 * between the two calls.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;

public class OrderFulfillmentListFragment$$ViewBinder<T extends com.ecommerce.b2b.cityshoppe.fragment.OrderFulfillmentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listViewOrderFulfillmentList, "field 'listViewOrderFulfillmentList'");
    target.listViewOrderFulfillmentList = finder.castView(view, R.id.listViewOrderFulfillmentList, "field 'listViewOrderFulfillmentList'");
    view = finder.findRequiredView(source, R.id.textViewErrorMessage, "field 'textViewErrorMessage'");
    target.textViewErrorMessage = finder.castView(view, R.id.textViewErrorMessage, "field 'textViewErrorMessage'");
  }

  @Override public void unbind(T target) {
    target.listViewOrderFulfillmentList = null;
    target.textViewErrorMessage = null;
  }
}
