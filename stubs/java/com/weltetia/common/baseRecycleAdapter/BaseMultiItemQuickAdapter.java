// Stand-in for the shop app's list adapter library: each item's type picks the layout of its row.
package com.weltetia.common.baseRecycleAdapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // A null item throws here; the library's adapter gives a null item a default type instead.
        return mData.get(position).getItemType();
    }

    @Override
    protected View createDefItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
    }
}
