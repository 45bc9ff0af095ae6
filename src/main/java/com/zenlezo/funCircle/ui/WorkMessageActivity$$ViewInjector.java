/*
 * Connects WorkMessageActivity's layout views to its fields and hooks up its click handling.
 * inject looks up six required views by id through the ButterKnife Finder, casts each one to its
 * field's type, and assigns it. Three of those views also get a listener that passes clicks to
 * target.onViewClicked. reset clears the same six fields.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;

public class WorkMessageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WorkMessageActivity target, Object source) {
    View view;
    // The description string names the field, and the handler method where there is one, so the
    // Finder can report which binding failed when the id is absent.
    view = finder.findRequiredView(source, R.id.haed_id, "field 'haedId'");
    target.haedId = (ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.work_text_sshy, "field 'workTextSshy' and method 'onViewClicked'");
    target.workTextSshy = (TextView) view;
    // The clicked view is passed through so that onViewClicked can switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.work_edit_gsname, "field 'workEditGsname' and method 'onViewClicked'");
    target.workEditGsname = (EditText) view;
    // This id has no case in onViewClicked, so its clicks fall into the default branch and do
    // nothing.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.work_edit_top_call, "field 'workEditTopCall'");
    target.workEditTopCall = (EditText) view;
    view = finder.findRequiredView(source, R.id.work_edit_end_call, "field 'workEditEndCall'");
    target.workEditEndCall = (EditText) view;
    view = finder.findRequiredView(source, R.id.work_button_commit, "field 'workButtonCommit' and method 'onViewClicked'");
    target.workButtonCommit = (Button) view;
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
   * Only the field references are cleared; the click listeners set in inject stay attached to the
   * views.
   */
  public static void reset(WorkMessageActivity target) {
    target.haedId = null;
    target.workTextSshy = null;
    target.workEditGsname = null;
    target.workEditTopCall = null;
    target.workEditEndCall = null;
    target.workButtonCommit = null;
  }
}
