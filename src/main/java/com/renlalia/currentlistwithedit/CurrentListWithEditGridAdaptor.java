/*
 * Binds a list of CurrentdListItem entries into RecyclerView rows, each showing a described code,
 * a remark, a price, a reformatted amount and a delete button. The caller passes in the list and
 * registers an ItemListener. Pressing a row's delete button hands that row's item to the listener.
 * The second constructor can hide the remark column for every row.
 */
package com.renlalia.currentlistwithedit;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlalia.CurrentdListItem;
import com.renlalia.D2Utility;
import com.renlalia.Globals;
import com.renlalia.R;

import java.util.List;

public class CurrentListWithEditGridAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  Context context;
  List<CurrentdListItem> items;
  ItemListener itemListener;
  /**
   * Defaults to true, so the one-argument constructor shows remarks.
   */
  boolean isShowRemark =true;

  public  CurrentListWithEditGridAdaptor (List<CurrentdListItem> items) {
    this.items = items;
  }
  public  CurrentListWithEditGridAdaptor (List<CurrentdListItem> items,boolean isshowRemark) {
    this.items = items;
    this.isShowRemark = isshowRemark;
  }
  public void setOnItemClickListener(ItemListener itemListener){
    this.itemListener = itemListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
    // The context is taken from the parent each time a holder is created.
    context = parent.getContext();
    View view = LayoutInflater.from(context).inflate(R.layout.currentlistwithedit_row, parent, false);
    return new com.renlalia.currentlistwithedit.CurrentListWithEditViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    CurrentListWithEditViewHolder row = (CurrentListWithEditViewHolder)holder;
    CurrentdListItem currentdlistitem = items.get(position);
    // Marks the holder so RecyclerView does not recycle it for another position.
    row.setIsRecyclable(false);
    try {
      row.factor.setVisibility(View.GONE);
      row.commission.setVisibility(View.GONE);
      row.code.setText(D2Utility.GetDesc(currentdlistitem.getCode()));
      row.remark.setText(currentdlistitem.getRemark());
      row.price.setText(currentdlistitem.getPrice());
      // Commas are stripped before parsing, so "1,250.5" parses as 1250.5 and is then re-rendered
      // through the shared Globals.formatter.
      row.amount.setText(Globals.formatter.format(Double.parseDouble(currentdlistitem.getAmount().replace(",", ""))));
      // The tag keeps the item's id on the button itself.
      row.cmdDelete.setTag(currentdlistitem.getUnkid());

      if(isShowRemark == true){
        row.remark.setVisibility(View.VISIBLE);
      }else{
        row.remark.setVisibility(View.GONE);
      }

      row.cmdDelete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          itemListener.onItemClick(currentdlistitem);
        }
      });

      // Odd positions get one tint and even positions another, which gives alternating stripes.
      // Color.parseColor reads eight-digit strings as alpha first, then red, green and blue.
      if(position%2==1)
        row.itemView.setBackgroundColor(Color.parseColor("#2369ED60"));
      else
        row.itemView.setBackgroundColor(Color.parseColor("#23B0CCAE"));
    }catch (Exception ex){
    }

  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Implemented by the screen that owns the list. It receives the item whose delete button was
   * pressed.
   */
  public interface ItemListener{
    void onItemClick(CurrentdListItem item);
  }
}
