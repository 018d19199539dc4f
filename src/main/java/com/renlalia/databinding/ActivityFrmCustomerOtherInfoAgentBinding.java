/*
 * Wraps one inflated activity_frm_customer_other_info_agent layout and exposes each of its 36
 * identified child views as a typed final field, so callers need no lookups of their own. Callers
 * either inflate the layout through one of the two inflate overloads, which both end in bind, or
 * call bind directly on a view tree they already built. bind looks up every required id in a fixed
 * order and passes the found views by position into the private constructor, which stores them
 * along with the root. No state is shared beyond those fields. A single missing id stops the whole
 * binding with an exception that names that id.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. Instances only
 * come from bind because the constructor is private, and each field is assigned once there and
 * never reassigned.
 */
public final class ActivityFrmCustomerOtherInfoAgentBinding implements ViewBinding {
    /**
     * Public fields are non-null whenever an instance exists, because bind refuses to construct
     * one if any lookup returned null. Callers therefore need no null checks, but removing one of
     * these views from the layout makes bind throw rather than leave the field null.
     */
    public final Button btnBack;
    public final Button btnNext;
    public final LinearLayout frmCommandCenter;
    public final LinearLayout frmEntry;
    /**
     * The seven imgcheck fields are filled in the order imgcheck1, 2, 22, 23, 3, 4, 6 from the
     * constructor's imageView through imageView7 parameters, so parameter suffixes do not match
     * field suffixes; for example, imageView3 becomes imgcheck22.
     */
    public final ImageView imgcheck1;
    public final ImageView imgcheck2;
    public final ImageView imgcheck22;
    public final ImageView imgcheck23;
    public final ImageView imgcheck3;
    public final ImageView imgcheck4;
    public final ImageView imgcheck6;
    public final ConstraintLayout layoutHeader;
    public final LinearLayout layoutPassword;
    public final ScrollView layoutScroll;
    public final LinearLayout layoutTitle;
    public final TextView lbl3D2Break;
    public final TextView lbl3D2Commission;
    public final TextView lbl3D2Factor;
    public final TextView lbl3D3Commission;
    public final TextView lblApar;
    public final TextView lblAtai;
    public final TextView lblAtwal;
    public final ProgressBar progressBar;
    public final ProgressBar progressBar2;
    public final ProgressBar progressBar22;
    public final ProgressBar progressBar23;
    public final ProgressBar progressBar3;
    public final ProgressBar progressBar6;
    /**
     * Root of the bound tree, exposed only through getRoot. It is the very view handed to bind,
     * cast to ConstraintLayout, not a child found by id.
     */
    private final ConstraintLayout rootView;
    /**
     * The seven EditText fields fill constructor slots thirty through thirty-six in declaration
     * order, which also matches their lookup order in bind.
     */
    public final EditText txt3D2Break;
    public final EditText txt3D2Commission;
    public final EditText txt3D2Factor;
    public final EditText txt3D3Commission;
    public final EditText txtApar;
    public final EditText txtAtai;
    public final EditText txtAtwal;
    /**
     * Despite the txt prefix this is a TextView rather than an EditText, and it is the
     * constructor's final argument.
     */
    public final TextView txtTitle;

    /**
     * Arguments are purely positional and many share a type, so swapping two arguments of the same
     * type still compiles but binds a field to the wrong view. The only caller is the return in
     * bind, whose argument order must stay in step with this list.
     */
    private ActivityFrmCustomerOtherInfoAgentBinding(ConstraintLayout constraintLayout, Button button, Button button2, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ConstraintLayout constraintLayout2, LinearLayout linearLayout3, ScrollView scrollView, LinearLayout linearLayout4, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, ProgressBar progressBar, ProgressBar progressBar2, ProgressBar progressBar3, ProgressBar progressBar4, ProgressBar progressBar5, ProgressBar progressBar6, EditText editText, EditText editText2, EditText editText3, EditText editText4, EditText editText5, EditText editText6, EditText editText7, TextView textView8) {
        this.rootView = constraintLayout;
        this.btnBack = button;
        this.btnNext = button2;
        this.frmCommandCenter = linearLayout;
        this.frmEntry = linearLayout2;
        this.imgcheck1 = imageView;
        this.imgcheck2 = imageView2;
        this.imgcheck22 = imageView3;
        this.imgcheck23 = imageView4;
        this.imgcheck3 = imageView5;
        this.imgcheck4 = imageView6;
        this.imgcheck6 = imageView7;
        this.layoutHeader = constraintLayout2;
        this.layoutPassword = linearLayout3;
        this.layoutScroll = scrollView;
        this.layoutTitle = linearLayout4;
        this.lbl3D2Break = textView;
        this.lbl3D2Commission = textView2;
        this.lbl3D2Factor = textView3;
        this.lbl3D3Commission = textView4;
        this.lblApar = textView5;
        this.lblAtai = textView6;
        this.lblAtwal = textView7;
        this.progressBar = progressBar;
        this.progressBar2 = progressBar2;
        // The fields here take ProgressBar arguments out of name order: progressBar22 receives the
        // third ProgressBar argument, progressBar23 the fourth and progressBar3 the fifth. For
        // example, the view found under R.id.progressBar22 arrives as parameter progressBar3 and
        // lands in field progressBar22.
        this.progressBar22 = progressBar3;
        this.progressBar23 = progressBar4;
        this.progressBar3 = progressBar5;
        this.progressBar6 = progressBar6;
        this.txt3D2Break = editText;
        this.txt3D2Commission = editText2;
        this.txt3D2Factor = editText3;
        this.txt3D3Commission = editText4;
        this.txtApar = editText5;
        this.txtAtai = editText6;
        this.txtAtwal = editText7;
        this.txtTitle = textView8;
    }

