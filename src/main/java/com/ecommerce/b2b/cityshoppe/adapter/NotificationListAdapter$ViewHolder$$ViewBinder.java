/*
 * Binds the four view fields of a NotificationListAdapter.ViewHolder to views looked up by id in a
 * source, and clears them again. bind finds each id as a required view and casts it to the field's
 * type. unbind nulls every field so the holder drops its references to the row.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;

public class NotificationListAdapter$ViewHolder$$ViewBinder<T extends NotificationListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field name, so a layout lacking
    // one of these views fails at bind time, not later.
    view = finder.findRequiredView(source, R.id.textViewDescription, "field 'textViewDescription'");
    target.textViewDescription = finder.castView(view, R.id.textViewDescription, "field 'textViewDescription'");
    view = finder.findRequiredView(source, R.id.textViewNotificationDate, "field 'textViewNotificationDate'");
    target.textViewNotificationDate = finder.castView(view, R.id.textViewNotificationDate, "field 'textViewNotificationDate'");
    view = finder.findRequiredView(source, R.id.textViewNotificationTitle, "field 'textViewNotificationTitle'");
    target.textViewNotificationTitle = finder.castView(view, R.id.textViewNotificationTitle, "field 'textViewNotificationTitle'");
    view = finder.findRequiredView(source, R.id.imageViewRemoveNotification, "field 'imageViewRemoveNotification'");
    target.imageViewRemoveNotification = finder.castView(view, R.id.imageViewRemoveNotification, "field 'imageViewRemoveNotification'");
  }

  @Override public void unbind(T target) {
    target.textViewDescription = null;
    target.textViewNotificationDate = null;
    target.textViewNotificationTitle = null;
    target.imageViewRemoveNotification = null;
  }
}
