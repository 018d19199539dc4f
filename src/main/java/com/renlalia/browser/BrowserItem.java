/*
 * Describes one choice in the browser list: an id, the description that is shown and filtered on,
 * a select type that the adapter does not read, and an int Selected flag. A Selected value of 1
 * makes BrowserAdaptor treat the item as the current choice on its first bind and then reset the
 * flag to 0. Any other value leaves the item unselected.
 */
package com.renlalia.browser;

public class BrowserItem {
    public String Unkid;
    public String Description;
    public String SelectType ;
    /**
     * Defaults to 0, so items built with the no-argument or three-argument constructor start
     * unselected.
     */
    public int Selected=0 ;

    public  BrowserItem()
    {

    }
    public BrowserItem(String Unkid,String Description,String SelectType)
    {
        this.Unkid=Unkid;
        this.Description=Description;
        this.SelectType=SelectType;
    }

    public BrowserItem(String Unkid,String Description,String SelectType,int Selected)
    {
        this.Unkid=Unkid;
        this.Description=Description;
        this.SelectType=SelectType;
        this.Selected=Selected;
    }
    public String getUnkid() {
        return Unkid;
    }

    public void setUnkid(String unkid) {
        Unkid = unkid;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getSelectType() {
        return SelectType;
    }

    public void setSelectType(String selectType) {
        SelectType = selectType;
    }


    public int getSelected() {
        return Selected;
    }

    public void setSelected(int selected) {
        Selected = selected;
    }
}
