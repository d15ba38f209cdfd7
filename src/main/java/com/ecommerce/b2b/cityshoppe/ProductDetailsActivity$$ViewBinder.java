/*
 * Connects the three view fields of ProductDetailsActivity to its layout. bind finds each required
 * view by id in the source and casts it into the target's field, and unbind clears the same three
 * fields.
 */
package com.ecommerce.b2b.cityshoppe;

import android.view.View;

import butterknife.ButterKnife;

public class ProductDetailsActivity$$ViewBinder<T extends com.ecommerce.b2b.cityshoppe.ProductDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so binding
    // stops at the first absent view.
    view = finder.findRequiredView(source, R.id.toolbarProductDetails, "field 'toolbarProductDetails'");
    target.toolbarProductDetails = finder.castView(view, R.id.toolbarProductDetails, "field 'toolbarProductDetails'");
    view = finder.findRequiredView(source, R.id.viewPagerProductDetails, "field 'viewPagerProductDetails'");
    target.viewPagerProductDetails = finder.castView(view, R.id.viewPagerProductDetails, "field 'viewPagerProductDetails'");
    view = finder.findRequiredView(source, R.id.relativeLayoutMain, "field 'relativeLayoutMain'");
    target.relativeLayoutMain = finder.castView(view, R.id.relativeLayoutMain, "field 'relativeLayoutMain'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding clears every field set in bind, so the activity holds none of these views
    // afterwards.
    target.toolbarProductDetails = null;
    target.viewPagerProductDetails = null;
    target.relativeLayoutMain = null;
  }
}
