/*
 * Feeds a RecyclerView from SalesDetailListItem rows, with the same two-layout scheme as the
 * current sales adapter: type 0 is a detail row showing date and dimension, and any other type is
 * a slip summary row. Summary rows always hide the SMS button, use a fixed pair of colors chosen
 * by the sign of the total, and do not read Globals. Print and copy taps go to the ItemListener,
 * which must be set before a tap because the handlers call it directly.
 */
package com.renlalia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SalesDetailListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder; it is null before the first holder is created.
     */
    Context context;
    List<SalesDetailListItem> items ;
    ItemListener itemListener;

    public SalesDetailListAdaptor(List<SalesDetailListItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(SalesDetailListAdaptor.ItemListener itemListener){
        this.itemListener=itemListener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewtype();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        context = parent.getContext();
        // Only 0 selects the detail layout; every other type gets the summary layout that the
        // current sales adapter also uses.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.sales_list_new_row, parent, false);
            vh = new SalesDetailViewHolderDetail(view);
        } else  {
            View view = LayoutInflater.from(context).inflate(R.layout.sales_list_slip_summary_row, parent,false);
            vh = new SalesDetailViewHolderSummary(view);
        }
        return vh;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Case 0 binds a detail row and returns; case 1 and any unlisted type fall through to the
        // summary binding below.
        switch (holder.getItemViewType()) {
            case 0 :
                SalesDetailViewHolderDetail viewHolder = (SalesDetailViewHolderDetail) holder;
                // Only detail holders are marked non-recyclable here; summary holders stay
                // recyclable and get new listeners on each bind.
                SalesDetailListItem detailItem = items.get(position);
                ((SalesDetailViewHolderDetail) holder).setIsRecyclable(false);

                try {
                    viewHolder.date.setText(detailItem.getTransDate());
                    viewHolder.dimension.setText(detailItem.getDimension());
                    viewHolder.remark.setText(detailItem.getRemark());
                    viewHolder.refno.setText(detailItem.getRefNo());
                    viewHolder.code.setText(detailItem.getCode());
                    viewHolder.price.setText(detailItem.getPrice());
                    viewHolder.amount.setText(detailItem.getAmount());

                    // Refno is hidden even though its text was just set.
                    viewHolder.refno.setVisibility(View.GONE);

                    // Commas are removed before parsing, so "3,100" is 3100.0 and gets the first
                    // color; zero or negative amounts get the second. A null or bad amount throws,
                    // and the row keeps its old background.
                    if ( (Double.parseDouble(detailItem.getAmount().replace(",",""))) > 0 )
                        viewHolder.itemView.setBackgroundColor(Color.parseColor("#0D0594F8"));
                    else
                        viewHolder.itemView.setBackgroundColor( (Color.parseColor("#23E81313")));
                } catch (Exception ex) {

                }
                return;
            case 1 :
                break;
        }

        // Any failure here, such as a failed cast, is swallowed and leaves the row without
        // handlers.
        try {
            SalesDetailViewHolderSummary viewHolder1 = (SalesDetailViewHolderSummary) holder;
            final SalesDetailListItem item = items.get(position);

            viewHolder1.lblSlipTotal.setText(item.getSlipTotal());
            viewHolder1.txtSlipTotal.setText(item.getTotalAmount());
            // The SMS button is always hidden, which matches the listener having no SMS callback.
            viewHolder1.cmdSMS.setVisibility(View.GONE);

            //Slip Total
            try {
                // A parse failure is caught right here, so the print and copy handlers below are
                // still attached.
                if ( (Double.parseDouble(item.getTotalAmount().replace(",",""))) > 0 )
                    viewHolder1.itemView.setBackgroundColor(Color.parseColor("#34631F"));
                else
                    viewHolder1.itemView.setBackgroundColor(Color.parseColor("#83111E"));
            } catch (Exception e) {

            }

            // Each handler captures this position's item, so a tap reports the row as it was at
            // bind time.
            viewHolder1.cmdPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(item);
                }
            });

            viewHolder1.cmdCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.cmdCopyClick(item);
                }
            });


        } catch (Exception ex) {

        }
    }

    @Override
    public int getItemCount() {
        // Row count equals list size; the list must not be null.
        return items.size();
    }

    //event
    public interface ItemListener{
        /**
         * Called with the summary row's item when its print button is tapped.
         */
        void onItemClick(SalesDetailListItem item);
        /**
         * Called with the summary row's item when its copy button is tapped.
         */
        void cmdCopyClick(SalesDetailListItem item);
    }
}
