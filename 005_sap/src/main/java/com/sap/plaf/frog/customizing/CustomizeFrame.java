/*
 * Builds a centered, fixed-size frame with a null-layout main panel and keeps a static register of
 * components that are restyled whenever the look and feel changes. actionPerformed maps two
 * command strings onto methods that install a Swing look and feel through UIManager. Each of those
 * then walks the register, calling updateComponentTreeUI and repaint on every entry. The frame
 * registers itself in initialize, so it is restyled along with the others. Images are resolved
 * from the classpath and loaded synchronously through a MediaTracker.
 */
package com.sap.plaf.frog.customizing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.ImageProducer;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class CustomizeFrame extends JFrame implements ActionListener
{
    ///////////////////////////////////////////
    // Variables
    ///////////////////////////////////////////
    int mWidth = 530;
    /**
     * Used with mWidth both for the frame bounds and for centering it on the screen.
     */
    int mHeight = 400;
    int mScrollPaneWidth = 80;
    int mSpacer = 4;

    /** General Init */
    JPanel mMainPanel = new JPanel(); 

    /** Vector for registered LookAndFeel-aware Components */
    protected static Vector mHueShiftWindows = new Vector();

    /** Look & Feel */
    public static final int CLASSIC = 0;
    /**
     * Codes handed to saveLookAndFeel to identify the look and feel just installed.
     */
    public static final int FROG = 1;

    public CustomizeFrame()
    {	
	// Lay out the Frame
	initialize();
    }

    protected void initialize()
    {
	// Compute the actual Size and center the Frame
	Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	// On a 1920x1080 screen this gives x = (1920-530)/2 = 695 and y = (1080-400)/2 = 340.
	setBounds((d.width - mWidth) / 2, (d.height - mHeight) / 2, mWidth, mHeight);
	setResizable(false);
	// Set the Title
	setTitle("Visual Customizing");
	// With a null layout, children appear only where their own setBounds places them, as the main
	// panel does.
	getContentPane().setLayout(null);
	mMainPanel.setLayout(null);
	mMainPanel.setBounds(0, 0, mWidth, 422);
	mMainPanel.setBackground(Color.red);
	getContentPane().add(mMainPanel);
	mMainPanel.setLayout(null);
	this.setVisible(false);
	// Registering the frame means every look and feel switch also restyles this frame.
	addHueShiftWindow(this);

    }

    /**
     * Handles the commands that switch the look and feel
     */
    public void actionPerformed(ActionEvent e)
    {
        String action = e.getActionCommand();
        // Any other command string is ignored.
        if(action.equals("VisualSetting.ChangeToFrog")) realizeFrogLookAndFeel();
        else if(action.equals("VisualSetting.ChangeToClassic")) realizeClassicLookAndFeel();
    }

    protected Image loadimage(String path)
    {
	URL url = null;
	Image image = null;
	MediaTracker mMediaTracker = new MediaTracker(this);
	try {
	    // Resolution order is this class's loader, then the system loader; with no class loader,
	    // only the system loader is asked.
	    url = getClass().getResource(path);
	    ClassLoader loader = CustomizeFrame.class.getClassLoader();
	    if(loader != null)
	    {
		url = loader.getResource(path);
		if(url == null) url = ClassLoader.getSystemResource(path);
	    }
	    else url = ClassLoader.getSystemResource(path);
	    // If no resource is found, url is null, this call throws, the catch logs it and null is
	    // returned.
	    ImageProducer ip = (ImageProducer)url.getContent();
	    image = createImage(ip);
	    mMediaTracker.addImage(image, 0);
	    // Blocks until the image with ID 0 has finished loading or failed.
	    mMediaTracker.waitForID(0);
	} catch (Exception e) {
	    System.err.println("FrogCustomizeWindow.loadImages: " + path + " Can't read image from file");
	    e.printStackTrace();
	}
	return image;

    }
	
    // Load the loadImages
    public Image[] loadImages() 
    {
	// Index 0 is Frog, 1 Classic, 2 Rainbow; an entry is null when its load failed.
	Image[] images = new Image[3];
	images[0] = loadimage("com/sap/plaf/frog/resources/Frog.gif");
	images[1] = loadimage("com/sap/plaf/frog/resources/Classic.gif");
	images[2] = loadimage("com/sap/plaf/frog/resources/Rainbow.gif");
	return images;
    }

    public void addNotify() 
    {
	boolean frameSizeAdjusted = false;
	Dimension size = getSize();
	// Insets are known only once super.addNotify has created the native peer, so the size read
	// before it is treated as content size.
	super.addNotify();
	if (frameSizeAdjusted)
	    return;
	frameSizeAdjusted = true;
	Insets insets = getInsets(); 
	boolean tweakFrameSize = false;
	try 
	{
	    // Only the exact value "true" enables the tweak; an exception while reading the property
	    // leaves it false.
	    String property = System.getProperty("TweakFrameSize");
	    if (property != null) 
	    {
		if (property.equals("true"))
		    tweakFrameSize = true;
	    }
	} 
	catch (Exception e) 
	{
	}
	// Adjust size of frame according to the insets
	if (tweakFrameSize) 
	{
	    // With insets 4/4/23/4 and size 530x400, this branch gives 546x454 and the other branch
	    // gives 538x427.
	    setSize(insets.left + insets.right+insets.left+insets.right + size.width,
		    insets.top + insets.bottom+insets.top+insets.bottom + size.height);
	} 
	else 
	{
	    setSize(insets.left + insets.right + size.width,
		    insets.top + insets.bottom + size.height);
	}
    }

    
    public SaveAsDialog getSaveAsDialog()
    {
	return new SaveAsDialog(this);
    }
    
    public JPanel getVisualSettings()
    {
	return null;
    }


    /** Add a Component to the registered auto-updating register */
    public static void addHueShiftWindow(Component c)
    { 
	// Duplicates are kept, so a component added twice is refreshed twice.
	mHueShiftWindows.addElement(c); 
    }

    /** Remove a Component from the registered auto-updating register */
    public static void removeHueShiftWindow(Component c)
    { 
	// Removes only the first occurrence of the component.
	mHueShiftWindows.removeElement(c); 
    }

    /** Realize a new look & feel — FROG */
    protected void realizeFrogLookAndFeel()
    {
	try
	{
	    // On failure the stack trace is printed, but the refresh below still runs with the
	    // previous look and feel.
	    Class frogLookAndFeelClass = Class.forName("com.sap.platin.plaf.frog.PlatinFrogLookAndFeel");
	    LookAndFeel mFrogLookAndFeel = (LookAndFeel) frogLookAndFeelClass.newInstance();
	    UIManager.setLookAndFeel(mFrogLookAndFeel);
	}
	catch (Exception e) 
	{ 
	    e.printStackTrace(); 
	}

	// realize changes
	updateRegisteredWindows(); // UPDATE all Components in the registered Vector!
	saveLookAndFeel(FROG);
    }

    /** Realize a new look & feel — CLASSIC */
    protected void realizeClassicLookAndFeel()
    {
	try
	{
	    Class metalLookAndFeelClass = Class.forName("javax.swing.plaf.metal.MetalLookAndFeel");
	    LookAndFeel mMetalLookAndFeel = (LookAndFeel) metalLookAndFeelClass.newInstance();
	    UIManager.setLookAndFeel(mMetalLookAndFeel);
	}
	catch (Exception e) 
	{ 
	    e.printStackTrace(); 
	}

	// realize changes
	updateRegisteredWindows(); // UPDATE all Components in the registered Vector!
	saveLookAndFeel(CLASSIC);
    }

    // Storing the chosen look and feel is not implemented
    private void saveLookAndFeel(int lookAndFeel)
    {return;}

    /** update all registered Components in the Vector */
    public static void updateRegisteredWindows()
    {
	Enumeration en = mHueShiftWindows.elements();
	while (en.hasMoreElements())
	{ 
	    Component frame = (Component)en.nextElement();
	    // Reinstalls the UI delegates of the whole component tree under the current look and feel.
	    SwingUtilities.updateComponentTreeUI(frame);
	    frame.repaint();
	}
    }
}
