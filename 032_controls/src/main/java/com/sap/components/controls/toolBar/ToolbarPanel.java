package com.sap.components.controls.toolBar;

import com.sap.componentServices.pager.PagerControl;
import com.sap.componentServices.pager.View;
import com.sap.components.controls.toolBar.buttons.SapTBCLButton;
import com.sap.components.controls.toolBar.buttons.SapTBCLButtonI;
import com.sap.components.controls.toolBar.buttons.SapTBCLSeparator;
import com.sap.components.controls.toolBar.buttons.SapTBCLToggleButton;
import com.sap.components.controls.toolBar.buttons.SapTBCLToolbarDropMenuButton;
import com.sap.components.util.IconUtil;
import com.sap.guiservices.GuiServiceI;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.control.sapawt.SAPButtonRenderer;
import com.sap.platin.r3.control.sapawt.SAPRadioButton;
import com.sap.platin.r3.control.sapawt.SAPToolBarSeparator;
import com.sap.platin.r3.util.GuiUtilities;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Panel to controll Toolbar events 
 *
 */
public class ToolbarPanel extends JPanel {

	public final static String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/toolBar/ToolbarPanel.java#4 $";

	// Property-Name for the Font
	private static final String NAME_PROPORTIONALFONT = "propFont";

	private ToolBarInt internalToolbar;

	private PagerControl pager;

	private Font font_proportional;

	private ToolBarProcessor toolbarProcessor;

    protected ButtonGroup lastGroup = null;	
    protected int mLastGroupId = -1;	
    protected boolean lastButtonInGroup = false;
	protected boolean mAddSepForGroup = false;
    protected boolean autoAdjustSize = true;
    private String mSystem = null;
	private String mTheme = null;
	private GuiServiceI mGuiService;
	private boolean toolBarWrap;

	
    /**
     * Class Constructor
     */
    ToolbarPanel(int orientation) {
        setLayout(new BorderLayout());
        
		traceOutput("ToolbarPanel.(int orientation=" + orientation + ")");
        if (T.race("CET"))
            setBorder(BorderFactory.createLineBorder(Color.red));
        
        init(orientation);
    }


	/**
	 * Initalize components
	 * @param orientation HORIZONTAL or VERTICAL
	 */
    private void init(int orientation) 
    {
        traceOutput("ToolbarPanel.init(int orientation=" + orientation + ")");

        // Toolleiste anlegen
        internalToolbar = initInternalToolBar(orientation);
        
        setupPager(SapToolBar.orientationToDisplayMode(orientation));
        
        this.set3DButtons(internalToolbar.is3DButtons());
    }

    private ToolBarInt initInternalToolBar(int orientation) {
    	traceOutput("ToolbarPanel.initInternalToolBar(int orientation=" + orientation + ")");
    	internalToolbar = new ToolBarInt(SapToolBar.orientationToDisplayMode(orientation));
    	this.set3DButtons(internalToolbar.is3DButtons());
    	return internalToolbar;
	}

    ToolBarInt getInternalToolbar() 
    {
        return internalToolbar;
    }
    
    /**
     * @return the current alignment (HORIZONTAL or VERTICAL)
     */
    public int getOrientation() {
    	int orientation = getInternalToolbar().getOrientation();
        if (traceOutput())
            traceOutput("ToolbarPanel.getOrientation() " + (orientation == SwingConstants.HORIZONTAL ? "HORIZONTAL" : "VERTICAL") + " " + getInternalToolbar().getAlignmentX());
        return orientation;
    }

    /**
     * Set new alignment for toolbar.
     * @param orientation HORIZONTAL or VERTICAL; wrapping is only kept for HORIZONTAL
     */
    public void setOrientation(int orientation) {
		setOrientation(orientation, isToolBarWrap());
    }

