/*
 * Binds the five text fields of an address row holder to their views by id, and attaches click
 * listeners on three layouts that call the holder's edit, remove and select handlers. bind must
 * run before the holder reads any of these fields. Every id must be present in the row layout.
 * unbind clears only the text fields.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ecommerce.b2b.cityshoppe.R;

public class AddressListItemAdapter$ViewHolder$$ViewBinder<T extends AddressListItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each found view is either cast into a field or given a
    // listener before the next lookup overwrites it.
    View view;
    // findRequiredView fails when the id is absent from source. castView then casts the view to
    // the field's declared type, so a layout view of another type also fails here.
    view = finder.findRequiredView(source, R.id.textViewCustomerName, "field 'textViewCustomerName'");
    target.textViewCustomerName = finder.castView(view, R.id.textViewCustomerName, "field 'textViewCustomerName'");
    view = finder.findRequiredView(source, R.id.textViewDeliveryAddress, "field 'textViewDeliveryAddress'");
    target.textViewDeliveryAddress = finder.castView(view, R.id.textViewDeliveryAddress, "field 'textViewDeliveryAddress'");
    view = finder.findRequiredView(source, R.id.textViewDeliveryCity, "field 'textViewDeliveryCity'");
    target.textViewDeliveryCity = finder.castView(view, R.id.textViewDeliveryCity, "field 'textViewDeliveryCity'");
    view = finder.findRequiredView(source, R.id.textViewDeliveryPin, "field 'textViewDeliveryPin'");
    target.textViewDeliveryPin = finder.castView(view, R.id.textViewDeliveryPin, "field 'textViewDeliveryPin'");
    view = finder.findRequiredView(source, R.id.textViewDeliveryContact, "field 'textViewDeliveryContact'");
    target.textViewDeliveryContact = finder.castView(view, R.id.textViewDeliveryContact, "field 'textViewDeliveryContact'");
    view = finder.findRequiredView(source, R.id.relativeLayoutEditAddress, "method 'relativeLayoutEditAddressOnClick'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. A quick double tap therefore opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutEditAddressOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayoutRemoveAddress, "method 'relativeLayoutRemoveAddressOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutRemoveAddressOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayoutFullAddress, "method 'linearLayoutFullAddressOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearLayoutFullAddressOnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared. The three click listeners stay on their views and keep a reference
    // to target for as long as those views live.
    target.textViewCustomerName = null;
    target.textViewDeliveryAddress = null;
    target.textViewDeliveryCity = null;
    target.textViewDeliveryPin = null;
    target.textViewDeliveryContact = null;
  }
}
