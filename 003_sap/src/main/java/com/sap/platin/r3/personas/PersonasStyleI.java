/*
 * Lets implementers expose and replace Personas styles as nested integer-keyed string maps.
 */
package com.sap.platin.r3.personas;

import java.util.Map;

public interface PersonasStyleI {
     public Map<Integer, Map<Integer, String>> getPersonasStyles();
     public void setPersonasStyles(Map<Integer, Map<Integer, String>> theStyles);
}
