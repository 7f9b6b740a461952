/*
 * Row holder for BaseQuickAdapter; getView() searches this row's item view for the id on every
 * call and returns null when it is absent.
 */
package com.lordario.basequickadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
