/*
 * Concrete class joining PersonasFlavorBase with PersonasBasicComponentI, adding no members.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.r3.personas.PersonasFlavorBase;

public class PersonasBasicComponent extends PersonasFlavorBase implements PersonasBasicComponentI {

}
