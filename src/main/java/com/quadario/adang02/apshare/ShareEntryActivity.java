/*
 * Adds no code of its own; all behaviour comes from ShareCallbackActivity.
 */
package com.quadario.adang02.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

public class ShareEntryActivity extends ShareCallbackActivity
{

}
