package com.sap.platin.wdp.awt.text;

import javax.swing.text.PlainDocument;

/**
 * The plain text document of the Web Dynpro text fields; WdpLimitedDocument limits its length.
 */
public class WdpPlainDocument extends PlainDocument
{
}