    /**
     * Reconciles wrap and orientation: turning wrap on forces HORIZONTAL, and changing to a
     * non-horizontal orientation while wrapping turns wrap off. Example: wrap on with VERTICAL
     * becomes HORIZONTAL with wrap; wrap unchanged and VERTICAL requested while wrapping gives
     * VERTICAL without wrap.
     */
    public void setOrientation(int orientation, boolean wrap) {
    	
    	int oldOrient = getOrientation();
    	boolean oldWrap = isToolBarWrap();

    	// Wrap wins when it is the value being changed; orientation wins below when only the
    	// orientation changes.
    	if (oldWrap != wrap) {
    		if (wrap && orientation != SwingConstants.HORIZONTAL)
    			orientation = SwingConstants.HORIZONTAL;
    	} 
    	if (oldOrient != orientation) {
    		if (wrap && orientation != SwingConstants.HORIZONTAL)
    			wrap = false;
    	}
    	// The wrap flag must be stored before setupPager, because setupPager reads it through
    	// isToolBarWrap to decide between the pager and a plain wrapping layout.
    	toolBarWrap = wrap;
    	
        if (traceOutput()) 
	        traceOutput("ToolbarPanel.setOrientation(int orientation= " + (orientation == SwingConstants.HORIZONTAL ? "HORIZONTAL" : "VERTICAL") + ")");
	    
	    int displayMode = SapToolBar.orientationToDisplayMode(orientation);
	    // Pager-Layout: 1 = vertikal, 2 = horizontal
	    int scrollerLayout = orientation == SwingConstants.VERTICAL 
	    					? 1 : 2;
	    
	    // Toolbar neu erzeugen
	    if (getInternalToolbar() == null)
            initInternalToolBar(displayMode);        
	    // The toolbar is never rebuilt here; its orientation is updated inside setupPager, which
	    // also discards and recreates the pager.
	    setupPager(scrollerLayout);
    }

    /**
     * The pager's scroll arrows get the "flavour" client property only in 3D mode and lose it
     * otherwise; each arrow may be null depending on the pager layout, so each one is checked.
     */
    public void set3DButtons(boolean threeDButtons) 
    {
        if (traceOutput())
            traceOutput("ToolbarPanel.set3DButtons(boolean threeDButtons=" + threeDButtons + ")");
        getInternalToolbar().set3DButtons(threeDButtons);
        if (getPager() != null) {
            if (threeDButtons) {
                if (getPager().getLeft()!=null) {
                    getPager().getLeft().putClientProperty("flavour", "AppToolBarChild");
                    getPager().getLeft().repaint();
                }
                if (getPager().getRight()!=null) {
                    getPager().getRight().putClientProperty("flavour", "AppToolBarChild");
                    getPager().getRight().repaint();
                }
                if (getPager().getTop()!=null) {
                    getPager().getTop().putClientProperty("flavour", "AppToolBarChild");
                    getPager().getTop().repaint();
                }
                if (getPager().getBottom()!=null) {
                    getPager().getBottom().putClientProperty("flavour", "AppToolBarChild");
                    getPager().getBottom().repaint();
                }
            } else {
                if (getPager().getLeft()!=null) {
                    getPager().getLeft().putClientProperty("flavour", null);
                    getPager().getLeft().repaint();
                }
                if (getPager().getRight()!=null) {
                    getPager().getRight().putClientProperty("flavour", null);
                    getPager().getRight().repaint();
                }
                if (getPager().getTop()!=null) {
                    getPager().getTop().putClientProperty("flavour", null);
                    getPager().getTop().repaint();
                }
                if (getPager().getBottom()!=null) {
                    getPager().getBottom().putClientProperty("flavour", null);
                    getPager().getBottom().repaint();
                }
                
            }
        }
    }

    public boolean is3DButtons() { 
        boolean ret = getInternalToolbar().is3DButtons();
        if (traceOutput())
            traceOutput("ToolbarPanel.is3DButtons() => " + ret);
        return ret;
    }

    /**
     * Reshape component
     * @param x
     * @param y
     * @param w
     * @param h
     */
    @Override
    public void setBounds(int x, int y, int w, int h) 
    {
        if (traceOutput())
            traceOutput("ToolbarPanel.setBounds(int x=" + x + ", int y=" + y + ", int w=" + w + ", int h=" + h + ")");
        super.setBounds(x,y,w,h);
    }
    
    /**
     * Create a component for the GuiToolBar. 
     * 
     * @param strFCode String           - Name of the function code
     * @param nType    int              - Type of the component 
     * @return JComponent the created component, or null.
     */
    public JComponent createComponent(String strFCode, String strIcon, boolean bEnabled, int nType, String strText, String strQuickInfo, boolean bChecked)
     {
        traceOutput("ToolbarPanel.addComponent(String strFCode, String  strIcon, boolean bEnabled, int nType, String strText, String strQuickInfo, boolean bChecked)");

        // Komponente erzeugen
        JComponent component = createToolbarComponent(strFCode, strIcon, bEnabled, nType, strText, strQuickInfo, bChecked);

        if (component != null) {
	        component.setVisible(true);
	        // Theme und System mit setzen
	        component.putClientProperty("theme", mTheme);
	        component.putClientProperty("system", mSystem);
        }

        // The count is taken before the new component is added to the toolbar, so a count of zero
        // means the component being created will be the only one, and the pager should not scroll
        // for it.
        if (getPager() != null) {
            if (getInternalToolbar().getComponents().length==0)
                getPager().setNoScrollingForOneButtonHack(true);
            else
                getPager().setNoScrollingForOneButtonHack(false);
        }
        this.invalidate();
        this.repaint();

		return component;
     }

