/*
 * Shows top-up transactions to an administrator. Tapping a row selects and highlights it, and for
 * status "0" items it opens an action panel whose approve, cancel and copy controls report the
 * item to an ItemListener. Selection lives in the static Globals.SelectedRowIndex together with
 * this adapter's PreviousRow and isSelected fields. The row click handler updates these fields and
 * asks for the old and new rows to be rebound, and onBindViewHolder reads them to set each row's
 * panel visibility and background. Rows with TransType "60" use the cashIn colors and show the
 * transaction id; other rows use the cashOut colors and show the remark and a copy icon.
 */
package com.renlalia.topuplist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalia.ActiveUserItem;
import com.renlalia.Globals;
import com.renlalia.R;

import java.util.List;

public class TopupListForAdminAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<TopupListItem> items;

    Context context;
    ItemListener itemListener;

    int previousExpandedPosition = -1;

    final Globals g = Globals.getInstance();

    /**
     * True after the currently selected row is tapped a second time, which hides its panel while
     * keeping the highlight; tapping a different row resets it to false. There is one flag for the
     * whole adapter, and it only affects the row at Globals.SelectedRowIndex.
     */
    boolean isSelected = false;

    /**
     * Row that was selected before the latest change of selection, or -1 before any change;
     * binding that row resets it to the unselected look.
     */
    int PreviousRow = -1;

    /**
     * Callbacks for row taps and for the approve, cancel and copy controls; each receives the item
     * at the tapped position.
     */
    public  interface ItemListener {

        void onItemClick(TopupListItem item);
        void ApproveOnClick(TopupListItem item);
        void CancelOnClick(TopupListItem item);
        void CopyOnClick(TopupListItem item);

    }

    /**
     * Must be called before the first tap, since every click handler calls itemListener without a
     * null check.
     */
    public void setOnItemClickListener(ItemListener listener){
        this.itemListener = listener;
    }

    /**
     * The list is held by reference, so later changes to it need the matching notify calls before
     * the next bind.
     */
    public TopupListForAdminAdaptor(List<TopupListItem> items ) {
        isSelected = false;
        this.items = items;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Kept in a field because binding needs a context for ContextCompat.getColor but receives
        // none.
        context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.topup_list_for_admin_row, parent, false);


        return new TopupListForAdminViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        TopupListForAdminViewHolder vh = (TopupListForAdminViewHolder)holder;
        TopupListItem item = items.get(position);

        // Any exception while binding, such as a null pay type, status or transaction type, is
        // swallowed by the empty catch, leaving the row only partly updated.
        try {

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
            vh.txtUserName.setText(item.getUserName());
            vh.txtRemark.setText(item.getRemark());
            vh.txtTAmount.setText(item.getAmount());
            vh.txtTStatus.setText(item.getStatusDesc());


            int color = 0;

            if (item.getStatus().equals("0")) {
                color = ContextCompat.getColor(context, R.color.New);
            } else if (item.getStatus().equals("1")) {
                color = ContextCompat.getColor(context, R.color.Approved);
            } else if (item.getStatus().equals("2")) {
                color = ContextCompat.getColor(context, R.color.Cancelled);
            }

            vh.txtTStatus.setBackgroundColor(color);

            // Type "60" rows show the account and id, e.g. AccNo "A1" and TransID "7" give "A1 :
            // ID-7", and they hide the copy icon.
            if (item.getTransType().equals("60")) {
                vh.txtTPayType.setText(item.getAccNo() + " : ID-" + item.getTransID());
                vh.picCopy.setVisibility(View.GONE);

                // Resets the row that just lost the selection to its collapsed, alternating-color
                // look.
                if (PreviousRow == position) {
                    // not selected
                    vh.layoutFunction.setVisibility(View.GONE);

                    // alternating row color
                    if (position % 2 == 1) {
                        vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.cashInAlterRow));
                    } else {
                        vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.cashInRow));
                    }

                }

                // Sets the selected row's look. The first tap on a row opens the action panel only
                // when status is "0", a second tap collapses it but keeps the highlight, and a
                // third opens it again. E.g. tapping row 4 sets SelectedRowIndex to 4 with
                // isSelected false, so a status "0" item shows its panel; tapping row 4 again sets
                // isSelected to true and hides the panel.
                if (Globals.SelectedRowIndex == position) {

                    // selected
                    if (isSelected) {

                        // collapsed again
                        vh.layoutFunction.setVisibility(View.GONE);
                        vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.cashInSelected));

                    } else {

                        if (item.getStatus().equals("0")) {

                            vh.layoutFunction.setVisibility(View.VISIBLE);
                        } else {
                            vh.layoutFunction.setVisibility(View.GONE);
                        }

                        // selected row color
                        vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.cashInSelected));
                    }


                } else {

                    // not selected
                    vh.layoutFunction.setVisibility(View.GONE);

                    // alternating row color
                    if (position % 2 == 1) {
                        vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.cashInAlterRow));
                    } else {
                        vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.cashInRow));
                    }
                }


            } else {
                // Other transaction types show the account with the remark in parentheses and
                // offer the copy icon; the selection logic below matches the type "60" branch but
                // uses the cashOut colors.
                vh.txtTPayType.setText(item.getAccNo() + " (" + item.getRemark() + ")");
                vh.picCopy.setVisibility(View.VISIBLE);

                if (PreviousRow == position) {
                    // not selected
                    vh.layoutFunction.setVisibility(View.GONE);

                    // alternating row color
                    if (position % 2 == 1) {
                        vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.cashOutAlterRow));
                    } else {
                        vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.cashOutRow));
                    }
                }

                if (Globals.SelectedRowIndex == position) {

                    // selected
                    if (isSelected) {

                        // collapsed again
                        vh.layoutFunction.setVisibility(View.GONE);
                        vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.cashOutSelected));

                    } else {

                        if (item.getStatus().equals("0")) {

                            vh.layoutFunction.setVisibility(View.VISIBLE);
                        } else {
                            vh.layoutFunction.setVisibility(View.GONE);
                        }

                        // selected row color
                        vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.cashOutSelected));
                    }

                } else {

                    // not selected
                    vh.layoutFunction.setVisibility(View.GONE);

                    // alternating row color
                    if (position % 2 == 1) {
                        vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.cashOutAlterRow));
                    } else {
                        vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.cashOutRow));
                    }

                }

            }


            // A non-zero viewtype hides the remark line for this row.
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

    /**
     * Caches the admin row's views and wires their click handlers once per holder. When clicked,
     * each handler looks up the item by the holder's current adapter position, not by the position
     * it was bound at.
     */
    class TopupListForAdminViewHolder extends RecyclerView.ViewHolder {

        public ImageView picPay, picCopy;
        public TextView txtTDate, txtUserName, txtTPayType, txtTAmount, txtTStatus, txtRemark;
        LinearLayout layoutFunction, layoutInfo;
        CardView cardApprove, cardCancel;

        public TopupListForAdminViewHolder(View v) {
            super(v);
            picPay = v.findViewById(R.id.picPay);
            picCopy = v.findViewById(R.id.picCopy);
            txtTDate = v.findViewById(R.id.txtTDate);
            txtUserName= v.findViewById(R.id.txtUserName);
            txtTPayType = v.findViewById(R.id.txtTPayType);
            txtTAmount = v.findViewById(R.id.txtTAmount);
            txtTStatus = v.findViewById(R.id.txtTStatus);
            txtRemark = v.findViewById(R.id.txtRemark);

            cardApprove = v.findViewById(R.id.cardApprove);
            cardCancel = v.findViewById(R.id.cardCancel);

            layoutFunction =v.findViewById(R.id.layoutFunction);
            layoutInfo = v.findViewById(R.id.layoutInfo);

            layoutInfo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // NO_POSITION is returned while the holder has no valid item, for instance
                    // after removal, and using it as a list index would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // get the item in that adapter position
                    TopupListItem item = items.get(getAdapterPosition());
                    // adjust the boolean value
                    item.setExpanded((!item.isExpanded()));
                    // notify adapter that item has changed
                    notifyItemChanged(getAdapterPosition());
                    // pass the item to the listener
                    itemListener.onItemClick(item);

                    // This runs after notifyItemChanged, which only schedules a rebind for the
                    // next layout pass, so that rebind sees the updated selection fields.
                    if (Globals.SelectedRowIndex != getAdapterPosition()) {
                        //not selected
                        PreviousRow = Globals.SelectedRowIndex;
                        Globals.SelectedRowIndex = getAdapterPosition();
                        isSelected = false;

                        // A previous index of -1 has no row to redraw; any other index is rebound
                        // so that row drops its highlight and panel.
                        if (PreviousRow != -1) {
                            notifyItemChanged(PreviousRow);
                        }

                    } else {
                        // Tapping the row that is already selected only flips the collapse flag,
                        // and the rebind requested above applies it.
                        isSelected = !isSelected;
                    }

                }
            });

            // Approve, cancel and copy each pass the item at the holder's current position to the
            // matching listener method, without changing the selection state.
            cardApprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // get the item in that adapter position
                    TopupListItem item = items.get(getAdapterPosition());

                    itemListener.ApproveOnClick(item);

                }
            });

            cardCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // get the item in that adapter position
                    TopupListItem item = items.get(getAdapterPosition());

                    itemListener.CancelOnClick(item);

                }
            });

            picCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // get the item in that adapter position
                    TopupListItem item = items.get(getAdapterPosition());

                    itemListener.CopyOnClick(item);

                }
            });



        }

        /**
         * Sets the two cards and the action panel from the given item's expanded flag: all three
         * are shown when it is true and hidden when it is false.
         */
        public void bind(ActiveUserItem item) {
            // get the boolean value of expanded
            boolean expanded = item.isExpanded();

            // show the action views only when expanded
            cardCancel.setVisibility(expanded ? View.VISIBLE : View.GONE);
            cardApprove.setVisibility(expanded ? View.VISIBLE : View.GONE);
            layoutFunction.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }

    }

}
