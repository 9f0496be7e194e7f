package com.sap.platin.r3.cet.splitter;

import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractAccessibilityManager;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;
import com.sap.platin.base.util.GuiTraversalKeys;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;

import java.awt.AWTKeyStroke;
import java.beans.PropertyChangeListener;
import java.util.Set;

import javax.accessibility.AccessibleContext;
import javax.swing.JPanel;

/**
 * Overriden to implement custom accessibility properties.
 *
 */
public class SplitterDivider extends JPanel{

    /**
     * @see JComponent#getUIClassID
     * @see UIManager#getUI
     */
    private static final String uiClassID = "SAPSplitPaneDividerUI";

    /** Overriden to give information about used UI*/
    @Override
    public String getUIClassID()
    {
        return(uiClassID);
    }

    /**
     * Override focus traversal to get non focus-traversable
     * in Swing, but focus traversable in Accessibility
     */
    @Override
    public boolean isFocusTraversable(){

        // Always true; whether keys are handled is decided by getFocusTraversalKeysEnabled.
        return true;
    }

    /**
     * If accessibility modus is active or if has focus, focus traversal keys are enabled.
     * @see Component
     */
    @Override
    public boolean getFocusTraversalKeysEnabled() {

        boolean acceptFocus = false;
        // Traversal keys are active only in accessibility mode or while this divider owns focus.
        if (AccBasicAbstractAccessibilityManager.instance().isInAccessibilityModus() || this.isFocusOwner()) {
            acceptFocus = true;
        }
        return acceptFocus;
    }

    /**
     * Defines the traversal keys for this component.
     * @param id FOCUS_TRAVERSAL_BACKWARD | FOCUS_TRAVERSAL_FORWARD | FOCUS_TRAVERSAL_KEYS_LENGTH |
     *           UP_CYCLE_TRAVERSAL_KEYS | DOWN_CYCLE_TRAVERSAL_KEYS
     * @see GuiTraversalKeys
     */
    @Override
    public Set<AWTKeyStroke> getFocusTraversalKeys(int id){

        return GuiTraversalKeys.getModifiedTraversalSet(this,super.getFocusTraversalKeys(id),id,0,false);
    }

    /**
     * Get the orientation of this divider
     */
    public int getOrientation(){

        return orientation;
    }

    /** Overriden to give information about used UI*/
    @Override
    public void updateUI(){

        super.updateUI();
    }

    /**
     * Orientation of this divider: 1 separates columns, 0 separates rows
     */
    private int orientation;

    /**
     * Set orientation type to horizontal or vertical
     */
    public void setOrientation(int orientation){

        this.orientation = orientation;
    }

    /**
     * Returns the index of the row or column that precedes this divider.
     */
    public int getIndex(){

        // Expects the parent to be a Splitter that has a layout set; any other parent throws.
        Splitter splitter = (Splitter)getParent();
        GuiSplitterLayout layout = splitter.getSplitterLayout();

        int index = 0;
        int sum = 0;

        // Orientation 1 walks column widths against x, any other value walks row heights against
        // y.
        if (1 == getOrientation()){

            for ( index=0, sum=0 ; index< layout.getColumnNumber(); index++){

                // accessible indices normally always
                // start with zero index
                sum = sum + layout.getColumnWidth(index);

                //if the summed size reaches the divider
                //position, the divider has been found
                if (index > 0)
                    sum += this.getWidth();

                if (sum >= this.getX())
                    break;
            }
        }
        else
        {
            for ( index=0 ; index < layout.getRowNumber(); index++){

                // accessible indices normally always
                // start with zero index
                sum = sum + layout.getRowHeight(index);

                //if the summed size reaches the divider
                //position, the divider has been found
                if (index > 0)
                    sum += this.getHeight();

                if (sum >= this.getY())
                    break;
            }
        }

        // If no sum reaches the position, the result equals the cell count.
        return index;
    }

    /** overriden to return a custom accessibility context */
    @Override
    public AccessibleContext getAccessibleContext(){

        if(this.accessibleContext == null) {

            this.accessibleContext = new AccessibleSAPSplitterDivider();
        }

        return(this.accessibleContext);
    }

    /**
     * Accessible context for this component.
     * SAPSplitterDivider represents a divider of a splitter pane
     */
    protected class AccessibleSAPSplitterDivider extends AccessibleJPanel{

        /**
         * This class implements accessibility for the SAPSPlitterDivider class.
         */
        protected AccessibleSAPSplitterDivider(){

            super();
        }

        /**
         * Override to calculate width and height percentage from layout of parent panel.
         * Result might look like the following: horizontal divider; top 80% - bottom 20;
         *
         */
        @Override
        public String getAccessibleName(){

            //Implements a line like the following:
            //DIV01 Zeile | H: Oben 60% - Unten 40
            AccBasicAbstractContextDispatcherFactory acd = AccSAPContextDispatcherFactory.getInstance();

            // get access to parent panel layout
            // to determine row/column height percentage
            Splitter splitter = (Splitter)getParent();
            GuiSplitterLayout layout = splitter.getSplitterLayout();
            int index = getIndex();

            Object[] detParam = new Object[2];

            float width, height;

            if (1 == getOrientation()){

                // get the width percentage
                width = splitter.getWidth() - splitter.getColumns()*getWidth();

                // Each side is shown as a whole percent of that width; for example 100/585 times
                // 234 gives 40.
                detParam[0] = (int)((100.0f/width) * layout.getColumnWidth(index));
                detParam[1] = (int)((100.0f/width) * layout.getColumnWidth(index+1));
            }
            else
            {
                // get the height percentage
                height = splitter.getHeight() - splitter.getRows()*getHeight();

                detParam[0] = (int)((100.0f/height) * layout.getRowHeight(index));
                detParam[1] = (int)((100.0f/height) * layout.getRowHeight(index+1));
            }

            String ret = acd.getExtendedAccName(getComponentKey(), SplitterDivider.this, super.getAccessibleName(),null,detParam);

            return ret;
        }


        // this workaround is needed for using the renderer in the
        // JTree for this class, to prevent writing in the JLabel field
        // that is used by the renderer
        @Override
        public void addPropertyChangeListener(PropertyChangeListener listener){

            // Removing the listener first keeps it from being registered twice when it is added
            // again.
            removePropertyChangeListener(listener);
            super.addPropertyChangeListener(listener);
        }

    }

    /**
     * Get component key.
     */
    protected String getComponentKey(){

        String ret;

        // Orientation 0 maps to the HORIZONTAL key; any other value maps to VERTICAL.
        if ( 0 == getOrientation())
            ret = "AccSAP.Splitter.HORIZONTAL";
        else
            ret = "AccSAP.Splitter.VERTICAL";

        return ret;
    }

}
