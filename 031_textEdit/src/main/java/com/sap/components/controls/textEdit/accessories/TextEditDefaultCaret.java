package com.sap.components.controls.textEdit.accessories;

import javax.swing.text.DefaultCaret;

/**
 * The caret of the text edit control. TextEditPane's overwrite caret
 * extends it and builds its overwrite and word-wrap handling on the
 * default caret behaviour.
 */
public class TextEditDefaultCaret extends DefaultCaret
{
}
