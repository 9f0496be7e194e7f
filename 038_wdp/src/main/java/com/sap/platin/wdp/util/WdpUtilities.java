package com.sap.platin.wdp.util;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.CellHAlign;
import com.sap.platin.wdp.api.Standard.CellVAlign;
import com.sap.platin.wdp.awt.WdpCollapsibleI;
import com.sap.platin.wdp.awt.WdpEnabledI;
import com.sap.platin.wdp.control.Core.UIElementViewI;

import java.awt.Component;
import java.awt.Container;

/**
 * Helper methods for WDP Swing components.
 */
public class WdpUtilities {

    /**
     * Convenience function that only sets the enabled state of a Swing component if the new state is
     * different from the last state set by the WDP DynPro component.
     * <p>
     * We can not simply overwrite the enabled state set by the application with the rules from the
     * DynPro component, because we on the one hand hide the fact that the component is disabled
     * which can happen e.g. for Cells inside an disabled table row, but on the other hand would
     * also hide the fact that swing components might want to be disabled by their environment.
     * <p>
     * With this function we try to make the compromise that we synchronise on any movements by the
     * DynPro component (it sets the state), but whenever it does not want to mess with the status
     * any more we leave the state alone ;-)
     *
     * @param component -
     *            Swing component whose enabled state is to be set.
     * @param newState -
     *            The new enabled state that has been set by the DynPro component. This could have
     *            been "eaten" inside the DynPro component, for example because the component was
     *            actually disabled by a row or the complete Dynpro.
     * @param oldWdpState -
     *            The Enabled state that had been set by the DynPro component in the last call.
     */
    public static void setSwingEnableState(Component component, boolean newState, boolean oldWdpState) {
        // The decision depends on the component's current Swing state, so it must be made before
        // setEnabled changes that state.
        if (shouldSetSwingEnableState(component, newState, oldWdpState)) {
            component.setEnabled(newState);
        }
    }
    
    /**
     * Calculate the X-positon of a component based on its alignment.
     * 
     * @param start
     *            The x position that the component should be aligned within.
     * @param availableWidth
     *            The width of the available area to place the component in
     * @param alignedWidth
     *            The width of the component to be aligned
     * @param hAlignment
     *            The horizontal alignment
     * @param ltr
     *            Left to right text orientation
     * @return The calculated x position.
     */
    public static int getXAlignment(int start, int availableWidth, int alignedWidth,
            CellHAlign hAlignment, boolean ltr) {
        int x = start;
        switch (hAlignment.intValue()) {
            case CellHAlign.CENTER_VALUE:
                // The remaining space is split in half with integer division, so an odd remainder
                // rounds toward start. Example: start 10, available 101, aligned 40 gives 10 + 61
                // / 2 = 40. If the component is wider than the available area, the offset is
                // negative and x moves left of start.
                x += (availableWidth - alignedWidth) / 2;
                break;

            case CellHAlign.RIGHT_VALUE:
            case CellHAlign.FORCEDRIGHT_VALUE:
                x += availableWidth - alignedWidth;
                break;

            case CellHAlign.ENDOFLINE_VALUE:
                // The side depends on text direction. With ltr the component goes to the far end
                // (start + availableWidth - alignedWidth), otherwise it stays at start. Case 8
                // below is the mirror of this.
                x = ltr ? (start + availableWidth - alignedWidth) : start;
                break;
                
            case CellHAlign.BEGINOFLINE_VALUE:
                x = ltr ? start : (start + availableWidth - alignedWidth);
                break;
                
            // Any other alignment keeps the component at start.
            default:
                break;
        }
        return x;
    }

    /**
     * Calculate the Y-positon of a component based on its alignment.
     * @param start 
     *            The y position that the component should be aligned within.
     * @param availableHeight
     *            The height of the available area to place the component in
     * @param alignedHeight
     *            The height of the component to be aligned
     * @param vAlignment
     *            The vertical alignment
     * @return The calculated y position.
     */
     public static int getYAlignment(int start, int availableHeight, int alignedHeight,
            CellVAlign vAlignment) {
        int y = start;
        switch (vAlignment.intValue()) {
                case CellVAlign.MIDDLE_VALUE:
                    // Same integer halving as the horizontal case. Example: start 0, available 25,
                    // aligned 10 gives y = 7.
                    y += (availableHeight - alignedHeight) / 2;
                    break;
                case CellVAlign.BOTTOM_VALUE:
                    y += availableHeight - alignedHeight;
                    break;
                // Any other alignment keeps the component at start.
                default:
                    break;
            }
        return y;
    }
     
