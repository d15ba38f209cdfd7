package com.ecommerce.b2b.cityshoppe;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddNewAddressActivity$$ViewBinder<T extends com.ecommerce.b2b.cityshoppe.AddNewAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. findRequiredView throws if the layout lacks the id, and the field
   * or method name is included in the message. Binding runs in onCreate right after
   * setContentView, so all fields are set before the activity reads them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.spinnerState, "field 'spinnerState'");
    target.spinnerState = (Spinner) finder.castView(view, R.id.spinnerState, "field 'spinnerState'");
    view = (View) finder.findRequiredView(source, R.id.editTextFirstName, "field 'editTextFirstName'");
    target.editTextFirstName = (EditText) finder.castView(view, R.id.editTextFirstName, "field 'editTextFirstName'");
    view = (View) finder.findRequiredView(source, R.id.editTextLastName, "field 'editTextLastName'");
    target.editTextLastName = (EditText) finder.castView(view, R.id.editTextLastName, "field 'editTextLastName'");
    view = (View) finder.findRequiredView(source, R.id.editTextEmail, "field 'editTextEmail'");
    target.editTextEmail = (EditText) finder.castView(view, R.id.editTextEmail, "field 'editTextEmail'");
    view = (View) finder.findRequiredView(source, R.id.editTextAddress, "field 'editTextAddress'");
    target.editTextAddress = (EditText) finder.castView(view, R.id.editTextAddress, "field 'editTextAddress'");
    view = (View) finder.findRequiredView(source, R.id.editTextCity, "field 'editTextCity'");
    target.editTextCity = (EditText) finder.castView(view, R.id.editTextCity, "field 'editTextCity'");
    view = (View) finder.findRequiredView(source, R.id.editTextPostCode, "field 'editTextPostCode'");
    target.editTextPostCode = (EditText) finder.castView(view, R.id.editTextPostCode, "field 'editTextPostCode'");
    view = (View) finder.findRequiredView(source, R.id.editTextCountry, "field 'editTextCountry'");
    target.editTextCountry = (EditText) finder.castView(view, R.id.editTextCountry, "field 'editTextCountry'");
    view = (View) finder.findRequiredView(source, R.id.editTextTelephone, "field 'editTextTelephone'");
    target.editTextTelephone = (EditText) finder.castView(view, R.id.editTextTelephone, "field 'editTextTelephone'");
    view = (View) finder.findRequiredView(source, R.id.textInputLayoutFirstName, "field 'textInputLayoutFirstName'");
    target.textInputLayoutFirstName = (TextInputLayout) finder.castView(view, R.id.textInputLayoutFirstName, "field 'textInputLayoutFirstName'");
    view = (View) finder.findRequiredView(source, R.id.textInputLayoutLastName, "field 'textInputLayoutLastName'");
    target.textInputLayoutLastName = (TextInputLayout) finder.castView(view, R.id.textInputLayoutLastName, "field 'textInputLayoutLastName'");
    view = (View) finder.findRequiredView(source, R.id.textInputLayoutEmail, "field 'textInputLayoutEmail'");
    target.textInputLayoutEmail = (TextInputLayout) finder.castView(view, R.id.textInputLayoutEmail, "field 'textInputLayoutEmail'");
    view = (View) finder.findRequiredView(source, R.id.textInputLayoutAddress, "field 'textInputLayoutAddress'");
    target.textInputLayoutAddress = (TextInputLayout) finder.castView(view, R.id.textInputLayoutAddress, "field 'textInputLayoutAddress'");
    view = (View) finder.findRequiredView(source, R.id.textInputLayoutCity, "field 'textInputLayoutCity'");
    target.textInputLayoutCity = (TextInputLayout) finder.castView(view, R.id.textInputLayoutCity, "field 'textInputLayoutCity'");
    view = (View) finder.findRequiredView(source, R.id.textInputLayoutPostCode, "field 'textInputLayoutPostCode'");
    target.textInputLayoutPostCode = (TextInputLayout) finder.castView(view, R.id.textInputLayoutPostCode, "field 'textInputLayoutPostCode'");
    view = (View) finder.findRequiredView(source, R.id.textInputLayoutCountry, "field 'textInputLayoutCountry'");
    target.textInputLayoutCountry = (TextInputLayout) finder.castView(view, R.id.textInputLayoutCountry, "field 'textInputLayoutCountry'");
    view = (View) finder.findRequiredView(source, R.id.textInputLayoutTelephone, "field 'textInputLayoutTelephone'");
    target.textInputLayoutTelephone = (TextInputLayout) finder.castView(view, R.id.textInputLayoutTelephone, "field 'textInputLayoutTelephone'");
    // The description names the method, so a missing button id points straight at the click
    // handler.
    view = (View) finder.findRequiredView(source, R.id.relativeLayoutButtonAddAddress, "method 'relativeLayoutButtonAddAddressOnClick'");
    // DebouncingOnClickListener ignores further taps until the main thread has handled its next
    // posted frame. A fast double tap therefore runs the handler once and does not submit the
    // address twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.relativeLayoutButtonAddAddressOnClick();
      }
    });
  }

  /**
   * Clears every view field so the views can be released. The click listener stays attached to its
   * view, and the string fields of the activity are left untouched.
   */
  @Override public void unbind(T target) {
    target.spinnerState = null;
    target.editTextFirstName = null;
    target.editTextLastName = null;
    target.editTextEmail = null;
    target.editTextAddress = null;
    target.editTextCity = null;
    target.editTextPostCode = null;
    target.editTextCountry = null;
    target.editTextTelephone = null;
    target.textInputLayoutFirstName = null;
    target.textInputLayoutLastName = null;
    target.textInputLayoutEmail = null;
    target.textInputLayoutAddress = null;
    target.textInputLayoutCity = null;
    target.textInputLayoutPostCode = null;
    target.textInputLayoutCountry = null;
    target.textInputLayoutTelephone = null;
  }
}
