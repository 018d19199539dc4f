/*
 * Holds one payment method record as plain strings, reachable both as public fields and through
 * getter and setter pairs that read and write those same fields. PayTypeListAdaptor uses the
 * record in several ways. It picks the logo from the description, shows the account number, amount
 * and status text, colours the status from the status code, and flips the expanded flag when the
 * row's info area is tapped.
 */
package com.renlalia.paytypelist;

public class PayTypeItem
{
    public String PayCategoryUnkid;
    /**
     * The adapter compares this exactly against four fixed names to choose a logo. Any other
     * value, including a difference in case, gets no image.
     */
    public String Description;
    public String AccNo;
    public String BankAcc;
    public String Bank;
    /**
     * The adapter treats "0" and "1" as the two known codes. Any other value leaves the status
     * background at colour 0.
     */
    public String Status;
    public String StatusDesc;
    /**
     * Kept as text like every other value here, so any numeric use needs parsing first.
     */
    public String DailyLimit;
    public String NoOfDigit;
    public String Unkid;
    public String ImageName;
    public String Amount;
    public String Remark;
    public String RowID;
    /**
     * Private, unlike the other fields, so it can only be reached through isExpanded and
     * setExpanded. It starts false, so every item begins collapsed.
     */
    private boolean expanded;
    /**
     * Public and also reachable through getViewtype and setViewtype. It is 0 until set.
     */
    public int viewtype;

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getDailyLimit() {
        return DailyLimit;
    }

    public void setDailyLimit(String dailyLimit) {
        DailyLimit = dailyLimit;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public String getUnkid() {
        return Unkid;
    }

    public void setUnkid(String unkid) {
        Unkid = unkid;
    }

    public String getPayCategoryUnkid() {
        return PayCategoryUnkid;
    }

    public void setPayCategoryUnkid(String payCategoryUnkid) {
        PayCategoryUnkid = payCategoryUnkid;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getAccNo() {
        return AccNo;
    }

    public void setAccNo(String accNo) {
        AccNo = accNo;
    }

    public String getBankAcc() {
        return BankAcc;
    }

    public void setBankAcc(String bankAcc) {
        BankAcc = bankAcc;
    }

    public String getBank() {
        return Bank;
    }

    public void setBank(String bank) {
        Bank = bank;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public String getNoOfDigit() {
        return NoOfDigit;
    }

    public void setNoOfDigit(String noOfDigit) {
        NoOfDigit = noOfDigit;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getRowID() {
        return RowID;
    }

    public void setRowID(String rowID) {
        RowID = rowID;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * The adapter flips this on each tap of the row's info area, so two taps bring it back to its
     * starting value.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
