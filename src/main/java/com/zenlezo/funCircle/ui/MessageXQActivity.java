/*
 * Shows one notice passed in through the launching Intent and reports its notice ID to the server.
 * Views are injected in initView, so initView has to run before initData and setListener, which
 * both use them. initData reads the serialized notice from the Intent. It then posts an update
 * request keyed by the notice ID and fills the title, time and body text views. Without a notice
 * it shows a toast and finishes.
 */
package com.zenlezo.funCircle.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.bean.MessageBean;
import com.zenlezo.funCircle.http.HttpRequestUtils;
import com.zenlezo.funCircle.http.URLgenerator;
import com.zenlezo.funCircle.utils.InternetUtils;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.utils.ToastUtil;
import com.zenlezo.funCircle.view.ActivityTitleView;

import org.json.JSONObject;

public class MessageXQActivity extends BaseActivity {
    private static final String TAG = "MessageXQActivity";

    @InjectView(R.id.xq_title)
    ActivityTitleView xqTitle;
    Intent intent;

    @InjectView(R.id.message_xq_text_title)
    TextView messageXqTextTitle;
    @InjectView(R.id.message_xq_text_tiem)
    TextView messageXqTextTiem;
    @InjectView(R.id.message_xq_text)
    TextView messageXqText;
    @InjectView(R.id.message_xq_text_nr)
    TextView messageXqTextNr;
    /**
     * Notice read from the "messageData" extra in initData. It stays null when the extra is
     * missing, and that sends initData down the path that finishes the activity.
     */
    MessageBean.DataBeanX.DataBean messageData = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_xq;
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);
        initialiData();

    }

    /**
     * Placeholder text shown between injection and initData: a default title and an empty time and
     * body, replacing whatever text the layout holds.
     */
    private void initialiData() {
        messageXqTextTitle.setText("通知");
        messageXqTextTiem.setText("");
        messageXqTextNr.setText("");

    }

    @Override
    protected void initData() {
        intent = getIntent();
        // The cast assumes that the extra, when present, is a DataBean. getSerializableExtra
        // returns null when the extra is absent, which leads to the else branch below.
        messageData = (MessageBean.DataBeanX.DataBean) intent.getSerializableExtra("messageData");

        if (messageData != null) {
            // The request goes out before the texts are set. Both of its listeners are empty, so
            // the notice displays the same way whether the request succeeds, fails or is never
            // sent.
            getUpdateMessageServer(messageData.getNotice_id());
            // A null title falls back to the same default used in initialiData. Time and content
            // are shown exactly as the bean gives them.
            messageXqTextTitle.setText(messageData.getTitle() == null ? "通知" : messageData.getTitle());
            messageXqTextTiem.setText(messageData.getCreate_time());
            messageXqTextNr.setText(messageData.getContent());
        } else {
            ToastUtil.ShowToast("消息被清空咯");
            finish();
        }
    }

    @Override
    protected void setListener() {
        xqTitle.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Appends the notice ID as a notic_id parameter to the update URL, so ID 42 gives
     * "...&notic_id=42", and posts it. Nothing is sent when InternetUtils reports no network.
     */
    public void getUpdateMessageServer(int notic_id) {
        if (InternetUtils.isNetWorkAvailable()) {
            Logger.d(TAG, URLgenerator.getURLgenerator().getUpdateMessageUrl() + "&notic_id=" + notic_id);
            HttpRequestUtils.postMyRequest(URLgenerator.getURLgenerator().getUpdateMessageUrl() + "&notic_id=" + notic_id,
                    TAG, null
                    , new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {


                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {


                        }
                    });
        }
    }
}
