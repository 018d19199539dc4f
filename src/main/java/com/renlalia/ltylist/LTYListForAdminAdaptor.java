/*
 * Shows the same alternating-colour list of LTYListItem rows as the plain adapter, but inflates
 * the admin row layout, which adds a delete button to each row. Each LTYListForAdminDetail wires
 * its button once, when it is created. A tap looks up the item at the holder's current adapter
 * position and passes it to the ItemListener the caller registered. The adapter only reports which
 * item was chosen and leaves the deletion to that listener.
 */
package com.renlalia.ltylist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalia.R;

import java.util.List;

public class LTYListForAdminAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    Context context;
    List<LTYListItem> items;
    boolean isSelected = false;
    /**
     * Callback for row actions: cmdDeleteClick receives the item whose delete button was tapped.
     */
    public interface ItemListener
    {
        public void cmdDeleteClick(LTYListItem item);
    }
    ItemListener itemListener;

    /**
     * Must be called before any delete tap, because the click handler calls the listener with no
     * null check.
     */
    public void setOnItemClickListener(ItemListener itemListener)
    {
        this.itemListener = itemListener;
    }

    public LTYListForAdminAdaptor(List<LTYListItem> items)
    {
        this.items = items;
        isSelected = false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Stored for the toast in onBindViewHolder. It is set here because binding only happens on
        // holders this method created.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.row_ltyp_list_for_admin,parent, false);
        return new LTYListForAdminDetail(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position)
    {
        LTYListForAdminDetail detail = (LTYListForAdminDetail)holder;
        LTYListItem item = items.get(position);
        try
        {
            detail.txtSrNo.setText(item.getSrno());
            detail.txtCode.setText(item.getCodedesc());
            detail.txtFactor.setText(item.getFactor());

            // Alternating colours: position 3 gives 3%2 == 1 and the first colour, while position
            // 4 gives the second.
            if(position%2==1)
            {
                detail.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
            }
            else
            {
                detail.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));
            }
        }
        catch (Exception ex)
        {
            // A binding error shows up as a short toast carrying the exception message.
            Toast.makeText(context,ex.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    class LTYListForAdminDetail extends RecyclerView.ViewHolder
    {
        TextView txtSrNo;
        TextView txtCode;
        TextView txtFactor;
        ImageButton cmdDelete;
        public LTYListForAdminDetail(View view)
        {
            super(view);
            txtSrNo = view.findViewById(R.id.txtSrNo);
            txtCode = view.findViewById(R.id.txtCode);
            txtFactor = view.findViewById(R.id.txtFactor);
            cmdDelete = view.findViewById(R.id.cmdDelete);
            // The listener is attached once per holder rather than on every bind, so it reads the
            // position at tap time instead of holding on to one.
            cmdDelete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // RecyclerView reports NO_POSITION while a row is being removed or before
                    // layout catches up. Returning here avoids indexing the list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    LTYListItem item = items.get(getAdapterPosition());
                    itemListener.cmdDeleteClick(item);
                }
            });
        }
    }
}