    /**
     * Internal help routine that determines if a component should be enabled or not depending on its
     * Swing enabled state, the latest state of the WDP dynpro and the new state.
     *
     * The component does not mirror any updates of the state, if the swing state differs from the
     * wdp dynpro state. This mechanism is required, because in many places an not enabled state was
     * forced to hide the visual appearance, but we also need to synchronize with a new state
     * calculated by the enable/disable mechanisms in DynPro itself. The current implementation avoid
     * to pass an extra flag to the enable mechanism. Additionally, the new component is enabled, if
     * all it's parents are, which is not the case if the any ancestor is disabled. The components are
     * queried by assume that is all linked via {@link Container} objects.
     *
     * @param component Component for which the enable state should be check.
     * For this the caller should supply the following information: <ul><li> what is the current
     * swing state <li> what is the current DynPro state - this is handled by the caller as it saves
     * it locally <li> what is now the DynPro state </ul>
     * @param newState What is now the new DynPro state
     * @param oldWdpState What is the current dynpro state of the cell. This state can be holded
     * on the caller side.
     * @return true, if the Swing enabled state of the component should be set to the new state.
     */
    private static boolean shouldSetSwingEnableState(Component component, boolean newState, boolean oldWdpState) {

        boolean swingEnabled = component.isEnabled();
        // don't do anything if the states are same
        if (newState == swingEnabled) {
            // Returning true here leaves the component unchanged, because setEnabled then receives
            // the value it already has.
            return true;
        }
        // don't do anything if the swing state is different than DynPro state.
        if (swingEnabled != oldWdpState) {
            // The Swing state has moved away from what DynPro last set, so something else owns it
            // now and DynPro updates are ignored until the two agree again.
            return false;
        }
        // now check if parents are enabled; this is only needed when enabling.
        if (!newState) {
            // the state is disabled, set this
            return true;
        }
        // Only reached when enabling, and only when the Swing state still matches the last DynPro
        // state. Any ancestor that reports itself WDP-disabled blocks the enable. Containers that
        // do not implement WdpEnabledI are skipped, and their own Swing state is not consulted.
        for (Container parent = component.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof WdpEnabledI) {
                WdpEnabledI wdpParent = (WdpEnabledI) parent;
                if (!wdpParent.isWdpEnabled()) {
                    return  false;
                }
            }
        }
        return true;
    }

    /**
     * calculates the aggregated visibility state. The component is regarded as invisible if its WDP
     * visibility is neither VISIBLE nor ALWAYS, or if it is collapsible.
     * @param c Component for which the aggregated visible state will be returned.
     * @param swingVisible ajdestd visible state.
     * @return True, if the component should be visible.
     */
    static public boolean isVisibleWDState(Component c, boolean swingVisible) {
        boolean isVisible = swingVisible;
        
        Visibility v;
        // The WDP visibility can only hide a component that Swing already shows. A null visibility
        // leaves the Swing state in force.
        if (isVisible && c instanceof UIElementViewI) {
            v = ((UIElementViewI) c).getWdpVisible();
            if (v != null && !v.equals(Visibility.VISIBLE) && !v.equals(Visibility.ALWAYS)) {
                isVisible = false;
            }
        }
        // A collapsible component is counted as not visible, even when its WDP visibility allows
        // it to be shown.
        if (isVisible && c instanceof WdpCollapsibleI && ((WdpCollapsibleI) c).isCollapsible()) {
            isVisible = false;
        }
        return isVisible;
    }
    
    /**
     * calculates the aggregated visibility state, based on the Swing visible state of the component.
     * Additionally, if the component is not a subclass of {@link Component}, false will be returned.
     * @param c Component for which the aggregated visible state will be returned.
     * @return True, if the component should be visible.
     */
    static public boolean isVisibleWDState(Object c) {
        boolean isVisible = false;
        Component comp = null;
        
        // Null and non-Component arguments fall through and yield false.
        if (c != null && c instanceof Component) {
            comp = (Component) c;
            isVisible = isVisibleWDState(comp, comp.isVisible());
        }
        return isVisible;
    }
    
    
    
    /**
     * checks if the component could use space or not
     * 
     * @param comp component
     * @return	false, if the WDP visibility mode of the component means it takes no space, otherwise true
     */
    public static boolean isComponentTakesSpace(Component comp) {
        boolean retval = true;
        UIElementViewI uiElement;
        // A null component, or one without WDP visibility, is assumed to take space.
        if (comp != null && comp instanceof UIElementViewI) {
            uiElement = (UIElementViewI) comp;
        } else {
            return retval;
        }

        if (uiElement.getWdpVisible() != null) {
            switch (uiElement.getWdpVisible().intValue()) {
                case Visibility.BLANK_VALUE:
                case Visibility.VISIBLE_VALUE:
                case Visibility.ALWAYS_VALUE:
                    retval = true;
                    break;
                case Visibility.NONE_VALUE:
                case Visibility.NOTYET_VALUE:
                    retval = false;
                    break;
                // An unknown visibility code is traced but still counted as taking space, and so
                // is a null flag below.
                default:
                    T.raceError("WdpFlowLayout.needsSpace(() unknown visibility mode: " + uiElement.getWdpVisible().intValue());
                    break;
            }
        } else {
            T.raceError("WdpFlowLayout.needsSpace() visibility flag is null.");
        }
        return retval;
    }
    
    /**
     * Replaces all occurrences of carriage returns and line feed in the originating string with carriage return.
     * 
     * @param orgText The text for which the characters will be replaced.
     * @return The text with replaced characters.
     */
    public static String changeLFtoCR(String orgText) {
        String retStr = orgText;
        // The order matters. CRLF pairs are collapsed first so they become a single CR and not CR
        // CR. The text is only scanned for lone LFs when it has no CRLF at all, so in mixed text
        // only the pairs are replaced. A null orgText throws a NullPointerException from contains.
        if (orgText.contains("\r\n")) {
            // replaceAll treats its first argument as a regular expression. These line-break
            // patterns contain no metacharacters, so they match literally.
            retStr = orgText.replaceAll("\r\n", "\r");
        } else if (orgText.contains("\n")) {
            retStr = orgText.replaceAll("\n", "\r");
        }
        return retStr;
    }

    /**
     * Replaces all occurrences of carriage return and line feed in the originating string with line feed.
     * 
     * @param orgText The text for which the characters will be replaced.
     * @return The text with replaced characters.
     */
    public static String changeCRtoLF(String orgText) {
        String retStr = orgText;
        // This mirrors changeLFtoCR. CRLF is handled first so it yields one LF, and lone CRs are
        // only converted when the text contains no CRLF.
        if (orgText.contains("\r\n")) {
            retStr = orgText.replaceAll("\r\n", "\n");
        } else if (orgText.contains("\r")) {
            retStr = orgText.replaceAll("\r", "\n");
        }
        return retStr;
    }
    
}
