/*
 * Adds no members, so all of its behaviour comes from the inherited ShareCallbackActivity.
 */
package com.zallemex.zz.centerbuilder.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

public class ShareEntryActivity extends ShareCallbackActivity {}
