/*
 * Base for RecyclerView adapters over an untyped List: it counts items, swaps the list, and holds
 * the context, inflater and shared ImageLoader that subclasses use when they create and bind view
 * holders.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.valrira.psmt.utils.ImageLoader;

import java.util.List;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Raw List: subclasses cast each element to their bean type in onBindViewHolder.
     */
    protected List list;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public BaseRecyclerAdapter(Context context, List list) {
        this.list = list;
        if (context != null) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }
    }

    public BaseRecyclerAdapter(List list) {
        this(null, list);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // adapters built without a context take the one of their RecyclerView
        if (context == null) {
            context = recyclerView.getContext();
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    public void setData(List list) {
        // Replaces the list reference and redraws every row; passing null empties the view.
        this.list = list;
        notifyDataSetChanged();
    }
}
