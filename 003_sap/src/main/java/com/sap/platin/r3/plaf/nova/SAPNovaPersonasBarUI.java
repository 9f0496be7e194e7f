/*
 * Builds and drives the Swing look-and-feel delegate for the personas selector bar. The bar has a
 * title row with labels and a close button, and a content row below it. The content row holds a
 * horizontally scrolling strip of flavor toggle buttons between previous and next buttons, plus a
 * gallery button that is positioned by hand. installDefaults creates the component tree once. The
 * "show" and "selectorupdate" property changes call updateSelectorFlavors, which rebuilds the
 * strip as a new AnimatedView and hands that view to the shared scroll bar UI. Each change of the
 * horizontal scroll model runs stateChanged, which resizes the fillers through updateFiller so
 * buttons spread evenly, and turns the scroll buttons on or off. Handler routes the close, gallery
 * and flavor-button actions, and MyActionListener replaces arrow-key scrolling with focus moves
 * between flavor buttons.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaPanelUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.r3.control.GuiMainWindow;
import com.sap.platin.r3.personas.AbstractFlavorButton;
import com.sap.platin.r3.personas.FlavorButtonSelector;
import com.sap.platin.r3.personas.FlavorDetails;
import com.sap.platin.r3.personas.FlavorList;
import com.sap.platin.r3.personas.PersonasSelector;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoundedRangeModel;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;

/**
 * Acts as the panel UI and also listens to other objects: component events from the viewport and
 * flavor gallery, change events from the horizontal scroll model, and focus events from the
 * selector itself.
 */
public class SAPNovaPersonasBarUI extends NovaPanelUI implements ComponentListener, ChangeListener, ActionListener, FocusListener
{

    private JPanel mLeftFlavourPanel;
    private JPanel mRightButtonPanel;
    private JPanel mRightButtonPanel2;
    private JPanel mMenuPanel;
    private JPanel mIntermediateLayer;
    private JPanel mLeadingScrollButtonPanel;
    private JPanel mTrailingScrollButtonPanel;
    private JButton mLeadingScrollButton;
    private JButton mTrailingScrollButton;
    /**
     * Holds the gallery button's natural preferred size, captured before its own preferred,
     * minimum and maximum sizes are forced to 0x0. BoxLayout then gives the button no room, and
     * the content panel's doLayout places it using this stored size.
     */
    private Dimension mFlavorGalleryButtonPrefSize;
    private JLabel mMenuLabel;
    private JLabel mMenuLabel2;
    private JButton mToolBarButtonClose;
    private JLabel mMenuLabelPathDivider;
    private JPanel mContentPanel;

    private JScrollPane mScrollpane;
    /**
     * Replaced by a fresh instance on every updateSelectorFlavors call and null until the first
     * call; updateFiller, focusGained, mousePressed and the arrow-key actions all expect it to
     * exist.
     */
    private AnimatedView mViewPanel;

    /**
     * Refreshed from the window manager each time getCalculatedBounds runs.
     */
    private GuiMainWindow mainwindow;
    private PersonasSelector mPersonasSelector;
    private Handler mHandler;

    /**
     * Recreated on every rebuild and passed into each FlavorButtonSelector constructor.
     */
    private ButtonGroup mRightTopButtonGroup;

    /**
     * A single scroll bar UI kept for the life of this delegate; it gets the two scroll buttons as
     * its increase and decrease buttons, and the current AnimatedView after each rebuild.
     */
    SAPNovaPersonasScrollBarUI ui = new SAPNovaPersonasScrollBarUI();

    /**
     * Returns a new delegate per component, because all layout state lives in instance fields.
     */
    public static ComponentUI createUI(JComponent c)
    {
        return new SAPNovaPersonasBarUI();
    }

