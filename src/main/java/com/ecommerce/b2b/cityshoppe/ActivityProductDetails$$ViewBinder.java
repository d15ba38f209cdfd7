/*
 * Wires each view of the product-details layout into the matching field of the activity, and
 * clears those fields again. bind looks up each view id in the given source, casts the view to the
 * field's declared type and stores it on the target. unbind sets the same fields back to null. The
 * activity calls bind right after setContentView, because every lookup here is required and needs
 * the inflated layout.
 */
package com.ecommerce.b2b.cityshoppe;

import android.view.View;

import butterknife.ButterKnife;

/**
 * T is bounded by the activity, so every assignment below writes a package-visible field of
 * ActivityProductDetails directly. Making one of those fields private, or renaming it, stops this
 * class from compiling.
 */
public class ActivityProductDetails$$ViewBinder<T extends com.ecommerce.b2b.cityshoppe.ActivityProductDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by id in source and casts it to the target field's type.
   * findRequiredView fails with a message naming the field when the id is absent, and castView
   * fails when the view has another type. A layout change therefore surfaces at bind time rather
   * than as a null field later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for every lookup; only the cast result is kept on the
    // target.
    view = finder.findRequiredView(source, R.id.toolbarProductDetails, "field 'toolbarProductDetails'");
    target.toolbarProductDetails = finder.castView(view, R.id.toolbarProductDetails, "field 'toolbarProductDetails'");
    view = finder.findRequiredView(source, R.id.textViewProductName, "field 'textViewProductName'");
    target.textViewProductName = finder.castView(view, R.id.textViewProductName, "field 'textViewProductName'");
    view = finder.findRequiredView(source, R.id.textViewProductPrice, "field 'textViewProductPrice'");
    target.textViewProductPrice = finder.castView(view, R.id.textViewProductPrice, "field 'textViewProductPrice'");
    view = finder.findRequiredView(source, R.id.textViewDescription, "field 'textViewDescription'");
    target.textViewDescription = finder.castView(view, R.id.textViewDescription, "field 'textViewDescription'");
    view = finder.findRequiredView(source, R.id.textViewSpecification, "field 'textViewSpecification'");
    target.textViewSpecification = finder.castView(view, R.id.textViewSpecification, "field 'textViewSpecification'");
    view = finder.findRequiredView(source, R.id.textViewWeight, "field 'textViewWeight'");
    target.textViewWeight = finder.castView(view, R.id.textViewWeight, "field 'textViewWeight'");
    view = finder.findRequiredView(source, R.id.imageViewProductBannerImage, "field 'imageViewProductBannerImage'");
    target.imageViewProductBannerImage = finder.castView(view, R.id.imageViewProductBannerImage, "field 'imageViewProductBannerImage'");
    view = finder.findRequiredView(source, R.id.imageViewGridProductOne, "field 'imageViewGridProductOne'");
    target.imageViewGridProductOne = finder.castView(view, R.id.imageViewGridProductOne, "field 'imageViewGridProductOne'");
    view = finder.findRequiredView(source, R.id.imageViewGridProductTwo, "field 'imageViewGridProductTwo'");
    target.imageViewGridProductTwo = finder.castView(view, R.id.imageViewGridProductTwo, "field 'imageViewGridProductTwo'");
    view = finder.findRequiredView(source, R.id.imageViewGridProductThree, "field 'imageViewGridProductThree'");
    target.imageViewGridProductThree = finder.castView(view, R.id.imageViewGridProductThree, "field 'imageViewGridProductThree'");
    view = finder.findRequiredView(source, R.id.imageViewGridProductFour, "field 'imageViewGridProductFour'");
    target.imageViewGridProductFour = finder.castView(view, R.id.imageViewGridProductFour, "field 'imageViewGridProductFour'");
    view = finder.findRequiredView(source, R.id.imageViewGridProductFive, "field 'imageViewGridProductFive'");
    target.imageViewGridProductFive = finder.castView(view, R.id.imageViewGridProductFive, "field 'imageViewGridProductFive'");
    view = finder.findRequiredView(source, R.id.linearLayoutImageStrip, "field 'linearLayoutImageStrip'");
    target.linearLayoutImageStrip = finder.castView(view, R.id.linearLayoutImageStrip, "field 'linearLayoutImageStrip'");
    view = finder.findRequiredView(source, R.id.linearLayoutDescription, "field 'linearLayoutDescription'");
    target.linearLayoutDescription = finder.castView(view, R.id.linearLayoutDescription, "field 'linearLayoutDescription'");
    view = finder.findRequiredView(source, R.id.linearLayoutSpecification, "field 'linearLayoutSpecification'");
    target.linearLayoutSpecification = finder.castView(view, R.id.linearLayoutSpecification, "field 'linearLayoutSpecification'");
    view = finder.findRequiredView(source, R.id.relativeLayoutMain, "field 'relativeLayoutMain'");
    target.relativeLayoutMain = finder.castView(view, R.id.relativeLayoutMain, "field 'relativeLayoutMain'");
    // The quantity controls are bound last. The activity's minus and plus handlers read
    // textViewQuantity's text, so all three views must exist in the layout.
    view = finder.findRequiredView(source, R.id.imageViewMinusIcon, "field 'imageViewMinusIcon'");
    target.imageViewMinusIcon = finder.castView(view, R.id.imageViewMinusIcon, "field 'imageViewMinusIcon'");
    view = finder.findRequiredView(source, R.id.imageViewPlusIcon, "field 'imageViewPlusIcon'");
    target.imageViewPlusIcon = finder.castView(view, R.id.imageViewPlusIcon, "field 'imageViewPlusIcon'");
    view = finder.findRequiredView(source, R.id.textViewQuantity, "field 'textViewQuantity'");
    target.textViewQuantity = finder.castView(view, R.id.textViewQuantity, "field 'textViewQuantity'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity holds no view references
   * after unbinding. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbarProductDetails = null;
    target.textViewProductName = null;
    target.textViewProductPrice = null;
    target.textViewDescription = null;
    target.textViewSpecification = null;
    target.textViewWeight = null;
    target.imageViewProductBannerImage = null;
    target.imageViewGridProductOne = null;
    target.imageViewGridProductTwo = null;
    target.imageViewGridProductThree = null;
    target.imageViewGridProductFour = null;
    target.imageViewGridProductFive = null;
    target.linearLayoutImageStrip = null;
    target.linearLayoutDescription = null;
    target.linearLayoutSpecification = null;
    target.relativeLayoutMain = null;
    target.imageViewMinusIcon = null;
    target.imageViewPlusIcon = null;
    target.textViewQuantity = null;
  }
}
