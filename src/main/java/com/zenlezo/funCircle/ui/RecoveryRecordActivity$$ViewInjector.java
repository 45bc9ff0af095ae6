/*
 * Binds the views of RecoveryRecordActivity's layout to its fields and sends clicks on the two tab
 * rows to onViewClicked. reset clears those same fields again. inject looks up each id through the
 * ButterKnife finder against the given source, so every id listed must exist in the inflated
 * layout. The quoted description names the field in the message used when a required view is
 * missing.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;
import com.zenlezo.funCircle.view.XHLoadingView;

public class RecoveryRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecoveryRecordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recover_record, "field 'recoverRecord'");
    target.recoverRecord = (ActivityTitleView) view;
    // Both tab rows get the same target method, and onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.relat_invite_number, "field 'relatInviteNumber' and method 'onViewClicked'");
    target.relatInviteNumber = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_left, "field 'textLeft'");
    target.textLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_invite_number, "field 'viewInviteNumber'");
    target.viewInviteNumber = (View) view;
    view = finder.findRequiredView(source, R.id.relat_certify_number, "field 'relatCertifyNumber' and method 'onViewClicked'");
    target.relatCertifyNumber = (RelativeLayout) view;
    // The listener keeps a reference to the final target, so clicks on this row reach the activity
    // for as long as the view holds the listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight'");
    target.textRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_certify_number, "field 'viewCertifyNumber'");
    target.viewCertifyNumber = (View) view;
    view = finder.findRequiredView(source, R.id.springView_lccp, "field 'springViewLccp'");
    target.springViewLccp = (SpringView) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
    view = finder.findRequiredView(source, R.id.lv_loading, "field 'mLoadingView'");
    target.mLoadingView = (XHLoadingView) view;
  }

  /**
   * Drops every injected reference so the activity no longer points at its views. The click
   * listeners set in inject stay attached to the views themselves.
   */
  public static void reset(RecoveryRecordActivity target) {
    target.recoverRecord = null;
    target.relatInviteNumber = null;
    target.textLeft = null;
    target.viewInviteNumber = null;
    target.relatCertifyNumber = null;
    target.textRight = null;
    target.viewCertifyNumber = null;
    target.springViewLccp = null;
    target.listview = null;
    target.mLoadingView = null;
  }
}
