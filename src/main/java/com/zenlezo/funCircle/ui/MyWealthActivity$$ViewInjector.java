/*
 * Binds MyWealthActivity's eight view fields by resource ID and wires three click targets to
 * target.onViewClicked: the withdrawal button, the record row and the rela_tj container. reset
 * nulls the eight fields.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;
import com.zenlezo.funCircle.view.LineControllerView;

public class MyWealthActivity$$ViewInjector {
  /**
   * The casts fix the widget types the layout must use; for example, withdrawal_record must be a
   * LineControllerView. findRequiredView fails with the quoted description when an ID is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenlezo.funCircle.ui.MyWealthActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_id, "field 'headId'");
    target.headId = (ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.txt, "field 'txt'");
    target.txt = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_total_money, "field 'myTotalMoney'");
    target.myTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tx_je, "field 'txJe'");
    target.txJe = (TextView) view;
    view = finder.findRequiredView(source, R.id.applay_withdrawal, "field 'applayWithdrawal' and method 'onViewClicked'");
    target.applayWithdrawal = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.withdrawal_record, "field 'withdrawalRecord' and method 'onViewClicked'");
    target.withdrawalRecord = (LineControllerView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tjje, "field 'tjJe'");
    target.tjJe = (TextView) view;
    // rela_tj is looked up only to attach its listener and is never stored in a field, so reset
    // has nothing to clear for it. Its description names only the method.
    view = finder.findRequiredView(source, R.id.rela_tj, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clearing the fields leaves all three listeners attached, and each of them still holds target.
   */
  public static void reset(MyWealthActivity target) {
    target.headId = null;
    target.txt = null;
    target.myTotalMoney = null;
    target.txJe = null;
    target.applayWithdrawal = null;
    target.withdrawalRecord = null;
    target.img = null;
    target.tjJe = null;
  }
}
