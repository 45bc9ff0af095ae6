// Stand-in for the PromptDialog library's PromptButton: text, listener and pressed colour of an alert button.
package me.leefeng.promptlibrary;

public class PromptButton {
    String text;
    PromptButtonListener listener;
    int focusBacColor;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public void setFocusBacColor(int color) {
        focusBacColor = color;
    }
}
