/*
 * Binds CodeAmountItem rows (serial number, code, amount) to row_hot_block_list views, each with a
 * delete button whose taps go to the ItemListener. Row backgrounds alternate within one of two
 * colour pairs; diffRowColor, fixed at construction, picks the pair. The adapter keeps the list
 * reference it is given.
 */
package com.renlalia;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class HotBlockListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<CodeAmountItem> items;
    Context context;
    ItemListener itemListener;
    /**
     * 0 picks the first colour pair; any other value picks the second.
     */
    int diffRowColor=0;

    public HotBlockListAdaptor(List<CodeAmountItem> items,int diffRowColor) {
        this.items=items;
        this.diffRowColor=diffRowColor;
    }
    public interface ItemListener
    {
        void cmdDelteClick(CodeAmountItem item);
    }
    public void setOnItemClickListener(ItemListener itemListener)
    {
        this.itemListener=itemListener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context comes from the parent on each view creation.
        context=parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_hot_block_list, parent, false);
        HotBlockViewHolder viewHolder = new HotBlockViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HotBlockViewHolder hotBlockHolder=(HotBlockViewHolder) holder;
        final CodeAmountItem item=items.get(position);
        // Each holder is kept out of RecyclerView's reuse pool, so every row gets a view of its
        // own.
        hotBlockHolder.setIsRecyclable(false);
        hotBlockHolder.SrNo.setText(item.getSrNo());
        hotBlockHolder.code.setText(item.getCode());
        hotBlockHolder.amount.setText(item.getAmount());
        if (diffRowColor==0) {
            // Odd positions take the first colour of the pair; even positions, including the first
            // row (0), take the second.
            if (position %2== 1)
                hotBlockHolder.itemView.setBackgroundColor(Color.parseColor("#A1BFB3"));
            else
                hotBlockHolder.itemView.setBackgroundColor(Color.parseColor("#DDEFE8"));
        }
        else{
            if (position %2== 1)
                hotBlockHolder.itemView.setBackgroundColor(Color.parseColor("#F1D2D2"));
            else
                hotBlockHolder.itemView.setBackgroundColor(Color.parseColor("#F3E9E9"));
        }
        // The listener is read at tap time, so one set after binding still works; with none set,
        // taps do nothing.
        hotBlockHolder.cmdDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null)
                    itemListener.cmdDelteClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class HotBlockViewHolder extends RecyclerView.ViewHolder{
        public TextView SrNo;
        public TextView code;
        public TextView amount;
        public Button cmdDelete;

        public HotBlockViewHolder(@NonNull View itemView) {
            super(itemView);
            SrNo=(TextView) itemView.findViewById(R.id.txtSrNo);
            code=(TextView)itemView.findViewById(R.id.txtCode);
            amount=(TextView)itemView.findViewById(R.id.txtAmount);
            cmdDelete=(Button) itemView.findViewById(R.id.cmdDelete);
        }
    }
}
