/*
 * Binds NewArrivalFragment's views and its refresh click for ButterKnife. bind looks up each
 * required id in the inflated layout, casts it to the field's type and writes it straight into the
 * fragment's package-visible fields. The refresh button is wired to buttonRefreshOnClick. unbind
 * clears the same eight view fields so the fragment stops holding the view tree.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ecommerce.b2b.cityshoppe.R;

public class NewArrivalFragment$$ViewBinder<T extends NewArrivalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout, and the quoted text names the
   * field or method in that error. So each id here must exist in every layout this fragment is
   * bound to. castView then checks the view against the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewNoProductAvailable, "field 'textViewNoProductAvailable'");
    target.textViewNoProductAvailable = finder.castView(view, R.id.textViewNoProductAvailable, "field 'textViewNoProductAvailable'");
    view = finder.findRequiredView(source, R.id.textViewErrorMessage, "field 'textViewErrorMessage'");
    target.textViewErrorMessage = finder.castView(view, R.id.textViewErrorMessage, "field 'textViewErrorMessage'");
    view = finder.findRequiredView(source, R.id.floatingActionButton, "field 'floatingActionButton'");
    target.floatingActionButton = finder.castView(view, R.id.floatingActionButton, "field 'floatingActionButton'");
    view = finder.findRequiredView(source, R.id.relativeLayoutMain, "field 'relativeLayoutMain'");
    target.relativeLayoutMain = finder.castView(view, R.id.relativeLayoutMain, "field 'relativeLayoutMain'");
    view = finder.findRequiredView(source, R.id.relativeLayoutProductList, "field 'relativeLayoutProductList'");
    target.relativeLayoutProductList = finder.castView(view, R.id.relativeLayoutProductList, "field 'relativeLayoutProductList'");
    view = finder.findRequiredView(source, R.id.relativeLayoutNoInterNetConnection, "field 'relativeLayoutNoInterNetConnection'");
    target.relativeLayoutNoInterNetConnection = finder.castView(view, R.id.relativeLayoutNoInterNetConnection, "field 'relativeLayoutNoInterNetConnection'");
    view = finder.findRequiredView(source, R.id.mProgressBarLoadMore, "field 'mProgressBarLoadMore'");
    target.mProgressBarLoadMore = finder.castView(view, R.id.mProgressBarLoadMore, "field 'mProgressBarLoadMore'");
    view = finder.findRequiredView(source, R.id.recyclerViewProductList, "field 'recyclerViewProductList'");
    target.recyclerViewProductList = finder.castView(view, R.id.recyclerViewProductList, "field 'recyclerViewProductList'");
    view = finder.findRequiredView(source, R.id.buttonRefresh, "method 'buttonRefreshOnClick'");
    // DebouncingOnClickListener drops a click that arrives too soon after the last one, so a
    // double tap on refresh starts only one reload.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.buttonRefreshOnClick();
        }
      });
  }

  /**
   * Only the eight view fields set in bind are cleared. The click listener stays on the button
   * view itself, which is discarded along with the layout.
   */
  @Override public void unbind(T target) {
    target.textViewNoProductAvailable = null;
    target.textViewErrorMessage = null;
    target.floatingActionButton = null;
    target.relativeLayoutMain = null;
    target.relativeLayoutProductList = null;
    target.relativeLayoutNoInterNetConnection = null;
    target.mProgressBarLoadMore = null;
    target.recyclerViewProductList = null;
  }
}