    /**
     * Builds the whole subtree under the selector. The cast means the panel must be a
     * PersonasSelector; any other JPanel raises ClassCastException here.
     */
    public void installDefaults(JPanel c)
    {
        super.installDefaults(c);
        mPersonasSelector = (PersonasSelector) c;

        // Focus arriving on the selector is passed on to the flavor strip by focusGained.
        c.addFocusListener(this);

        // main layout for PersonasSelectorUI
        c.setLayout(new BoxLayout(c, BoxLayout.Y_AXIS));
        c.setOpaque(true);

        // intermediatelayer to get correct black line
        mIntermediateLayer = new JPanel();
        // Uses a UI that paints the synth panel background over the full component area before
        // normal painting.
        mIntermediateLayer.setUI(new NovaContenPanelUI());
        c.add(mIntermediateLayer);
        mIntermediateLayer.setLayout(new BoxLayout(mIntermediateLayer, BoxLayout.Y_AXIS));

        // Menu panel with title labels and close button
        mMenuPanel = new JPanel();
        mMenuPanel.putClientProperty("flavour", "PersonasSelectorToolBar");
        mMenuPanel.setUI(new MenuPanelUI());
        mMenuPanel.setLayout(new BoxLayout(mMenuPanel, BoxLayout.X_AXIS));
        mMenuPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        mMenuPanel.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
        mIntermediateLayer.add(mMenuPanel);

        mMenuLabel = new JLabel();
        // Keeps the label font's name and style and makes it three points larger.
        mMenuLabel.setFont(new Font(mMenuLabel.getFont().getName(), mMenuLabel.getFont().getStyle(), mMenuLabel.getFont().getSize() + 3));

        // The look-and-feel name decides the title color: grey normally, white under "High
        // Contrast".
        if (!"High Contrast".equals(UIManager.getLookAndFeel().getName()))
        {
            mMenuLabel.setForeground(new Color(95, 95, 95));
        }
        else
        {
            mMenuLabel.setForeground(Color.white);
        }
        mMenuLabel.setText("SAP Screen Personas");
        mMenuLabel.setIcon(UIManager.getIcon("Personas.personasLogoIcon"));
        mMenuPanel.add(mMenuLabel);

        // path separator
        mMenuLabelPathDivider = new JLabel();
        mMenuLabelPathDivider.setIcon(UIManager.getIcon("Personas.pathDividerIcon"));
        mMenuLabelPathDivider.setBorder(BorderFactory.createEmptyBorder(0, 7, 0, 7));
        mMenuPanel.add(mMenuLabelPathDivider);

        mMenuLabel2 = new JLabel();
        // The text is looked up by key, with the English wording passed as the second argument.
        String langText = mPersonasSelector.getPersonasLanguageString("/PERSONAS/CLIENT/MY_FLAVORS", "My Flavors");
        mMenuLabel2.setText(langText);
        mMenuLabel2.setFont(new Font(mMenuLabel2.getFont().getName(), mMenuLabel2.getFont().getStyle(), mMenuLabel2.getFont().getSize() + 3));
        mMenuLabel2.setForeground(new Color(63, 122, 169));
        if ("High Contrast".equals(UIManager.getLookAndFeel().getName()))
        {
            mMenuLabel2.setForeground(Color.white);
        }
        mMenuPanel.add(mMenuLabel2);

        mMenuPanel.add(Box.createHorizontalGlue());

        // Flavor Manager close button
        mToolBarButtonClose = new JButton();
        langText = mPersonasSelector.getPersonasLanguageString("/PERSONAS/CLIENT/CLOSE_FLAVOR_MANAGER", "Close Flavor Manager");
        mToolBarButtonClose.setToolTipText(langText);
        mToolBarButtonClose.setIcon(UIManager.getIcon("Personas.closeIcon"));
        mToolBarButtonClose.setBorderPainted(false);
        mToolBarButtonClose.setOpaque(false);
        mToolBarButtonClose.setActionCommand("close");
        mToolBarButtonClose.putClientProperty("lock", Boolean.FALSE);
        mToolBarButtonClose.putClientProperty("heavyWeight", Boolean.TRUE);
        mMenuPanel.add(mToolBarButtonClose);

        // Contentpanel
        mContentPanel = new JPanel()
        {
            // Runs BoxLayout first, then places the zero-sized gallery button by hand using the
            // viewport bounds, which are relative to the scroll pane. Left to right, it sits 16
            // pixels past the viewport's right edge, offset by the leading button panel width, and
            // is bottom-aligned with the viewport. Example: leading width 29, viewport x 2 and
            // width 600 give x = 29 + 2 + 600 + 16 = 647.
            public void doLayout()
            {
                super.doLayout();
                Rectangle bounds = mScrollpane.getViewport().getBounds();
                if (mPersonasSelector.getFlavorGalleryButton() != null)
                {
                    if (getComponentOrientation().isLeftToRight())
                    {
                        mPersonasSelector.getFlavorGalleryButton().setBounds(mLeadingScrollButtonPanel.getWidth() + bounds.x + bounds.width + 16,
                            bounds.y + bounds.height - mFlavorGalleryButtonPrefSize.height,
                            mFlavorGalleryButtonPrefSize.width,
                            mFlavorGalleryButtonPrefSize.height);
                    }
                    else
                    {
                        // Right to left, the button sits 3 pixels left of the viewport's x and 3
                        // pixels above its bottom edge.
                        mPersonasSelector.getFlavorGalleryButton().setBounds(bounds.x - 3 - mFlavorGalleryButtonPrefSize.width, bounds.y + bounds.height - mFlavorGalleryButtonPrefSize.height - 3, mFlavorGalleryButtonPrefSize.width, mFlavorGalleryButtonPrefSize.height);
                    }
                }
            }
        };
        mContentPanel.setLayout(new BoxLayout(mContentPanel, BoxLayout.X_AXIS));
        mContentPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        mContentPanel.setBorder(BorderFactory.createEmptyBorder(7, 8, 7, 8));
        mIntermediateLayer.add(mContentPanel);

        // Left button
        mLeadingScrollButtonPanel = new JPanel();
        mLeadingScrollButtonPanel.setLayout(new BoxLayout(mLeadingScrollButtonPanel, BoxLayout.X_AXIS));

        // Fixing preferred, minimum and maximum at 29x29 stops BoxLayout from growing or shrinking
        // the panel.
        mLeadingScrollButtonPanel.setPreferredSize(new Dimension(29, 29));
        mLeadingScrollButtonPanel.setMaximumSize(new Dimension(29, 29));
        mLeadingScrollButtonPanel.setMinimumSize(new Dimension(29, 29));
        mContentPanel.add(mLeadingScrollButtonPanel);

        mLeadingScrollButton = new JButton("");
        langText = mPersonasSelector.getPersonasLanguageString("/PERSONAS/CLIENT/CAROUSEL_PREVIOUS", "Previous");
        mLeadingScrollButton.setToolTipText(langText);
        // The scroll buttons take no keyboard focus, so focus traversal stays among the flavor
        // buttons.
        mLeadingScrollButton.setFocusable(false);
        mLeadingScrollButton.putClientProperty("lock", Boolean.FALSE);
        mLeadingScrollButton.putClientProperty("heavyWeight", Boolean.TRUE);

        // set size 29 x 29
        mLeadingScrollButton.setPreferredSize(new Dimension(29, 29));
        mLeadingScrollButton.setMaximumSize(new Dimension(29, 29));
        mLeadingScrollButton.setMinimumSize(new Dimension(29, 29));

        mLeadingScrollButton.setActionCommand("leading");
        // On press, the mouse listener prepares the view animation; the scrolling itself is done
        // by the scroll bar UI, which receives this button as its decrease button. The Handler's
        // actionPerformed does nothing for it, because it is not an AbstractFlavorButton.
        mLeadingScrollButton.addMouseListener(getHandler());
        mLeadingScrollButton.addActionListener(getHandler());

        // flavor panel holding the scroll pane
        mLeftFlavourPanel = new JPanel();
        mLeftFlavourPanel.setLayout(new BoxLayout(mLeftFlavourPanel, BoxLayout.X_AXIS));
        mLeftFlavourPanel.setAlignmentY(Component.CENTER_ALIGNMENT);
        mContentPanel.add(mLeftFlavourPanel);

        // add more flavors button and properties
        mPersonasSelector.getFlavorGalleryButton().setActionCommand("FlavorGallery");
        mPersonasSelector.getFlavorGalleryButton().putClientProperty("flavour", "IconSelector");
        mPersonasSelector.getFlavorGalleryButton().setIcon(GuiBitmapMgr.getIcon("edit_color_basic"));
        // deriveFont with a float argument sets the size to the current size plus 6.
        mPersonasSelector.getFlavorGalleryButton().setFont(mPersonasSelector.getFlavorGalleryButton().getFont().deriveFont((float) mPersonasSelector.getFlavorGalleryButton().getFont().getSize() + 6));
        // The size must be read before the next three calls zero it; doLayout relies on this
        // value.
        mFlavorGalleryButtonPrefSize = mPersonasSelector.getFlavorGalleryButton().getPreferredSize();
        mPersonasSelector.getFlavorGalleryButton().setPreferredSize(new Dimension(0, 0));
        mPersonasSelector.getFlavorGalleryButton().setMinimumSize(new Dimension(0, 0));
        mPersonasSelector.getFlavorGalleryButton().setMaximumSize(new Dimension(0, 0));
        mContentPanel.add(mPersonasSelector.getFlavorGalleryButton());

        // Right button
        mTrailingScrollButtonPanel = new JPanel();
        mTrailingScrollButtonPanel.setLayout(new BoxLayout(mTrailingScrollButtonPanel, BoxLayout.Y_AXIS));
        mTrailingScrollButtonPanel.setPreferredSize(new Dimension(29, 29));
        mTrailingScrollButtonPanel.setMaximumSize(new Dimension(29, 29));
        mTrailingScrollButtonPanel.setMinimumSize(new Dimension(29, 29));
        mContentPanel.add(mTrailingScrollButtonPanel);

        mTrailingScrollButton = new JButton();
        langText = mPersonasSelector.getPersonasLanguageString("/PERSONAS/CLIENT/CAROUSEL_NEXT", "Next");
        mTrailingScrollButton.setToolTipText(langText);
        mTrailingScrollButton.setFocusable(false);
        mTrailingScrollButton.putClientProperty("lock", Boolean.FALSE);
        mTrailingScrollButton.putClientProperty("heavyWeight", Boolean.TRUE);

        DefaultButtonModel buttonModel = new DefaultButtonModel();
        mTrailingScrollButton.setModel(buttonModel);

        // set size 29 x 29
        mTrailingScrollButton.setPreferredSize(new Dimension(29, 29));
        mTrailingScrollButton.setMaximumSize(new Dimension(29, 29));
        mTrailingScrollButton.setMinimumSize(new Dimension(29, 29));
        mTrailingScrollButton.setIcon(GuiBitmapMgr.getIcon("WebFont_80"));
        mTrailingScrollButton.setActionCommand("trailing");
        mTrailingScrollButton.addMouseListener(getHandler());
        mTrailingScrollButton.addActionListener(getHandler());

        mScrollpane = new JScrollPane();

        // replace unit scroll actions with focus navigation between flavor buttons
        mScrollpane.getActionMap().put("unitScrollRight", new MyActionListener("SCROLL_RIGHT"));
        mScrollpane.getActionMap().put("unitScrollLeft", new MyActionListener("SCROLL_LEFT"));

        mScrollpane.setOpaque(false);
        mScrollpane.getViewport().setOpaque(false);
        mScrollpane.putClientProperty("borderType", 3);

        // Unless the "experimentalFeatures" setting is true, the scroll bar is never shown; its
        // model still drives scrolling through the previous and next buttons.
        if (!GuiConfiguration.getBooleanValue("experimentalFeatures"))
        {
            mScrollpane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        }

        // These starting increments last only until updateFiller sets them to one button width
        // plus one gap.
        mScrollpane.getHorizontalScrollBar().setUnitIncrement(205);
        mScrollpane.getHorizontalScrollBar().setBlockIncrement(205);
        mLeftFlavourPanel.add(mScrollpane);
        mContentPanel.add(Box.createRigidArea(new Dimension(5, 30)));

        mRightButtonPanel = new JPanel();
        mRightButtonPanel.setLayout(new BoxLayout(mRightButtonPanel, BoxLayout.Y_AXIS));
        mRightButtonPanel.setAlignmentY(Component.CENTER_ALIGNMENT);

        JToggleButton iconButton1 = new JToggleButton();
        JToggleButton iconButton2 = new JToggleButton();
        JToggleButton iconButton3 = new JToggleButton();

        iconButton1.setOpaque(false);
        iconButton2.setOpaque(false);
        iconButton3.setOpaque(false);

        iconButton1.setIcon(UIManager.getIcon("Personas.editIcon"));
        iconButton2.setIcon(UIManager.getIcon("Personas.shareIcon"));
        iconButton3.setIcon(UIManager.getIcon("Personas.deleteIcon"));

        mRightButtonPanel.add(iconButton1);
        mRightButtonPanel.add(Box.createRigidArea(new Dimension(15, 21)));
        mRightButtonPanel.add(iconButton2);
        mRightButtonPanel.add(Box.createRigidArea(new Dimension(15, 21)));
        mRightButtonPanel.add(iconButton3);

        mContentPanel.add(Box.createRigidArea(new Dimension(10, 30)));

        // Right -> Right button group
        mRightButtonPanel2 = new JPanel();
        mRightButtonPanel2.setLayout(new BoxLayout(mRightButtonPanel2, BoxLayout.Y_AXIS));
        mRightButtonPanel2.setAlignmentY(Component.CENTER_ALIGNMENT);

        JToggleButton iconButton4 = new JToggleButton();
        JToggleButton iconButton5 = new JToggleButton();

        iconButton4.setOpaque(false);
        iconButton5.setOpaque(false);

        iconButton4.setIcon(UIManager.getIcon("Personas.scriptingIcon"));
        iconButton5.setIcon(UIManager.getIcon("Personas.themesGalleryIcon"));

        iconButton4.setForeground(new Color(63, 122, 169));
        iconButton5.setForeground(new Color(63, 122, 169));

        iconButton4.setText("Scripting");
        iconButton5.setText("Themes");

        Font origFont = iconButton4.getFont();
        Font newFont = new Font(origFont.getName(), Font.BOLD, origFont.getSize() + 2);
        iconButton4.setFont(newFont);
        iconButton5.setFont(newFont);

        mRightButtonPanel2.add(iconButton4);
        mRightButtonPanel2.add(Box.createRigidArea(new Dimension(15, 25)));
        mRightButtonPanel2.add(iconButton5);

        // The trailing button becomes the scroll bar UI's increase button and the leading one its
        // decrease button.
        ui.setIncreaseButton(mTrailingScrollButton);
        ui.setDecreaseButton(mLeadingScrollButton);

        mScrollpane.getHorizontalScrollBar().setUI(ui);

        // The viewport's component events arrive at the component* methods, and scroll model
        // changes arrive at stateChanged.
        mScrollpane.getViewport().addComponentListener(this);
        mScrollpane.getHorizontalScrollBar().getModel().addChangeListener(this);

        Object theWindow = GuiWindowManager.getWindowManager().getActiveMainWindow();
        mainwindow = (GuiMainWindow) theWindow;

        // Sets the selector's initial bounds; they are computed again each time the "show"
        // property turns true.
        mPersonasSelector.setOrigBounds(getCalculatedBounds());

        mTrailingScrollButtonPanel.add(mTrailingScrollButton);
        mLeadingScrollButtonPanel.add(mLeadingScrollButton);

        mTrailingScrollButton.putClientProperty("flavour", "IconSelector");
        mLeadingScrollButton.putClientProperty("flavour", "IconSelector");

        mLeadingScrollButton.putClientProperty("rolloverSynchonized", Boolean.FALSE);
        mTrailingScrollButton.putClientProperty("rolloverSynchonized", Boolean.FALSE);

        // Hiding the gallery is caught in componentHidden, which deselects the gallery button.
        mPersonasSelector.getFlavorGallery().addComponentListener(this);
    }

