/*
 * Shows a customer's ledger lines in a RecyclerView, one row each with date, description and
 * amount. The amount is coloured red when negative and blue otherwise. Opening and closing balance
 * rows are found by exact description text and share one highlight colour. All other rows
 * alternate between two stripe colours. Rows are filled only from the list passed to the
 * constructor.
 */
package com.renlalia.customerledger;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlalia.Globals;
import com.renlalia.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerLedgerAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  Context context;
  List<CustomerLedgerItem> items, itemsAll;
  ItemListener itemListener;
  int previousExpandedPosition = -1;
  final Globals g = Globals.getInstance();
  boolean isSelected = false;
  int PreviousRow =-1;

  public CustomerLedgerAdaptor(List<CustomerLedgerItem> items) {
    this.items = items;
    itemsAll = new ArrayList<>(items);
    isSelected=false;
  }

  public void setOnItemClickListener(ItemListener itemListener){
    this.itemListener = itemListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

    context = parent.getContext();
    View view = LayoutInflater.from(context).inflate(R.layout.row_customer_ledger, parent, false);
    return new CustomerLedgerViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    CustomerLedgerViewHolder row = (CustomerLedgerViewHolder)holder;
    CustomerLedgerItem item = items.get(position);

    try {

      row.txtTransDate.setText(item.getTransDate());
      row.txtDescription.setText(item.getDescription());

      // Only the sign is taken from the parsed value, with commas removed: "-1,500" gives -1500
      // and turns red, and "0" turns blue. The text is shown exactly as stored.
      if(Double.parseDouble(item.getAmount().replace(",",""))<0){
        row.txtAmount.setText(item.getAmount());
        row.txtAmount.setTextColor(Color.parseColor("#FF0000"));
      }else{
        row.txtAmount.setText(item.getAmount());
        row.txtAmount.setTextColor(Color.parseColor("#0000FF"));
      }

      // Opening and closing balance rows are highlighted
      if(item.getDescription().equals("စာရင်းဖွင့်လက်ကျန်")) {
        // This is an exact string comparison, so a label that differs only by spacing gets a
        // normal stripe instead.
        row.itemView.setBackgroundColor(Color.parseColor("#A0C6F4"));
      }else if(item.getDescription().equals("စာရင်းပိတ်လက်ကျန်")) {
          row.itemView.setBackgroundColor(Color.parseColor("#A0C6F4"));
      }else if(position% 2 == 1)
        row.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
      else
        row.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));

    }catch (Exception ex){
    }

  }

  @Override
  public int getItemCount() {
    return items.size();
  }


  /**
   * Looks up the row's text views once so each bind only sets their text and colour.
   */
  class CustomerLedgerViewHolder extends RecyclerView.ViewHolder{
    TextView txtTransDate, txtDescription, txtAmount;
    LinearLayout layoutInfo;

    public CustomerLedgerViewHolder(View itemView) {
      super(itemView);

      txtTransDate = (TextView)itemView.findViewById(R.id.txtTransDate);
      txtDescription = (TextView)itemView.findViewById(R.id.txtDescription);
      txtAmount = (TextView)itemView.findViewById(R.id.txtAmount);
      layoutInfo = (LinearLayout)itemView.findViewById(R.id.layoutInfo);
    }

  }

  /**
   * Callback type for a tapped ledger row and its position.
   */
  public interface ItemListener{
    void onItemClick(CustomerLedgerItem item, int position);
  }

}
