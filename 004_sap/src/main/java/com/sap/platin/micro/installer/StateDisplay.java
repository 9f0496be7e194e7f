/*
 * Shows the installer's steps as a vertical list of numbered labels, each colored by whether it
 * comes before, at or after the current installation state. The labels are built by initComponents
 * the first time setVisible(true), update or setInitialState finds mCurrentState null. After that,
 * propertyChange moves the current state on each "installationState" event and recolors only the
 * two labels affected.
 */
package com.sap.platin.micro.installer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StateDisplay extends JPanel
                          implements PropertyChangeListener {
  /**
   * Foreground colors for the title and for the three positions a step can have relative to the
   * current state.
   */
  public enum StateColor {
      active (new Color(255,153,0)),
      done (new Color(128,128,128)),
      future (new Color(0,52,102)),
      title  (new Color(0,52,102));

      public Color color = null;
      StateColor(Color _color) { color = _color;}
   }


  private EnumSet<InstallationStates>   mStates = EnumSet.allOf(InstallationStates.class);
  /**
   * Null means the labels are not built yet; initComponents sets it to the first state.
   */
  private InstallationStates            mCurrentState = null;
  private JLabel                        mTitleLabel = null;
  private List<JLabel>                  mStateLabels = null;
  private Font                          mLabelFont = new Font("Dialog", Font.BOLD, 12);

  private InstallationStates getCurrentState() {
    if(mCurrentState == null) initComponents();
    return mCurrentState;
  }

  /**
   * Returning the preferred size keeps a box layout parent from stretching this panel.
   */
  public Dimension getMaximumSize() {
    return super.getPreferredSize();
  }

  //
  // Set state displayed in initial display.
  //
  public void setInitialState(InstallationStates state) {
    // Initialization runs first because it resets the current state to the first state. Labels
    // keep their old colors until update is called.
    if(mCurrentState == null) initComponents();
    mCurrentState = state;
  }

  //
  // Set all labels according state of installer
  //
  public void update() {
    for(InstallationStates state : mStates) {
      if (!state.isSkipped()) update(state);
    }
  }

  //
  // Set label for state in color according current state when this state is != each other
  //
  public void update(InstallationStates state) {
    if(mCurrentState == null) initComponents();
    if(!state.isSkipped()) {
      // The list is indexed by ordinal, and skipped states are filtered out above, so their null
      // entries are never read here.
      JLabel l = mStateLabels.get(state.ordinal());
      l.setFont(mLabelFont);
      String s = new String("   (" + state.getRunningNumber() + ") " + state.getLabel());
      l.setText(s);
      int active = getCurrentState().ordinal();
      int stateNum = state.ordinal();
      // Ordinal order decides the color. With the current state at ordinal 2, ordinals 0 and 1 are
      // done, 2 is active, and 3 onward are future.
      if(stateNum < active) {       // done
        l.setForeground(StateColor.done.color);
      } else if(stateNum == active) { // active
        l.setForeground(StateColor.active.color);
      } else {                      // future
        l.setForeground(StateColor.future.color);
      }
    }
  }

  //
  // Get current set label text
  //
  private String getLabelText(InstallationStates state) {
    String retVal = "";
    JLabel l = mStateLabels.get(state.ordinal());
    // Skipped states hold null in the list, so they give an empty text.
    if(l != null) retVal = l.getText();
    return retVal;
  }


  //
  // Callback for new states
  //
  public void propertyChange(PropertyChangeEvent evt) {
    if ("installationState".equals(evt.getPropertyName())) {
      Object ov = evt.getOldValue();
      Object nv = evt.getNewValue();
      if(ov instanceof InstallationStates && nv instanceof InstallationStates) {
        InstallationStates oldState = (InstallationStates) ov;
        InstallationStates newState = (InstallationStates) nv;
        // remember new state
        mCurrentState = newState;
        // update both new and old state. old state changes because of color change.
        update(oldState);
        update(newState);
      }
    }
  }

  public void setVisible(boolean aFlag) {
    if(aFlag) {
      if(mCurrentState == null) initComponents();
    }
    super.setVisible(aFlag);
  }

  public void reset() {
  }

  public void initComponents() {
    // Title
    mTitleLabel = new JLabel("Installation Steps:");
    mTitleLabel.setForeground(StateColor.title.color);
    // This is set before the loop below so that its update calls see a non-null state and do not
    // start initialization again.
    mCurrentState = InstallationStates.firstState();
    // Remove old labels
    if(mStateLabels != null) {
      for(JLabel l : mStateLabels) {
        remove(l);
      }
      mStateLabels = null;
    }
    mStateLabels = new ArrayList<JLabel>(mStates.size());
    // Add labels for each state
    setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
    setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    // add space at top
    add(Box.createVerticalStrut(50));
    add(mTitleLabel);
    add(Box.createVerticalStrut(10));
    int runningNumber = 0;
    for(InstallationStates state : InstallationStates.values()) {
      JLabel jl = null;
      // The null placeholder keeps each state's label at the index equal to its ordinal. A
      // non-skipped state then inserts its label in front of the placeholder.
      mStateLabels.add(state.ordinal(), null);
      if(!state.isSkipped()) {
        jl = new JLabel();
        runningNumber++;
        // Only non-skipped states are numbered, so for states A, a skipped B, and C, the labels
        // read (1) for A and (2) for C.
        state.setRunningNumber(runningNumber);
        mStateLabels.add(state.ordinal(), jl);
        // update this label
        update(state);
        add(jl);
        add(Box.createVerticalStrut(10));
      }
    }    
    // Glue takes up the remaining height, so the labels stay at the top.
    add(Box.createVerticalGlue());
  }
}