    /**
     * Minimal Action used only for its actionPerformed: getValue always returns null, isEnabled
     * always returns true, and property listeners and putValue are ignored, so the key binding can
     * never be disabled.
     */
    private class MyActionListener implements Action
    {
        String actionCommand;

        public MyActionListener(String action)
        {
            actionCommand = action;
        }

        public void actionPerformed(ActionEvent e)
        {
            KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            FocusTraversalPolicy ftp = kfm.getDefaultFocusTraversalPolicy();
            Component focusOwner = kfm.getFocusOwner();
            Component c = null;

            // Walks backwards through the focus traversal policy from the focus owner, stepping
            // over components until it reaches a FlavorButtonSelector. Reaching no predecessor or
            // any JButton ends the walk with c set to null, so focus stays where it is.
            if ("SCROLL_LEFT".equals(actionCommand))
            {
                Component previousComponent = focusOwner;

                while (!(c == focusOwner) && !(c instanceof FlavorButtonSelector))
                {
                    c = ftp.getComponentBefore(focusOwner.getFocusCycleRootAncestor(), previousComponent);
                    if (c == null || c instanceof JButton)
                    {
                        c = null;
                        break;
                    }
                    previousComponent = c;
                }
            }
            else if ("SCROLL_RIGHT".equals(actionCommand))
            {
                Component nextComponent = focusOwner;

                // Walks forwards the same way. It does not start when the focus owner is the
                // second-to-last child of the view, which is the last flavor button. For example,
                // with 3 flavors the children are filler, button, filler, button, filler, button,
                // filler (7 in total), so index 5 is the last button.
                while (!(c == focusOwner) && !(c instanceof FlavorButtonSelector) && !(focusOwner == mViewPanel.getComponent(mViewPanel.getComponentCount() - 2)))
                {
                    c = ftp.getComponentAfter(focusOwner.getFocusCycleRootAncestor(), nextComponent);
                    if (c == null)
                    {
                        break;
                    }
                    nextComponent = c;
                }
            }

            // While an animation is running, a key press does nothing at all, not even move focus.
            if ("SCROLL_LEFT".equals(actionCommand) && c != null && !mViewPanel.isAnimationRunning())
            {
                c.requestFocusInWindow();

                // A visible rectangle smaller than the component means the button is partly
                // clipped, so the view scrolls one unit through the scroll bar UI. One unit equals
                // one button plus one gap, so this brings the button into view.
                Rectangle r = ((JComponent) c).getVisibleRect();
                if (!r.getSize().equals(c.getSize()))
                {
                    mViewPanel.prepareAnimation();
                    ((SAPNovaPersonasScrollBarUI) mScrollpane.getHorizontalScrollBar().getUI()).scrollByUnit2(0);
                }
            }
            else if ("SCROLL_RIGHT".equals(actionCommand) && c != null && !mViewPanel.isAnimationRunning() && c != focusOwner)
            {
                c.requestFocusInWindow();

                Rectangle r = ((JComponent) c).getVisibleRect();
                int scrollCount = 0;
                if (!r.getSize().equals(c.getSize()) && scrollCount < 15)
                {
                    mViewPanel.prepareAnimation();
                    ((SAPNovaPersonasScrollBarUI) mScrollpane.getHorizontalScrollBar().getUI()).scrollByUnit2(1);
                    scrollCount++;
                }
            }
        }

