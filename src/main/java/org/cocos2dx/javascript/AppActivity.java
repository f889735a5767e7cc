package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. Joins MobileInfo and ConfigManager to the running game.
 */
public class AppActivity extends Cocos2dxActivity {

    public ConfigManager configManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileInfo.getInstance().Init(this, this);
        configManager = new ConfigManager(this);
    }
}
