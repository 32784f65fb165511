/*
 * Binds the ad web screen's back button, title text and WebView into GuangGaoWebActivity's fields,
 * and routes back-button clicks to onViewClicked. unbind clears the same three fields.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallemex.zz.zhbjz21.R;

public class GuangGaoWebActivity$$ViewBinder<T extends GuangGaoWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that need this view; ButterKnife puts it
    // in the error it raises when a required id is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.guanggaoweb_back, "field 'guanggaowebBack' and method 'onViewClicked'");
    target.guanggaowebBack = finder.castView(view, R.id.guanggaoweb_back, "field 'guanggaowebBack'");
    // The debouncing listener drops rapid repeat taps, so the activity is not asked to finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.guanggaoweb_title, "field 'guanggaowebTitle'");
    target.guanggaowebTitle = finder.castView(view, R.id.guanggaoweb_title, "field 'guanggaowebTitle'");
    view = finder.findRequiredView(source, R.id.guanggao_web, "field 'guanggaoWeb'");
    target.guanggaoWeb = finder.castView(view, R.id.guanggao_web, "field 'guanggaoWeb'");
  }

  /**
   * Only the fields are cleared here; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.guanggaowebBack = null;
    target.guanggaowebTitle = null;
    target.guanggaoWeb = null;
  }
}