        public Object getValue(String key)
        {
            return null;
        }

        public void putValue(String key, Object value)
        {
        }

        public void setEnabled(boolean b)
        {
        }

        public boolean isEnabled()
        {
            return true;
        }

        public void addPropertyChangeListener(PropertyChangeListener listener)
        {
        }

        public void removePropertyChangeListener(PropertyChangeListener listener)
        {
        }
    }

    /**
     * Sends the close and gallery button actions to the shared Handler.
     */
    protected void installListeners(JPanel p)
    {
        super.installListeners(p);

        mToolBarButtonClose.addActionListener(getHandler());
        mPersonasSelector.getFlavorGalleryButton().addActionListener(getHandler());

        mPersonasSelector.getFlavorGallery().addComponentListener(this);
    }

    /**
     * Removal works only because getHandler returns the same instance that was added.
     */
    protected void uninstallListeners(JPanel p)
    {
        super.uninstallListeners(p);

        mToolBarButtonClose.removeActionListener(getHandler());
    }

    /**
     * When "show" turns true, recomputes the bounds and rebuilds the strip; "selectorupdate"
     * rebuilds only the strip; "galleryupdate" is passed to updateGalleryFlavors.
     */
    public void propertyChange(PropertyChangeEvent e)
    {
        super.propertyChange(e);
        String propertyName = e.getPropertyName();

        if ("show".equals(propertyName) && Boolean.TRUE.equals(e.getNewValue()))
        {
            mPersonasSelector.setOrigBounds(getCalculatedBounds());
            updateSelectorFlavors();
        }
        else if ("selectorupdate".equals(propertyName))
        {
            updateSelectorFlavors();
        }
        else if ("galleryupdate".equals(propertyName))
        {
            updateGalleryFlavors();
        }
    }

