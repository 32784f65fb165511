// Stand-in for the youth banner library's OnBannerListener (no registry serves it): told the
// 0-based index (into the images given to Banner.setImages) of a tapped picture.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
