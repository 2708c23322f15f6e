/*
 * Shows a list of items of type T in a RecyclerView: the data list gives the count and the items,
 * and each row's ItemHolder inflates its own layout and binds one position. The adapter records
 * the RecyclerView it is attached to and gives it a layout manager when it has none. Its holders
 * read that RecyclerView and the context through the outer instance.
 */
package com.solvelin.newhope.common;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * RecyclerView adapter over a list of items; each row is an {@link ItemHolder} with its layout.
 */
public abstract class BaseDataAdapter<T> extends RecyclerView.Adapter<BaseDataAdapter<T>.ItemHolder> {

    private final Context context;
    /**
     * Starts empty so the count is zero before setData; setData keeps the caller's list itself
     * rather than a copy, and that list must not be null because getItemCount calls size on it.
     */
    private List<T> data = new ArrayList<>();
    private RecyclerView recyclerView;

    public BaseDataAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** The layout manager given to a RecyclerView that has none. */
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Kept for ItemHolder, which inflates its rows against this parent.
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(createLayoutManager(context));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.bindItem(position);
    }

    public abstract class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(@LayoutRes int id) {
            super(LayoutInflater.from(context).inflate(id, recyclerView, false));
            ButterKnife.bind(this, itemView);
        }

        public abstract void bindItem(int position);
    }
}
