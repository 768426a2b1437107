/*
 * Text watcher for the card number field of MemberRechargeActivity: it caps input at 16 characters
 * and empties the card password whenever the number is emptied.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ToastUtil;

import com.obriria.app.user.MemberRechargeActivity;

public class CardNumberWatcher implements TextWatcher {

    public final MemberRechargeActivity activity;

    public CardNumberWatcher(MemberRechargeActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
        // Runs after every edit, so deleting the last digit of the number also blanks the password
        // field.
        if(editable  != null&& editable .length() == 0) {
            this.activity.mEditTextCardPassword.setText("");
        }
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if(text.length() > 16) {
            ToastUtil.show(activity, "卡号不允许超过16位");
            // 去掉超出长度的最后一个字符
            CharSequence trimmed = text.toString().substring(0, text.length() - 1).trim();
            // Example: 17 characters become the first 16, with whitespace trimmed and the cursor
            // at the end; each call removes one character.
            this.activity.mEditTextCardNumber.setText(trimmed.toString());
            this.activity.mEditTextCardNumber.setSelection(trimmed.length());
        }
    }

}
