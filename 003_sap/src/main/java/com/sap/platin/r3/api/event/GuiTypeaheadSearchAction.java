/*
 * Action event with id 110 that adds a search string and then a boolean search type via addParam,
 * storing both. Built with the id-only constructor it reports null and false.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

public class GuiTypeaheadSearchAction extends GuiActionEvent {
  private String mSearchstring;
  private boolean mSearchtype;
  public GuiTypeaheadSearchAction(Object source, String searchstring, boolean searchtype) {
    super(110, source);
    addParam(searchstring);
    mSearchstring = searchstring;
    addParam(searchtype);
    mSearchtype = searchtype;
  }
  GuiTypeaheadSearchAction(int id, Object source) {
    super(id, source);
  }
  public String getSearchstring() {
    return mSearchstring;
  }
  public boolean isSearchtype() {
    return mSearchtype;
  }
  
}
