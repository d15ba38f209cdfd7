/*
 * Fills MainActivity's navigation view and toolbar fields: bind finds each required view by id in
 * the source and casts it into the target's field, and unbind nulls both fields so the target no
 * longer holds the views.
 */
package com.ecommerce.b2b.cityshoppe;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.ecommerce.b2b.cityshoppe.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.navigationView, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.navigationView, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.toolbarMainActivity, "field 'toolbarMainActivity'");
    target.toolbarMainActivity = finder.castView(view, R.id.toolbarMainActivity, "field 'toolbarMainActivity'");
  }

  @Override
  public void unbind(T target) {
    target.navigationView = null;
    target.toolbarMainActivity = null;
  }
}
