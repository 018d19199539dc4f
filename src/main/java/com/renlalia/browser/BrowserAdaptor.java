/*
 * Presents a filterable single-choice list of descriptions, marking the chosen row with a radio
 * icon and a highlight color. The selected position lives in the static Globals.SelectedRowIndex,
 * so it is shared beyond this adapter. PreviousRow and isSelected record the last selection and
 * whether the current row was toggled off. Clicks update that state and request rebinds, and
 * binding repaints each row from it. Filtering refills the displayed list and remaps the selected
 * index to the new position of the same item. Items flagged Selected become the selection on their
 * first bind.
 */
package com.renlalia.browser;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalia.Globals;
import com.renlalia.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BrowserAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable{

    int previousExpandedPosition = -1;
    /**
     * This is the caller's own list object, so filtering clears and refills it in place.
     */
    List<BrowserItem> items;

    /**
     * A copy taken at construction; every filter runs against this snapshot, so items added to the
     * caller's list later are never searched.
     */
    List<BrowserItem> itemsAll;
    final Globals g = Globals.getInstance();
    Context context;
    ItemListener itemListener;
    /**
     * True when the row at SelectedRowIndex was tapped again, which shows it unchecked while the
     * index still points at it; another tap turns it back on.
     */
    boolean isSelected = false;
    /**
     * Position of the earlier selection that still needs clearing; -1 means none.
     */
    int PreviousRow = -1;
    public interface ItemListener {
        void onItemClick(BrowserItem item, int position);
    }

    public BrowserAdaptor(List<BrowserItem> items) {
        this.items=items;
        itemsAll = new ArrayList<>(items);
        isSelected = false;
    }
    @Override
    public Filter getFilter() {
        return myfilter;
    }
     private Filter myfilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<BrowserItem> filteredlist = new ArrayList<>();
            // A null or empty query restores every item; a query of only spaces trims to an empty
            // pattern, which every description contains, so it also shows everything.
            if(charSequence==null || charSequence.length()==0)
            {
                filteredlist.addAll(itemsAll);
            }
            else{
              // Matching is a case-insensitive substring test on the description; for example,
              // "ban" matches "Urban Store".
              String filterPattern=charSequence.toString().toLowerCase().trim();
              for(BrowserItem item:itemsAll)
              {
                  if(item.getDescription().toLowerCase().contains(filterPattern))
                  {
                   filteredlist.add(item);
                  }
              }

            }
            FilterResults results = new FilterResults();
            results.values = filteredlist;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                // The selected item is captured before the list is cleared so its new index can be
                // found afterwards; an out-of-range index becomes null.
                int selectedIndex = Globals.SelectedRowIndex;
                BrowserItem selectedItem = (selectedIndex >= 0 && selectedIndex < items.size()) ? items.get(selectedIndex) : null;
                items.clear();
                items.addAll((Collection<? extends BrowserItem>) filterResults.values);
                // indexOf relies on equals, which BrowserItem does not override, so the same
                // object has to survive filtering. For example, an item selected at 5 that is kept
                // as the second match gives 1, and an item that is filtered out gives -1.
                Globals.SelectedRowIndex = selectedItem == null ? -1 : items.indexOf(selectedItem);
                // Old positions no longer match rows after filtering, so any pending clear is
                // dropped.
                PreviousRow = -1;
                notifyDataSetChanged();
            }catch(Exception e )
            {
            }
        }
    };

    public void setOnItemClickListener(ItemListener itemListener)
    {
        this.itemListener=itemListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_browser, parent, false);
        BrowserViewHolder viewHolder = new BrowserViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)  {
        final BrowserViewHolder browserHolder=(BrowserViewHolder) holder;
        final BrowserItem item=items.get(position);
        try {
            browserHolder.txtDescription.setText(item.getDescription());
            if (PreviousRow ==position)
            {
                browserHolder.optSelect.setImageResource(R.drawable.ic_radio_unchecked);
                if (position %2== 1)
                    browserHolder.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
                else
                    browserHolder.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));
            }
            // The selected row shows checked and highlighted unless isSelected marks it as toggled
            // off, in which case it looks like any other row.
            if (Globals.SelectedRowIndex==position)
            {
                if (isSelected) {
                    if (position % 2 == 1)
                        browserHolder.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
                    else
                        browserHolder.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));
                    browserHolder.optSelect.setImageResource(R.drawable.ic_radio_unchecked);
                }
                else{
                    browserHolder.optSelect.setImageResource(R.drawable.ic_radio_checked);
                    browserHolder.itemView.setBackgroundColor(Color.parseColor("#A1BFF4"));
                }
            }
            else {
                browserHolder.optSelect.setImageResource(R.drawable.ic_radio_unchecked);
                if (position % 2 == 1)
                    browserHolder.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
                else
                    browserHolder.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));
            }
            // A preselected item becomes the current selection once, then its flag is cleared
            if (item.getSelected()==1) {
                browserHolder.optSelect.setImageResource(R.drawable.ic_radio_checked);
                browserHolder.itemView.setBackgroundColor(Color.parseColor("#A1BFF4"));
                item.setSelected(0);
                Globals.SelectedRowIndex = position;
                PreviousRow = position;
            }
        }catch(Exception e)
        {
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class BrowserViewHolder  extends RecyclerView.ViewHolder{
        TextView txtDescription;
        ImageView optSelect;
        LinearLayout layoutInfo;

        public BrowserViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDescription=(TextView)itemView.findViewById(R.id.txtDescription);
            optSelect=(ImageView) itemView.findViewById(R.id.optSelect);
            layoutInfo=(LinearLayout) itemView.findViewById(R.id.layoutInfo);
            layoutInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap during removal, or before the row is laid out, has no position and is
                    // ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    BrowserItem item= items.get(getAdapterPosition());
                    // The rebind requested here runs on a later layout pass, so it sees the
                    // selection state set below.
                    notifyItemChanged(getAdapterPosition());
                  itemListener.onItemClick(item,getAdapterPosition());
                  // Clicking another row moves the selection; clicking the same row toggles it
                  if (Globals.SelectedRowIndex!=getAdapterPosition())
                  {
                      // For example, with row 1 selected, tapping row 3 sets PreviousRow to 1 and
                      // SelectedRowIndex to 3, and row 1 is refreshed so it loses its check mark.
                      PreviousRow = Globals.SelectedRowIndex;
                      Globals.SelectedRowIndex = getAdapterPosition();
                      isSelected = false;
                      if (PreviousRow != -1) {
                          notifyItemChanged(PreviousRow);}
                  }
                  else{
                      isSelected = !isSelected;
                  }


                }
            });

        }
    }
}
