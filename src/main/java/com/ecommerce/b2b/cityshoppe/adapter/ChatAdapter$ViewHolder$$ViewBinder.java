/*
 * Binds four views of a chat message row to the holder's fields by id, with no click handling.
 * unbind clears the same four fields.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;

public class ChatAdapter$ViewHolder$$ViewBinder<T extends ChatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is missing from source, and castView fails if the view is not
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.textViewMessage, "field 'textViewMessage'");
    target.textViewMessage = finder.castView(view, R.id.textViewMessage, "field 'textViewMessage'");
    view = finder.findRequiredView(source, R.id.textViewInfo, "field 'textViewInfo'");
    target.textViewInfo = finder.castView(view, R.id.textViewInfo, "field 'textViewInfo'");
    view = finder.findRequiredView(source, R.id.linearLayoutContent, "field 'linearLayoutContent'");
    target.linearLayoutContent = finder.castView(view, R.id.linearLayoutContent, "field 'linearLayoutContent'");
    view = finder.findRequiredView(source, R.id.linearLayoutContentWithBackground, "field 'linearLayoutContentWithBackground'");
    target.linearLayoutContentWithBackground = finder.castView(view, R.id.linearLayoutContentWithBackground, "field 'linearLayoutContentWithBackground'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all four releases the row's views from the holder.
    target.textViewMessage = null;
    target.textViewInfo = null;
    target.linearLayoutContent = null;
    target.linearLayoutContentWithBackground = null;
  }
}
