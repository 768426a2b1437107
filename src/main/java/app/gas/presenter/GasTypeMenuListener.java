/*
 * Reacts to a choice in a popup menu. For each recognised item it first copies the item's title
 * into the stored TextView. It then calls HomeFragment.filterByGasType with the stored fragment
 * and a fixed code from 1 to 5, in the order the cases appear, so the label changes before
 * filtering runs.
 */
package app.gas.presenter;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.obriria.app.R;
import com.obriria.app.main.HomeFragment;

public class GasTypeMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final HomeFragment fragment;
    public final TextView titleView;

    public GasTypeMenuListener(HomeFragment fragment,TextView view){
        this.fragment=fragment;
        this.titleView=view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()){
            case R.id.filter_type_unity:
                titleView.setText(menuItem.getTitle());
                HomeFragment.filterByGasType(fragment, 1);
                break;
            case R.id.filter_type_sinopec:
                titleView.setText(menuItem.getTitle());
                HomeFragment.filterByGasType(fragment, 2);
                break;
            case R.id.filter_type_kunlun:
                titleView.setText(menuItem.getTitle());
                HomeFragment.filterByGasType(fragment, 3);
                break;
            case R.id.filter_type_petroleum:
                titleView.setText(menuItem.getTitle());
                HomeFragment.filterByGasType(fragment, 4);
                break;
            case R.id.filter_type_offgas:
                titleView.setText(menuItem.getTitle());
                HomeFragment.filterByGasType(fragment, 5);
                break;
        }
        // Returns false whichever item was chosen, so the popup is told the event was not
        // consumed. An id outside the five cases changes neither the label nor the filter.
        return false;
    }
}
