/*
 * Binds SalesEditItem rows into a RecyclerView as two row kinds taken from each item's viewtype.
 * Detail lines (type 0) show reference number, code, price and amount on alternating backgrounds.
 * Slip header rows (type 1) show a slip total and its label. Each holder wires its buttons once at
 * creation; a tap resolves the item at the holder's current adapter position and hands it to the
 * ItemListener set by setOnItemClickListener. Headers route delete and change-agent actions,
 * detail lines route delete and edit actions, and binding errors are caught per row and shown in a
 * toast.
 */
package com.renlalia.saleseditlist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalia.Globals;
import com.renlalia.R;

import java.util.List;

public class SalesEditListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    boolean isSelected=false;
    int PreviousRow=-1;
    int previousExpandedPosition = -1;
    /**
     * Taken from the parent in onCreateViewHolder and used for the toasts raised while binding.
     */
    Context context;
    final Globals g = Globals.getInstance();

    /**
     * The caller's list, held by reference and never copied here, so callers must notify the
     * adapter after changing it.
     */
    List<SalesEditItem> items;

    /**
     * Must be set through setOnItemClickListener before any button tap, since the handlers call it
     * without a null check.
     */
    ItemListener itemListener;

    public SalesEditListAdaptor(List<SalesEditItem> items) {
        this.items = items;
        isSelected=false;
    }

    public void setOnItemClickListener(ItemListener listener) {
        this.itemListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewtype();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Type 0 inflates the detail layout and every other type the header layout, but only type
        // 1 is bound below.
        if(viewType==0){
            View view = LayoutInflater.from(context).inflate(R.layout.row_sales_edit_list_detail, parent, false);
            return new SalesEditListDetail(view);

        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.row_sales_edit_list_header, parent, false);
            return new SalesEditListSummary(view);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Detail rows bind and return inside case 0, type 1 breaks out to the header code after
        // the switch, and any other type returns unbound.
        switch (holder.getItemViewType())
        {
            case 0:
                final SalesEditListDetail filter = (SalesEditListDetail) holder;
                SalesEditItem itemfilter = items.get(position);
                try {
                    filter.txtRefNo.setText(itemfilter.getRefNo());
                    filter.txtCode.setText(itemfilter.getCode());
                    filter.txtPrice.setText(itemfilter.getPrice());
                    filter.txtAmount.setText(itemfilter.getAmount());
                    // Alternating shades by parity: e.g. position 5 gets the first colour and 4
                    // the second. The second uses the eight-digit form, whose leading byte is
                    // alpha, so it is partly transparent.
                    if (position % 2 == 1)
                        filter.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
                    else
                        filter.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));
                }
                catch (Exception ex)
                  {Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
                  }
                return;
            case 1:
                break;
            default:
                return;
        }
        try {
            final SalesEditListSummary summary = (SalesEditListSummary) holder;
            SalesEditItem itemSummary = items.get(position);
            // Header holders are excluded from recycling, so each header position keeps its own
            // view.
            summary.setIsRecyclable(false);
            summary.lblSlipTotal.setText(itemSummary.getSlipTotalDesc());
            summary.txtSlipTotal.setText(itemSummary.getSlipTotal());
        } catch (Exception ex) {
            // Same error path as detail rows: show the message and leave the row as far as binding
            // got.
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holder for slip header rows; its delete and change-agent buttons pass the header item itself
     * to the listener.
     */
    class SalesEditListSummary extends RecyclerView.ViewHolder {

        public TextView lblSlipTotal;
        public TextView txtSlipTotal;

        LinearLayout layoutSummaryInfo;
        ConstraintLayout btnDelete;
        ConstraintLayout btnChangeAgent;

        public SalesEditListSummary(@NonNull View itemView) {
            super(itemView);
            lblSlipTotal=itemView.findViewById(R.id.lblSlipTotal);
            txtSlipTotal=itemView.findViewById(R.id.txtSlipTotal);
            btnDelete=itemView.findViewById(R.id.btnDelete);
            btnChangeAgent=itemView.findViewById(R.id.btnChangeAgent);
            layoutSummaryInfo=itemView.findViewById(R.id.layoutSummaryInfo);
            layoutSummaryInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guards against taps while the holder has no adapter position, e.g. during a
                    // removal, so items is never indexed with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    SalesEditItem item = items.get(getAdapterPosition());
                }
            });
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    SalesEditItem item = items.get(getAdapterPosition());
                    itemListener.btnDeleteVoucherOnClick(item);
                }
            });
            btnChangeAgent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    SalesEditItem item = items.get(getAdapterPosition());
                    itemListener.btnChangeAgentOnClick(item);
                }
            });
        }
    }

    /**
     * Holder for detail lines; delete and edit are reported per line through the listener,
     * separately from the header's slip-level delete.
     */
    class SalesEditListDetail extends RecyclerView.ViewHolder {

        TextView txtRefNo;
        TextView txtCode;
        TextView txtPrice;
        TextView txtAmount;

        LinearLayout layoutInfo;
        ConstraintLayout btnDelete;
        ConstraintLayout btnEdit;
        LinearLayout layoutExpand;

        public SalesEditListDetail(@NonNull View itemView) {
            super(itemView);
            txtRefNo = itemView.findViewById(R.id.txtRefNo);
            txtCode = itemView.findViewById(R.id.txtCode);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            layoutExpand = itemView.findViewById(R.id.layoutExpand);

            layoutInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    SalesEditItem item = items.get(getAdapterPosition());
                }
            });
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    SalesEditItem item = items.get(getAdapterPosition());
                    itemListener.btnDeleteDetailOnClick(item);
                }
            });
            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    SalesEditItem item = items.get(getAdapterPosition());
                    itemListener.btnEditDetailOnClick(item);
                }
            });
        }
    }

    /**
     * Implemented by the hosting screen. The change-agent and voucher-delete callbacks come from
     * header rows, and the detail delete and edit callbacks come from detail rows.
     */
    public interface ItemListener {
        void btnChangeAgentOnClick(SalesEditItem item);
        void btnDeleteVoucherOnClick(SalesEditItem item);
        void btnDeleteDetailOnClick(SalesEditItem item);
        void btnEditDetailOnClick(SalesEditItem item);
        void onItemClick(SalesEditItem item);
    }
}
