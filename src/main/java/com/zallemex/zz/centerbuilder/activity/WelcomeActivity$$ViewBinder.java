/*
 * Assigns WelcomeActivity's pager and its two buttons from the layout, and routes both buttons'
 * clicks to onViewClicked through debouncing listeners; unbind clears the three fields.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallemex.zz.zhbjz21.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pager gets no listener here; WelcomeActivity attaches its page listener itself after
    // binding.
    view = finder.findRequiredView(source, R.id.vp_welcome, "field 'vpWelcome'");
    target.vpWelcome = finder.castView(view, R.id.vp_welcome, "field 'vpWelcome'");
    // Both buttons share one handler, so onViewClicked must switch on the view id;
    // findRequiredView fails if an id is missing from the layout.
    view = finder.findRequiredView(source, R.id.but_wel, "field 'butWel' and method 'onViewClicked'");
    target.butWel = finder.castView(view, R.id.but_wel, "field 'butWel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.but_well, "field 'butWell' and method 'onViewClicked'");
    target.butWell = finder.castView(view, R.id.but_well, "field 'butWell'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.vpWelcome = null;
    target.butWel = null;
    target.butWell = null;
  }
}
