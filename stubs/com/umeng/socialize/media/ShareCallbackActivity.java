/*
 * Stand-in for the share SDK's callback activity, which no registry serves. The SDK is not rebuilt
 * here: the activity takes the callback intent it is started with and finishes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class ShareCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
