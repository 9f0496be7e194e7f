package com.sap.jnet.u.g.c;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Enumeration;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * UGC contains important "C"ommon static functions
 * needed inside of all U-component's. The prefix is UG "C" ...
 */
public class UGC {

   /**
     * No instances; all methods are static.
     */
	private UGC() {}

	public final static void dumpUIDefaults() {
		UIDefaults uid = UIManager.getDefaults();
		Enumeration en = uid.keys();
		while( en.hasMoreElements()) {
			Object key = en.nextElement();
			UTrace.out.println( "." + key + "=" + uid.get( key) );
			}
		}
   /**
    * calculates a screenLocation - this is a location which is, in the simplest case, a point on the users screen
    * which would fit exactly the specified top-left 
    * relative to the alignment horizontally and vertically.
    * 
    * @param toPosition the component to be placed; if anchor is not showing, it is centered on the screen.
    * @param anchor The component which has a location on screen - can be a top windows.
    * @param refPos the reference point on the anchor.
    * @param hAlign the alignment of the comp1's location to be specified to reach the alignment
    *               (0 = left, 1 = right, other = center)
    * @param vAlign the alignment of the comp1's location to be specified to reach the alignment
    *               (3 = below, 4 = above, other = center)
    * @param automakevisible if true, the location is kept inside the screen.
    * 
    * @return the location to be specified for comp1 to display at position.
        */
   public final static Point calcScreenLocation(Component toPosition, Component anchor, int refPos, int hAlign, int vAlign, boolean automakevisible)
    {
	 if((toPosition == null) || (anchor == null))
        return new Point();

	// Without a screen location for the anchor, the component is centered on the screen.
	if( anchor.isShowing() == false) 
	{
		Dimension screen = toPosition.getToolkit().getScreenSize();
		Dimension dim2 = toPosition.getSize();
		return new Point( (screen.width - dim2.width) / 2, (screen.height - dim2.height) / 2);
	}
	Component theParent = anchor.getParent();
	// Inside a scroll pane the viewport is used as anchor, so the position does not follow the
	// scrolled view out of sight.
	if( theParent instanceof JViewport) 
		   anchor = (JComponent) theParent; // positions relative to viewport!

	Point r = anchor.getLocationOnScreen();
	Dimension d1 = anchor.getSize(); // size
	// With a zero anchor size the reference point stays at the anchor's top-left corner.
	if((d1.width != 0) && (d1.height != 0)) // do it only if there is a size
    {
	 switch(refPos)
		{
	 	// refPos runs clockwise from the top center (0) to the top left (7); other values give the
	 	// center.
	 	case 0:	r.x += d1.width  / 2;							break;
	 	case 1:	r.x += d1.width;								break;
	 	case 2:	r.x += d1.width; 		r.y += d1.height / 2;	break;
	 	case 3:	r.x += d1.width; 	    r.y += d1.height;		break;
	 	case 4:	r.x += d1.width  / 2;	r.y += d1.height;		break;
	 	case 5:				    		r.y += d1.height;		break;
	 	case 6:							r.y += d1.height / 2;	break;
	 	case 7: 													break;
	 	default: r.x += d1.width / 2; 	r.y += d1.height / 2;	break;
		}
	}
    Dimension comp1 = toPosition.getSize();
    Dimension screen = anchor.getToolkit().getScreenSize();
    // A zero-width component is not aligned or clamped horizontally.
    if(comp1.width != 0) {
	  switch(hAlign)
		{
	    case 0:  break;
		case 1:  r.x -= comp1.width; 		break;
	    default: r.x -= comp1.width / 2; 	break;
	  	}

      if(automakevisible) {
    	// Clamping to the right edge comes first, so a component wider than the screen ends up at
    	// x = 0.
    	if((r.x + comp1.width) > screen.width)
      		r.x = screen.width - comp1.width;
    	if(r.x < 0)  r.x = 0;
	 	}
      }
		 
    if(comp1.height != 0) {
	  switch(vAlign) 
		{
	     case 3: 	break;
		 case 4: 	r.y -= comp1.height; 		break;
		 default: 	r.y -= comp1.height / 2; 	break;
		}

      if(automakevisible) {
		if((r.y + comp1.height) > screen.height)
      	  r.y = screen.height - comp1.height;
	    if(r.y < 0) r.y = 0;
		}
      }
     return r;
    } //  end calc

