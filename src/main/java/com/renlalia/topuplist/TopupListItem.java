/*
 * Holds one top-up transaction as plain fields with getters and setters and no logic of its own.
 * Nearly every field is a String, including amount, status and transaction type, and the list
 * adaptors compare and display these as text.
 */
package com.renlalia.topuplist;

public class TopupListItem {

    public String RowID;

    public String Amount;

    public String StatusDesc;

    /**
     * Non-zero makes the adaptors hide the remark line; the default of 0 keeps it shown.
     */
    public int viewtype;

    /**
     * Starts false; the admin row click handler flips it on every tap of that row.
     */
    private boolean expanded;

    public String getRowID() {
        return RowID;
    }

    public void setRowID(String rowID) {
        RowID = rowID;
    }


    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public String SrNo;

    public String UserUnkid;

    public String TransDate;

    /**
     * Matched exactly against four pay names to pick an icon; any other value shows no icon.
     */
    public String PayType;

    public String AccNo;

    public String TransID;

    /**
     * The admin list treats "60" as cash-in and every other non-null value as cash-out.
     */
    public String TransType;

    public String Remark;

    public String UserName;

    /**
     * Compared as the exact strings "0", "1" and "2" to pick the badge color, and only "0" lets
     * the admin action panel open; any other text, including values with surrounding spaces,
     * matches none of them.
     */
    public String Status;

    public String NoOfDigit;



    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String srNo) {
        SrNo = srNo;
    }

    public String getTransDate() { return TransDate; }

    public void setTransDate(String transDate) {
        TransDate = transDate;
    }

    public String getPayType() { return PayType; }

    public void setPayType(String payType) { PayType = payType; }

    public String getAccNo() { return AccNo; }

    public void setAccNo(String accNo) { AccNo = accNo; }

    public String getTransID() { return TransID; }

    public void setTransID(String transID) { TransID = transID; }

    public String getAmount() { return Amount; }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getStatus() { return Status; }

    public void setStatus(String status) {
        Status = status;
    }

    public String getUserUnkid() { return UserUnkid; }

    public void setUserUnkid(String userUnkid) {  UserUnkid = userUnkid; }

    public String getNoOfDigit() { return NoOfDigit; }

    public void setNoOfDigit(String noOfDigit) {  NoOfDigit = noOfDigit; }

    public String getTransType() { return TransType; }

    public void setTransType(String transType) {  TransType  = transType; }

    public String getRemark() { return Remark; }

    public void setRemark(String remark) {  Remark = remark; }

    public String getUserName() { return UserName; }

    public void setUserName(String userName) {  UserName = userName; }




}
