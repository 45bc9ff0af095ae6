/*
 * Binds the contact screen's views to fields of ContactUsActivity and clears them again. inject
 * looks up each view by id through the finder, casts it to the field's type and stores it. The
 * three row containers also get a click listener that passes the tapped view to
 * target.onViewClicked, where the view's id picks the action. reset nulls every field that inject
 * set, but it leaves the listeners attached to the views.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;

public class ContactUsActivity$$ViewInjector {
  /**
   * findRequiredView is given a text naming the field and method that need the view, and that text
   * is used in its failure report. A missing id therefore stops the injection instead of leaving
   * the field null.
   */
  public static void inject(ButterKnife.Finder finder, final ContactUsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contanct_title, "field 'contanctTitle'");
    target.contanctTitle = (ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.kf_text_tel, "field 'kfTextTel'");
    target.kfTextTel = (TextView) view;
    // This row is both stored and made clickable, so a tap reaches onViewClicked with a view whose
    // id is tell_Linear.
    view = finder.findRequiredView(source, R.id.tell_Linear, "field 'tellLinear' and method 'onViewClicked'");
    target.tellLinear = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // target is final and captured, so the listener keeps calling into this activity after
          // inject returns.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.kf_text_qq, "field 'kfTextQq'");
    target.kfTextQq = (TextView) view;
    view = finder.findRequiredView(source, R.id.qq_Linear, "field 'qqLinear' and method 'onViewClicked'");
    target.qqLinear = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.kf_text_wx, "field 'kfTextWx'");
    target.kfTextWx = (TextView) view;
    view = finder.findRequiredView(source, R.id.wx_Linear, "field 'wxLinear' and method 'onViewClicked'");
    target.wxLinear = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_kf_button_zxwx, "field 'textKfButtonZxwx'");
    target.textKfButtonZxwx = (TextView) view;
  }

  /**
   * Only the fields are cleared; the click listeners set by inject are not removed.
   */
  public static void reset(ContactUsActivity target) {
    target.contanctTitle = null;
    target.kfTextTel = null;
    target.tellLinear = null;
    target.kfTextQq = null;
    target.qqLinear = null;
    target.kfTextWx = null;
    target.wxLinear = null;
    target.textKfButtonZxwx = null;
  }
}
