/*
 * Selector-view variant of the flavor button with two inner toggles. A make-default button sits at
 * the top right and joins a shared ButtonGroup, so at most one flavor in that group is selected as
 * default. A move-to-gallery button sits at the top left. Clicks on either are forwarded to the
 * PersonasSelector together with this button's flavor id. Mouse listeners on the outer button and
 * the default button keep their rollover states in step, and the default button shows on hover or
 * while it is selected. Model changes and setAsDefault recompute both inner icons through
 * updateIcons.
 */
package com.sap.platin.r3.personas;

import com.sap.platin.base.util.GuiBitmapMgr;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;

/**
 * Represent a flavor button in the selector view, which has the make default
 * and delete button buttons
 * 
 */
public class FlavorButtonSelector extends AbstractFlavorButton implements ActionListener,
        MouseListener {

    private static final long serialVersionUID = 1L;

    /**
     * Make-default toggle; its setAsDefault client property marks the current default flavor and
     * switches updateIcons to the selected icon set.
     */
    JToggleButton mStatusRightTopButton;

    /**
     * Move-to-gallery toggle; a click sends its DeleteFlavor command to the selector through
     * deleteFlavor.
     */
    JToggleButton mDeleteLeftTopButton;

    PersonasSelector mSelector;

    /**
     * Neither selector nor statusGroup may be null, because both are used here. Both inner buttons
     * start hidden, are sized to their icons and report clicks to this button.
     */
    public FlavorButtonSelector(PersonasSelector selector, ButtonGroup statusGroup) {
        mSelector = selector;
        mStatusRightTopButton = new FlavorInternalButton();
        String langText = mSelector.getPersonasLanguageString("/PERSONAS/CLIENT/MAKE_DEFAULT", "Make Flavor Default");
        mStatusRightTopButton.setToolTipText(langText);
        mStatusRightTopButton.putClientProperty("heavyWeight", Boolean.TRUE);
        mStatusRightTopButton.putClientProperty("lock", Boolean.FALSE);
        mStatusRightTopButton.addActionListener(this);
        mStatusRightTopButton.getModel().addChangeListener(this);
        mStatusRightTopButton.setActionCommand("DefaultFlavor");
        mStatusRightTopButton.setIcon(GuiBitmapMgr.getIcon("PersonasFlavor_Default"));
        mStatusRightTopButton.setVisible(false);
        mStatusRightTopButton.setFont(mStatusRightTopButton.getFont().deriveFont(
                mStatusRightTopButton.getFont().getSize() + 21f));
        // Forget the default border from the synth laf, use our own border
        // policy
        mStatusRightTopButton.setBorder(BorderFactory.createEmptyBorder());
        // Sizes the button exactly to its icon, so the icon must be non-null here.
        mStatusRightTopButton.setPreferredSize(new Dimension(mStatusRightTopButton.getIcon()
                .getIconWidth(), mStatusRightTopButton.getIcon().getIconHeight()));
        // Because the group is shared, selecting this default button deselects the default button
        // of any other flavor in the same group.
        statusGroup.add(mStatusRightTopButton);
        add(mStatusRightTopButton);

        mDeleteLeftTopButton = new FlavorInternalButton();
        langText = mSelector.getPersonasLanguageString("/PERSONAS/CLIENT/TO_FLAVOR_GALLERY", "Move to Flavor Gallery");
        mDeleteLeftTopButton.setToolTipText(langText);
        mDeleteLeftTopButton.putClientProperty("heavyWeight", Boolean.TRUE);
        mDeleteLeftTopButton.putClientProperty("lock", Boolean.FALSE);
        mDeleteLeftTopButton.setIcon(GuiBitmapMgr.getIcon("PersonasFlavor_MoveToGallery"));
        mDeleteLeftTopButton.setFont(mDeleteLeftTopButton.getFont().deriveFont(
                mDeleteLeftTopButton.getFont().getSize() + 21f));
        mDeleteLeftTopButton.setVisible(false);
        mDeleteLeftTopButton.addActionListener(this);
        mDeleteLeftTopButton.setActionCommand("DeleteFlavor");
        mDeleteLeftTopButton.setPreferredSize(new Dimension(mDeleteLeftTopButton.getIcon()
                .getIconWidth(), mDeleteLeftTopButton.getIcon().getIconHeight()));
        add(mDeleteLeftTopButton);

        // Mouse events come from the outer button and the default button; the move-to-gallery
        // button has no mouse listener.
        addMouseListener(this);
        mStatusRightTopButton.addMouseListener(this);
    }

    /**
     * Marks this flavor as default. It selects and shows the default button, sets the setAsDefault
     * flag that updateIcons checks and switches the tooltip to the default-flavor text.
     */
    public void setAsDefault() {
        if (mStatusRightTopButton != null) {
            mStatusRightTopButton.setSelected(true);
            mStatusRightTopButton.setVisible(true);
            mStatusRightTopButton.putClientProperty("setAsDefault", true);
            String langText = mSelector.getPersonasLanguageString("/PERSONAS/CLIENT/DEFAULT_FLAVOR",
                    "Default Flavor");
            mStatusRightTopButton.setToolTipText(langText);
        }

        updateIcons();
    }

    @Override
    public void doLayout() {
        // Compares with mText because getText() returns the HTML-wrapped text. The move-to-gallery
        // button appears only when the gallery is visible and this flavor is not the first entry
        // of the selector's flavor list, so the first flavor never gets one. The list must be
        // non-empty, or get(0) throws.
        super.doLayout();
        // Compare with the plain text, getText() returns the html wrapped text
        if (mSelector.isFlavorGalleryVisible()
                && !mSelector.getFlavorList().getFlavors().get(0).getName().equals(mText)) {
            Dimension dim = mDeleteLeftTopButton.getPreferredSize();
            // Placed at the top-left corner, 5 pixels narrower than its preferred width.
            mDeleteLeftTopButton.setBounds(0, 0, dim.width - 5, dim.height);
            mDeleteLeftTopButton.setVisible(true);
        }
        else {
            mDeleteLeftTopButton.setVisible(false);
        }

        if (mStatusRightTopButton != null) {
            Dimension dim = mStatusRightTopButton.getPreferredSize();
            // Right-aligns the default button; for a 190-pixel-wide button and a 24-pixel icon it
            // starts at x = 166.
            mStatusRightTopButton.setBounds(getBounds().width - dim.width, 0, dim.width,
                    dim.height);
        }
    }

    public int getStatus() {
        return 0;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A default click reports this flavor id to defaultFlavorChanged, and a delete click
        // reports it to deleteFlavor.
        if (e.getActionCommand() == "DefaultFlavor") {
            mSelector.defaultFlavorChanged(getFlavorId());
        }
        if (e.getActionCommand() == "DeleteFlavor") {
            mSelector.deleteFlavor(getFlavorId());
        }
    }

    public void mouseClicked(MouseEvent e) {

    }

    public void mousePressed(MouseEvent e) {

    }

    public void mouseReleased(MouseEvent e) {

    }

    /**
     * Hovering the outer button reveals the default button and sets its rollover. Hovering the
     * default button keeps the outer button in rollover, so moving between the two keeps both
     * highlighted.
     */
    public void mouseEntered(MouseEvent e) {
        if (e.getSource() == this) {
            mStatusRightTopButton.getModel().setRollover(true);
            mStatusRightTopButton.setVisible(true);
            updateIcons();
        }
        if (e.getSource() == mStatusRightTopButton) {
            getModel().setRollover(true);
        }
    }

    public void mouseExited(MouseEvent e) {
        // Leaving the outer button hides the default button unless the pointer is inside the
        // default button's bounds or the default button is selected. Those bounds are in this
        // button's coordinates, the same as the event point.
        Point p = e.getPoint();
        if (e.getSource() == this && !mStatusRightTopButton.getBounds().contains(p)
                && !mStatusRightTopButton.getModel().isSelected()) {
            mStatusRightTopButton.getModel().setRollover(false);
            mStatusRightTopButton.setVisible(false);
        }
        // Leaving the default button, wherever the pointer goes, hides it unless it is selected
        // and clears this button's rollover.
        if (e.getSource() == mStatusRightTopButton && getBounds().contains(p)
                || e.getSource() == mStatusRightTopButton && !getBounds().contains(p)) {
            if (!mStatusRightTopButton.getModel().isSelected()) {
                mStatusRightTopButton.getModel().setRollover(false);
                mStatusRightTopButton.setVisible(false);
            }
            getModel().setRollover(false);
        }
    }

    /**
     * Chooses icons from this button's model, not from the inner buttons' models. The
     * move-to-gallery button uses its selected icon under the same condition as in the gallery
     * button: pressed and armed, or selected while neither pressed nor hovered.
     */
    private void updateIcons() {
        if (getModel().isPressed() && getModel().isArmed()
                || (!getModel().isPressed() && getModel().isSelected() && !getModel().isRollover())) {
            mDeleteLeftTopButton.setIcon(GuiBitmapMgr.getIcon("personasflavor_movetogallery_selected"));
        }
        else {
            mDeleteLeftTopButton.setIcon(GuiBitmapMgr.getIcon("PersonasFlavor_MoveToGallery"));
        }

        // For the default flavor, hover without a press, or a press without arming, shows the
        // hover icon. Otherwise selected or pressed shows the selected icon, and any other state
        // shows the plain default icon. For example, a flavor that is selected and not hovered
        // gets PersonasFlavor_Default_Selected.
        if (mStatusRightTopButton.getClientProperty("setAsDefault") != null) {
            mStatusRightTopButton.setIcon(GuiBitmapMgr.getIcon("PersonasFlavor_Default_Selected"));
            if (getModel().isRollover() && !getModel().isPressed()
                    || (!getModel().isArmed() && getModel().isPressed())) {
                mStatusRightTopButton
                        .setIcon(GuiBitmapMgr.getIcon("PersonasFlavor_Default_Selected_Hover"));
            }
            else if (getModel().isSelected() || getModel().isPressed()) {
                mStatusRightTopButton.setIcon(GuiBitmapMgr.getIcon("PersonasFlavor_Default_Selected"));
            }
            else if (getModel().isRollover()) {
                mStatusRightTopButton
                        .setIcon(GuiBitmapMgr.getIcon("PersonasFlavor_Default_Selected_Hover"));
            }
            else {
                mStatusRightTopButton.setIcon(GuiBitmapMgr.getIcon("PersonasFlavor_Default"));
            }
        }
        else {
            // For a non-default flavor, the selected-hover icon is shown while this button is
            // pressed and armed, or while the default button is visible and this button is
            // selected without hover; otherwise the hover icon is shown.
            if (getModel().isArmed() && getModel().isPressed()
                    || mStatusRightTopButton.isVisible() && getModel().isSelected()
                    && !getModel().isRollover()) {
                mStatusRightTopButton
                        .setIcon(GuiBitmapMgr.getIcon("PersonasFlavor_Default_Selected_Hover"));
            }
            else {
                mStatusRightTopButton.setIcon(GuiBitmapMgr.getIcon("PersonasFlavor_Default_Hover"));
            }
        }
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Runs the base update of text color and info button visibility first, then refreshes the
        // inner icons.
        super.stateChanged(e);
        updateIcons();
    }

}
