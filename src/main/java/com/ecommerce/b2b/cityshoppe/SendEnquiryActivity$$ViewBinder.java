/*
 * Connects the enquiry screen's layout to a SendEnquiryActivity for ButterKnife. bind looks up
 * each required view by id in the source, casts it and stores it in the target's matching field.
 * It also gives the send button a debounced click listener that calls the target's
 * buttonSendEnquiryOnClick. unbind later sets the nine view fields back to null.
 */
package com.ecommerce.b2b.cityshoppe;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;

public class SendEnquiryActivity$$ViewBinder<T extends com.ecommerce.b2b.cityshoppe.SendEnquiryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and its description text names
    // the missing field in that failure. Every field here must therefore exist in the layout.
    view = finder.findRequiredView(source, R.id.editTextName, "field 'editTextName'");
    target.editTextName = finder.castView(view, R.id.editTextName, "field 'editTextName'");
    view = finder.findRequiredView(source, R.id.editTextEmail, "field 'editTextEmail'");
    target.editTextEmail = finder.castView(view, R.id.editTextEmail, "field 'editTextEmail'");
    view = finder.findRequiredView(source, R.id.editTextContactNo, "field 'editTextContactNo'");
    target.editTextContactNo = finder.castView(view, R.id.editTextContactNo, "field 'editTextContactNo'");
    view = finder.findRequiredView(source, R.id.editTextQuantity, "field 'editTextQuantity'");
    target.editTextQuantity = finder.castView(view, R.id.editTextQuantity, "field 'editTextQuantity'");
    view = finder.findRequiredView(source, R.id.EditTextNote, "field 'EditTextNote'");
    target.EditTextNote = finder.castView(view, R.id.EditTextNote, "field 'EditTextNote'");
    view = finder.findRequiredView(source, R.id.textViewProductName, "field 'textViewProductName'");
    target.textViewProductName = finder.castView(view, R.id.textViewProductName, "field 'textViewProductName'");
    view = finder.findRequiredView(source, R.id.textViewProductPrice, "field 'textViewProductPrice'");
    target.textViewProductPrice = finder.castView(view, R.id.textViewProductPrice, "field 'textViewProductPrice'");
    view = finder.findRequiredView(source, R.id.imageViewSelectedItemImage, "field 'imageViewSelectedItemImage'");
    target.imageViewSelectedItemImage = finder.castView(view, R.id.imageViewSelectedItemImage, "field 'imageViewSelectedItemImage'");
    view = finder.findRequiredView(source, R.id.relativeLayoutMain, "field 'relativeLayoutMain'");
    target.relativeLayoutMain = finder.castView(view, R.id.relativeLayoutMain, "field 'relativeLayoutMain'");
    // The button is looked up only to attach a listener. No field keeps it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.buttonSendEnquiry, "method 'buttonSendEnquiryOnClick'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.buttonSendEnquiryOnClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the views. The target must not touch
    // these fields after unbind.
    target.editTextName = null;
    target.editTextEmail = null;
    target.editTextContactNo = null;
    target.editTextQuantity = null;
    target.EditTextNote = null;
    target.textViewProductName = null;
    target.textViewProductPrice = null;
    target.imageViewSelectedItemImage = null;
    target.relativeLayoutMain = null;
  }
}
