/*
 * Binds a list of ViewPageInfoItem records to cards inflated from header_card_view_admin, one card
 * per list entry. onBindViewHolder turns each item's numeric strings into a total line and two
 * percentage lines, then picks a prefix, description, colour, text size and background from the
 * item's dimension id and period type. Each ViewHolder wires ten card views to the ItemListener,
 * passing the item at its current adapter position, and hides some cards once at creation based on
 * the user type held in the shared Globals instance. setOnItemClickListener must be called before
 * the first card click.
 */
package com.renlalia;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

class ViewPageInfoForAdminAdapter extends RecyclerView.Adapter<ViewPageInfoForAdminAdapter.ViewHolder> {
    /**
     * Shared Globals singleton; language, period descriptions and factors are read from it on
     * every bind, while user type and closing permission are read only when a holder is built.
     */
    Globals g = Globals.getInstance();

    private LayoutInflater mInflater;
    /**
     * Backing list; positions given to onBindViewHolder and to the click handlers index straight
     * into it, so it must not change without a matching notify call.
     */
    List<ViewPageInfoItem> mData;
    List<ViewPageInfoItem> itemsAll;
    private ViewPager2 viewPager2;

    // data is passed into the constructor
    ViewPageInfoForAdminAdapter(Context context, List<ViewPageInfoItem> data, ViewPager2 viewPager) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.viewPager2 = viewPager;
    }


    // receives the click events of the cards
    public interface ItemListener {
        void cardActiveUserClick(ViewPageInfoItem item);

        void cardBlockClick(ViewPageInfoItem item);

        void cardLFClick(ViewPageInfoItem item);

        void cardHotClick(ViewPageInfoItem item);

        void cardHotSalesListClick(ViewPageInfoItem item);

        void cardLedgerClick(ViewPageInfoItem item);

        void cardCBreakClick(ViewPageInfoItem item);

        void cardBreakClick(ViewPageInfoItem item);

        void cardClosingClick(ViewPageInfoItem item);

        void cardFBlockClick(ViewPageInfoItem item);
    }

    /**
     * Null until setOnItemClickListener runs; every card click calls it without a null check, so a
     * click before that throws NullPointerException.
     */
    ItemListener itemListener;

    // allows clicks events to be caught
    public void setOnItemClickListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }


    // inflates the cell layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the layout params from the XML apply.
        View view = mInflater.inflate(R.layout.header_card_view_admin, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // binds the data to the textview in each cell
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewPageInfoItem item = mData.get(position);

        String tmpTxtTotal="";

        // Builds "wsamount/wstotalamount": the total is formatted first, then the formatted
        // wsamount and a slash are put in front of it. For wsamount "1500" and wstotalamount
        // "20000" the text is formatted 1500, then "/", then formatted 20000. A null string throws
        // NullPointerException and a non-numeric one NumberFormatException, which aborts the bind.
        tmpTxtTotal=Globals.formatter.format(Double.parseDouble(item.getWstotalamount()));
        tmpTxtTotal=Globals.formatter.format(Double.parseDouble(item.getWsamount())).concat("/").concat(tmpTxtTotal);
        // Parsed for every item, including 3D dimensions that never read it, so the period type
        // must always hold an integer string.
        int tmpsplitvalue = Integer.parseInt(item.getPeriodType());



        holder.txtTotal.setText(tmpTxtTotal);

        // The label before each percentage comes in two spellings, chosen by whether the language
        // setting is exactly "Unicode"; the value is wspercent or wsrpercent through
        // nodecimalformatter followed by "%".
        if (g.getUserLanguage().equals("Unicode")) {
            holder.txtRaw.setText("အကြမ်း".concat(" ").concat(Globals.nodecimalformatter.format(Double.parseDouble(item.getWspercent()))).concat("%"));
            holder.txtAChaw.setText("အချော".concat(" ").concat(Globals.nodecimalformatter.format(Double.parseDouble(item.getWsrpercent()))).concat("%"));
        } else {
            holder.txtRaw.setText("အျကမ္း".concat(" ").concat(Globals.nodecimalformatter.format(Double.parseDouble(item.getWspercent()))).concat("%"));
            holder.txtAChaw.setText("အေခ်ာ".concat(" ").concat(Globals.nodecimalformatter.format(Double.parseDouble(item.getWsrpercent()))).concat("%"));
        }

        // Reset on every bind because holders are recycled: without this a holder that once showed
        // the LF and FBlock cards would keep showing them for items that should not. Only period
        // type 1 in dimensions "1" and "2" turns them back on.
        holder.cardLF.setVisibility(View.GONE);
        holder.cardFBlock.setVisibility(View.GONE);

        // Dimension "1": period types 1 and 2 use the Desc2 texts with a language-dependent suffix
        // and their own backgrounds, types 3 to 8 use their own descriptions over boxd21. Any
        // other period type leaves the description text and background as the holder's previous
        // bind set them.
        if (item.getDimensionunkid().equals("1")) {
            holder.lblDescription.setTextColor(Color.parseColor("#3B9A92"));

            if (tmpsplitvalue == 1) {
                if (g.getUserLanguage().equals("Unicode")) {
                    holder.lblDescription.setText(g.getPeriodType11Desc2().concat("-မနက်"));
                } else {
                    holder.lblDescription.setText(g.getPeriodType11Desc2().concat("-မနက္"));
                }

                holder.layoutDimension.setBackgroundResource(R.drawable.boxd2am);
                holder.cardLF.setVisibility(View.VISIBLE);
                holder.cardFBlock.setVisibility(View.VISIBLE);
            } else {
                if (tmpsplitvalue == 2) {
                    if (g.getUserLanguage().equals("Unicode")) {
                        holder.lblDescription.setText(g.getPeriodType12Desc2().concat("-မနက်"));
                    } else {
                        holder.lblDescription.setText(g.getPeriodType12Desc2().concat("-မနက္"));
                    }
                    holder.layoutDimension.setBackgroundResource(R.drawable.boxd2bpm);
                } else {
                    if (tmpsplitvalue == 3) {
                        holder.lblDescription.setText(g.getPeriodType13Desc());
                        holder.layoutDimension.setBackgroundResource(R.drawable.boxd21);
                    } else if (tmpsplitvalue == 4) {
                        holder.lblDescription.setText(g.getPeriodType14Desc());
                        holder.layoutDimension.setBackgroundResource(R.drawable.boxd21);
                    } else if (tmpsplitvalue == 5) {
                        holder.lblDescription.setText(g.getPeriodType15Desc());
                        holder.layoutDimension.setBackgroundResource(R.drawable.boxd21);
                    } else if (tmpsplitvalue == 6) {
                        holder.lblDescription.setText(g.getPeriodType16Desc());
                        holder.layoutDimension.setBackgroundResource(R.drawable.boxd21);
                    } else if (tmpsplitvalue == 7) {
                        holder.lblDescription.setText(g.getPeriodType17Desc());
                        holder.layoutDimension.setBackgroundResource(R.drawable.boxd21);
                    } else if (tmpsplitvalue == 8) {
                        holder.lblDescription.setText(g.getPeriodType18Desc());
                        holder.layoutDimension.setBackgroundResource(R.drawable.boxd21);
                    }
                }
            }
            holder.lblPrefix.setText("2D");
            holder.lblDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (item.getDimensionunkid().equals("2")) {
            holder.lblPrefix.setText("2D");

            if (tmpsplitvalue == 1) {
                if (g.getUserLanguage().equals("Unicode")) {
                    holder.lblDescription.setText(g.getPeriodType11Desc2().concat("-ညနေ"));
                } else {
                    holder.lblDescription.setText(g.getPeriodType11Desc2().concat("-ညေန"));
                }

                holder.layoutDimension.setBackgroundResource(R.drawable.boxd2am);
                holder.cardLF.setVisibility(View.VISIBLE);
                holder.cardFBlock.setVisibility(View.VISIBLE);
            } else {
                if (g.getUserLanguage().equals("Unicode")) {
                    holder.lblDescription.setText(g.getPeriodType12Desc2().concat("-ညနေ"));
                } else {
                    holder.lblDescription.setText(g.getPeriodType12Desc2().concat("-ညေန"));
                }
                holder.layoutDimension.setBackgroundResource(R.drawable.boxd2bpm);
            }

            holder.lblDescription.setTextColor(Color.parseColor("#248C35"));
            holder.lblDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (item.getDimensionunkid().equals("3")) {
            holder.lblPrefix.setText("3D");


            holder.lblDescription.setText(item.getPeriod());
            holder.lblDescription.setTextColor(Color.parseColor("#7E1BA3"));
            holder.layoutDimension.setBackgroundResource(R.drawable.prefix_3d_box);
            holder.lblDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (item.getDimensionunkid().equals("4")) {
            holder.lblPrefix.setText("3D");
            holder.lblDescription.setTextColor(Color.parseColor("#9E7424"));
            holder.lblDescription.setText(String.valueOf(Globals.formatter.format(g.getD32Factor())));
            holder.layoutDimension.setBackgroundResource(R.drawable.prefix_3d_2_box);
            holder.lblDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (item.getDimensionunkid().equals("5")) {
            holder.lblPrefix.setText("3D");
            if (g.getUserLanguage().equals("Unicode")) {
                holder.lblDescription.setText("ထိုင်/ပါ/တွဲ");
            } else {
                holder.lblDescription.setText("ထိုင္/ပါ/တြဲ");
            }
            holder.lblDescription.setTextColor(Color.parseColor("#8A2A50"));
            holder.lblDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            holder.layoutDimension.setBackgroundResource(R.drawable.prefix_3d_3_box);

        } else if (item.getDimensionunkid().equals("6")) {

            // Dimension "6" shows D3NewChannelDesc from Globals; both language branches set the
            // same text. Dimension ids outside "1" to "6" change none of the prefix, description,
            // colour or background.
            holder.lblPrefix.setText("3D");
            if (g.getUserLanguage().equals("Unicode")) {
                holder.lblDescription.setText(g.getD3NewChannelDesc());
            } else {
                holder.lblDescription.setText(g.getD3NewChannelDesc());
            }

            holder.lblDescription.setTextColor(Color.parseColor("#37707B"));
            holder.lblDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            holder.layoutDimension.setBackgroundResource(R.drawable.prefix_3dn_box);

        }
    }


    // total number of cells
    @Override
    public int getItemCount() {
        // Reads the current list size on each call, so additions or removals appear after a notify
        // call.
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView lblPrefix;
        TextView txtTotal;
        TextView txtRaw;
        TextView txtAChaw;
        TextView lblDescription;
        /**
         * Ten cards, matching the ten ItemListener callbacks one to one.
         */
        CardView cardActiveUser, cardBlock, cardHot, cardHotSalesList, cardClosing, cardLedger, cardBreak, cardLF, cardCBreak, cardFBlock;
        ImageView picClosing;

        ConstraintLayout layoutDimension;


        ViewHolder(View itemView) {
            super(itemView);
            lblPrefix = itemView.findViewById(R.id.lblPrefix);
            txtTotal = itemView.findViewById(R.id.txtTotal);
            txtRaw = itemView.findViewById(R.id.txtRaw);
            txtAChaw = itemView.findViewById(R.id.txtAChaw);
            lblDescription = itemView.findViewById(R.id.lblDescription);

            cardActiveUser = itemView.findViewById(R.id.cardActiveUser);
            cardBlock = itemView.findViewById(R.id.cardBlock);
            cardHot = itemView.findViewById(R.id.cardHot);
            cardHotSalesList = itemView.findViewById(R.id.cardHotSalesList);
            cardClosing = itemView.findViewById(R.id.cardClosing);
            picClosing = itemView.findViewById(R.id.picClosing);
            cardLedger = itemView.findViewById(R.id.cardLedger);
            cardBreak = itemView.findViewById(R.id.cardBreak);
            cardLF = itemView.findViewById(R.id.cardLF);
            cardCBreak = itemView.findViewById(R.id.cardCBreak);
            cardFBlock = itemView.findViewById(R.id.cardFBlock);

            layoutDimension = itemView.findViewById(R.id.layoutDimension);


            // Each handler returns early on NO_POSITION, which RecyclerView reports while the
            // holder is being removed or a data change is not yet laid out, and otherwise reads
            // the item at the current adapter position rather than one captured at bind time.
            cardActiveUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ViewPageInfoItem tempItem = mData.get(getAdapterPosition());
                    itemListener.cardActiveUserClick(tempItem);

                }
            });

            cardBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ViewPageInfoItem tempItem = mData.get(getAdapterPosition());
                    itemListener.cardBlockClick(tempItem);
                }
            });

            cardLF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ViewPageInfoItem tempItem = mData.get(getAdapterPosition());
                    itemListener.cardLFClick(tempItem);
                }
            });

            cardHot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ViewPageInfoItem tempItem = mData.get(getAdapterPosition());
                    itemListener.cardHotClick(tempItem);
                }
            });

            cardHotSalesList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ViewPageInfoItem tempItem = mData.get(getAdapterPosition());
                    itemListener.cardHotSalesListClick(tempItem);
                }
            });

            cardLedger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ViewPageInfoItem tempItem = mData.get(getAdapterPosition());
                    itemListener.cardLedgerClick(tempItem);
                }
            });

            cardClosing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ViewPageInfoItem tempItem = mData.get(getAdapterPosition());
                    itemListener.cardClosingClick(tempItem);
                }
            });

            cardBreak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ViewPageInfoItem tempItem = mData.get(getAdapterPosition());
                    itemListener.cardBreakClick(tempItem);
                }
            });

            cardCBreak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ViewPageInfoItem tempItem = mData.get(getAdapterPosition());
                    itemListener.cardCBreakClick(tempItem);
                }
            });

            cardFBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ViewPageInfoItem tempItem = mData.get(getAdapterPosition());
                    itemListener.cardFBlockClick(tempItem);
                }
            });

            // Hidden at creation as well as in onBindViewHolder, which shows them again only for
            // period type 1 in dimensions "1" and "2".
            cardLF.setVisibility(View.GONE);
            cardFBlock.setVisibility(View.GONE);
            // hide the cards the current user type may not use
            if (g.getUserType() == 2) {
                cardClosing.setVisibility(View.GONE);
                cardBreak.setVisibility(View.GONE);
                cardHotSalesList.setVisibility(View.GONE);
            }else {
                if (g.getUserType() == 3) {
                    if (g.getUserCanDoClosing()==0) {
                        cardClosing.setVisibility(View.GONE);
                    }
                }
            }
        }

    }
}
