/*
 * Binds the five text views of the contact screen into a ContactusFragment and clears them on
 * unbind. bind finds each view by id in the source, casts it to its field's type and stores it on
 * the target, in the order the fields are declared. This screen has no click handlers, so binding
 * only fills fields.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;

public class ContactusFragment$$ViewBinder<T extends ContactusFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.textViewAboutUs, "field 'textViewAboutUs'");
    target.textViewAboutUs = finder.castView(view, R.id.textViewAboutUs, "field 'textViewAboutUs'");
    view = finder.findRequiredView(source, R.id.textViewContactPersonName, "field 'textViewContactPersonName'");
    target.textViewContactPersonName = finder.castView(view, R.id.textViewContactPersonName, "field 'textViewContactPersonName'");
    view = finder.findRequiredView(source, R.id.textViewContactPersonNumber, "field 'textViewContactPersonNumber'");
    target.textViewContactPersonNumber = finder.castView(view, R.id.textViewContactPersonNumber, "field 'textViewContactPersonNumber'");
    view = finder.findRequiredView(source, R.id.textViewContactPersonEmail, "field 'textViewContactPersonEmail'");
    target.textViewContactPersonEmail = finder.castView(view, R.id.textViewContactPersonEmail, "field 'textViewContactPersonEmail'");
    view = finder.findRequiredView(source, R.id.textViewContactPersonsWebsiteURL, "field 'textViewContactPersonsWebsiteURL'");
    target.textViewContactPersonsWebsiteURL = finder.castView(view, R.id.textViewContactPersonsWebsiteURL, "field 'textViewContactPersonsWebsiteURL'");
  }

  /**
   * Nulls the same five fields bind set, so the fragment holds no views after its view is
   * released.
   */
  @Override public void unbind(T target) {
    target.textViewAboutUs = null;
    target.textViewContactPersonName = null;
    target.textViewContactPersonNumber = null;
    target.textViewContactPersonEmail = null;
    target.textViewContactPersonsWebsiteURL = null;
  }
}
