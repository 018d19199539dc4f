/*
 * Lists break entries showing serial number, user name, reference number and amount, and reports
 * row taps and delete taps to a listener. Each holder wires its two click handlers once when it is
 * created. At click time the handlers read the holder's current adapter position and fetch that
 * item from the shared list, so a rebound holder reports the row it shows now. Binding only copies
 * text and sets an alternating background. A listener must be registered with
 * setOnItemClickListener before rows are tapped.
 */
package com.renlalia.breaklist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalia.Globals;
import com.renlalia.R;

import java.util.List;

public class BreakListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    final Globals g = Globals.getInstance();
    /**
     * Shared with the caller by reference; the click handlers index into it, so the tapped
     * position must still be valid in this list when a tap arrives.
     */
    List<BreakListItem> items;
    Context context;
    ItemListener itemListener;
    public interface ItemListener {
        void RowOnClick(BreakListItem item);
        void cmdDeleteOnClick(BreakListItem item);
    }

    public void setOnItemClickListener(ItemListener itemListener)
    {
        this.itemListener=itemListener;
    }

    public BreakListAdaptor(List<BreakListItem> items) {
        this.items=items;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_break_list, parent, false);
        BreakListViewHolder viewHolder = new BreakListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final BreakListViewHolder breakListHolder=(BreakListViewHolder) holder;
        final BreakListItem item=items.get(position);
        try {
            breakListHolder.txtSrNo.setText(item.getSrNo());
            breakListHolder.txtUserName.setText(item.getUserName());
            breakListHolder.txtRefNo.setText(item.getRefNo());
            breakListHolder.txtAmount.setText(item.getAmount());
            // Parity picks the background: positions 1, 3 and 5 use the first color, and positions
            // 0, 2 and 4 use the second.
            if (position %2== 1)
                breakListHolder.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
            else
                breakListHolder.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));
        }catch(Exception e){
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class BreakListViewHolder extends RecyclerView.ViewHolder{
        TextView txtSrNo;
        TextView txtUserName;
        TextView txtRefNo;
        TextView txtAmount;
        LinearLayout layoutRow;
        ImageView cmdDelete;

        public BreakListViewHolder(@NonNull View itemView) {
            super(itemView);
            txtSrNo=(TextView)itemView.findViewById(R.id.txtSrNo);
            txtUserName=(TextView)itemView.findViewById(R.id.txtUserName);
            txtRefNo=(TextView)  itemView.findViewById(R.id.txtRefNo);
            txtAmount=(TextView)  itemView.findViewById(R.id.txtAmount);
            layoutRow=(LinearLayout)  itemView.findViewById(R.id.layoutRow);
            cmdDelete=(ImageView) itemView.findViewById(R.id.cmdDelete);
            cmdDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while the row is being removed or
                    // before a pending layout binds it, and such a tap is dropped instead of
                    // indexing the list with -1.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    BreakListItem item= items.get(pos);
                    itemListener.cmdDeleteOnClick(item);
                }
            });
            // A tap anywhere on the row layout goes to RowOnClick, while the delete icon above
            // goes to cmdDeleteOnClick.
            layoutRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    BreakListItem item= items.get(pos);
                    itemListener.RowOnClick(item);
                }
            });

        }
    }
}
