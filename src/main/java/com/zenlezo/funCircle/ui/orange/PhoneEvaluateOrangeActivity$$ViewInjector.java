/*
 * Looks up each of the activity's seven annotated views by resource id in the given source, casts
 * it to its widget type and stores it in the matching field of the target. reset clears those same
 * fields to null. The activity calls inject from initView before it touches any view, and calls
 * reset from onDestroy after its timer and pending messages are stopped.
 */
package com.zenlezo.funCircle.ui.orange;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.CircleProgressBar;
import com.zenlezo.funCircle.view.CompletedView;
import com.xdja.progressbarlibrary.NiceProgressBar;

public class PhoneEvaluateOrangeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenlezo.funCircle.ui.orange.PhoneEvaluateOrangeActivity target, Object source) {
    View view;
    // Each lookup passes the field description so that a missing id is reported with the field's
    // name.
    view = finder.findRequiredView(source, R.id.return_img, "field 'returnImg'");
    target.returnImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.circleProgressBar, "field 'circleProgressBar'");
    target.circleProgressBar = (CircleProgressBar) view;
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
    target.seekbar = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.tv_equipment, "field 'tvEquipment'");
    target.tvEquipment = (TextView) view;
    view = finder.findRequiredView(source, R.id.finish, "field 'finish'");
    target.finish = (TextView) view;
    view = finder.findRequiredView(source, R.id.progressbar1, "field 'progressbar1'");
    target.progressbar1 = (NiceProgressBar) view;
    view = finder.findRequiredView(source, R.id.circleProgressView, "field 'circleProgressView'");
    target.circleProgressView = (CompletedView) view;
  }

  /**
   * Nulls exactly the fields that inject set, so the activity drops every view reference it was
   * given.
   */
  public static void reset(com.zenlezo.funCircle.ui.orange.PhoneEvaluateOrangeActivity target) {
    target.returnImg = null;
    target.circleProgressBar = null;
    target.seekbar = null;
    target.tvEquipment = null;
    target.finish = null;
    target.progressbar1 = null;
    target.circleProgressView = null;
  }
}
