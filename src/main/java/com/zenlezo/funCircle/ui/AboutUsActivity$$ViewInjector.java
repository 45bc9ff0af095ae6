/*
 * Binds the views of AboutUsActivity for ButterKnife. inject looks up each required view by id in
 * source, stores the title bar and version text in the activity's fields, and sends clicks on
 * score_liner to onViewClicked. reset clears the two fields again.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;

public class AboutUsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.zenlezo.funCircle.ui.AboutUsActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.version_code_txt, "field 'versionCodeTxt'");
        target.versionCodeTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.about_us_title, "field 'about_us_title'");
        target.about_us_title = (ActivityTitleView) view;
        // The score row is not kept in a field; only the click listener set on it holds it.
        view = finder.findRequiredView(source, R.id.score_liner, "method 'onViewClicked'");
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

    public static void reset(com.zenlezo.funCircle.ui.AboutUsActivity target) {
        target.versionCodeTxt = null;
        target.about_us_title = null;
    }
}
