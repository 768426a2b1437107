/*
 * Passes a tap in the sort dialog's list to the dialog's type select listener as a position, then
 * closes the dialog.
 */
package app.gas.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obriria.app.main.SortDialog;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class SortTypeClickListener implements OnItemClickListener {
    public final SortDialog dialog;

    public SortTypeClickListener(SortDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // With no listener set, the tap is ignored and the dialog stays open.
        if (dialog.typeSelectListener != null) {
            dialog.typeSelectListener.onTypeSelect(position);
            dialog.dismiss();
        }
    }
}
