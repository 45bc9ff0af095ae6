/*
 * Binds the person screen's views into a PersonActivity and routes their clicks back to it. inject
 * looks up fourteen views by id in the given source, casts each one to its field's type and stores
 * it on the target. On eleven of those views it also installs a click listener that forwards the
 * clicked view to target.onViewClicked, which tells them apart by id. reset undoes only the field
 * assignments by nulling all fourteen fields. inject has to run before any of those fields is
 * read.
 */
package com.zenlezo.funCircle.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.view.ActivityTitleView;
import com.zenlezo.funCircle.view.LineControllerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it. Each lookup goes through
   * finder, which resolves the id against source. The text argument only names the field and
   * method for the library's error when a required view is missing. If the layout's view has a
   * different type from the field, the cast throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final PersonActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_logo, "field 'mineLogo'");
    target.mineLogo = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.phone_txt, "field 'phoneTxt'");
    target.phoneTxt = (TextView) view;
    // The description names both the field and onViewClicked because this view is stored and also
    // made clickable.
    view = finder.findRequiredView(source, R.id.linear_my_info, "field 'linearMyInfo' and method 'onViewClicked'");
    target.linearMyInfo = (LinearLayout) view;
    // Every listener passes the clicked view itself, so the one shared onViewClicked must switch
    // on its id to know which entry was hit.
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
    // mineTitle gets no listener here; the activity wires its return action itself in setListener.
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
   * Only the activity's references are cleared; nothing here removes the click listeners that
   * inject put on the views.
   */
  public static void reset(PersonActivity target) {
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
