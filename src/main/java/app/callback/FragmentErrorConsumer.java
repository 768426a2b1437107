package app.callback;

import com.obriria.app.user.SettingFragment;

import k.a.o_2;

/**
 * Holds the fragment for an error consumer; no behavior is defined here.
 */
public class FragmentErrorConsumer implements o_2<Object> {

    public final SettingFragment fragment;

    public FragmentErrorConsumer(SettingFragment fragment) {
        this.fragment = fragment;
    }
}
