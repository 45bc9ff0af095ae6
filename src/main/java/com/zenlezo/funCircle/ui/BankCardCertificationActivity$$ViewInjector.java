/*
 * Binds the title, card number, bank name and image views of the bank card screen into
 * BankCardCertificationActivity's fields; findRequiredView fails with an error naming the field if
 * an id is missing from the layout.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;

public class BankCardCertificationActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.zenlezo.funCircle.ui.BankCardCertificationActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bank_title, "field 'bankTitle'");
        target.bankTitle = (ActivityTitleView) view;
        view = finder.findRequiredView(source, R.id.text_bank_num, "field 'textBankNum'");
        target.textBankNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_bank, "field 'textBank'");
        target.textBank = (TextView) view;
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = (ImageView) view;
    }

    /**
     * Clears exactly the four fields that inject set, so no reference to the old views is kept.
     */
    public static void reset(com.zenlezo.funCircle.ui.BankCardCertificationActivity target) {
        target.bankTitle = null;
        target.textBankNum = null;
        target.textBank = null;
        target.imageView = null;
    }
}