    public void deleteAllComponents() 
    {
        traceOutput("ToolbarPanel.deleteAllComponents()");

        // The toolbar's children are removed and the radio group state is ended; the pager hack
        // flag stays as it was.
        getInternalToolbar().removeAll();
        noGroup(true);
        mAddSepForGroup = false;
        this.invalidate();
        this.repaint();
    }


    /**
     * Delete a component from the GuiToolBar. 
     * 
     * @param strFCode  - function code of the component to delete.
     */
    public Component deleteComponent(String strFCode) {
        traceOutput("ToolbarPanel.deleteComponent(String strFCode=" + strFCode + ")");
        Component compDeleted = null;

        // Die Toolbar enthaelt die Komponente
        Component coms[] = getInternalToolbar().getComponents();
        boolean lastSep = false;
        boolean found = false;
        for (int i=0;i<coms.length;i++)
        {
        	if (coms[i] instanceof JSeparator)
        		lastSep = true;
			else {
				if (coms[i] instanceof AbstractButton)
				{
					// getActionCommand is compared with equals, so the function code of each
					// AbstractButton before a match must not be null.
					if (((AbstractButton) coms[i]).getActionCommand().equals(strFCode)) {
						getInternalToolbar().remove(coms[i]);

						compDeleted = coms[i];
						
						if (lastSep && i < coms.length - 1) {
							if (coms[i + 1] instanceof JSeparator) {
								getInternalToolbar().remove(coms[i + 1]);
							}
						}					
						found = true;
					}				
				} 
				else if (coms[i] instanceof SapTBCLToolbarDropMenuButton)
				{
					if (((SapTBCLToolbarDropMenuButton) coms[i]).getFCode().equals(strFCode)) {
						getInternalToolbar().remove(coms[i]);
						compDeleted = coms[i];
						if (lastSep && i < coms.length - 1) {
							if (coms[i + 1] instanceof JSeparator) {
								getInternalToolbar().remove(coms[i + 1]);
							}
						}					
						found = true;
					}			
				}	
				// Any non-separator, matched or not, clears the separator flag, so only a directly
				// preceding separator counts.
				lastSep = false;
			}
			if (found)
        		break;
        }
        if (getPager() != null) {
            // The count of one is taken after the removal, so exactly one component is left.
            if (getInternalToolbar().getComponents().length==1) {
                getPager().setNoScrollingForOneButtonHack(true);
            }
        }
        
        this.invalidate();
        this.repaint();

        return compDeleted;
    }


	/**
	 * Sets the visibility state of an individual button on the toolbar.
	 *
	 * @param fCode The function code for the button.
	 * @param visible Visibility state of the button.
	 */
	public void setComponentVisible(String fCode, boolean visible)
	{
        if (traceOutput()) 
		    traceOutput("ToolbarPanel.setComponentVisible(String fCode=" + fCode + ", boolean visible=" + visible + ")");
        Component comp = getComponentFromFCode(fCode);
        if (comp != null) {
        	// Assumes every component found by function code implements SapTBCLButtonI; any other
        	// component found here causes a ClassCastException.
        	GuiSapToolBarComponent c = (GuiSapToolBarComponent)((SapTBCLButtonI)comp).getGuiComponent();
        	if (c != null)
        		c.setVisible(visible);
        	else
        		comp.setVisible(visible);
        }
	}
	
	
	/**
	 * Scrolls the toolbar so, that the given component will be the visible one.
	 * @param comp Component to be in the visible rect of the toolbar
	 */
    protected void scrollComponentVisible(Component comp) {

        // Null is ignored.
        if (comp == null)
            return;
        
        // Komponenten-RECT
		Rectangle rect = comp.getBounds();
	    
	    if (getPager() != null) {
		    View view = getPager().getView();

            // The view bounds are read before the view position may change; only their x and y are
            // used, as the offset of the view inside the panel.
            Rectangle vRect = view.getBounds();
		    
		    // Das Scroll-Rect muss im Scroll-Fenster liegen!
            if (!view.isInView(comp.getLocation())) 
                view.setViewPosition(comp.getLocation());
            
            // The view position is read after the possible move above, so the offset uses the new
            // position.
            rect.x -= view.getViewPosition().x;
            rect.y -= view.getViewPosition().y;
            
            rect.x += vRect.x;
            rect.y += vRect.y;
		}        
	    
		scrollRectToVisible(rect);
    }
    

