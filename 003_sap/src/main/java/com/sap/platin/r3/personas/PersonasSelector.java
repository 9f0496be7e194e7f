/*
 * Shows a per-window Personas bar as an animated panel on a glass pane, and passes flavor actions
 * from the bar to the session's PersonasManager. getCurrentSelector finds the active main window
 * on the event thread and returns its stored selector, or creates and stores one when Personas is
 * enabled there. Showing installs the glass pane, locks the window and slides the bar in; hiding
 * closes the gallery, slides the bar out, unlocks the window and restores the window's glass pane.
 * Each animation paints the full-size bar into an image once, then changes the panel's height and
 * paints slices of that image with changing alpha. Flavor actions update the manager and then post
 * a GuiSystemAction, while property changes from the manager and session are re-fired as
 * SELECTORUPDATE or GALLERYUPDATE events.
 */
package com.sap.platin.r3.personas;

import com.sap.plaf.graphics.animation.BasicAnimationI;
import com.sap.plaf.graphics.animation.BasicAnimator;
import com.sap.plaf.graphics.animation.BasicDoAnimationI;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.r3.api.event.GuiSystemAction;
import com.sap.platin.r3.control.GuiFrameWindow;
import com.sap.platin.r3.control.GuiFrameWindowI;
import com.sap.platin.r3.control.GuiMainWindow;
import com.sap.platin.r3.control.sapawt.SAPFrame;
import com.sap.platin.r3.personas.util.PersonasLanguage;
import com.sap.platin.r3.plaf.nova.SAPNovaPersonasBarUI;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

