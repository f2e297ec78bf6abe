package me.leefeng.promptlibrary;

/**
 * Stand-in for me.leefeng.promptlibrary.PromptButtonListener (PromptLibrary, not served by Maven
 * Central): called when a PromptButton of a warn alert is tapped.
 */
public interface PromptButtonListener {
    void onClick(PromptButton button);
}
