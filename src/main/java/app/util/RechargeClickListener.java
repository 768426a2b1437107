/*
 * Click listener that opens MemberRechargeActivity from the activity given at construction; it
 * holds that activity for the listener's whole lifetime.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obriria.app.user.MemberRechargeActivity;

/**
 * 点击充值
 *
 */
public final class RechargeClickListener implements View.OnClickListener {

    public final Activity activity;

    public RechargeClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // An explicit intent started from the held activity, so the screen opens in the same task.
        Intent intent = new Intent(this.activity, MemberRechargeActivity.class);
        this.activity.startActivity(intent);
    }
}
