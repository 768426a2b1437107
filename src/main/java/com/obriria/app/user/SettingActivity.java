/*
 * Hosts SettingFragment in layout_jetpack and connects it to a LoginPresenter.
 */
package com.obriria.app.user;

import android.os.Bundle;

import com.obriria.app.R;
import app.callback.LoginPresenter;
import app.shell.util.ActivityUiHelper;
import com.obriria.app.utils.HideInputActivity;

public class SettingActivity extends HideInputActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ActivityUiHelper.setTransparentStatusBar(this);
        SettingFragment profileFragment = (SettingFragment) getSupportFragmentManager()
                .findFragmentById(R.id.layout_jetpack);
        // The existing fragment is looked up first, so after recreation the one restored by the
        // FragmentManager is reused instead of adding a second copy.
        if (profileFragment == null) {
            profileFragment = SettingFragment.newInstance();
            ActivityUiHelper.addFragment(getSupportFragmentManager(),profileFragment,R.id.layout_jetpack);
        }
        // A new presenter is made on each onCreate and linked both ways: set as the fragment's
        // presenter and given the fragment as its profileView.
        LoginPresenter presenter = new LoginPresenter(this);
        presenter.profileView = profileFragment;
        profileFragment.setPresenter(presenter);
    }
}
