package com.sap.components.controls.abapeditor.style;

import com.sap.components.controls.abapeditor.codeblock.CodeBlockSchedulerI;
import com.sap.components.controls.abapeditor.markers.MarkersGetterI;
import com.sap.components.controls.abapeditor.pane.DestructableI;
import com.sap.components.controls.abapeditor.protectedlines.IsEditableI;

import javax.swing.text.Style;

/**
 * Provides the functionality for the styling of the stylized areas in the editor.
 * 
 */
public interface StyleManagerI extends DestructableI
{

  /**
   * Get the style for the given stylized area in the given document.
   * 
   * @param style
   *          The look up key for the style.
   * @return The style for the given key or null it doesn't exist in the given document.
   */
  Style getStyle(StyleE style);

  /**
   * Update the styles of the text in the given range.
   * 
   * @param offset
   *          The offset in the whole document of the start of the text to be styled.
   * @param length
   *          The length of the text to be styled.
   */
  public void updateCharacterAttributes(int offset, int length);

  /**
   * Update the style of the complete text.
   */
  public void updateFullTextCharacterAttributes();

  /**
   * Recreate the styles and set them up in the given document again. All existing styles are
   * removed and then set up again to reflect any changes in the main application look and feel.
   */
  public void updateStyles();

  /**
   * Set all the class dependencies that are needed.
   * 
   * @param isEditable
   *          The is editable? functionality.
   * @param markers
   *          The modelGetter class for the markers.
   * @param codeBlocksGetter
   *          The code block update functionality.
   */
  void setDependencies(IsEditableI isEditable, MarkersGetterI markers,
    CodeBlockSchedulerI codeBlocksGetter);
}
