/*
 * Plugin contract for opening a store review; ReviewAgent calls it on the UI thread.
 */
package com.cynorix.dot_sdk.plugin;

public interface IReview extends IPlugin{
    void openReview();
}