		/**
	 * @param fCode String
	 * @return Component
	 */
	public Component getComponentFromFCode(String fCode)
	{ 
		if (fCode == null)
			return null;
		Component ret = getComponentFromFCode(fCode, false);
		if (ret == null)
			ret = getComponentFromFCode(fCode, true);
		if (ret == null && traceOutput())
			T.raceError("getComponentFromFCode(<" + fCode + ">) not found", new Throwable("Component not found"));
		return ret;
	}
    /*
     * getComponentFromFCode() Hilfsfkt, ohne und mit Uebersetzung des Funktionscodes in den Personas-Namen
     */
    private Component getComponentFromFCode(String fCode, boolean workarround)
    {
        Component retComp = null;

        if (fCode != null) {
	        Component[] coms = getInternalToolbar().getComponents();
	        // The loop stops at the first match, so if codes repeat, the earliest child wins.
	        for (int i=0;retComp== null && i<coms.length;i++)
	        {
	            if (coms[i] instanceof SapTBCLButtonI)
	            {
	                String butFcode = ((SapTBCLButtonI) coms[i]).getFCode();
	                if (butFcode != null) {
		                if (workarround) {
		                	// WORKAROUND: Funktionscode in den Personas-Namen uebersetzen; ohne Uebersetzung wird der Button uebersprungen
		                    String pfc = GuiUtilities.translateToPersonasFieldNameFromAbapFieldName(butFcode);
		                    // The translated name is compared with equals, so the translation must
		                    // not return null.
		                    if (pfc.equals(butFcode))
		                    	continue;
		                    butFcode = pfc;
		                }
		                if (butFcode.equals(fCode))
	                        retComp = coms[i];
	                    else if (butFcode.trim().equals(fCode))
	                        retComp = coms[i];
		                else if (coms[i] instanceof SapTBCLSeparator
								&& fCode.startsWith(SapToolBar.BUTTONSID.Separator.getPers())
								&& fCode.endsWith(butFcode)) {
							retComp = coms[i];
						}
	                }	                    
	            } else if (coms[i] instanceof SAPButtonRenderer) {
	            	SAPButtonRenderer br = (SAPButtonRenderer)coms[i];
		        	// The host is looked up for each renderer, so every SAPButtonRenderer child
		        	// is tested against its own Personas id.
		        	GuiVComponentI hostComp = SAPRadioButton.getHostComponent(br);
	            	if (hostComp != null && hostComp.getBasicPersonasDelegate() != null) {
	            		String persId = hostComp.getPersonasId();
	            		if (persId.endsWith("/" + SapToolBar.BUTTONSID.Button.getPers() + fCode)) 
		                	retComp = br;
	            	}
				} else if (coms[i] instanceof SAPToolBarSeparator
								&& fCode.startsWith(SapToolBar.BUTTONSID.Separator.getPers())) 
				{
					SAPToolBarSeparator sep = (SAPToolBarSeparator)coms[i];
		        	GuiVComponentI hostComp = SAPRadioButton.getHostComponent(sep);
	            	if (hostComp != null && hostComp.getBasicPersonasDelegate() != null) {
	            		String persId = hostComp.getPersonasId();
	            		if (persId.endsWith("/" + fCode)) 
		                	retComp = sep;
	            	}
				}
	        }
        }
        
        return retComp;
    }


