/*
 * Wires the seven view fields of a ProductListAdapter row holder to the views of the inflated row,
 * and clears them again. ButterKnife.bind on that holder resolves to this binder by its class
 * name.
 */
package com.ecommerce.b2b.cityshoppe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;

public class ProductListAdapter$ViewHolder$$ViewBinder<T extends ProductListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found with findRequiredView, which fails with the quoted description if the view is
   * missing. castView then converts it to the field's type. The holder's constructor uses the plus
   * and minus icon fields right after binding, so neither may be left unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageViewProduct, "field 'imageViewProduct'");
    target.imageViewProduct = finder.castView(view, R.id.imageViewProduct, "field 'imageViewProduct'");
    view = finder.findRequiredView(source, R.id.relativeLayoutMain, "field 'relativeLayoutMain'");
    target.relativeLayoutMain = finder.castView(view, R.id.relativeLayoutMain, "field 'relativeLayoutMain'");
    view = finder.findRequiredView(source, R.id.textViewProductName, "field 'textViewProductName'");
    target.textViewProductName = finder.castView(view, R.id.textViewProductName, "field 'textViewProductName'");
    view = finder.findRequiredView(source, R.id.textProductPrice, "field 'textProductPrice'");
    target.textProductPrice = finder.castView(view, R.id.textProductPrice, "field 'textProductPrice'");
    view = finder.findRequiredView(source, R.id.imageViewMinusIcon, "field 'imageViewMinusIcon'");
    target.imageViewMinusIcon = finder.castView(view, R.id.imageViewMinusIcon, "field 'imageViewMinusIcon'");
    view = finder.findRequiredView(source, R.id.imageViewPlusIcon, "field 'imageViewPlusIcon'");
    target.imageViewPlusIcon = finder.castView(view, R.id.imageViewPlusIcon, "field 'imageViewPlusIcon'");
    view = finder.findRequiredView(source, R.id.textViewQuantity, "field 'textViewQuantity'");
    target.textViewQuantity = finder.castView(view, R.id.textViewQuantity, "field 'textViewQuantity'");
  }

  /**
   * Resets exactly the fields bind assigns. A field added there needs a null here as well.
   */
  @Override public void unbind(T target) {
    target.imageViewProduct = null;
    target.relativeLayoutMain = null;
    target.textViewProductName = null;
    target.textProductPrice = null;
    target.imageViewMinusIcon = null;
    target.imageViewPlusIcon = null;
    target.textViewQuantity = null;
  }
}
