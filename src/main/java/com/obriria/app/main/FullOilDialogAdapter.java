/*
 * Grid adapter with two row types for the grade dialog: type 1 rows show a section title, and type
 * 2 rows show a grade, highlighted when its item is tagged. The item type of each FilterItem picks
 * the layout.
 */
package com.obriria.app.main;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obriria.app.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.bean.FilterItem;

import java.util.List;

public class FullOilDialogAdapter extends BaseMultiItemQuickAdapter<FilterItem, BaseViewHolder> {

    public FullOilDialogAdapter(@NonNull List data) {
        super(data);
        // Type 1 is the section title, which the dialog's span lookup stretches over all four
        // columns.
        addItemType(1, R.layout.catalog_name);
        addItemType(2, R.layout.catalog_detail_item);
    }

    @Override
    public void convert(BaseViewHolder helper, FilterItem item) {
        // The row's view type comes from the item's type, so title and grade items fill different
        // layouts.
        int type = helper.getItemViewType();
        switch (type) {
            case 1:
                helper.setText(R.id.mCatalogName, item.getTitle());
                break;
            case 2:
                TextView mFilterItem = helper.getView(R.id.mFilterItem);
                boolean tag = item.isTag();
                // Only the tagged item gets the highlight color and background; untagged items get
                // the layout's own, also in a reused row that showed the tagged one.
                if (tag) {
                    mFilterItem.setTextColor(getContext().getResources().getColor(R.color.bg_b8));
                    mFilterItem.setBackground(getContext().getResources().getDrawable(R.drawable.order_text_bg_shape));
                } else {
                    mFilterItem.setTextColor(getContext().getResources().getColor(R.color.f_c_13));
                    mFilterItem.setBackground(getContext().getResources().getDrawable(R.drawable.case_1_solid));
                }
                // The text is set for both tagged and untagged items, so a reused row always shows
                // its current grade.
                helper.setText(R.id.mFilterItem, item.getContent());
                break;

        }
    }
}
