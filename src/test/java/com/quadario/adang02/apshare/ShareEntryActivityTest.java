/*
 * Builds ShareEntryActivity with an intent carrying a "result" extra, runs it through setup, and
 * expects it to be finishing. This shows the activity ends itself as soon as the callback arrives.
 */
package com.quadario.adang02.apshare;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share SDK's callback entry: started with the SDK's intent, it finishes. */
@RunWith(RobolectricTestRunner.class)
public class ShareEntryActivityTest {

    @Test
    public void finishesOnCallbackIntent() {
        Intent callback = new Intent(RuntimeEnvironment.getApplication(), ShareEntryActivity.class)
                .putExtra("result", "shared");
        assertTrue(Robolectric.buildActivity(ShareEntryActivity.class, callback).setup().get().isFinishing());
    }
}
