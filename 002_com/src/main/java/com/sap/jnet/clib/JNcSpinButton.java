/*
 * Shows a read-only integer field beside up and down arrow buttons; the panel listens to both
 * buttons itself, steps its value by one within min_ and max_, updates the field, and only then
 * forwards the event to the optional listener.
 */
package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.c.UGC;
import com.sap.jnet.u.g.c.UGCTextField;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A spin button for integer values within a range.
 *
 *
 */
public class JNcSpinButton extends JPanel implements ActionListener
{

private JButton btnUp_;
private JButton btnDown_;
private UGCTextField tfValue_;
private int min_;
private int max_;
private int value_;
private ActionListener al_ = null;


public JNcSpinButton(JNet jnet, ActionListener al,
          String label, int min, int value, int max) {

  setComponentOrientation(jnet.getComponentOrientation());  
	setLayout(new FlowLayout(FlowLayout.LEADING,2,0));

  JPanel pSptB = new JPanel();
	pSptB.setLayout(new GridLayout(2,1,0,0));
  btnUp_ = new JButton(jnet.getImageIcon("clib/arrow_up.gif"));
  btnUp_.addActionListener(this);
  btnDown_ = new JButton(jnet.getImageIcon("clib/arrow_down.gif"));
  btnDown_.addActionListener(this);
  pSptB.add(btnUp_);
  pSptB.add(btnDown_);
  tfValue_ = new UGCTextField(Integer.toString(value));
  tfValue_.setEditable(false);

  if (U.isString(label))
    add(new JLabel(label));
  add(tfValue_);
  add(pSptB);
	
	UGC.propagateComponentOrientation(this);

  // state
  al_ = al;
  // The range is not checked here: a starting value above max_ makes the next up click jump
  // straight to max_.
  min_ = min;
  value_ = value;
  max_ = max;
}


public void actionPerformed(ActionEvent e) { 
  Object source = e.getSource();
  int nNewVal = value_;

  // Up at max_ or down at min_ leaves nNewVal equal to value_ (max 5, value 5: min(5,6)=5), so the
  // field and listener are left untouched.
  if (btnUp_.equals(source)) {  // up
     nNewVal = Math.min(max_,value_+1);
  }
  else if (btnDown_.equals(source)) { // down
     nNewVal = Math.max(min_,value_-1);
  }
  if (nNewVal != value_) {
     value_ = nNewVal;
     tfValue_.setText(Integer.toString(value_));
     // The button's own event is forwarded, so its source is an arrow button and the new value is
     // read through getValue().
     if (al_ != null)
       al_.actionPerformed(e);
  }
}

public void setEnabled(boolean bEnab) {
  btnUp_.setEnabled(bEnab);
  btnDown_.setEnabled(bEnab);
  tfValue_.setEnabled(bEnab);
  super.setEnabled(bEnab);
}

public int getValue() {
  return value_;
}

}
