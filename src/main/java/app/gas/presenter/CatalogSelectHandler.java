package app.gas.presenter;

import android.view.View;

import com.obriria.app.main.FullOilCatalogDialog;

/**
 * The grade picker's listener: FullOilCatalogDialog reads the home fragment through owner and
 * writes the picked grade into rootView, the top-bar label that opened the dialog.
 */
public class CatalogSelectHandler implements FullOilCatalogDialog.OnCatalogSelectListener {
    public final HomeTopClickListener owner;
    public final View rootView;

    public CatalogSelectHandler(HomeTopClickListener owner, View rootView) {
        this.owner = owner;
        this.rootView = rootView;
    }
}
