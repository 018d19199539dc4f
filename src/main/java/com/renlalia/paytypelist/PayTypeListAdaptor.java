/*
 * Displays payment methods in a RecyclerView, each row showing a logo, category, account number,
 * amount and a coloured status, plus an action area with edit and change-status buttons. The
 * selected row is stored as SelectedRowIndex on the Globals instance. This adapter keeps the
 * previously selected row and an isSelected flag that records whether a repeat tap has hidden the
 * selected row's actions. A tap on a row's info area updates that state and asks RecyclerView to
 * rebind the old and new rows, and onBindViewHolder then works out visibility and background from
 * the state. The edit and status buttons pass the tapped item to the registered ItemListener.
 */
package com.renlalia.paytypelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalia.ActiveUserItem;
import com.renlalia.Globals;
import com.renlalia.R;

import java.util.List;

public class PayTypeListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    int previousExpandedPosition = -1;
    /**
     * Obtained from Globals.getInstance(). The selection index is read and written on that object
     * rather than on this adapter.
     */
    final Globals g = Globals.getInstance();
    Context context;
    List<PayTypeItem> items;
    /**
     * For the selected row, false means its action area is shown and true means a repeat tap has
     * hidden it. It is reset to false whenever a different row is selected.
     */
    boolean isSelected = false;
    /**
     * The row that was selected before the latest change of selection, or -1 until a change
     * happens.
     */
    int PreviousRow = -1;

    /**
     * Callbacks for taps: onItemClick for the info area, and EditOnClick and ChangeStatusOnClick
     * for the two action buttons. Each receives the item at the tapped position.
     */
    public interface ItemListener
    {
        public void onItemClick(PayTypeItem item);
        public void EditOnClick(PayTypeItem item);
        public void ChangeStatusOnClick(PayTypeItem item);
    }
    ItemListener itemListener;

    /**
     * Must be set before the first tap, since every click handler calls the listener directly.
     */
    public void setOnItemClickListener(ItemListener itemListener)
    {
        this.itemListener = itemListener;
    }

    public PayTypeListAdaptor(List<PayTypeItem> items)
    {
        this.isSelected = false;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Saved for the colour lookups in onBindViewHolder, which only binds holders created here.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.paytype_row,parent, false);
        return new PayTypeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position)
    {
        PayTypeListViewHolder detail = (PayTypeListViewHolder)holder;
        PayTypeItem item = items.get(position);

        // An exception in any step below is caught and ignored, so the remaining steps are skipped
        // for this row.
        try
        {
            // The description must match one of four exact strings to get a logo. Anything else
            // clears the image, so a recycled row does not keep another method's logo. A null
            // description throws here and ends binding.
            if(item.getDescription().equals("KBZ PAY"))
            {
                detail.picPay.setImageResource(R.drawable.kbzpay);
            }
            else if(item.getDescription().equals("WAVE PAY"))
            {
                detail.picPay.setImageResource(R.drawable.wavepay);
            }
            else if(item.getDescription().equals("CB PAY"))
            {
                detail.picPay.setImageResource(R.drawable.cbpay);
            }
            else if(item.getDescription().equals("AYA PAY"))
            {
                detail.picPay.setImageResource(R.drawable.ayapay);
            }
            else
            {
                detail.picPay.setImageDrawable(null);
            }

            detail.txtAccountNo.setText(item.getAccNo());
            detail.txtPayCategory.setText(item.getDescription());
            detail.txtAmount.setText(item.getAmount());
            detail.txtStatus.setText(item.getStatusDesc());

            // Status "0" gets the New colour with a check icon, and "1" gets the Approved colour
            // with an unchecked icon. Any other code leaves color at 0, which is a fully
            // transparent background.
            int color = 0;
            if(item.getStatus().equals("0"))
            {
                color = ContextCompat.getColor(context, R.color.New);
                detail.picChangeStatus.setImageResource(R.drawable.ic_check_circle_outline);
            }
            else if(item.getStatus().equals("1"))
            {
                color = ContextCompat.getColor(context, R.color.Approved);
                detail.picChangeStatus.setImageResource(R.drawable.ic_unchecked_outline);
            }

            detail.txtStatus.setBackgroundColor(color);

            // Collapses the row that just lost the selection and gives it its alternating colour.
            // The selection check below then sets both values again for every row.
            if(PreviousRow==position)
            {
                detail.layoutFunction.setVisibility(View.GONE);

                if(position%2 == 1)
                {
                    detail.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.paytypeAlterRow));
                }
                else
                {
                    detail.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.paytypeRow));
                }
            }

            // Example: rows 0 to 3, with row 2 selected and isSelected false. Row 2 shows its
            // actions on the selected colour, rows 1 and 3 take the alternate colour, and row 0
            // takes the plain one. Every row except row 2 has its actions hidden.
            if(g.SelectedRowIndex == position)
            {
                if(isSelected)
                {
                    detail.layoutFunction.setVisibility(View.GONE);
                    detail.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.paytypeSelected));
                }
                else
                {
                    detail.layoutFunction.setVisibility(View.VISIBLE);
                    detail.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.paytypeSelected));
                }
            }
            else
            {
                detail.layoutFunction.setVisibility(View.GONE);

                if(position%2 == 1)
                {
                    detail.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.paytypeAlterRow));
                }
                else
                {
                    detail.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.paytypeRow));
                }
            }
        }
        catch (Exception e) {}
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Finds its views once and attaches the three click listeners, each of which looks up its item
     * from the position at tap time.
     */
    class PayTypeListViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView picPay,picChangeStatus;
        public TextView txtPayCategory;
        public TextView txtAccountNo;
        public TextView txtAmount;
        public TextView txtStatus;
        CardView cardEdit;
        CardView cardChangeStatus;
        LinearLayout layoutFunction;
        LinearLayout layoutInfo;

        public PayTypeListViewHolder(View view)
        {
            super(view);
            picPay = view.findViewById(R.id.picPay);
            picChangeStatus = view.findViewById(R.id.picChangeStatus);
            txtPayCategory = view.findViewById(R.id.txtPayCategory);
            txtAccountNo = view.findViewById(R.id.txtAccountNo);
            txtAmount = view.findViewById(R.id.txtAmount);
            txtStatus = view.findViewById(R.id.txtStatus);
            cardEdit = view.findViewById(R.id.cardEdit);
            cardChangeStatus = view.findViewById(R.id.cardChangeStatus);
            layoutFunction = view.findViewById(R.id.layoutFunction);
            layoutInfo = view.findViewById(R.id.layoutInfo);
            layoutInfo.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Skips a tap on a row that is being removed or not yet laid out, since there
                    // is then no valid position to index items with.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    PayTypeItem item = items.get(getAdapterPosition());
                    // Flips the item's expanded flag before the listener receives the item.
                    item.setExpanded(!item.isExpanded());
                    // notifyItemChanged only schedules a rebind for the next layout pass, so the
                    // selection fields updated later in this handler are already in place when the
                    // row is drawn.
                    notifyItemChanged(getAdapterPosition());

                    itemListener.onItemClick(item);

                    // Tapping a different row makes the old index PreviousRow, selects this row
                    // with its actions shown and rebinds the old row. Example: with row 1
                    // selected, tapping row 3 sets PreviousRow to 1 and SelectedRowIndex to 3, and
                    // both rows are rebound.
                    if(g.SelectedRowIndex != getAdapterPosition())
                    {
                        PreviousRow = g.SelectedRowIndex;
                        g.SelectedRowIndex = getAdapterPosition();
                        isSelected = false;

                        // -1 means nothing was selected before, so there is no old row to refresh.
                        if(PreviousRow != -1)
                        {
                            notifyItemChanged(PreviousRow);
                        }
                    }
                    else
                    {
                        // Tapping the selected row again toggles its action area. The first repeat
                        // tap hides it and the next shows it again, while the row keeps the
                        // selected colour.
                        isSelected = !isSelected;
                    }
                }
            });

            // Passes the current item to EditOnClick. The adapter changes no state of its own
            // here.
            cardEdit.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    PayTypeItem item = items.get(getAdapterPosition());
                    itemListener.EditOnClick(item);
                }
            });

            // Passes the current item to ChangeStatusOnClick. The row shows a different status
            // only after it is rebound from an updated item.
            cardChangeStatus.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    PayTypeItem item = items.get(getAdapterPosition());
                    itemListener.ChangeStatusOnClick(item);
                }
            });
        }

        /**
         * Shows the edit button, the change-status button and the action area together when the
         * given item is expanded, and hides all three otherwise. It takes an ActiveUserItem rather
         * than a PayTypeItem.
         */
        public void bind(ActiveUserItem item)
        {
            boolean isDescExpand = item.isExpanded();

            cardEdit.setVisibility(isDescExpand ? View.VISIBLE : View.GONE);
            cardChangeStatus.setVisibility(isDescExpand ? View.VISIBLE : View.GONE);
            layoutFunction.setVisibility(isDescExpand ? View.VISIBLE : View.GONE);
        }
    }
}
