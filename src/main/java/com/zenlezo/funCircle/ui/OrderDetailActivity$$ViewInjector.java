/*
 * Binds OrderDetailActivity's title bar, info container and eleven text views from their layout
 * ids. It also attaches click listeners to the apply-rent and return-buy text views. Both
 * listeners forward to the single onViewClicked, which tells them apart by view id. reset clears
 * all thirteen fields.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;

public class OrderDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderDetailActivity target, Object source) {
    View view;
    // Any missing id makes findRequiredView fail with the quoted description, so the layout must
    // contain all thirteen views.
    view = finder.findRequiredView(source, R.id.order_detail_title, "field 'orderDetailTitle'");
    target.orderDetailTitle = (ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
    target.llInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_return_price, "field 'tvReturnPrice'");
    target.tvReturnPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_status, "field 'tvProductStatus'");
    target.tvProductStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tvPayStatus'");
    target.tvPayStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_return_status, "field 'tvReturnStatus'");
    target.tvReturnStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_expired_time, "field 'tvExpiredTime'");
    target.tvExpiredTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_apply_rent, "field 'tvApplyRent' and method 'onViewClicked'");
    target.tvApplyRent = (TextView) view;
    // The listener must be set here, before view is reassigned by the next lookup; moved later, it
    // would land on the return-buy view instead.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_return_buy, "field 'tvReturnBuy' and method 'onViewClicked'");
    target.tvReturnBuy = (TextView) view;
    // Same pattern as above: the listener is bound to tv_return_buy while view still refers to it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls exactly the thirteen fields inject set, dropping the activity's references to its views.
   */
  public static void reset(OrderDetailActivity target) {
    target.orderDetailTitle = null;
    target.tvStatus = null;
    target.llInfo = null;
    target.tvReturnPrice = null;
    target.tvTime = null;
    target.tvProductName = null;
    target.tvProductStatus = null;
    target.tvPayStatus = null;
    target.tvReturnStatus = null;
    target.tvExpiredTime = null;
    target.tvOrderId = null;
    target.tvApplyRent = null;
    target.tvReturnBuy = null;
  }
}
