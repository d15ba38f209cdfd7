/*
 * Connects MessageListFragment's four view fields to the views with matching ids inside the given
 * source, and sends clicks on the send button to buttonSendMessageOnClick. unbind clears those
 * same fields.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ecommerce.b2b.cityshoppe.R;

public class MessageListFragment$$ViewBinder<T extends MessageListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a field or method description, which the finder uses when a required view
   * is missing. Each found view is then cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editTextMessage, "field 'editTextMessage'");
    target.editTextMessage = finder.castView(view, R.id.editTextMessage, "field 'editTextMessage'");
    view = finder.findRequiredView(source, R.id.listViewMessages, "field 'listViewMessages'");
    target.listViewMessages = finder.castView(view, R.id.listViewMessages, "field 'listViewMessages'");
    view = finder.findRequiredView(source, R.id.textViewUserLabel, "field 'textViewUserLabel'");
    target.textViewUserLabel = finder.castView(view, R.id.textViewUserLabel, "field 'textViewUserLabel'");
    view = finder.findRequiredView(source, R.id.textViewAdminLabel, "field 'textViewAdminLabel'");
    target.textViewAdminLabel = finder.castView(view, R.id.textViewAdminLabel, "field 'textViewAdminLabel'");
    view = finder.findRequiredView(source, R.id.buttonSendMessage, "method 'buttonSendMessageOnClick'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // reset, so a quick double tap does not send the message twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.buttonSendMessageOnClick();
        }
      });
  }

  /**
   * Only the field references are cleared. The click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.editTextMessage = null;
    target.listViewMessages = null;
    target.textViewUserLabel = null;
    target.textViewAdminLabel = null;
  }
}
