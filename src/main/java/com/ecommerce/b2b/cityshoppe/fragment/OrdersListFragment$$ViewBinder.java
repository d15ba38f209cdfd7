/*
 * Connects the orders screen's views to an OrdersListFragment and routes taps on the refresh
 * button to its buttonRefreshOnClick method. bind finds each required view by resource id and
 * casts it to the field type, failing with the quoted description if an id is missing or has the
 * wrong class. unbind nulls the seven view fields; the refresh button has no field, so only its
 * listener refers to the target.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ecommerce.b2b.cityshoppe.R;

public class OrdersListFragment$$ViewBinder<T extends com.ecommerce.b2b.cityshoppe.fragment.OrdersListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerViewOrders, "field 'recyclerViewOrders'");
    target.recyclerViewOrders = finder.castView(view, R.id.recyclerViewOrders, "field 'recyclerViewOrders'");
    view = finder.findRequiredView(source, R.id.relativeLayoutMain, "field 'relativeLayoutMain'");
    target.relativeLayoutMain = finder.castView(view, R.id.relativeLayoutMain, "field 'relativeLayoutMain'");
    view = finder.findRequiredView(source, R.id.relativeLayoutProductList, "field 'relativeLayoutProductList'");
    target.relativeLayoutProductList = finder.castView(view, R.id.relativeLayoutProductList, "field 'relativeLayoutProductList'");
    // The layout id and the field name differ here; the description quotes the field name, so a
    // binding error points to mRelativeNoInterNetConnection.
    view = finder.findRequiredView(source, R.id.RelativeNoInterNetConnection, "field 'mRelativeNoInterNetConnection'");
    target.mRelativeNoInterNetConnection = finder.castView(view, R.id.RelativeNoInterNetConnection, "field 'mRelativeNoInterNetConnection'");
    view = finder.findRequiredView(source, R.id.progressBarOrderList, "field 'progressBarOrderList'");
    target.progressBarOrderList = finder.castView(view, R.id.progressBarOrderList, "field 'progressBarOrderList'");
    view = finder.findRequiredView(source, R.id.textViewErrorMessage, "field 'textViewErrorMessage'");
    target.textViewErrorMessage = finder.castView(view, R.id.textViewErrorMessage, "field 'textViewErrorMessage'");
    view = finder.findRequiredView(source, R.id.textViewNoInternetConnectionMessage, "field 'textViewNoInternetConnectionMessage'");
    target.textViewNoInternetConnectionMessage = finder.castView(view, R.id.textViewNoInternetConnectionMessage, "field 'textViewNoInternetConnectionMessage'");
    view = finder.findRequiredView(source, R.id.buttonRefresh, "method 'buttonRefreshOnClick'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick double
    // tap triggers one refresh request rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buttonRefreshOnClick();
        }
      });
  }

  /**
   * Only fields are cleared; the listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.recyclerViewOrders = null;
    target.relativeLayoutMain = null;
    target.relativeLayoutProductList = null;
    target.mRelativeNoInterNetConnection = null;
    target.progressBarOrderList = null;
    target.textViewErrorMessage = null;
    target.textViewNoInternetConnectionMessage = null;
  }
}
