/*
 * Shows one of three code-and-amount lists fetched from the server, with a title and a total line.
 * onCreate builds the title from the list type in Globals.getHBL_ListType() and from the language,
 * dimension and period type read through g. It then clears the total and calls RefreshList.
 * RefreshList posts the user, period, dimension and period type, stores the HotData, LedgerData
 * and BlockData arrays from the reply in fields, and calls showGrid. showGrid reads the list type
 * again to pick one of those arrays, turns it into rows through getDataToDisplay, and writes the
 * sum from GetSumAmount into the total line.
 */
package com.renlalia;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the last successful server reply in three array fields. They start empty, so a showGrid
 * call made before any reply would show no rows and a total of zero.
 */
public class frmHotList extends AppCompatActivity {
    /**
     * Array shown for list type 1 and for any list type other than 2 or 3. Each successful reply
     * replaces it.
     */
    JSONArray HotData = new JSONArray();
    /**
     * Array shown only when the list type is 3.
     */
    JSONArray LedgerData = new JSONArray();
    /**
     * Array shown only when the list type is 2.
     */
    JSONArray BlockData = new JSONArray();
    private String mTitle;
    /**
     * Holds the array that showGrid picked last. It is a reference to one of the three fields
     * above, not a copy.
     */
    private JSONArray mData;
    private int mListType = 0;
    /**
     * Supplies the language, dimension, period type, period descriptions, current period and user
     * id used for both the title and the request body.
     */
    Globals g = Globals.getInstance();
    /**
     * Rebuilt on every showGrid call from whichever array was picked.
     */
    List<CodeAmountItem> ListData;
    /**
     * A new adapter is created for each reply rather than updating an existing one.
     */
    CodeAmountAdaptor mAdapter;
    RecyclerView rvCodeAmountList;

    TextView txtTitle, txtCode, txtAmount, txtTotal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, or they find no views and every later
        // setText fails.
        setContentView(R.layout.activity_frm_hot_list);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTotal = (TextView) findViewById(R.id.txtTotal);
        txtCode = (TextView) findViewById(R.id.txtCode);
        txtAmount = (TextView) findViewById(R.id.txtAmount);
        rvCodeAmountList = (RecyclerView) findViewById(R.id.rvList);

