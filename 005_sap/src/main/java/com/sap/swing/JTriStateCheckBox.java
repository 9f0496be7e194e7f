package com.sap.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * JTriStateCheckBox is similar to the behavior of the JCheckBox, but supports 
 * three states. The third state is called UNDECIDED and 
 * is used if neither TRUE (checked) nor FALSE is the "correct" state.
 *
 * This is only working under the assumption the SAP LAF is also running and setting 
 * the needed UI delegate.
 * Besides this, this class is based on the behavior of JCheckBox.
 *
 * @see JCheckBox
 */
public class JTriStateCheckBox
  extends JCheckBox
  implements ActionListener
{
  /**
   * Kept as a public constant, so other code may read it; changing it changes what they see.
   */
  public final static String     __PerforceId= "$Id:";

  /**state of this actual check box.*/
  private TriState               mTriState= TriState.FALSE;
  
  /**state of this actual check box before last change.*/
  private TriState               mOldTriState= TriState.FALSE;
  
  /**
   * Variable to determine if SAP LAF is running.
   * If not, it is not necessary to use this special behavior, because it
   * will be handled different from UI delegate.
   * Described simple: true is needed to handle three state behavior,
   * false can use super class behavior.
   */
  private static boolean         mIsSAPLF= false;

  /**
   * constructs a JTriStateCheckBox with no text and no icon
   * The initial state is FALSE (unchecked).
   */
  public JTriStateCheckBox() 
  {
    super();
    addActionListener(this);
  }

  /**
   * constructs a JTriStateCheckBox with text and no icon
   * The initial state is FALSE (unchecked).
   *
   * @param text the label displayed in the check box
   */
  public JTriStateCheckBox(String text) {
    super(text);
    addActionListener(this);
  }

  /**
   * This method is called for all Swing components every time LAF will be changed.
   * It determines whether the SAP LAF is active.
   */
  public void updateUI() 
  {
    Object obj;

    obj = UIManager.getLookAndFeel();

    // Any look and feel whose class lives under com.sap.plaf counts as the SAP one; every other
    // look and feel falls back to plain check box behaviour.
    if( obj.getClass().getName().startsWith("com.sap.plaf") )
    {
      mIsSAPLF = true;
    }
    else
    {
      mIsSAPLF = false;
    }
    
    // The flag must be set before super.updateUI(), because that call asks getUIClassID(), which
    // picks the delegate from the flag.
    super.updateUI();
  }
  
  /**
   * Sets the state of this check box.
   *
   * Possible values are TriState.TRUE,
   * TriState.FALSE or TriState.UNDECIDED.
   *
   * If the SAP LAF is not running, TriState.UNDECIDED is replaced
   * by TriState.FALSE.
   *
   * @param checked The value to be set
   */
  public void setChecked(TriState checked)
  {
    mOldTriState= mTriState;

    // Without the SAP look and feel no delegate can draw UNDECIDED, so it is stored as FALSE
    // instead.
    if(!mIsSAPLF && TriState.UNDECIDED == checked)
    {
      mTriState= TriState.FALSE;
    }
    else
    {
      mTriState= checked;
    }
    
    // Listeners get the old and new TriState under the property name "checked"; a null checked
    // value is stored and reported as is.
    firePropertyChange("checked", mOldTriState, mTriState);
    
    setSelected(mTriState == TriState.TRUE);
    
    repaint();
  }

  /**
   * To check the state of the JTriStateCheckBox.
   * Possible result values of this 
   * TriState.TRUE, TriState.FALSE and TriState.UNDECIDED.
   *
   * @return The state of the JTriStateCheckBox
   */
  public TriState isChecked()
  {
    // Without the SAP look and feel the selected flag of JCheckBox is the source of truth, so a
    // stored UNDECIDED can never be reported.
    if(mIsSAPLF)
    {
      return mTriState;
    }
    else
    {
      return isSelected() ? TriState.TRUE
                          : TriState.FALSE;
    }
  }


  public String getUIClassID() 
  {
    if(mIsSAPLF)
    {
      // Key looked up in the UIManager defaults; the SAP look and feel must register a delegate
      // under it.
      return "TriStateCheckBoxUI";
    }
    else
    {
      return "CheckBoxUI";
    }
  }

 /**
  * This method sets the next possible state while user is working with the mouse
  * This method will be called by an ActionListener interception.
  *
  * @param aEv ActionEvent basic event type to handle 
  */
 public void actionPerformed(ActionEvent aEv)
 {
   // The constructors register this instance as its own listener, so each click moves to the next
   // state.
   setNextState();
 }

 /**
  * This method sets the next possible state.
  *
  * With the SAP LAF the mapping is like this:
  *
  *        FALSE     --> UNDECIDED
  *        UNDECIDED --> TRUE
  *        TRUE      --> FALSE
  *
  * Otherwise the state toggles between TRUE and FALSE.
  */
 private void setNextState()
 {
   if(mIsSAPLF)
   {
     if(mTriState == TriState.FALSE)
     {
       // switch to undecided
       setChecked(TriState.UNDECIDED);
       // The JCheckBox selected flag is kept in step with the tri-state: only TRUE is selected.
       setSelected(false);
     }
     else if(mTriState == TriState.TRUE)
     {
       // switch to false
       setChecked(TriState.FALSE);
       setSelected(false);
     }
     else
     {
       // switch to true
       setChecked(TriState.TRUE);
       setSelected(true);
     }
   }
   else
   {
     // Here JCheckBox has already toggled the selected flag on click; this only mirrors it, and
     // UNDECIDED goes to TRUE.
     setChecked(mTriState == TriState.TRUE? TriState.FALSE : TriState.TRUE);
   }
 }
}
