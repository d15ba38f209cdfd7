/*
 * Attaches the cart screen's six views to the fields of a CartActivity and connects the
 * continue-shopping view's click to its handler. unbind clears those fields again. bind must run
 * before the activity reads any of these fields. findRequiredView throws when an id is absent from
 * the inflated layout, and the quoted text names the field or method in that error.
 */
package com.ecommerce.b2b.cityshoppe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CartActivity$$ViewBinder<T extends com.ecommerce.b2b.cityshoppe.CartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerViewCartItem, "field 'recyclerViewCartItem'");
    target.recyclerViewCartItem = finder.castView(view, R.id.recyclerViewCartItem, "field 'recyclerViewCartItem'");
    // This view is both stored in a field and given the click handler, so its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.relativeLayoutButtonContinueShopping, "field 'relativeLayoutButtonContinueShopping' and method 'relativeLayoutButtonContinueShoppingOnClick'");
    target.relativeLayoutButtonContinueShopping = finder.castView(view, R.id.relativeLayoutButtonContinueShopping, "field 'relativeLayoutButtonContinueShopping'");
    // DebouncingOnClickListener ignores repeat taps in quick succession, so a double tap finishes
    // the activity only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.relativeLayoutButtonContinueShoppingOnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.cardViewOutOfStockMessage, "field 'cardViewOutOfStockMessage'");
    target.cardViewOutOfStockMessage = finder.castView(view, R.id.cardViewOutOfStockMessage, "field 'cardViewOutOfStockMessage'");
    view = finder.findRequiredView(source, R.id.textViewEmptyCart, "field 'textViewEmptyCart'");
    target.textViewEmptyCart = finder.castView(view, R.id.textViewEmptyCart, "field 'textViewEmptyCart'");
    view = finder.findRequiredView(source, R.id.textViewMyCart, "field 'textViewMyCart'");
    target.textViewMyCart = finder.castView(view, R.id.textViewMyCart, "field 'textViewMyCart'");
  }

  /**
   * Only the six fields are cleared; the click listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.recyclerViewCartItem = null;
    target.relativeLayoutButtonContinueShopping = null;
    target.cardViewOutOfStockMessage = null;
    target.textViewEmptyCart = null;
    target.textViewMyCart = null;
  }
}
