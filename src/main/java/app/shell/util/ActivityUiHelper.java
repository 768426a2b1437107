/*
 * Collects static helpers used across screens: status-bar and window setup, screen and dp
 * measurement, snackbars and toolbar titles, asset and file copying, gzip and Base64 encoding,
 * SHA-1 hex digests, Glide image loading and header sniffing, camera-focus and pinch geometry, and
 * building the Retrofit API client. Most methods stand alone. The one multi-step path is
 * copyAssets, which gets entries from readCopyList and walks each through copyAssetDir down to
 * copyAssetFile. The snackbar helpers all anchor to the view with the material container id and do
 * nothing when the activity is null or finishing or that view is absent. The click timestamp is
 * shared static state that isIntervalPassed reads and writes without locking.
 */
package app.shell.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.alipay.sdk.app.EnvUtils;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.R;
import com.google.gson.JsonParseException;
import com.google.android.material.snackbar.Snackbar;

import app.net.NetworkException;
import app.net.NetworkInterceptor;
import app.net.api.ApiService;
import app.net.context.AppContextProvider;
import app.net.log.HttpLogger;
import app.util.LoginClickListener;
import app.util.RechargeClickListener;
import app.util.UserSession;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * UI 及平台工具方法。
 */
public class ActivityUiHelper {

    public static volatile String sharedSource = null;
    public static volatile String sharedInstance = null;
    /**
     * Epoch milliseconds of the last isIntervalPassed call. It starts at 0, so the first call
     * passes. It is a plain static field, so two threads calling at once may both see the interval
     * as passed.
     */
    public static long lastClickTime = 0;

    /**
     * 宽度 MATCH_PARENT、高度 WRAP_CONTENT 的布局参数
     */
    public static final FrameLayout.LayoutParams createFullWidthParams() {
        // A new params object is built on each call, so a caller may change it, for example its
        // gravity or margins, without affecting other views that got one earlier.
        return new FrameLayout.LayoutParams(-1, -2);
    }

    /**
     * 距上次调用是否已超过 1 秒
     */
    public static boolean isIntervalPassed() {
        // The timestamp is stored on every call, even when the result is false, so rapid taps keep
        // moving the window. Taps at 0, 600 and 1200 ms after a pass give true, false, false,
        // because each gap is only 600.
        long now = System.currentTimeMillis();
        boolean isOverOneSecond = now - lastClickTime >= 1000;
        lastClickTime = now;
        return isOverOneSecond;
    }

    /**
     * Removes the JVM system property named by key, then, when external storage is mounted,
     * deletes the file of the same name under a hidden folder in the storage root. It returns ""
     * once a delete was attempted, whatever its outcome. It returns null when storage is
     * unavailable, the file is absent or an exception occurs.
     */
    public static String clearSystemConfig(String key) {
        // The path is relative to the storage root: key "token" becomes ".SystemConfig/token".
        String fileName = ".SystemConfig" + File.separator + key;
        // Any Throwable from clearing the property, such as a SecurityException, is swallowed so
        // the file step still runs.
        try {
            System.clearProperty(key);
        } catch (Throwable unused) {
        }
        if (isBlank("")) {
            try {
                File sDCardDir = null;
                if (isExternalStorageAvailable()) {
                    sDCardDir = Environment.getExternalStorageDirectory();
                }
                if (sDCardDir != null) {
                    File f = new File(sDCardDir.getAbsolutePath(), fileName);
                    if (f.exists()) {
                        f.delete();
                        return "";
                    }
                }
            } catch (Exception e) {
            }
            return null;
        }
        return "";
    }

    /**
     * 获取屏幕尺寸
     */
    public static Point getScreenSize(Context context) {
        // 获取窗口管理器
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // 用于接收尺寸的 Point
        Point size = new Point();
        // getSize fills the Point in place: x is the width and y the height in pixels for the
        // current rotation, which isPortrait depends on.
        wm.getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        // 全屏主题时返回 0
        int[] attrs = { android.R.attr.windowFullscreen };
        // Reads the theme's windowFullscreen attribute, defaulting to false. The TypedArray is
        // recycled right away, before either return path.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs);
        boolean hasStatusBar = !typedArray.getBoolean(0, false);
        typedArray.recycle();
        if (!hasStatusBar) {
            return 0;
        }
        int result = 0;
        // The height is looked up by resource name in the platform package. An unknown name gives
        // id 0, so the method then returns 0 instead of throwing.
        int resId =
            context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = context.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }

    /**
     * 是否竖屏, true 竖屏, false 横屏
     */
    public static boolean isPortrait(Context context) {
        // The comparison is strict, so a square display (x equal to y) counts as landscape.
        Point size = getScreenSize(context);
        // 如果屏幕的高度大于屏幕的宽度, 即为竖屏
        return size.y > size.x;
    }

