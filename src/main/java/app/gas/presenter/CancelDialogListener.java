/*
 * Dialog button handler that only dismisses the dialog; the fragment passed to the constructor is
 * not kept.
 */
package app.gas.presenter;

import android.content.DialogInterface;

import com.obriria.app.main.HomeFragment;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(HomeFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
