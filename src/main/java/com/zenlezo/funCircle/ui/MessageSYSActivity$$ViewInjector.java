/*
 * Binds MessageSYSActivity's list view and SpringView fields to the views found by id under the
 * given source, and nulls both fields again in reset.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.zenlezo.funCircle.R;

public class MessageSYSActivity$$ViewInjector {
  /**
   * Each lookup passes a field description, which ButterKnife uses in its error when a required
   * view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenlezo.funCircle.ui.MessageSYSActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_listview, "field 'messageListview'");
    target.messageListview = (ListView) view;
    view = finder.findRequiredView(source, R.id.springView_lccp, "field 'springViewLccp'");
    target.springViewLccp = (SpringView) view;
  }

  public static void reset(com.zenlezo.funCircle.ui.MessageSYSActivity target) {
    target.messageListview = null;
    target.springViewLccp = null;
  }
}
