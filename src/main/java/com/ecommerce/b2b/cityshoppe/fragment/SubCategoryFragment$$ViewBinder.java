/*
 * Connects SubCategoryFragment to its inflated layout: four views are looked up by id, cast to
 * their field types and stored in the fragment's fields, and unbind clears those same fields. No
 * click handlers are bound here, because the fragment attaches its own listeners after binding.
 */
package com.ecommerce.b2b.cityshoppe.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ecommerce.b2b.cityshoppe.R;
import com.ecommerce.b2b.cityshoppe.widget.TextViewPlus;

public class SubCategoryFragment$$ViewBinder<T extends com.ecommerce.b2b.cityshoppe.fragment.SubCategoryFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the field's name in its message when the id is missing from the layout,
   * and castView then converts the view to the declared type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewMainCategory, "field 'textViewMainCategory'");
    target.textViewMainCategory = finder.castView(view, R.id.textViewMainCategory, "field 'textViewMainCategory'");
    view = finder.findRequiredView(source, R.id.textViewRootCategory, "field 'textViewRootCategory'");
    target.textViewRootCategory = finder.castView(view, R.id.textViewRootCategory, "field 'textViewRootCategory'");
    view = finder.findRequiredView(source, R.id.listViewSubCategory, "field 'listViewSubCategory'");
    target.listViewSubCategory = finder.castView(view, R.id.listViewSubCategory, "field 'listViewSubCategory'");
    view = finder.findRequiredView(source, R.id.relativeLayoutViewAllCategory, "field 'relativeLayoutViewAllCategory'");
    target.relativeLayoutViewAllCategory = finder.castView(view, R.id.relativeLayoutViewAllCategory, "field 'relativeLayoutViewAllCategory'");
  }

  /**
   * Nulls exactly the four fields that bind assigned, so the fragment no longer refers to the old
   * views.
   */
  @Override public void unbind(T target) {
    target.textViewMainCategory = null;
    target.textViewRootCategory = null;
    target.listViewSubCategory = null;
    target.relativeLayoutViewAllCategory = null;
  }
}
