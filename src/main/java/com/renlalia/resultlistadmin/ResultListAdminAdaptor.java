/*
 * Binds a list of ResultListItem rows into a RecyclerView as two row kinds, chosen by each item's
 * view type. Detail rows (type 0) show balance, sales, commission and a lucky number, styled by
 * dimension and period type. Summary rows (type 1) show a username and a total balance. Numbers
 * arrive as comma-grouped strings, so commas are stripped before parsing to pick colours or
 * reformat. Tapping a detail row flips the item's expanded flag and rebinds it to show or hide its
 * extra panel. Taps on a summary row or its SMS button go to the ItemListener registered through
 * setOnItemClickListener.
 */
package com.renlalia.resultlistadmin;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalia.Globals;
import com.renlalia.R;
import com.renlalia.ResultListItem;

import java.util.ArrayList;
import java.util.List;

public class ResultListAdminAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    int previousExpandedPosition = -1;
    /**
     * Captured from the parent in onCreateViewHolder and reused for toasts in onBindViewHolder;
     * RecyclerView creates a holder before binding it, so this is set by the time a bind runs.
     */
    Context context;
    /**
     * Shared singleton; only its user type is read here, to decide whether summary rows show the
     * SMS button.
     */
    final Globals g = Globals.getInstance();

    /**
     * Backing list read by position for type, count and binding; the constructor keeps the
     * caller's list reference, so changes the caller makes only appear after a notify call.
     */
    List<ResultListItem> items;
    /**
     * Separate ArrayList copied once in the constructor, so later additions or removals in items
     * are not reflected here.
     */
    List<ResultListItem> itemsAll;
    /**
     * Null until setOnItemClickListener is called; summary-row taps call it without a check, so it
     * must be set before the user can tap.
     */
    ItemListener itemListener;

    public ResultListAdminAdaptor(List<ResultListItem> items) {
        this.items = items;
        itemsAll = new ArrayList<>(items);
    }

    public void setOnItemClickListener(ItemListener listener) {
        this.itemListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own viewtype decides the row layout: 0 gives a detail row, and any other
        // value gives a summary row in onCreateViewHolder.
        return items.get(position).getViewtype();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if(viewType==0){
            View view = LayoutInflater.from(context).inflate(R.layout.row_result_list, parent, false);
            return new ResultListDetail(view);

        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.row_result_list_summary, parent, false);
            return new ResultListSummary(view);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's type, which comes from getItemViewType just like the layout
        // choice. Type 0 binds and returns inside its case, and type 1 falls out of the switch to
        // the summary code below. Any other type gets a summary holder but leaves it unbound.
        switch (holder.getItemViewType())
        {
            case 0:
                final ResultListDetail filter = (ResultListDetail) holder;
                ResultListItem itemfilter = items.get(position);

                try {
                    filter.txtBalance.setText(itemfilter.getBalance());
                    // Totals are stripped of grouping commas before parsing and re-formatted with
                    // the shared formatter; e.g. "1,250" parses to 1250.0. A non-numeric value
                    // throws and jumps to the catch, skipping every later setter for this row.
                    filter.txtSales.setText("ရောင်း : " + Globals.formatter.format(Double.parseDouble(itemfilter.getTotalSalesAmount().replace(",", ""))));
                    filter.txtCommission.setText("ကော် : " + Globals.formatter.format(Double.parseDouble(itemfilter.getCommission().replace(",", ""))));
                    filter.lblLuckyNo.setText(itemfilter.getLuckyNo());
                    // Parsed only to choose the balance colour below; the text itself is shown
                    // exactly as received.
                    double dBalance = Double.parseDouble(itemfilter.getBalance().replace(",", ""));

                    // The dimension id is kept as a string and parsed here. Ids 1 and 2 show only
                    // the period and are styled by period type. Ids 3, 4 and any other id append
                    // the transaction date and use fixed styling, and 3 also adds the T amount in
                    // parentheses.
                    switch (Integer.parseInt(itemfilter.getDimensionunkid())){
                        case 1:
                            filter.txtPeriod.setText(itemfilter.getPeriod());
                            filter.txtD.setText("\u1011\u102d:" + itemfilter.getDAmount());
                            // Period types "1" and "2" pick their own drawables; any other value
                            // falls to the third style. A null period type throws and lands in the
                            // catch.
                            if(itemfilter.getPeriodType().equals("1")) {
                                filter.layoutLuckyNo.setBackgroundResource(R.drawable.boxd2am);
                                filter.layoutInfo.setBackgroundColor(Color.parseColor("#C3E6D8"));
                            }
                            else if(itemfilter.getPeriodType().equals("2")) {
                                filter.layoutLuckyNo.setBackgroundResource(R.drawable.boxd2bpm);
                                filter.layoutInfo.setBackgroundColor(Color.parseColor("#FBF6ED"));
                            }
                            else {
                                filter.layoutLuckyNo.setBackgroundResource(R.drawable.boxd21);
                                filter.layoutInfo.setBackgroundColor(Color.parseColor("#F3E9EC"));

                            }
                            break;
                        case 2:
                            filter.txtPeriod.setText(itemfilter.getPeriod());
                            filter.txtD.setText("\u1011\u102d:" + itemfilter.getDAmount());
                            // Uses the same drawables as dimension 1; only the background colour
                            // for period type "1" differs.
                            if(itemfilter.getPeriodType().equals("1")) {
                                filter.layoutLuckyNo.setBackgroundResource(R.drawable.boxd2am);
                                filter.layoutInfo.setBackgroundColor(Color.parseColor("#EAF3E1"));
                            }
                            else if(itemfilter.getPeriodType().equals("2")) {
                                filter.layoutLuckyNo.setBackgroundResource(R.drawable.boxd2bpm);
                                filter.layoutInfo.setBackgroundColor(Color.parseColor("#FBF6ED"));
                            }
                            else {
                                filter.layoutLuckyNo.setBackgroundResource(R.drawable.boxd21);
                                filter.layoutInfo.setBackgroundColor(Color.parseColor("#F3E9EC"));
                            }
                            break;
                        case 3:
                            filter.txtPeriod.setText(itemfilter.getPeriod() + " " + itemfilter.getTransDate());
                            filter.txtD.setText("\u1011\u102d:" + itemfilter.getDAmount() + "("+ itemfilter.getTAmount() + ")");
                            filter.layoutLuckyNo.setBackgroundResource(R.drawable.prefix_3d_box);
                            filter.layoutInfo.setBackgroundColor(Color.parseColor("#EFDFF4"));
                            break;
                        case 4:
                            filter.txtPeriod.setText(itemfilter.getPeriod() + " " + itemfilter.getTransDate());
                            filter.txtD.setText("\u1011\u102d:" + itemfilter.getDAmount());
                            filter.layoutLuckyNo.setBackgroundResource(R.drawable.prefix_3d_2_box);
                            filter.layoutInfo.setBackgroundColor(Color.parseColor("#F6EFE1"));
                            break;
                        default:
                            filter.txtPeriod.setText(itemfilter.getPeriod() + " " + itemfilter.getTransDate());
                            filter.txtD.setText("\u1011\u102d:" + itemfilter.getDAmount());
                            filter.layoutLuckyNo.setBackgroundResource(R.drawable.prefix_3d_3_box);
                            filter.layoutInfo.setBackgroundColor(Color.parseColor("#FAE3EC"));
                            break;

                    }

                    // Negative balances are red, zero and positive ones blue; e.g. "-1,250.50"
                    // becomes -1250.5 and turns red.
                    if(dBalance<0)
                        filter.txtBalance.setTextColor(Color.parseColor("#FF0000"));
                    else
                        filter.txtBalance.setTextColor(Color.parseColor("#0000FF"));

                    // Expansion state lives on the item, not the holder, so it survives recycling
                    // and is restored on every bind.
                    boolean isExpanded = itemfilter.isExpanded();

                    filter.layoutExpand.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
                }
                catch (Exception ex)
                {
                    // Shows the exception message and leaves the row partly bound: setters after
                    // the failing step are skipped, so those views keep whatever they last showed.
                    Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;

            case 1:
                break;

            default:
                return;
        }
        try {
            final ResultListSummary summary = (ResultListSummary) holder;
            ResultListItem itemSummary = items.get(position);

            // Marks this summary holder as not recyclable, so RecyclerView does not reuse it for
            // another position.
            summary.setIsRecyclable(false);

            summary.lblSubTotalDesc.setText(itemSummary.getUsername());

            // Parsed before the subtotal is shown; if parsing fails, the catch below ends binding
            // with no toast, leaving the subtotal text and colours unset.
            double dBalance=Double.parseDouble(itemSummary.getTotalBalance().replace(",",""));
            summary.txtSubTotal.setText(itemSummary.getTotalBalance());

            // User type 2 hides the SMS button. For other users the icon shows as active only when
            // the phone number is longer than five characters; e.g. a six-digit number is active
            // and a five-digit one is not. A null phone number throws into the catch.
            if(g.getUserType()==2)
                summary.btnSMS.setVisibility(View.GONE);
            else {
                if (itemSummary.getPhoneNo().length() > 5)
                    summary.btnSMS.setBackgroundResource(R.drawable.ic_sms);
                else
                    summary.btnSMS.setBackgroundResource(R.drawable.ic_sms_inactive);
            }

            if(dBalance<0)
                summary.txtSubTotal.setTextColor(Color.parseColor("#FF0000"));
            else
                summary.txtSubTotal.setTextColor(Color.parseColor("#0000FF"));

            // Alternates the background by position parity: odd positions such as 3 get the darker
            // shade, even ones the lighter.
            if(position % 2 ==1)
                summary.itemView.setBackgroundColor(Color.parseColor("#D2DFF8"));
            else
                summary.itemView.setBackgroundColor(Color.parseColor("#EEF2FA"));

        } catch (Exception ex) {
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holder for summary rows; its click listeners are attached once at creation and look up the
     * current item by adapter position at tap time.
     */
    class ResultListSummary extends RecyclerView.ViewHolder {

        public TextView lblSubTotalDesc;
        public TextView txtSubTotal;
        LinearLayout layoutInfo;
        Button btnSMS;

        public ResultListSummary(@NonNull View itemView) {
            super(itemView);
            lblSubTotalDesc=itemView.findViewById(R.id.lblSubTotalDesc);
            txtSubTotal=itemView.findViewById(R.id.txtSubTotal);
            btnSMS=itemView.findViewById(R.id.btnSMS);


            layoutInfo=itemView.findViewById(R.id.layoutInfo);
            layoutInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // During layout changes a tapped holder can lack a position; returning here
                    // avoids indexing the list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ResultListItem item = items.get(getAdapterPosition());
                    itemListener.onItemClick(item);
                }
            });

            btnSMS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ResultListItem item = items.get(getAdapterPosition());
                    itemListener.btnSMSOnClick(item);
                }
            });

        }
    }

    /**
     * Holder for detail rows; a tap on layoutInfo toggles expansion in place without going through
     * ItemListener.
     */
    class ResultListDetail extends RecyclerView.ViewHolder {

        TextView txtPeriod;
        TextView lblLuckyNo;
        ConstraintLayout layoutLuckyNo;
        TextView txtBalance;
        TextView txtSales;
        TextView txtCommission;
        TextView txtD;

        LinearLayout layoutInfo;
        LinearLayout layoutExpand;

        public ResultListDetail(@NonNull View itemView) {
            super(itemView);
            txtPeriod = itemView.findViewById(R.id.txtPeriod);
            lblLuckyNo = itemView.findViewById(R.id.lblLuckyNo);
            layoutLuckyNo = itemView.findViewById(R.id.layoutLuckyNo);
            txtBalance = itemView.findViewById(R.id.txtBalance);
            txtSales = itemView.findViewById(R.id.txtSales);
            txtCommission = itemView.findViewById(R.id.txtCommission);
            txtD = itemView.findViewById(R.id.txtD);

            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            layoutInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ResultListItem item = items.get(getAdapterPosition());
                    // Flips the flag first, then asks for a rebind at the same position, so
                    // onBindViewHolder updates the layoutExpand visibility from the new value.
                    item.setExpanded(!item.isExpanded());
                    notifyItemChanged(getAdapterPosition());
                }
            });

            layoutExpand = itemView.findViewById(R.id.layoutExpand);
        }
    }

    /**
     * Callbacks the hosting screen implements; onItemClick fires from a summary row's info area
     * and btnSMSOnClick from its SMS button.
     */
    public interface ItemListener {
        void onItemClick(ResultListItem item);
        void btnSMSOnClick(ResultListItem item);
    }
}
