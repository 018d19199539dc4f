/*
 * Binds a mixed list of rows. getItemViewType reads each item's viewtype field, and
 * onCreateViewHolder picks the layout from it: type 0 gets a detail row, any other type a
 * slip-summary row. onBindViewHolder switches on the holder's type, filling ref no, code, price
 * and amount for details, or a label and total amount for type 1.
 */
package com.renlalia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BirthListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
 List<SalesCurrentListItem> items;
 Context context;

 public BirthListAdaptor(List<SalesCurrentListItem> items) {
  this.items = items;
 }

 @Override
 public int getItemViewType(int position) {
  return items.get(position).viewtype;
 }

 @NonNull
 @Override
 public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
  context= parent.getContext();
  if (viewType==0) {
   LayoutInflater inflater = LayoutInflater.from(context);
   View view = inflater.inflate(R.layout.birth_list_row, parent, false);

   return new BirthViewHolderDetail(view);
  }else{
   LayoutInflater inflater = LayoutInflater.from(context);
   View view = inflater.inflate(R.layout.sales_list_slip_summary_row, parent, false);
   return new SalesCurrentViewHolderSummary(view);

  }
 }

 @Override
 public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
  switch(holder.getItemViewType()){
   case 0:
    BirthViewHolderDetail v=(BirthViewHolderDetail)holder;
    SalesCurrentListItem item = items.get(position);
    // Marking the holder non-recyclable keeps RecyclerView from reusing this view for another
    // position.
    v.setIsRecyclable(false);
    // A failing setter leaves the row partly filled and stops nothing else.
    try{
     v.refno.setText(item.getRefNo());
     v.code.setText(item.getCode());
     v.price.setText(item.getPrice());
     v.amount.setText(item.getAmount());
    }catch (Exception e){

    }
    return;
   // Type 1 falls out of the switch into the summary binding below.
   case 1:
     break;
   default:
     return;
  }


  try {
   SalesCurrentViewHolderSummary v1 = (SalesCurrentViewHolderSummary) holder;
   SalesCurrentListItem item1 = items.get(position);
   v1.setIsRecyclable(false);
   v1.lblSlipTotal.setText(item1.getSlipTotal());
   v1.txtSlipTotal.setText(item1.getTotalAmount());
  }catch (Exception e){

  }

 }

 @Override
 public int getItemCount() {
  return items.size();
 }

}
