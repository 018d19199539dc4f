/*
 * Holds the filter state that the date-range list screens share, and calls the subclass's
 * RefreshList whenever a filter changes. InitFilters must run after the layout with the four
 * filter boxes is set, because it looks them up, fills the dimension list and writes a range
 * ending today into the boxes. Picking a date rewrites one box and reloads. A choice in frmBrowser
 * comes back through onActivityResult with request 1, which stores the chosen id in Dimension,
 * shows its description and reloads. ToServerDate turns a box's text into the year-first form.
 */
package com.renlalia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.renlalia.browser.BrowserItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * What the customer's lists between two dates for one game or all (frmResultList,
 * frmSalesDetailList) share: the date boxes open a date picker, cboDimension the games in
 * frmBrowser (request 1), and each change reloads the list (RefreshList).
 */
public abstract class frmCustomerDateList extends AppCompatActivity {
    Globals g = Globals.getInstance();
    /**
     * The choices given to frmBrowser, kept in step with DimensionJSONArray, which is the JSON
     * form passed when the browser opens.
     */
    List<BrowserItem> DimensionData = new ArrayList<>();
    JSONArray DimensionJSONArray = new JSONArray();
    String MyFont = "";
    /**
     * Id of the chosen item. LoadDimisionList resets it to 0 (its first item), and
     * onActivityResult replaces it with the Unkid the browser returns.
     */
    int Dimension = 0;
    int PeriodType = 0;
    EditText txtFromDate, txtToDate, cboDimension, cboPeriodType;
    /**
     * Groups thousands and keeps up to two decimals: 1234.5 gives "1,234.5" and 1000 gives
     * "1,000".
     */
    DecimalFormat numberFormat = new DecimalFormat("#,##0.##");
    /**
     * Today's date as InitFilters reads it. The month is zero-based, as Calendar gives it.
     */
    int year, month, day;

    /**
     * Called after every filter change: a picked date or a chosen dimension.
     */
    abstract void RefreshList();

    /** The filter boxes: read-only, all games, the dates from daysBack days ago to today. */
    void InitFilters(int daysBack) {
        txtFromDate = (EditText) findViewById(R.id.txtFromDate);
        txtToDate = (EditText) findViewById(R.id.txtToDate);
        cboDimension = (EditText) findViewById(R.id.cboDimension);
        cboPeriodType = (EditText) findViewById(R.id.cboPeriodType);

        // TYPE_NULL keeps the soft keyboard from opening, so these boxes change only through the
        // picker and the browser set up below.
        txtFromDate.setInputType(InputType.TYPE_NULL);
        txtToDate.setInputType(InputType.TYPE_NULL);
        cboDimension.setInputType(InputType.TYPE_NULL);
        cboPeriodType.setInputType(InputType.TYPE_NULL);
        cboPeriodType.setVisibility(View.GONE);
        // Runs after cboDimension is found, because it writes text into that box and resets
        // Dimension to 0.
        LoadDimisionList();

        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        txtToDate.setText(dateFormat.format(c.getTime()));
        // Calendar.add crosses month and year borders. With daysBack 7 the from-box gets the date
        // seven days before today, even when that falls in the previous month.
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        txtFromDate.setText(dateFormat.format(c.getTime()));

        txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatePicker(txtFromDate);
            }
        });
        txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatePicker(txtToDate);
            }
        });
        cboDimension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDimensionDropDown();
            }
        });
    }

    /**
     * Shows a picker for one box. When a date is set, only that box is rewritten and the list is
     * reloaded.
     */
    private void ShowDatePicker(final EditText txtDate) {
        // The picker starts on the fields year, month and day, which InitFilters sets to today,
        // not on the date already in the box.
        DatePickerDialog datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // If parsing fails, the box keeps its old text and RefreshList is not called.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    // The picker's month is zero-based, hence the +1. The parse accepts one-digit
                    // parts and the format pads them, so day 5 of monthOfYear 2 becomes "05/03/"
                    // followed by the year.
                    Date DAy = sdf.parse(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    txtDate.setText(sdf.format(DAy));
                    RefreshList();
                } catch (Exception ex) {
                }
            }
        }, year, month, day);
        datePicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK is handled. A cancelled browser leaves Dimension, the box
        // and the list as they were.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Unkid must be whole-number text; the ids LoadDimisionList gives run from "0" to "5".
            Dimension = Integer.parseInt(data.getStringExtra("Unkid"));
            cboDimension.setText(data.getStringExtra("Description"));
            frmBrowser.Select(DimensionData, String.valueOf(Dimension));
            // Rebuilt after Select, so the next opening of the browser is given the updated items.
            DimensionJSONArray = frmBrowser.ToJSONArray(DimensionData);
            RefreshList();
        }
    }

    private void ShowDimensionDropDown() {
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(frmBrowser.For(this, DimensionJSONArray.toString(), "Select Type", "0"), 1);
    }

    private void LoadDimisionList() {
        // Cleared first, so repeated calls do not add the items twice.
        DimensionData.clear();
        DimensionData.add(new BrowserItem("0", "အားလုံး", "", 1));
        // MyFont chooses which text form the five game items get. The ids 1 to 5 are the same
        // either way.
        if (MyFont.equals("Unicode")) {
            DimensionData.add(new BrowserItem("1", "2D မနက်ပိုင်း", "", 0));
            DimensionData.add(new BrowserItem("2", "2D ညနေပိုင်း", "", 0));
            DimensionData.add(new BrowserItem("3", "သုံးလုံး", "", 0));
            DimensionData.add(new BrowserItem("4", "သုံးလုံး ဆလျှော့", "", 0));
            DimensionData.add(new BrowserItem("5", "သုံးလုံး ထိုင်/ပါ/တွဲ", "", 0));
        } else {
            DimensionData.add(new BrowserItem("1", "2D \u1019\u1014\u1000\u1039\u1015\u102f\u102d\u1004\u1039\u1038", "", 0));
            DimensionData.add(new BrowserItem("2", "2D \u100a\u1031\u1014\u1015\u102f\u102d\u1004\u1039\u1038", "", 0));
            DimensionData.add(new BrowserItem("3", "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038", "", 0));
            DimensionData.add(new BrowserItem("4", "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u1006\u1031\u101c\u103a\u103d\u102c\u1037", "", 0));
            DimensionData.add(new BrowserItem("5", "\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038 \u1011\u102d\u102f\u1004\u1039/\u1015\u102b/\u1010\u103c\u1032", "", 0));
        }
        DimensionJSONArray = frmBrowser.ToJSONArray(DimensionData);
        cboDimension.setText("အားလုံး");
        Dimension = 0;
    }

    /**
     * Turns box text "dd/MM/yyyy" into "yyyy-MM-dd": "05/03/" plus year Y gives Y followed by
     * "-03-05". Locale.US fixes the output form whatever the device language. Text that does not
     * parse throws to the caller.
     */
    String ToServerDate(String date) throws Exception {
        Date d = new SimpleDateFormat("dd/MM/yyyy").parse(date);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);
    }
}
