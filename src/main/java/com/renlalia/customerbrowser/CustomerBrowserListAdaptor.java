/*
 * Shows customers in a RecyclerView and lets the user filter them by name and select one row. The
 * displayed list is the caller's own list object, which the filter clears and refills. A copy
 * taken at construction is the source every filter pass searches. Selection is kept in the static
 * Globals.SelectedRowIndex together with PreviousRow and isSelected. A tap updates all three and
 * repaints the affected rows. The click listener is called on every tap, before the selection
 * index changes.
 */
package com.renlalia.customerbrowser;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.renlalia.ActiveUserItem;
import com.renlalia.Globals;
import com.renlalia.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CustomerBrowserListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
  Context context;
  /**
   * items is the caller's list and is mutated in place by publishResults. itemsAll is a one-time
   * copy, so an empty filter can always restore the full set.
   */
  List<CustomerBrowserItem> items, itemsAll;
  ItemListener itemListener;
  int previousExpandedPosition = -1;
  final Globals g = Globals.getInstance();
  /**
   * When true, the row at Globals.SelectedRowIndex is drawn as unselected. Tapping the selected
   * row again flips it, so repeated taps alternate the highlight off and on.
   */
  boolean isSelected = false;
  /**
   * Index of the row selected before the latest change, or -1 when there is none.
   */
  int PreviousRow =-1;

  public CustomerBrowserListAdaptor(List<CustomerBrowserItem> items) {
    this.items = items;
    itemsAll = new ArrayList<>(items);
    isSelected=false;
  }

  @Override
  public Filter getFilter() {
    return myfilter;
  }

  public void setOnItemClickListener(ItemListener itemListener){
    this.itemListener = itemListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

    context = parent.getContext();
    View view = LayoutInflater.from(context).inflate(R.layout.row_customer_browser, parent, false);
    return new CustomerBrowserListViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    CustomerBrowserListViewHolder row = (CustomerBrowserListViewHolder)holder;
    CustomerBrowserItem item = items.get(position);

    try {
      row.txtUserName.setText(item.getUsername());
      // Shows the upper-cased first letter, e.g. "aung" gives "A". An empty name throws here, and
      // the catch skips the rest of that row's binding.
      row.lblPrefix.setText(item.getUsername().substring(0,1).toUpperCase());

      // Type codes "1" to "5" each pick a background drawable. Any other code sets none, so the
      // layout keeps whatever background it already had.
      if(item.getUsertype().equals("1") ){
        row.layoutDimension.setBackgroundResource(R.drawable.boxcustomer);
      }else if(item.getUsertype().equals("2")){
        row.layoutDimension.setBackgroundResource(R.drawable.boxagent);
      }else if(item.getUsertype().equals("3")){
        row.layoutDimension.setBackgroundResource(R.drawable.boxadmin);
      }else if(item.getUsertype().equals("4")){
        row.layoutDimension.setBackgroundResource(R.drawable.boxcover);
      }else if(item.getUsertype().equals("5")){
        row.layoutDimension.setBackgroundResource(R.drawable.boxowner);
      }

      if(PreviousRow == position) {
        if (position % 2 == 1)
          row.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
        else
          row.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));
      }

        // Example: the first tap on row 3 sets SelectedRowIndex to 3 with isSelected false, so row
        // 3 gets the highlight and the active icon. A second tap sets isSelected true, and the row
        // falls back to its stripe.
        if (Globals.SelectedRowIndex == position && isSelected == false) {
            row.cmdSelect.setImageResource(R.drawable.ic_select_active);
            row.itemView.setBackgroundColor(Color.parseColor("#A1BFF4"));

        } else {
          // Restores the icon captured when the holder was built, so a reused holder loses an
          // earlier active icon.
          row.cmdSelect.setImageDrawable(row.defaultSelectIcon);
          if (position% 2 == 1)
            row.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
          else
            row.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));
        }
    }catch (Exception ex){
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  class CustomerBrowserListViewHolder extends RecyclerView.ViewHolder{
    TextView txtUserName, lblPrefix;
    LinearLayout layoutInfo;
    ImageView cmdSelect;
    Drawable defaultSelectIcon;
    public ConstraintLayout layoutDimension;

    public CustomerBrowserListViewHolder(View itemView) {
      super(itemView);
      txtUserName = (TextView)itemView.findViewById(R.id.txtUserName);
      lblPrefix = (TextView)itemView.findViewById(R.id.lblPrefix);
      layoutInfo = (LinearLayout)itemView.findViewById(R.id.layoutInfo);
      cmdSelect = (ImageView)itemView.findViewById(R.id.cmdSelect);
      // Captured before any bind changes the image, so it always holds the layout's original icon.
      defaultSelectIcon = cmdSelect.getDrawable();
      layoutDimension = (ConstraintLayout)itemView.findViewById(R.id.layoutDimension);

      layoutInfo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // A holder with no adapter position has no item to act on.
          if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
          CustomerBrowserItem customerbrowseritem = items.get(getAdapterPosition());
          customerbrowseritem.setExpanded(!customerbrowseritem.isExpanded());
          notifyItemChanged(getAdapterPosition());
          // The listener runs before the selection fields change, so during the callback
          // Globals.SelectedRowIndex still holds the old row.
          itemListener.onItemClick(customerbrowseritem, getAdapterPosition());

          // Choosing a different row records the old index, resets isSelected, and repaints the
          // old row so its highlight is removed.
          if ( Globals.SelectedRowIndex != getAdapterPosition()) {
             PreviousRow = Globals.SelectedRowIndex;
             Globals.SelectedRowIndex = getAdapterPosition();
             isSelected=false;

             if(PreviousRow!=-1){
              notifyItemChanged(PreviousRow);
             }

          } else {
            isSelected= !isSelected;
          }
         }
      });
    }

    public void bind(ActiveUserItem item){
      boolean isExpanded = item.isExpanded();
    }
  }

  public interface ItemListener{
    void onItemClick(CustomerBrowserItem item, int position);
  }

  /**
   * Matches user names case-insensitively as substrings against itemsAll. A null or empty
   * constraint returns every item.
   */
  private Filter myfilter = new Filter() {
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      List filterlist = new ArrayList<CustomerBrowserItem>();

      if(constraint == null || constraint.length() == 0){
        filterlist.addAll(itemsAll);
      }else
      {
        // Lower-cased and trimmed, so " Ko " becomes "ko" and matches "Nyi Ko".
        String filterpattern = constraint.toString().toLowerCase().trim(); //search condition

        for(CustomerBrowserItem item :itemsAll){
          if(item.getUsername().toLowerCase().contains(filterpattern)){
            filterlist.add(item);
          }
        }
      }

      FilterResults results = new FilterResults();
      results.values = filterlist;
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults filterresult) {
      try{
        // The selected item object is looked up before the list is cleared, and its new index is
        // found afterwards. Example: if the selected row 4 ends up at index 1, SelectedRowIndex
        // becomes 1. If it was filtered out, the index becomes -1.
        CustomerBrowserItem selectedItem = (Globals.SelectedRowIndex >= 0 && Globals.SelectedRowIndex < items.size()) ? items.get(Globals.SelectedRowIndex) : null;
        items.clear();
        items.addAll((Collection<? extends CustomerBrowserItem>)filterresult.values);
        Globals.SelectedRowIndex = selectedItem == null ? -1 : items.indexOf(selectedItem);
        // Old indices no longer refer to the same rows once the list has been rebuilt.
        PreviousRow = -1;
        notifyDataSetChanged();
      }catch (Exception ex){
      }
    }
  };

}
