/*
 * Holds one LTY list row as strings: serial number, code, code description and factor, plus Unkid.
 * Unkid has a getter but no setter, so it can only be set through its public field.
 */
package com.renlalia.ltylist;

public class LTYListItem {
    public String Unkid;
    public String Srno;
    public String Code;
    public String Codedesc;
    public String Factor;

    public String getUnkid() {
        return Unkid;
    }

    public String getSrno() {
        return Srno;
    }

    public void setSrno(String srno) {
        Srno = srno;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getCodedesc() {
        return Codedesc;
    }

    public void setCodedesc(String codedesc) {
        Codedesc = codedesc;
    }

    public String getFactor() {
        return Factor;
    }

    public void setFactor(String factor) {
        Factor = factor;
    }
}
