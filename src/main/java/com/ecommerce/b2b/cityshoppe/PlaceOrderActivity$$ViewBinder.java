/*
 * Connects PlaceOrderActivity's layout to its annotated fields and click methods. bind finds each
 * view by resource id in source, casts it to the field's type and assigns it. It also attaches
 * debounced click listeners that call relativeLayoutPaymentInfoOnClick and
 * relativeLayoutPlaceOrderOnClick. unbind clears the same fields. ButterKnife.bind(this) in the
 * activity's onCreate runs this binding, so the fields hold views only after that call.
 */
package com.ecommerce.b2b.cityshoppe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter accepts PlaceOrderActivity or any subclass, so the same assignments work on
 * subtypes. Because the fields are written directly from this class, they cannot be private in the
 * activity.
 */
public class PlaceOrderActivity$$ViewBinder<T extends PlaceOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For ButterKnife.bind(this) on an activity, source is the activity itself. findRequiredView
   * throws if an id is missing from the inflated layout, and the description string names the
   * field in that error. A layout without any one of these ids therefore stops binding at that
   * view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinnerReferrers, "field 'spinnerReferrers'");
    target.spinnerReferrers = finder.castView(view, R.id.spinnerReferrers, "field 'spinnerReferrers'");
    view = finder.findRequiredView(source, R.id.scrollviewPlaceOrder, "field 'scrollviewPlaceOrder'");
    target.scrollviewPlaceOrder = finder.castView(view, R.id.scrollviewPlaceOrder, "field 'scrollviewPlaceOrder'");
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.relativeLayoutPaymentInfo, "field 'relativeLayoutPaymentInfo' and method 'relativeLayoutPaymentInfoOnClick'");
    target.relativeLayoutPaymentInfo = finder.castView(view, R.id.relativeLayoutPaymentInfo, "field 'relativeLayoutPaymentInfo'");
    // The debouncing listener ignores further clicks on bound views until the main looper
    // re-enables them, so a rapid double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.relativeLayoutPaymentInfoOnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.textViewAmountPayable, "field 'textViewAmountPayable'");
    target.textViewAmountPayable = finder.castView(view, R.id.textViewAmountPayable, "field 'textViewAmountPayable'");
    view = finder.findRequiredView(source, R.id.textViewQty, "field 'textViewQty'");
    target.textViewQty = finder.castView(view, R.id.textViewQty, "field 'textViewQty'");
    view = finder.findRequiredView(source, R.id.textViewTotalAmountDetails, "field 'textViewTotalAmountDetails'");
    target.textViewTotalAmountDetails = finder.castView(view, R.id.textViewTotalAmountDetails, "field 'textViewTotalAmountDetails'");
    view = finder.findRequiredView(source, R.id.textViewTotalAmountAfterDeliveryCharges, "field 'textViewTotalAmountAfterDeliveryCharges'");
    target.textViewTotalAmountAfterDeliveryCharges = finder.castView(view, R.id.textViewTotalAmountAfterDeliveryCharges, "field 'textViewTotalAmountAfterDeliveryCharges'");
    view = finder.findRequiredView(source, R.id.textViewDeliveryCharges, "field 'textViewDeliveryCharges'");
    target.textViewDeliveryCharges = finder.castView(view, R.id.textViewDeliveryCharges, "field 'textViewDeliveryCharges'");
    view = finder.findRequiredView(source, R.id.textViewShippingCharges, "field 'textViewShippingCharges'");
    target.textViewShippingCharges = finder.castView(view, R.id.textViewShippingCharges, "field 'textViewShippingCharges'");
    view = finder.findRequiredView(source, R.id.textViewWeight, "field 'textViewWeight'");
    target.textViewWeight = finder.castView(view, R.id.textViewWeight, "field 'textViewWeight'");
    view = finder.findRequiredView(source, R.id.textViewAddToOrderValue, "field 'textViewAddToOrderValue'");
    target.textViewAddToOrderValue = finder.castView(view, R.id.textViewAddToOrderValue, "field 'textViewAddToOrderValue'");
    view = finder.findRequiredView(source, R.id.textViewCourierInfo, "field 'textViewCourierInfo'");
    target.textViewCourierInfo = finder.castView(view, R.id.textViewCourierInfo, "field 'textViewCourierInfo'");
    view = finder.findRequiredView(source, R.id.textViewInfo, "field 'textViewInfo'");
    target.textViewInfo = finder.castView(view, R.id.textViewInfo, "field 'textViewInfo'");
    view = finder.findRequiredView(source, R.id.textViewPlaceOrder, "field 'textViewPlaceOrder'");
    target.textViewPlaceOrder = finder.castView(view, R.id.textViewPlaceOrder, "field 'textViewPlaceOrder'");
    view = finder.findRequiredView(source, R.id.radioGroupShippingOption, "field 'radioGroupShippingOption'");
    target.radioGroupShippingOption = finder.castView(view, R.id.radioGroupShippingOption, "field 'radioGroupShippingOption'");
    view = finder.findRequiredView(source, R.id.radioGroupPaymentOption, "field 'radioGroupPaymentOption'");
    target.radioGroupPaymentOption = finder.castView(view, R.id.radioGroupPaymentOption, "field 'radioGroupPaymentOption'");
    // This view has a click method but no field, so it is looked up and given a listener but never
    // stored, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.relativeLayoutPlaceOrder, "method 'relativeLayoutPlaceOrderOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.relativeLayoutPlaceOrderOnClick();
        }
      });
  }

  /**
   * Only the fields assigned in bind are set to null here. The click listeners stay attached to
   * the views, and reading any of these fields after unbind gives null.
   */
  @Override public void unbind(T target) {
    target.spinnerReferrers = null;
    target.scrollviewPlaceOrder = null;
    target.relativeLayoutPaymentInfo = null;
    target.textViewAmountPayable = null;
    target.textViewQty = null;
    target.textViewTotalAmountDetails = null;
    target.textViewTotalAmountAfterDeliveryCharges = null;
    target.textViewDeliveryCharges = null;
    target.textViewShippingCharges = null;
    target.textViewWeight = null;
    target.textViewAddToOrderValue = null;
    target.textViewCourierInfo = null;
    target.textViewInfo = null;
    target.textViewPlaceOrder = null;
    target.radioGroupShippingOption = null;
    target.radioGroupPaymentOption = null;
  }
}
