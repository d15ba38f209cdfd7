/*
 * Connects the views of one cart row to the fields and click handlers of a
 * ViewCartItemAdapter.ViewHolder. bind looks up each view by id in source and casts it into the
 * holder's matching field. For seven of those views it also attaches a click listener that calls
 * the holder's handler of the same name. unbind clears the same twelve fields, so any field added
 * to bind needs a matching line there.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;

/**
 * The type bound lets one binder fill any subclass of the row holder, since it only touches fields
 * and methods declared on ViewCartItemAdapter.ViewHolder.
 */
public class ViewCartItemAdapter$ViewHolder$$ViewBinder<T extends ViewCartItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from source, and the quoted description names the
   * field and handler in that error. castView fails in the same way when the view is not of the
   * field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup. Each setOnClickListener must therefore
    // follow its own findRequiredView, before view is reassigned.
    view = finder.findRequiredView(source, R.id.imageViewProduct, "field 'imageViewProduct' and method 'imageViewProductOnClick'");
    target.imageViewProduct = (ImageView) finder.castView(view, R.id.imageViewProduct, "field 'imageViewProduct'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // dispatched, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // target is final so the anonymous listener can reach it. The listener keeps calling this
        // same holder for as long as the view keeps the listener.
        target.imageViewProductOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.imageViewMinusIcon, "field 'imageViewMinusIcon' and method 'imageViewMinusIconOnClick'");
    target.imageViewMinusIcon = (ImageView) finder.castView(view, R.id.imageViewMinusIcon, "field 'imageViewMinusIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.imageViewMinusIconOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.imageViewPlusIcon, "field 'imageViewPlusIcon' and method 'imageViewPlusIconOnClick'");
    target.imageViewPlusIcon = (ImageView) finder.castView(view, R.id.imageViewPlusIcon, "field 'imageViewPlusIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.imageViewPlusIconOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.textViewProductName, "field 'textViewProductName' and method 'textViewProductNameOnClick'");
    target.textViewProductName = (TextViewPlus) finder.castView(view, R.id.textViewProductName, "field 'textViewProductName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.textViewProductNameOnClick();
      }
    });
    // The price, line total, quantity and grand total views are only bound and get no click
    // handler.
    view = finder.findRequiredView(source, R.id.textViewProductPrice, "field 'textViewProductPrice'");
    target.textViewProductPrice = (TextViewPlus) finder.castView(view, R.id.textViewProductPrice, "field 'textViewProductPrice'");
    view = finder.findRequiredView(source, R.id.textViewTotalPrice, "field 'textViewTotalPrice'");
    target.textViewTotalPrice = (TextViewPlus) finder.castView(view, R.id.textViewTotalPrice, "field 'textViewTotalPrice'");
    view = finder.findRequiredView(source, R.id.textViewQuantity, "field 'textViewQuantity'");
    target.textViewQuantity = (TextViewPlus) finder.castView(view, R.id.textViewQuantity, "field 'textViewQuantity'");
    view = finder.findRequiredView(source, R.id.textViewGrandTotal, "field 'textViewGrandTotal'");
    target.textViewGrandTotal = (TextViewPlus) finder.castView(view, R.id.textViewGrandTotal, "field 'textViewGrandTotal'");
    // The continue, checkout and remove buttons are bound in every row, though the adapter decides
    // which rows show the card that holds the totals.
    view = finder.findRequiredView(source, R.id.relativeLayoutContinueButton, "field 'relativeLayoutContinueButton' and method 'relativeLayoutContinueButtonOnClick'");
    target.relativeLayoutContinueButton = (RelativeLayout) finder.castView(view, R.id.relativeLayoutContinueButton, "field 'relativeLayoutContinueButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.relativeLayoutContinueButtonOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayoutCheckoutButton, "field 'relativeLayoutCheckoutButton' and method 'relativeLayoutCheckoutButtonOnClick'");
    target.relativeLayoutCheckoutButton = (RelativeLayout) finder.castView(view, R.id.relativeLayoutCheckoutButton, "field 'relativeLayoutCheckoutButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.relativeLayoutCheckoutButtonOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayoutRemoveCartItem, "field 'relativeLayoutRemoveCartItem' and method 'relativeLayoutRemoveCartItemOnClick'");
    target.relativeLayoutRemoveCartItem = (RelativeLayout) finder.castView(view, R.id.relativeLayoutRemoveCartItem, "field 'relativeLayoutRemoveCartItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.relativeLayoutRemoveCartItemOnClick();
      }
    });
    // The card holding the grand total is bound last; the adapter toggles its visibility per row.
    view = finder.findRequiredView(source, R.id.cardViewGrandTotal, "field 'cardViewGrandTotal'");
    target.cardViewGrandTotal = (CardView) finder.castView(view, R.id.cardViewGrandTotal, "field 'cardViewGrandTotal'");
  }

  /**
   * Only the fields are cleared here, while the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.imageViewProduct = null;
    target.imageViewMinusIcon = null;
    target.imageViewPlusIcon = null;
    target.textViewProductName = null;
    target.textViewProductPrice = null;
    target.textViewTotalPrice = null;
    target.textViewQuantity = null;
    target.textViewGrandTotal = null;
    target.relativeLayoutContinueButton = null;
    target.relativeLayoutCheckoutButton = null;
    target.relativeLayoutRemoveCartItem = null;
    target.cardViewGrandTotal = null;
  }
}
