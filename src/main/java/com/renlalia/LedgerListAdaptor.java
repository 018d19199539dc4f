/*
 * Binds a list of LedgerItem records to RecyclerView rows built from ledger_row, with one row per
 * list element in list order. onCreateViewHolder inflates a row and wraps it in
 * LedgerViewHolderDetail, and onBindViewHolder copies the item's date, description and amount
 * strings into that holder's views. The list is kept by reference, so its size at each
 * getItemCount call sets the row count.
 */
package com.renlalia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class LedgerListAdaptor extends RecyclerView.Adapter <RecyclerView.ViewHolder>{
    List<LedgerItem>  items;
    Globals g = Globals.getInstance();
    Context context;
    public LedgerListAdaptor(List<LedgerItem>  items)
    {
        this.items =items;
    }

    @Override
    public int getItemViewType(int position) {


        // There is only one view type, so every holder comes from onCreateViewHolder as a
        // LedgerViewHolderDetail and the cast in onBindViewHolder holds.
        return 0;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ledger_row, parent, false);

        LedgerViewHolderDetail holder = new LedgerViewHolderDetail(v);

        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        LedgerViewHolderDetail holder2 = (LedgerViewHolderDetail) holder;
        LedgerItem hsItem = items.get(position);

        // Marks the holder as not recyclable, so RecyclerView does not return it to the pool for
        // reuse at other positions.
        holder2.setIsRecyclable(false);

        try {

            holder2.txtDate.setText(hsItem.getDate());
            holder2.txtDescription.setText(hsItem.getDescription());
            holder2.txtAmount.setText(hsItem.getAmount());
        } catch (Exception ee) {
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }



}
