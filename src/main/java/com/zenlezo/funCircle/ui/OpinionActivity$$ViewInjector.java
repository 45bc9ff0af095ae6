/*
 * Binds OpinionActivity's title bar, multi-line editor and submit button from their layout ids
 * onto the activity's package-private fields, and routes button clicks to onViewClicked; reset
 * sets the same three fields back to null.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;
import com.zenlezo.funCircle.view.LinesEditView;

public class OpinionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OpinionActivity target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted description if the id is absent from the
    // source, so the activity's layout must contain all three views.
    view = finder.findRequiredView(source, R.id.opinion_title, "field 'opinionTitle'");
    target.opinionTitle = (ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.edit_opinion, "field 'editOpinion'");
    target.editOpinion = (LinesEditView) view;
    view = finder.findRequiredView(source, R.id.button_opinion, "field 'buttonOpinion' and method 'onViewClicked'");
    target.buttonOpinion = (Button) view;
    // The listener is attached before the local view variable could be reused, and it captures the
    // final target so the click reaches onViewClicked with the pressed view.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(OpinionActivity target) {
    target.opinionTitle = null;
    target.editOpinion = null;
    target.buttonOpinion = null;
  }
}
