package app.gas.core.dialog;

import android.app.Dialog;
import android.content.Context;

import com.obriria.app.R;

/**
 * Shown while the first location fix is on its way.
 */
public class LocationProgressDialog extends Dialog {

    public LocationProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_location_progress);
    }
}
