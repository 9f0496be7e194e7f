/*
 * Concrete sequence step that adds nothing to PatternSequenceStepBase.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.PatternSequenceStepBase;

public class PatternSequenceStep
    extends PatternSequenceStepBase
{

}
