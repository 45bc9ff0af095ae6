/*
 * Binds the home fragment's views for ButterKnife. inject looks up each required view by id in
 * source through the finder, casts it into the matching target field, and attaches a click
 * listener to three of them. reset sets every one of those fields back to null. inject must run
 * before the fragment reads any of these fields, and reset after the views are torn down. If a
 * view is missing, findRequiredView fails, and its last argument names the field and method for
 * that error message.
 */
package com.zenlezo.funCircle.ui.orange;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.LooperTextView;

public class HomeFragment$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it. Each listener keeps only the
   * fragment and forwards the clicked view, so the action is decided by the switch in
   * onViewClicked.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenlezo.funCircle.ui.orange.HomeFragment target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call applies to the view
    // bound just above it.
    View view;
    // img_home_person, img_home_new and tv_invoke get click listeners. Each passes the clicked
    // view to onViewClicked, which switches on its id.
    view = finder.findRequiredView(source, R.id.img_home_person, "field 'imgHomePerson' and method 'onViewClicked'");
    target.imgHomePerson = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_home_new, "field 'imgHomeNew' and method 'onViewClicked'");
    target.imgHomeNew = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // From here on, lookups only fill fields, with no listener, except tv_invoke below.
    view = finder.findRequiredView(source, R.id.app_name_title, "field 'appNameTitle'");
    target.appNameTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.nitice, "field 'nitice'");
    target.nitice = (LooperTextView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_mobile_model, "field 'tvMobileModel'");
    target.tvMobileModel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mobile_store, "field 'tvMobileStore'");
    target.tvMobileStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rechanse_money, "field 'tvRechanseMoney'");
    target.tvRechanseMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone_rela, "field 'phoneRela'");
    target.phoneRela = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.modile_model, "field 'modileModel'");
    target.modileModel = (TextView) view;
    view = finder.findRequiredView(source, R.id.mobile_price, "field 'mobilePrice'");
    target.mobilePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_send_time_day, "field 'tvSendTimeDay'");
    target.tvSendTimeDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.rechanse_linear, "field 'rechanseLinear'");
    target.rechanseLinear = (LinearLayout) view;
    // The field description names onViewClicked, matching the listener attached right after.
    view = finder.findRequiredView(source, R.id.tv_invoke, "field 'tvInvoke' and method 'onViewClicked'");
    target.tvInvoke = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_recycle, "field 'llRecycle'");
    target.llRecycle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.refreshLayout_orange, "field 'refreshLayoutOrange'");
    target.refreshLayoutOrange = (TwinklingRefreshLayout) view;
  }

  /**
   * Clears each of the 18 fields that inject set, so the fragment holds no reference to a
   * destroyed view tree. The listeners are not removed; they stay on the views themselves.
   */
  public static void reset(com.zenlezo.funCircle.ui.orange.HomeFragment target) {
    target.imgHomePerson = null;
    target.imgHomeNew = null;
    target.appNameTitle = null;
    target.nitice = null;
    target.title = null;
    target.img = null;
    target.tvMobileModel = null;
    target.tvMobileStore = null;
    target.tvRechanseMoney = null;
    target.phoneRela = null;
    target.modileModel = null;
    target.mobilePrice = null;
    target.tvSendTime = null;
    target.tvSendTimeDay = null;
    target.rechanseLinear = null;
    target.tvInvoke = null;
    target.llRecycle = null;
    target.refreshLayoutOrange = null;
  }
}
