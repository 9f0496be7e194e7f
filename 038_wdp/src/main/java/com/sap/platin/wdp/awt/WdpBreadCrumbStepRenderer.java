package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.wdp.api.Standard.BreadCrumbSize;
import com.sap.platin.wdp.awt.swing.WdpJLabel;
import com.sap.platin.wdp.control.Standard.BreadCrumbStepViewI;
import com.sap.platin.wdp.control.WdpComponent;

import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.border.EmptyBorder;

/**
 * Renderer of a single breadcrumb step, consisting of a <code>WdpBreadCrumbStepLink</code> and an
 * optional <code>WdpBreadCrumbStepSeparator</code>. Mouse and key events of the link are forwarded
 * to the parent <code>WdpBreadCrumbRenderer</code>.
 *  
 */
public class WdpBreadCrumbStepRenderer
        extends
            WdpPanel
        implements
            BreadCrumbStepViewI,
            WdpResetI,
            MouseListener,
            KeyListener
{
    public static final String _PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpBreadCrumbStepRenderer.java#2 $";

    // The link of this step
    private WdpBreadCrumbStepLink mBreadCrumbStep;

    private WdpBreadCrumbStepSeparator mSeparator;

    private boolean multiLink;

    /**
     * Creates a new instance of WdpBreadCrumbStepRenderer
     */
    public WdpBreadCrumbStepRenderer()
    {
        super();
        // Builds the link right away, so every other method may rely on mBreadCrumbStep being
        // non-null.
        createRenderer();
    }

    /**
     * Creates the link of this step and registers the listeners on it.
     */
    private void createRenderer()
    {
        setBorder(new EmptyBorder(2, 2, 2, 2));
        setName("WdpBreadCrumbStepRenderer");

        mBreadCrumbStep = new WdpBreadCrumbStepLink();
        mBreadCrumbStep.setBorder(new EmptyBorder(0, 0, 2, 0));
        add(mBreadCrumbStep);

        // The link forwards its own mouse and key events through this renderer to the parent
        // breadcrumb.
        mBreadCrumbStep.addMouseListener(this);
        mBreadCrumbStep.addKeyListener(this);
        AccTooltipManager.getInstance().registerComponent(mBreadCrumbStep);

        // initialize status of roll over
        // Double initialisation, to guarantee PropertyChangeListener is fired.
        setRollOver(true);
        // Setting true first guarantees a real change, so listeners of the link and separator see
        // the final false state once.
        setRollOver(false);
    }

    /**
     * @see com.sap.platin.wdp.awt.swing.WdpJComponent#setToolTipText(String)
     */
    public void setToolTipText(String text)
    {
        mBreadCrumbStep.setToolTipText(text);
    }

    /**
     * @see WdpResetI#reset()
     */
    public void reset()
    {
    }

    /**
     * @see WdpResetI#reset(WdpComponent)
     */
    public void reset(WdpComponent component)
    {
    }

    /**
     * Sets the text of the link of this step.
     * 
     * @param text
     *            the text to be set for the link
     */
    public void setText(String text)
    {
        mBreadCrumbStep.setText(text);
    }

    /**
     * Method to setup the separator. Used by WdpBreadCrumbRenderer.
     * 
     * @param sep
     * @param sepImage
     */
    public void setupSeparator(String sep, ImageIcon sepImage)
    {
        // Check if separator has to be cleared
        if ((sep == null) && (sepImage == null))
        {
            // Passing null for both text and image removes the separator entirely, and setRollOver
            // then only updates the link.
            if (mSeparator != null)
            {
                remove(mSeparator);
                mSeparator = null;
            }
            
            return;
        }
        
        // else, setup separator
        // Create separator, if needed
        if (mSeparator == null)
        {
            mSeparator = new WdpBreadCrumbStepSeparator();
            // Index 0 puts the separator in front of the link within this panel.
            add(mSeparator, 0);
        }

        // If a separator image is given, use it instead of the text
        if (sepImage == null)
        {
            mSeparator.setText(sep);
            mSeparator.setIcon(null);
        }
        else
        {
            // An image replaces the text; the text is cleared so the two are never shown together.
            mSeparator.setText("");
            mSeparator.setIcon(sepImage);
        }
    }

    /**
     * Sets the font of link and separator according to the given size.
     */
    public void setTextSize(BreadCrumbSize size)
    {
        Font newFont = null;
        // set font
        switch (size.intValue())
        {
        // Ur.BreadCrumb.smallFont
        case 0:
            newFont = ResManager.getFont(this, "Ur.BreadCrumb.smallFont");
            break;

        // Ur.BreadCrumb.font
        case 1:
            newFont = ResManager.getFont(this, "Ur.BreadCrumb.font");
            break;

        // Ur.BreadCrumb.largeFont
        case 2:
            newFont = ResManager.getFont(this, "Ur.BreadCrumb.largeFont");
            break;
        }

        if (newFont != null)
        {
            if (mSeparator != null)
                mSeparator.setFont(newFont);
            mBreadCrumbStep.setFont(newFont);
        }
    }

    /**
     * Returns the link of this renderer.
     * 
     * @return the link of this renderer
     */
    public WdpBreadCrumbStepLink getBreadCrumbLink()
    {
        return mBreadCrumbStep;
    }

    /**
     * Changes the visibility of the separator of this component.
     * 
     * @param visible
     *            the visibility of the separator of this component.
     */
    public void setSeparatorVisible(boolean visible)
    {
        if (mSeparator != null)
        {
            mSeparator.setVisible(visible);
        }
    }

    public void setVisible(boolean visible)
    {
        // only on a real change, then let the breadcrumb update its separators
        if (isVisible() != visible)
        {
            super.setVisible(visible);

            WdpBreadCrumbRenderer container = getBreadCrumb();
            if (container != null)
            {
                container.updateSeparatorVisibility();
                container.repaint();
            }
        }
    }

    /**
     * Returns the BreadCrum of this component, if any. This is the parent element of this step.
     * 
     * @return the parent breadcrumb
     */
    public WdpBreadCrumbRenderer getBreadCrumb()
    {
        // The cast requires the parent to be a WdpBreadCrumbRenderer; before this step is added it
        // returns null.
        return (WdpBreadCrumbRenderer) getParent();
    }

    public void mouseClicked(MouseEvent e)
    {
        dispatchInputEvent(e);
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
        dispatchHighlightEvent(e);
    }

    public void mouseExited(MouseEvent e)
    {
        dispatchUnlightEvent(e);
    }

    /**
     * ActionEvent may come from Space or Enter. ctrl should make no difference. Other keys will be
     * handled by default, sending the event to the BreadCrumb
     */
    public void keyPressed(KeyEvent e)
    {
        // ActionEvent may come from Space or Enter. ctrl should make no difference.
        // Other keys will be handled by default, sending the event to the BreadCrumb
        if ((e.getKeyCode() == KeyEvent.VK_ENTER) || (e.getKeyCode() == KeyEvent.VK_SPACE))
        {
            dispatchInputEvent(e);
        }
    }

    /** Does nothing */
    public void keyReleased(KeyEvent e)
    {
    }

    /** Does nothing */
    public void keyTyped(KeyEvent e)
    {
    }

    private void dispatchInputEvent(InputEvent e)
    {
        // forward set event to BreadCrumb component
        WdpBreadCrumbRenderer bread = (WdpBreadCrumbRenderer) this.getParent();
        // The source is replaced by this renderer so the breadcrumb can tell which step was
        // activated.
        e.setSource(this);
        if (e instanceof MouseEvent)
        {
            bread.mouseClicked((MouseEvent) e);
        }
        else if (e instanceof KeyEvent)
        {
            bread.keyPressed((KeyEvent) e);
        }
    }

    private void dispatchHighlightEvent(MouseEvent e)
    {
        // set BreadCrumb highlighted and highlight current step
        WdpBreadCrumbRenderer bread = (WdpBreadCrumbRenderer) this.getParent();
        // The current step is recorded before the breadcrumb gets the enter event, so the event is
        // handled with the step already known.
        bread.setMouseInsideStep(this);
        bread.mouseEntered(e);
    }

    private void dispatchUnlightEvent(MouseEvent e)
    {
        WdpBreadCrumbRenderer bread = (WdpBreadCrumbRenderer) this.getParent();
        bread.setMouseInsideStep(null);
        bread.mouseExited(e);
    }

    /**
     * Sets the rollover state of this component.
     * 
     * @param _rollOver
     *            true is this BreadCrumb should show rollover
     */
    public void setRollOver(boolean _rollOver)
    {
        // The old value is read before the link changes, so the separator fires with the same old
        // and new values as the link.
        boolean oldValue = mBreadCrumbStep.isRollOver();
        mBreadCrumbStep.setRollOver(_rollOver);
        if (mSeparator != null)
        {
            mSeparator.setRollOver(_rollOver, oldValue);
        }
    }

    /**
     * Returns true if this should render it's roll-over state.
     * 
     * @return true if this should render it's roll-over state, false else.
     */
    public boolean isRollOver()
    {
        return mBreadCrumbStep.isRollOver();
    }

    /**
     * If multiple links are available the steps can be reached by tab or IE-Tab keys. Those keys
     * are handled if this property is true (and breadcrumb step itself is tabable too).
     * 
     * @param _multiLink
     *            if true each step can be reached by IE-Tab
     */
    public void setMultiLink(boolean _multiLink)
    {
        boolean oldValue = multiLink;
        multiLink = _multiLink;
        this.firePropertyChange("multilink", oldValue, multiLink);
    }

    /**
     * Returns true, if each step can be reached by TAB or IE-TAB keys.
     * 
     * @return true, if there are multiple links (steps) availabe.
     */
    public boolean isMultiLink()
    {
        return this.multiLink;
    }

    /**
     * Separator shown in front of the link of a step; its rollover state follows the step.
     */
    public class WdpBreadCrumbStepSeparator extends com.sap.platin.wdp.awt.swing.WdpJLabel
    {
        private static final String uiClassID = "WdpBreadCrumbStepSeparatorUI";

        /**
         * @see WdpJComponent#getUIClassID()
         */
        public String getUIClassID()
        {
            return uiClassID;
        }

        public void setRollOver(boolean _rollOver, boolean oldValue)
        {
            // The separator keeps no state of its own; isRollOver reads the link, so it only fires
            // the change.
            firePropertyChange("rollover", oldValue, _rollOver);
        }

        public boolean isRollOver()
        {
            return WdpBreadCrumbStepRenderer.this.isRollOver();
        }
    }

}
