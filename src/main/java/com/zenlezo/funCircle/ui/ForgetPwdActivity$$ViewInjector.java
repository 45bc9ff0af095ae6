/*
 * Binds the reset-password screen's views to ForgetPwdActivity fields and routes four clickable
 * views to its onViewClicked. inject fetches each view by id from source, casts it to the declared
 * type and stores it. The two eye icons, the verification image and the submit button each get a
 * listener that forwards the tapped view. The submit button is looked up only for its listener and
 * never stored, so reset clears eight fields and does not touch the button.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;

public class ForgetPwdActivity$$ViewInjector {
  /**
   * Each findRequiredView stops the injection when its id is missing. The description text names
   * the field or method that needed the view.
   */
  public static void inject(ButterKnife.Finder finder, final ForgetPwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_password_title, "field 'forgetPasswordTitle'");
    target.forgetPasswordTitle = (ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.editText_register_pwd, "field 'editTextRegisterPwd'");
    target.editTextRegisterPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.imageView_eye, "field 'imageViewEye' and method 'onViewClicked'");
    target.imageViewEye = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // imgPwdRe is stored but gets no listener, so taps on it do not reach onViewClicked.
    view = finder.findRequiredView(source, R.id.img_pwd__re, "field 'imgPwdRe'");
    target.imgPwdRe = (ImageView) view;
    view = finder.findRequiredView(source, R.id.editText_register_pwd_re, "field 'editTextRegisterPwdRe'");
    target.editTextRegisterPwdRe = (EditText) view;
    view = finder.findRequiredView(source, R.id.imageView_eye_re, "field 'imageViewEyeRe' and method 'onViewClicked'");
    target.imageViewEyeRe = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.editText_image_code, "field 'editTextImageCode'");
    target.editTextImageCode = (EditText) view;
    // The verification image is both a field and a click target; a tap reaches the case in
    // onViewClicked that redraws the code.
    view = finder.findRequiredView(source, R.id.verifycodeview, "field 'verifycodeview' and method 'onViewClicked'");
    target.verifycodeview = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The description names only the method because no field receives this view.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // Every listener forwards to the same onViewClicked, which branches on the id of p0.
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the stored fields are cleared; the listeners stay on their views.
   */
  public static void reset(ForgetPwdActivity target) {
    target.forgetPasswordTitle = null;
    target.editTextRegisterPwd = null;
    target.imageViewEye = null;
    target.imgPwdRe = null;
    target.editTextRegisterPwdRe = null;
    target.imageViewEyeRe = null;
    target.editTextImageCode = null;
    target.verifycodeview = null;
  }
}
