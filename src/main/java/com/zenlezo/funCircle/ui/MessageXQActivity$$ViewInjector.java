/*
 * Binds the five views of MessageXQActivity's layout to its fields by resource ID, and clears them
 * again. inject must run before any of these fields is read, and reset nulls the same five fields.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;

public class MessageXQActivity$$ViewInjector {
  /**
   * findRequiredView fails when an ID is absent from source, and its message includes the quoted
   * field name. A layout missing any of these IDs therefore stops injection at that point. Each
   * cast fixes the widget type that ID must have in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenlezo.funCircle.ui.MessageXQActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xq_title, "field 'xqTitle'");
    target.xqTitle = (ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.message_xq_text_title, "field 'messageXqTextTitle'");
    target.messageXqTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.message_xq_text_tiem, "field 'messageXqTextTiem'");
    target.messageXqTextTiem = (TextView) view;
    view = finder.findRequiredView(source, R.id.message_xq_text, "field 'messageXqText'");
    target.messageXqText = (TextView) view;
    view = finder.findRequiredView(source, R.id.message_xq_text_nr, "field 'messageXqTextNr'");
    target.messageXqTextNr = (TextView) view;
  }

  public static void reset(MessageXQActivity target) {
    target.xqTitle = null;
    target.messageXqTextTitle = null;
    target.messageXqTextTiem = null;
    target.messageXqText = null;
    target.messageXqTextNr = null;
  }
}