   /**
    * calculates the outer-best toplevel anchor-position for a component relative to an anchor component
    * 
    *  @param anchor The component which has a location on screen - can also be a top windows.
	 * @return the side with the most space for the component, or -1 if a size is zero
        */
       public final static int findLargestSpaceForComponent( Component toPosition, Component anchor) {
		Point r = null;

		if((toPosition == null) || (anchor == null))
			throw new IllegalArgumentException( "UGC.calcAbsoluteLocation: null component");

		if( anchor.isShowing() == false) 
			throw new IllegalArgumentException( "UGC.calcAbsoluteLocation: Component must be showing");

		Component theParent = anchor.getParent();
		if( theParent instanceof JViewport) 
			anchor = (JComponent) theParent; // positions relative to viewport!

		Dimension d1 = anchor.getSize(); // size
		Dimension comp1 = toPosition.getSize();
		// -1 is returned when the anchor or the component has no size yet.
		if((d1.width == 0) || (d1.height == 0) || (comp1.width == 0) || (comp1.height == 0)) // do it only if there is a size
      		return -1;

		r = anchor.getLocationOnScreen();
		Dimension screen = anchor.getToolkit().getScreenSize();

		int areaLeft 	= r.x ;
		int areaRight 	= screen.width - (r.x + d1.width );
		int areaTop 	= r.y;
		int areaBottom 	= screen.height - (r.y + d1.height );
		int spareHorizontal = Math.max( areaLeft, areaRight);
		int spareVertical   = Math.max( areaTop,  areaBottom);

		// The axis that leaves more space after subtracting the component size wins; for example,
		// 400 px spare horizontally minus a width of 300 gives 100, which beats 250 vertically
		// minus a height of 200, giving 50.
		if( (spareHorizontal - comp1.width) > (spareVertical - comp1.height))
			return areaLeft > areaRight ? 3 : 1;
		 else   
			return areaTop > areaBottom ? 0 : 2;

		} // end calc


	/**
	 * Sets the comp to the best possible outer location.
	 * @see #findLargestSpaceForComponent
	 */
	   public final static void setToBestOuterLocation( Component toPosition, Component anchor) {

		int bestPosition = UGC.findLargestSpaceForComponent( toPosition, anchor);
		// For placement to the left, the component's right edge is aligned to the anchor's left
		// edge.
		int hAlign = bestPosition == 3 ? 1 : 0;
		int vAlign = bestPosition == 0 ? 4 : 3;
		// Reference point 7 is the anchor's top-left corner; it is used for left and above, and
		// for -1 too.
		int r2anchor = 7;
		switch( bestPosition){
			case 1:  	r2anchor = 1; 	break;
			case 2:  	r2anchor = 5; 	break;
			}
		
		Point r = UGC.calcScreenLocation( toPosition, anchor, r2anchor, hAlign, vAlign, true);
		toPosition.setLocation( r.x, r.y);
		}
 	  
     /**
     * calculates the largest dimension possible at position (topPosition).
     */
   public final static Dimension calcMaxSizeForFramePos(Point pt, Dimension reccomended)
    {
     Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
     // The result is the recommended size, limited to the space from pt to the right and bottom
     // edges of the screen.
     scr.width  = Math.min(reccomended.width,  scr.width -  (pt.x + 0));
     scr.height = Math.min(reccomended.height, scr.height - (pt.y + 0));
     return scr;
    }
	/**
	 * helper: takes a point on the surface component and returns a point
	 * which is the absolute point on the screen:
	 * - multiply the point with the scaleFactors
	 * - calc the position on the screen
	 *
	 * @param surface a visible component.
	 * @param pt a point on the surface component in normal coordinates which is NOT scaled
	 */
   public final static Point calcScreenPosForScaledComponent(Component surface, Point pt, double xScale, double yScale)
	{
	 Point r = new Point();
	 // The point is scaled before conversion, because the surface's coordinates are in scaled
	 // units.
	 r.setLocation(pt.getX() * xScale, pt.getY() * yScale);
	 SwingUtilities.convertPointToScreen(r, surface);
	 return r;
	}

