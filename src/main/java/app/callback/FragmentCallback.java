/*
 * Date-picker listener holding the settings fragment and filling its birthday text view on each
 * selection.
 */
package app.callback;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.obriria.app.user.SettingFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the birthday picked in the settings screen into its birthday field.
 */
public class FragmentCallback implements OnTimeSelectListener {
    public final SettingFragment fragment;

    public FragmentCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // The pattern gives a four-digit year, then zero-padded month and day, joined by hyphens;
        // Locale.CHINA keeps the output independent of the device locale.
        fragment.mTvMyBirthday.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
    }
}
