/*
 * Plain holder for a code, an amount, a serial number and an id, all kept as strings in public
 * fields beside their getters and setters.
 */
package com.renlalia;

public class CodeAmountItem {
    public String Code;
    public String Amount;
    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String srNo) {
        SrNo = srNo;
    }

    public String SrNo;

    public String getUnkid() {
        return Unkid;
    }

    public void setUnkid(String unkid) {
        Unkid = unkid;
    }

    public String Unkid;
}