    /**
     * Sums file lengths in bytes, recursing into subdirectories. A missing path gives 0. A
     * regular-file path or an unreadable directory also contributes 0, because listFiles returns
     * null and the resulting exception is caught and printed.
     */
    public static long getDirectorySize(String fullName) {
        if (!new File(fullName).exists()) {
            return 0;
        }

        long filesize = 0;
        File flist = new File(fullName);
        try {
            File[] files = flist.listFiles();
            for (int i = 0; i < files.length; i++) {
                filesize += files[i].isDirectory() ? getDirectorySize(files[i].getAbsolutePath())
                    : files[i].length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return filesize;
    }

    /**
     * Asks each Glide header parser in list order for the image type and returns the first answer
     * that is not UNKNOWN. A null stream or no match gives UNKNOWN.
     */
    @NonNull public static ImageHeaderParser.ImageType getImageType(@NonNull List<ImageHeaderParser> parsers,
        @Nullable InputStream is,
        @NonNull ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // A stream without mark support is wrapped in Glide's recyclable buffered stream, backed
        // by the given array pool, so every parser can rewind to the same start.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // The mark limit of 5 MiB caps how far a parser may read and still be rewound by reset.
        is.mark(5242880);
        int parserCount = parsers.size();
        for (int i = 0; i < parserCount; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Resetting in finally rewinds even when a parser throws, so the next parser
                // always starts at the mark, and the stream is back at the mark before any
                // exception propagates.
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Builds an IV the size of the cipher block. A double-length buffer is filled from the low 7
     * bits of value's characters, cycling through them, and its upper half is XORed with random
     * bytes. That upper half is returned. A cipher with block size 0 gives an empty array.
     */
    public static byte[] generateIv(Cipher cipher, String value) {
        SecureRandom startRandom = new SecureRandom();
        int size = cipher.getBlockSize();
        // A null or empty value is replaced by the text of a random double, so value.length() is
        // never 0 in the modulo below.
        if (TextUtils.isEmpty(value)) {
            value = String.valueOf(startRandom.nextDouble());
        }

        byte[] iv = new byte[size * 2];
        byte[] bytes = new byte[size];
        startRandom.nextBytes(bytes);
        for (int i = 1; i < iv.length; i++) {
            // With block size 16 and value "ab", index 16 takes 'a' (16 % 2 == 0) and index 17
            // takes 'b'. Index 0 is never written and indexes below 16 are discarded later.
            iv[i] = (byte)(value.codePointAt(i % value.length()) & 0x7F);
            if (i >= bytes.length) {
                // Only indexes at or past the block size are mixed with randomness: index size+k
                // is XORed with random byte k.
                iv[i] = (byte)(iv[i] ^ bytes[i - bytes.length]);
            }
        }
        // The copy runs after the loop has finished reading the random bytes, so overwriting them
        // in place is fine. Element k of the result equals iv[size + k].
        System.arraycopy(iv, bytes.length, bytes, 0, bytes.length);
        return bytes;
    }

    /**
     * Builds a new OkHttp client and Retrofit instance on every call, with a 10 s connect timeout
     * and a 15 s read timeout. Interceptors run in the order they are added, so logging sees each
     * request before NetworkInterceptor handles it.
     */
    public static ApiService createApiService(Context context) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // At BODY level the logger records the headers and full bodies of every request and
        // response.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        AppContextProvider contextProvider = new AppContextProvider(context);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new NetworkInterceptor(contextProvider));
        OkHttpClient client = builder.build();
        // The base URL is read from a system property at each call, with a built-in default when
        // unset. The RxJava2 adapter lets ApiService methods return Rx types, and Gson converts
        // the bodies.
        return new Retrofit.Builder().baseUrl(System.getProperty("obriria.api.url", "http://api.example")).client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }

    /**
     * 状态栏透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTransparentStatusBar(Activity activity) {
        // On Lollipop and later, setStatusBarColor takes effect only once the translucent flag is
        // cleared and system-bar backgrounds are drawn by the window. The layout flags let content
        // extend under the status bar, while STABLE keeps insets from changing when bars hide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 获取window对象
            Window window = activity.getWindow();
            // 取消设置Window半透明的Flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置系统栏可见性标志
            window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置statusBar的颜色为透明色
            window.setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat supports only a translucent status bar, not a color. On older versions the
            // method does nothing.
            Window window = activity.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Only the text between the first and second '=' is returned: "a=b=c" gives "b". "key=" gives
     * null because split drops trailing empty strings, while "=v" gives "v". A null argument
     * throws NullPointerException.
     */
    public static String extractValue(String equation) {
        String value = null;
        String[] tokens = equation.split("=");
        if (tokens.length > 1) {
            value = tokens[1];
            // 把值中的双引号去掉
            if (value.contains("\"")) {
                // All double quotes are removed, not only surrounding ones: k="v" gives v.
                value = value.replaceAll("\"", "");
            }
        }
        return value;
    }

    public static boolean copyAssets(Context context) {
        boolean success = true;
        // The class-wide lock stops two calls from copying into the same directory at the same
        // time. The lock is held for the whole copy.
        synchronized (ActivityUiHelper.class) {
            String dir = getAsrDirectory(context);

            AssetManager manager = context.getApplicationContext().getAssets();
            // An empty list, including when copylist.txt is missing, skips the loop and the method
            // returns true.
            List<String> folders = readCopyList(manager);
            try {
                for (String d : folders) {
                    boolean folderCopyResult = copyAssetDir(manager, d, dir + "/" + d);
                    // The failure is accumulated but the loop goes on, so later folders are still
                    // copied after an earlier one fails.
                    success &= folderCopyResult;
                }
            } finally {
            }
        }
        return success;
    }

    /**
     * 获取asr assets资源拷贝的目标目录
     */
    public static String getAsrDirectory(Context context) {
        // The result has no trailing slash, so callers append "/" before a relative path, as
        // copyAssets does.
        return context.getApplicationContext().getFilesDir().toString() + "/asr";
    }

    /**
     * dp 转 px
     */
    public static final int dpToPx(float dp, Resources resources) {
        // Unit 1 is COMPLEX_UNIT_DIP, as in the Context overload. The cast truncates: 10.5 dp at
        // density 1.5 is 15.75, giving 15.
        return (int)TypedValue.applyDimension(1, dp, resources.getDisplayMetrics());
    }

    /**
     * 加载 item 布局
     */
    public static final View inflateView(ViewGroup parent, @LayoutRes int layoutResId) {
        View itemView;
        // A null parent reaches throw null, which raises NullPointerException. With attachToRoot
        // false, the parent only supplies layout params for the root, and the caller must add the
        // view itself, as a RecyclerView adapter expects.
        if (parent != null) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId,
                parent, false);
            return itemView;
        } else {
            throw null;
        }
    }

    /**
     * Compresses in 4 KiB chunks into memory. A null data throws NullPointerException out of the
     * method.
     */
    public static byte[] gzipCompress(byte[] data) throws IOException {
        ByteArrayInputStream inputStream = null;
        GZIPOutputStream gzipOutputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = new ByteArrayInputStream(data);
            outputStream = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(outputStream);
            byte[] buf = new byte[4096];
            int read = 0;
            while ((read = inputStream.read(buf)) != -1) {
                gzipOutputStream.write(buf, 0, read);
            }
            gzipOutputStream.flush();
            // finish writes the remaining deflate output and the gzip trailer (CRC and length).
            // Reading toByteArray before it would give a truncated stream.
            gzipOutputStream.finish();
            return outputStream.toByteArray();
        } finally {
            // Each close has its own try, so one failure, including a NullPointerException when an
            // earlier constructor failed and a stream is still null, does not skip the others.
            try {
                inputStream.close();
            } catch (Exception e) {
            }
            try {
                outputStream.close();
            } catch (Exception e) {
            }
            try {
                gzipOutputStream.close();
            } catch (Exception e) {
            }
        }
    }

