/*
 * Wires each view field of a PreviousInquiryListItemAdapter row holder to its view in the inflated
 * row, and clears those fields again. When ButterKnife.bind is called on that holder it resolves
 * to this binder by its class name. bind then fills the seven fields in turn, and unbind undoes
 * exactly that set.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;

public class PreviousInquiryListItemAdapter$ViewHolder$$ViewBinder<T extends PreviousInquiryListItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup has two steps on the same id. findRequiredView fails if the id is absent from the
   * source, and castView converts the found view to the field's declared type. The quoted field
   * description only shows up in the error raised when either step fails. The single view local is
   * reused for every lookup, so each id must be looked up just before its own cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewProductNote, "field 'textViewProductNote'");
    target.textViewProductNote = finder.castView(view, R.id.textViewProductNote, "field 'textViewProductNote'");
    view = finder.findRequiredView(source, R.id.textViewProductName, "field 'textViewProductName'");
    target.textViewProductName = finder.castView(view, R.id.textViewProductName, "field 'textViewProductName'");
    view = finder.findRequiredView(source, R.id.textViewProductQuantity, "field 'textViewProductQuantity'");
    target.textViewProductQuantity = finder.castView(view, R.id.textViewProductQuantity, "field 'textViewProductQuantity'");
    view = finder.findRequiredView(source, R.id.textViewProductPrice, "field 'textViewProductPrice'");
    target.textViewProductPrice = finder.castView(view, R.id.textViewProductPrice, "field 'textViewProductPrice'");
    view = finder.findRequiredView(source, R.id.textViewProductEnquiryDate, "field 'textViewProductEnquiryDate'");
    target.textViewProductEnquiryDate = finder.castView(view, R.id.textViewProductEnquiryDate, "field 'textViewProductEnquiryDate'");
    view = finder.findRequiredView(source, R.id.imageViewNewArrivalItemImage, "field 'imageViewNewArrivalItemImage'");
    target.imageViewNewArrivalItemImage = finder.castView(view, R.id.imageViewNewArrivalItemImage, "field 'imageViewNewArrivalItemImage'");
    view = finder.findRequiredView(source, R.id.relativeLayoutMainBottom, "field 'relativeLayoutMainBottom'");
    target.relativeLayoutMainBottom = finder.castView(view, R.id.relativeLayoutMainBottom, "field 'relativeLayoutMainBottom'");
  }

  /**
   * Nulls the same seven fields that bind sets, so the holder stops referencing the row's views. A
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.textViewProductNote = null;
    target.textViewProductName = null;
    target.textViewProductQuantity = null;
    target.textViewProductPrice = null;
    target.textViewProductEnquiryDate = null;
    target.imageViewNewArrivalItemImage = null;
    target.relativeLayoutMainBottom = null;
  }
}
