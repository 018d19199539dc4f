/*
 * Shows a list of user, code and amount rows in a RecyclerView, each with its own delete button.
 * The adapter inflates one row layout per holder, the view holder looks up the four text views and
 * the button once, and binding copies an item's strings into them and paints an alternating
 * background from a palette fixed at construction. Delete presses are passed to the ItemListener
 * registered through setOnItemClickListener, which has to be set before any button is pressed.
 */
package com.renlalia.HotUserList;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalia.R;

import java.util.List;

public class HotUserListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference rather than copied, so getItemCount and binding follow whatever the caller
     * puts in this list, though changes still need a notify call to be redrawn.
     */
    List<UserCodeAmountItem> items;
    Context context;
    ItemListener itemListener;
    /**
     * Chooses the palette: 0 picks the first pair of alternating colors, and any other value picks
     * the second pair.
     */
    int diffRowColor=0;

    /**
     * Leaves diffRowColor at 0, so rows use the first palette.
     */
    public HotUserListAdaptor(List<UserCodeAmountItem> items) {
        this.items=items;
        diffRowColor=0;
    }
    public HotUserListAdaptor(List<UserCodeAmountItem> items,int diffRowColor) {
        this.items=items;
        this.diffRowColor=diffRowColor;
    }
    public interface ItemListener
    {
        void cmdDelteClick(UserCodeAmountItem item);
    }
    public void setOnItemClickListener(ItemListener itemListener)
    {
        this.itemListener=itemListener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_hot_user_list, parent, false);
        HotUserViewHolder viewHolder = new HotUserViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HotUserViewHolder hotUserHolder=(HotUserViewHolder) holder;
        final UserCodeAmountItem item=items.get(position);
        // With recycling off, RecyclerView does not hand this holder to another position, so the
        // click listener set below keeps pointing at the item captured here.
        hotUserHolder.setIsRecyclable(false);
        try {
            hotUserHolder.SrNo.setText(item.getSrNo());
            hotUserHolder.txtUserName.setText(item.getUserName());
            hotUserHolder.code.setText(item.getCode());
            hotUserHolder.amount.setText(item.getAmount());
            if (diffRowColor==0) {
                 // Odd positions take the first color of the pair and even positions the second;
                 // for example, position 3 gets the first and position 4 the second.
                 if (position %2== 1)
                     hotUserHolder.itemView.setBackgroundColor(Color.parseColor("#A1BFB3"));
                 else
                     hotUserHolder.itemView.setBackgroundColor(Color.parseColor("#DDEFE8"));
             }
            else{
                 if (position %2== 1)
                     hotUserHolder.itemView.setBackgroundColor(Color.parseColor("#F1D2D2"));
                 else
                     hotUserHolder.itemView.setBackgroundColor(Color.parseColor("#F3E9E9"));
             }
             // The listener captures the item bound in this call, so a delete press reports that
             // object directly instead of looking up a position at click time.
             hotUserHolder.cmdDelete.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     itemListener.cmdDelteClick(item);
                 }
             });

        }catch(Exception e)
        {
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class HotUserViewHolder  extends RecyclerView.ViewHolder{
        public TextView SrNo;
        public TextView txtUserName;
        public TextView code;
        public TextView amount;
        public Button cmdDelete;

        /**
         * Each child view is found once here, so binding never has to search the row layout again.
         */
        public HotUserViewHolder(@NonNull View itemView) {
            super(itemView);
            SrNo=(TextView) itemView.findViewById(R.id.txtSrNo);
            txtUserName=(TextView)itemView.findViewById(R.id.txtUserName);
            code=(TextView)itemView.findViewById(R.id.txtCode);
            amount=(TextView)itemView.findViewById(R.id.txtAmount);
            cmdDelete=(Button) itemView.findViewById(R.id.cmdDelete);

        }
    }
}
