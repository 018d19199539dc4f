/*
 * Builds a sales voucher on the phone from keypad entries and sends it as one SMS. The Entry
 * button opens the keypad activity, and each result returned to onActivityResult becomes a JSON
 * row in voucherdata through AddRow. The keypad can also ask to be reopened or to save at once.
 * Every change to voucherdata is followed by showGrid, which rebuilds the list and the total from
 * it; a tapped row can be deleted after a confirmation. SaveProcess turns the rows into the
 * message from General.PrepareOffLineSMSForVoucher, hands it to frmSendSMS and starts an empty
 * voucher. The layout, keypad, code rules, title and period filter are protected hooks, so
 * frmSales3dv2SMS can swap them.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Offline 2D sales of frmOfflineMain (Globals Dimension 1 with PeriodType 1, 2 or 3, TransType,
 * TransIO): entries come from the keypad (frmD2Keypad, as in frmSales2dv2) and are kept on the
 * phone; Save turns the voucher into the offline SMS of General.PrepareOffLineSMSForVoucher
 * (period description from txtPeriod, a voucher number from the clock, the name in txtRemark)
 * and sends it to the system's SMS number (Globals.SystemSMSPhoneNo) through frmSendSMS, by the
 * phone's SMS as frmOfflineMain sets. A row is deleted by its delete button.
 * frmSales3dv2SMS is the 3D twin.
 */
public class frmSales2dv2SMS extends AppCompatActivity {
    RecyclerView currentList;
    Button btnEntry, btnSave;
    LinearLayout frmTitle, frmTableHeader, frmCommandCenter;
    TextView txtTitle, txtTotal, lblCode, lblPrice, lblAmount, lblRemark, lblCommission, lblFactor;
    EditText txtPeriod, txtRemark;

    /** The voucher rows: unkid (local), code, price, amount, commission, factor, remark. */
    JSONArray voucherdata = new JSONArray();
    /**
     * Local row id that is only ever incremented and is not reset by a save, so each row gets its
     * own id for this screen's life and DeleteRow removes just that row.
     */
    int NextUnkid = 1;
    /**
     * Last price the keypad returned. It is sent back as the keypad's Price extra so the next
     * entry starts with it, and it is cleared after a save.
     */
    String MyPrice = "";
    /**
     * Set from each keypad result; when true and no save was asked for, the keypad is opened again
     * for the next entry.
     */
    boolean IsShowKeyPad = false;
    /**
     * Read from Globals in onCreate and passed to the SMS builder as the voucher's dimension.
     */
    int Dimension = 1;
    AlertDialog.Builder builder;

    Globals g = Globals.getInstance();

    /**
     * Hooks that frmSales3dv2SMS overrides: the layout, the keypad activity, and the code rules
     * that give a code's count of numbers and its shown description.
     */
    protected int LayoutId() {
        return R.layout.activity_frm_sales2dv2_sms;
    }

    protected Class<?> KeypadForm() {
        return frmD2Keypad.class;
    }

    protected int GetQty(String code) {
        return D2Utility.GetQty(code);
    }

    protected String GetDesc(String code) {
        return D2Utility.GetDesc(code);
    }

    /** The title of the period type chosen in frmOfflineMain. */
    protected String TitleText() {
        // Period types 1 and 2 have their own titles; any other value falls through to the type 3
        // title.
        switch (g.getPeriodType()) {
            case 1:
                return g.getPeriodType11Desc();
            case 2:
                return g.getPeriodType12Desc();
            default:
                return g.getPeriodType13Desc();
        }
    }