    public static byte[] gzipDecompress(byte[] data) throws IOException {
        ByteArrayInputStream inputStream = null;
        GZIPInputStream gzipInputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = new ByteArrayInputStream(data);
            // The GZIPInputStream constructor reads the header at once. Non-gzip input therefore
            // throws a ZipException, and empty input an EOFException, both passing out as
            // IOException.
            gzipInputStream = new GZIPInputStream(inputStream);
            byte[] buf = new byte[4096];
            outputStream = new ByteArrayOutputStream();
            int num;
            while ((num = gzipInputStream.read(buf, 0, buf.length)) != -1) {
                outputStream.write(buf, 0, num);
            }
            outputStream.flush();
            return outputStream.toByteArray();
        } finally {
            try {
                outputStream.close();
            } catch (Exception e) {
            }
            try {
                gzipInputStream.close();
            } catch (Exception e) {
            }
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Splits the response on every ';', takes each section shaped result={...}, splits its inside
     * on '&' and reads trade_token with or without quotes. Sections later in the string replace a
     * token found earlier. Empty or null input gives null.
     */
    public static String parseTradeToken(String result) {
        String tradeToken = null;
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        String[] sections = result.split(";");
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].startsWith("result={") && sections[i].endsWith("}")) {
                // 8 is the length of "result={": section result={a=1&trade_token="x"} gives inner
                // text a=1&trade_token="x".
                String str = sections[i].substring(8, sections[i].length() - 1);
                String[] fields = str.split("&");
                for (int j = 0; j < fields.length; j++) {
                    if (fields[j].startsWith("trade_token=\"") && fields[j].endsWith("\"")) {
                        // 13 is the length of trade_token=" and the closing quote is dropped, so
                        // trade_token="x" yields x. The unquoted form below skips 12 characters.
                        tradeToken = fields[j].substring(13, fields[j].length() - 1);
                        break;
                    } else if (fields[j].startsWith("trade_token=")) {
                        tradeToken = fields[j].substring(12);
                        break;
                    }
                }
            }
        }

        return tradeToken;
    }

    public static String getGatewayUrl(Context context) {
        // The SDK's sandbox flag is checked first. Otherwise the production gateway is returned
        // whether or not context is null.
        if (EnvUtils.isSandBox()) {
            return "https://mobilegw.alipaydev.com/mgw.htm";
        }
        if (context == null) {
            return "https://mobilegw.alipay.com/mgw.htm";
        }
        TextUtils.isEmpty("https://mobilegw.alipay.com/mgw.htm");
        return "https://mobilegw.alipay.com/mgw.htm";
    }

    public static void showLoginSnackbar(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The container id comes from the material library's R, while the texts come from the
        // app's R. An activity layout without that id gets no snackbar.
        View view = activity.findViewById(R.id.container);
        if (view == null) {
            return;
        }
        Snackbar
            .make(view, com.obriria.app.R.string.snackbar_please_login, Snackbar.LENGTH_SHORT)
            .setAction(com.obriria.app.R.string.action_go_login, new LoginClickListener(activity))
            .show();
    }

    public static boolean checkLogin() {
        return UserSession.isLoggedIn();
    }

    public static void gotoLogin(Activity activity) {
        // Runs the same login flow as the snackbar action, passing null as the clicked view.
        new LoginClickListener(activity).onClick(null);
    }

    /**
     * A null name or value becomes empty: (null, "x") gives "[][x]".
     */
    public static String formatBracketPair(String paramName, String value) {
        if (paramName == null) {
            paramName = "";
        }

        if (value == null) {
            value = "";
        }
        return String.format("[%s][%s]", paramName, value);
    }

    public static void showMemberSnackbar(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Same anchoring rules as showLoginSnackbar. The action opens the recharge flow through
        // RechargeClickListener.
        View view = activity.findViewById(R.id.container);
        if (view == null) {
            return;
        }
        Snackbar
            .make(view, "\u6210\u4e3a\u4f1a\u5458\u5373\u53ef\u4e0b\u5355", Snackbar.LENGTH_SHORT)
            .setAction("\u7acb\u5373\u52a0\u5165", new RechargeClickListener(activity))
            .show();
    }

    public static void checkArgumentWithMessage(boolean expression,
        @NonNull String errorMessageTemplate) {
        // The message is passed to the exception unchanged, with no placeholder substitution.
        if (!expression) {
            throw new IllegalArgumentException(errorMessageTemplate);
        }
    }

    public static boolean isMediaStoreUri(Uri uri) {
        // Both checks are exact string matches, and a null uri gives false before any call on it.
        return uri != null && "content".equals(uri.getScheme()) && "media"
            .equals(uri.getAuthority());
    }

    public static String getErrorMessage(Context context, Throwable error) {
        // Maps a failure to a user message. Status codes 300–399, 400–499 and 500–599 each get
        // their own string: a 404 yields the client-error text. Other codes, JSON parse errors and
        // unmatched exception types give "".
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException)error;
            int code = httpException.code();
            if (code >= 300 && code < 400) {
                return context.getString(com.obriria.app.R.string.error_http_redirect);
            } else if (code >= 500 && code < 600) {
                return context.getString(com.obriria.app.R.string.error_http_server);
            } else if (code >= 400 && code < 500) {
                return context.getString(com.obriria.app.R.string.error_http_client);
            } else {
                return "";
            }
        } else if (error instanceof ConnectException) {
            return context.getString(com.obriria.app.R.string.error_connect_refused);
        } else if (error instanceof SocketTimeoutException) {
            return context.getString(com.obriria.app.R.string.error_timeout);
        } else if (error instanceof JsonParseException) {
            return "";
        } else if (error instanceof NetworkException) {
            return context.getString(com.obriria.app.R.string.error_no_network);
        }
        return "";
    }

    public static void showSnackbar(Activity activity, @StringRes int messageId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Needs a live activity with the container view. Otherwise the message is dropped without
        // error.
        View view = activity.findViewById(R.id.container);
        if (view == null) {
            return;
        }
        Snackbar.make(view, messageId, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 递归拷贝 assets 中的目录或文件
     *
     * @param inManager the manager that manages assets.
     * @param inSrcDir the source path.
     * @param inDstDir the destination path.
     * @return true if success, false otherwise.
     */
    public static boolean copyAssetDir(AssetManager inManager, String inSrcDir, String inDstDir) {
        // Recursively copies an asset path. AssetManager.list returns an empty array for a file
        // and for a nonexistent path, so both go to copyAssetFile, which then fails on a missing
        // asset. Any exception makes the result false.
        try {
            boolean success = true;
            final String[] assetNames = inManager.list(inSrcDir);
            if (assetNames.length == 0) {
                // dirName is a regular file, copy it.
                success = success && copyAssetFile(inManager,
                    inSrcDir,
                    inDstDir);
            } else {

                // The folder this file to copy to.
                final File targetDir = new File(inDstDir);
                // The result of mkdirs is not checked. If the folder cannot be created, the child
                // file copies fail and report false.
                if (!targetDir.exists()) {
                    boolean ret = targetDir.mkdirs();
                }

                final String[] list = assetNames;
                for (int index = 0; index < list.length; ++index) {
                    success = copyAssetDir(inManager,
                        inSrcDir + '/' + list[index],
                        inDstDir + '/' + list[index]);
                    // Recursion stops at the first child that fails, so later siblings are not
                    // copied.
                    if (!success) {
                        break;
                    }
                }
            }
            return success;
        } catch (final Exception except) {
            return false;
        }
    }

    /**
     * Draws the source through a SRC_IN color filter, so each pixel keeps its alpha but takes the
     * given color, giving a one-color silhouette. A new bitmap of the same size and config is
     * returned, and the source is left as it is.
     */
    public static Bitmap applyColorFilter(Bitmap srcBitmap, int color) {
        if (srcBitmap == null) {
            return null;
        }
        Bitmap resultBitmap = Bitmap.createBitmap(
            srcBitmap.getWidth(),
            srcBitmap.getHeight(),
            srcBitmap.getConfig()
        );
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);
        canvas.drawBitmap(srcBitmap, 0, 0, paint);
        return resultBitmap;
    }

    public static void showSnackbarText(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = activity.findViewById(R.id.container);
        if (view == null) {
            return;
        }
        // A null or empty message is dropped silently, after the activity and view checks.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 不为空的检查，如果为空，抛出异常
     *
     * @param reference 判断的对象
     * @return 判断的对象
     */
    @NonNull
    public static <T> T requireNonNullWithMessage(@Nullable T reference,
        @NonNull String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    /**
     * 四舍五入计算两个double相减
     *
     * @param minuend 被减数
     * @param subtrahend 减数
     * @return 计算的结果
     */
    public static double subtractRounded(double minuend, double subtrahend) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 0.3 minus 0.1 is
        // exactly 0.2 rather than 0.19999999999999998. HALF_UP to two places then turns 1.005
        // minus 0 into 1.01.
        BigDecimal b1 = BigDecimal.valueOf(minuend);
        BigDecimal b2 = BigDecimal.valueOf(subtrahend);
        return b1.subtract(b2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 计算两经纬度间距离
     *
     * @param Lon1 对象点的经度
     * @param Lat1  对象点的纬度
     * @param Lon2 目标点的经度
     * @param Lat2 目标点的纬度
     * @return 计算的结果, 单位为km
     */
    public static double calculateDistance(double Lon1, double Lat1, double Lon2, double Lat2) {
        // Haversine great-circle distance using the 6378.137 km equatorial radius, in kilometers.
        // The degree conversion is the local toRadians, not Math.toRadians.
        double earthRadius = 6378.137D;
        double ew1 = toRadians(Lon1);
        double ns1 = toRadians(Lat1);
        double ew2 = toRadians(Lon2);
        double ns2 = toRadians(Lat2);
        double dew = ew1 - ew2;
        double dsin = Math.pow(Math.sin((ns1 - ns2) / 2.0D), 2.0D);
        dsin += Math.cos(ns1) * Math.cos(ns2) * Math.pow(Math.sin(dew / 2.0D), 2.0D);
        // The result is rounded to 4 decimals, then multiplied by 10, rounded and divided by 10,
        // leaving one decimal. For 12.34567 km: 12.3457 becomes 123.457, which rounds to 123,
        // giving 12.3.
        return (double)Math.round((double)Math.round(earthRadius * 2.0D * Math.asin(Math.sqrt(dsin)) * 10000.0D)
            / 10000.0D * 1000.0D / 100.0D) / 10.0D;
    }

    /**
     * 添加Fragment
     *
     * @param fragmentManager fragment管理
     * @param fragment 要被添加的目标fragment
     * @param frameId 放置fragment的帧布局
     */
    public static void addFragment(@NonNull FragmentManager fragmentManager,
        @NonNull Fragment fragment,
        int frameId) {
        // The @NonNull annotations are not enforced at run time, so null arguments return quietly
        // instead of failing.
        if (fragmentManager == null) {
            return;
        }
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // commit is asynchronous, and the fragment is attached on a later main-thread pass. It
        // throws IllegalStateException if the activity state has already been saved.
        transaction.commit();
    }

    public static void calculateRectCenter(String name, Rect rect) {
        int centerX = rect.centerX();
        int centerY = rect.centerY();
        int rectWidth = rect.width();
        int rectHeight = rect.height();
        int halfWidth = rectWidth / 2;
        int halfHeight = rectHeight / 2;
    }

    /**
     * 加载图片资源
     *
     * @param context 环境
     * @param imageView 加载到ImageView
     * @param url 资源路径
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        // circleCrop crops to a circle. The default avatar is shown while loading, on error and,
        // through fallback, when url is null. DiskCacheStrategy.ALL caches both the source data
        // and the transformed result.
        RequestOptions requestOptions = RequestOptions
            .diskCacheStrategyOf(DiskCacheStrategy.ALL)
            .circleCrop()
            .placeholder(com.obriria.app.R.drawable.default_avatar)
            .error(com.obriria.app.R.drawable.default_avatar)
            .fallback(com.obriria.app.R.drawable.default_avatar);

        // Glide.with(context) ties the request to that context's lifecycle, so it is cancelled
        // when the activity or fragment is destroyed.
        Glide.with(context).asDrawable().load(url).apply(requestOptions).into(imageView);
    }

    /**
     * 把 "key={value};key={value}" 形式的字串解析为 map
     *
     * @param content 要解析的字串
     * @return 解析得到的 map
     */
    public static Map<String, String> parseKeyValueMap(String content) {
        // Every ';' section must contain "={" and a later '}'. Otherwise substring throws,
        // including for empty input, which splits into one empty section. "a={1};b={x}" gives
        // {a=1, b=x}.
        String[] resultValues = content.split(";");
        Map<String, String> resultMap = new HashMap();
        int length = resultValues.length;

        String key;
        String value;
        for (int i = 0; i < length; ++i) {
            String resultValue = resultValues[i];
            key = resultValue.substring(0, resultValue.indexOf("={"));
            String prefix = key + "={";
            int prefixIndex = resultValue.indexOf(prefix);
            // The value runs from the first "={" to the last '}' of the section, so nested braces
            // stay in the value. When a key repeats, the later section wins in the map.
            value = resultValue.substring(prefixIndex + prefix.length(), resultValue.lastIndexOf("}"));
            resultMap.put(key, value);
        }

        return resultMap;
    }

    /**
     * 不为空的检查，如果为空，抛出异常
     *
     * @param reference 判断的对象
     * @return 判断的对象
     */
    public static <T> T requireNonNull(T reference) {
        // Unlike requireNonNullWithMessage, the exception carries no message.
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * 校验参数
     *
     * @param expression 验证表达式
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * 获取字串中指定标签值
     *
     * @param content 目标字串
     * @param tag 标签
     * @return 标签对应值
     */
    public static String extractRegexGroup(String content, String tag) {
        // Returns "?" when there is no match or on any error. The tag is inserted into the pattern
        // as regex syntax, not as literal text, and must start the content or follow a ';'. With
        // "a={1};b={2}", tag "b" gives "2". The lazy group stops at the first '}'.
        String result = "?";
        try {
            Pattern p = Pattern.compile("(^|;)" + tag + "=\\{([^}]*?)\\}");
            Matcher m = p.matcher(content);
            if (m.find()) {
                result = m.group(2);
            }
        } catch (Throwable th) {
            // PatternSyntaxException from an odd tag, or NullPointerException from null content,
            // is passed to logException instead of being thrown.
            logException(th);
        }
        return result;
    }

    /**
     * 在 Toolbar 中间添加标题，已存在时不重复添加
     */
    public static void addToolbarTitle(Context context, Toolbar toolbar, String title) {
        // The "tag_title" view tag marks an existing title, so repeat calls keep the first text
        // and never update it.
        TextView textView = (TextView)toolbar.findViewWithTag("tag_title");
        if (textView != null) {
            return;
        }

        textView = new TextView(context);
        textView.setText(title);
        textView.setTextColor(
            ContextCompat.getColor(context, com.obriria.app.R.color.navi_footer_settings_day_selector));
        // The single-argument setTextSize uses sp units.
        textView.setTextSize(16);
        textView.setTag("tag_title");
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        toolbar.addView(textView, params);
    }

    /**
     * Reads copylist.txt from assets with the platform default charset and skips blank lines and
     * '#' comment lines. Kept lines are stored untrimmed, so leading spaces stay in the folder
     * name. A missing file or read error gives whatever was collected so far.
     */
    public static List<String> readCopyList(AssetManager manager) {
        List<String> folders = new ArrayList<>();
        BufferedReader reader = null;
        try {
            InputStream is = manager.open("copylist.txt");
            InputStreamReader isr = new InputStreamReader(is);
            reader = new BufferedReader(isr);
            String line = null;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().startsWith("#") && !line.trim().isEmpty()) {
                    folders.add(line);
                }
            }
        } catch (IOException e) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }
        return folders;
    }

    /**
     * Same rewind scheme as getImageType, but it collects the orientation. -1 means no parser
     * found one, and a null stream also gives -1.
     */
    public static int getImageOrientation(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5242880);
        int parserCount = parsers.size();
        for (int i = 0; i < parserCount; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.getOrientation(is, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                is.reset();
            }
        }
        return -1;
    }

    /**
     * 在 Toolbar 中间添加标题, 使用资源id
     */
    public static void addToolbarTitleRes(Context context, Toolbar toolbar,
        @StringRes int titleRes) {
        // This variant does not check for an existing "tag_title" view. Calling it twice, or after
        // addToolbarTitle, adds a second title.
        TextView textView = new TextView(context);
        textView.setText(titleRes);
        textView.setTextColor(
            ContextCompat.getColor(context, com.obriria.app.R.color.navi_footer_settings_day_selector));
        textView.setTextSize(18);
        textView.setTag("tag_title");
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        toolbar.addView(textView, params);
    }

    public static int dpToPx(Context context, float dp) {
        // Gives the same result as dpToPx(float, Resources) with this context's resources.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
            context.getResources().getDisplayMetrics());
    }

    /**
     * Queries the "_data" column of the uri and returns the first row's value, or null. Query
     * errors are swallowed, including getColumnIndexOrThrow failing when the provider lacks that
     * column. The cursor is always closed in finally.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
        String[] selectionArgs) {
        String path = null;
        String[] projection = new String[] {"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(projection[0]);
                path = cursor.getString(column_index);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return path;
    }

    public static void logException(Throwable th) {
        // A null throwable is ignored. Otherwise the stack trace, with its causes, is rendered
        // into a string.
        if (th == null) {
            return;
        }
        try {
            StringWriter sw = new StringWriter();
            th.printStackTrace(new PrintWriter(sw));
            String logContext = sw.toString();
        } catch (Throwable th1) {
        }
    }

    /**
     * 图片旋转
     *
     * @param bitmap 目标图片
     * @param degrees 图片旋转度数
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Rotates about the center, then moves the result so it fills a new canvas from the
        // origin. Only 90 and 180 have their own branches, and any other angle takes the
        // 270-degree placement with width and height swapped. A 100x50 bitmap at 90 gives a 50x100
        // result.
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, (float)bitmap.getWidth() / 2, (float)bitmap.getHeight() / 2);

        float translateX = 0;
        float translateY = 0;
        // Each branch sets where the source's top-left corner must land: at 90 it lands at the
        // top-right (height, 0), at 180 at (width, height), otherwise at the bottom-left (0,
        // width).
        if (degrees == 90) {
            translateX = bitmap.getHeight();
        } else if (degrees == 180) {
            translateX = bitmap.getWidth();
            translateY = bitmap.getHeight();
        } else {
            translateY = bitmap.getWidth();
        }
        float[] values = new float[9];
        matrix.getValues(values);
        float currentX = values[Matrix.MTRANS_X];
        float currentY = values[Matrix.MTRANS_Y];
        // MTRANS holds where the origin currently maps after the rotation, so this
        // post-translation moves it exactly to the target corner.
        matrix.postTranslate(translateX - currentX, translateY - currentY);

        // 旋转180度时宽高不变, 90度和270度时宽高互换
        boolean halfTurn = degrees == 180;
        // The canvas is always ARGB_8888, whatever the source config.
        Bitmap canvasBitmap = Bitmap.createBitmap(halfTurn ? bitmap.getWidth() : bitmap.getHeight(),
            halfTurn ? bitmap.getHeight() : bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(bitmap, matrix, paint);

        return canvasBitmap;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager inputMethodManager =
                (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // The decor view's token belongs to the whole window, so the keyboard is hidden
                // whichever view has focus. Flag 0 hides it unconditionally.
                inputMethodManager.hideSoftInputFromWindow(
                    activity.getWindow().getDecorView().getWindowToken(),
                    0);
            }
        }
    }

    /**
     * Copies one asset to a file path and returns false on any exception. The destination's parent
     * folder must already exist, which copyAssetDir ensures.
     */
    public static boolean copyAssetFile(AssetManager manager, String srcFile, String dstFile) {
        InputStream in = null;
        OutputStream out = null;

        boolean success = true;

        // Asset paths are relative to the assets root, so one leading '/' is stripped: "/a/b.bin"
        // opens "a/b.bin".
        if (srcFile.length() > 0 && '/' == srcFile.charAt(0)) {
            srcFile = srcFile.substring(1);
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("copying asset files from [")
                .append(srcFile)
                .append("] to [")
                .append(dstFile)
                .append("]");
            in = manager.open(srcFile);

            // Forcefully create the target file.
            File file = new File(dstFile);
            // The result of createNewFile is not used. The FileOutputStream below creates the file
            // or truncates an existing one.
            boolean ret = file.createNewFile();

            out = new FileOutputStream(dstFile);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            // Flush the output stream.
            out.flush();
        } catch (Exception e) {
            // A failure part-way can leave a partly written destination file on disk.
            success = false;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Abort copying asset files from [")
                .append(srcFile)
                .append("] to [")
                .append(dstFile)
                .append("]");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    StringBuilder errorBuilder = new StringBuilder();
                    errorBuilder.append(e);
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ;
                }
            }
        }

        return success;
    }

    public static Rect calculateFocusArea(float coefficient, float x, float y, int width,
        int height, int widthPixels, int heightPixels) {
        // The half-size of the focus area is coefficient times width or height over 2, in the same
        // units as the mapped point.
        int areaWidth = (int)(coefficient * (float)width / 2.0f);
        int areaHeight = (int)(coefficient * (float)height / 2.0f);
        // The touch point is mapped into a -1000..1000 square with 0 at the view center: x 540 of
        // 1080 pixels maps to 0, so with areaWidth 50 the edges are -50 and 50. Each edge is
        // clamped on its own, so near a border the area shrinks rather than shifts.
        int left = clamp((int)(x / (float)widthPixels * 2000.0f - 1000.0f) - areaWidth,
            -1000,
            1000);
        int top = clamp((int)(y / (float)heightPixels * 2000.0f - 1000.0f) - areaHeight,
            -1000,
            1000);
        int right = clamp((int)(x / (float)widthPixels * 2000.0f - 1000.0f) + areaWidth,
            -1000,
            1000);
        int bottom = clamp((int)(y / (float)heightPixels * 2000.0f - 1000.0f) + areaHeight,
            -1000,
            1000);
        RectF rectF = new RectF(left, top, right, bottom);
        Rect rect = new Rect(Math.round(rectF.left),
            Math.round(rectF.top),
            Math.round(rectF.right),
            Math.round(rectF.bottom));
        return rect;
    }

    public static int clamp(int x, int min, int max) {
        // Expects min no greater than max. If min is greater than max, the result is always max.
        return Math.min(Math.max(x, min), max);
    }

    public static float getFingerSpacing(MotionEvent motionEvent) {
        // Needs at least two pointers. With one pointer, getX(1) throws for an out-of-range index.
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float)Math.sqrt(x * x + y * y);
    }

    /**
     * base64转Drawable
     *
     * @param base64 base64字符串
     * @param context 上下文
     * @return 转换得到的图片
     */
    public static Drawable decodeBase64Drawable(String base64, Context context) {
        BitmapDrawable bitmapDrawable = null;
        ByteArrayInputStream bais = null;
        try {
            // Invalid Base64 or a decode failure is caught, and the method then returns null.
            byte[] bitmapArray = Base64.decode(base64, Base64.DEFAULT);
            bais = new ByteArrayInputStream(bitmapArray);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The data is treated as 480 dpi and scaled to the device density: a 300-pixel image
            // becomes 150 pixels on a 240 dpi screen.
            options.inDensity = 480;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;

            // 将字节数组转换为Bitmap
            Bitmap bitmap = BitmapFactory.decodeStream(bais, null, options);
            bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        } catch (Throwable t) {
        } finally {
            if (bais != null) {
                try {
                    bais.close();
                } catch (Throwable t) {
                }
            }
        }
        return bitmapDrawable;
    }

    /**
     * 计算步进值
     *
     * @param width 输入的长度
     * @return 长度对应的步进值
     */
    public static double calcSteppedValue(final double width) {
        double retValue = 0;
        // Zero is special-cased to 0, whereas the formula would give 1. Width 10 gives (10 - 8) *
        // 3 + 25 = 31.
        if (width != 0) {
            double resultSP = 8;
            double resultP = 25;
            retValue = (width - resultSP) * 3 + resultP;
        }
        return retValue;
    }

    /**
     * 获取 type 对应的原始类
     *
     * @param paramType 要解析的 type
     * @return type对应的类
     */
    public static Class<?> getRawClass(Type paramType) {
        Type type = paramType;
        // Unwraps parameterized types until a Class remains: List<String> gives List.class.
        // Wildcards, type variables and generic array types throw IllegalArgumentException.
        while (!(type instanceof Class<?>)) {
            if (type instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType)type;
                type = parameterizedType.getRawType();
            } else {
                throw new IllegalArgumentException("TODO");
            }
        }

        return (Class<?>)type;
    }

    /**
     * 获取map中指定key的value
     *
     * @param map 寻找的map
     * @param key 寻找的key
     * @param defaultVal 默认值
     * @return 获取的值
     */
    public static String getMapValue(Map<String, String> map, String key, String defaultVal) {
        String val = null;
        // A null map, a missing key and a null stored value all give defaultVal, so the caller
        // cannot tell them apart.
        if (map == null) {
            val = defaultVal;
        } else {
            val = map.get(key);
            if (val == null) {
                val = defaultVal;
            }
        }
        return val;
    }

    /**
     * 保存map到共享参数
     *
     * @param context 使用的环境
     * @param prefName 共享参数的名字
     * @param map 要被保存的map
     */
    public static void saveMapToPreferences(Context context, String prefName,
        Map<String, String> map) {
        int mode = Context.MODE_PRIVATE;
        SharedPreferences preferences = context.getSharedPreferences(prefName, mode);
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            // Only the map's keys are written, and other stored keys are kept. A null value
            // removes that key, and a null map throws NullPointerException.
            Iterator<String> keys = map.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = map.get(key);
                editor.putString(key, value);
            }
            // commit writes synchronously on the calling thread, and its success result is
            // ignored.
            editor.commit();
        }
    }

    /**
     * 检查外部存储是否可用
     */
    public static boolean isExternalStorageAvailable() {
        String extStorState = Environment.getExternalStorageState();
        // Read-only mounted storage also counts as available, so writes may still fail when this
        // returns true.
        if (extStorState != null
            && extStorState.length() > 0
            && (extStorState.equals(Environment.MEDIA_MOUNTED) || extStorState.equals(
            Environment.MEDIA_MOUNTED_READ_ONLY))) {
            // media sdcard is mounted
            if (Environment.getExternalStorageDirectory() != null) {
                return true; // available
            }
        }
        return false;
    }

    /**
     * 是否是合理的大小
     *
     * @param width 需要检查的长度
     * @param height 需要检查的宽度
     * @return true为合法大小，false为非法大小
     */
    public static boolean isValidSize(int width, int height) {
        // Integer.MIN_VALUE in either dimension fails. Otherwise only upper bounds apply: 512x384
        // passes, and 513x384 fails.
        if (width == Integer.MIN_VALUE) {
            return false;
        }
        if (height == Integer.MIN_VALUE) {
            return false;
        }
        return width <= 512 && height <= 384;
    }

    /**
     * 是否是简单类型
     *
     * @param clazz 需要判断的类
     * @return true为基本类型、包装类型、String 或 Void，否则为false
     */
    public static boolean isSimpleType(Class<?> clazz) {
        // Matches exact classes only: primitives (including void.class), String, the eight wrapper
        // types and Void. Number and Object give false.
        if (clazz.isPrimitive()) {
            return true;
        }
        if (clazz.equals(String.class)) {
            return true;
        }
        if (clazz.equals(Integer.class)) {
            return true;
        }
        if (clazz.equals(Long.class)) {
            return true;
        }
        if (clazz.equals(Double.class)) {
            return true;
        }
        if (clazz.equals(Float.class)) {
            return true;
        }
        if (clazz.equals(Boolean.class)) {
            return true;
        }
        if (clazz.equals(Short.class)) {
            return true;
        }
        if (clazz.equals(Character.class)) {
            return true;
        }
        if (clazz.equals(Byte.class)) {
            return true;
        }
        if (clazz.equals(Void.class)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是空字串或只含空白字符
     *
     * @param input 需要判断的字串
     * @return true为空，false为非空
     */
    public static boolean isBlank(String input) {
        if (input == null) {
            return true;
        }
        int length = input.length();
        if (length == 0) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            // Character.isWhitespace counts tabs and line breaks but not the no-break space
            // U+00A0, so a string of only U+00A0 is not blank.
            if (!Character.isWhitespace(input.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断两个字串是否相等
     *
     * @param a 字串a
     * @param b 字串b
     * @return true相等，false不相等
     */
    public static boolean isEqual(String a, String b) {
        if (a == null) {
            // Two nulls are equal, and null never equals a non-null string.
            return b == null;
        } else {
            return a.equals(b);
        }
    }

    /**
     * 角度转弧度
     *
     * @param d 需要转换的角度
     * @return 转换后的弧度值
     */
    public static double toRadians(double d) {
        // Uses 3.14159265 instead of Math.PI, so results differ from Math.toRadians around the
        // ninth decimal place.
        return d * 3.14159265D / 180.0D;
    }

    /**
     * 读取文本到 String
     *
     * @param path 文本路径
     * @param filename 文本的名字
     * @return 读取到的文本内容
     */
    public static String readFileText(String path, String filename) {
        // Lines are joined with no separator: "a\nb" reads as "ab". A missing file gives null, an
        // empty file "", and a read error the text read so far.
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            File f = new File(path, filename);
            if (!f.exists()) {
                return null;
            }
            br = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (Throwable t) {
            }
        }
        return sb.toString();
    }

    /**
     * 计算线性值
     *
     * @param d 需要计算的输入值
     * @return 输入值对应的线性值
     */
    public static double computeLinearValue(double d) {
        double retValue = 0;
        if (d != 0) {
            double dResultV0 = 194;
            double dResultX0 = 30;
            double dResultK = 3.62D;
            retValue = (d - dResultX0) * dResultK + dResultV0;
        }
        return retValue;
    }

    /**
     * 获取输入字串的sha1摘要
     *
     * @param phrase 需要摘要的原始输入字串
     * @return 原始输入字串的SHA1摘要
     */
    public static String sha1Hex(String phrase) {
        try {
            // Blank input, or an unsupported digest or charset, gives null. Otherwise the result
            // is 40 lowercase hex characters: "abc" gives
            // a9993e364706816aba3e25717850c26c9cd0d89d.
            if (!isBlank(phrase)) {
                StringBuilder hexString;
                MessageDigest mD = MessageDigest.getInstance("SHA-1");
                mD.update(phrase.getBytes("UTF-8"));
                byte bytes[] = mD.digest();
                hexString = new StringBuilder();
                for (int i = 0; i < bytes.length; i++) {
                    // %02x treats a negative byte as unsigned, so -1 prints as "ff", not "-1".
                    hexString.append(String.format("%02x", bytes[i]));
                }

                return hexString.toString();
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 判断字串是否非空白
     *
     * @param input 需要判断的字串
     * @return true为非空，false为空
     */
    public static boolean isNotBlank(String input) {
        return !isBlank(input);
    }

    /**
     * 获取字串 sha-1 的摘要
     *
     * @param input 需要摘要的字串
     * @return 字串 sha-1 的摘要
     */
    public static String sha1Digest(String input) {
        try {
            // Produces the same output as sha1Hex for every input, including null for blank input.
            if (!isBlank(input)) {
                MessageDigest instance = MessageDigest.getInstance("SHA-1");
                instance.update(input.getBytes("UTF-8"));
                byte[] encrypted = instance.digest();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < encrypted.length; i++) {
                    builder.append(String.format("%02x", encrypted[i]));
                }
                return builder.toString();
            }
        } catch (Exception ignore) {
        }

        return null;
    }

    /**
     * 4 字节小端长度头 + gzip 压缩内容，再做 URL 安全的 Base64 编码
     *
     * @param input 字串
     * @return 编码后的字串
     */
    public static String gzipBase64Encode(String input) {
        String result = "";
        try {
            int cap = input.length();
            // The header holds the string's character count, not the UTF-8 byte count, in
            // little-endian order: "hi" gives 02 00 00 00. For non-ASCII text the two counts
            // differ.
            byte[] head =
                ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(cap).array();
            ByteArrayOutputStream baos = new ByteArrayOutputStream(cap);
            GZIPOutputStream gzipOut = new GZIPOutputStream(baos);
            gzipOut.write(input.getBytes("UTF-8"));
            // Closing the gzip stream writes its trailer. It must happen before baos is read, or
            // the payload would be cut short.
            gzipOut.close();
            baos.close();

            byte[] now = new byte[head.length + baos.toByteArray().length];
            System.arraycopy(head, 0, now, 0, head.length);
            System.arraycopy(baos.toByteArray(), 0, now, head.length, baos.toByteArray().length);

            // Base64-safe-url encode
            result = Base64.encodeToString(now, Base64.URL_SAFE);
        } catch (Exception ignore) {
        }
        return result;
    }
}
