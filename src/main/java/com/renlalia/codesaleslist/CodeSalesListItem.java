/*
 * Plain data for one code-sales row, filled through public fields or setters; every value except
 * viewtype is kept as a string and shown unparsed. Detail rows use reference, user, code and
 * price, and summary rows use user, total quantity and total amount.
 */
package com.renlalia.codesaleslist;

public class CodeSalesListItem {
    /**
     * Read by CodeSalesListAdaptor as the row's view type: 0 selects the detail layout, any other
     * value the summary layout.
     */
    public int viewtype;
    public String UserName;
    public String RefNo;
    public String Code;
    public String Price;
    public String Amount;
    public String Commission;
    public String Factor;
    public String TotalQty;
    public String TotalAmount;

    public int getViewtype() {
        return viewtype;
    }
    public void setViewtype(int value) {
        this.viewtype = value;
    }

    public String getUserName() {
        return UserName;
    }
    public void setUserName(String value) {
        this.UserName = value;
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

    public void setAmount(String value) {
        this.Amount = value;
    }

    public void setCommission(String value) {
        this.Commission = value;
    }

    public void setFactor(String value) {
        this.Factor = value;
    }

    public String getTotalQty() {
        return TotalQty;
    }
    public void setTotalQty(String value) {
        this.TotalQty = value;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }
    public void setTotalAmount(String value) {
        this.TotalAmount = value;
    }
}
