/*
 * Binds SettingActivity's views by id and routes clicks on the password row, the about row and the
 * exit button to onViewClicked. reset nulls the three stored fields.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;

public class SettingActivity$$ViewInjector {

  /**
   * A lookup fails with its description if the id is missing, and a cast fails if the widget type
   * differs from the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenlezo.funCircle.ui.SettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modify_pwd, "field 'modifyPwd' and method 'onViewClicked'");
    target.modifyPwd = (com.zenlezo.funCircle.view.LineControllerView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'onViewClicked'");
    target.aboutUs = (com.zenlezo.funCircle.view.LineControllerView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head_id, "field 'headId'");
    target.headId = (com.zenlezo.funCircle.view.ActivityTitleView) view;
    // The exit button is looked up only to attach its listener, so it has no field and reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.exit_btn, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(com.zenlezo.funCircle.ui.SettingActivity target) {
    target.modifyPwd = null;
    target.aboutUs = null;
    target.headId = null;
  }
}
