/*
 * Connects each widget of a MineFragment layout to the matching field of that fragment, and clears
 * those fields again. inject looks up every view by id in source, casts it to the field's type and
 * stores it. For eleven of the fourteen views it also attaches a click listener that hands the
 * tapped view to the fragment's single onViewClicked method. reset sets all fourteen fields back
 * to null. inject must run before any code reads these fields, and after reset they stay null
 * until inject runs again.
 */
package com.zenlezo.funCircle.ui.orange;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;
import com.zenlezo.funCircle.view.LineControllerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment$$ViewInjector {
  /**
   * The target parameter is final so the anonymous listeners below can hold it, and each click
   * reads it at click time. MineFragment.initView reaches this through ButterKnife.inject(this,
   * view), so source there is the fragment's root view.
   */
  public static void inject(ButterKnife.Finder finder, final MineFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source, and the quoted text names the
    // field and method in that error message.
    view = finder.findRequiredView(source, R.id.mine_logo, "field 'mineLogo'");
    // The cast is not checked against the layout, so a widget of another type under this id throws
    // ClassCastException here.
    target.mineLogo = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.phone_txt, "field 'phoneTxt'");
    target.phoneTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.linear_my_info, "field 'linearMyInfo' and method 'onViewClicked'");
    target.linearMyInfo = (LinearLayout) view;
    // Every listener forwards to the same onViewClicked, which tells the entries apart by view id.
    // A new clickable entry therefore needs both a listener here and a case in that switch.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_recovery_record, "field 'linearRecoveryRecord' and method 'onViewClicked'");
    target.linearRecoveryRecord = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_my_wealth, "field 'linearMyWealth' and method 'onViewClicked'");
    target.linearMyWealth = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_bank_card, "field 'linearBankCard' and method 'onViewClicked'");
    target.linearBankCard = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_invite_friend, "field 'linearInviteFriend' and method 'onViewClicked'");
    target.linearInviteFriend = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_helpess, "field 'linearHelpess' and method 'onViewClicked'");
    target.linearHelpess = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_address, "field 'shopAddress' and method 'onViewClicked'");
    target.shopAddress = (LineControllerView) view;
    // MineFragment.initView hides shopAddress with View.GONE, and onViewClicked has no case for
    // shop_address, so this listener starts nothing.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.contact_us, "field 'contactUs' and method 'onViewClicked'");
    target.contactUs = (LineControllerView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.advise_commit, "field 'adviseCommit' and method 'onViewClicked'");
    target.adviseCommit = (LineControllerView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onViewClicked'");
    target.mineSetting = (LineControllerView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // mineTitle, like mineLogo and phoneTxt, is only bound and gets no listener.
    view = finder.findRequiredView(source, R.id.mine_title, "field 'mineTitle'");
    target.mineTitle = (ActivityTitleView) view;
    view = finder.findRequiredView(source, R.id.market, "field 'market' and method 'onViewClicked'");
    target.market = (LineControllerView) view;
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
   * Nulls the same fourteen fields that inject set, dropping the fragment's references to the
   * views. The click listeners stay attached to the views themselves.
   */
  public static void reset(MineFragment target) {
    target.mineLogo = null;
    target.phoneTxt = null;
    target.linearMyInfo = null;
    target.linearRecoveryRecord = null;
    target.linearMyWealth = null;
    target.linearBankCard = null;
    target.linearInviteFriend = null;
    target.linearHelpess = null;
    target.shopAddress = null;
    target.contactUs = null;
    target.adviseCommit = null;
    target.mineSetting = null;
    target.mineTitle = null;
    target.market = null;
  }
}
