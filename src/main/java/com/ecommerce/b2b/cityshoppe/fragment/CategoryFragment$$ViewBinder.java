/*
 * Connects the category screen's views and refresh click to a CategoryFragment after its layout is
 * inflated, then releases them. bind looks up each required view by id in the source, casts it to
 * its field's type and stores it on the target. The refresh button is not kept in a field; it only
 * gets a listener that calls the fragment's refreshOnClick. unbind nulls the four view fields but
 * leaves that listener on the button.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout has no view with this id, so
    // a renamed id shows up when the view is bound rather than as a later null.
    view = finder.findRequiredView(source, R.id.recyclerViewCategories, "field 'recyclerViewCategories'");
    target.recyclerViewCategories = finder.castView(view, R.id.recyclerViewCategories, "field 'recyclerViewCategories'");
    view = finder.findRequiredView(source, R.id.relativeLayoutNoInterNetConnection, "field 'relativeLayoutNoInterNetConnection'");
    target.relativeLayoutNoInterNetConnection = finder.castView(view, R.id.relativeLayoutNoInterNetConnection, "field 'relativeLayoutNoInterNetConnection'");
    view = finder.findRequiredView(source, R.id.textViewNoInternetConnectionMessage, "field 'textViewNoInternetConnectionMessage'");
    target.textViewNoInternetConnectionMessage = finder.castView(view, R.id.textViewNoInternetConnectionMessage, "field 'textViewNoInternetConnectionMessage'");
    view = finder.findRequiredView(source, R.id.progressBarNoInternetConnection, "field 'progressBarNoInternetConnection'");
    target.progressBarNoInternetConnection = finder.castView(view, R.id.progressBarNoInternetConnection, "field 'progressBarNoInternetConnection'");
    // The description names the method because this lookup exists only to attach the click
    // handler.
    view = finder.findRequiredView(source, R.id.buttonRefresh, "method 'refreshOnClick'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run
    // again, so a double tap starts one refresh request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.refreshOnClick();
      }
    });
  }

  /**
   * Only the fields set in bind are cleared; a callback still in flight that touches them after
   * this would see null.
   */
  @Override public void unbind(T target) {
    target.recyclerViewCategories = null;
    target.relativeLayoutNoInterNetConnection = null;
    target.textViewNoInternetConnectionMessage = null;
    target.progressBarNoInternetConnection = null;
  }
}
