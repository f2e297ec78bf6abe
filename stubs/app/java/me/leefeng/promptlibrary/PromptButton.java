package me.leefeng.promptlibrary;

/**
 * Stand-in for me.leefeng.promptlibrary.PromptButton (PromptLibrary): the text and the listener of
 * one button of PromptDialog.showWarnAlert.
 */
public class PromptButton {
    private final String text;
    private final PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public PromptButtonListener getListener() {
        return listener;
    }
}
