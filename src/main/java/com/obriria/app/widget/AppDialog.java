package com.obriria.app.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog in the given style; the caller sets its content view.
 */
public class AppDialog extends Dialog {

    public AppDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
