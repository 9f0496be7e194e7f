/*
 * Phase view for repeated phases: it takes an element index and its owning control.
 */
package com.sap.platin.wdp.control.Standard;

public interface MultiplePhaseViewI extends PhaseViewI {
	
   void setMultipleElementIndex(int idx);
   void setHost(MultiplePhase host);
}
