// Stand-in for the shop app's list adapter library: a RecyclerView adapter with a header row, a
// footer row and a load-more row after the data. The load-more row asks the listener for the next
// page when it is bound, and shows loading, "no more" or a failure the user can tap to retry.
package com.weltetia.common.baseRecycleAdapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.common.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "BaseQuickAdapter";
    /**
     * The library's adapter also has an empty-view type that is shown in place of an empty list;
     * here an empty list shows only the header and footer rows.
     */
    public static final int HEADER_VIEW = 0x111;
    public static final int LOADING_VIEW = 0x222;
    public static final int FOOTER_VIEW = 0x333;

    private static final int LOAD_DEFAULT = 1;
    private static final int LOAD_LOADING = 2;
    private static final int LOAD_FAIL = 3;
    private static final int LOAD_END = 4;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public Context mContext;
    protected List<T> mData;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean nextLoadEnable;
    private boolean loading;
    private boolean loadEndGone;
    private int loadStatus = LOAD_DEFAULT;

    public BaseQuickAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(RecyclerView.ViewHolder holder, Object item);

    protected abstract int getDefItemViewType(int position);

    protected abstract View createDefItemView(ViewGroup parent, int viewType);

    protected RecyclerView.ViewHolder createBaseViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loading = false;
        nextLoadEnable = loadMoreListener != null;
        loadEndGone = false;
        loadStatus = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        notifyItemRangeInserted(getHeaderLayoutCount() + mData.size() - data.size(), data.size());
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private static LinearLayout wrapper(View view) {
        LinearLayout layout = new LinearLayout(view.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = wrapper(header);
        }
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {
        if (headerLayout != null && header != null) {
            headerLayout.removeView(header);
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = wrapper(footer);
        }
        if (footer.getParent() instanceof ViewGroup) {
            ((ViewGroup) footer.getParent()).removeView(footer);
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
        nextLoadEnable = true;
        loading = false;
    }

    private int getLoadMoreViewCount() {
        if (loadMoreListener == null || mData.isEmpty() || (!nextLoadEnable && loadEndGone)) {
            return 0;
        }
        return 1;
    }

    /** The current page arrived; the next one can be asked for. */
    public void loadMoreComplete() {
        loading = false;
        nextLoadEnable = true;
        loadStatus = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    /** No page is left: the row goes away (gone) or says so. */
    public void loadMoreEnd(boolean gone) {
        loading = false;
        nextLoadEnable = false;
        loadEndGone = gone;
        loadStatus = LOAD_END;
        notifyDataSetChanged();
    }

    public void loadMoreFail() {
        loading = false;
        loadStatus = LOAD_FAIL;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        return index - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    private static boolean isFixedType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == HEADER_VIEW) {
            view = detach(headerLayout);
        } else if (viewType == FOOTER_VIEW) {
            view = detach(footerLayout);
        } else if (viewType == LOADING_VIEW) {
            view = LayoutInflater.from(mContext).inflate(R.layout.quick_view_load_more, parent, false);
            view.findViewById(R.id.load_more_load_fail_view).setOnClickListener(v -> {
                loadStatus = LOAD_DEFAULT;
                notifyItemChanged(getItemCount() - 1);
            });
        } else {
            view = createDefItemView(parent, viewType);
        }
        return createBaseViewHolder(view);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == LOADING_VIEW) {
            bindLoadMore(holder.itemView);
        } else if (!isFixedType(type)) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    private void bindLoadMore(View view) {
        if (loadStatus == LOAD_DEFAULT && !loading && nextLoadEnable && loadMoreListener != null) {
            loadStatus = LOAD_LOADING;
            loading = true;
            final RequestLoadMoreListener listener = loadMoreListener;
            // With no RecyclerView attached, the request is dropped, yet the row is still marked
            // loading and stays so; the library's adapter calls the listener at once in that case.
            if (recyclerView != null) {
                recyclerView.post(listener::onLoadMoreRequested);
            }
        }
        view.findViewById(R.id.load_more_loading_view).setVisibility(loadStatus == LOAD_LOADING ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.load_more_load_fail_view).setVisibility(loadStatus == LOAD_FAIL ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.load_more_load_end_view).setVisibility(loadStatus == LOAD_END ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets full-width header, footer and load-more rows here, and
        // this lookup replaces any lookup set before. The library's adapter also makes them span a
        // StaggeredGridLayoutManager and lets the caller supply its own lookup.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedType(getItemViewType(position)) ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