   /**
    * Resizes the button to the height by setting its margin (or border),
    * depending on the look and feel.
    */
   public final static void adjustButtonHeight(JButton button, int heightConstraint, int settingLeft, int settingRight)
	{
         LookAndFeel lnf = UIManager.getLookAndFeel();
         button.setMargin(new Insets(0,0,0,0) );
         Dimension d = button.getPreferredSize();
         // The spare height is split between top and bottom; an odd remainder goes on top, for
         // example 5 spare gives top 3 and bottom 2.
         int diffLocal = (heightConstraint - d.height) / 2;
         int settingTop = heightConstraint - d.height - diffLocal;
         Insets i = new Insets(settingTop, settingLeft, diffLocal, settingRight);

			// The look-and-feel name decides whether margin or border sets the height, and what
			// extra padding is added.
			if ( lnf.getName().startsWith("Frog") && U.isString( button.getText()) )
					button.setBorder(new EmptyBorder(settingTop + 3, settingLeft, diffLocal + 3, settingRight));
			else if ( lnf.getName().indexOf("otif") != -1 &&  U.isString( button.getText()) )
          			    button.setMargin(i);
			else if ( lnf.getName().indexOf("otif") != -1 && !U.isString( button.getText()))
					  button.setMargin(new Insets( settingTop + 6, settingLeft, diffLocal + 5, settingRight));
			else button.setMargin(i); 
	
        }


    public static final void removeToolTip( JComponent comp) {
        if( comp != null) comp.setToolTipText( null); }
        
    public static final void enableToolTips( JComponent comp) {
        // An empty text activates tooltips on Java versions reported as 13 or lower.
        if( (comp != null) && (U.getJavaVersion(2) <= 13) )
            comp.setToolTipText( ""); // dirty trick to activate before version 1.4
        }
        
    /**
     * @param topCtr a component which is assumed to be visible and may be a container
     * with componets which instance of clazz. Invisible components are skipped.
     * @param clazz the class of the searched object, i.e. JComponent.class
     * @return the first component which mets the criteria.
     */
        public static final java.awt.Component getFirstDescendentOfClass( java.awt.Component topCtr, Class clazz) {
        if( clazz.isInstance( topCtr)) return topCtr;
        if( (topCtr instanceof Container) == false) return null;

        Component[] comps = ((Container)topCtr).getComponents();
        for( int c=0; c < comps.length; c++) 
            {
            Component comp = comps[c];
            
            // Hidden children and their subtrees are skipped.
            if( comp == null || comp.isVisible() == false) continue;
            
            // The child is replaced by its result from the deeper search, so a matching container
            // itself is returned by the recursive call.
            if( comp instanceof Container) comp = getFirstDescendentOfClass( comp, clazz);
             // after descending, test this comp!
            if( clazz.isInstance( comp)) return comp;
            }
            
        return null; }


    /**
     * @return the glass pane of the component's root pane, or null if there is no root pane.
     */
    public static final Component getGlassPane( Component refComp) {
        JRootPane pane = SwingUtilities.getRootPane( refComp);
        if( pane != null) return pane.getGlassPane();
        return null; }


    public static final void propagateComponentOrientation( Container container) {
        Component[] comps;
        // A menu's items are reached through getMenuComponents, not getComponents.
        if( container instanceof JMenu) {
                JMenu menu = (JMenu) container;
                comps = menu.getMenuComponents(); }
        else comps = container.getComponents();

        for (int i = 0; i < comps.length; i++) {
            // Every child takes the orientation of its direct parent, and this is repeated down
            // the whole tree.
            ComponentOrientation co = container.getComponentOrientation();
            if( ! comps[i].getComponentOrientation().equals( co)) 
                comps[i].setComponentOrientation(co);
            if( comps[i] instanceof Container) 
                propagateComponentOrientation( (Container)comps[i]); }
        }


