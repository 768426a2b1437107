package com.obriria.app.widget;

import android.app.Dialog;
import android.content.Context;

import com.obriria.app.R;

/**
 * The tip shown where a guest or a non-member reaches member prices: log in and join.
 */
public class MemberTipDialog extends Dialog {

    public MemberTipDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_tip);
        findViewById(R.id.tv_tip_ok).setOnClickListener(v -> dismiss());
    }
}
