package com.zenlezo.funCircle;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.liaoinstan.springview.widget.SpringView;
import com.zenlezo.funCircle.ui.MessageXQActivity;
import com.zenlezo.funCircle.ui.MsgCenterActivity;
import com.zenlezo.funCircle.ui.web.PublicWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.backend.AppStart;

import static com.zenlezo.funCircle.WalletJobsTest.home;
import static com.zenlezo.funCircle.WalletJobsTest.row;
import static com.zenlezo.funCircle.WalletJobsTest.userId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.AppStart.click;
import static stub.backend.AppStart.follow;
import static stub.backend.AppStart.texts;
import static stub.backend.AppStart.waitFor;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /** The message centre's tab page (0 user notices, 1 system notices) and its list once it shows n rows. */
    static ListView page(Activity center, int index, int n) {
        Fragment f = ((FragmentActivity) center).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.activity_viewPager_main + ":" + index);
        ListView list = f.getView().findViewById(R.id.message_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
        return list;
    }

    static SpringView.OnFreshListener fresh(Activity center, int index) {
        return (SpringView.OnFreshListener) ((FragmentActivity) center).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.activity_viewPager_main + ":" + index);
    }

    static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** The user's unread notices as the stand-in has stored them. */
    static int unread() {
        try {
            return AppStart.call("common/IndexAction?function=GetUserInfo&user_id=" + userId())
                    .getAsJsonObject("data").get("noticeNumber").getAsInt();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void noticeOpensMarksReadAndClearsHomeDot() throws Exception {
        Activity main = home("17708000101");
        ImageView bell = main.findViewById(R.id.img_home_new);
        assertEquals(R.drawable.home_new_yes, icon(bell));
        // The user read all but the newest of the 11 welcome notices elsewhere.
        for (int p = 1; p <= 2; p++) {
            for (JsonElement n : AppStart.call("common/ActivityNoticeAction?function=GetUserNotice&curPage=" + p + "&user_id="
                    + userId()).getAsJsonObject("data").getAsJsonArray("data")) {
                if (!n.getAsJsonObject().get("title").getAsString().equals("客服时间"))
                    AppStart.call("common/ActivityNoticeAction?function=UpdateSystemNotice&notic_id=" + n.getAsJsonObject().get("notice_id"));
            }
        }
        click(main, R.id.img_home_new);
        Activity center = follow(main);
        assertEquals(MsgCenterActivity.class, center.getClass());
        ListView list = page(center, 0, 10);
        assertTrue(row(list, 0).containsAll(Arrays.asList("客服时间", "客服工作时间 9:00-18:00。")));
        assertEquals(R.drawable.message_no, icon(list.getAdapter().getView(0, null, list).findViewById(R.id.image_bj)));
        fresh(center, 0).onLoadmore();
        page(center, 0, 11);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity xq = follow(center);
        assertEquals(MessageXQActivity.class, xq.getClass());
        assertTrue(texts(xq.getWindow().getDecorView()).containsAll(Arrays.asList("客服时间", "客服工作时间 9:00-18:00。")));

        waitFor(() -> unread() == 0);
        fresh(center, 0).onRefresh();
        waitFor(() -> icon(list.getAdapter().getView(0, null, list).findViewById(R.id.image_bj)) == R.drawable.message_yes);
        ((TwinklingRefreshLayout) main.findViewById(R.id.refreshLayout_orange)).startRefresh();
        waitFor(() -> icon(bell) == R.drawable.home_new_no);
    }

    @Test
    public void systemNoticesPageAndOpenTheirPage() throws Exception {
        Activity main = home("17708000102");
        click(main, R.id.img_home_new);
        Activity center = follow(main);
        click(center, R.id.relat_right);
        ListView list = page(center, 1, 10);
        assertTrue(row(list, 0).containsAll(Arrays.asList("活动公告1", "第1期活动：完成认证即可参与，活动奖励以实际到账为准。")));
        assertTrue(row(list, 0).stream().anyMatch(s -> s.matches("\\d{4}年\\d{2}月\\d{2}日  \\d{2}:\\d{2}")));
        fresh(center, 1).onLoadmore();
        page(center, 1, 12);
        list.performItemClick(list.getAdapter().getView(11, null, list), 11, 11);
        Activity web = follow(center);
        assertEquals(PublicWebActivity.class, web.getClass());
        assertEquals("https://app.example/activity/12.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
