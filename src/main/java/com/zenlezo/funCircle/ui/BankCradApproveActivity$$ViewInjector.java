/*
 * Binds the bank card screen's widgets to its fields and sends their clicks to one handler. inject
 * looks up each view by id from source, casts it to the field's type and stores it on target; six
 * of the views also get a click listener that calls target.onViewClicked with the clicked view.
 * reset clears every field that inject set. inject must run before the activity touches any of
 * these fields.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;
import com.zenlezo.funCircle.view.OverScrollView;

public class BankCradApproveActivity$$ViewInjector {
  /**
   * Each lookup goes through finder, so the same code serves any source the Finder knows how to
   * search. Lookups run in a fixed order, and the first missing id stops injection with the fields
   * before it already set.
   */
  public static void inject(ButterKnife.Finder finder, final BankCradApproveActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is absent. The third argument only names the field and
    // method in that exception's message.
    view = finder.findRequiredView(source, R.id.head_id, "field 'headId'");
    // The cast fails at runtime if the layout puts a different widget type under this id.
    target.headId = (ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.edit_bank_name, "field 'EditBankName'");
    target.EditBankName = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_bank_account_crad, "field 'EditBankAccountCrad'");
    target.EditBankAccountCrad = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_bank_crad, "field 'EditbankCrad'");
    target.EditbankCrad = (EditText) view;
    view = finder.findRequiredView(source, R.id.text_select_bank_crad, "field 'TextSelectBankCrad' and method 'onViewClicked'");
    target.TextSelectBankCrad = (TextView) view;
    // The listener captures the final target, so a click after reset still calls onViewClicked on
    // the same activity.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // All six listeners call the same method, which tells the views apart with getId().
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.appcove_checkbox, "field 'AppcoveCheckbox' and method 'onViewClicked'");
    target.AppcoveCheckbox = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.approce_text_xy_url, "field 'ApproceTextXYUrl' and method 'onViewClicked'");
    target.ApproceTextXYUrl = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.approce_button_commit, "field 'ApproceButtonCommit' and method 'onViewClicked'");
    target.ApproceButtonCommit = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The scroll view and the input fields only get field bindings. No click listener is attached
    // to them.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (OverScrollView) view;
    view = finder.findRequiredView(source, R.id.textView, "field 'textView' and method 'onViewClicked'");
    target.textView = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_phone_code, "field 'editPhoneCode'");
    target.editPhoneCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_send_sms, "field 'btnSendSms' and method 'onViewClicked'");
    target.btnSendSms = (Button) view;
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
   * Nulls the same 13 fields that inject assigns, dropping the activity's references to its views.
   * Listeners already set on those views stay attached.
   */
  public static void reset(BankCradApproveActivity target) {
    target.headId = null;
    target.EditBankName = null;
    target.EditBankAccountCrad = null;
    target.EditbankCrad = null;
    target.TextSelectBankCrad = null;
    target.AppcoveCheckbox = null;
    target.ApproceTextXYUrl = null;
    target.ApproceButtonCommit = null;
    target.scrollView = null;
    target.textView = null;
    target.editPhone = null;
    target.editPhoneCode = null;
    target.btnSendSms = null;
  }
}
