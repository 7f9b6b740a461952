/*
 * Maps the data list onto RecyclerView rows. Each row inflates the same layout, is wrapped in a
 * BaseViewHolder and is filled by the subclass's convert(). One item-click listener, set on the
 * adapter, is reached through a click handler that is fixed on every item view when it is created.
 * That handler reports the index into the data.
 */
package com.lordario.basequickadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over the list it is given (kept as mData, not copied), one
 * layoutResId item view per entry, bound by convert().
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected List<T> mData;
    private final int mLayoutResId;
    private OnItemClickListener mOnItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        // A null list becomes an empty one, so getItemCount() and onBindViewHolder() never see
        // null.
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    /** Nothing adds headers to these lists, so there are none before the data. */
    public int getHeaderLayoutCount() {
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params here, and RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at click time, not captured at creation, because the holder is
            // reused for other rows. It is -1 while the row is not laid out, and the check below
            // drops such clicks.
            int position = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (mOnItemClickListener != null && position >= 0) {
                mOnItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size();
    }
}
