/*
 * Holds one row of the sales edit list as plain fields with getters and setters. The viewtype
 * field tells SalesEditListAdaptor whether the row is a detail line (0) or a slip header (1). The
 * adapter reads reference number, code, price and amount for detail rows, and the slip total
 * fields for header rows.
 */
package com.renlalia.saleseditlist;

public class SalesEditItem {
    /**
     * Fields are public as well as wrapped by accessors, so callers can bypass the setters; none
     * of the setters validate or transform their input.
     */
    public int Unkid;
    /**
     * 0 selects the detail layout in SalesEditListAdaptor and any other value the header layout,
     * but only 1 is bound as a header there.
     */
    public int viewtype;

    public String Rowid;
    public int PeriodUnkid;
    public int DimensionUnkid;
    public String RefNo;
    public String TransDate;
    public String UserName;
    public String Code;
    /**
     * Price, Amount, Commission and Factor are kept as strings and shown as given; nothing in this
     * class parses or checks them.
     */
    public String Price;
    public String Amount;
    public String Commission;
    public String Factor;
    public int UserUnkid;
    public int AgentUnkid;
    public int TransType;
    public int TransIO;
    public int AgentUnit;
    public int MainUnit;
    /**
     * Starts false like any boolean field and changes only through setExpanded or a direct write
     * to the public field.
     */
    public boolean expanded;
    public String CodeOrg;

    public String getCodeOrg() {
        return CodeOrg;
    }

    public void setCodeOrg(String codeOrg) {
        CodeOrg = codeOrg;
    }

    /**
     * Header rows carry the slip total and its label in these two strings; the adapter copies them
     * straight into the header's text views without formatting.
     */
    public String SlipTotal;
    public String SlipTotalDesc;
    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public int getUnkid() {
        return Unkid;
    }

    public void setUnkid(int unkid) {
        Unkid = unkid;
    }

    public String getRowid() {
        return Rowid;
    }

    public void setRowid(String rowid) {
        Rowid = rowid;
    }

    public int getPeriodUnkid() {
        return PeriodUnkid;
    }

    public void setPeriodUnkid(int periodUnkid) {
        PeriodUnkid = periodUnkid;
    }

    public int getDimensionUnkid() {
        return DimensionUnkid;
    }

    public void setDimensionUnkid(int dimensionUnkid) {
        DimensionUnkid = dimensionUnkid;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }

    public String getTransDate() {
        return TransDate;
    }

    public void setTransDate(String transDate) {
        TransDate = transDate;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getCommission() {
        return Commission;
    }

    public void setCommission(String commission) {
        Commission = commission;
    }

    public String getFactor() {
        return Factor;
    }

    public void setFactor(String factor) {
        Factor = factor;
    }

    public int getUserUnkid() {
        return UserUnkid;
    }

    public void setUserUnkid(int userUnkid) {
        UserUnkid = userUnkid;
    }

    public int getAgentUnkid() {
        return AgentUnkid;
    }

    public void setAgentUnkid(int agentUnkid) {
        AgentUnkid = agentUnkid;
    }

    public int getTransType() {
        return TransType;
    }

    public void setTransType(int transType) {
        TransType = transType;
    }

    public int getTransIO() {
        return TransIO;
    }

    public void setTransIO(int transIO) {
        TransIO = transIO;
    }

    public int getAgentUnit() {
        return AgentUnit;
    }

    public void setAgentUnit(int agentUnit) {
        AgentUnit = agentUnit;
    }

    public int getMainUnit() {
        return MainUnit;
    }

    public void setMainUnit(int mainUnit) {
        MainUnit = mainUnit;
    }

    public String getSlipTotal() {
        return SlipTotal;
    }

    public void setSlipTotal(String slipTotal) {
        SlipTotal = slipTotal;
    }

    public String getSlipTotalDesc() {
        return SlipTotalDesc;
    }

    public void setSlipTotalDesc(String slipTotalDesc) {
        SlipTotalDesc = slipTotalDesc;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

}
