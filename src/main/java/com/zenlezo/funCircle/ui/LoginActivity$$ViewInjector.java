/*
 * Binds the login screen's views to LoginActivity's fields and sends the clicks of five of them to
 * its single onViewClicked handler. inject looks up each view by id through the finder and casts
 * it to the field's type. For the clickable views it also attaches a listener that forwards the
 * clicked view. reset nulls the same nine fields. LoginActivity triggers injection with
 * ButterKnife.inject in initView, before any field is read.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;

public class LoginActivity$$ViewInjector {
  /**
   * The source is the object whose views are searched; findRequiredView fails instead of returning
   * null when an id is missing, and the description string names the field and method for that
   * error.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_verify, "field 'etVerify'");
    target.etVerify = (EditText) view;
    view = finder.findRequiredView(source, R.id.rimg_verify_code, "field 'rimgVerifyCode' and method 'onViewClicked'");
    target.rimgVerifyCode = (ImageView) view;
    // Each listener passes the clicked view itself, so onViewClicked tells the five views apart
    // only by view.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_pwd_status, "field 'imgPwdStatus' and method 'onViewClicked'");
    target.imgPwdStatus = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // loginTitle gets no click listener here; its return action is wired in
    // LoginActivity.setListener.
    view = finder.findRequiredView(source, R.id.login_title, "field 'loginTitle'");
    target.loginTitle = (ActivityTitleView) view;
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay attached to the
   * views.
   */
  public static void reset(LoginActivity target) {
    target.etPhone = null;
    target.etPassword = null;
    target.etVerify = null;
    target.rimgVerifyCode = null;
    target.tvLogin = null;
    target.tvForgetPassword = null;
    target.tvRegister = null;
    target.imgPwdStatus = null;
    target.loginTitle = null;
  }
}