    /**
     * Create the component respective to <i>nType</i>
     * @param strFCode
     * @param strIcon
     * @param bEnabled
     * @param nType
     * @param strText
     * @param strQuickInfo
     * @param bChecked
     * @return the created component, or null for an unknown type
     */
    protected JComponent createToolbarComponent(String strFCode, String strIcon, boolean bEnabled, int nType, String strText, String strQuickInfo, boolean bChecked) {
        traceOutput("ToolbarPanel.addToolbarComponent(String strFCode= <" + strFCode + ">, String strIcon, boolean bEnabled, int nType, String  strText, String strQuickInfo, boolean bChecked)");
        // Cleared on every call, so isLastButtonInGroup reports only whether the component made by
        // this call needs a separator in front of it.
        mAddSepForGroup = false;
		// zunaechst das Icon erzeugen
		Icon img = null;
		// A failed icon lookup leaves the component without an icon and does not stop it being
		// created.
		try {
			if (strIcon != null && strIcon.length() != 0) {
				img = IconUtil.getIcon(mGuiService, strIcon);
			}
		}
		catch (Exception e) {
			// swallow exception
		}
		
	

        // Anhand des Typs die richtige Komponente erzeugen
        SapToolBar.NWButtonType type = SapToolBar.NWButtonType.getType(nType);
        // Separator rules: a component that is not a radio button and not a separator, coming
        // right after a radio group, gets a separator before it; the first radio button of a new
        // group gets one unless the toolbar is empty or already ends in a separator. A non-radio
        // component also closes the current group, so the next radio button starts a new group.
        if (type != SapToolBar.NWButtonType.Radiogroup) {
        	if (type != SapToolBar.NWButtonType.Separator && lastButtonInGroup) {
				mAddSepForGroup = true;
        	}
            noGroup(true);
        } else if (!lastButtonInGroup) {
			Component coms[] = getInternalToolbar().getComponents();
			if (coms.length > 0 && !(coms[coms.length - 1] instanceof JSeparator)) {
				mAddSepForGroup = true;
			}
        }

        // An empty tooltip is turned into null, so the button shows no empty tooltip.
        if (strQuickInfo != null && strQuickInfo.length() == 0)
            strQuickInfo = null;
        
        JComponent c = null;
        switch (type) {
        case Button:
            c = createTBCLButton(strFCode, img, bEnabled, strText, strQuickInfo, strIcon);
            break;
        case Dropdown:
            c = createTBCLDropDown(strFCode, img, bEnabled, strText, strQuickInfo, bChecked, strIcon);
            break;
        case Menu:
            c = createTBCLMenuButton(strFCode, img, bEnabled, strText, strQuickInfo, bChecked, strIcon);
            break;
        case Separator:
            c = createTBCLSeparator(strFCode);
            break;
        case Radiogroup:
            c = createTBCLRadioButton(strFCode, img, bEnabled, strText, strQuickInfo, bChecked, strIcon);
            // This is called after createTBCLRadioButton, because that method reads the flag while
            // it is still false to decide whether to start a new group.
            noGroup(false);
            break;
        case Togglebutton:
            c = createTBCLToggleButton(strFCode, img, bEnabled, strText, strQuickInfo, bChecked, strIcon);
            break;
        // Unknown types create nothing and return null, but the group state above has still been
        // updated.
        default:
            break;
        }
        return c;
    }
    
    /**
     * Creates a Toolbar-Button with given data.
     * 
     * @param  strFCode String            - function code of the GuiToolbarButton.
     * @param  icon     Icon              - Image for the button. Can be null.
     * @param  bEnabled boolean           - Is the button enabled?
     * @param  strText  String            - Text of the button. Can be null
     * @param strQuickInfo  String        - Tooltip of the button. Can be null.  
     * @return JComponent
     */
    private JComponent createTBCLButton(String strFCode, Icon icon, boolean bEnabled, String strText, String strQuickInfo, String strIcon) 
    {
        if (traceOutput())
            traceOutput("ToolbarPanel.createTBCLButton(String strFCode=<" + strFCode + ">, Icon icon, boolean bEnabled, String strText, String strQuickInfo)");

        // Button erzeugen und anzeigen
        final SapTBCLButton b = new SapTBCLButton();
        b.setActionCommand(strFCode);
        b.setIcon(icon);
        b.setText(strText);
        b.setFont(getProportionalFont());
        b.setToolTipText(strQuickInfo);
        b.setChangeable(bEnabled);
        b.setIconString(strIcon);
        
        configureButtonAlignment(b);
            
        addFCodeListeners(b);

        return b;
    }

