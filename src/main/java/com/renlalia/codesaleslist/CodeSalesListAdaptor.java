/*
 * Displays code-sales rows of two kinds in one RecyclerView: an item's viewtype of 0 gives a
 * detail row with reference, user, code and price, and any other value gives a summary row with
 * the user's total quantity and amount. onCreateViewHolder and onBindViewHolder both test the type
 * against 0, so a new row kind needs both branches changed together.
 */
package com.renlalia.codesaleslist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalia.R;

import java.util.List;

public class CodeSalesListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<CodeSalesListItem> items;
    Context context;

    public CodeSalesListAdaptor(List<CodeSalesListItem> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own viewtype goes to RecyclerView unchanged, which passes it back to
        // onCreateViewHolder.
        return items.get(position).viewtype;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.row_code_sales_list, parent, false);
            return new CodeSalesListDetail(view);
        } else {
            View view = inflater.inflate(R.layout.row_code_sales_list_summary, parent, false);
            return new CodeSalesListSummary(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CodeSalesListItem item = items.get(position);
        // Every bound holder is marked non-recyclable, so RecyclerView keeps it out of its reuse
        // pool.
        holder.setIsRecyclable(false);
        // The holder's type equals the bound item's viewtype, so each cast matches the class
        // onCreateViewHolder built.
        if (holder.getItemViewType() == 0) {
            CodeSalesListDetail v = (CodeSalesListDetail) holder;
            v.txtRefno.setText(item.getRefNo());
            v.txtUserName.setText(item.getUserName());
            v.txtCode.setText(item.getCode());
            v.txtPrice.setText(item.getPrice());
        } else {
            CodeSalesListSummary v = (CodeSalesListSummary) holder;
            // For user "u1" with total quantity "5" the label reads "u1 (5) Total :".
            v.lblSlipTotal.setText(item.getUserName() + " (" + item.getTotalQty() + ") Total :");
            v.txtSlipTotal.setText(item.getTotalAmount());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Detail-row holder; its four text views are found once when it is created.
     */
    class CodeSalesListDetail extends RecyclerView.ViewHolder {
        TextView txtRefno, txtUserName, txtCode, txtPrice;

        public CodeSalesListDetail(View view) {
            super(view);
            txtRefno = (TextView) view.findViewById(R.id.txtRefno);
            txtUserName = (TextView) view.findViewById(R.id.txtUserName);
            txtCode = (TextView) view.findViewById(R.id.txtCode);
            txtPrice = (TextView) view.findViewById(R.id.txtPrice);
        }
    }

    /**
     * Summary-row holder with the total label and amount views.
     */
    class CodeSalesListSummary extends RecyclerView.ViewHolder {
        TextView lblSlipTotal, txtSlipTotal;

        public CodeSalesListSummary(View view) {
            super(view);
            lblSlipTotal = (TextView) view.findViewById(R.id.lblSlipTotal);
            txtSlipTotal = (TextView) view.findViewById(R.id.txtSlipTotal);
        }
    }
}
