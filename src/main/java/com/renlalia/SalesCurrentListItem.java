/*
 * Plain data holder for one row of SalesCurrentListAdaptor: viewtype chooses a detail row (0) or a
 * summary row. A detail row shows Remark, RefNo, Code, Price, Amount, Commission and Factor, and a
 * summary row shows SlipTotal and TotalAmount. All values are Strings; the amounts are formatted
 * text that the adapter parses as doubles after removing commas. The fields are public and also
 * have getters and setters, which read and write the same storage. The adapter reads none of the
 * Key-prefixed fields, so they are only stored here for other callers.
 */
package com.renlalia;

public class SalesCurrentListItem {
    /**
     * Defaults to 0, so an item whose type is never set is shown as a detail row.
     */
    public int viewtype;
    public String Remark;
    public String RefNo;
    public String Code;
    public String Price;
    /**
     * Must parse as a double once commas are removed, for example "2,000" becomes 2000.0;
     * otherwise the detail row keeps its previous background.
     */
    public String Amount;
    public String SlipTotal;
    /**
     * If this is null or non-numeric, the summary row is treated as 0 and colored as non-positive.
     */
    public String TotalAmount;
    /**
     * Shown as text only on detail rows and never parsed.
     */
    public String Commission;
    public String Factor;
    /**
     * The Key fields below are plain stored values; nothing in this class links them to the
     * display fields.
     */
    public String KeyRemark;
    public String KeyRefNo;
    public String KeyTransType;
    public String KeyTransDate;
    public String KeyPeriodDesc;
    public String KeyTransTime;
    public String KeyCode;
    public String KeyDimensionUnkid;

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

    public int getViewtype() {
        return viewtype;
    }
    public void setViewtype(int value) {
        this.viewtype = value;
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

    public String getCommission() {
        return Commission;
    }
    public void setCommission(String value) {
        this.Commission = value;
    }

    public String getFactor() {
        return Factor;
    }
    public void setFactor(String value) {
        this.Factor = value;
    }

}
