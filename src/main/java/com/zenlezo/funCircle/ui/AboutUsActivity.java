/*
 * Shows the about screen. getLayoutId names the layout; initView binds the views, and it must do
 * so before initData writes the labelled version name into versionCodeTxt or setListener makes the
 * title's return button call finish. Tapping score_liner opens this app's page in a market app,
 * and a toast reports when none can open it.
 */
package com.zenlezo.funCircle.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.utils.APPInfoUtils;
import com.zenlezo.funCircle.view.ActivityTitleView;

public class AboutUsActivity extends BaseActivity {
    @InjectView(R.id.about_us_title)
    ActivityTitleView about_us_title;
    @InjectView(R.id.version_code_txt)
    TextView versionCodeTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        // Fills about_us_title and versionCodeTxt through the generated injector; both fields are
        // null until this runs.
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {
        // The label is joined to the raw version name, so a version name of 1.2 shows as 版本号:1.2.
        versionCodeTxt.setText("版本号:"+APPInfoUtils.getVersionName());
    }

    @Override
    protected void setListener() {
        about_us_title.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.score_liner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.score_liner:
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
        }
    }
}
