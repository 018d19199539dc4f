/*
 * A plain mutable record for one result or balance entry. Each field is private and has a getter
 * and setter that store and return the value as given. There is no validation, parsing or derived
 * value. Amounts, dates and most ids are kept as strings, while the user type, user id and view
 * type are ints.
 */
package com.renlalia;

public class ResultListItem {
    /**
     * Amounts and dates stay strings, so parsing and formatting are left to whoever reads them,
     * the way the adapter parses its JSON values with Double.parseDouble.
     */
    private String TransDate;
    private String LuckyNo;
    private String TotalSalesAmount;
    private String NetSalesAmount;
    private String DAmount;
    private String TAmount;
    private String Commission;
    private String Balance;
    private String CashBalance;
    /**
     * Starts false and changes only through setExpanded. This lets a caller keep a row's open or
     * closed state with the item.
     */
    private boolean expanded = false;
    /**
     * The dimension id is a String, so it has to be compared with equals against values such as
     * "1", as the adapter does. The numeric user type id beside it is an int.
     */
    private String dimensionunkid;
    /**
     * Int fields that were never set read as 0, so a stored 0 cannot be told apart from "not set".
     */
    private int usertypeunkid;
    private String Period;
    private String TotalBalance;
    private String TotalCashBalance;
    private String TransType;
    private String PhoneNo;

    private int userunkid;
    private String periodunkid;
    private String username;
    /**
     * Defaults to 0 until set. A caller can use it to choose a row layout per item.
     */
    private int viewtype;
    /**
     * Kept as a String, like periodunkid. Unset string fields read as null, so readers must handle
     * null.
     */
    private String PeriodType;

    public String getPeriodType() {
        return PeriodType;
    }

    /**
     * Each setter assigns directly with no checks, so null or empty strings are stored as they
     * are.
     */
    public void setPeriodType(String periodType) {
        PeriodType = periodType;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public int getUserunkid() {
        return userunkid;
    }

    public void setUserunkid(int userunkid) {
        this.userunkid = userunkid;
    }

    public String getPeriodunkid() {
        return periodunkid;
    }

    public void setPeriodunkid(String periodunkid) {
        this.periodunkid = periodunkid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPeriod() {
        return Period;
    }

    public void setPeriod(String period) {
        Period = period;
    }

    public String getLuckyNo() {
        return LuckyNo;
    }

    public void setLuckyNo(String luckyNo) {
        LuckyNo = luckyNo;
    }

    public String getTransDate() {
        return TransDate;
    }

    public void setTransDate(String transDate) {
        TransDate = transDate;
    }

    public String getTotalSalesAmount() {
        return TotalSalesAmount;
    }

    public void setTotalSalesAmount(String totalSalesAmount) {
        TotalSalesAmount = totalSalesAmount;
    }

    public String getNetSalesAmount() {
        return NetSalesAmount;
    }

    public void setNetSalesAmount(String netSalesAmount) {
        NetSalesAmount = netSalesAmount;
    }

    public String getDAmount() {
        return DAmount;
    }

    public void setDAmount(String DAmount) {
        this.DAmount = DAmount;
    }

    public String getTAmount() {
        return TAmount;
    }

    public void setTAmount(String TAmount) {
        this.TAmount = TAmount;
    }

    public String getCommission() {
        return Commission;
    }

    public void setCommission(String commission) {
        Commission = commission;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getCashBalance() {
        return CashBalance;
    }

    public void setCashBalance(String cashBalance) {
        CashBalance = cashBalance;
    }

    /**
     * Reports the flag last given to setExpanded, or false for a new item.
     */
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getDimensionunkid() {
        return dimensionunkid;
    }

    public void setDimensionunkid(String dimensionunkid) {
        this.dimensionunkid = dimensionunkid;
    }

    public int getUsertypeunkid() {
        return usertypeunkid;
    }

    public void setUsertypeunkid(int usertypeunkid) {
        this.usertypeunkid = usertypeunkid;
    }

    public String getTotalBalance() {
        return TotalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        TotalBalance = totalBalance;
    }

    public String getTotalCashBalance() {
        return TotalCashBalance;
    }

    public void setTotalCashBalance(String totalCashBalance) {
        TotalCashBalance = totalCashBalance;
    }

    public String getTransType() {
        return TransType;
    }

    public void setTransType(String transType) {
        TransType = transType;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }
}
