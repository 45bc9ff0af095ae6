/*
 * Looks up the activity's title bar, list view and pull-to-refresh container by id and stores them
 * in its fields, and reset nulls the same three fields. Each lookup is required, and the quoted
 * description names the field in ButterKnife's error if an id is absent.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;

public class SupermarketActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenlezo.funCircle.ui.SupermarketActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_id, "field 'headID'");
    target.headID = (com.zenlezo.funCircle.view.ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.supermarket_listview, "field 'supermarketListview'");
    target.supermarketListview = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.springView_lccp, "field 'springViewLccp'");
    target.springViewLccp = (com.liaoinstan.springview.widget.SpringView) view;
  }

  public static void reset(com.zenlezo.funCircle.ui.SupermarketActivity target) {
    target.headID = null;
    target.supermarketListview = null;
    target.springViewLccp = null;
  }
}