    /**
     * Rebuilds the flavor buttons in the view panel
     */
    protected void updateSelectorFlavors()
    {
        // This local group makes the flavor buttons mutually exclusive within one rebuild.
        ButtonGroup buttonGroup = new ButtonGroup();
        mRightTopButtonGroup = new ButtonGroup();

        // The scroll position is saved here and restored once the new view is installed, so a
        // rebuild does not jump back to the start.
        int savedValue = mScrollpane.getHorizontalScrollBar().getValue();

        List<FlavorDetails> list = mPersonasSelector.getPersonasFlavors();

        // Each rebuild creates a new view and gives it to the scroll bar UI, so animated scrolling
        // always acts on the current view.
        mViewPanel = new AnimatedView();
        ui.setAnimatedView(mViewPanel);

        mViewPanel.setAnimationTime(170, 0);
        mViewPanel.setAnimationAcceleration(0.3f, 0.3f);

        mViewPanel.setLayout(new BoxLayout(mViewPanel, BoxLayout.X_AXIS));

        // When the "PERSMOCKUP" trace check passes and no flavor list exists, eight placeholder
        // flavors named Test0 to Test7 are used instead.
        if (T.race("PERSMOCKUP") && list == null)
        {
            list = new ArrayList<FlavorDetails>();
            for (int i = 0; i < 8; i++)
            {
                String name = "Test"+i;
                list.add(new FlavorDetails(name, "", "", "", "", "", true, false, null, null, null, null, null));
            }

        }

        if (list != null)
        {
            // The view takes the form 7-wide filler, then buttons separated by 14-wide fillers,
            // then a 7-wide filler, so n flavors give 2n+1 children with fillers at even indices.
            // updateFiller and the arrow-key action depend on this order.
            mViewPanel.add(new FlavorFiller(new Dimension(7, 30)));

            FlavorList flavorList = mPersonasSelector.getFlavorList();

            for (int i = 0; i < list.size(); i++)
            {
                FlavorButtonSelector toggleButton = new FlavorButtonSelector(mPersonasSelector, mRightTopButtonGroup);

                toggleButton.addActionListener(getHandler());
                String str = list.get(i).getId();
                toggleButton.setFlavorId(str);

                // Default and active marks are applied only when both the id and the flavor list
                // are non-null; a button whose id matches both becomes default and selected.
                if (str != null && flavorList != null)
                {
                    if (str.equals(flavorList.getDefaultFlavorId()))
                    {
                        toggleButton.setAsDefault();
                    }

                    if (str.equals(flavorList.getActiveFlavorId()))
                    {
                        toggleButton.setSelected(true);
                    }
                }

                toggleButton.setText(list.get(i).getName());

                mViewPanel.add(toggleButton);
                buttonGroup.add(toggleButton);

                // No filler follows the last button inside the loop, because the closing filler is
                // added after it.
                if (i < list.size() - 1)
                {
                    mViewPanel.add(new FlavorFiller(new Dimension(14, 30)));
                }
            }

            mViewPanel.add(new FlavorFiller(new Dimension(7, 30)));
        }

        // Sizes the fillers from the scroll model's current extent before the view is installed.
        updateFiller();

        mScrollpane.setViewportView(mViewPanel);
        mScrollpane.getHorizontalScrollBar().setValue(savedValue);
    }

