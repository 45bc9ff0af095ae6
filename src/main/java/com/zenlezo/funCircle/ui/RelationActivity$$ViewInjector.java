/*
 * Binds the views of RelationActivity's layout to its fields by resource id, and wires the
 * clickable views back to the activity. inject looks up each view with findRequiredView and casts
 * it to the field's declared type. For the five views that take clicks (both relation type labels,
 * both contact buttons and the commit button), it installs a listener that passes the clicked view
 * to onViewClicked, which then switches on the view's id. reset nulls the ten fields that inject
 * filled, so the two calls pair up around the activity's view lifetime.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;

public class RelationActivity$$ViewInjector {

  /**
   * Each lookup's description string names the field, and the method where one is bound, so a
   * missing id reports which binding failed. Each cast raises ClassCastException if the layout
   * puts a different widget type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenlezo.funCircle.ui.RelationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.haed_id, "field 'haedId'");
    target.haedId = (com.zenlezo.funCircle.view.ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.relation_zx_text_name, "field 'relationZxTextName'");
    target.relationZxTextName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.relation_zx_text_phone, "field 'relationZxTextPhone'");
    target.relationZxTextPhone = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.relation_zx_text_type, "field 'relationZxTextType' and method 'onViewClicked'");
    target.relationZxTextType = (android.widget.TextView) view;
    // All five listeners pass only the view itself, so onViewClicked can tell them apart only by
    // getId.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relation_zx_button, "field 'relationZxButton' and method 'onViewClicked'");
    target.relationZxButton = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relation_text_name, "field 'relationTextName'");
    target.relationTextName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.relation_text_phone, "field 'relationTextPhone'");
    target.relationTextPhone = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.relation_text_type, "field 'relationTextType' and method 'onViewClicked'");
    target.relationTextType = (android.widget.TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relation_button, "field 'relationButton' and method 'onViewClicked'");
    target.relationButton = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relation_commit, "field 'RelationCommit' and method 'onViewClicked'");
    target.RelationCommit = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls exactly the ten fields set in inject; nothing here removes the click listeners from the
   * views.
   */
  public static void reset(com.zenlezo.funCircle.ui.RelationActivity target) {
    target.haedId = null;
    target.relationZxTextName = null;
    target.relationZxTextPhone = null;
    target.relationZxTextType = null;
    target.relationZxButton = null;
    target.relationTextName = null;
    target.relationTextPhone = null;
    target.relationTextType = null;
    target.relationButton = null;
    target.RelationCommit = null;
  }
}
