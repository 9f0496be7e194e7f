/*
 * Combines a number edit field with up and down arrow buttons. Pressing a button steps the value
 * once right away, then a Swing timer keeps stepping in the same direction until the button is
 * released: first after 750 ms, then every 300 ms, and every 150 ms from the tenth repeat on. Each
 * step reads the field's current value, adds or subtracts step, and writes the result clamped to
 * the max or min. Change events from the edit field are passed on to this panel's own listeners
 * with the panel as source.
 */
package com.briviVex.gui.dialog.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ICSpinNumber extends JPanel
  implements ChangeListener
{
  public static final Color RED_DK    = new Color(128, 0, 0);

  public static final int REPETITION_DELAY = 750;
  public static final int REPETITION_THROTTLE1 = 300;
  public static final int REPETITION_THROTTLE2 = 150;
  /**
   * These values are kept in repetitionOf to tell the timer which way to step.
   */
  public static final int REPEAT_INC = 0;
  public static final int REPEAT_DEC = 1;

  protected ICArrowButton  btnInc, btnDec;
  protected ICEditNumber   edtNumber;
  protected ButtonListener buttonListener;
  protected Vector         changeListener;

  protected double valueMin, valueMax;
  protected double step;

  protected RepetitionListener repetitionListener;
  protected Timer             repetitionTimer;
  /**
   * Counts timer ticks since the last press. It is reset on every press so each press starts at
   * the slow rate.
   */
  protected int               repetitionCount = 0;
  protected int               repetitionOf = 0;

  //==========================================================================
  //  L i f e c y c l e
  //==========================================================================

  public ICSpinNumber() {
    this("#0", 0, 100, 1);
  }

  /**
   * The step parameter hides the field, hence this.step.
   */
  public ICSpinNumber(String pattern, double vMin, double vMax, double step)
  {
    valueMin = vMin;
    valueMax = vMax;
    this.step = step;

    setLayout(new BorderLayout());

    btnInc = new ICArrowButton(SwingConstants.NORTH);
    btnDec = new ICArrowButton(SwingConstants.SOUTH);
    btnInc.setPreferredSize(new Dimension(18, 8));
    btnDec.setPreferredSize(new Dimension(18, 8));
    edtNumber = new ICEditNumber(pattern);
    // The panel takes over the edit field's border and the field drops it, so the one border
    // frames both the field and the arrow buttons.
    setBorder(edtNumber.getBorder());
    edtNumber.setBorder(null);
    changeListener = new Vector();
    buttonListener = new ButtonListener();

    JPanel pnlSpin = new JPanel();
    pnlSpin.setLayout(new BorderLayout());
    pnlSpin.add("North", btnInc);
    pnlSpin.add("South", btnDec);
    add("Center", edtNumber);
    add("East", pnlSpin);

    btnInc.addMouseListener(buttonListener);
    btnDec.addMouseListener(buttonListener);

    repetitionListener = new RepetitionListener();
    repetitionTimer = new Timer(REPETITION_THROTTLE1, repetitionListener);
    // The first repeat waits REPETITION_DELAY, and later ticks follow at the timer's delay.
    repetitionTimer.setInitialDelay(REPETITION_DELAY);

    edtNumber.addChangeListener(this);
  }

  //==========================================================================
  //  B e a n   A c c e s s o r s
  //==========================================================================

  public double getMin() { return valueMin; }
  public void setMin(double _min) { valueMin = _min; }

  public double getMax() { return valueMax; }
  public void setMax(double _max) { valueMax = _max; }

  public double getStep() { return step; }
  public void setStep(double _step) { step = _step; }

  /**
   * These setters only change what later steps clamp to. The value already shown is left as it is.
   */
  public void setAdjustmentValues(double _min, double _max, double _step) {
    valueMin = _min;
    valueMax = _max;
    step = _step;
  }

  //==========================================================================
  //  B e a n   A c c e s s o r s ,   L o c a l
  //==========================================================================

  public void setValue(int _val) {
    edtNumber.setValue(_val);
  }

  public int intValue() throws ParseException {
    return edtNumber.intValue();
  }

  public void setValue(long _val) {
    edtNumber.setValue(_val);
  }

  public long longValue() throws ParseException {
    return edtNumber.longValue();
  }

  public void setValue(float _val) {
    edtNumber.setValue(_val);
  }

  public float floatValue() throws ParseException {
    return edtNumber.floatValue();
  }

  public void setValue(double _val) {
    edtNumber.setValue(_val);
  }

  public double doubleValue() throws ParseException {
    return edtNumber.doubleValue();
  }

  /**
   * Enabling is passed on to the field and both buttons. The button listener also checks
   * isEnabled, so a disabled spinner does not step.
   */
  public void setEnabled(boolean _enabled) {
    super.setEnabled(_enabled);
    edtNumber.setEnabled(_enabled);
    btnInc.setEnabled(_enabled);
    btnDec.setEnabled(_enabled);
  }

  public void setText(String _val) {
    edtNumber.setText(_val);
  }

  public String getPostfix() { return edtNumber.getPostfix(); }

  public void setPostfix(String _s) { edtNumber.setPostfix(_s); }

  //==========================================================================
  //  L i s t e n e r
  //==========================================================================

  public void addChangeListener(ChangeListener listener) {
    changeListener.addElement(listener);
  }

  public void removeChangeListener(ChangeListener listener) {
    changeListener.removeElement(listener);
  }

  //==========================================================================
  //  L o c a l
  //==========================================================================

  protected void valueInc() {
    try {
      // Only the upper bound applies here: with max 100, step 1 and value 99.5, the new value is
      // 100. Text that does not parse throws ParseException, which is swallowed, so the value
      // stays as it is.
      setValue(Math.min(valueMax, doubleValue() + step));
    } catch (ParseException exc) {
    }
  }

  protected void valueDec() {
    try {
      // Works like valueInc in the other direction, clamped to the minimum only.
      setValue(Math.max(valueMin, doubleValue() - step));
    } catch (ParseException exc) {
    }
  }

  //==========================================================================
  //  E v e n t s
  //==========================================================================

  public void stateChanged(ChangeEvent e) {
    fireChangeEvent(new ChangeEvent(this));
  }

  protected void fireChangeEvent(ChangeEvent _e) {
    // Walking from the end lets a listener remove itself while being notified without the loop
    // skipping another. Entries that are not ChangeListeners are skipped.
    for (int i = changeListener.size() - 1; i >= 0; i--)
      if (changeListener.elementAt(i) instanceof ChangeListener)
        ((ChangeListener)changeListener.elementAt(i)).stateChanged(_e);
  }

  //==========================================================================
  //  C l a s s   R e p e t i t i o n L i s t e n e r
  //==========================================================================

  protected class RepetitionListener implements ActionListener
  {
    public RepetitionListener() {}

    public void actionPerformed(ActionEvent e) {
      repetitionCount++;
      // The new delay applies from the next tick, so ticks 11 onward come every 150 ms.
      if (repetitionCount == 10)
        repetitionTimer.setDelay(REPETITION_THROTTLE2);

      switch (repetitionOf) {
        case REPEAT_INC:  valueInc(); break;
        case REPEAT_DEC:  valueDec(); break;
      }
    }
  };

  //==========================================================================
  //  C l a s s   B u t t o n L i s t e n e r
  //==========================================================================

  protected class ButtonListener extends MouseAdapter
  {
    ButtonListener() {}

    public void mousePressed(MouseEvent e) {
      // Count and delay are reset before restart so a new press always begins with the 750 ms wait
      // and the 300 ms rate.
      repetitionCount = 0;
      repetitionTimer.setDelay(REPETITION_THROTTLE1);
      if (e.getSource() == btnInc && isEnabled()) {
        valueInc();
        repetitionOf = REPEAT_INC;
        repetitionTimer.restart();
      }
      if (e.getSource() == btnDec && isEnabled()) {
        valueDec();
        repetitionOf = REPEAT_DEC;
        repetitionTimer.restart();
      }
    }

    public void mouseReleased(MouseEvent e) {
      // When the spinner is enabled, releasing either button ends repetition.
      if (!isEnabled()) return;
      repetitionTimer.stop();
    }
  };
}