    /**
     * Creates a Toolbar-ToggleButton with given data.
     * 
     * @param  strFCode   String            - function code of the GuiToolbarButton.
     * @param  icon       Icon              - Image for the button. Can be null.
     * @param  bEnabled   boolean           - Is the button enabled?
     * @param  strText    String            - Text of the button. Can be null
     * @param strQuickInfo  String          - Tooltip of the button. Can be null.  
     * @param bChecked  boolean             - Is the button checked?
     * @return JComponent
     */
    private JComponent createTBCLToggleButton(String strFCode, Icon icon, boolean bEnabled, String strText, String strQuickInfo, boolean bChecked, String strIcon) 
    {
        if (traceOutput())
            traceOutput("ToolbarPanel.createTBCLToggleButton(String strFCode=<" + strFCode + ">, Icon icon, boolean bEnabled, String strText, String strQuickInfo, boolean bChecked)");
        
        // Button erzeugen und anzeigen
        final SapTBCLToggleButton b = new SapTBCLToggleButton();
        b.setRolloverEnabled(true);
        b.setActionCommand(strFCode);
        b.setIcon(icon);
        b.setText(strText);
        b.setFont(getProportionalFont());
        b.setToolTipText(strQuickInfo);
        b.setChangeable(bEnabled);
        b.getModel().setSelected(bChecked);
        b.setIconString(strIcon);
       	
        configureButtonAlignment(b);
        addFCodeListeners(b);
        
        return b;
    }


    /**
     * Creates a Toolbar-DropDown with given data.
     * 
     * @param  strFCode String            - function code of the GuiToolbarButton.
     * @param  icon     Icon              - Image for the button. Can be null.
     * @param  bEnabled boolean           - Is the button enabled?
     * @param  strText  String            - Text of the button. Can be null
     * @param strQuickInfo  String        - Tooltip of the button. Can be null.  
     * @param  bChecked boolean           - Is the button checked?
     * @return JComponent
     */
    private JComponent createTBCLDropDown(String strFCode, Icon icon, boolean bEnabled, String strText, String strQuickInfo, boolean bChecked, String strIcon) 
    {
        if (traceOutput())
            traceOutput("ToolbarPanel.createTBCLDropDown(String strFCode=<" + strFCode + ">, Icon icon, boolean bEnabled, String strText, String strQuickInfo, boolean bChecked)");

        // Button erzeugen und anzeigen
        final SapTBCLToolbarDropMenuButton b = new SapTBCLToolbarDropMenuButton(true);
        b.setFCode(strFCode);
        b.setToolTipText(strQuickInfo);
        b.setChangeable(bEnabled);
        b.getButton().setIcon(icon);
        b.getButton().setText(strText);
        b.getButton().setFont(getProportionalFont());
        b.setRolloverEnabled(true);
        // Listener hinzufügen
        b.addFCodeListener(getToolBarProcessor());
        b.setIconString(strIcon);
       	// Theme und System mit setzen
        b.putClientProperty("theme",mTheme);
        b.putClientProperty("system",mSystem);
        configureButtonAlignment(b.getButton());

        return b;
    }


    private JComponent createTBCLMenuButton(String strFCode, Icon icon, boolean bEnabled, String strText, String strQuickInfo, boolean bChecked, String strIcon) 
    {
        if (traceOutput())
            traceOutput("ToolbarPanel.createTBCLMenuButton(String strFCode=<" + strFCode + ">, Icon icon, boolean bEnabled, String strText, String strQuickInfo, boolean bChecked)");

        // Button erzeugen und anzeigen
        final SapTBCLToolbarDropMenuButton b = new SapTBCLToolbarDropMenuButton(false);
        b.setRolloverEnabled(true);
        b.setFCode(strFCode);
        b.setToolTipText(strQuickInfo);
        b.setChangeable(bEnabled);
        b.getButton().setIcon(icon);
        b.getButton().setText(strText);
        b.getButton().setFont(getProportionalFont());
        b.setIconString(strIcon);
       	// Theme und System mit setzen
        b.putClientProperty("theme",mTheme);
        b.putClientProperty("system",mSystem);
        configureButtonAlignment(b.getButton());

        // Listener hinzufügen
        b.addFCodeListener(getToolBarProcessor());

        return b;
    }

