// Stand-in for the youth banner library's ImageLoader (no registry serves it): the app subclasses it
// (utils.GlideImageLoader) to put a picture into an ImageView; Banner calls it once per page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public ImageLoader() {
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
