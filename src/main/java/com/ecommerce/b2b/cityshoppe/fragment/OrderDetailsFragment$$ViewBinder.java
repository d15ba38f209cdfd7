/*
 * Wires the eleven order-summary text views of an OrderDetailsFragment to the views of an inflated
 * layout and later releases them. ButterKnife.bind calls bind with a finder and the root view as
 * source, and for each field it looks the view up by resource id and casts it to the field's type.
 * unbind sets the same eleven fields back to null, so bind must run before any field is read, and
 * the fields should not be used after unbind.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;

public class OrderDetailsFragment$$ViewBinder<T extends com.ecommerce.b2b.cityshoppe.fragment.OrderDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * with an exception naming the field in the quoted description, rather than leaving the field
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewCustomerName, "field 'textViewCustomerName'");
    // castView casts to the declared field type, TextViewPlus; a view with this id that is of
    // another class makes the bind fail with the same field description.
    target.textViewCustomerName = finder.castView(view, R.id.textViewCustomerName, "field 'textViewCustomerName'");
    view = finder.findRequiredView(source, R.id.textViewCustomerAddress, "field 'textViewCustomerAddress'");
    target.textViewCustomerAddress = finder.castView(view, R.id.textViewCustomerAddress, "field 'textViewCustomerAddress'");
    view = finder.findRequiredView(source, R.id.textViewCustomerCity, "field 'textViewCustomerCity'");
    target.textViewCustomerCity = finder.castView(view, R.id.textViewCustomerCity, "field 'textViewCustomerCity'");
    view = finder.findRequiredView(source, R.id.textViewCustomerState, "field 'textViewCustomerState'");
    target.textViewCustomerState = finder.castView(view, R.id.textViewCustomerState, "field 'textViewCustomerState'");
    view = finder.findRequiredView(source, R.id.textViewPincode, "field 'textViewPincode'");
    target.textViewPincode = finder.castView(view, R.id.textViewPincode, "field 'textViewPincode'");
    view = finder.findRequiredView(source, R.id.textViewTelephone, "field 'textViewTelephone'");
    target.textViewTelephone = finder.castView(view, R.id.textViewTelephone, "field 'textViewTelephone'");
    view = finder.findRequiredView(source, R.id.textViewOrderId, "field 'textViewOrderId'");
    target.textViewOrderId = finder.castView(view, R.id.textViewOrderId, "field 'textViewOrderId'");
    view = finder.findRequiredView(source, R.id.textViewStatus, "field 'textViewStatus'");
    target.textViewStatus = finder.castView(view, R.id.textViewStatus, "field 'textViewStatus'");
    view = finder.findRequiredView(source, R.id.textViewAmountPaidMode, "field 'textViewAmountPaidMode'");
    target.textViewAmountPaidMode = finder.castView(view, R.id.textViewAmountPaidMode, "field 'textViewAmountPaidMode'");
    view = finder.findRequiredView(source, R.id.textViewShippingAmount, "field 'textViewShippingAmount'");
    target.textViewShippingAmount = finder.castView(view, R.id.textViewShippingAmount, "field 'textViewShippingAmount'");
    view = finder.findRequiredView(source, R.id.textViewTotalAmount, "field 'textViewTotalAmount'");
    target.textViewTotalAmount = finder.castView(view, R.id.textViewTotalAmount, "field 'textViewTotalAmount'");
  }

  /**
   * Clears exactly the fields set in bind, dropping the fragment's references to the old view
   * tree.
   */
  @Override public void unbind(T target) {
    target.textViewCustomerName = null;
    target.textViewCustomerAddress = null;
    target.textViewCustomerCity = null;
    target.textViewCustomerState = null;
    target.textViewPincode = null;
    target.textViewTelephone = null;
    target.textViewOrderId = null;
    target.textViewStatus = null;
    target.textViewAmountPaidMode = null;
    target.textViewShippingAmount = null;
    target.textViewTotalAmount = null;
  }
}
