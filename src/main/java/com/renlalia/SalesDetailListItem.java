/*
 * Plain data holder for one row of SalesDetailListAdaptor: viewtype selects a detail row (0) or a
 * summary row. A detail row shows TransDate, Dimension, Remark, RefNo, Code, Price and Amount, and
 * a summary row shows SlipTotal and TotalAmount. All values are Strings, and amounts are formatted
 * text parsed after comma removal. The public fields and their getters and setters share the same
 * storage. PeriodType, DimensionUnkid and the Key-prefixed fields are never read by the adapter;
 * they are only stored here for other code.
 */
package com.renlalia;

public class SalesDetailListItem {
    /**
     * Defaults to 0, so an item whose type is never set becomes a detail row.
     */
    public int viewtype;
    /**
     * Shown exactly as given; the adapter does no date parsing or formatting.
     */
    public String TransDate;
    public String Dimension;
    public String Remark;
    public String RefNo;
    public String Code;
    public String Price;
    /**
     * Parsed after removing commas to pick the detail row color; a null or non-numeric value
     * leaves that row's background unchanged.
     */
    public String Amount;
    public String SlipTotal;
    /**
     * Parsed the same way for summary rows; if it fails, the row keeps its old color, but its
     * buttons still work.
     */
    public String TotalAmount;
    public String KeyRemark;
    public String KeyRefNo;
    public String KeyTransType;
    public String KeyTransDate;
    public String KeyPeriodDesc;
    public String KeyTransTime;
    public String KeyCode;
    /**
     * Stored as text, unlike the integer period type in Globals that the other adapter compares.
     */
    public String PeriodType;
    public String KeyPeriodType;
    public String KeyUserUnkid;
    /**
     * Plain stored value; nothing in this class formats or checks it.
     */
    public String KeyPhoneNo;
    public String KeyDimensionUnkid;
    /**
     * Kept separately from KeyDimensionUnkid; this class does not link the two.
     */
    public String DimensionUnkid;

    public String getKeyPhoneNo() {
        return KeyPhoneNo;
    }
    public void setKeyPhoneNo(String value) {
        this.KeyPhoneNo = value;
    }

    public String getKeyUserUnkid() {
        return KeyUserUnkid;
    }
    public void setKeyUserUnkid(String value) {
        this.KeyUserUnkid = value;
    }

    public String getKeyPeriodType() {
        return KeyPeriodType;
    }
    public void setKeyPeriodType(String value) {
        this.KeyPeriodType = value;
    }

    public String getPeriodType() {
        return PeriodType;
    }
    public void setPeriodType(String value) {
        this.PeriodType = value;
    }

    public String getKeyTransType() {
        return KeyTransType;
    }
    public void setKeyTransType(String value) {
        this.KeyTransType = value;
    }

    public String getKeyCode() {
        return KeyCode;
    }
    public void setKeyCode(String value) {
        this.KeyCode = value;
    }

    public String getKeyTransTime() {
        return KeyTransTime;
    }
    public void setKeyTransTime(String value) {
        this.KeyTransTime = value;
    }

    public String getKeyPeriodDesc() {
        return KeyPeriodDesc;
    }
    public void setKeyPeriodDesc(String value) {
        this.KeyPeriodDesc = value;
    }

    public String getKeyRemark() {
        return KeyRemark;
    }
    public void setKeyRemark(String value) {
        this.KeyRemark = value;
    }

    public String getKeyRefNo() {
        return KeyRefNo;
    }
    public void setKeyRefNo(String value) {
        this.KeyRefNo = value;
    }

    public String getKeyTransDate() {
        return KeyTransDate;
    }
    public void setKeyTransDate(String value) {
        this.KeyTransDate = value;
    }

    public String getKeyDimensionUnkid() {
        return KeyDimensionUnkid;
    }
    public void setKeyDimensionUnkid(String value) {
        this.KeyDimensionUnkid = value;
    }

    public String getDimensionUnkid() {
        return DimensionUnkid;
    }
    public void setDimensionUnkid(String value) {
        this.DimensionUnkid = value;
    }

    public int getViewtype() {
        return viewtype;
    }
    public void setViewtype(int value) {
        this.viewtype = value;
    }

    public String getTransDate() {
        return TransDate;
    }
    public void setTransDate(String value) {
        this.TransDate = value;
    }

    public String getDimension() {
        return Dimension;
    }
    public void setDimension(String value) {
        this.Dimension = value;
    }

    public String getRemark() {
        return Remark;
    }
    public void setRemark(String value) {
        this.Remark = value;
    }

    public String getRefNo() {
        return RefNo;
    }
    public void setRefNo(String value) {
        this.RefNo = value;
    }

    public String getCode() {
        return Code;
    }
    public void setCode(String value) {
        this.Code = value;
    }

    public String getPrice() {
        return Price;
    }
    public void setPrice(String value) {
        this.Price = value;
    }

    public String getAmount() {
        return Amount;
    }
    public void setAmount(String value) {
        this.Amount = value;
    }

    public String getSlipTotal() {
        return SlipTotal;
    }
    public void setSlipTotal(String value) {
        this.SlipTotal = value;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }
    public void setTotalAmount(String value) {
        this.TotalAmount = value;
    }
}
