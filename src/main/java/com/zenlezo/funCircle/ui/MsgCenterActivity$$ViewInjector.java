/*
 * Binds MsgCenterActivity's title bar, its two tab containers with their indicator views and
 * labels, and its ViewPager by resource ID. reset then clears those eight fields.
 */
package com.zenlezo.funCircle.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;

public class MsgCenterActivity$$ViewInjector {
  /**
   * The two tab containers, relat_left and relat_right, each get a click listener that passes the
   * clicked view to target.onViewClicked, which switches on the view's ID. target is final so that
   * the anonymous listeners can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenlezo.funCircle.ui.MsgCenterActivity target, Object source) {
    View view;
    // A missing ID makes findRequiredView fail with the quoted description. For the clickable
    // containers, that description names both the field and the method.
    view = finder.findRequiredView(source, R.id.head_id, "field 'headId'");
    target.headId = (ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    target.viewRight = view;
    view = finder.findRequiredView(source, R.id.relat_left, "field 'relatLeft' and method 'onViewClicked'");
    target.relatLeft = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewLeft = view;
    view = finder.findRequiredView(source, R.id.relat_right, "field 'relatRight' and method 'onViewClicked'");
    target.relatRight = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_viewPager_main, "field 'activityViewPagerMain'");
    target.activityViewPagerMain = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_sys, "field 'tvSys'");
    target.tvSys = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_act_news, "field 'tvActNews'");
    target.tvActNews = (TextView) view;
  }

  /**
   * Only the fields are nulled. The click listeners set on the two containers stay attached.
   */
  public static void reset(MsgCenterActivity target) {
    target.headId = null;
    target.viewRight = null;
    target.relatLeft = null;
    target.viewLeft = null;
    target.relatRight = null;
    target.activityViewPagerMain = null;
    target.tvSys = null;
    target.tvActNews = null;
  }
}
