/*
 * Binds OrderDetailFailureActivity's title bar and seven text views from their layout ids onto its
 * package-private fields, with no click listeners. reset sets all eight fields back to null, and
 * the activity calls it from onDestroy.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;

public class OrderDetailFailureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderDetailFailureActivity target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description, so the
    // activity's layout must hold all eight views.
    view = finder.findRequiredView(source, R.id.order_detail_title, "field 'orderDetailTitle'");
    target.orderDetailTitle = (ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.order_failure, "field 'orderFailure'");
    target.orderFailure = (TextView) view;
    view = finder.findRequiredView(source, R.id.failure_reason, "field 'failureReason'");
    target.failureReason = (TextView) view;
    view = finder.findRequiredView(source, R.id.recovery_price, "field 'recoveryPrice'");
    target.recoveryPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone_model, "field 'phoneModel'");
    target.phoneModel = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone_state, "field 'phoneState'");
    target.phoneState = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
    target.orderNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.dead_time, "field 'deadTime'");
    target.deadTime = (TextView) view;
  }

  /**
   * Nulls the same eight fields inject assigned.
   */
  public static void reset(OrderDetailFailureActivity target) {
    target.orderDetailTitle = null;
    target.orderFailure = null;
    target.failureReason = null;
    target.recoveryPrice = null;
    target.phoneModel = null;
    target.phoneState = null;
    target.orderNumber = null;
    target.deadTime = null;
  }
}
