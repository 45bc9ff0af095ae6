/*
 * Binds MainActivity's views from a layout source. inject looks up each required view by ID and
 * stores it in the matching field of the target. For three of those IDs it also attaches a click
 * listener that forwards to target.onViewClicked. reset nulls the same nine fields so the views
 * can be released. inject must run before the target reads any of these fields.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.LooperTextView;

public class MainActivity$$ViewInjector {
  /**
   * The single view variable is reused for every lookup. Each listener captures the final target,
   * so clicks reach the activity instance passed in here.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenlezo.funCircle.ui.MainActivity target, Object source) {
    View view;
    // The description string names the field and method for the error raised when a required ID is
    // absent. The listener is set on the view just stored, so its ID reaches onViewClicked and
    // selects the action there.
    view = finder.findRequiredView(source, R.id.img_home_person, "field 'imgHomePerson' and method 'onViewClicked'");
    target.imgHomePerson = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_home_new, "field 'imgHomeNewNo' and method 'onViewClicked'");
    target.imgHomeNewNo = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Display-only fields get no listener. Their casts must match the layout's widget types or the
    // assignment fails at runtime.
    view = finder.findRequiredView(source, R.id.modile_model, "field 'modileModel'");
    target.modileModel = (TextView) view;
    view = finder.findRequiredView(source, R.id.mobile_price, "field 'mobilePrice'");
    target.mobilePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.nitice, "field 'nitice'");
    target.nitice = (LooperTextView) view;
    view = finder.findRequiredView(source, R.id.tv_invoke, "field 'tvInvoke' and method 'onViewClicked'");
    target.tvInvoke = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_send_time_day, "field 'tvSendTimeDay'");
    target.tvSendTimeDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (TwinklingRefreshLayout) view;
  }

  /**
   * Clears exactly the nine fields that inject sets. The click listeners attached to the views are
   * not removed here.
   */
  public static void reset(com.zenlezo.funCircle.ui.MainActivity target) {
    target.imgHomePerson = null;
    target.imgHomeNewNo = null;
    target.modileModel = null;
    target.mobilePrice = null;
    target.nitice = null;
    target.tvInvoke = null;
    target.tvSendTimeDay = null;
    target.tvSendTime = null;
    target.refreshLayout = null;
  }
}
