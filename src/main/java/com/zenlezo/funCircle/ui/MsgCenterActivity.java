/*
 * Hosts a two-page message center: a ViewPager holding a MessageActivity page and a
 * MessageSYSActivity page, with two tab containers above it. Tapping a tab and swiping to a page
 * both end in setHomeColor. That method paints the chosen side's indicator red and the other
 * ivory, and switches the label colors, so the tab highlight follows the visible page. initView
 * injects the views before initData builds the page list and adapter, and setFragmentAdapter and
 * setListener both depend on that order.
 */
package com.zenlezo.funCircle.ui;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.adapter.FragmentAdapter;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.view.ActivityTitleView;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterActivity extends BaseActivity {
    @InjectView(R.id.head_id)
    ActivityTitleView headId;
    @InjectView(R.id.view_right)
    View viewRight;
    @InjectView(R.id.relat_left)
    RelativeLayout relatLeft;
    @InjectView(R.id.view_left)
    View viewLeft;
    @InjectView(R.id.relat_right)
    RelativeLayout relatRight;
    @InjectView(R.id.activity_viewPager_main)
    ViewPager activityViewPagerMain;
    @InjectView(R.id.tv_sys)
    TextView tvSys;
    @InjectView(R.id.tv_act_news)
    TextView tvActNews;
    private FragmentAdapter mFragmentAdapter;
    private FragmentManager fragmentManager;
    /**
     * Index of the most recently selected page, updated on each page change.
     */
    private int currentIndex;
    MessageActivity messageActivity;
    MessageSYSActivity messageSYSActivity;
    /**
     * Page order matters: index 0 is messageActivity and index 1 is messageSYSActivity. These
     * match the setCurrentItem indices used for the left and right tabs.
     */
    List<Fragment> fragmentList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_center;
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {
        fragmentList = new ArrayList<>();
        messageActivity = new MessageActivity();
        messageSYSActivity = new MessageSYSActivity();

        fragmentManager = getSupportFragmentManager();
        fragmentList.add(messageActivity);
        fragmentList.add(messageSYSActivity);
        // The list must be filled before this call, because the adapter is built from it.
        setFragmentAdapter();

    }

    @Override
    protected void setListener() {
        headId.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.relat_left, R.id.relat_right})
    public void onViewClicked(View view) {
        // The tab is highlighted before the page switch. If the page actually changes,
        // onPageSelected calls setHomeColor again for the same tab, which just reapplies the same
        // colors.
        switch (view.getId()) {
            case R.id.relat_left:
                setHomeColor(view);
                activityViewPagerMain.setCurrentItem(0);
                break;
            case R.id.relat_right:
                setHomeColor(view);
                activityViewPagerMain.setCurrentItem(1);
                break;
        }
    }

    private void setFragmentAdapter() {
        //创建适配器
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        //设置缓存页面限制
        activityViewPagerMain.setOffscreenPageLimit(4);
        //给ViewPager设置适配器
        activityViewPagerMain.setAdapter(mFragmentAdapter);
        //设置当前fragment页面，默认是第一个
        activityViewPagerMain.setCurrentItem(0);
        //实现切换监听，可以动态更改标题中下划线和文字颜色
        setHomeColor(relatLeft);
        // onPageSelected fires for swipes and for setCurrentItem calls from the tabs. Positions
        // other than 0 and 1 leave the colors unchanged but are still stored in currentIndex.
        activityViewPagerMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            /**
             * 这里设置标题颜色和下划线
             */
            public void onPageSelected(int position) {
                //根据position来分别判断
                switch (position) {
                    case 0:
                        setHomeColor(relatLeft);
                        break;

                    case 1:
                        setHomeColor(relatRight);
                        break;
                }
                currentIndex = position;
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Picks colors by the passed view's ID, not by page index. With relat_left, viewLeft and tvSys
     * turn theme red while viewRight turns ivory and tvActNews grey; relat_right does the reverse.
     * A null view or any other ID changes nothing.
     */
    private void setHomeColor(View view) {
        // getDrawable is given color resource IDs, so each indicator background becomes a plain
        // color drawable.
        Resources resource = getBaseContext().getResources();
        if (view != null) {
            if (view.getId() == R.id.relat_left) {
                viewLeft.setBackground(resource.getDrawable(R.color.theme_red));
                viewRight.setBackground(resource.getDrawable(R.color.ivory));
                tvActNews.setTextColor(resource.getColor(R.color.home_grey));
                tvSys.setTextColor(resource.getColor(R.color.theme_red));
            } else if (view.getId() == R.id.relat_right) {
                viewRight.setBackground(resource.getDrawable(R.color.theme_red));
                viewLeft.setBackground(resource.getDrawable(R.color.ivory));
                tvActNews.setTextColor(resource.getColor(R.color.theme_red));
                tvSys.setTextColor(resource.getColor(R.color.home_grey));
            }
        }
    }

}
