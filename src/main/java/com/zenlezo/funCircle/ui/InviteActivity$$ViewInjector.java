/*
 * Binds the invite screen's title bar, QR image and share button to InviteActivity fields. The
 * image and the button also get listeners that pass the tapped view to onViewClicked, which
 * switches on its id. reset nulls the three fields but does not remove the listeners.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;

public class InviteActivity$$ViewInjector {
  /**
   * A missing id stops the injection, and the description text names the field and method that
   * needed the view.
   */
  public static void inject(ButterKnife.Finder finder, final InviteActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_id, "field 'headId'");
    target.headId = (ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.image_invite_ewm, "field 'imageInviteEwm' and method 'onViewClicked'");
    target.imageInviteEwm = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The share button is stored and also forwards its clicks, like the image above.
    view = finder.findRequiredView(source, R.id.button_opinion, "field 'buttonOpinion' and method 'onViewClicked'");
    target.buttonOpinion = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(InviteActivity target) {
    target.headId = null;
    target.imageInviteEwm = null;
    target.buttonOpinion = null;
  }
}
