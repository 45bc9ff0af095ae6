/*
 * Binds six views of the repurchase screen into ApplyRepurchaseActivity's fields and routes clicks
 * on the pay row to its onViewClicked; reset clears the same six fields when the activity is
 * destroyed.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;

public class ApplyRepurchaseActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.zenlezo.funCircle.ui.ApplyRepurchaseActivity target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the source, so every one of these ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.applay_repurchase_title, "field 'applayRepurchaseTitle'");
        target.applayRepurchaseTitle = (ActivityTitleView) view;
        view = finder.findRequiredView(source, R.id.repurchase_money, "field 'repurchaseMoney'");
        target.repurchaseMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        target.repurchasePhone = (TextView) finder.findRequiredView(source, R.id.repurchase_phone, "field 'repurchasePhone'");
        view = finder.findRequiredView(source, R.id.constraint_money, "field 'constraintMoney'");
        target.constraintMoney = (TextView) view;
        // The same view is both stored in goPayRela and given the click listener, which is why its
        // description names both the field and the method.
        view = finder.findRequiredView(source, R.id.go_pay_rela, "field 'goPayRela' and method 'onViewClicked'");
        target.goPayRela = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Called through ButterKnife.reset in onDestroy; nulling the fields drops the activity's
     * references to the destroyed view tree.
     */
    public static void reset(com.zenlezo.funCircle.ui.ApplyRepurchaseActivity target) {
        target.applayRepurchaseTitle = null;
        target.repurchaseMoney = null;
        target.line = null;
        target.repurchasePhone = null;
        target.constraintMoney = null;
        target.goPayRela = null;
    }
}
