/*
 * Fetches one picture for the game's JavaScript. onCreate reads the launch extras into fields and
 * starts either the camera or the album picker. onActivityResult decodes the picture that came
 * back, has savePhoto shrink it and write it as a JPEG, and then queues an openPhoto notice. The
 * fields set in onCreate are what the later callbacks read, so they rely on onCreate having run
 * first. The notice goes through the static MobileInfo.mainAppActivity, which must already hold
 * the running game activity, and this activity finishes once the notice is queued.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started by MobileInfo.openPhoto. Asks for a picture from the camera (type 0) or the album
 * (type 1), scales it down to "size" pixels on its longer side, writes it as JPEG to "filePath"
 * and reports openPhoto to JS: code 0 when written, -1 when cancelled or nothing came back.
 */
public class OpenPhotoActivity extends Activity {

    /**
     * Only one request is ever started, so onActivityResult does not compare requestCode with this
     * value.
     */
    private final static int REQUEST_PHOTO = 1;
    private int type;
    /**
     * Kept as text and parsed in savePhoto with Integer.valueOf, so a non-numeric value throws
     * NumberFormatException there.
     */
    private String size;
    private String userData;
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing "type" extra defaults to 0, so a bare intent opens the camera.
        type = intent.getIntExtra("type", 0);
        size = intent.getStringExtra("size");
        userData = intent.getStringExtra("userData");
        filePath = intent.getStringExtra("filePath");

        Intent pick;
        // Only 0 selects the camera; every other value falls through to the album picker.
        if(type == 0){ //照相机
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }else{ //相册
            pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(pick, REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        // A cancelled picker or a null result intent leaves bitmap null, which becomes code -1
        // below.
        if(resultCode == RESULT_OK && data != null){
            if(type == 0){
                // The camera gives a small picture back in the extra "data".
                bitmap = data.getParcelableExtra("data");
            }else if(data.getData() != null){
                try {
                    // If the stream can't be decoded, decodeStream returns null; an IOException is
                    // caught and also leaves bitmap null, so both cases report -1.
                    InputStream in = getContentResolver().openInputStream(data.getData());
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        int code = -1;
        // The && short-circuits, so savePhoto is never handed a null bitmap.
        if(bitmap != null && savePhoto(bitmap)){
            code = 0;
        }
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("code", code);
            // With org.json, putting a null value removes the key, so a missing filePath or
            // userData extra is simply absent from the JSON.
            jsonobject.put("filePath", filePath);
            jsonobject.put("userData", userData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Escaped for the single-quoted JS string that carries it.
        String result = jsonobject.toString().replace("\\", "\\\\").replace("'", "\\'");
        // For example, code 0 gives app.Client.OnNativeNotify('openPhoto','{"code":0,...}'). The
        // script is also left in the shared static localSuccessMsg.
        MobileInfo.localSuccessMsg = String.format("app.Client.OnNativeNotify('%s','%s')", "openPhoto", result);
        // The Runnable runs later and needs an effectively final local. Copying here also keeps it
        // from seeing a later overwrite of the static field.
        final String msg = MobileInfo.localSuccessMsg;
        MobileInfo.mainAppActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(msg);
            }
        });
        // The Runnable is only queued at this point; the script runs after finish on the GL
        // thread.
        finish();
    }

    //缩小到size像素以内，写成JPEG
    private boolean savePhoto(Bitmap bitmap){
        // Worked case: a 200x100 picture with size "64" has longer side 200 > 64, so it is scaled
        // to 200*64/200 = 64 by 100*64/200 = 32. Multiplying before the integer division keeps the
        // aspect ratio. Pictures at or under maxSide are written unscaled.
        int maxSide = Integer.valueOf(size);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if(longer > maxSide){
            bitmap = Bitmap.createScaledBitmap(bitmap, width * maxSide / longer, height * maxSide / longer, true);
        }
        try {
            // A path that can't be opened, such as one in a missing folder, throws IOException and
            // returns false, which reports code -1.
            FileOutputStream out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
