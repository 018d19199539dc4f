/*
 * RecyclerView list of current entries, built from CurrentdListItem objects in the currentlist_row
 * layout through CurrentListNewViewHolder. Each row shows the code, an optional remark, the price
 * and a reformatted amount. Its delete button reports that row's item to the registered listener.
 * Rows alternate between two background colors.
 */
package com.renlalia;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CurrentListNewGridAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<CurrentdListItem> items;
    Context context;
    ItemListener itemListener;
    /**
     * The single-argument constructor keeps this true, so the remark is shown unless the
     * two-argument constructor passes false.
     */
    boolean isShowRemark = true;
    final Globals g = Globals.getInstance();
    public CurrentListNewGridAdaptor(List<CurrentdListItem> items) {
        isShowRemark = true;
        this.items = items;
    }

    public CurrentListNewGridAdaptor(List<CurrentdListItem> items,boolean isShowRemark) {
        this.items = items;
        this.isShowRemark = isShowRemark;
    }



    public void setOnItemClickListener(ItemListener itemClickListener){
        this.itemListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view_info = inflater.inflate(R.layout.currentlist_row, parent, false);
        RecyclerView.ViewHolder viewHolder = new CurrentListNewViewHolder(view_info);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurrentListNewViewHolder vHolder = (CurrentListNewViewHolder) holder;
        CurrentdListItem item = items.get(position);
        // Holders are made unrecyclable, so each bound row keeps its own view and click listener.
        vHolder.setIsRecyclable(false);
        try {
            vHolder.factor.setVisibility(View.GONE);
            vHolder.commission.setVisibility(View.GONE);
            vHolder.code.setText(item.getCode());
            vHolder.remark.setText(item.getRemark());
            vHolder.price.setText(item.getPrice());
            // Commas are stripped before parsing, so "1,200" becomes 1200.0 before
            // Globals.formatter formats it.
            vHolder.amount.setText(Globals.formatter.format(Double.parseDouble(item.getAmount().replace(",", ""))));
            // The unkid is stored on the delete button as a Long. A non-numeric unkid throws here,
            // and the catch then skips the remark, listener and background steps below.
            vHolder.cmdDelete.setTag(Long.valueOf(item.getUnkid()));

            if(isShowRemark){
                vHolder.remark.setVisibility(View.VISIBLE);
            }
            else {
                vHolder.remark.setVisibility(View.GONE);
            }
                // The listener captures the item bound at this moment. setOnItemClickListener must
                // have been called before any delete tap.
                vHolder.cmdDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemListener.onItemClick(item);
                    }
                });

            // Odd positions get the first background and even positions the second.
            if(position % 2 ==1){
                vHolder.itemView.setBackgroundColor(Color.parseColor("#2369ED60"));
            }
            else{
                vHolder.itemView.setBackgroundColor(Color.parseColor("#23B0CCAE"));
            }
        } catch (Exception ex) {}
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemListener {
        void onItemClick(CurrentdListItem item);
    }
}