    public void updateGalleryFlavors()
    {
    }

    // Lays out the panels of the personas bar
    public void layoutComponentTree(Component c)
    {
        mIntermediateLayer.doLayout();
        mContentPanel.doLayout();
        mMenuPanel.doLayout();
        mLeftFlavourPanel.doLayout();
        mRightButtonPanel.doLayout();
        mScrollpane.doLayout();
        mScrollpane.getViewport().doLayout();
        mViewPanel.doLayout();
        mScrollpane.getHorizontalScrollBar().doLayout();

        mTrailingScrollButtonPanel.doLayout();
    }

    public void componentResized(ComponentEvent e)
    {
    }

    public void componentMoved(ComponentEvent e)
    {
    }

    public void componentShown(ComponentEvent e)
    {
    }

    /**
     * Only the flavor gallery's hide event matters; it deselects the gallery button so the button
     * matches the gallery's visibility.
     */
    public void componentHidden(ComponentEvent e)
    {
        if (e.getSource() == mPersonasSelector.getFlavorGallery())
        {
            mPersonasSelector.getFlavorGalleryButton().setSelected(false);
        }
    }

    /**
     * Runs on every scroll model change. The trailing button turns off once value reaches maximum
     * minus extent, and the leading button turns off at value 0. Example: maximum 1000 and extent
     * 600 give value 400 as the end, so the trailing button is disabled at 400.
     */
    public void stateChanged(ChangeEvent e)
    {
        updateFiller();

        BoundedRangeModel model = mScrollpane.getHorizontalScrollBar().getModel();

        if (model.getValue() >= model.getMaximum() - model.getExtent())
        {
            mTrailingScrollButton.setEnabled(false);
        }
        else
        {
            mTrailingScrollButton.setEnabled(true);
        }

        if (model.getValue() == 0)
        {
            mLeadingScrollButton.setEnabled(false);
        }
        else
        {
            mLeadingScrollButton.setEnabled(true);
        }

    }

