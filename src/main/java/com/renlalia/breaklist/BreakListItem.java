/*
 * Carries one break entry as public string fields with matching getters and setters, plus an int
 * view type and a private expanded flag. BreakListAdaptor reads the serial number, user name,
 * reference number and amount. The id, percent, view type and expanded state are held here but are
 * not read by the adapter. toString builds a one-line text from most of the fields.
 */
package com.renlalia.breaklist;

public class BreakListItem {
    public String Unkid ;
    public String UserName ;
    public String RefNo ;
    public String Amount ;
    public String Percent ;
    public String SrNo ;
    /**
     * Unlike the other fields this one is private, so it is reached only through isExpanded and
     * setExpanded, and it starts as false.
     */
    private boolean expanded;

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    /**
     * Stays 0 until setViewtype is called.
     */
    public int viewtype ;
    public String getUnkid() {
        return Unkid;
    }

    public void setUnkid(String unkid) {
        Unkid = unkid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getPercent() {
        return Percent;
    }

    public void setPercent(String percent) {
        Percent = percent;
    }
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String srNo) {
        SrNo = srNo;
    }

    @Override
    public String toString() {
        return "BreakListItem{" +
                "viewtype=" + viewtype +
                ", Unkid='" + Unkid + '\'' +
                ", UserName='" + UserName + '\'' +
                ", RefNo='" + RefNo + '\'' +
                ", Amount='" + Amount + '\'' +
                ", Percent='" + Percent + '\'' +
                ", expanded=" + expanded +
                '}';
    }
}
