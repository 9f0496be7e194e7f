package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.ValueHelpDesign;
import com.sap.platin.wdp.api.Standard.AbstractInputFieldBase;
import com.sap.platin.wdp.api.Standard.InputFieldAlignment;
import com.sap.platin.wdp.api.Standard.UserInteraction;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.WdpDmgrAttributeI;
import com.sap.platin.wdp.dmgr.WdpDmgrSimpleTypeI;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpEventType;
import com.sap.platin.wdp.event.WdpOnChangeEvent;
import com.sap.platin.wdp.event.WdpServiceEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.session.WdpSessionRootI;
import com.sap.platin.wdp.util.Statics;
import com.sap.platin.wdp.util.WdpSize;

/**
 * Implementation of the WebDynpro input field element.
 */
public class AbstractInputField extends AbstractInputFieldBase implements
		LabelForViewI {
	/**
	 * Fill the values of the WdpUIElement into the given AWT-Component.
	 * 
	 */
	@Override
	protected void setupComponentImpl(Object aComp) {
		if (aComp == null) {
			return;
		}

		super.setupComponentImpl(aComp);

		if (aComp instanceof AbstractInputFieldViewI) {
			AbstractInputFieldViewI comp = (AbstractInputFieldViewI) aComp;

			// Undo handling is disabled for the whole setup and re-enabled at its end.
			comp.setUndoHandlingEnabled(false);
			// The limit is lifted before the text is written and the final limit is set
			// afterwards, so the new text is never written under a previous setup's limit.
			comp.setMaxLength(Integer.MAX_VALUE);
			
			comp.setEditable(!isWdpReadOnly());
			comp.setRequired(getWdpState().equals(com.sap.platin.wdp.api.Standard.State.REQUIRED));
			comp.setValueHelp(getWdpValueHelp());

			// determine the value type from the bound attribute
			BindingKey keyWdpVal = getKeyWdpValue();
			WdpDmgrAttributeI attr = null;
			if (keyWdpVal != null) {
				// The cell-applied key is kept and reused below for the simple type lookup.
				keyWdpVal = applyCellInfo(keyWdpVal);
				attr = (WdpDmgrAttributeI) getDataManager().find(keyWdpVal, null, false, false);
			}
			if (attr != null)
				comp.setValueType(attr.getBaseType());
			else
				comp.setValueType("");

			// since view might be re-used for another password field,
			// we must always set the value also
			boolean isPw = isWdpPasswordField();
			comp.setPasswordField(isPw);

			
			String text = getWdpValue();
			// The text is only written when it differs from the view's text.
			if (!text.equals(comp.getText())) {
				comp.setText(text);
			}

			comp.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
			comp.setWdpHistory(isWdpHistory());

	
			String format = null;
			int STlength = -1;
			int STmaxLength = -1;
			WdpDmgrSimpleTypeI dataType = getSimpleType(keyWdpVal);
			int alignment;
			// set Alignment
			InputFieldAlignment wdpAlingnment = getWdpAlignment();
			// AUTO maps to Statics alignment 0. When a simple type exists, an alignment value of 3
			// is replaced by the type's base alignment.
			if (wdpAlingnment == InputFieldAlignment.AUTO) {
				alignment = Statics.getAlignment(0);
			} else {
				alignment = Statics.getAlignment(wdpAlingnment.intValue());
			}
			if (dataType != null) {
				format = dataType.getFormat();
				STlength = dataType.getLength();
				STmaxLength = dataType.getMaxLength();
				if (getWdpAlignment().intValue() == InputFieldAlignment.AUTO_VALUE) {
					alignment = dataType.getBaseAlignment();
				}
			} else {
				if (T.race("SIMPLETYPE")) {
					T.raceError("AbstractInputField.setupComponentImpl() no simple type found for: " + getWdpId());
				}
			}
			comp.setAlignment(alignment);
			// Without a format from the simple type, the session's date format is used whatever
			// the value type is.
			if (format == null) {
				// set default date format
				WdpSessionRootI session = mViewRoot.getSessionRoot();
				format = session.getDateFormat();
			}

			// without a length from the simple type there is no max length
			int maxLength = Integer.MAX_VALUE;
			
			// Length comes from the length property, which becomes 20 when not positive, else from
			// the simple type length.
			comp.setLength(getWdpLength(STlength));

			comp.setFormat(format);
			if (STlength >= 0) {
				maxLength = STlength;
			}
			// Max length wins over length. Length 10 with max length 12 gives 12, length 10 alone
			// gives 10, and neither gives Integer.MAX_VALUE.
			if (STmaxLength >= 0) {
				maxLength = STmaxLength;
			}

			comp.setMaxLength(maxLength);


			
			comp.checkTooltip();

			comp.setUndoHandlingEnabled(true);

			
		}

	}

	/**
	 * Fill the values of the AWT component into the UIElement.
	 * 
	 * @param aComp
	 *          The source
	 */
	@Override
	protected void setupFromEditorImpl(Object aComp) {
		if (aComp == null) {
			return;
		}
		
		super.setupFromEditorImpl(aComp);

		if (aComp instanceof AbstractInputFieldViewI) {
			AbstractInputFieldViewI comp = (AbstractInputFieldViewI) aComp;
			// get text always from view
			String text = comp.getText();
			// For a password field, a null or empty view text is not taken over, so the model
			// value is kept. Other fields compare and take any text.
			if (!isWdpPasswordField() || text != null && text.length() > 0) {


				if (!getWdpValue().equals(text)) {
					if (!isWdpReadOnly()) {
						setWdpValue(text);
					} else {
						// the gui text of a read only field is not mapped back to the model
						T.raceError("AbstractInputField.setupFromEditor(): Somebody has managed to change data in a read only field:" + this.getId());
					}
				}
				// While archiving runs, the password field's binding key is passed to the data
				// manager.
				if (isWdpPasswordField() && this.getSessionRoot().isWebDynproArchiveRunning()) {
					
					BindingKey key = getPropertyKey(getPrimaryAttribute());
				      this.getSessionRoot().getDataManager().handlePasswordFieldBindingKeyForArchiving(key);
				}
			}
			// Runs for every input field view, including a password field left empty.
			fireOnChanged(comp);
		}
	}

	/**
	 * Check if value has been changed and start a onChange event
	 */
	private void fireOnChanged(AbstractInputFieldViewI aComp) {
		// The changed flag is reset only once the field has a parent. Before that it stays set, so
		// a later call can still fire the event.
		if (aComp.isChanged()) {
			if (T.race("EVENT")) {
				T.race("EVENT", "AbstractInputField.fireOnChanged(AbstractInputFieldViewI) "
						+ "onChange: <" + aComp.getText() + ">  bindingInfo: " + getBindingInfo());
			}

			// this method may be called at a very early point of time
			// so we have to be sure, that this inputField has already been added
			// to its container !
			if (getParent() == null) {
				return;
			}
			aComp.setChanged(false);

			ChangeEvent actionEvent = new ChangeEvent(UserInteraction.CHANGE);
			// fire the onChange event now and a dummy event after a delay
			WdpOnChangeEvent onChange = new WdpOnChangeEvent(actionEvent);
			fireEvent(onChange);

			// The dummy event is fired from a new thread after ONCHANGE_WAIT milliseconds. An
			// interrupted sleep fires it at once. Either way it runs off the caller's thread.
			final WdpOnChangeEvent onChangeDummy = WdpOnChangeEvent.createDummyEvent(actionEvent);
			Thread thread = new Thread("WdpOnChangeEvent") {
				public void run() {
					try {
						Thread.sleep(WdpOnChangeEvent.ONCHANGE_WAIT);
					} catch (InterruptedException e) {
					}
					fireEvent(onChangeDummy);
				}
			};
			thread.start();
		}
	}

        /**
        * Takes the value help from the "valueHelp" or "SAP:valueHelp"
        * property if one of them is set.
        */
        @Override
	public ValueHelpDesign getWdpValueHelp() {
      // The "valueHelp" property takes precedence over "SAP:valueHelp". Either one overrides the
      // base value through its string form.
      ValueHelpDesign retVal = super.getWdpValueHelp();
      Integer tmpVal = (Integer)getProperty(Integer.class, "valueHelp");
      if (tmpVal == null) {
        tmpVal = (Integer)getProperty(Integer.class, "SAP:valueHelp");
      }
      if (tmpVal != null) {
        retVal = ValueHelpDesign.valueOf(tmpVal.toString());
      }
      
      return retVal;
	}

        /**
        * Returns the length, falling back to a default or to the length
        * of the simple type.
        */
	public int getWdpLength(int STLength) {
          int retVal = super.getWdpLength();
          
    
          // The length property with a non-positive value gives 20. Without the property, a
          // non-negative simple type length replaces the base value, and -1 keeps it.
          if (getProperty(Integer.class, "length") != null) {
            // we have the Length property
            if (retVal <= 0) {
              // use the default length
              retVal = 20;
            }
          } else {
            // we do not have the Length property at all,
            // we have to take the size of simpletype
            if (STLength >= 0) {
              retVal = STLength;
            }
          }
          
        return retVal;
        }

	@Override
	protected void processWdpStateChange(WdpStateChangedEvent ev) {
		if (isChanging()) {
			return;
		}
		super.processWdpStateChange(ev);

		// F4 opens the value help with the short key of the value binding as path. Enter fires an
		// EnterEvent. Other triggers only get the base handling.
		if (ev.getTrigger() == AbstractInputFieldViewI.F4LOOKUP_BUTTON) {
			final WdpServiceEvent aev = new WdpServiceEvent(
					WdpEventType.WdpServiceEvent, this, "OpenVS",
					this.getViewId(), this.getUIElementId());
			aev.setCommand("OpenVS");
			aev.addParameter("controlId", this.getViewId() + "."
					+ this.getUIElementId());
			aev.addParameter("path", getKeyWdpValue().dumpShortKey());
      aev.addParameter("readonly", Boolean.toString(isWdpReadOnly()));
			this.fireServiceEvent(aev);

		}

		else if (ev.getTrigger() == AbstractInputFieldViewI.ENTER_KEY) {
			WdpActionEvent aev = new EnterEvent(UserInteraction.ENTER);
			fireEvent(aev);
		}
	}


	/**
	 * Same rule that setupComponentImpl pushes to the view via setRequired.
	 */
	@Override
	public boolean isRequired() {
		return getWdpState().equals(com.sap.platin.wdp.api.Standard.State.REQUIRED);
	}

	@Override
	public BindingKey getRequiredKey() {
		return this.getKeyWdpState();
	}
}
