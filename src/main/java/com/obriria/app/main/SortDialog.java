/*
 * Shows the sort orders passed in the arguments as a one-line-per-item list inside a dialog
 * fragment. onCreate copies the list from the arguments into sortItems. onCreateView hands that
 * same list object to the adapter. Taps are handled by a SortTypeClickListener built around this
 * dialog. Callers register an OnTypeSelectListener through setOnTypeSelectListener.
 */
package com.obriria.app.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obriria.app.R;

import app.bean.TaggedContent;
import app.gas.presenter.SortTypeClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing the sort orders ("extra_list"); a tap reports its position to the listener and
 * closes the dialog.
 */
public class SortDialog extends DialogFragment {

    /**
     * The adapter holds this exact list, so it is filled in place and never reassigned.
     */
    public List<TaggedContent> sortItems = new ArrayList<>();
    /**
     * Stays null until setOnTypeSelectListener is called.
     */
    public OnTypeSelectListener typeSelectListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            // Without the arguments or the extra_list entry, sortItems stays empty and the dialog
            // shows an empty list.
            ArrayList<TaggedContent> items = (ArrayList<TaggedContent>) arguments.getSerializable("extra_list");
            if (null != items) {
                // Clearing first keeps a repeated onCreate from listing each order twice.
                sortItems.clear();
                sortItems.addAll(items);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sort, container, false);
        RecyclerView sortList = view.findViewById(R.id.sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(getActivity()));
        BaseQuickAdapter<TaggedContent, BaseViewHolder> adapter = new BaseQuickAdapter<TaggedContent, BaseViewHolder>(android.R.layout.simple_list_item_1, sortItems) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, TaggedContent item) {
                // Fills only the content text; the platform's simple_list_item_1 layout supplies
                // text1.
                helper.setText(android.R.id.text1, item.getContent());
            }
        };
        // The click handling lives in SortTypeClickListener, which gets this dialog and so can
        // reach its fields.
        adapter.setOnItemClickListener(new SortTypeClickListener(this));
        sortList.setAdapter(adapter);
        return view;
    }

    public void setOnTypeSelectListener(OnTypeSelectListener listener) {
        this.typeSelectListener = listener;
    }

    /**
     * position is an index into sortItems, in the order the arguments gave them.
     */
    public interface OnTypeSelectListener {
        void onTypeSelect(int position);
    }
}
