/*
 * Hosts the login screen and creates one LoginPresenter. It places a LoginFragment in the content
 * frame, or reuses the one already restored there, and links the presenter and fragment both ways.
 * The back key needs two presses within two seconds to close the screen.
 */
package com.obriria.app.user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.obriria.app.R;
import app.callback.LoginPresenter;
import app.shell.util.ActivityUiHelper;

import com.bumptech.glide.Glide;

public class LoginActivity extends AppCompatActivity {

    // 双击退出应用
    public long lastBackPressTime = 0L;
    public LoginPresenter loginPresenter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginPresenter = new LoginPresenter(this);
        // Drops Glide's in-memory image cache whenever the login screen is created.
        Glide.get(this).clearMemory();

        FragmentManager fragmentManager = getSupportFragmentManager();
        LoginFragment codeView = (LoginFragment) fragmentManager.findFragmentById(R.id.content_frame);
        // After recreation the FragmentManager restores the fragment itself, so a new one is
        // created only when none is found; this avoids stacking two.
        if (codeView == null) {
            // 创建LoginFragment并添加到界面
            codeView = new LoginFragment();
            Bundle bundle = new Bundle();
            codeView.setArguments(bundle);
            ActivityUiHelper.addFragment(fragmentManager, codeView, R.id.content_frame);
        }
        // Runs on both paths, so a restored fragment is also handed the newly created presenter.
        loginPresenter.codeView = codeView;
        codeView.setPresenter(loginPresenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginPresenter=null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按了返回键，执行退出确认
            // Example: a press at 10,000 ms shows the toast; a press at 11,500 ms (gap 1,500)
            // finishes; a press at 12,500 ms instead (gap 2,500) shows the toast again and resets
            // the stamp. Because the stamp starts at 0, the first press always shows the toast.
            if(System.currentTimeMillis() - lastBackPressTime > 2000){
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }else {
                finish();
            }
            // Returning true consumes the back key, so the default back handling does not also
            // run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
