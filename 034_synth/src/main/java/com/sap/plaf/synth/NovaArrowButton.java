/*
 * Synth arrow button whose updateUI always installs a new NovaArrowButtonUI delegate.
 */
package com.sap.plaf.synth;

public class NovaArrowButton extends SynthArrowButton {
  public NovaArrowButton(int direction) {
    super(direction);
  }

  @Override
  public void updateUI() {    
    setUI(new NovaArrowButtonUI());
  }
  
}
