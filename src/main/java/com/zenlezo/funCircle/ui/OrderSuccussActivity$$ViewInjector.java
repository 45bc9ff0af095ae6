/*
 * Looks up the success screen's title bar and four text views by id in the given source and stores
 * them on the activity; reset reverses this by nulling them.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;

/**
 * Binds five fields only. No click listeners are set here; onCreate gives backHome its handler.
 */
public class OrderSuccussActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderSuccussActivity target, Object source) {
    View view;
    // Each lookup fails with the quoted description when the id is absent from the source, so the
    // layout set in onCreate must contain all five views.
    view = finder.findRequiredView(source, R.id.order_success_title, "field 'orderSuccessTitle'");
    target.orderSuccessTitle = (ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.wait_audit, "field 'waitAudit'");
    target.waitAudit = (TextView) view;
    view = finder.findRequiredView(source, R.id.bankcard_num, "field 'bankcardNum'");
    target.bankcardNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.audit_time, "field 'auditTime'");
    target.auditTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.back_home, "field 'backHome'");
    target.backHome = (TextView) view;
  }

  public static void reset(OrderSuccussActivity target) {
    target.orderSuccessTitle = null;
    target.waitAudit = null;
    target.bankcardNum = null;
    target.auditTime = null;
    target.backHome = null;
  }
}
