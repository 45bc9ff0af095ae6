/*
 * Binds the password screen's ten views to the activity's fields by id and sends clicks on the
 * three eye icons and the commit button to the single onViewClicked method, which tells them apart
 * by view id. reset nulls the ten fields but leaves the click listeners on the views.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;

public class UpdatePwdActivity$$ViewInjector {
  /**
   * Each lookup is required, and the quoted description names the field and method in
   * ButterKnife's error when an id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenlezo.funCircle.ui.UpdatePwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modify_pwd_title, "field 'modifyPwdTitle'");
    target.modifyPwdTitle = (com.zenlezo.funCircle.view.ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.img_zc_pwd_logo, "field 'imgZcPwdLogo'");
    target.imgZcPwdLogo = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.editText_old_password, "field 'editTextOldPassword'");
    target.editTextOldPassword = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.imageView_eye, "field 'imageViewEye' and method 'onViewClicked'");
    target.imageViewEye = (android.widget.ImageView) view;
    // The listener captures target, so each click is forwarded to the injected activity, with the
    // clicked view passed through for its id switch.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_pwd__re, "field 'imgPwdRe'");
    target.imgPwdRe = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.editText_register_pwd_re, "field 'editTextRegisterPwdRe'");
    target.editTextRegisterPwdRe = (android.widget.EditText) view;
    // The repeat-field eye icon follows the same pattern; the three eye icons share onViewClicked
    // and differ only by id.
    view = finder.findRequiredView(source, R.id.imageView_eye_re, "field 'imageViewEyeRe' and method 'onViewClicked'");
    target.imageViewEyeRe = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_new_pwd_re, "field 'imgNewPwdRe'");
    target.imgNewPwdRe = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.editText_new_pwd_re, "field 'editTextNewPwdRe'");
    target.editTextNewPwdRe = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.imageView_eye_new_re, "field 'imageViewEyeNewRe' and method 'onViewClicked'");
    target.imageViewEyeNewRe = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The commit button is looked up only for its click handler, and no field keeps it, which is
    // why reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the field references; the four listeners set in inject stay attached to their
   * views.
   */
  public static void reset(com.zenlezo.funCircle.ui.UpdatePwdActivity target) {
    target.modifyPwdTitle = null;
    target.imgZcPwdLogo = null;
    target.editTextOldPassword = null;
    target.imageViewEye = null;
    target.imgPwdRe = null;
    target.editTextRegisterPwdRe = null;
    target.imageViewEyeRe = null;
    target.imgNewPwdRe = null;
    target.editTextNewPwdRe = null;
    target.imageViewEyeNewRe = null;
  }
}
