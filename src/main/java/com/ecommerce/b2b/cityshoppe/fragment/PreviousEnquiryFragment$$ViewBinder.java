/*
 * Connects PreviousEnquiryFragment to its inflated layout by looking up seven views by id and
 * storing each, cast to its field's type, in the matching field. It also attaches a click listener
 * on the refresh button that calls the fragment's buttonRefreshOnClick. The fragment's view fields
 * are usable only after bind has run. unbind later clears those seven fields.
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

public class PreviousEnquiryFragment$$ViewBinder<T extends com.ecommerce.b2b.cityshoppe.fragment.PreviousEnquiryFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks up the id under source and reports the
   * field name in its error when the view is missing, then castView converts the view to the
   * declared field type. The same local variable is reused for every lookup.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressBarPreviousEnquiry, "field 'progressBarPreviousEnquiry'");
    target.progressBarPreviousEnquiry = finder.castView(view, R.id.progressBarPreviousEnquiry, "field 'progressBarPreviousEnquiry'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayoutPreviousEnquiry, "field 'relativeLayoutPreviousEnquiry'");
    target.relativeLayoutPreviousEnquiry = finder.castView(view, R.id.relativeLayoutPreviousEnquiry, "field 'relativeLayoutPreviousEnquiry'");
    view = finder.findRequiredView(source, R.id.relativeLayoutNoInterNetConnection, "field 'relativeLayoutNoInterNetConnection'");
    target.relativeLayoutNoInterNetConnection = finder.castView(view, R.id.relativeLayoutNoInterNetConnection, "field 'relativeLayoutNoInterNetConnection'");
    view = finder.findRequiredView(source, R.id.textViewPreviousEnquiryErrorMessage, "field 'textViewPreviousEnquiryErrorMessage'");
    target.textViewPreviousEnquiryErrorMessage = finder.castView(view, R.id.textViewPreviousEnquiryErrorMessage, "field 'textViewPreviousEnquiryErrorMessage'");
    view = finder.findRequiredView(source, R.id.textViewNoInternetConnectionMessage, "field 'textViewNoInternetConnectionMessage'");
    target.textViewNoInternetConnectionMessage = finder.castView(view, R.id.textViewNoInternetConnectionMessage, "field 'textViewNoInternetConnectionMessage'");
    view = finder.findRequiredView(source, R.id.recyclerViewPreviousEnquiry, "field 'recyclerViewPreviousEnquiry'");
    target.recyclerViewPreviousEnquiry = finder.castView(view, R.id.recyclerViewPreviousEnquiry, "field 'recyclerViewPreviousEnquiry'");
    // The refresh button is looked up only to attach the listener and is never kept in a field, so
    // unbind has nothing to clear for it. Its error text names the handler method rather than a
    // field.
    view = finder.findRequiredView(source, R.id.buttonRefresh, "method 'buttonRefreshOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not start two
        // reloads in a row.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.buttonRefreshOnClick();
        }
      });
  }

  /**
   * Nulls exactly the seven fields that bind assigned, so the fragment no longer refers to the
   * destroyed views. The listener on the refresh button is not removed here.
   */
  @Override public void unbind(T target) {
    target.progressBarPreviousEnquiry = null;
    target.mainLayout = null;
    target.relativeLayoutPreviousEnquiry = null;
    target.relativeLayoutNoInterNetConnection = null;
    target.textViewPreviousEnquiryErrorMessage = null;
    target.textViewNoInternetConnectionMessage = null;
    target.recyclerViewPreviousEnquiry = null;
  }
}
