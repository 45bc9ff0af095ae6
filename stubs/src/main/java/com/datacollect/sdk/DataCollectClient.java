// Stand-in for the outside data-collection SDK (carrier / Taobao / JD account data import) that the certification centre starts.
package com.datacollect.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.UUID;

/**
 * Asks the user to authorise the import of one account's data; on consent it opens a task and
 * hands its id back with RESULT_SUCCESS, otherwise RESULT_CANCEL with no task.
 */
public class DataCollectClient {
    public static final String FUNCTION_CARRIER = "carrier";
    public static final String FUNCTION_TAOBAO = "taobao";
    public static final String FUNCTION_JD = "jingdong";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_CANCEL = -1;

    public interface Callback {
        void onResult(String taskId, int resultCode);
    }

    public static void start(Activity activity, final String userId, final String function, final Callback callback) {
        String name = FUNCTION_CARRIER.equals(function) ? "运营商" : FUNCTION_TAOBAO.equals(function) ? "淘宝" : "京东";
        new AlertDialog.Builder(activity)
                .setTitle(name + "数据授权")
                .setMessage("是否授权读取您的" + name + "账户数据？")
                .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(function + "-" + userId + "-" + UUID.randomUUID(), RESULT_SUCCESS);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(null, RESULT_CANCEL);
                    }
                })
                .show();
    }
}
