/*
 * Fills the three view fields of an AddressSelectionActivity from the layout by id and sends
 * clicks on the add-address layout to that activity's click method. Binding looks up each view and
 * casts it to the field's type. Unbinding clears the same three fields.
 */
package com.ecommerce.b2b.cityshoppe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;

/**
 * A View Binder helps to simplify the binding of the view types using ButterKnife.
 */
public class AddressSelectionActivity$$ViewBinder<T extends AddressSelectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is missing from the layout, so a missing view
    // surfaces when binding rather than as a null field later. The description string names what
    // was being bound.
    view = finder.findRequiredView(source, R.id.recyclerViewAddressList, "field 'recyclerViewAddressList'");
    target.recyclerViewAddressList = finder.castView(view, R.id.recyclerViewAddressList, "field 'recyclerViewAddressList'");
    view = finder.findRequiredView(source, R.id.relativeLayoutAddAddressButton, "field 'relativeLayoutAddAddressButton' and method 'relativeLayoutAddAddressButtonOnClick'");
    target.relativeLayoutAddAddressButton = finder.castView(view, R.id.relativeLayoutAddAddressButton, "field 'relativeLayoutAddAddressButton'");
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled, so a quick double tap opens the add-address form only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.relativeLayoutAddAddressButtonOnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.textViewErrorLabel, "field 'textViewErrorLabel'");
    target.textViewErrorLabel = finder.castView(view, R.id.textViewErrorLabel, "field 'textViewErrorLabel'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the views. Any later use of these fields
    // needs a new bind first.
    target.recyclerViewAddressList = null;
    target.relativeLayoutAddAddressButton = null;
    target.textViewErrorLabel = null;
  }
}
