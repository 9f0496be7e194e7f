package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaFontUpdater;
import com.sap.plaf.synth.NovaTextFieldUI;
import com.sap.platin.wdp.awt.WdpInputFieldRenderer;
import com.sap.platin.wdp.awt.text.WdpInputFieldView;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.GlyphView;
import javax.swing.text.ParagraphView;
import javax.swing.text.View;

/**
 * This is the UI class for the text field of an inputfield
 *
 */
public class WdpNovaTextFieldUI extends NovaTextFieldUI implements PropertyChangeListener {

  /**
   * Name of fontname
   */
  public static final String FONTNAME = "TextField.font";

  /**
   * Create uhe UI object
   *
   * @param  c  a component
   * @return    a <code>WdpNovaTextFieldUI</code>
   */
  public static ComponentUI createUI(JComponent c) {
    return new WdpNovaTextFieldUI();
  }

  protected void installDefaults() {
    super.installDefaults();
    getComponent().addPropertyChangeListener(this);
    NovaFontUpdater.updateFont(getComponent(),getFontName());
  }


  protected void uninstallDefaults() {
    super.uninstallDefaults();
    getComponent().removePropertyChangeListener(this);
  }

  /**
   * Return prefix from resource file for fonts.
   * Default prefix is empty, but may be changed in subclasses.
   */
  protected String getFontPrefix() {
    return WdpNovaUtilities.getFontPrefix();
  }

  /**
   * Returns name of font to be used for the text field
   */
  protected String getFontName() {
    return getFontPrefix() + FONTNAME;
  }

  /**
   * Returns the component state, including the read-only and invalid states.
   */
  public int getComponentState(JComponent c) {
    // The cast assumes this UI is installed only on InnerInputField.
    WdpInputFieldRenderer.InnerInputField renderer = (WdpInputFieldRenderer.InnerInputField)c;
    // These are fixed state bitmasks. A field that is read-only but enabled is checked before any
    // focus or hover state, so those never apply to it.
    if (!renderer.isEditable() && c.isEnabled()) {
      if (renderer.isInvalid()) {
        // invalid, read-only
        return 10240;
      } else {
        // read-only
        return 2048;
      }
    } else {
      // The priority order is disabled, then focus, then mouse-over, then plain enabled. Each is
      // combined with the invalid flag where it applies.
      if (c.isEnabled()) {
        if (c.isFocusOwner()) {
          if (renderer.isInvalid()) {
            // invalid, focused
            return 8449;
          } else {
            // enabled, focused
            return 257;
          }
        } else if (mMouseEntered) {
          if (renderer.isInvalid()) {
            // invalid, mouse over
            return 8195;
          } else {
            // enabled, mouse over
            return 3;
          }
        } else {
          if (renderer.isInvalid()) {
            // invalid, enabled
            return 8193;
          } else {
            // enabled
            return 1;
          }
        }
      } else {
        // disabled
        return 8;
      }
    }
  }

  	/**
   	 * Handle property "hasF4Help" and "passwordfield".
   	 * "hasF4Help" is used to change the shortcut for valuehelp
   	 * "passwordfield" is used to rebuild the view as a textview or password view.
   	*/
  	public void propertyChange(PropertyChangeEvent evt) {
  		String propertyName = evt.getPropertyName();

  		// The property name is read before the super call so it can be compared afterwards.
  		// propertyName must not be null.
  		super.propertyChange(evt);
  		
		NovaFontUpdater.propertyChange(evt,getFontName());
	
  		if (propertyName.equals("hasF4Help")) {
			InputMap im = getComponent().getInputMap();
			InputMap f4Map = (InputMap) UIManager.get("Nova.InputField.focusInputMap.openF4help");
			KeyStroke[] ks = f4Map.allKeys();
			// The same F4 keystrokes are added or removed, according to the Boolean new value. A
			// null new value would fail when unboxed.
			if ((Boolean)evt.getNewValue()) {
				// Add  shortcut
				for (int i = 0; i < f4Map.size(); i++) {
					im.put(ks[i],f4Map.get(ks[i]));
				}
			} else {
				for (int i = 0; i < f4Map.size(); i++) {
					im.remove(ks[i]);
				}
			}
			getComponent().setInputMap(JComponent.WHEN_FOCUSED,im);
  		} else if (propertyName.equals("passwordfield")) {
  			// The views are rebuilt so that create() can switch between the password view and the
  			// text view.
  			modelChanged();
  		}
  	}

	public View create(Element elem){
		Document doc = elem.getDocument();
		Object i18nFlag = doc.getProperty("i18n");
		boolean isPasswordField = false;
		
		if (getComponent() instanceof WdpInputFieldRenderer.InnerInputField) {
			isPasswordField = ((WdpInputFieldRenderer.InnerInputField)getComponent()).isPasswordField();
		}
		
		// A password field always gets the password view, even when the i18n flag is set.
		if (isPasswordField) {
			//Create a password view
			return new WdpInputFieldView(elem);
		} else if (i18nFlag != null && i18nFlag.equals(Boolean.TRUE)){
			String kind = elem.getName();
			if (kind != null) {
				if (kind.equals(AbstractDocument.ContentElementName)) {
					return new GlyphView(elem);
				} else if (kind.equals(AbstractDocument.ParagraphElementName)) {
					return new I18nFieldView(elem);
				}
			}
			// For i18n documents, element kinds other than content and paragraph get no view.
			return null;
		}
		// Resort to default behavior for creating view
		return super.create(elem);
	}
	
	static class I18nFieldView extends ParagraphView {
	
		I18nFieldView(Element elem) {
			super(elem);
		}
	}

	protected void installKeyboardActions() {
		super.installKeyboardActions();
		ActionMap am = getComponent().getActionMap();
		// This replaces any earlier "openValueHelper" binding. Keystrokes reach it through the F4
		// input map entries added in propertyChange.
		am.put("openValueHelper", new OpenValueHelperAction());
		getComponent().setActionMap(am);
	}

	private class OpenValueHelperAction extends AbstractAction {
		/**
		 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {

			WdpInputFieldRenderer.InnerInputField field = (WdpInputFieldRenderer.InnerInputField)getComponent();
			field.setF4HelpVisible();
		}
	}
}