    /**
     * Returns the same view that was given to bind, so after inflate with attachment it is the
     * child that was added to the parent, not the parent itself.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the layout's root gets no LayoutParams from any container, and
     * the caller must attach getRoot itself, for example by passing it to Activity.setContentView.
     */
    public static ActivityFrmCustomerOtherInfoAgentBinding inflate(LayoutInflater layoutInflater) {
        // Passing false for attachment means the null parent is never used for addView.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Precondition: when z is true, viewGroup must be non-null because it receives addView. When
     * viewGroup is non-null but z is false, the parent only supplies layout parameters and the
     * view stays detached.
     */
    public static ActivityFrmCustomerOtherInfoAgentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here so LayoutInflater returns the layout's own root rather
        // than viewGroup; bind casts that root to ConstraintLayout, and with true it would receive
        // the parent instead. Passing viewGroup still lets the inflater generate LayoutParams for
        // the root from that parent.
        View inflate = layoutInflater.inflate(R.layout.activity_frm_customer_other_info_agent, viewGroup, false);
        // Attachment is done by hand after inflation so the returned view stays the inflated root.
        // addView runs before bind, so if a required id is missing, the view is already inside
        // viewGroup when bind throws.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Binding is all or nothing: each of the 36 ids is looked up in turn among the view's
     * descendants, and the first null result falls through every nested if to the final throw. The
     * view itself is cast to ConstraintLayout only when the instance is built, so a root of
     * another type fails with ClassCastException, and only after all lookups succeed.
     */
    public static ActivityFrmCustomerOtherInfoAgentBinding bind(View view) {
        // i always holds the id of the lookup currently being attempted. It is updated before each
        // search so that, when a search returns null, the exception can name exactly that id.
        int i = R.id.btnBack;
        // findChildViewById searches the view's descendants by id and returns null when none
        // matches. The cast assumes the layout declares this id on a view of this type; a view of
        // another type with the same id throws ClassCastException instead of reaching the null
        // check.
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnBack);
        // Each successful check nests the next lookup inside it, so lookups run strictly in the
        // listed order and stop at the first miss. If btnBack is found but btnNext is not, i ends
        // as R.id.btnNext and no later id is searched.
        if (button != null) {
            i = R.id.btnNext;
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.btnNext);
            if (button2 != null) {
                i = R.id.frmCommandCenter;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.frmCommandCenter);
                if (linearLayout != null) {
                    i = R.id.frmEntry;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.frmEntry);
                    if (linearLayout2 != null) {
                        i = R.id.imgcheck1;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imgcheck1);
                        if (imageView != null) {
                            i = R.id.imgcheck2;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgcheck2);
                            if (imageView2 != null) {
                                i = R.id.imgcheck22;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgcheck22);
                                if (imageView3 != null) {
                                    i = R.id.imgcheck23;
                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgcheck23);
                                    if (imageView4 != null) {
                                        i = R.id.imgcheck3;
                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgcheck3);
                                        if (imageView5 != null) {
                                            i = R.id.imgcheck4;
                                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgcheck4);
                                            if (imageView6 != null) {
                                                i = R.id.imgcheck6;
                                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgcheck6);
                                                if (imageView7 != null) {
                                                    i = R.id.layoutHeader;
                                                    // layoutHeader is a nested ConstraintLayout found by
                                                    // id, separate from the root ConstraintLayout that
                                                    // was passed in. Both reach the constructor: the
                                                    // root as its first argument and this one as
                                                    // layoutHeader.
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutHeader);
                                                    if (constraintLayout != null) {
                                                        i = R.id.layoutPassword;
                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutPassword);
                                                        if (linearLayout3 != null) {
                                                            i = R.id.layoutScroll;
                                                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.layoutScroll);
                                                            if (scrollView != null) {
                                                                i = R.id.layoutTitle;
                                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutTitle);
                                                                if (linearLayout4 != null) {
                                                                    i = R.id.lbl3D2Break;
                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.lbl3D2Break);
                                                                    if (textView != null) {
                                                                        i = R.id.lbl3D2Commission;
                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.lbl3D2Commission);
                                                                        if (textView2 != null) {
                                                                            i = R.id.lbl3D2Factor;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.lbl3D2Factor);
                                                                            if (textView3 != null) {
                                                                                i = R.id.lbl3D3Commission;
                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.lbl3D3Commission);
                                                                                if (textView4 != null) {
                                                                                    i = R.id.lblApar;
                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.lblApar);
                                                                                    if (textView5 != null) {
                                                                                        i = R.id.lblAtai;
                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.lblAtai);
                                                                                        if (textView6 != null) {
                                                                                            i = R.id.lblAtwal;
                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.lblAtwal);
                                                                                            if (textView7 != null) {
                                                                                                i = R.id.progressBar;
                                                                                                // Local names for the six ProgressBars are
                                                                                                // renumbered 1 to 6, so the local progressBar3 holds
                                                                                                // the view with id progressBar22 and the local
                                                                                                // progressBar5 holds the view with id progressBar3.
                                                                                                // Only their position in the constructor call
                                                                                                // decides which field each fills.
                                                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                                                                                                if (progressBar != null) {
                                                                                                    i = R.id.progressBar2;
                                                                                                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar2);
                                                                                                    if (progressBar2 != null) {
                                                                                                        i = R.id.progressBar22;
                                                                                                        ProgressBar progressBar3 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar22);
                                                                                                        if (progressBar3 != null) {
                                                                                                            i = R.id.progressBar23;
                                                                                                            ProgressBar progressBar4 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar23);
                                                                                                            if (progressBar4 != null) {
                                                                                                                i = R.id.progressBar3;
                                                                                                                ProgressBar progressBar5 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar3);
                                                                                                                if (progressBar5 != null) {
                                                                                                                    i = R.id.progressBar6;
                                                                                                                    ProgressBar progressBar6 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar6);
                                                                                                                    if (progressBar6 != null) {
                                                                                                                        i = R.id.txt3D2Break;
                                                                                                                        // EditText lookups begin only after all six
                                                                                                                        // ProgressBars are found, so if both a ProgressBar
                                                                                                                        // and an EditText are missing, the message names the
                                                                                                                        // ProgressBar.
                                                                                                                        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.txt3D2Break);
                                                                                                                        if (editText != null) {
                                                                                                                            i = R.id.txt3D2Commission;
                                                                                                                            EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.txt3D2Commission);
                                                                                                                            if (editText2 != null) {
                                                                                                                                i = R.id.txt3D2Factor;
                                                                                                                                EditText editText3 = (EditText) ViewBindings.findChildViewById(view, R.id.txt3D2Factor);
                                                                                                                                if (editText3 != null) {
                                                                                                                                    i = R.id.txt3D3Commission;
                                                                                                                                    EditText editText4 = (EditText) ViewBindings.findChildViewById(view, R.id.txt3D3Commission);
                                                                                                                                    if (editText4 != null) {
                                                                                                                                        i = R.id.txtApar;
                                                                                                                                        EditText editText5 = (EditText) ViewBindings.findChildViewById(view, R.id.txtApar);
                                                                                                                                        if (editText5 != null) {
                                                                                                                                            i = R.id.txtAtai;
                                                                                                                                            EditText editText6 = (EditText) ViewBindings.findChildViewById(view, R.id.txtAtai);
                                                                                                                                            if (editText6 != null) {
                                                                                                                                                i = R.id.txtAtwal;
                                                                                                                                                EditText editText7 = (EditText) ViewBindings.findChildViewById(view, R.id.txtAtwal);
                                                                                                                                                if (editText7 != null) {
                                                                                                                                                    i = R.id.txtTitle;
                                                                                                                                                    // txtTitle is the last id checked, so it is reported
                                                                                                                                                    // as missing only when every other view was found.
                                                                                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
                                                                                                                                                    if (textView8 != null) {
                                                                                                                                                        // Reached only when all 36 lookups returned
                                                                                                                                                        // non-null. The view itself is cast to
                                                                                                                                                        // ConstraintLayout here and becomes rootView, and
                                                                                                                                                        // the remaining arguments follow the constructor's
                                                                                                                                                        // parameter order exactly.
                                                                                                                                                        return new ActivityFrmCustomerOtherInfoAgentBinding((ConstraintLayout) view, button, button2, linearLayout, linearLayout2, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, constraintLayout, linearLayout3, scrollView, linearLayout4, textView, textView2, textView3, textView4, textView5, textView6, textView7, progressBar, progressBar2, progressBar3, progressBar4, progressBar5, progressBar6, editText, editText2, editText3, editText4, editText5, editText6, editText7, textView8);
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. getResourceName turns the int id held in i
        // into its full resource name of the form package:id/entry, so a layout lacking txtAtwal
        // yields a message ending in id/txtAtwal. NullPointerException is unchecked, so callers of
        // bind and inflate are not forced to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
