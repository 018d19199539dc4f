/*
 * Binds a list of PeriodItem objects to RecyclerView rows. Every row is inflated from the
 * period_3d_row layout and held by the inner Period3DView. Binding fills dates and times with
 * label text chosen by the user language stored in the Globals singleton, and picks a badge
 * background from the suspend and status flags. A prefix, description, colour, box drawable and
 * text size are then chosen per dimension, and the expanded flag shows or hides the expand panel.
 * A tap on a row header flips that item's expanded flag and rebinds only that row. A tap on the
 * edit label passes the bound item to the registered ItemListener.
 */
package com.renlalia.periodlist;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalia.Globals;
import com.renlalia.R;

import java.util.List;

public class PeriodListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The list given to the constructor. Positions index straight into it, so changes the caller
     * makes to this list appear here after the matching notify call.
     */
    List<PeriodItem> items;
    List<PeriodItem> itemsAll;
    /**
     * Reassigned from the parent on every onCreateViewHolder and used only for inflation.
     */
    Context context;
    /**
     * Null until setOnItemClickListener is called. The edit label's click handler calls it with no
     * null check, so it must be set before that label can be tapped.
     */
    ItemListener itemListener;
    /**
     * The shared Globals instance, read on every bind for the user language, the period-type
     * descriptions and the factor shown for dimension 4.
     */
    Globals g = Globals.getInstance();

    public PeriodListAdaptor(List<PeriodItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(ItemListener listener) {
        this.itemListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each distinct viewtype value still gets its own recycle pool, even though
        // onCreateViewHolder builds the same holder for all of them.
        return items.get(position).viewtype;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View listItem;
        // Every row uses the 3D layout regardless of view type
        listItem = LayoutInflater.from(context).inflate(R.layout.period_3d_row, parent, false);
        return new Period3DView(listItem);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever returns Period3DView.
        final Period3DView mHolder = (Period3DView) holder;
        final PeriodItem item = items.get(position);

        // If any step below throws, for example on a null string, the empty catch drops the
        // exception. The rest of this row then keeps whatever a recycled holder last displayed.
        try {
            mHolder.lblStartDate.setText(item.getStartDate());

            // The two branches set the same three labels. They differ only in the prefix strings
            // used for the "Unicode" user language and for any other language.
            if(g.getUserLanguage().equals("Unicode")) {
                mHolder.lblStartTime.setText("စတင်ချိန်         : ".concat(item.getStartTime()));
                mHolder.lblEndTime.setText("ထိုးသားရပ်ချိန် : ".concat(item.getEndTime()));
                mHolder.lblAdminEndTime.setText("ဒိုင်ရပ်ချိန်        : ".concat(item.getAdminEndTime()));
            } else {
                mHolder.lblStartTime.setText("စတင္ခ်ိန္         : ".concat(item.getStartTime()));
                mHolder.lblEndTime.setText("ထိုးသားရပ္ခ်ိန္ : ".concat(item.getEndTime()));
                mHolder.lblAdminEndTime.setText("ဒိုင္ရပ္ခ်ိန္        : ".concat(item.getAdminEndTime()));
            }

            mHolder.lblLuckyNo.setText(item.getLuckyNo());

            // A nonzero SuspendStatus always gives the suspend badge, whatever Status is. For
            // example, SuspendStatus 0 with Status 2 gives the finished badge, and only
            // SuspendStatus 0 with Status 0 gives the active one.
            if(item.getSuspendStatus() == 0)
                if(item.getStatus() == 0) {
                    mHolder.layoutLuckyNo.setBackgroundResource(R.drawable.active_status);
                } else {
                    mHolder.layoutLuckyNo.setBackgroundResource(R.drawable.finished_status);
                }
            else {
                mHolder.layoutLuckyNo.setBackgroundResource(R.drawable.suspend_status);
            }

            // Dimension 1 rows are shown as 2D with the end date cleared. PeriodType "1" to "8"
            // picks the description getter from Globals, the box drawable and the colour. Types
            // "3" to "8" share one drawable and one colour. Any other type leaves description, box
            // and colours as they were.
            if(item.getDimension() == 1) {
                mHolder.lblEndDate.setText("");
                if(item.getPeriodType().equals("1")) {
                    mHolder.lblDescription.setText(g.getPeriodType11Desc2());
                    mHolder.layoutDimension.setBackgroundResource(R.drawable.boxd2am);
                    mHolder.lblDescription.setTextColor(Color.parseColor("#135700"));
                    mHolder.lblDescription2.setTextColor(Color.parseColor("#135700"));
                } else if(item.getPeriodType().equals("2")) {
                    mHolder.lblDescription.setText(g.getPeriodType12Desc2());
                    mHolder.layoutDimension.setBackgroundResource(R.drawable.boxd2bam);
                    mHolder.lblDescription.setTextColor(Color.parseColor("#C36504"));
                    mHolder.lblDescription2.setTextColor(Color.parseColor("#C36504"));
                } else if(item.getPeriodType().equals("3")) {
                    mHolder.lblDescription.setText(g.getPeriodType13Desc());
                    mHolder.layoutDimension.setBackgroundResource(R.drawable.boxd21);
                    mHolder.lblDescription.setTextColor(Color.parseColor("#C1194E"));
                    mHolder.lblDescription2.setTextColor(Color.parseColor("#C1194E"));
                } else if(item.getPeriodType().equals("4")) {
                    mHolder.lblDescription.setText(g.getPeriodType14Desc());
                    mHolder.layoutDimension.setBackgroundResource(R.drawable.boxd21);
                    mHolder.lblDescription.setTextColor(Color.parseColor("#C1194E"));
                    mHolder.lblDescription2.setTextColor(Color.parseColor("#C1194E"));
                } else if(item.getPeriodType().equals("5")) {
                    mHolder.lblDescription.setText(g.getPeriodType15Desc());
                    mHolder.layoutDimension.setBackgroundResource(R.drawable.boxd21);
                    mHolder.lblDescription.setTextColor(Color.parseColor("#C1194E"));
                    mHolder.lblDescription2.setTextColor(Color.parseColor("#C1194E"));
                } else if(item.getPeriodType().equals("6")) {
                    mHolder.lblDescription.setText(g.getPeriodType16Desc());
                    mHolder.layoutDimension.setBackgroundResource(R.drawable.boxd21);
                    mHolder.lblDescription.setTextColor(Color.parseColor("#C1194E"));
                    mHolder.lblDescription2.setTextColor(Color.parseColor("#C1194E"));
                } else if(item.getPeriodType().equals("7")) {
                    mHolder.lblDescription.setText(g.getPeriodType17Desc());
                    mHolder.layoutDimension.setBackgroundResource(R.drawable.boxd21);
                    mHolder.lblDescription.setTextColor(Color.parseColor("#C1194E"));
                    mHolder.lblDescription2.setTextColor(Color.parseColor("#C1194E"));
                } else if(item.getPeriodType().equals("8")) {
                    mHolder.lblDescription.setText(g.getPeriodType18Desc());
                    mHolder.layoutDimension.setBackgroundResource(R.drawable.boxd21);
                    mHolder.lblDescription.setTextColor(Color.parseColor("#C1194E"));
                    mHolder.lblDescription2.setTextColor(Color.parseColor("#C1194E"));
                }

                // lblDescription2 is given one of two fixed strings here, chosen by the same
                // user-language test.
                if(g.getUserLanguage().equals("Unicode")){
                    mHolder.lblDescription2.setText("မနက်");
                } else {
                    mHolder.lblDescription2.setText("မနက္");
                }

                mHolder.lblPrefix.setText("2D");

                mHolder.lblDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            } else if(item.getDimension() == 2) {
                mHolder.lblPrefix.setText("2D");
                mHolder.lblEndDate.setText("");
                if(item.getPeriodType().equals("1")) {
                    mHolder.lblDescription.setText(g.getPeriodType11Desc2());
                    mHolder.layoutDimension.setBackgroundResource(R.drawable.boxd2pm);
                    mHolder.lblDescription.setTextColor(Color.parseColor("#066142"));
                    mHolder.lblDescription2.setTextColor(Color.parseColor("#066142"));
                } else {
                    mHolder.lblDescription.setText(g.getPeriodType12Desc2());
                    mHolder.layoutDimension.setBackgroundResource(R.drawable.boxd2bpm);
                    mHolder.lblDescription.setTextColor(Color.parseColor("#976209"));
                    mHolder.lblDescription2.setTextColor(Color.parseColor("#976209"));
                }

                if(g.getUserLanguage().equals("Unicode")){
                    mHolder.lblDescription2.setText("ညနေ");
                }
                else {
                    mHolder.lblDescription2.setText("ညေန");
                }
                mHolder.lblDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else if(item.getDimension() == 3) {
                mHolder.lblPrefix.setText("3D");
                mHolder.lblEndDate.setText(item.getEndDate());
                mHolder.lblDescription.setText(item.getPeriodDesc());
                mHolder.lblDescription.setTextColor(Color.parseColor("#7E1BA3"));
                mHolder.layoutDimension.setBackgroundResource(R.drawable.prefix_3d_box);
                mHolder.lblDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else if(item.getDimension() == 4) {
                mHolder.lblPrefix.setText("3D");
                mHolder.lblEndDate.setText(item.getEndDate());
                mHolder.lblDescription.setTextColor(Color.parseColor("#9E7424"));
                // Globals.formatter formats the value returned by getD32Factor, so every dimension
                // 4 row shows the same number, whatever item it holds.
                mHolder.lblDescription.setText(String.valueOf(Globals.formatter.format(g.getD32Factor())));
                mHolder.layoutDimension.setBackgroundResource(R.drawable.prefix_3d_2_box);
                mHolder.lblDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else if(item.getDimension() == 5) {
                mHolder.lblPrefix.setText("3D");
                mHolder.lblEndDate.setText(item.getEndDate());
                if(g.getUserLanguage().equals("Unicode")) {
                    mHolder.lblDescription.setText("ထိုင်/ပါ/တွဲ");
                } else {
                    mHolder.lblDescription.setText("ထိုင္/ပါ/တြဲ");
                }
                mHolder.lblDescription.setTextColor(Color.parseColor("#8A2A50"));
                mHolder.lblDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                mHolder.layoutDimension.setBackgroundResource(R.drawable.prefix_3d_3_box);
            } else if(item.getDimension() == 6) {
                mHolder.lblPrefix.setText("3D");
                mHolder.lblEndDate.setText(item.getEndDate());
                mHolder.lblDescription.setText(item.getPeriodDesc());
                mHolder.lblDescription.setTextColor(Color.parseColor("#37707B"));
                mHolder.layoutDimension.setBackgroundResource(R.drawable.prefix_3dn_box);
                mHolder.lblDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            }

            // This reads the same element as item above, so it reflects any flip the header click
            // made before this rebind.
            boolean isExpanded = items.get(position).isExpanded();

            int visibility = View.VISIBLE;

            if (isExpanded) {
                visibility = View.VISIBLE;
            } else {
                // GONE rather than INVISIBLE, so a collapsed panel takes up no height in the row.
                visibility = View.GONE;
            }


            mHolder.layoutExpand.setVisibility(visibility);

            // Rows alternate backgrounds. An odd position, for example 3 % 2 = 1, gets the opaque
            // colour. An even position gets the eight-digit colour, which Color.parseColor reads
            // as alpha 0x25 (37 of 255, about 15% opacity) over F0F8F5.
            if(position % 2==1)
                mHolder.itemView.setBackgroundColor(Color.parseColor("#DBE8E4"));
            else
                mHolder.itemView.setBackgroundColor(Color.parseColor("#25F0F8F5"));

            // A new listener is attached on every bind, replacing the one from the holder's
            // previous item. It captures the item bound at this moment, so a recycled row reports
            // its current item, not an earlier one.
            mHolder.lblExpandEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(item);
                }
            });


        } catch(Exception ex) { }

    }
    @Override
    public int getItemCount() {
        // This count comes from the same list that the binding and header-click code index into,
        // so it must change along with that list.
        return items.size();
    }

    /**
     * An inner, non-static class so that its click handler can read items and call the adapter's
     * notifyItemChanged. Its resource ids all carry the lbl3D or layout3D prefix of the
     * period_3d_row layout.
     */
    class Period3DView extends RecyclerView.ViewHolder {

        public TextView lblPrefix, lblDescription, lblStartDate, lblStartTime,
                lblEndTime, lblAdminEndTime, lblLuckyNo, lblExpandEdit, lblDescription2,
                lblEndDate, lblExpandSales;

        public ConstraintLayout layoutExpand, layoutHeader, layoutLuckyNo, layoutDimension;

        public Period3DView(View view) {
            super(view);

            lblPrefix = (TextView) view.findViewById(R.id.lbl3DPrefix);
            lblStartDate = (TextView) view.findViewById(R.id.lbl3DStartDate);
            lblEndDate = (TextView) view.findViewById(R.id.lbl3DEndDate);
            lblStartTime = (TextView) view.findViewById(R.id.lbl3DStartTime);
            lblEndTime = (TextView) view.findViewById(R.id.lbl3DEndTime);
            lblAdminEndTime = (TextView) view.findViewById(R.id.lbl3DAdminEndTime);
            lblDescription = (TextView) view.findViewById(R.id.lbl3DDescription);
            lblLuckyNo = (TextView) view.findViewById(R.id.lbl3DLuckyNo);
            lblExpandEdit = (TextView) view.findViewById(R.id.lbl3DExpandEdit);
            lblDescription2 = (TextView) view.findViewById(R.id.lbl3DDescription2);

            layoutExpand = (ConstraintLayout) view.findViewById(R.id.layout3DExpand);
            layoutHeader = (ConstraintLayout) view.findViewById(R.id.layout3DHeader);
            layoutLuckyNo = (ConstraintLayout) view.findViewById(R.id.layout3DLuckyNo);
            layoutDimension = (ConstraintLayout) view.findViewById(R.id.layout3DDimension);

            // Registered once per holder, not per bind. It therefore finds the row at click time
            // through getAdapterPosition, which follows the holder as it is recycled across items.
            layoutHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // NO_POSITION occurs when the holder's item was removed or an adapter update
                    // is still pending, and the click is then ignored.
                    if (pos == RecyclerView.NO_POSITION) return;
                    PeriodItem item = items.get(pos);
                    item.setExpanded(!item.isExpanded());
                    // This rebinds only this row. onBindViewHolder then reapplies the panel
                    // visibility from the flipped flag, along with every other field.
                    notifyItemChanged(pos);
                }
            });
        }
    }

    /**
     * Implemented by the screen that owns the list. onItemClick receives the PeriodItem whose edit
     * label was tapped.
     */
    public interface ItemListener {
        void onItemClick(PeriodItem item);
    }
}
