// Stand-in for the Umeng share SDK's SHARE_MEDIA (no registry serves it): the platforms the app
// offers. The app prints the constants in its toasts, so they keep their plain names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, QZONE, WEIXIN_CIRCLE
}
