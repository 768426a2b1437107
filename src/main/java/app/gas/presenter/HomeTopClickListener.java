/*
 * Dispatches taps on the home top bar by view id to the address picker, the oil type menu, the
 * full oil catalog dialog, the sort menu or the sort type dialog. The two dialogs are held on the
 * fragment and are shown only when they exist and a fragment manager is available; each tap
 * installs a fresh listener on a dialog before showing it. Choosing a sort type rewrites the
 * label, then sorts by distance or applies HomeFragment.filterByOil, using displayStations when it
 * has items and stations otherwise, and gives that list to the adapter.
 */
package app.gas.presenter;

import android.view.View;
import android.widget.TextView;

import com.obriria.app.R;
import com.obriria.app.customviews.HomeTopLayout;
import com.obriria.app.main.FullOilCatalogDialog;
import com.obriria.app.main.HomeFragment;
import com.obriria.app.main.SortDialog;

import app.shell.util.ActivityUiHelper;

import java.util.Collections;

public class HomeTopClickListener implements HomeTopLayout.OnTopClickListener {
    public final HomeFragment fragment;

    public HomeTopClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTopClick(View v) {
        // isIntervalPassed gates every top-bar action, so rapid repeat taps are ignored.
        if (!ActivityUiHelper.isIntervalPassed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_address_select_tv:
                HomeFragment.showCityPicker(fragment);
                break;
            case R.id.id_select_oil_tv:
                // findViewById on v returns v itself here, because v carries this id, so the menu
                // is anchored to the tapped label.
                TextView oilSelectTV = v.findViewById(R.id.id_select_oil_tv);
                HomeFragment.showGasTypeMenu(fragment, oilSelectTV);
                break;
            case R.id.id_select_total_oil_tv:
                if (fragment.fullOilCatalogDialog != null) {
                    // The dialog hands a pick back through this handler, which knows the fragment
                    // and the clicked label.
                    fragment.fullOilCatalogDialog.setOnCatalogSelectListener(new CatalogSelectHandler(this, v));
                    if (fragment.getFragmentManager() != null) {
                        fragment.fullOilCatalogDialog.show(fragment.getFragmentManager(), "Catalog");
                    }
                }
                break;
            case R.id.id_select_sort_tv:
                TextView sortSelectTV = v.findViewById(R.id.id_select_sort_tv);
                HomeFragment.showSortMenu(fragment, sortSelectTV);
                break;
            case R.id.id_select_sort_type_tv:
                if (fragment.sortDialog != null) {
                    // The anonymous listener captures v, so the label it updates later is the one
                    // that was tapped to open the dialog.
                    fragment.sortDialog.setOnTypeSelectListener(new SortDialog.OnTypeSelectListener() {
                        @Override
                        public void onTypeSelect(int position) {
                            TextView tv_gas_sort = v.findViewById(R.id.id_select_sort_type_tv);
                            tv_gas_sort.setText(fragment.sortItems.get(position).getContent());
                            // The chosen item is matched by its text against sortOptions[0] and
                            // sortOptions[1]; any other text changes only the label.
                            if (fragment.sortItems.get(position).getContent().equals(fragment.sortOptions[0])) {
                                // 按距离排序
                                if (fragment.displayStations != null && fragment.displayStations.size() > 0) {
                                    Collections.sort(fragment.displayStations, new CurrentLocationComparator(fragment));
                                    fragment.adapter.setList(fragment.displayStations);
                                    fragment.adapter.notifyDataSetChanged();
                                } else {
                                    // Sorting stations in place also changes the order that
                                    // HomeListItemClickListener and NavigationAppDialogListener
                                    // read by position.
                                    Collections.sort(fragment.stations, new CurrentLocationComparator(fragment));
                                    fragment.adapter.setList(fragment.stations);
                                    fragment.adapter.notifyDataSetChanged();
                                }

                            } else if (fragment.sortItems.get(position).getContent().equals(fragment.sortOptions[1])) {
                                if (fragment.displayStations != null && fragment.displayStations.size() > 0) {
                                    HomeFragment.filterByOil(fragment, fragment.displayStations);
                                    fragment.adapter.setList(fragment.displayStations);
                                    fragment.adapter.notifyDataSetChanged();
                                } else {
                                    HomeFragment.filterByOil(fragment, fragment.stations);
                                    fragment.adapter.setList(fragment.stations);
                                    fragment.adapter.notifyDataSetChanged();
                                }

                            }
                        }
                    });
                    if (fragment.getFragmentManager() != null) {
                        fragment.sortDialog.show(fragment.getFragmentManager(), "type");
                    }
                }
        }
    }
}
