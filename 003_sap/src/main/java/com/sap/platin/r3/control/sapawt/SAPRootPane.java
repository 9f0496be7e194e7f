package com.sap.platin.r3.control.sapawt;

import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.personas.PersonasSelector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;

/**
 * <b>This class holds the components/panels that form the main area of a frame
 * or dialog. This pane is divided into areas called layers.
 *</b>
 *
 */
public class SAPRootPane extends JRootPane
    implements SAPResetI,
               ActionListener {
    /**
     * A string that specifies the name of the LookAndFeel class
     * that renders the components.
     *
     * @see JComponent#getUIClassID
     * @see UIDefaults#getUI
     */
    private static final String uiClassID = "SAPRootPaneUI";

    /**
     * Defines the title pane within the root pane
     */
    private JComponent mTitlePane;
    
    /**
     * Returns the name of the L&F class that renders this component.
     *
     * @return the string "SAPRootPaneUI"
     * @see JComponent#getUIClassID
     * @see UIDefaults#getUI
     */
    public String getUIClassID() {
        return uiClassID;
    }
    
    public void setTitlePane(JComponent titlePane) {
        mTitlePane = titlePane;
    }

    public JComponent getTitlePane() {
        return mTitlePane;
    }
    /**
     * Method to reset the frame properties.
     */
    public void reset() {
        // Reset only drops the title pane reference. Layers and content are kept.
        mTitlePane = null;
    }

    /*
     * Delegates to reset().
     */
    public void reset(GuiComponent component) {
        reset();
    }

    @Override
    protected JLayeredPane createLayeredPane() {
        JLayeredPane j = new JLayeredPane();
        // The layered pane is named after the root pane, for example "main.layeredPane". A root
        // pane with no name gives "null.layeredPane".
        j.setName(getName() + ".layeredPane");
        return j;
    }

    /**
     * Does nothing; no default button is set.
     */
    @Override
    public void setDefaultButton(JButton defaultButton) {
    }

    /**
     * Called to show and hide personas tool bar.
     */
    public void actionPerformed(ActionEvent e) {
        // Any action event registered on this root pane toggles the Personas bar.
        PersonasSelector.togglePersonasBar();
    }
}
