/*
 * Binds OrangeMainActivity's tabView field to the view with the tabView id, throwing if it is
 * absent or not a TabView; reset clears it to null.
 */
package com.zenlezo.funCircle.ui.orange;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.TabView;

public class OrangeMainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrangeMainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabView, "field 'tabView'");
    target.tabView = (TabView) view;
  }

  public static void reset(OrangeMainActivity target) {
    target.tabView = null;
  }
}
