/*
 * Gallery variant of the flavor button: it places a move-to-manager toggle at its top-left corner
 * and keeps the inherited info button out of its children. A click on that inner button reaches
 * actionPerformed with the moveToManager command, which is re-fired to this button's own
 * listeners, so a listener tells the two actions apart by command. Changes to both models call
 * stateChanged, which reloads the text color and switches the inner button between its normal and
 * selected icons.
 */
package com.sap.platin.r3.personas;

import com.sap.platin.base.util.GuiBitmapMgr;

import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.event.ChangeEvent;

/**
 * Represent a flavor button which can be added to the gallery with the move
 * to manager button.
 * 
 */
public class FlavorButtonGallery extends AbstractFlavorButton {

    /**
     * Initialized before the constructor body runs, so it exists when the constructor adds it as a
     * child.
     */
    FlavorInternalButton mMoveToManagerButton = new FlavorInternalButton();

    public static final String MoveToManagerCommand = "moveToManager";

    private static Icon moveToManagerIcon = GuiBitmapMgr.getIcon("PersonasFalvor_MoveToManager");;

    private static Icon moveToManagerSelectedIcon = GuiBitmapMgr
            .getIcon("PersonasFlavor_MoveToManager_Selected");;

    /**
     * The selector may be null; then the inner button gets neither a tooltip nor the heavyWeight
     * property. Text sits above the icon and is top-aligned, unlike the base class.
     */
    public FlavorButtonGallery(PersonasSelector _selector) {
        mMoveToManagerButton.putClientProperty("lock", Boolean.FALSE);
        add(mMoveToManagerButton);
        mMoveToManagerButton.setVisible(true);
        mMoveToManagerButton.setOpaque(false);

        mMoveToManagerButton.setIcon(moveToManagerIcon);

        if (_selector != null) {
            String langText = _selector.getPersonasLanguageString("/PERSONAS/CLIENT/ADD_FLAVOR_LINK",
                    "Move to Flavor Manager");
            mMoveToManagerButton.setToolTipText(langText);
            mMoveToManagerButton.putClientProperty("heavyWeight", Boolean.TRUE);
        }

        // Forget the default border from the synth laf, use our own border
        // policy
        mMoveToManagerButton.setBorder(BorderFactory.createEmptyBorder());
        // Enlarges the inner button's font by 21 points while keeping its name and style.
        mMoveToManagerButton.setFont(new Font(mMoveToManagerButton.getFont().getName(),
                mMoveToManagerButton.getFont().getStyle(), mMoveToManagerButton.getFont()
                        .getSize() + 21));
        getModel().addChangeListener(this);
        mMoveToManagerButton.getModel().addChangeListener(this);
        mMoveToManagerButton.setText("");
        mMoveToManagerButton.addActionListener(this);
        mMoveToManagerButton.setActionCommand(MoveToManagerCommand);
        putClientProperty("flavour", "PersonasGalleryFlavorButton");
        setVerticalTextPosition(JButton.TOP);
        setHorizontalTextPosition(JButton.CENTER);
        setVerticalAlignment(JButton.TOP);
        // Makes sure the inherited info button is not a child of this gallery button.
        remove(mInfoButton);
    }

    @Override
    public void doLayout() {
        // The superclass lays out first; then the move-to-manager button is pinned at the top-left
        // corner at its preferred size.
        super.doLayout();
        mMoveToManagerButton.setBounds(0, 0, mMoveToManagerButton.getPreferredSize().width,
                mMoveToManagerButton.getPreferredSize().height);
    }

    /**
     * Turn the rollover on or off for this flavor button
     * 
     * @param b
     */
    public void setRollover(boolean b) {
        // Sets rollover on the model, which notifies stateChanged and so updates the text color,
        // info button visibility and inner icon.
        getModel().setRollover(b);
    }

    /**
     * Set the visibility of the move to manager button
     * 
     * @param mRollover
     */
    public void setMoveToManagerButtonVisible(boolean mRollover) {
        mMoveToManagerButton.setVisible(mRollover);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        // Only the moveToManager command is passed on; AbstractButton.fireActionPerformed rebuilds
        // the event with this button as source while keeping the command.
        if (MoveToManagerCommand.equals(e.getActionCommand())) {
            fireActionPerformed(e);
        }
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        super.stateChanged(e);
        // The selected icon is used while this button is pressed and armed, or while it is
        // selected, not pressed and not hovered; for example, a selected button under the mouse
        // shows the normal icon.
        if (getModel().isPressed() && getModel().isArmed()
                || (!getModel().isPressed() && getModel().isSelected() && !getModel().isRollover())) {
            mMoveToManagerButton.setIcon(moveToManagerSelectedIcon);
        }
        else {
            mMoveToManagerButton.setIcon(moveToManagerIcon);
        }
    }

}
