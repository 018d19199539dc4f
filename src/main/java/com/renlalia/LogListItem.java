/*
 * Plain holder for one log entry, with public fields and getter/setter pairs. LoglistAdaptor shows
 * module, reference number, creator, creation date and description, and reads viewtype as the
 * row's view type. Action and UserName are stored but not displayed by that adapter.
 */
package com.renlalia;

public class LogListItem {
    public String RefNo;
    /**
     * Returned unchanged by LoglistAdaptor.getItemViewType; every value still gets the
     * log_list_row layout, because onCreateViewHolder ignores the type.
     */
    public int viewtype;
    public String CreatedDate;
    public String Module;
    public String Description;
    public String Action;
    public String CreatedBy;

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String refno) {
        this.RefNo = refno;
    }

    public int getViewtype() {return viewtype;}
    public void setViewtype(int viewID) {
        this.viewtype = viewID;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }
    public void setCreatedDate(String createddate) {
        this.CreatedDate = createddate;
    }
    public String getModule() {
        return Module;
    }
    public void setModule(String module) {
        this.Module = module;
    }
    public String getDescription() {
        return Description;
    }
    public void setDescription(String description) {
        this.Description = description;
    }
    public String getAction() {
        return Action;
    }
    public void setAction(String action) {
        this.Action = action;
    }
    public String getCreatedBy() { return CreatedBy; }
    public void setCreatedBy(String createdby) { this.CreatedBy = createdby; }
    public String getUserName() { return UserName; }
    public void setUserName(String username) { this.UserName = username; }
    public String UserName;
}
