/*
 * Shows customer balances in a RecyclerView, lets the user filter them by name and expand one row
 * at a time to reveal its action buttons, and forwards button taps to an ItemListener. The
 * constructor keeps the caller's list as the displayed list and copies it once as the filter
 * source, and the filter refills the displayed list in place from that copy. Which row is open is
 * held in the static Globals.SelectedRowIndex together with isSelected and PreviousRow. The
 * info-area click handler changes these fields, and onBindViewHolder reads them to set each row's
 * panel and colour. setOnItemClickListener must be called before any tap, because every handler
 * calls itemListener without a null check.
 */
package com.renlalia;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CustomerBalanceListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The same list object the caller passed in, not a copy, so filtering also changes the
     * caller's list.
     */
    List<CustomerBalanceItem> items;
    /**
     * Copy taken once in the constructor; items added to the caller's list later never show up in
     * filter results.
     */
    List<CustomerBalanceItem> itemsAll;
    ItemListener itemListener;
    int previousExpandedPosition = -1;
    /**
     * Set in onCreateViewHolder before each holder is built, because the holder constructor reads
     * an app string resource through it.
     */
    Context context;

    /**
     * Each callback receives the tapped row's item and its adapter position at the moment of the
     * tap.
     */
    public interface ItemListener {
        void onItemClick(CustomerBalanceItem item, int position);
        void cmdPaidOnClick(CustomerBalanceItem item, int position);
        void cmdReceivedOnClick(CustomerBalanceItem item, int position);
        void cmdDepositOnClick(CustomerBalanceItem item, int position);
        void SalesListOnClick(CustomerBalanceItem item, int position);
        void cmdSMSOnClick(CustomerBalanceItem item, int position);
        void CustomerInfoOnClick(CustomerBalanceItem item, int position);
    }

    final Globals g = Globals.getInstance();

    /**
     * Becomes true when the selected row is tapped again, and onBindViewHolder then keeps its
     * panel collapsed; each further tap flips it back.
     */
    boolean isSelected=false;

    /**
     * Index of the row that was selected before the latest change of selection, so that row can be
     * rebound collapsed.
     */
    int PreviousRow = -1;

    public CustomerBalanceListAdaptor(List<CustomerBalanceItem> items) {
        this.items = items;
        itemsAll = new ArrayList<>(items);
        isSelected = false;
    }

    public void setOnItemClickListener(ItemListener listener) {
        this.itemListener = listener;
    }

    private Filter myfilter= new Filter(){

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matches case-insensitively on username substrings: a constraint of " Ann " becomes
            // "ann" and keeps "Joanna". A null or empty constraint brings back every item.
            List<CustomerBalanceItem> tempList= new ArrayList<CustomerBalanceItem>();

            //constraint is the result from text you want to filter against.
            if(constraint != null && constraint.length() != 0){
                String strSearch = constraint.toString().toLowerCase().trim();
                for (CustomerBalanceItem item : itemsAll) {
                    if (item.getUsername().toLowerCase().contains(strSearch)) {
                        tempList.add(item);
                    }
                }
            }else{
                tempList.addAll(itemsAll);
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = tempList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // Clears and refills the displayed list in place. The selection is reset to -1
                // because positions change after filtering and the old index would open a
                // different customer's row.
                items.clear();
                items.addAll((Collection) results.values);
                Globals.SelectedRowIndex = -1;
                notifyDataSetChanged();
            } catch (Exception ignored) {}
        }
    };

    @Override
    public Filter getFilter() {
        return myfilter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_customer_balance_list, parent, false);
        return new CustomerBalanceListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CustomerBalanceListViewHolder holder = (CustomerBalanceListViewHolder) viewHolder;
        final CustomerBalanceItem item = items.get(position);

        try {
            holder.txtUserName.setText(item.getUsername());
            // Uses the uppercased first letter as the avatar label. An empty username throws here,
            // and the catch below then leaves the rest of this row unbound.
            holder.lblPrefix.setText(item.getUsername().substring(0, 1).toUpperCase());
            holder.txtBalance.setText(item.getBalance());

            // Commas are stripped before parsing, so "1,250.50" reads as 1250.50 and shows blue,
            // "-300" shows red, and zero shows blue. A balance that does not parse skips the
            // colour, box and expansion steps for this row.
            if (Double.parseDouble(item.getBalance().replace(",", "")) < 0)
                holder.txtBalance.setTextColor(Color.parseColor("#FF0000"));
            else
                holder.txtBalance.setTextColor(Color.parseColor("#0000FF"));

            //  set box  ################
            if(item.getUsertype().equals("1"))
                holder.layoutDimension.setBackgroundResource(R.drawable.boxcustomer);

            else if(item.getUsertype().equals("2"))
                holder.layoutDimension.setBackgroundResource(R.drawable.boxagent);

            else if (item.getUsertype().equals("3"))
                holder.layoutDimension.setBackgroundResource(R.drawable.boxadmin);

            else if (item.getUsertype().equals("4"))
                holder.layoutDimension.setBackgroundResource(R.drawable.boxcover);

            else if (item.getUsertype().equals("5"))
                holder.layoutDimension.setBackgroundResource(R.drawable.boxowner);
            //  End set box  ################

            if(PreviousRow==position) {
                // Collapses and restripes the previously open row; the else branch below does the
                // same, since SelectedRowIndex no longer equals this position.
                holder.layoutFunction.setVisibility(View.GONE);
                // Odd positions get one stripe colour and even positions a translucent one.
                if(position%2==1)
                    holder.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
                else
                    holder.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));
            }

            // The open row shows its panel with a highlight, unless it was tapped again. In that
            // case the background is not reset here and keeps whatever colour the view last had.
            if(Globals.SelectedRowIndex==position){

                if (isSelected) {   //if clicked again
                    holder.layoutFunction.setVisibility(View.GONE);
                }else {
                    holder.layoutFunction.setVisibility(View.VISIBLE);
                    holder.itemView.setBackgroundColor(Color.parseColor("#A1BFF4"));
                }
            }
            else {
                // Every other row is collapsed and striped explicitly, because recycled holders
                // may still show the panel or highlight from an earlier row.
                holder.layoutFunction.setVisibility(View.GONE);
                if (position % 2 == 1)
                    holder.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
                else
                    holder.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));
            }
        } catch (Exception ignored) {}

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up its views, wires the click handlers and applies permission rules once, when the
     * holder is created.
     */
    class CustomerBalanceListViewHolder extends RecyclerView.ViewHolder {

        TextView txtUserName,lblPrefix,txtBalance;
        public ConstraintLayout layoutFunction;
        LinearLayout layoutInfo;
        public ConstraintLayout cmdPaid,cmdReceived,cmdDeposit,cmdSalesList;
        public ConstraintLayout layoutDimension,cmdCustomerInfo,cmdSMS;
        ImageView img1,img2;

        public CustomerBalanceListViewHolder(final View itemView) {
            super(itemView);

            txtUserName = itemView.findViewById(R.id.txtUserName);
            lblPrefix=itemView.findViewById(R.id.lblPrefix);

            txtBalance = itemView.findViewById(R.id.txtBalance);
            layoutFunction=itemView.findViewById(R.id.LayoutFunction);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            cmdPaid = itemView.findViewById(R.id.cmdPaid);
            cmdReceived = itemView.findViewById(R.id.cmdReceived);
            cmdDeposit = itemView.findViewById(R.id.cmdDeposit);
            cmdSalesList = itemView.findViewById(R.id.cmdSalesList);
            layoutDimension=itemView.findViewById(R.id.layoutDimension);
            cmdCustomerInfo=itemView.findViewById(R.id.cmdCustomerInfo);
            cmdSMS=itemView.findViewById(R.id.cmdSMS);
            img1=itemView.findViewById(R.id.img1);
            img2=itemView.findViewById(R.id.img2);

            // An app_name of "NB" gets add and minus icons on the two money buttons; any other
            // name gets the same money icon on both.
            if(context.getString(R.string.app_name).equals("NB")){
                img1.setBackgroundResource(R.drawable.ic_add_24);
                img2.setBackgroundResource(R.drawable.ic_minus_white);
            }
            else {
                img1.setBackgroundResource(R.drawable.ic_money_24);
                img2.setBackgroundResource(R.drawable.ic_money_24);
            }

            // A tap on the info area opens, closes or moves the single expanded row.
            layoutInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps while the holder has no adapter position, for example during
                    // removal, so items.get is not called with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    CustomerBalanceItem item = items.get(getAdapterPosition());
                    // Flips the item's own expanded flag; onBindViewHolder decides the panel from
                    // SelectedRowIndex and isSelected, not from this flag.
                    item.setExpanded(!item.isExpanded());
                    // The rebind runs in a later layout pass, so the selection fields set further
                    // down are already in place when this row is redrawn.
                    notifyItemChanged(getAdapterPosition());
                    itemListener.onItemClick(item,getAdapterPosition());

                    // Example: row 0 is open and row 3 is tapped. PreviousRow becomes 0,
                    // SelectedRowIndex becomes 3 and isSelected becomes false, so row 3 opens
                    // highlighted and row 0 is rebound collapsed. Tapping row 3 again sets
                    // isSelected to true and closes it, and a third tap opens it again.
                    if (Globals.SelectedRowIndex == getAdapterPosition()) {
                        isSelected = !isSelected;
                    } else {
                        PreviousRow=Globals.SelectedRowIndex;
                        Globals.SelectedRowIndex = getAdapterPosition();
                        isSelected = false;
                        if(PreviousRow!=-1)
                            notifyItemChanged(PreviousRow);
                    }
                }
            });

            // Like the other button handlers below, this only forwards the current item and
            // position to the listener.
            cmdCustomerInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    CustomerBalanceItem item = items.get(getAdapterPosition());
                    itemListener.CustomerInfoOnClick(item,getAdapterPosition());
                }
            });

            cmdPaid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    CustomerBalanceItem item=items.get(getAdapterPosition());
                    itemListener.cmdPaidOnClick(item,getAdapterPosition());
                }
            });

            cmdReceived.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    CustomerBalanceItem item=items.get(getAdapterPosition());
                    itemListener.cmdReceivedOnClick(item,getAdapterPosition());
                }
            });

            cmdDeposit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    CustomerBalanceItem item=items.get(getAdapterPosition());
                    itemListener.cmdDepositOnClick(item,getAdapterPosition());
                }
            });

            cmdSMS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    CustomerBalanceItem item=items.get(getAdapterPosition());
                    itemListener.cmdSMSOnClick(item,getAdapterPosition());
                }
            });

            cmdSalesList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    CustomerBalanceItem item=items.get(getAdapterPosition());
                    itemListener.SalesListOnClick(item,getAdapterPosition());
                }
            });

            //   Check Permission
            //  Agent
            if(g.getUserType()==2 && Globals.FormType==1) {
                // User type 2 on form type 1, or user type 3 without the cash received/payment
                // permission, loses the Paid and Received buttons. This is decided when the holder
                // is created, so holders that already exist keep their buttons if these values
                // change later.
                cmdPaid.setVisibility(View.GONE);
                cmdReceived.setVisibility(View.GONE);
            }
            else if(g.getUserType()==3 && g.getUserCanDoCashReceivedPayment()==0) {
                cmdPaid.setVisibility(View.GONE);
                cmdReceived.setVisibility(View.GONE);
            }

            // Deposit is hidden on every row for every user.
            cmdDeposit.setVisibility(View.GONE);
        }



        /**
         * Sets each action button and the panel from the model's expanded flag, except Deposit,
         * which stays hidden whatever the flag is.
         */
        public void bind(ActiveUserItem model) {
            final boolean expanded = model.isExpanded();
            cmdPaid.setVisibility(expanded ? View.VISIBLE : View.GONE);
            cmdReceived.setVisibility(expanded ? View.VISIBLE : View.GONE);
            cmdDeposit.setVisibility(View.GONE);
            cmdSalesList.setVisibility(expanded ? View.VISIBLE : View.GONE);
            cmdCustomerInfo.setVisibility(expanded ? View.VISIBLE : View.GONE);
            cmdSMS.setVisibility(expanded ? View.VISIBLE : View.GONE);
            layoutFunction.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }
}
