/*
 * Binds the four view fields of a NewArrivalItemAdapter.ViewHolder to views looked up by id in a
 * source, and clears them again. bind finds each id as a required view and casts it to the field's
 * declared type. unbind sets every field back to null so the holder stops referencing the row's
 * views.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;

public class NewArrivalItemAdapter$ViewHolder$$ViewBinder<T extends NewArrivalItemAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted field name goes
    // into that error instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.imageViewNewArrivalItem, "field 'imageViewNewArrivalItem'");
    target.imageViewNewArrivalItem = finder.castView(view, R.id.imageViewNewArrivalItem, "field 'imageViewNewArrivalItem'");
    view = finder.findRequiredView(source, R.id.relativeLayoutMain, "field 'relativeLayoutMain'");
    target.relativeLayoutMain = finder.castView(view, R.id.relativeLayoutMain, "field 'relativeLayoutMain'");
    view = finder.findRequiredView(source, R.id.textViewItemName, "field 'textViewItemName'");
    target.textViewItemName = finder.castView(view, R.id.textViewItemName, "field 'textViewItemName'");
    view = finder.findRequiredView(source, R.id.textViewItemPrice, "field 'textViewItemPrice'");
    target.textViewItemPrice = finder.castView(view, R.id.textViewItemPrice, "field 'textViewItemPrice'");
  }

  @Override public void unbind(T target) {
    target.imageViewNewArrivalItem = null;
    target.relativeLayoutMain = null;
    target.textViewItemName = null;
    target.textViewItemPrice = null;
  }
}
