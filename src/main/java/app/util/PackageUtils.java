/*
 * Checks whether an app is installed by asking the package manager for its launch intent.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

public class PackageUtils {

    /**
     * 判断packageName的应用是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // An installed app without a launcher activity also yields null, so it counts as not
        // installed here.
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

}
