// Stand-in for the Umeng share SDK's WXCallbackActivity (no registry serves it): base class of the
// app's wxapi.WXEntryActivity share callback screen, which the stand-in never starts; a plain Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
