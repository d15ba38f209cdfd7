/*
 * Connects UserRegistrationActivity to its layout. bind looks up each annotated view by resource
 * ID in the source and casts it to the field's type, then stores it on the target. It then
 * attaches click listeners that call the three button handlers, and unbind clears the view fields
 * again. Since every lookup is required, bind has to run only after the layout holding all these
 * IDs is in place.
 */
package com.ecommerce.b2b.cityshoppe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UserRegistrationActivity$$ViewBinder<T extends com.ecommerce.b2b.cityshoppe.UserRegistrationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws an exception naming the quoted field or method when the ID is
   * absent. A layout missing any of these twelve views therefore stops binding at that view,
   * leaving the later fields null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPagerVertical, "field 'viewPager'");
    // castView converts the found view to the declared field type. A view of another class under
    // this ID fails here, with the same field description in the message.
    target.viewPager = finder.castView(view, R.id.viewPagerVertical, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.editTextInputFirstName, "field 'inputFirstName'");
    target.inputFirstName = finder.castView(view, R.id.editTextInputFirstName, "field 'inputFirstName'");
    view = finder.findRequiredView(source, R.id.editTextInputLastName, "field 'inputLastName'");
    target.inputLastName = finder.castView(view, R.id.editTextInputLastName, "field 'inputLastName'");
    view = finder.findRequiredView(source, R.id.editTextInputEmail, "field 'inputEmail'");
    target.inputEmail = finder.castView(view, R.id.editTextInputEmail, "field 'inputEmail'");
    view = finder.findRequiredView(source, R.id.editTextMobile, "field 'inputMobile'");
    target.inputMobile = finder.castView(view, R.id.editTextMobile, "field 'inputMobile'");
    view = finder.findRequiredView(source, R.id.editTextInputOTP, "field 'inputOtp'");
    target.inputOtp = finder.castView(view, R.id.editTextInputOTP, "field 'inputOtp'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.textViewEditMobile, "field 'txtEditMobile'");
    target.txtEditMobile = finder.castView(view, R.id.textViewEditMobile, "field 'txtEditMobile'");
    view = finder.findRequiredView(source, R.id.linearLayoutEditMobile, "field 'layoutEditMobile'");
    target.layoutEditMobile = finder.castView(view, R.id.linearLayoutEditMobile, "field 'layoutEditMobile'");
    view = finder.findRequiredView(source, R.id.imageButtonEditMobile, "method 'imageButtonEditMobileOnClick'");
    // DebouncingOnClickListener ignores extra taps that land before its reset runs on the next
    // frame. A quick double tap on a button therefore calls its handler once, so two SMS or OTP
    // requests are not sent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.imageButtonEditMobileOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.buttonRequestSMS, "method 'buttonRequestSMSOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buttonRequestSMSOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.buttonVerifyOTP, "method 'buttonVerifyOTPOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buttonVerifyOTPOnClick();
      }
    });
  }

  /**
   * Only the nine view fields are cleared. The three click listeners stay on their views and keep
   * a reference to the target.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.inputFirstName = null;
    target.inputLastName = null;
    target.inputEmail = null;
    target.inputMobile = null;
    target.inputOtp = null;
    target.progressBar = null;
    target.txtEditMobile = null;
    target.layoutEditMobile = null;
  }
}
