/*
 * Attaches the city input of a LandingActivity and makes taps on the go view call goButtonOnClick,
 * ignoring rapid repeat taps. The go view is not kept in a field, so unbind clears only city.
 */
package com.ecommerce.b2b.cityshoppe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LandingActivity$$ViewBinder<T extends com.ecommerce.b2b.cityshoppe.LandingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.go, "method 'goButtonOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goButtonOnClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.city = null;
  }
}
