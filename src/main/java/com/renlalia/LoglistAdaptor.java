/*
 * Shows LogListItem entries in a RecyclerView, with one log_list_row per list element.
 * getItemViewType forwards each item's viewtype, onCreateViewHolder always inflates the same
 * layout into a LogListViewHolder, and onBindViewHolder copies five string fields of the item into
 * it. A listener can be stored through setOnItemClickListener.
 */
package com.renlalia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class LoglistAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    List<LogListItem> items;
    Context context;
    ItemListener itemListener;
    public LoglistAdaptor(List<LogListItem>  items) {
        this.items =items;
    }
    public void setOnItemClickListener(ItemListener itemListener) { this.itemListener = itemListener; }
    @Override
    public int getItemViewType(int position) {

        // The type only keys RecyclerView's holder pools here: since onCreateViewHolder ignores
        // it, different values just keep holders from being shared between items of different
        // types.
        return items.get(position).viewtype;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.log_list_row, parent, false);

        LogListViewHolder holder = new LogListViewHolder(v);

        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        LogListViewHolder holder2 = (LogListViewHolder) holder;
        LogListItem hsItem = items.get(position);
        // Not recyclable, so this holder is never reused for another position.
        holder2.setIsRecyclable(false);

        try {
            holder2.module.setText(hsItem.getModule());
            holder2.SlipNo.setText(hsItem.getRefNo());
            holder2.CreatedBy.setText(hsItem.getCreatedBy());
            holder2.CreatedDate.setText(hsItem.getCreatedDate());
            holder2.Description.setText(hsItem.getDescription());
        } catch (Exception ee) {
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Callback type for handing a LogListItem to whoever registers through setOnItemClickListener.
     */
    public interface ItemListener {
        void onItemClick(LogListItem item);
    }
}
