/*
 * Click listener that opens LoginActivity from the activity given at construction; one instance
 * can serve several views.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obriria.app.user.LoginActivity;

/**
 * 点击登录或注册
 *
 */
public final class LoginClickListener implements View.OnClickListener {

    public final Activity activity;

    public LoginClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An explicit intent started from the held activity, so it joins that activity's task.
        Intent intent = new Intent(this.activity, LoginActivity.class);
        this.activity.startActivity(intent);
    }
}
