/*
 * Opens the album through MobileInfo.openPhoto from a fresh AppActivity, then builds the
 * OpenPhotoActivity that it started and captures the picker request. The tests feed results back
 * to that request and read the written file and the openPhoto script. A temporary folder holds
 * both the source picture and the output JPEG.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A photo for JS: MobileInfo.openPhoto starts OpenPhotoActivity, which asks for an album picture. */
@RunWith(RobolectricTestRunner.class)
public class OpenPhotoActivityTest {

    /**
     * Each test gets a new folder, deleted afterwards, so no output file carries over between
     * tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String outPath;
    private OpenPhotoActivity photo;
    private ShadowActivity.IntentForResult pick;

    @Before
    public void openAlbum() {
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        outPath = new File(folder.getRoot(), "out.jpg").getPath();
        // Asks for a 64-pixel limit, type "1" for the album, and userdata with a quote, so
        // escaping is exercised in both tests.
        MobileInfo.getInstance().openPhoto(outPath, "64", "1", "Bo's u1");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenPhotoActivity.class.getName(), started.getComponent().getClassName());
        photo = Robolectric.buildActivity(OpenPhotoActivity.class, started).setup().get();
        // The activity's one request for a result is the album picker, checked below by action and
        // content URI.
        pick = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
    }

    @Test
    public void albumPictureScaledAndWritten() throws Exception {
        // A 200x100 picture over the 64-pixel limit is expected back at 64x32, the longer side
        // scaled to 64 and the shorter side halved to keep the ratio.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File source = folder.newFile("source.png");
        FileOutputStream out = new FileOutputStream(source);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        // Hands the file URI to onActivityResult as an album result. Because of the shadows, the
        // decode, write and script all finish inside this call.
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));

        byte[] jpeg = Files.readAllBytes(Paths.get(outPath));
        // 0xFF 0xD8 is the JPEG start-of-image marker, which shows the output was written as JPEG
        // even though the source was a PNG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        Bitmap written = BitmapFactory.decodeFile(outPath);
        assertEquals(64, written.getWidth());
        assertEquals(32, written.getHeight());
        JSONObject sent = MobileInfoTest.lastNotify("openPhoto");
        assertEquals(0, sent.getInt("code"));
        assertEquals(outPath, sent.getString("filePath"));
        assertEquals("Bo's u1", sent.getString("userData"));
        assertTrue(photo.isFinishing());
    }

    @Test
    public void cancelledPickerSendsMinusOne() throws Exception {
        // A cancelled result with no intent still sends a notice, with code -1 and the same
        // userData, and the activity still finishes.
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        JSONObject sent = MobileInfoTest.lastNotify("openPhoto");
        assertEquals(-1, sent.getInt("code"));
        assertEquals("Bo's u1", sent.getString("userData"));
        assertTrue(photo.isFinishing());
    }
}
