/*
 * Applies a radius chosen from a popup menu: the label is set to the item's title, and
 * HomeFragment.filterByDistance is called with 5, 10, 15, 20 or 50 depending on the item id. Any
 * other id changes nothing.
 */
package app.gas.presenter;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.obriria.app.R;
import com.obriria.app.main.HomeFragment;

public class SearchRadiusMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final HomeFragment fragment;
    public final TextView label;

    public SearchRadiusMenuListener(HomeFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.radius_5km:
                label.setText(item.getTitle());
                HomeFragment.filterByDistance(fragment, 5.0);
                break;
            case R.id.radius_10km:
                label.setText(item.getTitle());
                HomeFragment.filterByDistance(fragment, 10.0);
                break;
            case R.id.radius_15km:
                label.setText(item.getTitle());
                HomeFragment.filterByDistance(fragment, 15.0);
                break;
            case R.id.radius_20km:
                label.setText(item.getTitle());
                HomeFragment.filterByDistance(fragment, 20.0);
                break;
            case R.id.radius_50km:
                label.setText(item.getTitle());
                HomeFragment.filterByDistance(fragment, 50.0);
                break;
        }
        // Returning false reports every click as not consumed, whichever item was chosen, so the
        // framework may still process it further.
        return false;
    }
}
