/*
 * Shows a list of HotSalesListItem in a RecyclerView, one row_hot_sales_list row per item.
 * onCreateViewHolder inflates a row and wraps it in the inner HotSalesListDetail holder, which
 * finds its four TextViews once. onBindViewHolder copies the item's serial number, code, username
 * and amount into those views and shades rows in two alternating colours. The list is kept by
 * reference, so the row count follows whatever the caller's list holds at the time it is asked.
 */
package com.renlalia.hotsaleslist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalia.Globals;
import com.renlalia.R;

import java.util.List;

public class HotSalesListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<HotSalesListItem> items;
    Context context;
    boolean isSelected = false;
    int PreviousRow = -1;
    int previousExpandedPosition = -1;
    final Globals g = Globals.getInstance();

    public HotSalesListAdaptor(List<HotSalesListItem> items) {
        this.items = items;
        this.isSelected = false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saves the parent's context in a field; onBindViewHolder uses it for its error toast.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contactView = inflater.inflate(R.layout.row_hot_sales_list, parent, false);
        RecyclerView.ViewHolder viewHolder = new HotSalesListDetail(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds a HotSalesListDetail for every view
        // type.
        HotSalesListDetail CarouselViewHolder = (HotSalesListDetail) holder;
        HotSalesListItem myBoostList = items.get(position);

        try {

            // An exception while filling the row is caught below and shown as a toast, so one bad
            // item does not stop other rows from binding.
            CarouselViewHolder.txtSrNo.setText(myBoostList.getSrno());
            CarouselViewHolder.txtCode.setText(myBoostList.getCode());
            CarouselViewHolder.txtCustomer.setText(myBoostList.getUsername());
            CarouselViewHolder.txtAmount.setText(myBoostList.getAmount());

            // Odd positions take the first colour and even ones the second, e.g. position 3 gives
            // 3 % 2 == 1; both branches set a colour so a recycled view never keeps the shade of
            // the position it showed before.
            if (position % 2 == 1)
            {
                // Set the background color for alternate row/items
                CarouselViewHolder.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
            }
            else
            {
                // Set the background color for alternate row/items
                CarouselViewHolder.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));
            }

        }
        catch (Exception ex)
        {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size from the held list on each call, so changes the caller makes to that list
        // show up here.
        return items.size();
    }


   class HotSalesListDetail extends RecyclerView.ViewHolder {


        TextView txtSrNo, txtCode, txtCustomer, txtAmount;


        /**
         * Finds the four views once per created row; each later bind of this recycled holder
         * reuses them.
         */
        public HotSalesListDetail(View view) {
            super(view);

            txtSrNo = (TextView) view.findViewById(R.id.txtSrNo);
            txtCode = (TextView) view.findViewById(R.id.txtCode);
            txtCustomer = (TextView) view.findViewById(R.id.txtCustomer);
            txtAmount = (TextView) view.findViewById(R.id.txtAmount);



        }

    }

}
