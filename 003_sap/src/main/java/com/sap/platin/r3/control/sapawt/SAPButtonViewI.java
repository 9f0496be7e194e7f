package com.sap.platin.r3.control.sapawt;

import com.sap.platin.r3.personas.PersonasResourceConsumerI;
import com.sap.platin.r3.personas.PersonasStyleI;

import java.awt.Image;

/**
 * A component shown like an <code>SAPButton</code>: it takes Personas styles and receives the
 * Personas images it asked for.
 */
public interface SAPButtonViewI extends PersonasResourceConsumerI<Image>, PersonasStyleI {
}
