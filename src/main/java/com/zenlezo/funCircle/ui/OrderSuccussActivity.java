/*
 * Success screen that extends plain Activity rather than BaseActivity, so it sets its own layout
 * and binds views in onCreate. Its one action, the backHome text, opens OrangeMainActivity and
 * closes this screen.
 */
package com.zenlezo.funCircle.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.ui.orange.OrangeMainActivity;
import com.zenlezo.funCircle.view.ActivityTitleView;

public class OrderSuccussActivity extends Activity {
    @InjectView(R.id.order_success_title)
    ActivityTitleView orderSuccessTitle;
    @InjectView(R.id.wait_audit)
    TextView waitAudit;
    @InjectView(R.id.bankcard_num)
    TextView bankcardNum;
    @InjectView(R.id.audit_time)
    TextView auditTime;
    @InjectView(R.id.back_home)
    TextView backHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must come before ButterKnife.inject, because inject searches the content
        // just set; reversed, the required-view lookups would fail.
        setContentView(R.layout.activity_order_succuss);
        ButterKnife.inject(this);
        backHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OrderSuccussActivity.this, OrangeMainActivity.class));
                // Finishing after starting the main activity removes this screen, so pressing back
                // there does not return to it.
                finish();
            }
        });
    }
}
