/*
 * RxJava completion action for the settings screen's cache clear: it hides the progress bar, shows
 * 0M as the cache size and pops a centered short toast.
 */
package app.callback;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.obriria.app.R;
import com.obriria.app.user.SettingFragment;

import io.reactivex.functions.Action;

/**
 * 清除缓存完成后更新界面
 */
public class ClearCacheTask implements Action {

    public final SettingFragment fragment;

    public ClearCacheTask(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() throws Exception {
        // A detached fragment has no activity for the toast, and its views may be gone, so nothing
        // is updated.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.mProgressBar.setVisibility(View.GONE);
        fragment.mTvCache.setText("0M");
        Toast toast = Toast.makeText(fragment.getActivity(), R.string.clear_cache_success, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
