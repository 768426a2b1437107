/*
 * Banner image loader that hands each path to Glide, caching on disk with DiskCacheStrategy.ALL
 * and center-cropping into the target view.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obriria.app.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // 加载图片，占位图和出错图均为默认头像
        RequestBuilder<Drawable> builder = Glide.with(context).asDrawable().load(path);
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
        // apply must come before into, because into starts the load with only the options applied
        // so far.
        builder.apply(options.centerCrop().placeholder(R.drawable.default_photo).error(R.drawable.default_photo));
        builder.into(imageView);
    }
}
