/*
 * Shows a filterable list of user rows in a RecyclerView. Each row has a username, a
 * profit/bet/percent summary and action buttons whose visibility depends on the row's user type
 * and access flags and on global period and user settings. The view holder works out default label
 * text and button visibility once, from Globals. onBindViewHolder restores those defaults before
 * applying each item's rules. Selection is shared through the static Globals.SelectedRowIndex
 * together with PreviousRow and isSelected: tapping a row's info area updates them and asks for
 * rebinds, and binding reads them to decide which row shows its function panel.
 */
package com.renlalia;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ActiveUserListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Copy of the list taken in the constructor; the filter always searches this copy, never the
     * displayed list.
     */
    List<ActiveUserItem> itemsAll;
    /**
     * The displayed list, which is the same object the caller passed in, so publishResults
     * clearing and refilling it also changes the caller's list.
     */
    List<ActiveUserItem> items;
    Context context;
    int previousExpandedPosition = -1;
    ItemListener itemListener;
    final Globals g = Globals.getInstance();
    /**
     * Flipped when the info area of the already selected row is tapped again; while true, the
     * selected row binds with its function panel hidden.
     */
    boolean isSelected = false;
    /**
     * Position that was selected before the latest selection change, or -1 if there was none;
     * binding collapses and restripes that row.
     */
    int PreviousRow = -1;

    @Override
    public Filter getFilter() {
        return myfilter;
    }

    private Filter myfilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ActiveUserItem> filteredList = new ArrayList<>();
            // A null or empty query restores every item from the copy.
            if (constraint == null || constraint.length() == 0) {
               filteredList.addAll(itemsAll);
            } else {
                // Matching is a case-insensitive substring test on the username against the
                // trimmed query, so "  Ab " matches "cabin".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (ActiveUserItem item : itemsAll) {
                    if (item.getUsername().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try
            {
                // The list is refilled in place rather than replaced, so getItemCount and the
                // click handlers keep reading the same object.
                items.clear();
                items.addAll((Collection<? extends ActiveUserItem>) results.values);
                // Positions shift after filtering, so the stored selection is reset to none before
                // the full refresh.
                Globals.SelectedRowIndex = -1;
                notifyDataSetChanged();
            }catch (Exception e){

            }

        }
    };

    public void setOnItemClickListener(ItemListener listener) {
        itemListener = listener;
    }

    /**
     * The given list becomes the live display list, while a separate copy is kept as the filter's
     * source.
     */
    public ActiveUserListAdaptor(List<ActiveUserItem> items){
        this.items=items;
        itemsAll = new ArrayList<>(items);
        isSelected=false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for the Toast that onBindViewHolder shows when binding fails.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_active_user_list, parent, false);
        return new ActiveUserListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ActiveUserListViewHolder v=(ActiveUserListViewHolder)holder;
        ActiveUserItem item = items.get(position);

         // Any exception skips the rest of this row's binding and is shown as a long Toast. Causes
         // include a total, amount or percent string that is not numeric, or a null field.
         try
         {
            v.txtUserName.setText(item.getUsername());
             // The username's first letter, uppercased, is the row's prefix label; an empty
             // username throws here and ends in the catch below.
             v.lblPrefix.setText(item.getUsername().substring(0,1).toUpperCase());
             String strBet=Globals.formatter.format(Double.parseDouble(item.getTotal()));

             String strProfit=Globals.formatter.format(Double.parseDouble(item.getAmount()));
             // The summary takes the form amount/total(percent%): amount 150, total 1000 and
             // percent 15 give those three numbers in that shape, formatted by Globals.formatter
             // and Globals.nodecimalformatter.
             strProfit=strProfit + "/" + strBet  + "(" + Globals.nodecimalformatter.format(Double.parseDouble(item.getPercent())) + "%)" ;



              // When the total is negative, only the formatted total is shown.
              if (Double.parseDouble(item.getTotal())<0)
                  strProfit=strBet ;
              v.txtPercent.setText(strProfit);
              // Labels and button visibility are reset to the holder's captured defaults first,
              // because a recycled holder may still carry changes made for another item's user
              // type or access flags.
              v.lbl3DDescription.setText("အရောင်း");
              v.lbl3D2Description.setText("အရောင်း");
              v.lbl3D3Description.setText(g.getD3NewChannelDesc());
              v.lbl2DDescription.setText(v.txt2DDefault);
              v.lbl2DBDescription.setText(v.txt2DBDefault);
              v.lbl2D1Description.setText(v.txt2D1Default);
              v.cmd2DSales.setVisibility(v.vis2DSales);
              v.cmd2DBSales.setVisibility(v.vis2DBSales);
              v.cmd2D1Sales.setVisibility(v.vis2D1Sales);
              v.cmd3DSales.setVisibility(v.vis3DSales);
              v.cmd3D3Sales.setVisibility(v.vis3D3Sales);
             // User types "1", "2", "5" and "6" only change the background. Type "3" also hides
             // the 2D sales button. Type "4" swaps the 2D labels for the global period
             // descriptions and the 3D labels for a fixed text. Any other value keeps the
             // defaults.
             if (item.getUsertype().equals("1"))
             {
                 v.layoutDimension.setBackgroundResource(R.drawable.boxcustomer);
             }else if (item.getUsertype().equals("2"))
             {
                 v.layoutDimension.setBackgroundResource(R.drawable.boxagent);
             }else if (item.getUsertype().equals("3"))
             {
                 v.cmd2DSales.setVisibility(View.GONE);
                 v.layoutDimension.setBackgroundResource(R.drawable.boxadmin);
             }else if (item.getUsertype().equals("4"))
             {
                 v.lbl2DDescription.setText(g.getPeriodType11Desc2());
                 v.lbl2DBDescription.setText(g.getPeriodType12Desc2());
                 v.lbl2D1Description.setText(g.getPeriodType13Desc2());
                 v.lbl3DDescription.setText("\u1021\u101d\u101a\u103a");
                 v.lbl3D2Description.setText("\u1021\u101d\u101a\u103a");
                 v.lbl3D3Description.setText("\u1021\u101d\u101a\u103a");

                 v.layoutDimension.setBackgroundResource(R.drawable.boxcover);
             }else if (item.getUsertype().equals("5") || item.getUsertype().equals("6")) {
                 v.layoutDimension.setBackgroundResource(R.drawable.boxowner);
             }



             // Each button is hidden when the item's own access flag is "0", or else when the
             // signed-in user is type 3 and lacks that access in Globals. These rules only hide,
             // so a button hidden by the holder defaults stays hidden.
             if (item.getD2access().equals("0"))
             {
                 v.cmd2DSales.setVisibility(View.GONE);
             }else if(g.getUserD2AAccess()==0 && g.getUserType()==3)
             {
                 v.cmd2DSales.setVisibility(View.GONE);
             }

             if (item.getD2baccess().equals("0"))
             {
                 v.cmd2DBSales.setVisibility(View.GONE);
             }else if(g.getUserD2BAccess()==0 && g.getUserType()==3)
             {
                 v.cmd2DBSales.setVisibility(View.GONE);
             }

              if (item.getD21access().equals("0"))
              {
                  v.cmd2D1Sales.setVisibility(View.GONE);
              }else if(g.getUserD21Access()==0 && g.getUserType()==3)
              {
                  v.cmd2D1Sales.setVisibility(View.GONE);
              }

             if (item.getD3access().equals("0"))
             {
                 v.cmd3DSales.setVisibility(View.GONE);
             }else if(g.getUserD3Access()==0 && g.getUserType()==3)
             {
                 v.cmd3DSales.setVisibility(View.GONE);
             }

             // The new-channel 3D button is considered only when the global switch equals 1;
             // otherwise it is hidden whatever the access flags say.
             if (g.getUse3DNewChannel()==1) {
                 if (item.getD3naccess().equals("0")) {
                     v.cmd3D3Sales.setVisibility(View.GONE);
                 } else if (g.getUserD3NAccess() == 0 && g.getUserType() == 3) {
                     v.cmd3D3Sales.setVisibility(View.GONE);
                 }
             }else{
                 v.cmd3D3Sales.setVisibility(View.GONE);
             }

             // Collapses the row that lost selection and gives it its stripe colour by position
             // parity. "#25F0F8F5" has eight hex digits, which Color.parseColor reads as alpha
             // followed by RGB, so even rows are partly transparent.
             if (PreviousRow==position)
             {
                 v.layoutFunction.setVisibility(View.GONE);
                 if (position%2==1) {
                     v.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
                 } else {
                     v.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));
                 }

             }

             // The selected row shows its function panel and highlight unless a second tap has set
             // isSelected. Every other row is collapsed and striped by parity, e.g. position 3
             // gets "#DBE8E4".
             if (Globals.SelectedRowIndex==position)
             {
                 if (isSelected)   {
                        v.layoutFunction.setVisibility(View.GONE);
                 }else {
                     v.layoutFunction.setVisibility(View.VISIBLE);
                     v.itemView.setBackgroundColor(Color.parseColor("#A1BFF4"));
                 }

             }else {
                 v.layoutFunction.setVisibility(View.GONE);
                 if (position%2==1) {
                     v.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
                 } else {
                     v.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));
                 }

             }

         }catch (Exception e) {
             Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();

         }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up all row views once. It applies the rules that depend only on Globals, then records
     * the resulting label text and button visibility as defaults for onBindViewHolder to restore
     * on every bind.
     */
    class ActiveUserListViewHolder extends RecyclerView.ViewHolder{
        public HorizontalScrollView hviewFunction;
        public TextView txtUserName,lblPrefix,txtPercent,lbl2DDescription,lbl2D1Description,lbl2DBDescription,lbl3DDescription,lbl3D2Description,lbl3D3Description;
        public ConstraintLayout layoutFunction,layout2DDimension,layout2D1Dimension,layout2DBDimension;

        public LinearLayout layoutInfo;
        public CharSequence txt2DDefault,txt2DBDefault,txt2D1Default;
        public int vis2DSales,vis2DBSales,vis2D1Sales,vis3DSales,vis3D3Sales;
        public ConstraintLayout cmd2DSales,cmd2D1Sales,cmd2DBSales,cmd3DSales,cmd3D2Sales,cmd3D3Sales,cmdSalesList,layoutDimension,cmdCustomerInfo,cmdEdit,cmdLedger;

        public ActiveUserListViewHolder(@NonNull View itemView) {
            super(itemView);
            txtUserName=itemView.findViewById(R.id.txtUserName);
            lblPrefix=itemView.findViewById(R.id.lblPrefix);
            txtPercent=itemView.findViewById(R.id.txtPercent);
            lbl2DDescription=itemView.findViewById(R.id.lbl2DDescription);
            lbl2D1Description=itemView.findViewById(R.id.lbl2D1Description);
            lbl2DBDescription=itemView.findViewById(R.id.lbl2DBDescription);
            lbl3DDescription=itemView.findViewById(R.id.lbl3DDescription);
            lbl3D2Description=itemView.findViewById(R.id.lbl3D2Description);
            lbl3D3Description =itemView.findViewById(R.id.lbl3D3Description);
            layoutFunction=itemView.findViewById(R.id.LayoutFunction);
            layout2DDimension=itemView.findViewById(R.id.layout2DDimension);
            layout2D1Dimension=itemView.findViewById(R.id.layout2D1Dimension);
            layout2DBDimension=itemView.findViewById(R.id.layout2DBDimension);
            layoutInfo=itemView.findViewById(R.id.layoutInfo);
            cmd2DSales=itemView.findViewById(R.id.cmd2DSales);
            cmd2D1Sales=itemView.findViewById(R.id.cmd2D1Sales);
            cmd2DBSales=itemView.findViewById(R.id.cmd2DBSales);
            cmd3DSales=itemView.findViewById(R.id.cmd3DSales);
            cmd3D2Sales=itemView.findViewById(R.id.cmd3D2Sales);
            cmd3D3Sales=itemView.findViewById(R.id.cmd3D3Sales);
            cmdSalesList=itemView.findViewById(R.id.cmdSalesList);
            layoutDimension=itemView.findViewById(R.id.layoutDimension);
            cmdCustomerInfo=itemView.findViewById(R.id.cmdCustomerInfo);
            cmdEdit=itemView.findViewById(R.id.cmdEdit);
            cmdLedger=itemView.findViewById(R.id.cmdLedger);

            // A 2D button is hidden when both its AM and PM period values are zero.
            if (g.getPeriodD2A()==0 && g.getPeriodD2B()==0)
            {
                cmd2DSales.setVisibility(View.GONE);
            }

            if (g.getPeriodD2AB()==0 && g.getPeriodD2BB()==0)
            {
                cmd2DBSales.setVisibility(View.GONE);
            }

            // A positive AM period value makes the label end in "-AM". The label ends in "-PM"
            // only when the AM value is zero and the PM value is positive, e.g. D2A 0 and D2B 2.
            if (g.getPeriodD2A()==0 && g.getPeriodD2B()==0)
            {
                cmd2DSales.setVisibility(View.GONE);
            }else if (g.getPeriodD2A()>0)
            {
                layout2DDimension.setBackgroundResource(R.drawable.boxd2am);
                lbl2DDescription.setTextColor(Color.parseColor("#135700"));
                lbl2DDescription.setText(g.getPeriodType11Desc2() + "-AM");
            }else if (g.getPeriodD2B()==0)
            {
                cmd2DSales.setVisibility(View.GONE);
            } else if (g.getPeriodD2B()>0)
            {
                layout2DDimension.setBackgroundResource(R.drawable.boxd2am);
                lbl2DDescription.setTextColor(Color.parseColor("#135700"));
                lbl2DDescription.setText(g.getPeriodType11Desc2() + "-PM");
            }

            // Same AM/PM choice for the second 2D variant, with its own background and colour.
            if (g.getPeriodD2AB()==0 && g.getPeriodD2BB()==0)
            {
                cmd2DBSales.setVisibility(View.GONE);
            }else if (g.getPeriodD2AB()>0)
            {
                layout2DBDimension.setBackgroundResource(R.drawable.boxd2bpm);
                lbl2DBDescription.setTextColor(Color.parseColor("#976209"));
                lbl2DBDescription.setText(g.getPeriodType12Desc2() + "-AM");

            }else if (g.getPeriodD2BB()==0)
            {
                cmd2DBSales.setVisibility(View.GONE);
            } else if (g.getPeriodD2BB()>0)
            {
                layout2DBDimension.setBackgroundResource(R.drawable.boxd2bpm);
                lbl2DBDescription.setTextColor(Color.parseColor("#976209"));
                lbl2DBDescription.setText(g.getPeriodType12Desc2() + "-PM");

            }

            layout2D1Dimension.setBackgroundResource(R.drawable.boxd21);
            lbl2D1Description.setTextColor(Color.parseColor("#DC4373"));
            // The 2D1 button is hidden only when all six of its period values are zero; otherwise
            // it takes the global description.
            if (g.getPeriodD211()==0 && g.getPeriodD212()==0 && g.getPeriodD213()==0 && g.getPeriodD214()==0
                    && g.getPeriodD215()==0 && g.getPeriodD216()==0)
            {
                cmd2D1Sales.setVisibility(View.GONE);

            }else {
                lbl2D1Description.setText(g.getPeriodType13Desc2());
            }

            // The 3D button is hidden when the global 3D period value is zero.
            if (g.getPeriodD3()==0)
                {
                cmd3DSales.setVisibility(View.GONE);
                }

            // This button is hidden at creation and onBindViewHolder never changes it.
            cmd3D2Sales.setVisibility(View.GONE);

            if (g.getUse3DNewChannel()==1) {
                if (g.getPeriodD3N() == 0) {
                    cmd3D3Sales.setVisibility(View.GONE);
                }
            }else
            {
                cmd3D3Sales.setVisibility(View.GONE);
            }

            // Edit is hidden for signed-in user types 2 and 3 when Globals disallow editing
            // transactions.
            if (g.getUserType()==2 && g.getCanEditTransaction()==0)
            {
                cmdEdit.setVisibility(View.GONE);
            }

            if (g.getUserType()==3 && g.getCanEditTransaction()==0)
            {
                cmdEdit.setVisibility(View.GONE);
            }

            // Captured after every global rule above, so these values are the baseline
            // onBindViewHolder restores before its per-item rules.
            txt2DDefault=lbl2DDescription.getText().toString();
            txt2DBDefault=lbl2DBDescription.getText().toString();
            txt2D1Default=lbl2D1Description.getText().toString();
            vis2DSales=cmd2DSales.getVisibility();
            vis2DBSales=cmd2DBSales.getVisibility();
            vis2D1Sales=cmd2D1Sales.getVisibility();
            vis3DSales=cmd3DSales.getVisibility();
            vis3D3Sales=cmd3D3Sales.getVisibility();



            // A tap flips the item's expanded flag, asks for this row to be rebound and notifies
            // the listener, then updates the selection. Tapping a different row makes it selected,
            // clears isSelected and asks for the old row to be rebound. Tapping the selected row
            // again only flips isSelected.
            layoutInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on a holder with no current adapter position are ignored, for example
                    // while its item is being removed.
                    if (getAdapterPosition()==RecyclerView.NO_POSITION) return;
                    ActiveUserItem item = items.get(getAdapterPosition());
                        item.setExpanded(!item.isExpanded());
                       notifyItemChanged(getAdapterPosition());
                       // itemListener must have been set through setOnItemClickListener before the
                       // first click; this handler and the button handlers below all call it.
                       itemListener.onItemClick(item);
                   if (Globals.SelectedRowIndex!=getAdapterPosition())
                     {
                         // PreviousRow must be recorded before SelectedRowIndex is overwritten, or
                         // the old row could not be rebound as collapsed.
                         PreviousRow=Globals.SelectedRowIndex;
                         Globals.SelectedRowIndex=getAdapterPosition();
                         isSelected=false;
                         if (PreviousRow!=-1)
                         {
                             notifyItemChanged(PreviousRow);
                         }

                     }else {
                         isSelected=!isSelected;
                     }
                }
            });

            // Each button handler looks up the item at the holder's current position in the
            // displayed list and hands it to the matching listener method.
            cmdCustomerInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (getAdapterPosition()==RecyclerView.NO_POSITION) return;
                    ActiveUserItem item = items.get(getAdapterPosition());
                    itemListener.CustomerInfoOnClick(item);
                }
            });

            cmd2DSales.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition()==RecyclerView.NO_POSITION) return;
                    ActiveUserItem item = items.get(getAdapterPosition());
                    itemListener.D2SalesOnClick(item);
                }
            });

            cmd2DBSales.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition()==RecyclerView.NO_POSITION) return;
                    ActiveUserItem item = items.get(getAdapterPosition());
                    itemListener.D2BSalesOnClick(item);
                }
            });

            cmd2D1Sales.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition()==RecyclerView.NO_POSITION) return;
                    ActiveUserItem item = items.get(getAdapterPosition());
                    itemListener.D21SalesOnClick(item);
                }
            });

            cmd3DSales.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition()==RecyclerView.NO_POSITION) return;
                    ActiveUserItem item = items.get(getAdapterPosition());
                    itemListener.D3SalesOnClick(item);
                }
            });

            // This handler is attached even though the button is hidden at creation.
            cmd3D2Sales.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition()==RecyclerView.NO_POSITION) return;
                    ActiveUserItem item = items.get(getAdapterPosition());
                    itemListener.D32SalesOnClick(item);
                }
            });

            cmd3D3Sales.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition()==RecyclerView.NO_POSITION) return;
                    ActiveUserItem item = items.get(getAdapterPosition());
                    itemListener.D33SalesOnClick(item);
                }
            });

            cmdEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition()==RecyclerView.NO_POSITION) return;
                    ActiveUserItem item = items.get(getAdapterPosition());
                    itemListener.EditOnClick(item);
                }
            });

            cmdLedger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition()==RecyclerView.NO_POSITION) return;
                    ActiveUserItem item = items.get(getAdapterPosition());
                    itemListener.LedgerOnClick(item);
                }
            });

            cmdSalesList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition()==RecyclerView.NO_POSITION) return;
                    ActiveUserItem item = items.get(getAdapterPosition());
                    itemListener.SalesListOnClick(item);
                }
            });

        }

        /**
         * Shows or hides the listed buttons and the function panel purely from the item's expanded
         * flag, overriding any access-based visibility.
         */
        public void bind(ActiveUserItem item) {
            boolean isExpanded = item.isExpanded();
            cmd2DSales.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            cmd2D1Sales.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            cmd3DSales.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            cmd3D3Sales.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            cmdSalesList.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            cmdCustomerInfo.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            cmdLedger.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            cmdEdit.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            layoutFunction.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        }
      }

      /**
       * Callbacks receive the item itself rather than a position, so receivers need not account
       * for filtering.
       */
      public interface ItemListener{
          void onItemClick(ActiveUserItem item);
          void CustomerInfoOnClick(ActiveUserItem item);
          void D2SalesOnClick(ActiveUserItem item);
          void D2BSalesOnClick(ActiveUserItem item);
          void D21SalesOnClick(ActiveUserItem item);
          void D3SalesOnClick(ActiveUserItem item);
          void D32SalesOnClick(ActiveUserItem item);
          void D33SalesOnClick(ActiveUserItem item);
          void EditOnClick(ActiveUserItem item);
          void SalesListOnClick(ActiveUserItem item);
          void LedgerOnClick(ActiveUserItem item);
      }
}
