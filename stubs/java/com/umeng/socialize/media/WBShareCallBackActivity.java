// Stand-in for the Umeng share SDK's WBShareCallBackActivity (no registry serves it): base class of the
// app's WBShareActivity share callback screen, which the stand-in never starts; a plain Activity.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
