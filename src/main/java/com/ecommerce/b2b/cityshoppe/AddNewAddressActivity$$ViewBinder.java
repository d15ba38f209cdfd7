/*
 * Fills the form fields of an AddNewAddressActivity from a view source and wires its add-address
 * button. bind looks up each view by id, casts it to the field's declared type and stores it on
 * the target. It also attaches a click listener that forwards taps to the target's
 * relativeLayoutButtonAddAddressOnClick. bind has to run before the activity touches any of these
 * fields. unbind sets the same fields back to null so the target stops holding the views.
 */
package com.ecommerce.b2b.cityshoppe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddNewAddressActivity$$ViewBinder<T extends com.ecommerce.b2b.cityshoppe.AddNewAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fetches the view by id from source, then castView
   * converts it to the field's type before assignment. The local view variable is reused for every
   * lookup, so each assignment must directly follow its own lookup. The quoted text names the
   * field that could not be found or cast, and it appears in the resulting error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The spinner goes first, but order does not matter between fields. Every id here must exist
    // in the layout the activity inflated, because findRequiredView does not allow a missing view.
    view = finder.findRequiredView(source, R.id.spinnerState, "field 'spinnerState'");
    target.spinnerState = finder.castView(view, R.id.spinnerState, "field 'spinnerState'");
    view = finder.findRequiredView(source, R.id.editTextFirstName, "field 'editTextFirstName'");
    target.editTextFirstName = finder.castView(view, R.id.editTextFirstName, "field 'editTextFirstName'");
    view = finder.findRequiredView(source, R.id.editTextLastName, "field 'editTextLastName'");
    target.editTextLastName = finder.castView(view, R.id.editTextLastName, "field 'editTextLastName'");
    view = finder.findRequiredView(source, R.id.editTextEmail, "field 'editTextEmail'");
    target.editTextEmail = finder.castView(view, R.id.editTextEmail, "field 'editTextEmail'");
    view = finder.findRequiredView(source, R.id.editTextAddress, "field 'editTextAddress'");
    target.editTextAddress = finder.castView(view, R.id.editTextAddress, "field 'editTextAddress'");
    view = finder.findRequiredView(source, R.id.editTextCity, "field 'editTextCity'");
    target.editTextCity = finder.castView(view, R.id.editTextCity, "field 'editTextCity'");
    view = finder.findRequiredView(source, R.id.editTextPostCode, "field 'editTextPostCode'");
    target.editTextPostCode = finder.castView(view, R.id.editTextPostCode, "field 'editTextPostCode'");
    view = finder.findRequiredView(source, R.id.editTextCountry, "field 'editTextCountry'");
    target.editTextCountry = finder.castView(view, R.id.editTextCountry, "field 'editTextCountry'");
    view = finder.findRequiredView(source, R.id.editTextTelephone, "field 'editTextTelephone'");
    target.editTextTelephone = finder.castView(view, R.id.editTextTelephone, "field 'editTextTelephone'");
    // The TextInputLayout wrappers are bound separately from their EditTexts, so validation code
    // can show an error on the wrapper and move focus to the text field.
    view = finder.findRequiredView(source, R.id.textInputLayoutFirstName, "field 'textInputLayoutFirstName'");
    target.textInputLayoutFirstName = finder.castView(view, R.id.textInputLayoutFirstName, "field 'textInputLayoutFirstName'");
    view = finder.findRequiredView(source, R.id.textInputLayoutLastName, "field 'textInputLayoutLastName'");
    target.textInputLayoutLastName = finder.castView(view, R.id.textInputLayoutLastName, "field 'textInputLayoutLastName'");
    view = finder.findRequiredView(source, R.id.textInputLayoutEmail, "field 'textInputLayoutEmail'");
    target.textInputLayoutEmail = finder.castView(view, R.id.textInputLayoutEmail, "field 'textInputLayoutEmail'");
    view = finder.findRequiredView(source, R.id.textInputLayoutAddress, "field 'textInputLayoutAddress'");
    target.textInputLayoutAddress = finder.castView(view, R.id.textInputLayoutAddress, "field 'textInputLayoutAddress'");
    view = finder.findRequiredView(source, R.id.textInputLayoutCity, "field 'textInputLayoutCity'");
    target.textInputLayoutCity = finder.castView(view, R.id.textInputLayoutCity, "field 'textInputLayoutCity'");
    view = finder.findRequiredView(source, R.id.textInputLayoutPostCode, "field 'textInputLayoutPostCode'");
    target.textInputLayoutPostCode = finder.castView(view, R.id.textInputLayoutPostCode, "field 'textInputLayoutPostCode'");
    view = finder.findRequiredView(source, R.id.textInputLayoutCountry, "field 'textInputLayoutCountry'");
    target.textInputLayoutCountry = finder.castView(view, R.id.textInputLayoutCountry, "field 'textInputLayoutCountry'");
    view = finder.findRequiredView(source, R.id.textInputLayoutTelephone, "field 'textInputLayoutTelephone'");
    target.textInputLayoutTelephone = finder.castView(view, R.id.textInputLayoutTelephone, "field 'textInputLayoutTelephone'");
    // The button view is fetched only to attach a listener, and no field keeps it. That is why
    // unbind has no line for it, and the listener stays on the view after unbind.
    view = finder.findRequiredView(source, R.id.relativeLayoutButtonAddAddress, "method 'relativeLayoutButtonAddAddressOnClick'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled. A quick double tap therefore cannot start the add or update flow twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.relativeLayoutButtonAddAddressOnClick();
      }
    });
  }

  /**
   * Clears exactly the seventeen fields that bind assigned, in the same order. The click listener
   * on the button is not removed here.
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
