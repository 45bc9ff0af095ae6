/*
 * Binds the views of ApplyRenewalActivity for ButterKnife. inject looks up each id as a required
 * view, casts it to the field's type and stores it, so a layout that lacks one of the ids fails
 * here. A layout that holds another widget type under one of the ids also fails here. go_pay_rela
 * is also given a click listener that calls the activity's onViewClicked. reset nulls all ten
 * fields so the activity keeps no view references once it is destroyed.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;

public class ApplyRenewalActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.zenlezo.funCircle.ui.ApplyRenewalActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.applay_renewal_title, "field 'applayRenewalTitle'");
        target.applayRenewalTitle = (ActivityTitleView) view;
        view = finder.findRequiredView(source, R.id.renewal_day, "field 'renewalDay'");
        target.renewalDay = (TextView) view;
        view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
        target.seekbar = (SeekBar) view;
        view = finder.findRequiredView(source, R.id.min_day, "field 'minDay'");
        target.minDay = (TextView) view;
        view = finder.findRequiredView(source, R.id.max_day, "field 'maxDay'");
        target.maxDay = (TextView) view;
        view = finder.findRequiredView(source, R.id.warm, "field 'warm'");
        target.warm = (TextView) view;
        view = finder.findRequiredView(source, R.id.renewal_date, "field 'renewalDate'");
        target.renewalDate = (TextView) view;
        view = finder.findRequiredView(source, R.id.renewal_count, "field 'renewalCount'");
        target.renewalCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.pay_expense, "field 'payExpense'");
        target.payExpense = (TextView) view;
        // go_pay_rela is both kept in a field and made clickable, so its description names the
        // field and the method.
        view = finder.findRequiredView(source, R.id.go_pay_rela, "field 'goPayRela' and method 'onViewClicked'");
        target.goPayRela = (RelativeLayout) view;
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
     * ButterKnife.reset in the activity's onDestroy leads here. The click listener set on
     * go_pay_rela in inject is not removed by this method.
     */
    public static void reset(com.zenlezo.funCircle.ui.ApplyRenewalActivity target) {
        target.applayRenewalTitle = null;
        target.renewalDay = null;
        target.seekbar = null;
        target.minDay = null;
        target.maxDay = null;
        target.warm = null;
        target.renewalDate = null;
        target.renewalCount = null;
        target.payExpense = null;
        target.goPayRela = null;
    }
}
