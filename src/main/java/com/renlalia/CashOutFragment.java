package com.renlalia;

/**
 * frmRPMain's Cash Out tab: CashInFragment's list for the cash-out requests (transtype 65, made
 * in frmCashOut); a row's copy icon copies the account to pay to, Approve and Cancel open
 * frmTopupChangeStatus.
 */
public class CashOutFragment extends CashInFragment {

    @Override
    protected int getLayout() {
        return R.layout.fragment_cash_out;
    }

    @Override
    protected String getTransType() {
        return "65";
    }

    @Override
    protected String getTitle() {
        return "Cash Out List";
    }
}
