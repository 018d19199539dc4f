/*
 * Plain data holder for one customer in the browser list: an id, a user name, a user-type code and
 * an expanded flag. The adaptor reads the name and type to draw the row and flips the expanded
 * flag on each tap.
 */
package com.renlalia.customerbrowser;

public class CustomerBrowserItem {
  private long unkid;
  private String username;
  private String usertype;
  /**
   * Toggled by the adaptor's click handler each time the row's info area is tapped.
   */
  private boolean expanded;

  public CustomerBrowserItem() {

  }

  public CustomerBrowserItem(long unkid, String username, String usertype, boolean expanded) {
    this.unkid = unkid;
    this.username = username;
    this.usertype = usertype;
    this.expanded = expanded;
  }

  public long getUnkid() {
    return unkid;
  }

  public void setUnkid(long unkid) {
    this.unkid = unkid;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String usernam) {
    this.username = usernam;
  }

  public String getUsertype() {
    return usertype;
  }

  public void setUsertype(String usertype) {
    this.usertype = usertype;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }
}
