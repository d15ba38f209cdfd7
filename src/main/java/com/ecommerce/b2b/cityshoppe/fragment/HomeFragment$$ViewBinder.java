/*
 * Wires a HomeFragment's layout into its five view fields and the refresh button's click into
 * refreshOnClick, then clears those fields on unbind. bind must run before the fragment reads any
 * of these fields. findRequiredView makes a missing id fail during bind, not later as a null
 * field.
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

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and then cast in two steps; the quoted text names the field in the error
    // message if either step fails.
    view = finder.findRequiredView(source, R.id.relativeLayoutNoInterNetConnection, "field 'relativeLayoutNoInterNetConnection'");
    target.relativeLayoutNoInterNetConnection = finder.castView(view, R.id.relativeLayoutNoInterNetConnection, "field 'relativeLayoutNoInterNetConnection'");
    view = finder.findRequiredView(source, R.id.relativeLayoutMain, "field 'relativeLayoutMain'");
    target.relativeLayoutMain = finder.castView(view, R.id.relativeLayoutMain, "field 'relativeLayoutMain'");
    view = finder.findRequiredView(source, R.id.progressBarNoInternetConnection, "field 'progressBarNoInternetConnection'");
    target.progressBarNoInternetConnection = finder.castView(view, R.id.progressBarNoInternetConnection, "field 'progressBarNoInternetConnection'");
    view = finder.findRequiredView(source, R.id.textViewErrorMessage, "field 'textViewErrorMessage'");
    target.textViewErrorMessage = finder.castView(view, R.id.textViewErrorMessage, "field 'textViewErrorMessage'");
    view = finder.findRequiredView(source, R.id.recyclerViewCategoryList, "field 'recyclerViewCategoryList'");
    target.recyclerViewCategoryList = finder.castView(view, R.id.recyclerViewCategoryList, "field 'recyclerViewCategoryList'");
    // The button is not kept in a field; only its listener is set. A debouncing listener ignores a
    // click that follows another too closely, so a fast double tap triggers one refresh.
    view = finder.findRequiredView(source, R.id.buttonRefresh, "method 'refreshOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.refreshOnClick();
        }
      });
  }

  /**
   * Only the five fields are set to null; the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.relativeLayoutNoInterNetConnection = null;
    target.relativeLayoutMain = null;
    target.progressBarNoInternetConnection = null;
    target.textViewErrorMessage = null;
    target.recyclerViewCategoryList = null;
  }
}
