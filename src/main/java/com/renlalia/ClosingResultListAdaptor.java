/*
 * Shows closing results in RecyclerView rows that can be filtered by username and expanded by a
 * tap. The constructor keeps the caller's list as the displayed list and copies it into a
 * snapshot. The filter rebuilds the displayed list from that snapshot, so filtering also changes
 * the caller's own list. Tapping a row's info area flips the item's expanded flag and rebinds that
 * row. onBindViewHolder then shows or hides the detail layout from that flag and colors the
 * balance by its sign.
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

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClosingResultListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements Filterable {

    /**
     * Displayed rows; this is the same list object passed to the constructor, and publishResults
     * clears and refills it in place.
     */
    List<ResultListItem> items;
    /**
     * Snapshot copied once at construction; every filter pass searches this copy, so items added
     * to the caller's list afterwards are not found by the filter.
     */
    List<ResultListItem> itemsAll;
    Context context;
    ItemListener itemListener;
    int previousExpandedPosition = -1;
    final Globals g = Globals.getInstance();

    private Filter myfilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<ResultListItem> filterList = new ArrayList<>();
            // A null or empty query restores every row from the snapshot.
            if(charSequence==null || charSequence.length()==0){
                filterList.addAll(itemsAll);
            }
            else {
                // Only the query is trimmed, and both sides are lowercased, so the query " Ko "
                // matches the username "mgko" by substring.
                String filterPatten = charSequence.toString().toLowerCase().trim();
                for (ResultListItem item : itemsAll){
                    if(item.getUsername().toLowerCase().contains(filterPatten)){
                        filterList.add(item);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filterList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try{
                // The cast below relies on performFiltering always storing a List in values.
                items.clear();
                items.addAll((Collection<? extends ResultListItem>) filterResults.values);
                notifyDataSetChanged();
            }catch (Exception ex){}

        }

    };

    public ClosingResultListAdaptor(List<ResultListItem> items) {
        this.items = items;
        itemsAll = new ArrayList<>(items);
    }

    @Override
    public Filter getFilter() {
        return myfilter;
    }

    public void setOnItemClickListener(ItemListener itemClickListener){
        this.itemListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is captured here, so it is set only after the first view holder is
        // created.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view_info = inflater.inflate(R.layout.row_closing_list, parent, false);
        RecyclerView.ViewHolder viewHolder = new ClosingResultListViewHolder(view_info);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClosingResultListViewHolder vHolder = (ClosingResultListViewHolder) holder;
        ResultListItem item = items.get(position);
        try {
            vHolder.txtBalance.setText(item.getBalance());
            vHolder.txtSales.setText("ရောင်း :" + item.getTotalSalesAmount());
            vHolder.txtNetSales.setText("ကော်နှုတ် :" + item.getNetSalesAmount() );
            vHolder.txtD.setText("ထိ:" + item.getDAmount());
            vHolder.txtTut.setText("တွတ်:" + item.getTAmount());
            vHolder.txtCommission.setText("ကော်:" + item.getCommission());
            vHolder.txtUserName.setText(item.getUsername() + "");
            // Balance text may contain thousands separators, so commas are removed before parsing;
            // for example "-1,250" becomes -1250.0 and the balance is later colored red. If
            // parsing fails, the catch skips the visibility and color steps below.
            double balance = Double.parseDouble(item.getBalance().replace(",", ""));
            boolean isExpanded = items.get(position).isExpanded();
            // The dimension id is parsed as an integer: "2" hides the tut amount, while "3" or
            // more shows it.
            if(Integer.parseInt(item.getDimensionunkid())<3){
                vHolder.txtTut.setVisibility(View.GONE);
            } else {
                vHolder.txtTut.setVisibility(View.VISIBLE);
            }
            vHolder.layoutExpand.setVisibility(isExpanded?View.VISIBLE:View.GONE);

            // Only a negative balance is red; zero and positive balances are blue.
            if(balance<0){
                vHolder.txtBalance.setTextColor(Color.parseColor("#FF0000"));
            }
            else {
                vHolder.txtBalance.setTextColor(Color.parseColor("#0000FF"));
            }

        } catch (Exception ex) {
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ClosingResultListViewHolder extends RecyclerView.ViewHolder {
        TextView txtUserName,txtBalance,txtSales,txtCommission,txtD,txtTut,txtNetSales;
        ImageView btnSelect;
        LinearLayout layoutExpand,layoutInfo;
        public ClosingResultListViewHolder(View view) {
            super(view);
            txtUserName = view.findViewById(R.id.txtUserName);
            txtBalance = view.findViewById(R.id.txtBalance);
            txtSales = view.findViewById(R.id.txtSales);
            txtNetSales = view.findViewById(R.id.txtNetSales);
            txtD = view.findViewById(R.id.txtD);
            txtTut = view.findViewById(R.id.txtTut);
            txtCommission = view.findViewById(R.id.txtCommission);
            btnSelect = view.findViewById(R.id.btnSelect);
            layoutExpand = view.findViewById(R.id.layoutExpand);
            layoutInfo = view.findViewById(R.id.layoutInfo);
            // Flipping the flag and calling notifyItemChanged makes onBindViewHolder run again for
            // this row only, which shows or hides layoutExpand.
            layoutInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The guard skips taps on a row whose position is no longer known, such as one
                    // being removed.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ResultListItem item = items.get(getAdapterPosition());
                    item.setExpanded(!item.isExpanded());
                    notifyItemChanged(getAdapterPosition());
                }
            });
        }

        /**
         * Shows or hides every detail text view and the expand layout together, driven by a single
         * expanded flag.
         */
        public void bind(ActiveUserItem item) {
            boolean expanded = item.isExpanded();
            txtSales.setVisibility(expanded?View.VISIBLE:View.GONE);
            txtNetSales.setVisibility(expanded?View.VISIBLE:View.GONE);
            txtD.setVisibility(expanded?View.VISIBLE:View.GONE);
            txtTut.setVisibility(expanded?View.VISIBLE:View.GONE);
            txtCommission.setVisibility(expanded?View.VISIBLE:View.GONE);
            layoutExpand.setVisibility(expanded?View.VISIBLE:View.GONE);
        }
    }

    public interface ItemListener {
        void btnSelectClick(ActiveUserItem item);
    }
}
