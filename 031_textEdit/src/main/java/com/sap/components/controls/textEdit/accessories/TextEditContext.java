/*
 * Implements a Swing view factory that picks the view class for each document element from the
 * editor's current word-wrap mode. The editor reference supplies the wrap mode, the trace
 * switches, the output sinks and a creation callback. create returns null when the editor is not
 * also a TextEditViewI, because every view constructor needs that type. After a view is built,
 * notifyViewCreate runs before the view is returned.
 */
package com.sap.components.controls.textEdit.accessories;

import com.sap.components.controls.textEdit.TextEditContextI;
import com.sap.components.controls.textEdit.TextEditViewI;
import com.sap.components.controls.textEdit.view.ABAPBorderWrap;
import com.sap.components.controls.textEdit.view.ABAPFixedWrap;
import com.sap.components.controls.textEdit.view.ABAPNoWrap;

import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

public class TextEditContext implements ViewFactory {

  public final static String __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/accessories/TextEditContext.java#1 $";

  /**
   * The EditorPane this context is associated with
   */
  private TextEditContextI editor;

  /**
   * @param editor The hosting EditorPane.
   */
  public TextEditContext(TextEditContextI editor) {
    this.editor = editor;
  }

  /**
   * factory method that creates the appropriate view
   * depending on the wrapMode
   * @param elem the element to create a view for.
   * @return the View
   */
  @Override
  public synchronized View create(Element elem) {

    View newView;
    // The mode is read again on every call, so a changed mode affects only views created
    // afterwards.
    int wrapMode = editor.getWordWrapModeInternal();
    boolean trace = editor.traceOutput();

    if (trace) {
      editor.traceOutput("TextEditContext.create(Element elem) => elemStartOffset = " +
                      elem.getStartOffset() + " elemEndOffset = " + elem.getEndOffset() );
    }

    // The casts below depend on this check.
    if( ! ( editor instanceof TextEditViewI ) ) {
      if (trace) {
        editor.errorOutput("TextEditContext.create(Element elem) => editor pane not instance of TextEditViewI");
      }
      return null;
    }

    // 0 = no wrap, 1 = wrap at border, otherwise fixed wrap
    if( wrapMode == 0 ) {
      newView = new ABAPNoWrap(elem, (TextEditViewI)editor );
      if (trace) {
        editor.traceOutput("TextEditContext.create(Element elem) => ABAPNoWrap");
      }
    } else if( wrapMode == 1 ) {
      newView = new ABAPBorderWrap(elem, (TextEditViewI)editor );
      if (trace) {
        editor.traceOutput("TextEditContext.create(Element elem) => ABAPBorderWrap");
      }
    } else {
      // Any mode other than 0 or 1, for example 2 or -1, gets a fixed-wrap view.
      newView = new ABAPFixedWrap(elem, (TextEditViewI)editor );
      if (trace) {
        editor.traceOutput("TextEditContext.create(Element elem) => ABAPFixedWrap");
      }
    }
    // Reached only when a view was built; the null path skips this notification.
    editor.notifyViewCreate();
    return newView;
  }
}
