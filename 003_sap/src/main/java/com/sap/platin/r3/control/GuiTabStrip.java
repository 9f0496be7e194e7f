package com.sap.platin.r3.control;

import com.sap.plaf.common.FontInfo;
import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerImpl;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.r3.api.GuiTabAutoI;
import com.sap.platin.r3.api.GuiTabStripAutoI;
import com.sap.platin.r3.api.GuiTabStripProxyI;
import com.sap.platin.r3.api.event.GuiCurrentTabChange;
import com.sap.platin.r3.api.event.GuiLeftTabChange;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.control.sapawt.SAPTabStrip;
import com.sap.platin.r3.personas.api.PersonasGuiTabStripI;
import com.sap.platin.r3.personas.util.PersonasElementOrderComparator;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * GuiTabStrip is the container of the GuiTab children and is displayed by a
 * SAPTabStrip. It keeps track of the selected and the leftmost tab and
 * delivers the current tab and left tab change events.
 *
 * @version    $Revision: #17 $
 * @see        com.sap.platin.r3.control.sapawt.SAPTabStrip
 */
public class GuiTabStrip extends GuiVContainer
                            implements GuiTabStripAutoI,
                                       GuiTabbedPaneI,
                                       GuiTabStripProxyI
{
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiTabStrip.java#17 $";

	private boolean mRemoving = false;
  private boolean mFiringAction = false;

  private GuiTab mSelectedTab = null;
  private GuiTab mLeftTab = null;
  private GuiTab mCurrentSelectedTab = null;
  
	/**
	 * Constructs a GuiTabStrip, and sets the default field attributes.
	 */
	public GuiTabStrip()
	{
		if (T.race("COM")){ T.race("COM","new GuiTabStrip"); }
		// The delegate must be a SAPTabStrip, because delegate() casts mAWTComponent to that type
		// on every call.
		SAPTabStrip tabbedPane = (SAPTabStrip) GuiObjectCache.createObject(SAPTabStrip.class, mCacheDelegate);
		mAWTComponent = tabbedPane;
		// Font 2 is the same font setupComponentImpl checks for and reapplies to the AWT
		// component.
		setFont(2);
	}

  @Override
  protected void setupComponentImpl(Component c) {
    // A null component is ignored, so no setup and no reordering happen.
    if(c == null) return; 
    
    super.setupComponentImpl(c);
    SAPTabStrip TS = (SAPTabStrip) c;
    
    BasicContainerImpl container = getContainerDelegate();
    BasicComponentI[] tabelements = container.getComponents();     
    int selectIndex = -1;
    
    // This is a reference comparison, so the font is set again only when the component holds a
    // different Font instance.
    if (c.getFont() != FontInfo.getFont(2))
    {
      c.setFont(FontInfo.getFont(2));
    }
    
    //Check if Personas is needed for Tab ordering
    PersonasGuiTabStripI persObj = getPersonasObject();
    if(persObj != null) {
      //Reorder the tabs only if Personas defines an element order
      ArrayList<String> elementOrder = persObj.getElementOrder(); 
      // A null or empty element order leaves the AWT tabs as they are and keeps the current
      // selection.
      if (elementOrder != null && elementOrder.size() > 0)
      {  
        // The selection is read before removeAll, because it is found again after reinsertion by
        // scripting ID.
        GuiTab selectedTab = (GuiTab) getSelectedTab();
        TS.removeAll();
        // Every insertion is bracketed by setChanging(true) and setChanging(false). Keep both
        // calls paired so the strip does not stay in the changing state.
        TS.setChanging(true);
        PersonasElementOrderComparator elementOrderComparator = new PersonasElementOrderComparator(elementOrder);
        // The children are sorted in Personas element order, and each tab is inserted at its
        // sorted position i.
        Arrays.sort(tabelements, elementOrderComparator);
        for(int i = 0; i < tabelements.length; i++){
          GuiTab currentGuiTab = (GuiTab) tabelements[i];
          TS.insertTab(currentGuiTab.getText(), 
                       currentGuiTab.getIconImage(),
                       currentGuiTab.getAWTComponent(), 
                       currentGuiTab.getToolTip(), 
                       i);
          // The selected tab is matched by scripting ID, not by reference. Its new index is
          // therefore found whatever position the sort gave it.
          if(selectedTab != null && selectedTab.getScriptingID().equals(currentGuiTab.getScriptingID())) {
            selectIndex = i;
          }
        }
        TS.setChanging(false);
        // The index is set only when the previous tab was found and the strip does not already
        // show it. This avoids a needless selection change.
        if(selectIndex != -1 && selectIndex != TS.getSelectedIndex()){
          TS.setSelectedIndex(selectIndex);        
        }
      }
    } else {
      GuiTab selectedTab = (GuiTab) getSelectedTab();
      TS.setChanging(true);      
      for(int i = 0; i < tabelements.length; i++){
        String guiTabText = ((GuiTab)tabelements[i]).getText();
        GuiTab currentGuiTab = (GuiTab) tabelements[i];
        // A tab is inserted only where the title at that position differs from the child's text.
        // Matching titles leave the AWT tab untouched.
        if(i >= TS.getTabCount() || !TS.getTitleAt(i).equals(guiTabText)) {           
          TS.insertTab(currentGuiTab.getText(), 
                       currentGuiTab.getIconImage(),
                       currentGuiTab.getAWTComponent(), 
                       currentGuiTab.getToolTip(), 
                       i);
        }
        if ((selectedTab != null) && (selectedTab.getScriptingID().equals(currentGuiTab.getScriptingID())))
        {
          selectIndex = i;
        }
      }
      TS.setChanging(false);
      if (selectIndex != -1 && selectIndex != TS.getSelectedIndex())
      {
        TS.setSelectedIndex(selectIndex);
      }
    }
  }

  /**
   * Retrive the personas object for the tabstrip
   * @return Personas object for the tabstrip
   */
  private PersonasGuiTabStripI getPersonasObject() {
    return (PersonasGuiTabStripI)getBasicPersonasDelegate();
  }


  /**
	 * Changes the currently selected tab.
	 *
	 * @param seletedTab The tab to select.
	 */
  public void setSelectedTab(GuiTab seletedTab) {
    // see if the delegate has an inconsistent state
    int currentSelectedTabIndex = delegate().getSelectedIndex();		
    // This selects again when either the tab object changed or the AWT index drifted from it.
    // seletedTab must not be null, because its tab index is read here or in setCurrentSelectedTab.
    if((mSelectedTab != seletedTab) || (seletedTab.getTabIndex() != currentSelectedTabIndex)) {
      setCurrentSelectedTab(seletedTab, true);
		}		
	}

	/**
	 * Gets the index of the currently selected tab.
	 *
	 * @return The index of the selected tab.
	 */
	public int getSelectedTabIndex()
	{
		return delegate().getSelectedIndex();
	}

	/**
	 * Gets the currently selected tab.
	 *
	 * @return The currently selected tab.
	 */
	public GuiTabAutoI getSelectedTab() {
    // This is the live selection. mSelectedTab is only the snapshot taken in saveComponentState.
    return mCurrentSelectedTab;
	}

	/**
	 * Returns the GuiTab with index tabIndex.
	 *
	 * @param tabIndex The tab index to look for.
   * @return The matching tab, or null if there is none.
	 */
	public GuiTab getTab(int tabIndex) {
	  // Non-tab children are skipped, and the first tab with a matching index is returned.
	  BasicComponentI[] children = getComponents();
		for (int i = 0; i < children.length; i++) {
			if(children[i] instanceof GuiTab) {
        if(((GuiTab) children[i]).getTabIndex() == tabIndex) {
					return (GuiTab) children[i];
				}
			}
		}
		return null;
	}

	/**
	 * Sets the left tab.
	 *
	 * @param leftTab The tab to show on the far left.
	 */
	public void setLeftTab(GuiTab leftTab) {
    mLeftTab = leftTab;
		// leftTab must not be null, because its index is pushed to the AWT strip.
		delegate().setLeftTabIndex(leftTab.getTabIndex());
	}

	/**
	 * Returns the tab index of the tab on the far left.
	 *
	 * @return The tab index of the tab on the far left.
	 */
	public int getLeftTabIndex() {
  	// The value is 0 until a left tab has been set or saved.
  	int retVal = 0;
		if(mLeftTab != null) {
      retVal = mLeftTab.getTabIndex();
    }
    return(retVal);
	}

	/**
	 * Returns the leftmost GuiTab.
	 * 
	 * @return GuiTab The leftmost tab.
	 */
	public GuiTabAutoI getLeftTab()
	{
		int leftTabIndex = getLeftTabIndex();
	  BasicComponentI[] children = getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof GuiTab) {
				// is tab index the same as leftTabIndex?
				if (((GuiTab)children[i]).getTabIndex() == leftTabIndex) {
					return (GuiTabAutoI)children[i];
				}
			}
		}
		return null;
	}

  /**
   * Shows or hides the tab area of the tab strip.
   * @param visible <code>true</code> to show the tab area
   */
  @Override
  public void setTabAreaVisible(boolean visible) {
    delegate().setTabAreaVisible(visible);
	}

	/**
	 * Indicates whether the tab area is visible.
	 *
	 * @return <code>true</code>  if the tab area is visible, otherwise <code>false</code>
	 */
	@Override
	public boolean isTabAreaVisible() {
		return (delegate().getTabAreaVisible());
	}

  /**
   * Sets the selected tab. If Personas is active, the on-activate event of the
   * new tab is fired.
   *
   * @param currentSeletedTab The tab to be selected
   * @param updateDelegate Set to false if the delegate is updating the value because
   *                              of the AWT tab strip
   */
  @Override
  public void setCurrentSelectedTab(GuiTab currentSeletedTab, boolean updateDelegate) {
    int tabIndex = currentSeletedTab.getTabIndex();
    // Nothing happens unless the tab or its AWT index actually changes, so the Personas activate
    // event fires once per real change.
    if(mCurrentSelectedTab != currentSeletedTab || tabIndex != delegate().getSelectedIndex()) {
      mCurrentSelectedTab = currentSeletedTab;
      if (getSessionRoot().getPersonasManager().isPersonasActive())
      {
        mCurrentSelectedTab.firePersonasOnActivateEvent();
      }
      // Callers reacting to the AWT strip pass false, so the index is not written back to the
      // component that reported it.
      if (updateDelegate && (delegate() != null)) {
        delegate().setSelectedIndex(tabIndex);
      }
    }
  }

  @Override
  public boolean isRemoving() {
    return mRemoving;
  }

  @Override
  public void setFiringAction(boolean val) {
    mFiringAction = val;
  }

  @Override
  public void focusChild(GuiVComponent child) {
    // focus the tab strip, then move the tab focus to the child tab
    requestAWTFocus(false);
    if(child instanceof GuiTab) {
      GuiTab tab = (GuiTab)child;
      delegate().setTabFocusIndex(tab.getTabIndex());
    }
  }

  /**
   * Defines the order in which all event elements of the GuiTabAutoI objects should be executed.
   *
   * @param eventList The list the change events are added to.
   */
  @Override
  protected void getValueChanges(List<GuiValueChangeEvent> eventList) {
    int requestedTabIndex = delegate().getSelectedIndex();
    super.getValueChanges(eventList);
    // only fire tab events if new data has been transferred
    if(isNewDataTransferred()) {
      // The event is raised only when the AWT index differs from the snapshot taken in
      // saveComponentState.
      if ((mSelectedTab != null) && (requestedTabIndex != mSelectedTab.getTabIndex()) &&
          (mCurrentSelectedTab != null)) {
        // The flag is passed inverted and then cleared, so one setFiringAction(true) affects only
        // the next tab change event.
        GuiCurrentTabChange tabChange = new GuiCurrentTabChange(mCurrentSelectedTab, !mFiringAction);
        mFiringAction = false;
        eventList.add(tabChange);
        if(T.race("TAB")){T.race("TAB","    GuiTabbedPane.fireValueChanges  [" + mCurrentSelectedTab.getTabIndex() + "]");}
      }
      // fire a GuiLeftTabChange event if the left tab changes
      int currentLeftTabIndex = delegate().getLeftTabIndex();
      // The AWT left index is compared with the index of the last stored left tab, which is 0 when
      // none is stored.
      if(currentLeftTabIndex != getLeftTabIndex()) {
        currentLeftTabIndex =  delegate().getLeftTabIndex();
        GuiTab leftTab = getTab(currentLeftTabIndex);
        // No left tab event is added when no child tab carries the AWT left index.
        if(leftTab != null) {
          GuiLeftTabChange tabChange = new GuiLeftTabChange(leftTab);
          eventList.add(tabChange);
          if(T.race("TAB")){T.race("TAB","    GuiTabbedPane.fireValueChanges  [" + delegate().getLeftTabIndex() + "]");}
        }
      }
    }
  }

  /**
   * Removes an element from the list of children
   *
   * @param component The child to remove.
   */
  @Override
  public synchronized void remove(BasicComponentI component) {
    // isRemoving reports true only while super.remove runs.
    setRemoving(true);
    super.remove(component);
    setRemoving(false);
  }

  /**
   * Set the left tab so that it is up to date for the pane that it is in
   * so that we know which pane to scroll on left/right so it scrolls the
   * pane this tab is in.
   */
  @Override
  public void saveComponentState() {
    // The snapshot is refreshed only when new data arrived. An index with no matching child stores
    // null.
    if(isNewDataTransferred()) {
      int tabindex = delegate().getLeftTabIndex();
      mLeftTab = getTab(tabindex);
      mSelectedTab = getTab(delegate().getSelectedIndex());
    }
    super.saveComponentState();
  }

  private void setRemoving(boolean removing){
    mRemoving = removing;
  }

  private SAPTabStrip delegate() {
    return (SAPTabStrip)mAWTComponent;
  }

  @Override
  public boolean isDeepestSpyModeContainer()
  {
    return(false);
  }
  
  /**
   * Returns the Personas delegate of the tab strip.
   */
  public PersonasGuiTabStripI getPersonasDelegate()
  {
    return (PersonasGuiTabStripI) getBasicPersonasDelegate();
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public String getPersonasTooltip()
  {
    String tooltip = getTooltip();
    PersonasGuiTabStripI pd = getPersonasDelegate();
    // A non-null Personas tooltip replaces the control's own tooltip.
    if (pd != null && pd.getTooltip() != null)
    {
      tooltip = pd.getTooltip();
    }
    return tooltip;
  }
}
