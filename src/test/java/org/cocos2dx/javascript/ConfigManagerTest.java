/*
 * Builds AppActivity and looks up resource ids by name through its configManager. Each lookup is
 * typed: a name found in R under the asked type gives that id, and a name missing from that type
 * gives 0.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.quadario.adang02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Resource ids by name, through the ConfigManager that AppActivity built. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void idsByNameMatchRAndMissingNamesGiveZero() {
        ConfigManager config = Robolectric.buildActivity(AppActivity.class).setup().get().configManager;
        // Each call is checked against the generated R constant for the same name and type.
        assertEquals(R.drawable.umeng_socialize_qq, config.getDrawableResourseIdByName("umeng_socialize_qq"));
        assertEquals(R.mipmap.ic_launcher, config.getDrawableMipmapIdByName("ic_launcher"));
        assertEquals(R.string.app_name, config.getStringResourseIdByName("app_name"));
        assertEquals(R.id.webView, config.getIdResourseIdByName("webView"));
        assertEquals(R.layout.umeng_socialize_oauth_dialog, config.getLayoutResourseIdByName("umeng_socialize_oauth_dialog"));

        // ic_launcher exists only as a mipmap and umeng_socialize_qq only as a drawable. Asking
        // the other type for them returns 0, so a lookup never crosses resource types.
        assertEquals(0, config.getDrawableResourseIdByName("ic_launcher"));
        assertEquals(0, config.getDrawableMipmapIdByName("umeng_socialize_qq"));
        assertEquals(0, config.getStringResourseIdByName("no_such_string"));
        assertEquals(0, config.getIdResourseIdByName("no_such_id"));
        assertEquals(0, config.getLayoutResourseIdByName("no_such_layout"));
    }
}
