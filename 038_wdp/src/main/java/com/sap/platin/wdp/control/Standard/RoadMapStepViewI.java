/*
 * View contract for one road map step: RoadMapStep's setup pushes its host, design, tooltip, name,
 * description, type, enabled and visible values through these setters.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.RoadMapStepDesign;
import com.sap.platin.wdp.api.Standard.RoadMapStepType;
import com.sap.platin.wdp.control.Core.ViewElementViewI;

public interface RoadMapStepViewI extends ViewElementViewI {

  void setDesign(RoadMapStepDesign design);

  void setToolTipText(String text);

  void setEnabled(boolean enabled);

  void setVisible(boolean visible);

  void setStepText(String text);

  void setStepDescription(String description);

  void setStepType(RoadMapStepType type);

  void setHost(RoadMapStep host);
}
