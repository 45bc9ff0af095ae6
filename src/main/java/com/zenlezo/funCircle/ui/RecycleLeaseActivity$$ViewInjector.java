/*
 * Binds the views of RecycleLeaseActivity's layout to its fields and sends clicks on the rent-info
 * text and the confirm text to onViewClicked. reset clears the same fields. Each lookup goes
 * through findRequiredView, so every id must be present in the inflated layout. The quoted
 * description names the field in the message used when a view is missing.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;

public class RecycleLeaseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecycleLeaseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_lease_title, "field 'recycleLeaseTitle'");
    target.recycleLeaseTitle = (ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.tv_notify, "field 'tvNotify'");
    target.tvNotify = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recycle_price, "field 'tvRecyclePrice'");
    target.tvRecyclePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_recycle_date, "field 'txtRecycleDate'");
    target.txtRecycleDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_recovery_date, "field 'txtRecoveryDate'");
    target.txtRecoveryDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtx_phone_model, "field 'txtxPhoneModel'");
    target.txtxPhoneModel = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_recycle_money, "field 'txtRecycleMoney'");
    target.txtRecycleMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_rent_money, "field 'txtRentMoney'");
    target.txtRentMoney = (TextView) view;
    // Only this view and the confirm view get click listeners. The rest are display fields that
    // the activity fills in initData.
    view = finder.findRequiredView(source, R.id.tv_rent_info, "field 'tvRentInfo' and method 'onViewClicked'");
    target.tvRentInfo = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Shares its target method with the rent-info view, and onViewClicked tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.txt_confirm_money, "field 'txtConfirmMoney' and method 'onViewClicked'");
    target.txtConfirmMoney = (TextView) view;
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

  /**
   * Called from the activity's onDestroy. It clears only the references and leaves the listeners
   * on the views.
   */
  public static void reset(RecycleLeaseActivity target) {
    target.recycleLeaseTitle = null;
    target.tvNotify = null;
    target.tvRecyclePrice = null;
    target.txtRecycleDate = null;
    target.txtRecoveryDate = null;
    target.txtxPhoneModel = null;
    target.txtRecycleMoney = null;
    target.txtRentMoney = null;
    target.tvRentInfo = null;
    target.txtConfirmMoney = null;
  }
}
