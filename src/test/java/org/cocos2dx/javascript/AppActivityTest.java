/*
 * Resolves the package's launcher intent and builds the activity it names. It then checks that
 * creating that activity registered it with MobileInfo, gave it a working ConfigManager, and left
 * MobileInfo able to reach the clipboard through it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.quadario.adang02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AppActivity, launched from the manifest's launcher intent, joins the app's parts. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void launcherStartsAppActivityWithItsPartsJoined() {
        // The intent comes from the package manager, so it reflects the manifest's launcher entry.
        // The next line fails if that entry names another class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quadario.adang02");
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();

        // Shows that MobileInfo.getInstance().Init stored this activity in the static
        // mainAppActivity, which OpenPhotoActivity later uses to reach the GL thread.
        assertSame(activity, MobileInfo.mainAppActivity);
        assertEquals(R.string.app_name, activity.configManager.getStringResourseIdByName("app_name"));
        MobileInfo.getInstance().CopyToClipboard("started");
        assertEquals("started", MobileInfo.getInstance().GetClipboard());
    }
}