    /**
     * Creates one Handler lazily and reuses it, so the same listener object is added and later
     * removed.
     */
    protected Handler getHandler()
    {
        if (mHandler == null)
        {
            mHandler = new Handler();
        }
        return mHandler;
    }

    /**
     * Shared action and mouse listener for the close, gallery, scroll and flavor buttons.
     */
    public class Handler implements ActionListener, MouseListener
    {

        public void actionPerformed(ActionEvent e)
        {
            if ("close".equals(e.getActionCommand()))
            {
                // The gallery button is deselected before the bar is hidden, so it does not stay
                // selected after closing.
                mPersonasSelector.getFlavorGalleryButton().setSelected(false);
                mPersonasSelector.hidePersonasBar();
            }
            else if ("FlavorGallery".equals(e.getActionCommand()))
            {
                // The gallery button's selected state, already changed by the click, decides
                // whether the gallery is shown or hidden; the strip is rebuilt in both cases.
                if (mPersonasSelector.getFlavorGalleryButton().isSelected())
                {
                    mPersonasSelector.showFlavorGallery();
                }
                else
                {
                    mPersonasSelector.getFlavorGallery().setVisible(false);
                }

                updateSelectorFlavors();

            }
            else
            {
                Object obj = e.getSource();
                // Any other action from an AbstractFlavorButton selects a flavor, using the
                // button's action command as the key.
                if (obj instanceof AbstractFlavorButton)
                {
                    AbstractButton button = (AbstractButton) obj;
                    mPersonasSelector.setFlavor(button.getActionCommand());
                }
            }

        }

        public void mouseClicked(MouseEvent e)
        {
        }

        public void mousePressed(MouseEvent e)
        {
            Object obj = e.getSource();

            // Only a press on an enabled scroll button prepares the animation; presses on disabled
            // buttons do nothing.
            if (obj == mTrailingScrollButton && mTrailingScrollButton.isEnabled() ||
                obj == mLeadingScrollButton && mLeadingScrollButton.isEnabled())
            {
                mViewPanel.prepareAnimation();
            }

        }

        public void mouseReleased(MouseEvent e)
        {
        }

        public void mouseEntered(MouseEvent e)
        {
        }

        public void mouseExited(MouseEvent e)
        {
        }
    }

    public void actionPerformed(ActionEvent e)
    {
    }

    /**
     * Customized Icon for selectable Flavor buttons to create the correct layout
     */
    public class SpacerIcon implements Icon
    {

        /**
         * Value returned by getIconHeight; it is 0 until setIconHeight is called.
         */
        int mIconHeight = 0;

        public void paintIcon(Component c, Graphics g, int x, int y)
        {
            // nothing to paint -> spacer
        }

        public int getIconWidth()
        {
            // The width is fixed at 20 pixels whatever the height.
            return 20;
        }

        public void setIconHeight(int height)
        {
            mIconHeight = height;
        }

        public int getIconHeight()
        {
            return mIconHeight;
        }
    }

    /**
     * Paints the synth panel background over the whole component, then the regular content, and
     * disposes the context afterwards.
     */
    public class NovaContenPanelUI extends NovaPanelUI
    {

        public void update(Graphics g, JComponent c)
        {
            SynthContext context = getContext(c);

            SynthLookAndFeel.update(context, g);
            context.getPainter().paintPanelBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
            paint(context, g);
            context.dispose();
        }

    }

    /**
     * Paints like the content panel UI, but outside "High Contrast" it adds a vertical gradient
     * over the background.
     */
    public class MenuPanelUI extends NovaPanelUI
    {

        public void update(Graphics g, JComponent c)
        {
            SynthContext context = getContext(c);

            SynthLookAndFeel.update(context, g);
            context.getPainter().paintPanelBackground(context, g, 0, 0, c.getWidth(), c.getHeight());

            Graphics2D g2d = (Graphics2D) g;

            if (!"High Contrast".equals(UIManager.getLookAndFeel().getName()))
            {
                // The gradient runs from light grey at the top edge to darker grey at the bottom
                // edge.
                g2d.setPaint(new GradientPaint(new Point(0, 0), new Color(245, 245, 245, 255), new Point(0, c.getHeight()), new Color(210, 210, 210, 255)));

                g2d.fillRect(0, 0, c.getWidth(), c.getHeight());
            }

            paint(context, g);
            context.dispose();
        }
    }

