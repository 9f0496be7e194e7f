/*
 * Merges a Personas theme style into an existing parsed style, so a component moving from a Nova
 * theme to a Personas theme keeps its base settings and takes Personas overrides. Insets, font,
 * painter and graphics utils are copied when set. State infos are merged by component state.
 * Matching states take the non-null Personas colours and the Personas font. States the target
 * lacks are put in front of its array in a new ParsedSynthStyle. The returned style is either the
 * changed target or that new copy.
 */
package com.sap.platin.r3.plaf.personas;

import com.sap.plaf.synth.DefaultSynthStyle;
import com.sap.plaf.synth.ParsedSynthStyle;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * Personas synth style object.
 *
 */
public class PersonasSynthStyle
    extends ParsedSynthStyle {

    /**
     * Adds the contents of this <code>PersonasSynthStyle</code> to
     * <code>style</code>.
     * Used for transition nova themes to personas themes.
     */
    public DefaultSynthStyle addTo(ParsedSynthStyle style, JComponent c) {
        DefaultSynthStyle retVal = style;
        // Add spacing and paintTexture, roughly translate the null
        // for painter check to the 'addTo' model.
        // Note: does not handle selectionForeground/Background.
        if (insets != null) {
            // Each of these four properties overwrites the target only when this style defines it.
            // Null values never clear the target.
            style.setInsets(insets);
        }
        if (getDefaultFont() != null) {
            style.setFont(getDefaultFont());
        }
        if (getPainter(null) != null) {
            style.setPainter(getPainter(null));
        }

        if (getGraphicsUtils(null) != null) {
            style.setGraphicsUtils(getGraphicsUtils(null));
        }

        // Only colors and fonts of the state infos are merged.
        if (getStateInfo() != null) {
            if (style.getStateInfo() == null) {
                // When the target has no state infos, each of this style's entries is cloned into
                // a new array of the same length. Null entries stay null.
                ParsedSynthStyle.StateInfo[] styleStateInfo = new ParsedSynthStyle.StateInfo[getStateInfo().length];
                style.setStateInfo(styleStateInfo);
                for (int counter = getStateInfo().length - 1; counter >= 0; counter--) {
                    if (getStateInfo()[counter] != null) {
                        style.getStateInfo()[counter] = (ParsedSynthStyle.StateInfo) getStateInfo()[counter].clone();
                    }
                }
                style.setStateInfo(style.getStateInfo());
            } else {
                int maxOStyles = style.getStateInfo().length;
                // Check if each part of style is overridden in theStyle.
                Vector<ParsedSynthStyle.StateInfo> additionalStateInfo = new Vector();
                // Walks this style's states from last to first. Each one is matched against the
                // target's entries by component state, not by array index.
                for (int thisCounter = getStateInfo().length - 1; thisCounter >= 0; thisCounter--) {
                    int persState = getStateInfo()[thisCounter].getComponentState();
                    boolean stateFound = false;
                    for (int oCounter = maxOStyles - 1; oCounter >= 0; oCounter--) {
                        if (style.getStateInfo()[oCounter] != null
                            && persState == style.getStateInfo()[oCounter].getComponentState()) {
                            stateFound = true;

                            Color[] perStyleColors = getStateInfo(persState).getColors();
                            Color[] styleColors = style.getStateInfo()[oCounter].getColors();

                            // NULL color entries are skipped, the old color entry will
                            // determined by size that should be enough
                            int perStyleColorsLength = perStyleColors != null ? perStyleColors.length : 0;
                            int styleColorsLength = styleColors != null ? styleColors.length : 0;
                            // The merged colour array is as long as the longer of the two. Each
                            // index takes the Personas colour when it is non-null, otherwise the
                            // target's. For example, Personas [red, null] merged with target
                            // [blue, green, yellow] gives [red, green, yellow].
                            int newColorArrayLength = Math.max(perStyleColorsLength, styleColorsLength);
                            Color[] newColorArray = new Color[newColorArrayLength];
                            for (int i = 0; i < newColorArray.length; i++) {
                                if (perStyleColorsLength > i && perStyleColors[i] != null) {
                                    newColorArray[i] = perStyleColors[i];
                                }
                                // take old style color 
                                else if (styleColorsLength > i) {
                                    newColorArray[i] = styleColors[i];
                                }
                            }
                            style.getStateInfo()[oCounter].setColors(newColorArray);

                            Font persFont = getStateInfo(persState).getFont();
                            if (persFont != null) {
                                style.getStateInfo()[oCounter].setFont(persFont);
                            }
                            // Only the first matching target entry, searched from the end, is
                            // merged.
                            break;
                        }
                    }
                    if (!stateFound) {
                        // Inserting at index 0 while walking backwards keeps the unmatched states
                        // in their original order.
                        additionalStateInfo.add(0, new ParsedSynthStyle.StateInfo(getStateInfo(persState)));
                    }
                }
                if (additionalStateInfo.size() > 0) {
                    if(T.race("P_MERGE")) T.race("P_MERGE", "additionalStateInfo for component " + c.getClass().getName() + " add states to *toTheme.xml");
                    // The expanded array holds the new states first, then all of the target's
                    // existing entries shifted back. For example, 2 new states and 3 existing ones
                    // give indices 0-1 new and 2-4 old.
                    int completeArrayLength = maxOStyles + additionalStateInfo.size();
                    DefaultSynthStyle.StateInfo[] stateInfoArrayExpanded = new DefaultSynthStyle.StateInfo[completeArrayLength];
                    DefaultSynthStyle.StateInfo[] styleStateInfoArray = style.getStateInfo();
                    for (int i = 0; i < maxOStyles; i++) {
                        stateInfoArrayExpanded[i + additionalStateInfo.size()] = styleStateInfoArray[i];
                    }
                    for (int j = 0; j < additionalStateInfo.size(); j++) {
                        stateInfoArrayExpanded[j] = additionalStateInfo.elementAt(j);
                    }
                    // The expanded array goes on a copy built from the target, and the copy is
                    // returned. Target entries matched above have already been changed in place.
                    ParsedSynthStyle newStyle = new ParsedSynthStyle(style);
                    newStyle.setStateInfo(stateInfoArrayExpanded);
                    retVal = newStyle;
                } else {
                    // All states matched, so the target itself, changed in place, is returned.
                    retVal = style;
                }
            }
        }
        return retVal;
    }
}
