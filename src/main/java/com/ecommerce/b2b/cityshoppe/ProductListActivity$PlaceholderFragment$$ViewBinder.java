/*
 * Wires a PlaceholderFragment to the views of its inflated product list layout through
 * ButterKnife. bind finds each required view in the source view, casts it into the matching
 * fragment field and attaches a click listener to the Refresh button. unbind nulls the view fields
 * so the fragment drops them when its view goes away.
 */
package com.ecommerce.b2b.cityshoppe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProductListActivity$PlaceholderFragment$$ViewBinder<T extends com.ecommerce.b2b.cityshoppe.ProductListActivity.PlaceholderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field or method when the layout lacks the
    // id, so every id used here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.textViewNoProductAvailable, "field 'textViewNoProductAvailable'");
    target.textViewNoProductAvailable = finder.castView(view, R.id.textViewNoProductAvailable, "field 'textViewNoProductAvailable'");
    view = finder.findRequiredView(source, R.id.textViewErrorMessage, "field 'textViewErrorMessage'");
    target.textViewErrorMessage = finder.castView(view, R.id.textViewErrorMessage, "field 'textViewErrorMessage'");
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
    // The Refresh button gets no field; only its click listener is set, and that listener calls
    // buttonRefreshOnClick on the target.
    view = finder.findRequiredView(source, R.id.buttonRefresh, "method 'buttonRefreshOnClick'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap starts a single reload.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.buttonRefreshOnClick();
        }
      });
  }

  /**
   * Only the fields are cleared here; the Refresh listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.textViewNoProductAvailable = null;
    target.textViewErrorMessage = null;
    target.relativeLayoutMain = null;
    target.relativeLayoutProductList = null;
    target.relativeLayoutNoInterNetConnection = null;
    target.mProgressBarLoadMore = null;
    target.recyclerViewProductList = null;
  }
}
