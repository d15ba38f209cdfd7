/*
 * Attaches the notification list and its empty-state message to a NotificationListActivity and
 * routes clicks on the settings row to relativeLayoutNotificationSettingsOnClick. findRequiredView
 * throws when an id is absent from the inflated layout, naming the field or method in the error.
 * The settings row is not kept in a field, so unbind clears only the two bound views, and the
 * row's listener stays in place.
 */
package com.ecommerce.b2b.cityshoppe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NotificationListActivity$$ViewBinder<T extends com.ecommerce.b2b.cityshoppe.NotificationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listViewNotificationList, "field 'listViewNotificationList'");
    target.listViewNotificationList = finder.castView(view, R.id.listViewNotificationList, "field 'listViewNotificationList'");
    view = finder.findRequiredView(source, R.id.textViewNoNotificationAvailableMessage, "field 'textViewNoNotificationAvailableMessage'");
    target.textViewNoNotificationAvailableMessage = finder.castView(view, R.id.textViewNoNotificationAvailableMessage, "field 'textViewNoNotificationAvailableMessage'");
    view = finder.findRequiredView(source, R.id.relativeLayoutNotificationSettings, "method 'relativeLayoutNotificationSettingsOnClick'");
    // The debouncing listener ignores repeat taps in quick succession, so a double tap opens
    // MainActivity once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.relativeLayoutNotificationSettingsOnClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.listViewNotificationList = null;
    target.textViewNoNotificationAvailableMessage = null;
  }
}
