/*
 * Inherits all share-callback handling from WBShareCallBackActivity and adds nothing.
 */
package com.zallemex.zz.centerbuilder;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
