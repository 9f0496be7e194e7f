/*
 * Concrete pattern sequence that adds nothing to PatternSequenceBase.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.PatternSequenceBase;

public class PatternSequence
    extends PatternSequenceBase
{

}
