// Stand-in for the AndroidPicker library's SinglePicker: a single-choice list dialog in place of the wheel;
// choosing a row reports onWheeled, 确定 reports onItemPicked with the chosen row.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;

public class SinglePicker<T> {
    private final Activity activity;
    private final List<T> items;
    private int selectedIndex;
    private OnSingleWheelListener wheelListener;
    private OnItemPickListener<T> pickListener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    // Looks of the wheel: the plain list has none of these.
    public void setCanLoop(boolean canLoop) {
    }

    public void setLineVisible(boolean visible) {
    }

    public void setShadowVisible(boolean visible) {
    }

    public void setTextSize(int size) {
    }

    public void setWheelModeEnable(boolean enable) {
    }

    public void setWeightEnable(boolean enable) {
    }

    public void setWeightWidth(float weight) {
    }

    public void setSelectedTextColor(int color) {
    }

    public void setUnSelectedTextColor(int color) {
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnSingleWheelListener(OnSingleWheelListener listener) {
        wheelListener = listener;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        pickListener = listener;
    }

    public void show() {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        if (selectedIndex < 0 || selectedIndex >= labels.length) selectedIndex = 0;
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, selectedIndex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex = which;
                        if (wheelListener != null) wheelListener.onWheeled(which, String.valueOf(items.get(which)));
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (pickListener != null && selectedIndex < items.size()) {
                            pickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
                        }
                    }
                })
                .show();
    }
}
