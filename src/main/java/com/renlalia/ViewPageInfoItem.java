/*
 * Holds one card's worth of period summary data, every value kept as a String and filled either
 * through the thirteen-argument constructor or through setters after the no-argument one. Numeric
 * meaning is applied by readers: ViewPageInfoForAdminAdapter parses PeriodType as an int and the
 * ws-prefixed amounts and percentages as doubles, and compares Dimensionunkid as text.
 */
package com.renlalia;

public class ViewPageInfoItem {
    @Override
    public String toString() {
        // Lists every field in declaration order, including the lowercase period field, which no
        // getter returns; null fields print as "null".
        return "ViewPageInfoItem{" +
                "Dimensionunkid='" + Dimensionunkid + '\'' +
                ", PeriodUnkid='" + PeriodUnkid + '\'' +
                ", Period='" + Period + '\'' +
                ", PeriodType='" + PeriodType + '\'' +
                ", totalamount='" + totalamount + '\'' +
                ", wstotalamount='" + wstotalamount + '\'' +
                ", amount='" + amount + '\'' +
                ", wsamount='" + wsamount + '\'' +
                ", percent='" + percent + '\'' +
                ", wspercent='" + wspercent + '\'' +
                ", rpercent='" + rpercent + '\'' +
                ", wsrpercent='" + wsrpercent + '\'' +
                ", period='" + period + '\'' +
                '}';
    }

    private String Dimensionunkid;
    private String PeriodUnkid;
    /**
     * Period and period are separate fields that differ only in case: Period takes the periodName
     * argument and backs getPeriod and setPeriod, while period takes the last constructor argument
     * and is read only by toString.
     */
    private String Period;
    private String PeriodType;
    private String totalamount;
    private String wstotalamount;
    private String amount;
    private String wsamount;
    private String percent;
    private String wspercent;
    private String rpercent;
    private String wsrpercent;
    private String period;

    /**
     * Arguments go to fields in declaration order; nothing is parsed or checked here, so bad
     * numbers fail only later, when a reader parses them.
     */
    public ViewPageInfoItem(String dimensionUnkid, String periodUnkid, String periodName, String periodType, String totalamount, String wstotalamount, String amount, String wsamount, String percent, String wspercent, String rpercent, String wsrpercent, String period) {
        this.Dimensionunkid = dimensionUnkid;
        this.PeriodUnkid = periodUnkid;
        this.Period = periodName;
        this.PeriodType = periodType;
        this.totalamount = totalamount;
        this.wstotalamount = wstotalamount;
        this.amount = amount;
        this.wsamount = wsamount;
        this.percent = percent;
        this.wspercent = wspercent;
        this.rpercent = rpercent;
        this.wsrpercent = wsrpercent;
        this.period = period;

    }

    /**
     * Leaves every field null; before ViewPageInfoForAdminAdapter binds it, dimension id, period
     * type and the ws amounts and percentages must be set, since that adapter uses them without
     * null checks.
     */
    public ViewPageInfoItem() {

    }

    public String getPeriodType() {
        return PeriodType;
    }

    public void setPeriodType(String periodType) {
        PeriodType = periodType;
    }

    public String getDimensionunkid() {
        return Dimensionunkid;
    }

    public void setDimensionunkid(String dimensionUnkid) {
        this.Dimensionunkid = dimensionUnkid;
    }

    public String getPeriodUnkid() {
        return PeriodUnkid;
    }

    public void setPeriodUnkid(String periodUnkid) {
        this.PeriodUnkid = periodUnkid;
    }

    public String getPeriod() {
        return Period;
    }

    public void setPeriod(String periodName) {
        this.Period = periodName;
    }

    public String getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }

    public String getWstotalamount() {
        return wstotalamount;
    }

    public void setWstotalamount(String wstotalamount) {
        this.wstotalamount = wstotalamount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWsamount() {
        return wsamount;
    }

    public void setWsamount(String wsamount) {
        this.wsamount = wsamount;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getWspercent() {
        return wspercent;
    }

    public void setWspercent(String wspercent) {
        this.wspercent = wspercent;
    }

    public String getRpercent() {
        return rpercent;
    }

    public void setRpercent(String rpercent) {
        this.rpercent = rpercent;
    }

    public String getWsrpercent() {
        return wsrpercent;
    }

    public void setWsrpercent(String wsrpercent) {
        this.wsrpercent = wsrpercent;
    }
}
