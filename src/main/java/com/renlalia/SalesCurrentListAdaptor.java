/*
 * Feeds a RecyclerView from a list of SalesCurrentListItem rows, and each row picks its own layout
 * through its view type: 0 gives a detail row, and any other value gives a slip summary row with
 * print, SMS and copy buttons. getItemViewType reads the type from the item, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the holder back to that class and fills
 * it. Each row is tinted by whether its amount is positive. Taps on summary buttons go to the
 * ItemListener given to setOnItemClickListener, which must be set before any button is tapped
 * because the handlers call it directly. Summary colors also depend on the dimension and period
 * type held in the shared Globals instance.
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

public class SalesCurrentListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared Globals instance, read on every summary bind, so a change to its dimension or period
     * type shows up only on rows bound after that change.
     */
    Globals g = Globals.getInstance();

    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created.
     */
    Context context;
    List<SalesCurrentListItem> items ;
    ItemListener itemListener;
    /**
     * Controls whether summary rows show the SMS button; the constructor always overwrites this
     * default.
     */
    boolean ShowSMSButton = true;


    /**
     * Keeps the given list itself rather than a copy, so the caller's later edits appear once the
     * adapter is notified; the list must not be null because getItemCount calls size on it.
     */
    public SalesCurrentListAdaptor(List<SalesCurrentListItem> items,boolean ShowSMSButton) {
        this.items = items;
        this.ShowSMSButton = ShowSMSButton;
    }

    public void setOnItemClickListener(SalesCurrentListAdaptor.ItemListener itemListener){
        this.itemListener=itemListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The item decides its own layout; the same value then reaches onCreateViewHolder and
        // holder.getItemViewType in onBindViewHolder.
        return items.get(position).getViewtype();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        context = parent.getContext();
        // Only 0 selects the detail layout, so types 1, 2 or -1 all get the summary layout.
        if (viewType == 0) {

            View view = LayoutInflater.from(context).inflate(R.layout.sales_list_row, parent, false);
            vh = new SaleCurrentViewHolderDetail(view);
        } else  {
            View view = LayoutInflater.from(context).inflate(R.layout.sales_list_slip_summary_row, parent,false);
            vh = new SalesCurrentViewHolderSummary(view);
        }
        return vh;
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Case 0 binds a detail row and returns; case 1, and any other type because there is no
        // default branch, falls through to the summary binding below.
        switch (holder.getItemViewType()) {
            case 0 :
                SaleCurrentViewHolderDetail viewHolder = (SaleCurrentViewHolderDetail) holder;
                // The holder is then marked non-recyclable, so RecyclerView creates a fresh holder
                // for each position rather than reusing this one.
                SalesCurrentListItem detailItem = items.get(position);
                ((SaleCurrentViewHolderDetail) holder).setIsRecyclable(false);

                // If the amount is null or not a number, parsing throws and the catch swallows it:
                // the texts set so far stay in place, but the background is not updated.
                try {
                    viewHolder.factor.setText(detailItem.getFactor());
                    viewHolder.commission.setText(detailItem.getCommission());

                    // Remark is shown and refno hidden, although refno still gets its text below.
                    viewHolder.remark.setVisibility(View.VISIBLE);
                    viewHolder.refno.setVisibility(View.GONE);

                    viewHolder.remark.setText(detailItem.getRemark());
                    viewHolder.refno.setText(detailItem.getRefNo());
                    viewHolder.code.setText(detailItem.getCode());
                    viewHolder.price.setText(detailItem.getPrice());
                    viewHolder.amount.setText(detailItem.getAmount());

                    // Commas are removed before parsing, so "1,250.50" becomes 1250.5 and gets the
                    // first color, while "0" or "-40" gets the second.
                    if ((Double.parseDouble(detailItem.getAmount().replace(",", ""))) > 0)
                        viewHolder.itemView.setBackgroundColor(Color.parseColor("#0DE7F6E4"));
                    else
                        viewHolder.itemView.setBackgroundColor(Color.parseColor("#23E81313"));
                } catch (Exception ex) {

                }
                // Returning here keeps detail rows away from the summary cast below.
                return;
            case 1 :
                break;
        }

        // A failed cast or a null view from the layout is caught by the outer catch, which leaves
        // the row without click handlers.
        try {
            SalesCurrentViewHolderSummary viewHolder1 = (SalesCurrentViewHolderSummary) holder;
            final SalesCurrentListItem item = items.get(position);
            ((SalesCurrentViewHolderSummary) holder).setIsRecyclable(false);

            viewHolder1.lblSlipTotal.setText(item.getSlipTotal());
            viewHolder1.txtSlipTotal.setText(item.getTotalAmount());
            // Set on every bind, because a holder could otherwise keep the visibility from an
            // earlier bind.
            viewHolder1.cmdSMS.setVisibility(ShowSMSButton ? View.VISIBLE : View.GONE);

            //Slip Total
            double totalAmount = 0;
            // A null or non-numeric total leaves totalAmount at 0, so the row is styled as
            // non-positive while the rest of the binding still runs.
            try {
                totalAmount = Double.parseDouble(item.getTotalAmount().replace(",", ""));
            } catch (Exception parseEx) {
            }
            // For positive totals with dimension below 3, period type 1, 2 or any other value each
            // gives its own color; dimension 3 or more always uses the period type 1 color.
            if (totalAmount > 0) {
                if (g.getDimension() < 3) {
                    if (g.getPeriodType() == 1)
                        viewHolder1.itemView.setBackgroundColor(Color.parseColor("#0B8506"));
                    else if (g.getPeriodType() == 2)
                        viewHolder1.itemView.setBackgroundColor(Color.parseColor("#C39625"));
                    else
                        viewHolder1.itemView.setBackgroundColor(Color.parseColor("#BD466B"));
                } else
                    viewHolder1.itemView.setBackgroundColor(Color.parseColor("#0B8506"));
            } else {
                // The same choice for zero or negative totals, using a second set of three colors;
                // dimension 3 or more again falls back to the period type 1 color.
                if (g.getDimension() < 3)
                    if (g.getPeriodType() == 1)
                        viewHolder1.itemView.setBackgroundColor(Color.parseColor("#83111E"));
                    else if (g.getPeriodType() == 2)
                        viewHolder1.itemView.setBackgroundColor(Color.parseColor("#C93709"));
                    else
                        viewHolder1.itemView.setBackgroundColor(Color.parseColor("#D87896"));
                else
                    viewHolder1.itemView.setBackgroundColor(Color.parseColor("#83111E"));
            }

            // Each handler captures the final item for this position, so a tap reports the row as
            // it was when it was bound.
            viewHolder1.cmdPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(item);
                }
            });

            viewHolder1.cmdSMS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.cmdSMSClick(item);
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
        // Row count equals list size, so an empty list shows no rows and never calls the other
        // bind methods.
        return items.size();
    }

    //event
    public interface ItemListener{
        /**
         * Called with the summary row's item when its print button is tapped.
         */
        void onItemClick(SalesCurrentListItem item);
        /**
         * Called with the summary row's item when its copy button is tapped.
         */
        void cmdCopyClick(SalesCurrentListItem item);
        /**
         * Called when the SMS button is tapped; it can only fire when ShowSMSButton made that
         * button visible.
         */
        void cmdSMSClick(SalesCurrentListItem item);
    }
}
