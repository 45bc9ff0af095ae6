// Stand-in for the AndroidPicker library's OnSingleWheelListener: called when the highlighted item changes.
package cn.addapp.pickers.listeners;

public interface OnSingleWheelListener {
    void onWheeled(int index, String item);
}
