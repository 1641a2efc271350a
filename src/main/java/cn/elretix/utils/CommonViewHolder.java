/*
 * RecyclerView holder that caches child views by id in a SparseArray, so each id is searched with
 * findViewById once per row view. Its setters all go through that cache.
 */
package cn.elretix.utils;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder for CommonAdapter. Views are looked up once by id and kept.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View view = views.get(id);
        // A failed lookup is stored as null and is therefore searched again on the next call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked: a wrong T shows up as a ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }

    public void setText(@IdRes int id, CharSequence text) {
        // The type comes from this assignment, so the id must belong to a TextView.
        TextView textView = getView(id);
        textView.setText(text);
    }

    public void setImageResource(@IdRes int id, int resId) {
        // Same inference, so resId goes to a view that must be an ImageView.
        ImageView imageView = getView(id);
        imageView.setImageResource(resId);
    }

    public void setBgColor(@IdRes int id, int color) {
        getView(id).setBackgroundColor(color);
    }

    public void setViewVisibility(@IdRes int id, int visibility) {
        getView(id).setVisibility(visibility);
    }

    public void setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }

    public void setLongClickListener(@IdRes int id, View.OnLongClickListener listener) {
        getView(id).setOnLongClickListener(listener);
    }
}