    /**
     * Add a separator
     * 
     */
	protected JComponent createTBCLSeparator(String fcode)
	{
        if (traceOutput())
            traceOutput("ToolbarPanel.createTBCLSeparator()");

        return getInternalToolbar().createTBCLSeparatorSeparator(fcode);
	}

    
    /**
     * Creates a Toolbar-RadioButton with given data and adds it to the current button group.
     * 
     * @param  strFCode   String            - function code of the GuiToolbarButton.
     * @param  icon       Icon              - Image for the button. Can be null.
     * @param  bEnabled   boolean           - Is the button enabled?
     * @param  strText    String            - Text of the button. Can be null
     * @param strQuickInfo  String          - Tooltip of the button. Can be null.  
     * @param bChecked  boolean             - Is the button checked?
     * @return JComponent
     */
    private JComponent createTBCLRadioButton(String strFCode, Icon icon, boolean bEnabled, String strText, String strQuickInfo, boolean bChecked, String strIcon)
    {
        if (traceOutput())
            traceOutput("ToolbarPanel.createTBCLRadioButton(String strFCode=<" + strFCode + ">, Icon icon, boolean bEnabled, String strText, String strQuickInfo, boolean bChecked");
        
        // Button erzeugen und anzeigen
        final SapTBCLToggleButton b = new SapTBCLToggleButton();
        b.setRolloverEnabled(true);
        b.setActionCommand(strFCode);
        b.setIcon(icon);
        b.setText(strText);
        b.setFont(getProportionalFont());
        b.setToolTipText(strQuickInfo);
        b.setChangeable(bEnabled);
        b.getModel().setSelected(bChecked);
        b.setIconString(strIcon);

        
        configureButtonAlignment(b);
        addFCodeListeners(b);
        if (!lastButtonInGroup) {
			mLastGroupId++;				  
				lastGroup = new ButtonGroup();
		}

        // lastGroup is null until the first radio button is created, and the flag above ensures
        // one is created before it is used here.
        lastGroup.add(b);
        b.setGroupId(mLastGroupId);	
		 
        return b;
    }

    // s == false: der zuletzt erzeugte Button gehoert zu einer Radiogruppe
    private void noGroup(boolean s) 
    {
        // noGroup(false) marks the last created button as part of a radio group, and noGroup(true)
        // ends the group.
        lastButtonInGroup = !s;
    }
    /**
     * Despite its name, this reports whether the last created component needs a separator in front
     * of it, not whether it belongs to a group.
     */
    public boolean isLastButtonInGroup(){
	 return mAddSepForGroup ;
    }

    protected PagerControl getPager() 
    {
        return pager;
    }
    
    
    private void setPager(PagerControl pager) 
    {
        this.pager = pager;
    }

	/**
	 * Returns the font <propFont> from the UIManager; registers a default font if it is not set.
	 */
	private Font getProportionalFont() {
    	if (font_proportional != null)
    		return font_proportional;
    	
		font_proportional = UIManager.getFont(NAME_PROPORTIONALFONT);
		if (font_proportional == null) {
			font_proportional = new Font("SansSerif", Font.PLAIN, 12);
			UIManager.getLookAndFeelDefaults().put(NAME_PROPORTIONALFONT, font_proportional);
		}
		return font_proportional;
	}
	
	
    /**
     * Applies the current proportional font to all toolbar components.
     */
    public void fontChanged()
    {
    	font_proportional = null;
        Component[] coms = getInternalToolbar().getComponents();
        for (int i=0;i<coms.length;i++) {
            coms[i].setFont(getProportionalFont());
            ((JComponent)coms[i]).setPreferredSize(null);
        }
        resetPrefWidth();
    }

    private void configureButtonAlignment(AbstractButton b) {
        traceOutput("ToolbarPanel.configureButtonAlignment(AbstractButton b)");
        b.setHorizontalAlignment(SwingConstants.CENTER);
        b.setVerticalAlignment(SwingConstants.CENTER);
        b.setAlignmentY(JButton.CENTER_ALIGNMENT);
        b.setAlignmentX(JButton.CENTER_ALIGNMENT);
        b.setVerticalTextPosition(SwingConstants.CENTER);
        b.setHorizontalTextPosition(SwingConstants.RIGHT);
    }

    public ToolBarProcessor getToolBarProcessor()
    {
        return toolbarProcessor;
    }
    public void setToolBarProcessor(ToolBarProcessor l)
    {
        toolbarProcessor = l;
    }

    /**
     * The argument is not checked; any call clears the current processor.
     */
    public void clearToolBarProcessor(ToolBarProcessor l)
    {
        toolbarProcessor = null;
    }

    /**
     * The processor is captured now; later calls to setToolBarProcessor do not reach buttons that
     * already exist.
     */
    private void addFCodeListeners(AbstractButton b) {
    	b.addActionListener(new SapToolBar.ActionReactor(getToolBarProcessor()));
    }
    
    public void setGuiService(GuiServiceI guiService) {
    	mGuiService = guiService;
    }

