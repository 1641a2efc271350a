/*
 * Abstract RecyclerView adapter. Each row inflates the one layout given to the constructor into a
 * CommonViewHolder, and subclasses fill it in onBindData from the list item at that position. The
 * list can be swapped later with setDataList.
 */
package cn.elretix.utils.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elretix.utils.CommonViewHolder;

import java.util.List;

/**
 * RecyclerView adapter over a list, one layout per row. The list may be null, which shows no rows.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    private final Context context;
    private final int layoutId;
    private List<T> dataList;

    public CommonAdapter(Context context, List<T> dataList, @LayoutRes int layoutId) {
        this.context = context;
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    public abstract void onBindData(CommonViewHolder holder, T data, int position);

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // Only reached while getItemCount is above zero, so a null list is never read here.
        onBindData(holder, dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Replaces the rows and redraws.
     */
    public void setDataList(List<T> dataList) {
        // The list given is stored as is, not copied, so later edits to it show after the next
        // notify.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }
}
