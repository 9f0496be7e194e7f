/*
 * Tracks the active main window and the active window in one lazily created instance, and installs
 * or removes menus on Swing frames and applets for window objects that implement GuiWindowMenuI.
 * The Object overloads of setupMenu and removeMenu dispatch to the JFrame or JApplet versions.
 * Each of those checks useMenu first, then either attaches a JMenuBar built by GuiMenuBarManager
 * or only has the manager build the menus, depending on useJMenuBar and the window type. Setting
 * up an applet menu records the applet and its window object, so a later setActiveWindow call with
 * a null root falls back to them. getGuiWindowMenuAncestor maps a component to its registered
 * window by matching enclosing windows.
 */
package com.sap.platin.base.util;

import com.sap.platin.base.menu.GuiMenuBarManager;
import com.sap.platin.base.menu.GuiWindowMenu;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Window;
import java.util.Enumeration;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class GuiWindowManager
{
	/**
	 * Created on the first call to getWindowManager and returned by every later call.
	 */
	private static GuiWindowManager mWindowManager = null;
	
  	private Object mActiveWindow     = null;
  	private Object mActiveMainWindow = null;
  	
  	/**
  	 * Set only by setupMenu(JApplet, Object); while it is non-null, a null root passed to
  	 * setActiveWindow selects the applet and its window object.
  	 */
  	private JApplet mApplet;
  	private Object mAppletWindow = null;

	/**
	 * Class constructor.
	 */
  	private GuiWindowManager()
	{
  	}
  	
	/**
	 * This method retrieves the only instance of the Window Manager class.
	 *
	 * @return The single instance of the Window Manager.
	 */
	public static GuiWindowManager getWindowManager()
	{
		if (mWindowManager == null)
		{
			mWindowManager = new GuiWindowManager();
		}

		return mWindowManager;
	}
	
	public void setActiveWindow(Object rootWindow, Object inWindow) {
		if(T.race("MACMENU")){
			T.race("MACMENU", "GuiWindowManager.setActiveWindow() Setting the Main active window to : " + rootWindow +
					" and active window to : " + inWindow);
		}
		this.mActiveMainWindow = rootWindow;
    	this.mActiveWindow = inWindow;
    	// With an applet recorded and no root given, the applet's window object becomes the main
    	// window and the applet becomes the active window. In every other case, including a null
    	// root with no applet, the main window is passed to fixIconifiedToNormal.
    	if(mApplet != null && rootWindow == null) {
    		mActiveMainWindow = mAppletWindow;
    		mActiveWindow = mApplet;
    	}
    	else        
			GuiWindowMenu.fixIconifiedToNormal(mActiveMainWindow);
	}
	
	public Object getActiveWindow() { return mActiveWindow; }
	public Object getActiveMainWindow() { return mActiveMainWindow; }
	
	/**
	 * Walks parents starting above comp, so comp itself is never returned even when it is a
	 * Window. When it meets a JPopupMenu, it jumps to the popup's invoker, so a component inside a
	 * popup resolves to the window that opened the popup.
	 */
	private Window getWindowAncestor(Component comp) {
		Component p = comp.getParent();
		while(p != null) {
			if(p instanceof Window)
				return (Window)p;
			else {
				// for popup menus continue with the parent of the invoker
				if(p instanceof JPopupMenu)
					p = ((JPopupMenu)p).getInvoker();
				p = p.getParent();
			}
		}
		return null;
	}
  	
  	/**
  	 * Returns null when comp is null, when no window encloses it, or when no registered window's
  	 * main frame matches. The first matching window in the manager's enumeration wins.
  	 */
  	public GuiWindowMenuI getGuiWindowMenuAncestor(Component comp) {
  		GuiWindowMenuI inWindow = null;
	    if(comp != null) {
			Window win = getWindowAncestor(comp);
			if(win != null) {
				if(T.race("MACMENU"))
						T.race("MACMENU", "GuIWindowManager.getGuiWindowAncestor(Component) win= "+win);
	    		Enumeration<GuiWindowMenuI> allWin=GuiMenuBarManager.getAllWindows();
	    		while (allWin.hasMoreElements()) {
	    			GuiWindowMenuI window=allWin.nextElement();
	    			if(T.race("MACMENU"))
							T.race("MACMENU", "GuIWindowManager.   compare to: "+window.getName()+"  type= "+window.getWindowType()+
								"  frame: "+window.getMainWindowFrame());
	    			Component frame = window.getMainWindowFrame();
	    			if(frame != null) {
		    			// A main frame that is a component inside a window is replaced by its
		    			// enclosing window before the comparison.
		    			if(!(frame instanceof Window))
		    				frame = SwingUtilities.getWindowAncestor(frame);
						if(T.race("MACMENU"))
								T.race("MACMENU", "GuIWindowManager.    -> anchestor frame = "+frame);
		    			if(win.equals(frame)) {
		    				inWindow = window;
		    				break;
		    			}
	    			}
	    		}
			}
	    }
		if(T.race("MACMENU"))
				T.race("MACMENU", "GuIWindowManager.getGuiWindowAncestor(Component) return window = "+inWindow);
	    return inWindow;
  	}
  	
  	/**
  	 * Returns without action for a null delegate or when useMenu is false; delegates that are
  	 * neither JFrame nor JApplet are ignored.
  	 */
  	public static void setupMenu(Object delegate, Object inSAPObject) {
		if(delegate == null || !useMenu(inSAPObject))
			return;

  		if(delegate instanceof JFrame)
  			setupMenu((JFrame)delegate,inSAPObject);
  		else if(delegate instanceof JApplet)
  			setupMenu((JApplet)delegate,inSAPObject);
  			
  	}
  	
  	public static void setupMenu(JFrame delegate, Object inSAPObject) {
		if(!useMenu(inSAPObject))
			return;

	    if(T.race("MACMENU"))
			T.race("MACMENU","GuiWindowManager.setupMenu(inWindow: " + delegate + ", inSAPObject: " + inSAPObject + ")");
  		// The cast requires inSAPObject to implement GuiWindowMenuI, or it throws
  		// ClassCastException.
  		GuiWindowMenuI gwin = (GuiWindowMenuI)inSAPObject;
  		// When useJMenuBar is false, the manager is only asked for the menus and no bar is
  		// attached to the frame.
  		if(useJMenuBar(gwin.getWindowType()))
	  		delegate.setJMenuBar(GuiMenuBarManager.getMenuBar(gwin));
    	else {
	    	GuiMenuBarManager.getMenus(gwin);
    	}
  		delegate.validate();
    }
    
    public static void setupMenu(JApplet delegate, Object inSAPObject) {
    	if(!useMenu(inSAPObject))
    		return;

	    if(T.race("MACMENU"))
	    	T.race("MACMENU","GuiWindowManager.setupMenu(inWindow: " + delegate + ", inSAPObject: " + inSAPObject + ")");
  		GuiWindowMenuI gwin = (GuiWindowMenuI)inSAPObject;
  		if(useJMenuBar(gwin.getWindowType()))
	  		delegate.setJMenuBar(GuiMenuBarManager.getMenuBar(gwin));
    	else {
	    	GuiMenuBarManager.getMenus(gwin);
    	}
  		delegate.validate();
  		// Records the applet and its window, then calls setActiveWindow(null, null) so the applet
  		// becomes the active window immediately.
  		getWindowManager().mApplet = delegate;
  		getWindowManager().mAppletWindow = inSAPObject;
  		getWindowManager().setActiveWindow(null,null);
    }

    public static void removeMenu(Object delegate, Object inSAPObject) {
    	if(T.race("MACMENU"))
    		T.race("MACMENU", "GuiWindowManager.removeMenu(Object,Object) Removing of Menu from : " +
					inSAPObject + ", delegate : " + delegate);
    	
    	if(delegate == null || !useMenu(inSAPObject))
    		return;

    	if(delegate instanceof JFrame)
    		removeMenu((JFrame)delegate,inSAPObject);
    	else if(delegate instanceof JApplet)
    		removeMenu((JApplet)delegate,inSAPObject);
    	
    	if(T.race("MACMENU"))
    		T.race("MACMENU", "GuiWindowManager.removeMenu(Object,Object) end");
    }
    
    public static void removeMenu(JFrame delegate, Object inSAPObject) {

	// This overload returns silently for objects that are not GuiWindowMenuI, whereas the applet
	// overload does not check the type.
	if( !(inSAPObject instanceof GuiWindowMenuI))
	    return;

    	if(!useMenu(inSAPObject))
    		return;

    	if(T.race("MACMENU"))
    		T.race("MACMENU", "GuiWindowManager.removeMenu(JFrame,Object)  Removing of Menu from : " +
					inSAPObject + ", delegate : " + delegate);

    	// The manager drops the menu bar for every window type. The frame's own bars are cleared
    	// only when useJMenuBar is true, and both the Swing and AWT menu bars are cleared.
    	GuiMenuBarManager.removeMenuBar(inSAPObject);

		GuiWindowMenuI gwin = (GuiWindowMenuI)inSAPObject;
  		if(useJMenuBar(gwin.getWindowType())) {
			delegate.setJMenuBar(null);
			delegate.setMenuBar(null);
		}
    }
    
    public static void removeMenu(JApplet delegate, Object inSAPObject) {
		if(!useMenu(inSAPObject))
			return;
    	
    	if(T.race("MACMENU"))
    		T.race("MACMENU", "GuiWindowManager.removeMenu(JApplet,Object)   Removing of Menu from : " +
					inSAPObject + ", delegate : " + delegate);
  		GuiMenuBarManager.removeMenuBar(inSAPObject);
  		delegate.setJMenuBar(null);
    }
    
	/**
	 * Returns false only when the running version is of type 5; every setup and removal path
	 * checks this first.
	 */
	public static boolean useMenu(Object inSAPObject) {

		if(Version.CURRENT.isOfSameType(5))
			return false;
		return true;
	}
    
    
    /**
     * In standalone mode with a screen menu bar, every type gets a JMenuBar. Otherwise only types
     * other than 1 and 2 get one, so type 0 gives true and type 2 gives false.
     */
    public static boolean useJMenuBar(int type) {
    	boolean retval = false;
		// window types 1 and 2 are R/3 windows
		boolean isR3=(type==1 || type==2);
		if(GuiSystem.isStandalone()) {
			if(GuiMenuBarManager.isScreenMenuBar())
				retval = true;
			else
				retval = !isR3;
		}
		else {
			retval= !isR3;
		}
		return retval;
    }
    
	public static boolean isR3Window(int winType) {
		return (winType == 1 || winType == 2);
	}
	
	public static boolean isWDPWindow(int winType) {
		return (winType == 0);
	}
	
	/**
	 * This method returns true when a nova logon window that is opened needs manually a decorated JFrame
	 * and false when not manually a decorated JFrame is needed  
	 *
	 * @return true when a nova logon window that is opened needs manually a decorated JFrame, otherwise false
	 */
	public static boolean isLogonWindowAndDecorated(int winType) {
		// UIManager.getBoolean returns false when the key is absent, so only type 3 with the flag
		// set to true yields true.
		return (winType == 3 && UIManager.getBoolean("novaWindowDecoration"));
	}

 }