public class PersonasSelector extends JPanel
    implements ComponentListener, PropertyChangeListener, MouseListener {

    /**
     * Created on the first animation start and reused for every later show or hide.
     */
    private PersonasBarAnimator  mPersonasBarAnimator;
    /**
     * True from animationStart to animationEnd; while set, paint draws only the snapshot image.
     */
    private boolean              mAnimationRunning   = false;
    /**
     * Direction of the current animation: true grows and fades in, false shrinks and fades out. It
     * is set before snapshot and read by snapshot, animate, paintImageOnly and animationEnd.
     */
    private boolean              mToBeVisibleAnimation = true;

    /**
     * Target bounds of the fully shown bar. Snapshot and animate read it without a null check, so
     * it must be set before any animation starts.
     */
    private Rectangle            mOrigBounds;
    private GuiMainWindow        mMainwindow;
    /**
     * Layered pane of the main window's root pane, set in init; its resize and hide events drive
     * this panel.
     */
    private JLayeredPane         mLayer;
    /**
     * Full-size rendering of the bar taken by snapshot, drawn in slices while an animation runs.
     */
    private BufferedImage        mPersonasImage;
    /**
     * Visible height in pixels for the current animation frame, computed in animate and used by
     * paintImageOnly.
     */
    private int                  animationHeight;
    
    private final static String  uiClassID = "SAPPersonasBarUI";

    private  PersonasGlassPane mGlassPane;
    /**
     * Property names fired with old value true and new value false, so the values differ and every
     * firing is delivered.
     */
    public final static String SELECTORUPDATE = "selectorupdate";
    public final static String GALLERYUPDATE = "galleryupdate";

    /**
     * Created lazily by getFlavorGallery and never cleared afterwards.
     */
    private PersonasFlavorGallery mFlavorGallery;

    public final static String DEFAULTFLAVORACTION      = "DefaultFlavor";
    public final static String DELETEFLAVORACTION     = "DeleteFlavor";
    public final static String INFOFLAVORACTION         = "InfoFlavorAction";
    public final static String MOVETOFLAVORMANAGERACTION = "MoveToFlavorManagerAction";

    private JToggleButton mFlavorGalleryButton;

    /** Creates a new instance of PersonasSelector
     */
    private PersonasSelector() {
        // Only getCurrentSelectorAWT calls this constructor. An active main window with a session
        // and a PersonasManager is needed, because both are dereferenced here without checks.
        putClientProperty("lock", Boolean.FALSE);
        setVisible(false);
        addMouseListener(this);
        GuiSession session = getGuiSession();
        PersonasManager guiSessionManager = session.getPersonasManager();
        guiSessionManager.addPropertyChangeListener(this);
        session.addPropertyChangeListener(this);
        putClientProperty("topLevelComponent", Boolean.TRUE);
    }

    @Override
    public boolean isFocusCycleRoot(){
        // Before the gallery has been created, this panel is a focus cycle root. While the gallery
        // is showing, this panel stops being a focus cycle root so focus can reach the gallery.
        if (mFlavorGallery != null && mFlavorGallery.isVisible()){
            return false;
        } else {
            return true;
        }
    }

    /**
     * The trace text is only built when the PSEL trace is on.
     */
    private static Object getActiveMainWindow() {
        if (T.race("PSEL")) {
            T.race("PSEL", "PersonasSelector.getActiveMainWindow()");
        }

        return GuiWindowManager.getWindowManager().getActiveMainWindow();
    }

    /**
     * The active main window is cached on first use, so later changes of the active window do not
     * change which window this selector serves.
     */
    private GuiMainWindow getMainWindow() {
        if (mMainwindow == null) {
            mMainwindow = (GuiMainWindow)getActiveMainWindow();
        }
        return mMainwindow;
    }

    public static PersonasSelector getCurrentSelector() {
        Object obj = getActiveMainWindow();
        PersonasSelector retVal = getCurrentSelector(obj);
        return retVal;
    }
    
    /**
     * Runs the lookup on the event dispatch thread, directly when already there, otherwise by
     * blocking the caller with invokeAndWait. The one-element array carries the result out of the
     * anonymous Runnable. An interruption or an exception in the lookup is printed and yields
     * null.
     */
    public static PersonasSelector getCurrentSelector(Object obj) {
        final PersonasSelector selector[] = { null };
        final Object o = obj;
        Runnable run = new Runnable() {
            public void run() {
                selector[0] = getCurrentSelectorAWT(o);
            }
        };
        
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                run.run();
            } else {
                SwingUtilities.invokeAndWait(run);
            }
        } catch (InvocationTargetException | InterruptedException e) {
            e.printStackTrace();
        }
        
        return selector[0];
    }

    /**
     * Returns the selector stored in the window, or creates and stores one when the window has a
     * PersonasManager with Personas enabled. It returns null for objects that are not
     * GuiFrameWindowI or when Personas is off, and being synchronized on the class keeps two
     * callers from creating two selectors.
     */
    private static synchronized PersonasSelector getCurrentSelectorAWT(Object obj) {
        PersonasSelector retVal = null;
        if (obj instanceof GuiFrameWindowI) {
            GuiFrameWindowI theWindow = (GuiFrameWindowI)obj;
            retVal = theWindow.getPersonasSelector();
            // if no selector is stored in the window, then we evaluate
            // the PersonasManager bound to the window
            if (retVal == null) {
                // if personas is enabled we create a PersonasSelector for the window
                boolean createSel = theWindow.getPersonasManager() != null && theWindow.getPersonasManager().isPersonasEnabled();
                if (createSel) {
                    retVal = new PersonasSelector();
                    theWindow.setPersonasSelector(retVal);
                }
            }
        }

        return retVal;
    }
    
    /**
     * The gallery is built for the cached main window with this selector as its owner.
     */
    public PersonasFlavorGallery getFlavorGallery(){
        if (mFlavorGallery == null){
            mFlavorGallery = new PersonasFlavorGallery(getMainWindow(), this);
        }

        return mFlavorGallery;
    }

    /**
     * Created on first request and reused, so callers share one toggle button.
     */
    public JToggleButton getFlavorGalleryButton(){
        if (mFlavorGalleryButton == null){
            mFlavorGalleryButton = new JToggleButton();
            mFlavorGalleryButton.putClientProperty("lock", Boolean.FALSE);
            //mark the button as heavyweight
            mFlavorGalleryButton.putClientProperty("heavyWeight", Boolean.TRUE);
        }
        return mFlavorGalleryButton;
    }

    /**
     * Is called when the default flavor is changed, triggers the execution
     * of %_GS 0 4
     * @param id of new Flavor
     */
    public void defaultFlavorChanged(String id){
        // Does nothing without a main window; the getMainWindow call also fills mMainwindow, which
        // becomes the source of the posted action.
        if (getMainWindow() != null){
            GuiSession session = getGuiSession();
            PersonasManager personasManager = session.getPersonasManager();
            personasManager.setDefaultFlavor(id);
            GuiSystemAction ev = new GuiSystemAction(mMainwindow, "%_GS 0 4");
            session.guiEventOccurred(ev);
        }
    }

    /**
     * called when user types string in searchfield. Search through list for suggestions
     * @param searchText
     */
    public void searchFlavorList(String searchText){
        // Same sequence as defaultFlavorChanged: update the manager, then post the system action
        // for the main window.
        if (getMainWindow() != null){
            GuiSession session = getGuiSession();
            PersonasManager personasManager = session.getPersonasManager();
            personasManager.searchFlavorList(searchText);
            GuiSystemAction ev = new GuiSystemAction(mMainwindow, "%_GS 0 4");
            session.guiEventOccurred(ev);
        }
    }

    /**
     * updates the data of the personas gallery for the given query
     * @param query
     */
    public void getPersonasGalleryData(String query){
        // Unlike searchFlavorList, this only updates the manager and posts no system action; it
        // also has no main-window check.
        PersonasManager mng = getGuiSession().getPersonasManager();
        mng.searchFlavorList(query);
    }

    
    public PersonasGlassPane getGlassPane() {
        if (mGlassPane == null) {        
            mGlassPane = new PersonasGlassPane();
            // With a null layout, each child, this bar included, keeps whatever bounds are set on
            // it.
            mGlassPane.setLayout(null);
        }
       
        return mGlassPane;
    }

    /**
     * Expects the active main window to be a GuiMainWindow. It adds the bar to the glass pane and
     * listens to the layered pane, so later resizes and hides reach componentResized and
     * componentHidden.
     */
    private void init() {
        Object theWindow = getActiveMainWindow();
        mLayer = ((GuiMainWindow)theWindow).getRootPane().getLayeredPane();

        getGlassPane().add(this, 0);

        mMainwindow = (GuiMainWindow)theWindow;
        mLayer.addComponentListener(this);

    }

    /**
     * Zero bounds leave the width at 0, which makes the next showPersonasBar run init and the show
     * animation again.
     */
    private void reset() {
        if (mLayer != null) {
            mLayer.removeComponentListener(this);
        }
        this.getGuiSession().removePropertyChangeListener(this);
        setBounds(new Rectangle());
        setVisible(false);
    }

    /**
     * Key used by Swing to look up the UI delegate; forceOriginalBounds and snapshot cast that
     * delegate to SAPNovaPersonasBarUI.
     */
    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * @param rect
     */
    public void setOrigBounds(Rectangle rect) {
        mOrigBounds=rect;
    }

    /**
     * Overridden only to trace the height, which changes on every animation frame.
     */
    public void setBounds(int x, int y, int width, int height) {
        if (T.race("PSEL")) {
            T.race("PSEL", "PersonasSelector.setBounds() height: "+height);
        }
        super.setBounds(x, y, width, height);
    }

    /**
     * Restores the target bounds, lays the children out through the UI delegate and revalidates;
     * called at the end of each animation and after a show.
     */
    protected void forceOriginalBounds() {
        setBounds(mOrigBounds);
        ((SAPNovaPersonasBarUI)getUI()).layoutComponentTree(this);
        revalidate();
        if (T.race("PSEL")) {
            T.race("PSEL", "PersonasSelector.forceOriginalBounds() "+getBounds());
        }
    }

    public void doLayout() {
        if (T.race("PSEL")) {
            T.race("PSEL", "PersonasSelector.doLayout()");
        }
        super.doLayout();
    }

    /**
     * Static entry point; with no selector for the active window it logs an error and returns.
     */
    public static void togglePersonasBar() {
        PersonasSelector selector = getCurrentSelector();

        if (selector == null) {
            T.raceError("PersonasSelector.togglePersonasBar() no PersonasSelector available!!");
            return;
        }
        selector.togglePersonasBarImpl();
    }

    public void togglePersonasBarImpl() {
        if (isVisible()) {
            hidePersonasBar();
        }
        else {
            showPersonasBar();
        }
    }
    
    /**
     * A JLayeredPane that can be distributed as a glasspane in the
     * active SAPFrame. It consumes mouse presses and shows a wait cursor.
     */
    public static class PersonasGlassPane extends JLayeredPane
                       implements MouseListener{

        /**
         * When true, calls to setVisible(false) from elsewhere leave the pane visible until
         * setForceVisible(false) is called.
         */
        private boolean mForceVisible;

        /**
         * The pane starts with the wait cursor and the useGlasspane property set; its own mouse
         * listener is what lets presses land here and be consumed.
         */
        public PersonasGlassPane() {
            putClientProperty("useGlasspane", Boolean.TRUE);
            addMouseListener(this);
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }

        public void mouseClicked(MouseEvent e) {

        }

             public void mousePressed(MouseEvent e) {
             e.consume();
             }

        public void mouseReleased(MouseEvent e) {

        }

        public void mouseEntered(MouseEvent e) {

        }

        public void mouseExited(MouseEvent e) {

        }
        
        /**
         * With the COM trace on, paints a red cross, border and label over the pane.
         */
        public void paint(Graphics g) {
            super.paint(g);
            if (T.race("COM")) {
                Dimension s = getSize();
                g.setColor(Color.red);
                g.drawLine(0,0,s.width,s.height);
                g.drawLine(0,s.height,s.width, 0);
                g.drawRect(0,0,s.width-1,s.height-1);
                g.drawString("PersonasGlassPane", s.width/2, s.height/2);
            }
        }

        public void setForceVisible(boolean visible) {
            mForceVisible = visible;
            setVisible(visible);
        }

        /**
         * A forced pane turns a hide request into a show. The useGlasspane property follows the
         * visibility that results, and is removed rather than set to false when the pane is
         * hidden.
         */
        public void setVisible(boolean visible) {
            if (!visible && mForceVisible) {
                visible = true;
            }
            if (visible) {
                putClientProperty("useGlasspane", Boolean.TRUE);
            } else {
                putClientProperty("useGlasspane", null);
            }
            
            super.setVisible(visible);
        }
    }
    
    /**
     * Order matters: the glass pane is installed before the window is locked and the show event is
     * fired. A width of 0 means the bar has not been laid out since creation or since reset, so
     * init and the show animation run only then.
     */
    public void showPersonasBar() {
        setVisibleGlassPane(true);

        getGuiSession().lockWindowForUser();

        firePropertyChange("show", Boolean.FALSE, Boolean.TRUE);

        if (getWidth() == 0) {
            init();
            startAnimation();
        }

        // Deferred until queued events have run, so the target bounds and focus are applied after
        // the current event finishes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                forceOriginalBounds();
                requestFocusInWindow();
            }
        });

    }

    /**
     * The gallery and its button are cleared first. getFlavorGallery creates the gallery if none
     * exists, so a first hide also creates it.
     */
    public void hidePersonasBar(){
        //hide flavorGallery if displayed
        getFlavorGalleryButton().setSelected(false);
        if (getFlavorGallery() != null){
            getFlavorGallery().setVisible(false);
        }
        firePropertyChange("show", Boolean.TRUE, Boolean.FALSE);

        startAnimationHide();

        // The window is unlocked before the personas glass pane is released, in the reverse order
        // of showPersonasBar.
        getGuiSession().unlockWindowForUser();

        setVisibleGlassPane(false);
    }

    /**
     * Has an effect only when the main window's AWT component is a SAPFrame. Showing sets the
     * default cursor on the bar so it does not take the glass pane's wait cursor; hiding releases
     * forced visibility and hides the window's own glass pane before putting it back on the root
     * pane.
     */
    private void setVisibleGlassPane(boolean show) {
        GuiFrameWindow theWindow = getMainWindow();
        Component comp = theWindow.getAWTComponent();

        if (comp instanceof SAPFrame) {
            SAPFrame frame = (SAPFrame)comp;

            if (show) {
                frame.getRootPane().setGlassPane(getGlassPane());
                getGlassPane().setForceVisible(true);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            } else {
                // deactivate the personas glass pane and restore the window's own glass pane
                getGlassPane().setForceVisible(false);
                theWindow.getGlassPane().setVisible(false);
                frame.getRootPane().setGlassPane(theWindow.getGlassPane());
            }
        }
    }

    /**
     * returns the flavorsPersonas for the current session manager
     */
    public List<FlavorDetails> getPersonasFlavors() {
        // Null when there is no manager or the manager has no flavor list.
        List<FlavorDetails> mFlavorList = null;
        PersonasManager personasManager = getGuiSession().getPersonasManager();
        if (personasManager != null && personasManager.getFlavorList() != null) {
          mFlavorList = personasManager.getFlavorList().getFlavors();
        }
        return mFlavorList;
    }

    /**
     * returns the FlavorList from the personas manager that is used for this session
     * @return The flavor list
     */
    public FlavorList getFlavorList() {
        FlavorList list = null;
        if (getGuiSession().getPersonasManager() != null) {
            list = getGuiSession().getPersonasManager().getFlavorList();
        }
        return list;
    }

    /**
     * Cancels and eventually started animation and
     * starts a new animation.
     */
    public void startAnimation() {
        // The direction must be set before snapshot, which reads it.
        mToBeVisibleAnimation = true;

        snapshot();

        if (mPersonasBarAnimator == null) {
            mPersonasBarAnimator = new PersonasBarAnimator();
        }
        
        mPersonasBarAnimator.start();
    }
    
    /**
     * Skipped while the target width is 0, which leaves any earlier image in place. For a show,
     * the panel is moved to a far negative position before it is sized and made visible for
     * painting.
     */
    private void snapshot() {
        if (mOrigBounds.getWidth() > 0) {
            if (mToBeVisibleAnimation) {
                setLocation(-2147483647, -2147483647);
            }

            // ARGB so the image can later be drawn with an alpha composite.
            mPersonasImage = new BufferedImage(mOrigBounds.width,
                                               mOrigBounds.height, BufferedImage.TYPE_INT_ARGB);

            setSize(mOrigBounds.width, mOrigBounds.height);
            doLayout();
            ((SAPNovaPersonasBarUI)getUI()).layoutComponentTree(this);
            Graphics2D g = mPersonasImage.createGraphics();

            setVisible(true);
            // super.paint is used because this class's paint would draw only the image while an
            // animation runs.
            super.paint(g);
        }
    }

    public void startAnimationHide() {
        mToBeVisibleAnimation = false;
        
        snapshot();

        if (mPersonasBarAnimator == null) {
            mPersonasBarAnimator = new PersonasBarAnimator();
        }
        
        mPersonasBarAnimator.start();
    }

    /**
     * Swaps in the image-based painting while an animation runs.
     */
    public void paint(Graphics g) {
        if (mAnimationRunning) {
            paintImageOnly(g);
        } else {
            super.paint(g);
        }
    }

    public void paintImageOnly(Graphics g) {
        if (mPersonasImage != null) {
            Graphics2D g2D = (Graphics2D)g;

            // Alpha follows the fraction: at fraction 0.25, a show draws with alpha 0.25 and a
            // hide with alpha 0.75.
            if (mToBeVisibleAnimation) {
                g2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                                                            0 + mPersonasBarAnimator.getFraction()));
            } else {
                g2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                                                            1 - mPersonasBarAnimator.getFraction()));
            }
            // Copies the bottom animationHeight rows of the image into the panel. For example,
            // with an image 178 high and animationHeight 44, source rows 134 to 178 fill the
            // 44-pixel-high panel.
            g2D.drawImage(mPersonasImage, 0, 0, getWidth(), getHeight(), 0, 
                          mPersonasImage.getHeight()-animationHeight,
                          getWidth(), mPersonasImage.getHeight(), null);

        }
    }
    
    /**
     * Hiding also removes the bar from the layered pane and repaints it, so no stale pixels
     * remain.
     */
    public void setVisible(boolean aFlag) {
        if (!aFlag) {
            if (mLayer != null) {
                mLayer.remove(this);
                mLayer.repaint();
            }
        }

        super.setVisible(aFlag);
    }
    
    public void componentMoved(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
    }

    /**
     * When the layered pane is hidden, the bar is hidden too.
     */
    public void componentHidden(ComponentEvent e) {
        setVisible(false);
    }

    /**
     * Width is the main window's width minus 30, or 0 without a window, and height is fixed at
     * 178; a 1000-pixel window gives 970 by 178.
     */
    public Dimension getPreferredSize() {
        int width = 0;
        if (mMainwindow != null && mMainwindow.getAWTComponent() != null) {
            width = mMainwindow.getAWTComponent().getWidth() - 30;
        }
        int heigth = 178;
        Dimension retVal = new Dimension(width, heigth);
        return retVal;
    }

    /**
     * implements changes for rerendering on changed property "personasUpdated".
     * @param evt The changed object.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        final String propertyname = evt.getPropertyName();
        // Closing the document detaches the listeners and hides the bar.
        if ("documentClosed".equals(propertyname)){
            reset();
            this.setVisible(false);
        } else if ("personasUpdated".equals(propertyname)) {
            // The selector is refreshed only when shown. The gallery check creates the gallery if
            // it does not exist yet.
            if (isVisible()) {
                updateSelectorFlavors();
            }
            if (getFlavorGallery().isVisible()) {
                updateGalleryFlavors();
            }
        } else if ("personasFlavorGallery".equals(propertyname)) {
            if (getFlavorGallery().isVisible()) {
                updateGalleryFlavors();
            }
        }
    }

    public void updateSelectorFlavors() {
        firePropertyChange(SELECTORUPDATE,true,false);
    }

    /**
     * triggers full rerender of the flavorgallery
     */
    protected void updateGalleryFlavors() {
        firePropertyChange(GALLERYUPDATE,true,false);
    }


    /**
     * Runs one show or hide animation through a BasicAnimator and receives its callbacks. It
     * changes the outer panel's height, running flag and opacity as the animation goes on.
     */
    public class PersonasBarAnimator implements BasicDoAnimationI, BasicAnimationI {
        
        private BasicAnimator mAnimator = null;
        private float mFraction = 0;
        
        /**
         * Stopping a running animation first calls animationEnd, so the previous animation's
         * bounds, and its reset for a hide, are applied before the new one begins.
         */
        public void start() {
            // stop a running animation before starting a new one
            if (mAnimationRunning) {
                stop();
            }

            startAnimator();
        }

        /**
         * Ends the animation directly, so an interrupted hide still resets the bar.
         */
        public void stop() {
            if (mAnimator != null) {
                mAnimator.stopAnimation();
            }
            animationEnd();
        }

        /**
         * @return float
         */
        public float getFraction() {
            return mFraction;
        }
        
        /**
         * With a target height of 178, showing at fraction 0.5 gives (int)(178*0.5) = 89 pixels;
         * hiding at 0.25 gives (int)(178*0.75) = 133. Only the height changes; x, y and width stay
         * at the target bounds.
         */
        public void animate(float fraction) {
            mFraction = fraction;
            animationHeight= (int) (mOrigBounds.height * fraction);
            if (!mToBeVisibleAnimation) {
                animationHeight = (int) (mOrigBounds.height * (1 - fraction));
            }
            setBounds(mOrigBounds.x, mOrigBounds.y, mOrigBounds.width, animationHeight );
        }

        public void animationStart() {
            mAnimationRunning = true;
            // Made non-opaque so the alpha composite lets the content behind show through.
            setOpaque(false);
        }

        /**
         * Full bounds are restored first. After a hide, reset then zeroes the bounds and hides the
         * bar, so its width is 0 for the next show.
         */
        public void animationEnd() {
            mAnimationRunning = false;
            doLayout();
            setOpaque(true);
            forceOriginalBounds();
            if (!mToBeVisibleAnimation) {
                reset();
            }
        }

        /**
         * 500 msec animation with steps of 10 msec and acceleration 0.3 / 0.3
         */
        private void startAnimator() {
            // A new BasicAnimator is created for each run, with this object as both the animation
            // target and the callback.
            mAnimator = new BasicAnimator(this, this);
            mAnimator.setAnimationTime(500, 10);
            mAnimator.setAnimationAcceleration(0.3f, 0.3f);
            mAnimator.startAnimation();
        }
    }
    
    /**
     * Only a visible bar follows resizes; its target bounds are recalculated by the UI delegate.
     */
    public void componentResized(ComponentEvent e) {
        if (isVisible()) {
            SAPNovaPersonasBarUI ui = (SAPNovaPersonasBarUI)getUI();
            setOrigBounds(ui.getCalculatedBounds());
            setBounds(mOrigBounds);
            revalidate();
        }
    }

    /**
     * sets active Flavor in Flavormanager.
     * @param id
     */
    public void setFlavor(String id) {
        // Does nothing without a session; unlike the other flavor actions, it posts the system
        // action with the session as the source rather than the main window.
        GuiSession session = getGuiSession();
        if (session != null) {
            PersonasManager personasManager = session.getPersonasManager();
            personasManager.setActiveFlavor(id);
            GuiSystemAction ev = new GuiSystemAction(session, "%_GS 0 4");
            session.guiEventOccurred(ev);
        }
    }

    /**
     * returns Gui Session of the main window.
     * @return GuiSession
     */
    public GuiSession getGuiSession() {
        // Null when there is no main window or the window has no parent info.
        GuiSession session = null;
        if (getMainWindow() != null) {
            GuiParentInfo guiParentInfo = mMainwindow.getParentInfo();
            if (guiParentInfo != null) {
                session = (GuiSession) guiParentInfo.getSessionRoot();
            }
        }
        return session;
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * An empty query refreshes the manager's data for the full list; the system action is posted
     * before the gallery is shown.
     */
    public void showFlavorGallery() {
        PersonasManager personasManager = getGuiSession().getPersonasManager();
        personasManager.searchFlavorList("");
        GuiSystemAction ev = new GuiSystemAction(mMainwindow, "%_GS 0 4");
        getGuiSession().guiEventOccurred(ev);
        getFlavorGallery().setVisible(true);
    }

    /**
     * Returns true if Flavor gallery is currently displayed.
     * @return boolean
     */
    public boolean isFlavorGalleryVisible() {
        boolean retVal = false;
        if (mFlavorGallery != null) {
            retVal = mFlavorGallery.isVisible();
        }
        return retVal;
    }

    /**
     * called when delete flavor button is pressed
     *@param flavorId
     */
    public void deleteFlavor(String flavorId){
        // Removes the first entry whose id matches from the manager's own list, then pushes the
        // list back and refreshes the data. The break ends the loop right after the removal, so
        // the shifted indexes are never used; the system action is posted even when no id matches.
        // flavorId must not be null.
        List<FlavorDetails> details = getGuiSession().getPersonasManager().getFlavorList().getFlavors();
        for (int i = 0; i < details.size(); i++){
            if (flavorId.equals(details.get(i).getId())){
                details.remove(details.get(i));
                //update flavors
                getGuiSession().getPersonasManager().updateFlavors(details);
                //update personas attributes/ JS data
                getGuiSession().getPersonasManager().searchFlavorList("");
                break;
            }
        }
        //trigger gs 0 4
        GuiSystemAction ev = new GuiSystemAction(mMainwindow, "%_GS 0 4");
        getGuiSession().guiEventOccurred(ev);
    }

    /**
     * called when move to flavor manager button is pressed
     * @param flavordetails Flavor details of flavor
     */
    public void moveToManager(FlavorDetails flavordetails){
        // getFlavorList returns null without a manager, and the list is used directly here, so a
        // manager must exist.
        FlavorList list = getFlavorList();
        //add Flavor to manager list
        list.addFlavor(flavordetails);
        //update flavors
        getGuiSession().getPersonasManager().updateFlavors(list.getFlavors());
        //update JS side attributes and Data
        getGuiSession().getPersonasManager().searchFlavorList("");
        //trigger gs 0 4
        GuiSystemAction ev = new GuiSystemAction(mMainwindow, "%_GS 0 4");
        getGuiSession().guiEventOccurred(ev);
    }

    /**
     * Query for PersonasLanguage library, returns String translation of the given key,
     * or the default text if no PersonasLanguage is available
     * @param key
     * @param defaultText
     * @return
     */
    public String getPersonasLanguageString(String key, String defaultText){
        // A missing manager or language object is logged, and the given default text is returned.
        PersonasLanguage pl = null;
        PersonasManager pm = getGuiSession().getPersonasManager();
        if (pm != null){
            pl = pm.getPersonasLanguage();
        }
        if (pl == null){
            T.raceError("PersonasSelector.getPersonasLanugageString(): No instance of PersonasLanguage is " +
                        "available, return defaultText '" + defaultText + "'.");
            return defaultText;
        }
        else {
            return pl.getLanguageString(key, defaultText);
            
        }
    }
}
