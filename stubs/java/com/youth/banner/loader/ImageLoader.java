/* Stand-in for the banner library (youth banner 1.4 API): the stand-in image loader that shows
 * one banner image in an ImageView the banner creates through it. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