    /**
     * orientation is simply the ComponentOrientation of a component.
     * @return true if ComponentOrientation is right to left.
     */
	public static final boolean isRTL( java.awt.Component obj) {
			return ComponentOrientation.RIGHT_TO_LEFT == obj.getComponentOrientation(); }


	/**
	 * returns a string the scroll Pane understands.
	 */
    public static final String convertCornerSpecifyer( String pos, JScrollPane sp ) { 
    	ComponentOrientation orientation = sp.getComponentOrientation();
		
		if( "LOWER_LEADING_CORNER".equals( pos) ) 
			return (ComponentOrientation.RIGHT_TO_LEFT == orientation) ? "LOWER_RIGHT_CORNER" : "LOWER_LEFT_CORNER";
		if( "LOWER_TRAILING_CORNER".equals( pos) ) 
			return (ComponentOrientation.RIGHT_TO_LEFT == orientation) ? "LOWER_LEFT_CORNER" : "LOWER_RIGHT_CORNER";
		if( "UPPER_TRAILING_CORNER".equals( pos) ) 
			return (ComponentOrientation.RIGHT_TO_LEFT == orientation) ? "UPPER_LEFT_CORNER" : "UPPER_RIGHT_CORNER";
		return (ComponentOrientation.RIGHT_TO_LEFT == orientation) ? "UPPER_RIGHT_CORNER" : "UPPER_LEFT_CORNER";
			}
		
    public static final InputMap createInputMap( JComponent comp, Action action, KeyStroke[] hotKeys ) {
        // The class name is used as the action key, so components of the same class share one key
        // in their maps.
        String actionId = comp.getClass().getName();
        InputMap im = comp.getInputMap(  JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        if( hotKeys != null) 
        for (int i = 0; i < hotKeys.length; i++) 
                im.put( hotKeys[i], actionId);
        comp.getActionMap().put( actionId, action);
        return im;
        }
 

    /**
     * @return true if the scroll bar policy is "always", false if it is "never",
     * otherwise the visibility of the scroll bar defined by isHorScrollBar.
     */
    public static final boolean isScrollBarVisible( JScrollPane sp, boolean isHorScrollBar) {
            int scrollBarState = isHorScrollBar 
                ? sp.getHorizontalScrollBarPolicy()
                : sp.getVerticalScrollBarPolicy();
            
            // Only the horizontal constants are compared, so for the vertical bar these checks
            // rely on the constants having the same values.
            if( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS == scrollBarState) return true;
            if( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER == scrollBarState) return false;
            
            // must use criteria: if not visible or not parent showing or not condition
            JScrollBar scrollBar = isHorScrollBar 
                ? sp.getHorizontalScrollBar()
                : sp.getVerticalScrollBar();
            
            if(scrollBar == null) return false;
            
            // A bar set to appear as needed counts as visible only while it is showing and has a
            // size.
            return scrollBar.isVisible() && scrollBar.isShowing()
                && (scrollBar.getWidth() > 0) && (scrollBar.getHeight() > 0); 
            }
    
    /**
     * @return the array of parents including the param comp in component[0] and the top parent in last component
     */ 
    public static final java.awt.Component[] getParents( java.awt.Component comp) {
        // The component itself is at index 0 and the topmost ancestor is last.
        java.awt.Component[] comps = new java.awt.Component[] {comp};
        java.awt.Component parent = comp;
        
        while( true) {
            parent = parent.getParent();
            if( parent != null) 
                comps = (Component[]) U.appendArray( comps, parent);
            else break;
            }
        return comps;
        }


    /**
     * @return the graphics of comp or a parent if this must be shown/server side first.
     */
    public static final Graphics getGraphics( java.awt.Component comp) {
        java.awt.Component pathComp = comp;
        // Walks up the parents until one returns a graphics, since a component that is not
        // displayable gives null.
        while( pathComp != null) {
            Graphics g = pathComp.getGraphics();
            if( g != null) return g;
            pathComp = pathComp.getParent();
            }
        return null; }


     }
