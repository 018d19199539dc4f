/*
 * Binds users to expandable RecyclerView rows and forwards each row control's tap to a single
 * ItemListener. Filtering rebuilds the displayed list in place from itemsAll, a copy made at
 * construction, and clears the selection. Selection is kept in the static Globals.SelectedRowIndex
 * plus the local isSelected toggle and PreviousRow: a tap on the name area updates them and
 * rebinds the old and new rows, and binding opens the function panel only on the selected,
 * untoggled row. Which sales buttons show is worked out at each bind from the Globals instance's
 * period and access values and the item's access strings.
 */
package com.renlalia.customerlist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalia.Globals;
import com.renlalia.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The rows of frmCustomerList (customer_list_row): a tap on the name opens the row's functions,
 * the pencil edits the user; the functions are the sales of each open channel the user may sell,
 * the user's sales list, info and password reset. Filterable by name (the title bar's search).
 */
public class CustomerListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The caller's own list object, not a copy, so each filter result clears and refills the
     * caller's list as well.
     */
    List<CustomerListItem> items;
    /**
     * The full set that every filter pass searches; it stays complete while items shows a subset,
     * but does not see items added to the caller's list after construction.
     */
    List<CustomerListItem> itemsAll;
    ItemListener itemListener;
    Context context;
    /**
     * Supplies the period, access, user-type, language and description values that decide each
     * row's buttons and labels.
     */
    final Globals g = Globals.getInstance();
    /**
     * Set by a second tap on the already selected row, which then binds collapsed while
     * SelectedRowIndex still points at it.
     */
    boolean isSelected = false;
    /**
     * Row selected before the latest change, kept so it can be rebound without its highlight; -1
     * when nothing was selected.
     */
    int PreviousRow = -1;

    /**
     * One callback per row control; each gets the item and its position in the list as currently
     * filtered.
     */
    public interface ItemListener {
        void onItemClick(CustomerListItem item, int position);
        void EditOnClick(CustomerListItem item, int position);
        void CustomerInfoOnClick(CustomerListItem item, int position);
        void PwdResetOnClick(CustomerListItem item, int position);
        void SalesListOnClick(CustomerListItem item, int position);
        void D2SalesOnClick(CustomerListItem item, int position);
        void D2BSalesOnClick(CustomerListItem item, int position);
        void D21SalesOnClick(CustomerListItem item, int position);
        void D3SalesOnClick(CustomerListItem item, int position);
        void D32SalesOnClick(CustomerListItem item, int position);
        void D33SalesOnClick(CustomerListItem item, int position);
    }

    public CustomerListAdaptor(List<CustomerListItem> items) {
        this.items = items;
        itemsAll = new ArrayList<>(items);
        isSelected = false;
    }

    public void setOnItemClickListener(ItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread, so only the latter touches items and the adapter.
     */
    private Filter myfilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<CustomerListItem> tempList = new ArrayList<>();
            // A null or empty query returns the whole snapshot.
            if (constraint != null && constraint.length() != 0) {
                // Case-insensitive substring match on the username: " AB " becomes "ab" and
                // matches "abc" and "Tab"; a query of only spaces trims to "" and so matches every
                // user.
                String strSearch = constraint.toString().toLowerCase().trim();
                for (CustomerListItem item : itemsAll) {
                    if (item.getUsername().toLowerCase().contains(strSearch)) {
                        tempList.add(item);
                    }
                }
            } else {
                tempList.addAll(itemsAll);
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = tempList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // Refilling the same list object keeps the reference that the adapter and its
                // caller share.
                items.clear();
                items.addAll((Collection<? extends CustomerListItem>) results.values);
                // Positions shift after filtering, so the selection is reset to -1, which binding
                // and the tap handler treat as no row.
                Globals.SelectedRowIndex = -1;
                notifyDataSetChanged();
            } catch (Exception ignored) {
            }
        }
    };

    @Override
    public Filter getFilter() {
        return myfilter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.customer_list_row, parent, false);
        return new CustomerListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CustomerListViewHolder holder = (CustomerListViewHolder) viewHolder;
        CustomerListItem item = items.get(position);

        try {
            holder.lblUserName.setText(item.getUsername());
            // The badge shows the username's first letter upper-cased; an empty username throws
            // here, and the catch below stops binding that row.
            holder.txtPrefix.setText(item.getUsername().substring(0, 1).toUpperCase());

            //  set box  ################
            if (item.getUsertype().equals("1"))
                holder.layoutDimension.setBackgroundResource(R.drawable.boxcustomer);
            else if (item.getUsertype().equals("2"))
                holder.layoutDimension.setBackgroundResource(R.drawable.boxagent);
            else if (item.getUsertype().equals("3"))
                holder.layoutDimension.setBackgroundResource(R.drawable.boxadmin);
            else if (item.getUsertype().equals("4"))
                holder.layoutDimension.setBackgroundResource(R.drawable.boxcover);
            else
                holder.layoutDimension.setBackgroundResource(R.drawable.boxowner);
            //  End set box  ################

            // A cover (type 4) is bought from, the others are sold to.
            String strSales = item.getUsertype().equals("4") ? "\u1021\u101d\u101a\u103a" : "\u1021\u101b\u1031\u102c\u1004\u103a\u1038";
            holder.lbl3DDescription.setText(strSales);
            // The 3D-2 and 3D-3 labels come from Globals descriptions rather than fixed text.
            holder.lbl3D2Description.setText(g.getDimension4Desc());
            holder.lbl3D3Description.setText(g.getD3NewChannelDesc());

            // A channel shows when its period is open, the user may sell it and (for an admin)
            // the admin may sell it too.
            boolean admin = g.getUserType() == 3;
            // Example: with PeriodD2A and PeriodD2B both 0, the button hides whatever the flags
            // say. With PeriodD2A at 1, it hides when the item's D2 access is "0", or when an
            // admin viewer's own D2A access is 0. A null item access is not "0", so it shows.
            Show(holder.cmd2DSales, (g.getPeriodD2A() > 0 || g.getPeriodD2B() > 0)
                    && !"0".equals(item.getD2access()) && !(admin && g.getUserD2AAccess() == 0));
            // Same rule for the second 2D channel, with its own AM/PM period pair and access
            // values.
            Show(holder.cmd2DBSales, (g.getPeriodD2AB() > 0 || g.getPeriodD2BB() > 0)
                    && !"0".equals(item.getD2baccess()) && !(admin && g.getUserD2BAccess() == 0));
            // Open when any one of the six 2D-1 period values is above 0.
            Show(holder.cmd2D1Sales, (g.getPeriodD211() > 0 || g.getPeriodD212() > 0 || g.getPeriodD213() > 0
                    || g.getPeriodD214() > 0 || g.getPeriodD215() > 0 || g.getPeriodD216() > 0)
                    && !"0".equals(item.getD21access()) && !(admin && g.getUserD21Access() == 0));
            Show(holder.cmd3DSales, g.getPeriodD3() > 0
                    && !"0".equals(item.getD3access()) && !(admin && g.getUserD3Access() == 0));
            // 3D-2 has no admin sales screen (frmSales3dv2Admin sells 3D and the 3D new channel),
            // as in ActiveUserListAdaptor.
            Show(holder.cmd3D2Sales, false);
            // The new 3D channel also needs the Use3DNewChannel setting equal to 1, on top of an
            // open period.
            Show(holder.cmd3D3Sales, g.getUse3DNewChannel() == 1 && g.getPeriodD3N() > 0
                    && !"0".equals(item.getD3naccess()) && !(admin && g.getUserD3NAccess() == 0));

            // AM is chosen only when PeriodD2A is above 0; otherwise PM is shown, even when no 2D
            // period is open and the button is hidden.
            if (g.getPeriodD2A() > 0) {
                holder.layout2DDimension.setBackgroundResource(R.drawable.boxd2am);
                holder.lbl2DDescription.setText(g.getPeriodType11Desc2() + "-AM");
            } else {
                holder.layout2DDimension.setBackgroundResource(R.drawable.boxd2pm);
                holder.lbl2DDescription.setText(g.getPeriodType11Desc2() + "-PM");
            }
            // The second 2D channel picks AM or PM from PeriodD2AB alone.
            if (g.getPeriodD2AB() > 0) {
                holder.layout2DBDimension.setBackgroundResource(R.drawable.boxd2bam);
                holder.lbl2DBDescription.setText(g.getPeriodType12Desc2() + "-AM");
            } else {
                holder.layout2DBDimension.setBackgroundResource(R.drawable.boxd2bpm);
                holder.lbl2DBDescription.setText(g.getPeriodType12Desc2() + "-PM");
            }
            holder.lbl2D1Description.setText(g.getPeriodType13Desc2());

            // Example: tapping row 2 selects it and it binds open; tapping row 2 again sets
            // isSelected, so it binds closed while SelectedRowIndex stays 2.
            if (Globals.SelectedRowIndex == position && !isSelected) {
                holder.layoutFunction.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundColor(Color.parseColor("#A1BFF4"));
            } else {
                holder.layoutFunction.setVisibility(View.GONE);
                // Unselected rows alternate two backgrounds by odd and even position, and the
                // colour is reapplied on each bind.
                if (position % 2 == 1)
                    holder.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
                else
                    holder.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * GONE, unlike INVISIBLE, also removes the view from layout, so hidden buttons leave no gap.
     */
    private void Show(View v, boolean show) {
        v.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds every view of one row once and wires its listeners; each listener reads the position
     * at tap time.
     */
    class CustomerListViewHolder extends RecyclerView.ViewHolder {
        TextView lblUserName, txtPrefix;
        TextView lbl2DDescription, lbl2DBDescription, lbl2D1Description, lbl3DDescription, lbl3D2Description, lbl3D3Description;
        TextView lblCustomerInfo, lblPwdReset, lblSalesList;
        ImageView btnSelect;
        ConstraintLayout layoutInfo, layoutFunction, layoutDimension;
        ConstraintLayout layout2DDimension, layout2DBDimension;
        ConstraintLayout cmd2DSales, cmd2DBSales, cmd2D1Sales, cmd3DSales, cmd3D2Sales, cmd3D3Sales;
        ConstraintLayout cmdSalesList, cmdCustomerInfo, cmdPwdReset;

        public CustomerListViewHolder(final View itemView) {
            super(itemView);
            lblUserName = itemView.findViewById(R.id.lblUserName);
            txtPrefix = itemView.findViewById(R.id.txtPrefix);
            btnSelect = itemView.findViewById(R.id.btnSelect);
            layoutInfo = itemView.findViewById(R.id.layoutInfo);
            layoutFunction = itemView.findViewById(R.id.LayoutFunction);
            layoutDimension = itemView.findViewById(R.id.layoutDimension);
            layout2DDimension = itemView.findViewById(R.id.layout2DDimension);
            layout2DBDimension = itemView.findViewById(R.id.layout2DBDimension);
            lbl2DDescription = itemView.findViewById(R.id.lbl2DDescription);
            lbl2DBDescription = itemView.findViewById(R.id.lbl2DBDescription);
            lbl2D1Description = itemView.findViewById(R.id.lbl2D1Description);
            lbl3DDescription = itemView.findViewById(R.id.lbl3DDescription);
            lbl3D2Description = itemView.findViewById(R.id.lbl3D2Description);
            lbl3D3Description = itemView.findViewById(R.id.lbl3D3Description);
            lblCustomerInfo = itemView.findViewById(R.id.lblCustomerInfo);
            lblPwdReset = itemView.findViewById(R.id.lblPwdReset);
            lblSalesList = itemView.findViewById(R.id.lblSalesList);
            cmd2DSales = itemView.findViewById(R.id.cmd2DSales);
            cmd2DBSales = itemView.findViewById(R.id.cmd2DBSales);
            cmd2D1Sales = itemView.findViewById(R.id.cmd2D1Sales);
            cmd3DSales = itemView.findViewById(R.id.cmd3DSales);
            cmd3D2Sales = itemView.findViewById(R.id.cmd3D2Sales);
            cmd3D3Sales = itemView.findViewById(R.id.cmd3D3Sales);
            cmdSalesList = itemView.findViewById(R.id.cmdSalesList);
            cmdCustomerInfo = itemView.findViewById(R.id.cmdCustomerInfo);
            cmdPwdReset = itemView.findViewById(R.id.cmdPwdReset);

            // One of two fixed label strings is picked by whether the user's language setting is
            // exactly "Unicode".
            if (g.getUserLanguage().equals("Unicode")) {
                lblSalesList.setText("\u1005\u102c\u101b\u1004\u103a\u1038");
            } else {
                lblSalesList.setText("\u1005\u102c\u101b\u1004\u1039\u1038");
            }
            lblCustomerInfo.setText("Info");
            lblPwdReset.setText("Password");

            // Tapping the name area moves or toggles the selection, then reports the tap.
            layoutInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // The holder has no position while a layout pass is pending or after removal,
                    // so such taps are dropped.
                    if (position == RecyclerView.NO_POSITION) return;
                    CustomerListItem item = items.get(position);
                    item.setExpanded(!item.isExpanded());
                    // Tapping the same row again toggles collapse; a new row becomes selected with
                    // isSelected cleared so it opens. Example: with row 1 selected, a tap on row 4
                    // sets PreviousRow to 1 and SelectedRowIndex to 4, and rows 1 and 4 rebind.
                    if (Globals.SelectedRowIndex == position) {
                        isSelected = !isSelected;
                    } else {
                        PreviousRow = Globals.SelectedRowIndex;
                        Globals.SelectedRowIndex = position;
                        isSelected = false;
                        if (PreviousRow != -1)
                            notifyItemChanged(PreviousRow);
                    }
                    notifyItemChanged(position);
                    // The listener hears of the tap only after both rows are queued for rebinding.
                    itemListener.onItemClick(item, position);
                }
            });

            // Each remaining button is a Click, which resolves the row's item before calling its
            // own callback.
            btnSelect.setOnClickListener(new Click() {
                void on(CustomerListItem item, int position) {
                    itemListener.EditOnClick(item, position);
                }
            });
            cmdCustomerInfo.setOnClickListener(new Click() {
                void on(CustomerListItem item, int position) {
                    itemListener.CustomerInfoOnClick(item, position);
                }
            });
            cmdPwdReset.setOnClickListener(new Click() {
                void on(CustomerListItem item, int position) {
                    itemListener.PwdResetOnClick(item, position);
                }
            });
            cmdSalesList.setOnClickListener(new Click() {
                void on(CustomerListItem item, int position) {
                    itemListener.SalesListOnClick(item, position);
                }
            });
            cmd2DSales.setOnClickListener(new Click() {
                void on(CustomerListItem item, int position) {
                    itemListener.D2SalesOnClick(item, position);
                }
            });
            cmd2DBSales.setOnClickListener(new Click() {
                void on(CustomerListItem item, int position) {
                    itemListener.D2BSalesOnClick(item, position);
                }
            });
            cmd2D1Sales.setOnClickListener(new Click() {
                void on(CustomerListItem item, int position) {
                    itemListener.D21SalesOnClick(item, position);
                }
            });
            cmd3DSales.setOnClickListener(new Click() {
                void on(CustomerListItem item, int position) {
                    itemListener.D3SalesOnClick(item, position);
                }
            });
            cmd3D2Sales.setOnClickListener(new Click() {
                void on(CustomerListItem item, int position) {
                    itemListener.D32SalesOnClick(item, position);
                }
            });
            cmd3D3Sales.setOnClickListener(new Click() {
                void on(CustomerListItem item, int position) {
                    itemListener.D33SalesOnClick(item, position);
                }
            });
        }

        /** A row button: hands the row's user to the listener. */
        abstract class Click implements View.OnClickListener {
            /**
             * Each subclass names the single listener callback its button triggers.
             */
            abstract void on(CustomerListItem item, int position);

            @Override
            public void onClick(View view) {
                // Taps without a position or a listener are dropped.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION || itemListener == null) return;
                on(items.get(position), position);
            }
        }
    }
}
