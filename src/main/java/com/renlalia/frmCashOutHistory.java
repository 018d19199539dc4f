package com.renlalia;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user's own cash-out requests (frmCashOut's history icon, and after a save):
 * transtype 65 rows of /usercredit/getTopUpListForAn by date range and status, in
 * TopupListAdaptor's rows; the add button starts a new cash out (frmCashOut). The screen of
 * frmTopupHistory, on its own layout.
 */
public class frmCashOutHistory extends frmTopupHistory {

    @Override
    protected int getLayout() {
        return R.layout.activity_frm_cash_out_history;
    }

    @Override
    protected String getTransType() {
        return "65";
    }

    @Override
    protected String getListTitle() {
        return "Cash Out History";
    }

    @Override
    protected Class<?> getAddScreen() {
        return frmCashOut.class;
    }

    /** A cash out has no transaction id: the row's id column shows the account paid to. */
    @Override
    protected String TransID(JSONObject o) throws JSONException {
        return o.getString("transid").isEmpty() ? o.getString("accno") : o.getString("transid");
    }
}
