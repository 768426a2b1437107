/*
 * Shows a 没有更多数据了 toast when the list comes to rest with its last item fully visible, but only if
 * the latest scroll step moved downward. onScrolled records the direction in fragment.loaded, and
 * onScrollStateChanged reads it when scrolling goes idle.
 */
package app.gas.presenter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obriria.app.main.HomeFragment;

import app.util.ToastUtil;

public class ScrollLoadListener extends RecyclerView.OnScrollListener {
    public final HomeFragment fragment;

    public ScrollLoadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass of it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //停止滑动且最后一项完全可见时，提示没有更多数据
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            if (fragment.loaded) {
                ToastUtil.show(fragment.getActivity(), "没有更多数据了");
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            //大于0表示，正在向下滚动
            fragment.loaded = true;
        } else {
            //小于等于0表示停止或向上滚动
            fragment.loaded = false;
        }
    }
}