        // A null language throws at the equals call inside each try below. The title then keeps
        // its layout text and only a stack trace is printed.
        String language = g.getUserLanguage();
        // showGrid reads this same value again when the reply arrives. The title and the shown
        // array match only if the value has not changed in between.
        int htype = Globals.getHBL_ListType();
        // The title is chosen by four keys in order: list type, whether the language is exactly
        // "Unicode", dimension, then period type. A combination with no matching branch leaves the
        // title as the layout set it.
        switch (htype) {
            // Written first, but Java matches case labels regardless of their order. This branch
            // runs only for list types other than 1, 2 and 3, for example 0.
            default:
                try {
                    // Exact, case-sensitive compare, so "unicode" takes the else branch, which
                    // appends differently escaped suffixes.
                    if(language.equals("Unicode")){
                        if (g.getDimension() == 1) {
                            // This branch tests only period type 1. Every other value, including 2
                            // through 8, gets the type-12 description.
                            if (g.getPeriodType() == 1) {
                                // Title is the period description from g, a space, and a fixed
                                // escaped suffix shared by every title in this language branch.
                                txtTitle.setText(g.getPeriodType11Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            } else {
                                txtTitle.setText(g.getPeriodType12Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            }
                        } else if (g.getDimension() == 2) {
                            if (g.getPeriodType() == 1) {
                                txtTitle.setText(g.getPeriodType21Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            } else {
                                txtTitle.setText(g.getPeriodType22Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            }
                        } else if (g.getDimension() == 3) {
                            // Dimension 3 appends no period description, so the period type has no
                            // effect on this title.
                            txtTitle.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }

                    }
                    else{
                        // Mirrors the Unicode branch case for case; only the escaped suffix
                        // strings differ.
                        if (g.getDimension() == 1) {
                            if (g.getPeriodType() == 1) {
                                txtTitle.setText(g.getPeriodType11Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            } else {
                                txtTitle.setText(g.getPeriodType12Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            }
                        } else if (g.getDimension() == 2) {
                            if (g.getPeriodType() == 1) {
                                txtTitle.setText(g.getPeriodType21Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            } else {
                                txtTitle.setText(g.getPeriodType22Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            }
                        } else if (g.getDimension() == 3) {
                            txtTitle.setText("\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038 \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                    }
                }
                catch (Exception ex) {
                    // Any exception, including one thrown by a getter on g, ends title selection
                    // here. The list is still requested below.
                    ex.printStackTrace();
                }
                break;
            // Unlike default, dimension 1 gets its own description for each period type from 1 to
            // 8. A period type outside 1 to 8 sets no title.
            case 2:
                try {
                    if(language.equals("Unicode")){
                        if (g.getDimension() == 1) {
                            if (g.getPeriodType() == 1) {
                                txtTitle.setText(g.getPeriodType11Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            } else if (g.getPeriodType() == 2) {
                                txtTitle.setText(g.getPeriodType12Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            } else if (g.getPeriodType() == 3) {
                                txtTitle.setText(g.getPeriodType13Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            } else if (g.getPeriodType() == 4) {
                                txtTitle.setText(g.getPeriodType14Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            } else if (g.getPeriodType() == 5) {
                                txtTitle.setText(g.getPeriodType15Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            } else if (g.getPeriodType() == 6) {
                                txtTitle.setText(g.getPeriodType16Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            } else if (g.getPeriodType() == 7) {
                                txtTitle.setText(g.getPeriodType17Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            } else if (g.getPeriodType() == 8) {
                                txtTitle.setText(g.getPeriodType18Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            }
                        } else if (g.getDimension() == 2) {
                            if (g.getPeriodType() == 1) {
                                txtTitle.setText(g.getPeriodType21Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            } else {
                                txtTitle.setText(g.getPeriodType22Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            }
                        } else if (g.getDimension() == 3) {
                            txtTitle.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }
                    }
                    else{
                        if (g.getDimension() == 1) {
                            if (g.getPeriodType() == 1) {
                                txtTitle.setText(g.getPeriodType11Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            } else if (g.getPeriodType() == 2) {
                                txtTitle.setText(g.getPeriodType12Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            } else if (g.getPeriodType() == 3) {
                                txtTitle.setText(g.getPeriodType13Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            } else if (g.getPeriodType() == 4) {
                                txtTitle.setText(g.getPeriodType14Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            } else if (g.getPeriodType() == 5) {
                                txtTitle.setText(g.getPeriodType15Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            } else if (g.getPeriodType() == 6) {
                                txtTitle.setText(g.getPeriodType16Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            } else if (g.getPeriodType() == 7) {
                                txtTitle.setText(g.getPeriodType17Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            } else if (g.getPeriodType() == 8) {
                                txtTitle.setText(g.getPeriodType18Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            }
                        } else if (g.getDimension() == 2) {
                            if (g.getPeriodType() == 1) {
                                txtTitle.setText(g.getPeriodType21Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            } else {
                                txtTitle.setText(g.getPeriodType22Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            }
                        } else if (g.getDimension() == 3) {
                            txtTitle.setText("\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038 \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // The only case that also titles dimensions 4 and 5. Each of those uses a fixed string
            // with no period description.
            case 3:
                try {
                    if(language.equals("Unicode")){
                        if (g.getDimension() == 1) {
                            if (g.getPeriodType() == 1) {
                                txtTitle.setText(g.getPeriodType11Desc() + " \u101c\u101a\u103a\u1002\u103b\u102c");
                            } else if (g.getPeriodType() == 2) {
                                txtTitle.setText(g.getPeriodType12Desc() + " \u101c\u101a\u103a\u1002\u103b\u102c");
                            } else if (g.getPeriodType() == 3) {
                                txtTitle.setText(g.getPeriodType13Desc() + " \u101c\u101a\u103a\u1002\u103b\u102c");
                            } else if (g.getPeriodType() == 4) {
                                txtTitle.setText(g.getPeriodType14Desc() + " \u101c\u101a\u103a\u1002\u103b\u102c");
                            } else if (g.getPeriodType() == 5) {
                                txtTitle.setText(g.getPeriodType15Desc() + " \u101c\u101a\u103a\u1002\u103b\u102c");
                            } else if (g.getPeriodType() == 6) {
                                txtTitle.setText(g.getPeriodType16Desc() + " \u101c\u101a\u103a\u1002\u103b\u102c");
                            } else if (g.getPeriodType() == 7) {
                                txtTitle.setText(g.getPeriodType17Desc() + " \u101c\u101a\u103a\u1002\u103b\u102c");
                            } else if (g.getPeriodType() == 8) {
                                txtTitle.setText(g.getPeriodType18Desc() + " \u101c\u101a\u103a\u1002\u103b\u102c");
                            }
                        } else if (g.getDimension() == 2) {
                            if (g.getPeriodType() == 1) {
                                txtTitle.setText(g.getPeriodType21Desc() + " \u101c\u101a\u103a\u1002\u103b\u102c");
                            } else {
                                txtTitle.setText(g.getPeriodType22Desc() + " \u101c\u101a\u103a\u1002\u103b\u102c");
                            }
                        } else if (g.getDimension() == 3) {
                            txtTitle.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u101c\u101a\u103a\u1002\u103b\u102c");
                        } else if (g.getDimension() == 4) {
                            txtTitle.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u1021\u1006\u101c\u103b\u103e\u1031\u102c\u1037 \u101c\u101a\u103a\u1002\u103b\u102c");
                        } else if (g.getDimension() == 5) {
                            txtTitle.setText("\u1011\u102d\u102f\u1004\u103a/\u1015\u102b/\u1010\u103d\u1032 \u101c\u101a\u103a\u1002\u103b\u102c");
                        }
                    }
                    else{
                        // Same eight-way period split as the Unicode branch above, with this
                        // branch's own suffix strings.
                        if (g.getDimension() == 1) {
                            if (g.getPeriodType() == 1) {
                                txtTitle.setText(g.getPeriodType11Desc() + " \u101c\u101a\u1039\u1002\u103a\u102c");
                            } else if (g.getPeriodType() == 2) {
                                txtTitle.setText(g.getPeriodType12Desc() + " \u101c\u101a\u1039\u1002\u103a\u102c");
                            } else if (g.getPeriodType() == 3) {
                                txtTitle.setText(g.getPeriodType13Desc() + " \u101c\u101a\u1039\u1002\u103a\u102c");
                            } else if (g.getPeriodType() == 4) {
                                txtTitle.setText(g.getPeriodType14Desc() + " \u101c\u101a\u1039\u1002\u103a\u102c");
                            } else if (g.getPeriodType() == 5) {
                                txtTitle.setText(g.getPeriodType15Desc() + " \u101c\u101a\u1039\u1002\u103a\u102c");
                            } else if (g.getPeriodType() == 6) {
                                txtTitle.setText(g.getPeriodType16Desc() + " \u101c\u101a\u1039\u1002\u103a\u102c");
                            } else if (g.getPeriodType() == 7) {
                                txtTitle.setText(g.getPeriodType17Desc() + " \u101c\u101a\u1039\u1002\u103a\u102c");
                            } else if (g.getPeriodType() == 8) {
                                txtTitle.setText(g.getPeriodType18Desc() + " \u101c\u101a\u1039\u1002\u103a\u102c");
                            }
                        } else if (g.getDimension() == 2) {
                            if (g.getPeriodType() == 1) {
                                txtTitle.setText(g.getPeriodType21Desc() + " \u101c\u101a\u1039\u1002\u103a\u102c");
                            } else {
                                txtTitle.setText(g.getPeriodType22Desc() + " \u101c\u101a\u1039\u1002\u103a\u102c");
                            }
                        } else if (g.getDimension() == 3) {
                            txtTitle.setText("\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038 \u101c\u101a\u1039\u1002\u103a\u102c");
                        } else if (g.getDimension() == 4) {
                            txtTitle.setText("\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038 \u1021\u1006\u1031\u101c\u107d\u103d\u102c\u1037 \u101c\u101a\u1039\u1002\u103a\u102c");
                        } else if (g.getDimension() == 5) {
                            txtTitle.setText("\u1011\u102d\u102f\u1004\u1039/\u1015\u102b/\u1010\u103c\u1032 \u101c\u101a\u1039\u1002\u103a\u102c");
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // Uses the same suffix as default, but with the full eight-way period split for
            // dimension 1 instead of default's two-way split.
            case 1:
                try {
                    if(language.equals("Unicode")){
                        if (g.getDimension() == 1) {
                            if (g.getPeriodType() == 1) {
                                txtTitle.setText(g.getPeriodType11Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            } else if (g.getPeriodType() == 2) {
                                txtTitle.setText(g.getPeriodType12Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            } else if (g.getPeriodType() == 3) {
                                txtTitle.setText(g.getPeriodType13Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            } else if (g.getPeriodType() == 4) {
                                txtTitle.setText(g.getPeriodType14Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            } else if (g.getPeriodType() == 5) {
                                txtTitle.setText(g.getPeriodType15Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            } else if (g.getPeriodType() == 6) {
                                txtTitle.setText(g.getPeriodType16Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            } else if (g.getPeriodType() == 7) {
                                txtTitle.setText(g.getPeriodType17Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            } else if (g.getPeriodType() == 8) {
                                txtTitle.setText(g.getPeriodType18Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            }
                        } else if (g.getDimension() == 2) {
                            if (g.getPeriodType() == 1) {
                                txtTitle.setText(g.getPeriodType21Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            } else {
                                txtTitle.setText(g.getPeriodType22Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                            }
                        } else if (g.getDimension() == 3) {
                            txtTitle.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }
                    }
                    else{
                        if (g.getDimension() == 1) {
                            if (g.getPeriodType() == 1) {
                                txtTitle.setText(g.getPeriodType11Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            } else if (g.getPeriodType() == 2) {
                                txtTitle.setText(g.getPeriodType12Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            } else if (g.getPeriodType() == 3) {
                                txtTitle.setText(g.getPeriodType13Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            } else if (g.getPeriodType() == 4) {
                                txtTitle.setText(g.getPeriodType14Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            } else if (g.getPeriodType() == 5) {
                                txtTitle.setText(g.getPeriodType15Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            } else if (g.getPeriodType() == 6) {
                                txtTitle.setText(g.getPeriodType16Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            } else if (g.getPeriodType() == 7) {
                                txtTitle.setText(g.getPeriodType17Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            } else if (g.getPeriodType() == 8) {
                                txtTitle.setText(g.getPeriodType18Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            }
                        } else if (g.getDimension() == 2) {
                            if (g.getPeriodType() == 1) {
                                txtTitle.setText(g.getPeriodType21Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            } else {
                                txtTitle.setText(g.getPeriodType22Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                            }
                        } else if (g.getDimension() == 3) {
                            txtTitle.setText("\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038 \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
        // Blank until the reply is handled, so no placeholder total from the layout shows while
        // the request is in flight.
        txtTotal.setText("");
        // Asynchronous: it returns at once, and the list and total fill in only when the reply
        // callback runs.
        RefreshList();

    }

    /**
     * Adds the "amount" value of each element as a double. An element that is not an object, has
     * no "amount" or holds non-numeric text is skipped with a short toast. For example, "100",
     * "abc" and "50" sum to 150.0 with one toast. An empty array gives 0.
     */
    private double GetSumAmount(JSONArray data) {
        double sum = 0;
        for (int i = 0; i < data.length(); i++) {
            try {
                // org.json's getString turns a JSON number into its text, so both "50" and 50
                // parse here.
                sum += Double.parseDouble(data.getJSONObject(i).getString("amount"));
            }
            catch (Exception ex) {
                // The toast sits inside the loop, so each bad element raises its own toast and the
                // loop goes on to the next index.
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // A sum of doubles can carry small binary rounding error. The caller passes it through
        // Globals.formatter before showing it.
        return sum;
    }

    /**
     * Turns each element into a row holding its "code" text and its formatted "amount". Elements
     * that fail either read are left out with a toast, so the result can be shorter than the
     * input. An empty input gives an empty list, which showGrid treats as no rows.
     */
    private List<CodeAmountItem> getDataToDisplay(JSONArray data) {
        List<CodeAmountItem> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject obj = data.getJSONObject(i);
                CodeAmountItem item = new CodeAmountItem();
                item.setCode(obj.getString("code"));
                // Parsing and then formatting through Globals.formatter gives the row the same
                // number format as the total line.
                item.setAmount(Globals.formatter.format(Double.parseDouble(obj.getString("amount"))));
                // Added only after both setters succeed, so a bad element never produces a
                // half-filled row.
                list.add(item);
            }
            catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return list;
    }

    /**
     * Picks the array for the current list type, binds its rows to the RecyclerView and writes the
     * total. It is called only from the reply handler, after all three array fields were set.
     */
    private void showGrid() {
        // Read again rather than stored at onCreate, so the mapping below must stay in step with
        // the title switch there.
        int htype = Globals.getHBL_ListType();
        switch (htype) {
            case 1:
                // Types 1 and default both show HotData, matching the title switch, which gives
                // them the same suffix.
                mData = HotData;
                break;
            case 2:
                mData = BlockData;
                break;
            case 3:
                mData = LedgerData;
                break;
            default:
                mData = HotData;
                break;
        }
        // Elements that fail to parse are dropped here, so a reply with only bad elements takes
        // the empty branch below.
        ListData = getDataToDisplay(mData);
        // Each branch sets a fresh vertical LinearLayoutManager and DefaultItemAnimator. Only the
        // adapter differs.
        if (ListData.size() != 0) {
            mAdapter = new CodeAmountAdaptor(ListData);
            // Runs before the adapter is attached. The setAdapter call below is what makes the
            // list draw the new rows.
            mAdapter.notifyDataSetChanged();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            rvCodeAmountList.setLayoutManager(mLayoutManager);
            rvCodeAmountList.setItemAnimator(new DefaultItemAnimator());
            // Replacing the adapter makes the RecyclerView drop its old rows and bind the new list
            // from the first position.
            rvCodeAmountList.setAdapter(mAdapter);
        } else {
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            rvCodeAmountList.setLayoutManager(mLayoutManager);
            rvCodeAmountList.setItemAnimator(new DefaultItemAnimator());
            // A null adapter clears rows left from an earlier reply, so an empty array shows an
            // empty list rather than stale data.
            rvCodeAmountList.setAdapter(null);
        }

        // The sum reads mData itself, not ListData, so it runs its own per-element checks. An
        // element skipped while building rows is also skipped here and toasts a second time.
        double damount = GetSumAmount(mData);
        String samount = Globals.formatter.format(damount);
        // Example: amounts "100" and "50" give 150.0, shown as "Total : " followed by
        // Globals.formatter's text for 150.0. An empty array shows the formatter's text for 0.
        String scommand = "Total : " + samount;
        txtTotal.setText(scommand);
    }

    /**
     * Sends one POST for the current user and period and hands the three arrays in the reply to
     * showGrid. All three lists arrive in one reply, whatever the list type.
     */
    private void RefreshList() {
        String serverURL = getString(R.string.base_url);
        // Endpoint path joined to the base_url string resource. The resource must not end in a
        // slash, or the URL gets a doubled one.
        String URL = serverURL + "/admin/getRefListForCustomerForAn";

        // Uses the queue from SingletonRequestQueue built on the application context, so the
        // request is not tied to this activity's context.
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<>();
        // The map holds strings, so each number is sent as text; for example, dimension 2 goes out
        // as "2".
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("period", String.valueOf(g.getCurrentPeriod()));
        jsonParams.put("dimension", String.valueOf(g.getDimension()));
        jsonParams.put("periodtype", String.valueOf(g.getPeriodType()));

        // JSONObject's map constructor makes one JSON member per map entry, giving a body with
        // exactly these four keys.
        JSONObject jsonBody = new JSONObject(jsonParams);
        JsonObjectRequest jsonOblect = new JsonObjectRequest(Request.Method.POST, URL, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The three arrays are assigned one at a time. If a later key is missing,
                // getJSONArray throws, the earlier fields already hold new arrays, and showGrid is
                // not called, so the screen keeps its previous rows.
                try {
                    HotData = response.getJSONArray("HotData");
                    LedgerData = response.getJSONArray("LedgerData");
                    BlockData = response.getJSONArray("BlockData");
                    // Reached only when all three keys were present as arrays.
                    showGrid();
                }
                catch (Exception ex) {
                    // Shows the JSON or display exception text. Nothing retries the request
                    // afterwards.
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, timeout and HTTP errors arrive here and show a long toast. The fields,
                // list and blank total are left as they were.
                Toast.makeText(getApplicationContext(), "response error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // Volley's DefaultRetryPolicy takes the initial timeout in milliseconds, the maximum
        // number of retries and a backoff multiplier. Here that is 0 ms, one retry, and a
        // multiplier of 1.0, which keeps the timeout unchanged for the retry.
        jsonOblect.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        // Adding the request to the queue sends it. The listeners above run later, when Volley
        // delivers the result or the error.
        requestQueue.add(jsonOblect);
    }
}
