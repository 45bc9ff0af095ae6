/*
 * Binds the title bar, list view and SpringView of WealthRecordActivity by resource id through
 * ButterKnife's Finder and casts each view to its field type. findRequiredView fails with the
 * quoted field description when an id is not found, so all three ids must exist in the inflated
 * layout.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;

public class WealthRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenlezo.funCircle.ui.WealthRecordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.haed_id, "field 'headId'");
    target.headId = (ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.wealth_listview, "field 'wealthListview'");
    target.wealthListview = (ListView) view;
    view = finder.findRequiredView(source, R.id.springView_lccp, "field 'springViewLccp'");
    target.springViewLccp = (SpringView) view;
  }

  /**
   * Clears the same three fields so the activity stops holding its views once unbound.
   */
  public static void reset(com.zenlezo.funCircle.ui.WealthRecordActivity target) {
    target.headId = null;
    target.wealthListview = null;
    target.springViewLccp = null;
  }
}
