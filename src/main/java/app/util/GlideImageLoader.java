package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.obriria.app.R;

public class GlideImageLoader extends g.p.a.d.a {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // 加载图片，占位图和出错图均为默认头像
        g.f.a.i_2 builder = g.f.a.c.c(context).b();
        builder.h = path;
        builder.j_3 = true;
        // Loads the image with a placeholder and error image, both the default photo.
        g.f.a.r.d options = g.f.a.r.d.b(g.f.a.n.n.j_2.a_4);
        builder.a(options.b(g.f.a.n.p.b.k_2.b, new g.f.a.n.p.b.g_2()).c(R.drawable.default_photo).a(R.drawable.default_photo));
        builder.a(imageView);
    }
}
