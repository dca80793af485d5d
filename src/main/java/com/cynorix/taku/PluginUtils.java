/*
 * Thin helpers over LifecycleAgent: runDelay posts r to its handler after ms milliseconds and
 * prints any exception instead of throwing, and getMainActivity returns its activity.
 */
package com.cynorix.taku;

import android.app.Activity;

import com.cynorix.dot_sdk.LifecycleAgent;

public class PluginUtils
{
    public static void runDelay(Runnable r, int ms)
    {
        try
        {
            LifecycleAgent.getHandler().postDelayed(r, ms);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static Activity getMainActivity()
    {
        return LifecycleAgent.getActivity();
    }
}
