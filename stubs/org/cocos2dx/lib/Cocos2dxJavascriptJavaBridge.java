/*
 * Stand-in for the Cocos2d-x engine's bridge to the game's JavaScript, which no registry serves and
 * which is not rebuilt here. There is no script engine: each script sent to JavaScript is written to
 * the Android log under this class's name, where it can be read.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    private final static String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}
