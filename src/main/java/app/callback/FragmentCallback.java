package app.callback;

import com.obriria.app.user.SettingFragment;

import g.e.a.c.e;

/**
 * Holds the fragment for a callback; no behavior is defined here.
 */
public class FragmentCallback implements e {
    public final SettingFragment fragment;

    public FragmentCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }
}
