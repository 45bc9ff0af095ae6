/*
 * Robolectric tests for the message centre opened from the home bell: the user-notice and
 * system-notice tabs in a ViewPager, their paging, and how reading a notice clears the unread
 * state on the backend and on the home. Paging and refreshing are triggered by calling each tab
 * fragment's SpringView listener methods directly. The offline test switches the backend off so
 * that each tab shows its retry text, then checks the retry and that a rebuilt fragment view still
 * shows its rows.
 */
package com.zenlezo.funCircle;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.AppStart.*;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /** The message centre's tab page (0 user notices, 1 system notices). */
    static Fragment fragment(Activity center, int index) {
        // Looks a page up by the tag FragmentPagerAdapter gives its fragments: the pager's view id
        // plus the page index.
        return ((FragmentActivity) center).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.activity_viewPager_main + ":" + index);
    }

    /** The tab page's list once it shows n rows. */
    static ListView page(Activity center, int index, int n) {
        return rows(fragment(center, index).getView().findViewById(R.id.message_listview), n);
    }

    static SpringView.OnFreshListener fresh(Activity center, int index) {
        // The tab fragment is its own refresh listener, so tests call onRefresh and onLoadmore on
        // it instead of dragging the list.
        return (SpringView.OnFreshListener) fragment(center, index);
    }

    /** The user's unread notices as the stand-in has stored them. */
    static int unread() {
        // Reads the unread count the backend stores, not what the screen shows.
        return userInfo(userId()).get("noticeNumber").getAsInt();
    }

    @Test
    public void noticeOpensMarksReadAndClearsHomeDot() throws Exception {
        Activity main = home("17708000101", "abc123");
        ImageView bell = main.findViewById(R.id.img_home_new);
        // The bell starts as unread because new users get unread welcome notices.
        assertEquals(R.drawable.home_new_yes, icon(bell));
        // The user read all but the newest of the 11 welcome notices elsewhere.
        for (int p = 1; p <= 2; p++) {
            // Walks the first two notice pages and marks read every notice except the one whose
            // title is compared below, leaving exactly one unread.
            for (JsonElement n : call("common/ActivityNoticeAction?function=GetUserNotice&curPage=" + p + "&user_id="
                    + userId()).getAsJsonObject("data").getAsJsonArray("data")) {
                if (!n.getAsJsonObject().get("title").getAsString().equals("客服时间"))
                    call("common/ActivityNoticeAction?function=UpdateSystemNotice&notic_id=" + n.getAsJsonObject().get("notice_id"));
            }
        }
        click(main, R.id.img_home_new);
        Activity center = follow(main);
        assertEquals(MsgCenterActivity.class, center.getClass());
        // The first page holds 10 rows; loading more brings the 11th.
        ListView list = page(center, 0, 10);
        assertTrue(row(list, 0).containsAll(Arrays.asList("客服时间", "客服工作时间 9:00-18:00。")));
        // message_no is the row icon for the notice still unread; after it is read and the list
        // refreshed, the same row shows message_yes.
        assertEquals(R.drawable.message_no, icon(list.getAdapter().getView(0, null, list).findViewById(R.id.image_bj)));
        fresh(center, 0).onLoadmore();
        page(center, 0, 11);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity xq = follow(center);
        assertEquals(MessageXQActivity.class, xq.getClass());
        assertTrue(shown(xq).containsAll(Arrays.asList("客服时间", "客服工作时间 9:00-18:00。")));

        // Opening the detail marks the notice read at the backend, so the unread count drops to 0.
        waitFor(() -> unread() == 0);
        fresh(center, 0).onRefresh();
        waitFor(() -> icon(list.getAdapter().getView(0, null, list).findViewById(R.id.image_bj)) == R.drawable.message_yes);
        ((TwinklingRefreshLayout) main.findViewById(R.id.refreshLayout_orange)).startRefresh();
        waitFor(() -> icon(bell) == R.drawable.home_new_no);
    }

    @Test
    public void pagesWaitForAFirstPageAndComeBackWithARebuiltView() throws Exception {
        Activity main = home("17708000103", "abc123");
        online(false);
        click(main, R.id.img_home_new);
        Activity center = follow(main);
        // Both tabs load while offline, so each shows its own retry text, which makes two in all.
        waitFor(() -> Collections.frequency(shown(center), "点击重试") == 2);
        online(true);
        FragmentManager fm = ((FragmentActivity) center).getSupportFragmentManager();
        for (int i = 0; i < 2; i++) {
            // Loading more before any page has arrived has nothing to extend; only the retry click
            // then loads the first 10 rows.
            fresh(center, i).onLoadmore();
            idle(1000);
            clickText(fragment(center, i).getView(), "点击重试");
            page(center, i, 10);
            // Detaching and attaching destroys and rebuilds the fragment's view; the page must
            // show its 10 rows again in the new view.
            fm.beginTransaction().detach(fragment(center, i)).commit();
            fm.executePendingTransactions();
            fm.beginTransaction().attach(fragment(center, i)).commit();
            fm.executePendingTransactions();
            page(center, i, 10);
        }
    }

    @Test
    public void systemNoticesPageAndOpenTheirPage() throws Exception {
        Activity main = home("17708000102", "abc123");
        click(main, R.id.img_home_new);
        Activity center = follow(main);
        // relat_right switches to the system-notice tab.
        click(center, R.id.relat_right);
        ListView list = page(center, 1, 10);
        assertTrue(row(list, 0).containsAll(Arrays.asList("活动公告1", "第1期活动：完成认证即可参与，活动奖励以实际到账为准。")));
        // Each row shows its time as year, month, day, then hours and minutes, with two spaces in
        // between.
        assertTrue(row(list, 0).stream().anyMatch(s -> s.matches("\\d{4}年\\d{2}月\\d{2}日  \\d{2}:\\d{2}")));
        fresh(center, 1).onLoadmore();
        // There are 12 system notices: 10 on the first page and 2 more after loading.
        page(center, 1, 12);
        // Clicking the last row opens that notice's page in the web screen with its own URL.
        list.performItemClick(list.getAdapter().getView(11, null, list), 11, 11);
        Activity web = follow(center);
        assertEquals(PublicWebActivity.class, web.getClass());
        assertEquals("https://app.example/activity/12.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
