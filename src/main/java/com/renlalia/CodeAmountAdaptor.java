/*
 * Lists code and amount pairs in RecyclerView rows with alternating backgrounds. diffRowColor
 * picks one of two color pairs. A tap on a row hands its item to the registered listener, but only
 * when the global user type is above 2.
 */
package com.renlalia;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CodeAmountAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<CodeAmountItem> items;
    Context context;
    ItemListener itemListener;
    /**
     * A value of 0 selects the first color pair in onBindViewHolder; any other value selects the
     * second pair.
     */
    int diffRowColor = 0;
    Globals g = Globals.getInstance();
    public CodeAmountAdaptor(List<CodeAmountItem> items) {
        this.items = items;
        diffRowColor =0;
    }

    public CodeAmountAdaptor(List<CodeAmountItem> items,int diffRowColor) {
        this.items = items;
        this.diffRowColor = diffRowColor;
    }

    public void setOnItemClickListener(ItemListener itemClickListener){
        this.itemListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view_info = inflater.inflate(R.layout.hot_list_row, parent, false);
        RecyclerView.ViewHolder viewHolder = new CodeAmountAdaptor.CodeAmountViewHolder(view_info);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CodeAmountAdaptor.CodeAmountViewHolder vHolder = (CodeAmountAdaptor.CodeAmountViewHolder) holder;
        CodeAmountItem item = items.get(position);
        // Marking the holder unrecyclable stops RecyclerView from reusing it for other positions,
        // so each row keeps its own view.
        vHolder.setIsRecyclable(false);
        try {
            vHolder.code.setText(item.getCode());
            vHolder.amount.setText(item.getAmount());
            if(diffRowColor==0) {
                // Odd positions take the first color of the pair and even positions the second;
                // for example, position 3 with diffRowColor 0 gets #A1BFB3.
                if (position % 2 == 1) {
                    vHolder.itemView.setBackgroundColor(Color.parseColor("#A1BFB3"));
                } else {
                    vHolder.itemView.setBackgroundColor(Color.parseColor("#DDEFE8"));
                }
            }
            else{
                if (position % 2 == 1) {
                    vHolder.itemView.setBackgroundColor(Color.parseColor("#F1D2D2"));
                } else {
                    vHolder.itemView.setBackgroundColor(Color.parseColor("#F3E9E9"));
                }
            }

        } catch (Exception ex) {}
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CodeAmountViewHolder extends RecyclerView.ViewHolder{
        public TextView code;
        public TextView amount;
        public LinearLayout list_row;
        public CodeAmountViewHolder(View view) {
            super(view);
            code = (TextView) view.findViewById(R.id.txtCode);
            amount = (TextView) view.findViewById(R.id.txtAmount);
            list_row = (LinearLayout) view.findViewById(R.id.listRow);
            list_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The guard ignores taps while the row has no adapter position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    CodeAmountItem item = items.get(getAdapterPosition());
                    // Users of type 1 or 2 get no callback. For higher types,
                    // setOnItemClickListener must have been called before the first tap.
                    if(g.getUserType()>2) {
                        itemListener.onCodeClick(item);
                    }
                }
            });
        }
    }
    public interface ItemListener {
        void onCodeClick(CodeAmountItem item);
    }
}
