/*
 * A mutable data holder for one listed period: its dates, times, lucky number, type, status flags,
 * display dimension, view type and expanded state. The list adapter reads every field through
 * getters except viewtype, which it reads directly for getItemViewType. Its header click handler
 * flips expanded and rebinds the row. Status, SuspendStatus, dimension and PeriodType decide the
 * badge drawable and which dimension-specific styling branch the adapter uses when binding.
 */
package com.renlalia.periodlist;

public class PeriodItem {

    private long unkid;
    /**
     * These strings are shown as they are, with no parsing. StartTime, EndTime and AdminEndTime
     * are concatenated onto labels, so a null value makes that bind step throw.
     */
    private String PeriodDesc, StartDate, EndDate, StartTime, EndTime, AdminEndTime, LuckyNo, PeriodType;
    /**
     * SuspendStatus takes precedence over Status in the adapter's badge choice, and dimension
     * selects one of the binding branches numbered 1 to 6.
     */
    private int Status, SuspendStatus, dimension;
    /**
     * Public because the adapter reads item.viewtype directly rather than calling getViewtype.
     */
    public int viewtype;
    /**
     * False by default, so rows start with their expand panel hidden until the header is tapped.
     */
    private boolean expanded;


    /**
     * Leaves every field at its Java default (0, null or false), so callers fill it through the
     * setters.
     */
    public PeriodItem() { }

    public String getPeriodType() {
        return PeriodType;
    }

    public void setPeriodType(String periodType) {
        PeriodType = periodType;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public int getDimension() {
        return dimension;
    }

    public void setDimension(int dimension) {
        this.dimension = dimension;
    }

    public long getUnkid() {
        return unkid;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getSuspendStatus() {
        return SuspendStatus;
    }

    public void setSuspendStatus(int suspendStatus) {
        SuspendStatus = suspendStatus;
    }

    public void setUnkid(long unkid) {
        this.unkid = unkid;
    }

    public String getPeriodDesc() {
        return PeriodDesc;
    }

    public void setPeriodDesc(String periodDesc) {
        PeriodDesc = periodDesc;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getAdminEndTime() {
        return AdminEndTime;
    }

    public void setAdminEndTime(String adminEndTime) {
        AdminEndTime = adminEndTime;
    }

    public String getLuckyNo() {
        return LuckyNo;
    }

    public void setLuckyNo(String luckyNo) {
        LuckyNo = luckyNo;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Omits PeriodType, Status, SuspendStatus, dimension and viewtype, so two items that differ
     * only in those fields print the same.
     */
    @Override
    public String toString() {
        return "PeriodItem{" +
                "unkid=" + unkid +
                ", PeriodDesc='" + PeriodDesc + '\'' +
                ", StartDate='" + StartDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", AdminEndTime='" + AdminEndTime + '\'' +
                ", LuckyNo='" + LuckyNo + '\'' +
                ", expanded=" + expanded +
                '}';
    }

    /**
     * Does not set PeriodType, Status, SuspendStatus, dimension or viewtype, which stay null or 0.
     * PeriodType must be set before a dimension 1 or 2 row is bound, because the adapter calls
     * equals on it.
     */
    public PeriodItem(long unkid, String periodDesc, String startDate, String endDate, String startTime, String endTime, String adminEndTime, String luckyNo, boolean expanded) {
        this.unkid = unkid;
        this.PeriodDesc = periodDesc;
        this.StartDate = startDate;
        this.EndDate = endDate;
        this.StartTime = startTime;
        this.EndTime = endTime;
        this.AdminEndTime = adminEndTime;
        this.LuckyNo = luckyNo;
        this.expanded = expanded;
    }
}
