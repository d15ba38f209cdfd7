/*
 * Binds the settings screen's version label and its two notification switches into a
 * GeneralSettingsFragment, and clears them on unbind. bind finds each view by id in the source,
 * casts it to its field's type and stores it on the target; unbind nulls the same three fields.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;

public class GeneralSettingsFragment$$ViewBinder<T extends GeneralSettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast fails if the layout's view under this id is not the declared field type.
    view = finder.findRequiredView(source, R.id.textViewVersionNumber, "field 'textViewVersionNumber'");
    target.textViewVersionNumber = finder.castView(view, R.id.textViewVersionNumber, "field 'textViewVersionNumber'");
    view = finder.findRequiredView(source, R.id.switchForNotification, "field 'switchForNotification'");
    target.switchForNotification = finder.castView(view, R.id.switchForNotification, "field 'switchForNotification'");
    view = finder.findRequiredView(source, R.id.switchForNotificationSound, "field 'switchForNotificationSound'");
    target.switchForNotificationSound = finder.castView(view, R.id.switchForNotificationSound, "field 'switchForNotificationSound'");
  }

  /**
   * Listeners set by the fragment stay on the switches; only the fragment's references are
   * dropped.
   */
  @Override public void unbind(T target) {
    target.textViewVersionNumber = null;
    target.switchForNotification = null;
    target.switchForNotificationSound = null;
  }
}
