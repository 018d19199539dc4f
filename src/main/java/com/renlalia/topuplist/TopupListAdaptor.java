/*
 * Shows a read-only list of top-up transactions. onCreateViewHolder inflates one row per holder
 * and stores the parent's context, and onBindViewHolder then fills each row from the item at that
 * position. Each bind chooses a payment icon, a status badge color and an alternating row
 * background. Every bind reads the stored context, so binding relies on a holder having been
 * created first, which RecyclerView guarantees.
 */
package com.renlalia.topuplist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalia.R;

import java.util.List;


public class TopupListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<TopupListItem> items;

    Context context;
    ItemListener itemListener;

    public TopupListAdaptor(List<TopupListItem> items ) {
        this.items = items;
    }

    public  interface ItemListener {

        void onItemClick(TopupListItem item, int position);

    }

    public void setOnItemClickListener(ItemListener listener){
        this.itemListener = listener;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Kept in a field because onBindViewHolder needs a context for ContextCompat.getColor but
        // receives none.
        context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.topup_list_row_new, parent, false);


        return new TopupListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        TopupListViewHolder vh = (TopupListViewHolder)holder;
        TopupListItem item = items.get(position);

        // A null pay type or status throws inside this try; the empty catch absorbs it and the row
        // keeps whatever was set before the failure.
        try {
            // Pay type must match one of these exact strings; anything else, including a different
            // case, clears the icon so a recycled row does not keep the previous item's logo.
            if (item.getPayType().equals("KBZ PAY")) {
                vh.picPay.setImageResource(R.drawable.kbzpay);
            } else if (item.getPayType().equals("WAVE PAY")) {
                vh.picPay.setImageResource(R.drawable.wavepay);
            } else if (item.getPayType().equals("CB PAY")) {
                vh.picPay.setImageResource(R.drawable.cbpay);
            } else if (item.getPayType().equals("AYA PAY")) {
                vh.picPay.setImageResource(R.drawable.ayapay);
            } else {
                vh.picPay.setImageDrawable(null);
            }

            vh.txtTDate.setText(item.getTransDate());
            vh.txtTPayType.setText(item.getTransID());
            vh.txtRemark.setText(item.getRemark());
            vh.txtTAmount.setText(item.getAmount());
            vh.txtTStatus.setText(item.getStatusDesc());


            // A status other than "0", "1" or "2" leaves color at 0, which Android reads as fully
            // transparent, so the badge gets no background.
            int color=0;

            if (item.getStatus().equals("0")) {
                color = ContextCompat.getColor(context, R.color.New);
            } else if (item.getStatus().equals("1")) {
                color = ContextCompat.getColor(context, R.color.Approved);
            } else if (item.getStatus().equals("2")) {
                color = ContextCompat.getColor(context, R.color.Cancelled);
            }

            vh.txtTStatus.setBackgroundColor(color);


            // Odd positions get the alternate shade, e.g. position 3 gives 3 % 2 == 1 and uses
            // cashInAlterRow.
            if (position % 2 == 1) {
                vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.cashInAlterRow));
            } else {
                vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.cashInRow));
            }

            if (item.getViewtype() != 0) {
                vh.txtRemark.setVisibility(View.GONE);
            }

        }
        catch (Exception ex) {

        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

}