    /** Whether an entry of the login's open periods (d, pt) is the one this screen sells. */
    protected boolean IsMyPeriod(JSONObject p) throws JSONException {
        // Example: with period type 2, an entry {d:2, pt:2} matches and {d:1, pt:3} does not. With
        // period type 3, {d:1, pt:4} matches but {d:2, pt:3} does not, since above type 2 only d 1
        // is taken.
        int pt = p.getInt("pt");
        return (p.getInt("d") == 1 || p.getInt("d") == 2)
                && (g.getPeriodType() <= 2 ? pt == g.getPeriodType() : (p.getInt("d") == 1 && pt > 2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutId());

        currentList = (RecyclerView) findViewById(R.id.GridCurrentList);
        btnEntry = (Button) findViewById(R.id.btnEntry);
        btnSave = (Button) findViewById(R.id.btnSave);
        frmTitle = (LinearLayout) findViewById(R.id.frmTitle);
        frmTableHeader = (LinearLayout) findViewById(R.id.frmTableHeader);
        frmCommandCenter = (LinearLayout) findViewById(R.id.frmCommandCenter);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTotal = (TextView) findViewById(R.id.txtCurrentTotal);
        lblCode = (TextView) findViewById(R.id.lblCode);
        lblPrice = (TextView) findViewById(R.id.lblPrice);
        lblAmount = (TextView) findViewById(R.id.lblAmount);
        lblRemark = (TextView) findViewById(R.id.lblRemark);
        lblCommission = (TextView) findViewById(R.id.lblCor);
        lblFactor = (TextView) findViewById(R.id.lblFactor);
        txtPeriod = (EditText) findViewById(R.id.txtPeriod);
        txtRemark = (EditText) findViewById(R.id.txtRemark);

        // One dialog builder is reused for every delete confirmation; showGrid sets its title,
        // message and buttons afresh each time.
        builder = new AlertDialog.Builder(this);
        Dimension = g.getDimension();

        // Both branches set the same labels, in the encoding that matches the user's font setting.
        if (g.getUserLanguage().equals("Unicode")) {
            btnSave.setText("\u101e\u102d\u1019\u103a\u1038");
            btnEntry.setText("\u1011\u102d\u102f\u1038");
            lblRemark.setText("\u1021\u1019\u100a\u103a");
            lblPrice.setText("\u1014\u103e\u102f\u1014\u103a\u1038");
        } else {
            btnSave.setText("\u101e\u102d\u1019\u1039\u1038");
            btnEntry.setText("\u1011\u102d\u102f\u1038");
            lblRemark.setText("\u1021\u1019\u100a\u1039");
            lblPrice.setText("\u1014\u103d\u102f\u1014\u1039\u1038");
        }
        lblAmount.setText("Total");
        lblCommission.setVisibility(View.GONE);
        lblFactor.setVisibility(View.GONE);

        txtTitle.setText(TitleText());
        // The user name is the default remark; AddRow copies the remark field into each row as it
        // is added.
        txtRemark.setText(g.getUserName());

        // The period description: the open period's, from the login's list; the others offered.
        List<String> descs = new ArrayList<>();
        JSONArray arr = g.getActivePeriodJSONArray();
        // A missing active-period list leaves descs empty, and an entry that fails to parse is
        // skipped.
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                try {
                    JSONObject p = arr.getJSONObject(i);
                    if (IsMyPeriod(p)) descs.add(p.getString("desc"));
                } catch (JSONException e) {
                }
            }
        }
        // The first matching period fills the field; with no match, the field keeps the layout's
        // text. The matches are offered as a dropdown only when the layout's field is an
        // AutoCompleteTextView.
        if (descs.size() > 0) txtPeriod.setText(descs.get(0));
        if (txtPeriod instanceof AutoCompleteTextView) {
            ((AutoCompleteTextView) txtPeriod).setAdapter(
                    new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, descs));
        }

        showGrid();

        btnEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowKeyPad();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveProcess();
            }
        });
    }

    private void ShowKeyPad() {
        // Request code 1 is the one onActivityResult handles; the hot and block lists go as empty
        // JSON arrays.
        Intent intent = new Intent(getApplicationContext(), KeypadForm());
        intent.putExtra("HotData", "[]");
        intent.putExtra("BlockData", "[]");
        intent.putExtra("Price", MyPrice);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled keypad, another request code or a null intent changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String code = data.getStringExtra("Code");
            String price = data.getStringExtra("Price");
            IsShowKeyPad = "1".equals(data.getStringExtra("ShowKeypad"));
            boolean save = "1".equals(data.getStringExtra("SaveStatus"));
            // A row is added only when both code and price are non-empty, so the keypad can return
            // just a save or reopen signal.
            if (code != null && price != null && code.length() > 0 && price.length() > 0) {
                MyPrice = price;
                AddRow(code, price);
            }
            // A save request takes precedence over reopening the keypad.
            if (save) {
                SaveProcess();
            } else if (IsShowKeyPad) {
                ShowKeyPad();
            }
        }
    }

    /** One keypad entry; a split price "p1/p2" is p1 for the code and p2 for each other number. */
    private void AddRow(String code, String price) {
        try {
            // The quantity is at least 1, so a code the rules count as zero still charges one
            // price.
            int qty = Math.max(1, GetQty(code));
            double amount;
            int slash = price.indexOf("/");
            // Worked example: a code covering 3 numbers with price "100/50" gives 100 + 2 × 50 =
            // 200, while price "100" gives 100 × 3 = 300. A slash at position 0 is not a split, so
            // that price goes whole to parseDouble.
            if (slash > 0) {
                double p1 = Double.parseDouble(price.substring(0, slash));
                double p2 = Double.parseDouble(price.substring(slash + 1));
                amount = p1 + (qty - 1) * p2;
            } else {
                amount = Double.parseDouble(price) * qty;
            }
            JSONObject row = new JSONObject();
            row.put("unkid", String.valueOf(NextUnkid++));
            row.put("code", code);
            row.put("price", price);
            // The amount is stored without thousands separators so that GetSumAmount and showGrid
            // can parse it back with Double.parseDouble.
            row.put("amount", Globals.nodecimalformatter.format(amount).replace(",", ""));
            row.put("commission", "0");
            row.put("factor", "0");
            row.put("remark", txtRemark.getText().toString());
            voucherdata.put(row);
            General.PlayCorrectSound(getApplicationContext());
            showGrid();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds voucherdata without the rows whose unkid text equals the given id, then redraws.
     */
    private void DeleteRow(long unkid) {
        JSONArray rest = new JSONArray();
        for (int i = 0; i < voucherdata.length(); i++) {
            JSONObject row = voucherdata.optJSONObject(i);
            if (row != null && !row.optString("unkid").equals(String.valueOf(unkid))) rest.put(row);
        }
        voucherdata = rest;
        showGrid();
    }

    /**
     * Adds up the stored amount strings; a row without an amount counts as 0.
     */
    private double GetSumAmount() {
        double total = 0;
        for (int i = 0; i < voucherdata.length(); i++) {
            total += Double.parseDouble(voucherdata.optJSONObject(i).optString("amount", "0"));
        }
        return total;
    }

    /** Sends the voucher as the offline SMS and starts a new one. */
    private void SaveProcess() {
        // An empty voucher does nothing. Without a configured SMS number nothing is sent and the
        // rows are kept.
        if (voucherdata.length() == 0) return;
        String phone = Globals.getSystemSMSPhoneNo();
        if (phone == null || phone.trim().length() == 0) {
            Toast.makeText(getApplicationContext(), "No SMS number", Toast.LENGTH_LONG).show();
            return;
        }
        Date now = new Date();
        // The voucher number is the current time down to the second as twelve digits, so two saves
        // in the same second share a number. The date is a separate, readable form for the
        // message.
        String voucherNo = new SimpleDateFormat("yyMMddHHmmss").format(now);
        String voucherDate = new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(now);
        String sms = General.PrepareOffLineSMSForVoucher(Dimension, txtPeriod.getText().toString().trim(), voucherNo,
                voucherDate, txtRemark.getText().toString().trim(), voucherdata, GetSumAmount());

        // frmSendSMS is only started here; the voucher is cleared right afterwards without waiting
        // for its outcome.
        Intent intent = new Intent(getApplicationContext(), frmSendSMS.class);
        intent.putExtra("PhoneNumber", phone);
        intent.putExtra("Message", sms);
        startActivity(intent);

        // Starts a fresh voucher with no price; NextUnkid keeps counting.
        voucherdata = new JSONArray();
        MyPrice = "";
        showGrid();
        General.PlaySaveSound(getApplicationContext());
    }

    private void showGrid() {
        List<CurrentdListItem> list = new ArrayList<>();
        // Walks backwards so the newest entry is listed first. Codes are shown through GetDesc,
        // while the stored code stays as keyed.
        for (int i = voucherdata.length() - 1; i >= 0; i--) {
            try {
                JSONObject jo = voucherdata.getJSONObject(i);
                CurrentdListItem m = new CurrentdListItem();
                m.setUnkid(Long.parseLong(jo.getString("unkid")));
                m.setCommission(0);
                m.setFactor(0);
                m.setCode(GetDesc(jo.getString("code")));
                m.setRemark(jo.getString("remark"));
                m.setPrice(jo.getString("price"));
                m.setAmount(Globals.formatter.format(Double.parseDouble(jo.getString("amount"))));
                list.add(m);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // The adapter and layout manager are rebuilt on each call, so the list always mirrors
        // voucherdata.
        CurrentListNewGridAdaptor adapter = new CurrentListNewGridAdaptor(list);
        currentList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        currentList.setItemAnimator(new DefaultItemAnimator());
        currentList.setAdapter(adapter);
        // Tapping a row asks for confirmation and, on Yes, deletes by the row's unkid; No only
        // closes the dialog.
        adapter.setOnItemClickListener(new CurrentListNewGridAdaptor.ItemListener() {
            @Override
            public void onItemClick(final CurrentdListItem item) {
                builder.setTitle("Confirmation");
                builder.setMessage("Do you want to delete this code( " + item.getCode() + " ) ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                DeleteRow(item.getUnkid());
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }
        });
        // The total is recomputed from all rows after each change.
        txtTotal.setText("Total : " + Globals.formatter.format(GetSumAmount()));
    }
}