	public void setSystem(String system) {
		mSystem = system;
		this.putClientProperty("system", system);
		if (pager != null)
			pager.setSystem(mSystem);
		if (internalToolbar != null)
			internalToolbar.setSystem(system);
		
	}

	public void setTheme(String theme) {
		mTheme = theme;
		this.putClientProperty("theme", theme);
		if (pager != null)
			pager.setTheme(mTheme);
		if (internalToolbar != null)
			internalToolbar.setTheme(theme);
	}

	private void updatePager() {
		if (pager != null) {
			pager.setTheme(mTheme);
			pager.setSystem(mSystem);
		}
	}

	/**
	 * Rebuilds the panel's content, so the old pager is dropped. Horizontal with wrap puts the
	 * toolbar directly into the panel with no pager, and then the nulls in set3DButtons and
	 * createComponent apply. Every other case wraps it in a new PagerControl, which must get the
	 * current theme and system again.
	 */
	private void setupPager(int scrollerLayout) {

		this.setLayout(new BorderLayout());
        this.removeAll();

		// Pager-Layout 1 = vertikal
		int orienation = scrollerLayout == 1 ? SwingConstants.VERTICAL : SwingConstants.HORIZONTAL;
		getInternalToolbar().setOrientation(orienation, isToolBarWrap());
		if (isToolBarWrap() && orienation != SwingConstants.VERTICAL) {
			setPager(null);
			this.add(getInternalToolbar());
			this.setPreferredSize(null);
		} else {
			setPager(new PagerControl(this, scrollerLayout));
			getPager().add(getInternalToolbar());
			updatePager();
		}
		this.revalidate();
		this.repaint();
	}

	/**
	 * Passt die bevorzugte Groesse der Toolbar an die Panelgroesse an
	 */
	private void resetPrefWidth() {
		ToolBarInt tbInt = getInternalToolbar();
		if (getOrientation() == SwingConstants.VERTICAL) {
			int newWidth = this.getBounds().width - this.getInsets().left-this.getInsets().right;
			// The preferred size is reset first, so getPreferredSize returns the natural size and
			// not the previously forced one.
			tbInt.setPreferredSize(null);
			Dimension dim = tbInt.getPreferredSize();
			dim.width = newWidth;
			tbInt.setPreferredSize(dim);
		} else if (getOrientation() == SwingConstants.HORIZONTAL && !isToolBarWrap()) {
			tbInt.setPreferredSize(null);
			int newHeight = this.getBounds().height - this.getInsets().top-this.getInsets().bottom+1;
			Dimension dim = tbInt.getPreferredSize();
			if (newHeight < dim.height) {
				dim.height = newHeight;
				tbInt.setPreferredSize(dim);
				traceOutput("ToolBarPanel.resetPrefWidth() dim: " + dim);
			}
		}
	}
	
    /**
     * Invalidates the layout of the internal toolbar and adjusts its preferred size before laying out the panel.
     */
    @Override
    public void doLayout() 
    {
    	traceOutput("ToolbarPanel.doLayout()");
	    ToolBarInt tbInt = getInternalToolbar();
	    // Cached layout state is cleared first, so the preferred size computed in resetPrefWidth
	    // reflects the current children.
	    LayoutManager lm = tbInt.getLayout();
	    if (lm instanceof LayoutManager2) {
	    	((LayoutManager2) lm).invalidateLayout(tbInt);
	    }
		resetPrefWidth();
		super.doLayout();
    }

    
    /**
     * fire the toolbar event to the listener.
     * 
     * @param e   the toolbar event.
     */
    public void fireToolbarEvent(ActionEvent e)
    {
        traceOutput("ToolbarPanel.fireToolbarEvent(ActionEvent e)");
        if (getToolBarProcessor() != null)
            getToolBarProcessor().process(e);
    }

    /**
     * @return whether the extended toolbar trace is active
     */
    private boolean traceOutput()
    {
        return T.race("TBCL_EXT");
    }


    /**
     * trace at the trace level of ToolBar complete
     *
     */
    private void traceOutput(String text)
    {
        if (T.race("TBCL_EXT")) {
            T.race("TBCL_EXT", text);
        }
    }

	protected boolean isToolBarWrap() {
		return toolBarWrap;
	}

	/**
	 * Goes through setOrientation, so turning wrap on may also switch the toolbar to horizontal,
	 * and the pager is rebuilt.
	 */
	protected void setToolBarWrap(boolean toolBarWrap) {
		this.setOrientation(getOrientation(), toolBarWrap);
	}
}
