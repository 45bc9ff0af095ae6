// Stand-in for the PromptDialog library's PromptButtonListener: click callback of a PromptButton.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
