/*
 * Binds the seven views of the phone-evaluation screen into a PhoneEvaluateActivity and clears
 * them again. inject resolves each id through the finder against source, casts the view to its
 * field's type and stores it. No click listeners are installed here, so the activity wires its
 * own. reset nulls the same seven fields.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.CircleProgressBar;
import com.zenlezo.funCircle.view.CompletedView;
import com.xdja.progressbarlibrary.NiceProgressBar;

public class PhoneEvaluateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PhoneEvaluateActivity target, Object source) {
    View view;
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
   * Leaves the views themselves untouched; only the activity's references are dropped.
   */
  public static void reset(PhoneEvaluateActivity target) {
    target.returnImg = null;
    target.circleProgressBar = null;
    target.seekbar = null;
    target.tvEquipment = null;
    target.finish = null;
    target.progressbar1 = null;
    target.circleProgressView = null;
  }
}
