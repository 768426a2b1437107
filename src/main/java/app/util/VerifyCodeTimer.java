/*
 * CountDownTimer that turns a TextView into a resend countdown: each tick makes it unclickable and
 * shows the remaining seconds with the first two characters red, and onFinish restores resend text
 * and clickability. The caller picks the duration and interval and calls start.
 */
package app.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class VerifyCodeTimer extends CountDownTimer {

    public TextView view;

    public VerifyCodeTimer(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onFinish() {
        view.setText("重新获取验证码");
        view.setClickable(true);

    }

    @Override
    public void onTick(long millisUntilFinished) {

        view.setClickable(false);
        SpannableString spannableString;
        // Integer division floors, so 59999 ms shows 59.
        view.setText(millisUntilFinished / 1000 + "秒后可重新发送");

        spannableString = new SpannableString(view.getText().toString());

        // Characters 0 to 2 cover a two-digit count; a one-digit count colors that digit and the
        // next character.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);

    }

}
