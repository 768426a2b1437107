package app.callback;

import com.bumptech.glide.Glide;
import com.obriria.app.user.SettingFragment;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Empties Glide's image disk cache, the one the settings screen measures, then completes.
 */
public class FragmentErrorConsumer implements ObservableOnSubscribe<Object> {

    public final SettingFragment fragment;

    public FragmentErrorConsumer(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        Glide.get(fragment.getActivity()).clearDiskCache();
        emitter.onComplete();
    }
}
