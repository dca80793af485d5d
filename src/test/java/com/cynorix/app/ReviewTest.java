/*
 * Launches with the Application's plugins, none of them for reviews. It checks that ReviewAgent
 * reports type 0 and that openReview starts a store-page intent, which the test reads from
 * Robolectric's record of activities started by the Application.
 */
package com.cynorix.app;

import static com.cynorix.app.StartTest.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cynorix.dot_sdk.AgentState;
import com.cynorix.dot_sdk.ReviewAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With no review plugin, the review opens this app's store page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    @After
    public void tearDown() {
        AgentState.reset();
    }

    @Test
    public void reviewOpensTheStorePage() {
        launch();
        assertEquals(0, ReviewAgent.getReviewType());

        ReviewAgent.openReview();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // com.cynorix.app is the test app's package, appended to details?id=.
        assertEquals("market://details?id=com.cynorix.app", intent.getDataString());
    }
}
