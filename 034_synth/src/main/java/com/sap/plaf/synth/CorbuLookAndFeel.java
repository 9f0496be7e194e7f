/*
 * Corbu look and feel, inheriting every behaviour from TradeshowPlusLookAndFeel unchanged.
 */
package com.sap.plaf.synth;

public class CorbuLookAndFeel extends TradeshowPlusLookAndFeel
{

}
