package com.zenlezo.funCircle;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenlezo.funCircle.ui.ApplyRenewalActivity;
import com.zenlezo.funCircle.ui.ApplyRepurchaseActivity;
import com.zenlezo.funCircle.ui.OrderDetailActivity;
import com.zenlezo.funCircle.ui.RecoveryRecordActivity;
import com.zenlezo.funCircle.ui.RecycleLeaseActivity;
import com.zenlezo.funCircle.ui.orange.OrangeMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import stub.backend.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stub.backend.AppStart.*;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /** Registers the user and completes every certification at the stand-in; returns the user id. */
    private static String certify(String phone) throws IOException {
        String id = register(phone, "abc123", null);
        String no = call("bfpayment/AuthAction?function=AddCardMessage&userid=" + id + "&acc_no=6222020200112233445"
                + "&id_card=110101199003071234&id_holder=Zhang&mobile=" + phone).get("business_no").getAsString();
        call("bfpayment/AuthAction?function=ConfirmPay&business_no=" + no + "&sms_code=" + backend.paySms(no));
        call("authentication/NotifyResultProcessorAction?function=UpdateNotify&partner_order_id=" + id + "_1&ret_code=0");
        call("authentication/JobCollectionAction?function=AddJobInfo&userid=" + id + "&companyName=ACME&companyline=IT&companyphone=010-12345678");
        call("authentication/NotifyResultProcessorAction?function=AddContactIofo&userid=" + id + "&contactname=A&contactRelationship=1"
                + "&contactPhone=13800000001&contactname2=B&contactRelationship2=2&contactPhone2=13800000002");
        for (String f : new String[]{"CarrierDefault", "TaobaoDefault", "ZhiMaDefault"}) {
            call("moxie/x?function=" + f + "&user_id=" + id + "&result=1");
        }
        return id;
    }

    private static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Certified user on the home screen taps the main button, confirms the deal and lands on the records. */
    private static Activity submit(String phone) throws IOException {
        certify(phone);
        Activity home = launchSignedIn(phone, "abc123");
        waitFor(() -> ((TextView) home.findViewById(R.id.tv_invoke)).getText().toString().equals("马上评估，立即拿钱"));
        click(home, R.id.tv_invoke);
        Activity lease = follow(home);
        assertEquals(RecycleLeaseActivity.class, lease.getClass());
        click(lease, R.id.txt_confirm_money);
        idle(1500);
        return follow(lease);
    }

    @Test
    public void submitOrderOpensRecordsInProgress() throws Exception {
        Activity records = submit("13900006001");
        print(records);
        assertEquals(RecoveryRecordActivity.class, records.getClass());
    }
}