    //return x,y,width,height of personasbar to initially apply to mPersonasSelector
    public Rectangle getCalculatedBounds()
    {
        // This empty rectangle is returned only when no active main window exists.
        Rectangle retVal = new Rectangle();
        // retrieve the active main window
        Object theWindow = GuiWindowManager.getWindowManager().getActiveMainWindow();
        mainwindow = (GuiMainWindow) theWindow;

        if (mainwindow != null)
        {
            // place the bar below the menu bar, at least deltaY down
            int deltaY = 12;

            // The bar starts below the menu bar and at least 12 pixels down. Example: a 22-pixel
            // menu bar gives y = 22, while an 8-pixel one gives y = 12.
            int y = (mainwindow.getMenuBar().getAWTComponent().getHeight() > deltaY ? mainwindow.getMenuBar().getAWTComponent().getHeight() : deltaY);

            // With nova window decoration, the bar is inset 12 pixels on the left and is 19 pixels
            // narrower than the root pane; otherwise it spans the full width and moves 12 pixels
            // up. Example: root width 1000 and y 22 give (12, 22, 981, h) or (0, 10, 1000, h),
            // where h is the selector's preferred height.
            if (UIManager.getBoolean("novaWindowDecoration"))
            {

                return new Rectangle(deltaY, y, mainwindow.getRootPane().getWidth() - 19, mPersonasSelector.getPreferredSize().height);
            }
            else
            {
                return new Rectangle(0, y - deltaY, mainwindow.getRootPane().getWidth(), mPersonasSelector.getPreferredSize().height);
            }
        }
        return retVal;
    }

    @Override
    public void focusGained(FocusEvent e)
    {
        // Passes focus to the view's child at index 0 when the view has any children; requires
        // mViewPanel to be non-null.
        if (mViewPanel.getComponentCount() > 0)
        {
            mViewPanel.getComponent(0).requestFocus();
        }
    }

    @Override
    public void focusLost(FocusEvent e)
    {
    }

    /**
     * Works out how many button slots fit in the visible width, then shares the leftover space
     * evenly among the fillers. Example, assuming a button width of 100 and an extent of 460:
     * countWidth goes 114, 228, 342, 456, 570, giving 4 slots; fillWidth is (460 − 400) / 4 = 15,
     * rounded down to 14.
     */
    private void updateFiller()
    {
        BoundedRangeModel model = mScrollpane.getHorizontalScrollBar().getModel();
        //extent is the real visible area
        int width = model.getExtent();

        int min = 14;
        int flavorCount = 0;
        // count how many flavor buttons with minimum gap fit into the visible width
        int countWidth = AbstractFlavorButton.FLAVORBUTTONWIDTH + min;
        while (countWidth <= width)
        {
            countWidth = countWidth + AbstractFlavorButton.FLAVORBUTTONWIDTH + min;
            flavorCount++;
        }

        // At least one slot is always counted, even when the width cannot hold a single button
        // plus its gap.
        flavorCount = Math.max(1, flavorCount);
        int fillWidth = (width - flavorCount * AbstractFlavorButton.FLAVORBUTTONWIDTH) / (flavorCount > 1 ? flavorCount : 1);
        // Rounding down to an even number means the two half-width end fillers add up to exactly
        // one inner gap.
        fillWidth = (fillWidth / 2) * 2;
        for (int i = 0; i < mViewPanel.getComponentCount(); i++)
        {
            if (mViewPanel.getComponent(i) instanceof FlavorFiller)
            {
                // The first filler and the last filler get half the gap, and the fillers between
                // buttons get the full gap.
                if (i == 0)
                {
                    ((FlavorFiller)mViewPanel.getComponent(i)).setDefinedSize(new Dimension(fillWidth / 2, 11));
                }
                else if (i < mViewPanel.getComponentCount() - 1)
                {
                    ((FlavorFiller)mViewPanel.getComponent(i)).setDefinedSize(new Dimension(fillWidth, 11));
                }
                else if (i < mViewPanel.getComponentCount())
                {
                    ((FlavorFiller)mViewPanel.getComponent(i)).setDefinedSize(new Dimension(fillWidth / 2, 11));
                }
            }
        }

        // Setting both increments to one button plus one gap makes each scroll step shift the
        // strip by exactly one slot.
        mScrollpane.getHorizontalScrollBar().setUnitIncrement(AbstractFlavorButton.FLAVORBUTTONWIDTH + fillWidth);
        mScrollpane.getHorizontalScrollBar().setBlockIncrement(AbstractFlavorButton.FLAVORBUTTONWIDTH + fillWidth);

        // Revalidating applies the new filler sizes to the view's layout.
        mViewPanel.revalidate();

    }

}
