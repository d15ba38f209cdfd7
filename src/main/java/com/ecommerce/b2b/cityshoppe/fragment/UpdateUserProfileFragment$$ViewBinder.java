/*
 * Connects the profile form's fields to its inflated layout. bind looks up eight views by id in
 * the given source, casts each one to the type of the matching field in the target and assigns it.
 * It then attaches a click handler to the change-password button. unbind clears the same eight
 * fields so the fragment keeps no view references, and bind must run before any code reads those
 * fields.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ecommerce.b2b.cityshoppe.R;

public class UpdateUserProfileFragment$$ViewBinder<T extends UpdateUserProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, so a
    // layout lacking any of these views stops binding at that point instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.textInputLayoutFirstName, "field 'textInputLayoutFirstName'");
    target.textInputLayoutFirstName = finder.castView(view, R.id.textInputLayoutFirstName, "field 'textInputLayoutFirstName'");
    view = finder.findRequiredView(source, R.id.textInputLayoutLastName, "field 'textInputLayoutLastName'");
    target.textInputLayoutLastName = finder.castView(view, R.id.textInputLayoutLastName, "field 'textInputLayoutLastName'");
    view = finder.findRequiredView(source, R.id.textInputLayoutEmail, "field 'textInputLayoutEmail'");
    target.textInputLayoutEmail = finder.castView(view, R.id.textInputLayoutEmail, "field 'textInputLayoutEmail'");
    view = finder.findRequiredView(source, R.id.textInputLayoutTelephone, "field 'textInputLayoutTelephone'");
    target.textInputLayoutTelephone = finder.castView(view, R.id.textInputLayoutTelephone, "field 'textInputLayoutTelephone'");
    view = finder.findRequiredView(source, R.id.editTextFirstName, "field 'editTextFirstName'");
    target.editTextFirstName = finder.castView(view, R.id.editTextFirstName, "field 'editTextFirstName'");
    view = finder.findRequiredView(source, R.id.editTextLastName, "field 'editTextLastName'");
    target.editTextLastName = finder.castView(view, R.id.editTextLastName, "field 'editTextLastName'");
    view = finder.findRequiredView(source, R.id.editTextEmail, "field 'editTextEmail'");
    target.editTextEmail = finder.castView(view, R.id.editTextEmail, "field 'editTextEmail'");
    view = finder.findRequiredView(source, R.id.editTextTelephone, "field 'editTextTelephone'");
    target.editTextTelephone = finder.castView(view, R.id.editTextTelephone, "field 'editTextTelephone'");
    view = finder.findRequiredView(source, R.id.buttonChangePassword, "method 'buttonChangePasswordOnClick'");
    // The debouncing listener drops rapid repeated taps, so one burst of taps opens one
    // change-password dialog; the button itself is not stored on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonChangePasswordOnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eight assigned fields are cleared here; the click listener stays attached to the
    // button view.
    target.textInputLayoutFirstName = null;
    target.textInputLayoutLastName = null;
    target.textInputLayoutEmail = null;
    target.textInputLayoutTelephone = null;
    target.editTextFirstName = null;
    target.editTextLastName = null;
    target.editTextEmail = null;
    target.editTextTelephone = null;
  }
}
