/*
 * Binds the title bar, list view and SpringView of WithdrawalRecordActivity by resource id through
 * ButterKnife's Finder and casts each to its field type. Because findRequiredView fails with the
 * quoted field description on a missing id, all three ids must be present in the inflated layout.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;

public class WithdrawalRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenlezo.funCircle.ui.WithdrawalRecordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.haed_id, "field 'haedId'");
    target.haedId = (ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.withdrawal_listview, "field 'withdrawalListview'");
    target.withdrawalListview = (ListView) view;
    view = finder.findRequiredView(source, R.id.springView_lccp, "field 'springViewLccp'");
    target.springViewLccp = (SpringView) view;
  }

  /**
   * Nulls the same three fields so the views are no longer held after unbinding.
   */
  public static void reset(com.zenlezo.funCircle.ui.WithdrawalRecordActivity target) {
    target.haedId = null;
    target.withdrawalListview = null;
    target.springViewLccp = null;
  }
}
