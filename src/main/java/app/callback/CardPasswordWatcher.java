/*
 * Text watcher that caps the card password field of MemberRechargeActivity at 12 characters,
 * warning with a toast and cutting the excess.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ToastUtil;

import com.obriria.app.user.MemberRechargeActivity;

public class CardPasswordWatcher implements TextWatcher {

    public final MemberRechargeActivity activity;

    public CardPasswordWatcher(MemberRechargeActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if(text.length() > 12) {
            ToastUtil.show(activity, "卡密不允许超过12位");
            // 去掉超出长度的最后一个字符
            CharSequence trimmed = text.toString().substring(0, text.length() - 1).trim();
            // Example: 13 characters become the first 12, whitespace trimmed, then the cursor
            // moves to the end; one character goes per call.
            this.activity.mEditTextCardPassword.setText(trimmed.toString());
            this.activity.mEditTextCardPassword.setSelection(trimmed.length());
        }
    }

}
