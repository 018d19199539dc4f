/*
 * Holder for one list entry with a long id, two doubles (commission, factor) and five strings
 * (code, orgcode, remark, price, amount). Values are stored exactly as given with no checks; price
 * and amount are text, so any sum needs parsing.
 */
package com.renlalia;

public class CurrentdListItem {
    private long unkid;
    private double commission;
    private double factor;
    private String code;
    /**
     * orgcode is a second string set independently beside code; setting one leaves the other
     * unchanged.
     */
    private String orgcode;
    private String remark;
    private String price;
    private String amount;

    public long getUnkid() {
        return unkid;
    }

    public void setUnkid(long unkid) {
        this.unkid = unkid;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
