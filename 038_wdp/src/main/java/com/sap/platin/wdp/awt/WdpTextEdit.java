package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.awt.FireStateChangedI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.TextWrapping;
import com.sap.platin.wdp.awt.swing.WdpJScrollPane;
import com.sap.platin.wdp.awt.swing.WdpJTextArea;
import com.sap.platin.wdp.awt.text.WdpUndoComponentI;
import com.sap.platin.wdp.awt.text.WdpUndoManagerFactory;
import com.sap.platin.wdp.control.Core.LabeledInternalComponentI;
import com.sap.platin.wdp.control.Standard.TextEditViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.WdpComponentInvalidI;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.EventListener;

import javax.accessibility.AccessibleRelation;
import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.Caret;
import javax.swing.text.DefaultCaret;

/**
 * This class represents the WDP TextEdit.
 *
 * The box in which text can be entered and edited.<br><br>
 * <b><i>Accessibility Notes:</i></b><br>
 * - The field contributes it's tooltip to the tooltip of the internal JComponent (via AccTooltipManager). <br>
 * - A TextEdit is usually preceded by a Label, which serves as a label in accessibility mode.<br> 
 *   This binding is done via putting a LabeledBy client property at the internal component<br>
 *   This client property is provided from the LabelRenderer and TextViewRenderer
 */
public class WdpTextEdit extends WdpJScrollPane
	implements TextEditViewI,
	WdpResetI,
	WdpComponentSizeI,
	FocusListener,
	LabeledInternalComponentI,
	WdpComponentInvalidI,
	GroupContainerI,
	WdpReadonlyI,
	AccessKeyComponentI,
	ContextMenuHandlerI,
	FireStateChangedI
{
  private TextWrapping mWrapping = TextWrapping.OFF;
  private TextEditArea mTextArea;
  private boolean mInvalid = false;
  private boolean mWdpEnabled = true;
  private Visibility mVisibility;
  
  /**
   * Document listener tracking the "changed" state of the text.
   * It is created by the inner TextEditArea.
   */
  private InnerDocumentListener mDocumentListener = null;

  private static final String uiClassID = "WdpTextEditUI";

  /**
   * Return the UIClassID as string
   * @return the value of the UIClassID key
   */
  public String getUIClassID() {
    return uiClassID;
  }
  
  /**
   * Constructs a TextEdit.
   *
   */
  public WdpTextEdit() {
    super();
    // The text area must exist before anything else here, because its constructor creates
    // mDocumentListener and the setters below delegate to mTextArea.
    mTextArea = new TextEditArea();
    AccTooltipManager.getInstance().registerComponent(mTextArea);
    setViewportView(mTextArea);
    setPreferredSize(new Dimension(150, 70));
    setOpaque(false);
    setFocusable(false);
    // Listen to focus changes of the inner TextArea to track the "changed" state
    ((JTextArea)(getViewport().getView())).addFocusListener(this);
    // Make sure all components get the current enable state
    setWdpEnabled(mWdpEnabled);
  }

  public boolean requestFocusInWindow() {
	  return mTextArea.requestFocusInWindow();
  }

  /**
   * Overwritten to also set the state of the inner TextArea
   * @param pEnable either <code>true</code> for enabling the components or
   * otherwise <code>false</code>
   */
  public void setEnabled(boolean pEnable) {
        // Set state of superclass
	super.setEnabled(pEnable && mWdpEnabled);
        // Set also state of internal TextArea
	mTextArea.setEnabled(isEnabled());
  }


  /**
   * Handles the context menu request
   * @param pX The X coordinate of the mouse pointer
   * @param pY The Y coordinate of the mouse pointer
   * @see ContextMenuHandlerI
   */
  public void handleContextMenu(int pX, int pY) {
    // Event id -1000 marks a context-menu request; the two parameters carry the mouse position in
    // that order.
    WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
    ev.addParameter(new Integer(pX)); // x-origin
    ev.addParameter(new Integer(pY)); // y-origin
    fireWdpStateChanged(ev);
  }

  /**
   * Fires a state changed event if the text has been changed
   * and resets the changed flag afterwards.
   */

  public void fireStateChanged() {
        if (isChanged()) {
            // Id -1 is also used by focusLost when nothing changed. The flag is cleared only after
            // the listeners have run.
            WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1);
            fireWdpStateChanged(ev);
            setChanged(false);
        }
  }

  /**
   * Called when access key associated with the label is pressed
   * @param pIndex - index of the access key component
   * @return <code>true</code> if the focus request is likely to succeed
   */
  public boolean accessKeyPerformed(int pIndex) {
    // Set focus to the inner text area
    return (getAccessKeyComponent(pIndex).requestFocusInWindow());
  }

  /**
   * Return access key component
   * @param pIndex - index of the access key component
   * @return inner text area as <code>Component</code>
   * @see AccessKeyComponentI
   */
  public Component getAccessKeyComponent(int pIndex) {
    return mTextArea;
  }


  /**
   * This method returns a container which is responsible for creation of appropriate
   * WdpComponents which in return will be responsible for the accessibility behaviour.
   * Since this rendering component is already an accessible container by itself we return
   * this component for AWT components and null otherwise.
   * @param pC The component which is wanted to get a WdpComponent as accessibility representative.
   * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI
   */
  public Object getResponsibleContainer(Object pC, Object pCompConstraints)
  {
    // Only AWT components get this pane as their accessibility container; anything else yields
    // null.
    if (!(pC instanceof Component)) {
      return null;
    }
    return this;
  }

  /**
   * Set the visibility of the given view.
   * @param visibility visibility of the dynamic view 
   */
  public void setWdpVisible(Visibility visibility) {

    // save the visibility state for use in getWdpVisible.
    mVisibility = visibility;

    // A null visibility is still stored for getWdpVisible, but setVisible is not called, so the
    // on-screen state stays as it was.
    if (visibility == null) { return; }

	    switch (visibility.intValue()) {
	      case Visibility.BLANK_VALUE :   // fall through
	      case Visibility.NONE_VALUE :  // fall through
	      // Codes 0, 1 and 3 hide the component; codes 2 and 4 show it. Any other code only writes
	      // a trace error and leaves the current visibility unchanged.
	      case Visibility.NOTYET_VALUE :
	        // set the invisible
	        setVisible(false);
	        break;
	      case Visibility.VISIBLE_VALUE :   // fall through
	      case Visibility.ALWAYS_VALUE :
	        // set the visible
	        setVisible(true);
	        break;
	      default:
	        T.raceError("WdpTextEdit.setWdpVisible() unknown visibility mode: "+ visibility.intValue());
	    } 
  }

  /**
   * Get the current visibility of the component.
   * @return The current visibility state as an Item.
   */
  public Visibility getWdpVisible() {
    return mVisibility;
  }
  
  /**
   * Set the enabled state of the component
   * @param enabled <code>true</code> enable the component otherwise disable.
   */
  public void setWdpEnabled(boolean enabled) {
	  // The old value is passed to WdpUtilities and to the property event, so observers see the
	  // transition even if the value did not change.
	  boolean oldValue = mWdpEnabled;
	  mWdpEnabled = enabled;
	  WdpUtilities.setSwingEnableState(this, enabled, oldValue);
	  firePropertyChange("wdpenabled", oldValue, enabled);
  }

  /**
   * Check if the component is currently enabled. 
   * @return <code>true</code> the WDP enable flag of this component is set otherwise <code>false</code>.
   */
  public boolean isWdpEnabled() {
    return mWdpEnabled;
  }
  

  /**
   * Link the tooltip to the inner text area - since this gets the mouse
   * @param pText the new tooltip string
   */
  public void setToolTipText(String pText) {
    super.setToolTipText(pText);
    // set both tooltips the same way.
    mTextArea.setToolTipText(pText);
  }

  
  /**
   * Lets the inner text area check whether an alternative tooltip is used.
   */
  public void checkTooltip() {
    mTextArea.checkTooltip();
  }

	/**
	 * @see TextEditViewI#setWrapping
	 */
	public void setWrapping(TextWrapping pWrapping) {
		// mWrapping is stored before the text area is touched, because getWrappedText depends on
		// it. HARD and SOFT look the same on screen; only getWrappedText treats them differently.
		mWrapping = pWrapping;
		if ((pWrapping == TextWrapping.SOFT) ||
			(pWrapping == TextWrapping.HARD)) {
			// HARD / SOFT
			mTextArea.setLineWrap(true);
			mTextArea.setWrapStyleWord(true);
		} else
		if (pWrapping == TextWrapping.OFF) {
			// OFF
			mTextArea.setLineWrap(false);
		}
	}

	/**
	 * @see TextEditViewI#setRows
	 */
	public void setRows(int pRows) {
		mTextArea.setRows(pRows);
	}
	/**
	 * @see #setRows
	 * @return int
	 */
	public int getRows() {
		return mTextArea.getRows();
	}

	/**
	 * @see TextEditViewI#setColumns
	 */
	public void setColumns(int pCols) {
		mTextArea.setColumns(pCols);
	}
	/**
	 * @see #setColumns
	 * @return int
	 */
	public int getColumns() {
		return mTextArea.getColumns();
	}

	/**
	 * @see TextEditViewI#setText
	 */
	public void setText(String pValue) {
		mTextArea.setText(pValue);
	}
	/**
	 * @see #setText
	 * @return String
	 */
	public String getText() {
		return mTextArea.getText();
	}

	/**
	 * @see TextEditViewI#isReadOnly
	 */
	public boolean isReadOnly() {
		return mTextArea.isReadOnly();
	}
	/**
	 * @see TextEditViewI#setReadOnly
	 */
	public void setReadOnly(boolean pReadOnly) {
		mTextArea.setReadOnly(pReadOnly);
	}

	/**
	 * @see TextEditViewI#setForeground
	 */
	public void setForeground(Color pFG) {
		// The guard is needed because the superclass constructor may call setForeground before
		// mTextArea is assigned.
		if (mTextArea != null) {
			mTextArea.setForeground(pFG);
		}
	}

    /**
     * Return the preferred sized of TextEdit
     * @return the preferred sized as dimension
     */
    public Dimension getPreferredSize() {
        // The minimum size is passed as both the minimum and the preferred base, so the preferred
        // size grows from rows and columns only through the local width and height.
        Dimension minSize = getMinimumSize();
        return WdpSize.calcPreferredSize(minSize, minSize, width, height);        
    }

    /**
     * For use in Test and accessibility context handling.
     * @return the WDP contained swing component (the inner text area).
     */
    public JComponent getInnerComponent() {
		return mTextArea;
    }

	/**
	 * Return the minimum size of TextEdit
	 * @return the minimum sized as dimension
	 */
	public Dimension getMinimumSize() {
		// Calculate minimum size from rows/columns plus the insets
		// of the scrollpane and the textarea
		Insets insets = mTextArea.getInsets();
		Insets local = getInsets();
		Dimension minSize = new Dimension();
		// Minimum height is rows times row height plus the top and bottom insets of both the text
		// area and the scroll pane. For example, 3 rows of 16 px with all insets 2 gives 48 + 8 =
		// 56.
		minSize.height = getRows() * mTextArea.getRowHeight() + insets.top + local.top + local.bottom + insets.bottom;
		// When an explicit width is set, minSize.width stays 0 and WdpSize.calcMinimumSize works
		// with the given width instead.
		if (width == null) {  //= no width set
			minSize.width = getColumns() * mTextArea.getColumnWidth() + insets.left + insets.right + local.right + local.left;
		}
		return WdpSize.calcMinimumSize(minSize, width, height);
	}

	/**
	 * Return the text in wrapped form
	 * This method is always defined using the inner TextArea
	 * @return the text in wrapped form as <code>String</code>
	 */
	public String getWrappedText() {
		// Only HARD wrapping inserts line breaks into the returned text. SOFT, OFF and any other
		// value return the raw text.
		if ((mWrapping == TextWrapping.SOFT) ||
			(mWrapping == TextWrapping.OFF)) {
			return mTextArea.getText();
		} 
		
		// HARD - make wrapped text
		int height = mTextArea.getHeight();
		Point p = new Point(1, 0);
		int currentPos = 0;
		int pos = 0;
		String text;
		String resultString = "";
		// Probe each pixel row at x=1 and map it to a model offset. A new offset means a new
		// visual line starts there. Example: if row 16 maps to offset 12, the text from 0 to 12
		// forms the first line.
		for (int y = 1; y <= height; y++) {
			p.y = y;
			pos= ((BasicTextAreaUI)mTextArea.getUI()).viewToModel(mTextArea, p);
			if (pos != currentPos) {
				try {
					text = mTextArea.getText(currentPos, pos - currentPos);
					resultString += text;
					// Add a line break where the line was wrapped
					if (!text.endsWith("\n")) {
						resultString = resultString + "\n";
					}
				} catch (Exception e) {
					T.raceError("WdpTextEdit.getWrappedText() exception occured: "+ e);
				}
				currentPos = pos;            
			}
		}
		return resultString;
	}

	/**
	 * @see WdpComponentInvalidI#setInvalid
	 */
	public void setInvalid(boolean pInvalid) {
		boolean oldValue = mInvalid;
		mInvalid = pInvalid;
		firePropertyChange("invalid", oldValue, mInvalid);
	}

	/**
	 * @see WdpComponentInvalidI#isInvalid
	 */
	public boolean isInvalid() {
		return mInvalid;
	}

	/**
	 * Add a wdpStateChangedListener
	 * @param pListener The listener to add
	 */
	public void addStateChangedListener(WdpStateChangedListener pListener) {
		listenerList.add(WdpStateChangedListener.class, pListener);
	}

	/**
	 * Remove a wdpStateChangedListener
	 * @param pListener The listener to remove
	 */
	public void removeStateChangedListener(WdpStateChangedListener pListener) {
		listenerList.remove(WdpStateChangedListener.class, pListener);
	}

	/**
	 * Fire an event stateChanged
	 * @param pEv The event to fire
	 */
	protected void fireWdpStateChanged(WdpStateChangedEvent pEv) {
	    // Guaranteed to return a non-null array
	    EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
	    // Process the listeners last to first, notifying
	    // those that are interested in this event
	    for (int i = listeners.length-1; i>=0; i--) {
	      ((WdpStateChangedListener)listeners[i]).wdpStateChanged(pEv, null);
	    }
	}
	
  /**
   * Method focusGained
   * @param pFocusEvent The event published by the focus manager
   */
  public void focusGained(FocusEvent pFocusEvent) {
    if (this.mDocumentListener != null) {
      this.mDocumentListener.setChanged(false);
    }
  }

	/**
	 * Method focusLost
	 * @param pFocusEvent The event published by the focus manager
	 */
	public void focusLost(FocusEvent pFocusEvent) {

		// Filter out temporary focus changes and wait
		// for the "real" focus loss
		if (!pFocusEvent.isTemporary()) {

			// Check "changed"-state of Document
			if (isChanged()) {
				// The flag is cleared before firing so that a listener calling isChanged or
				// fireStateChanged sees no pending change and does not report it a second time.
				if (mDocumentListener != null) {
					// reset "changed" status before the event is sent
					mDocumentListener.setChanged(false);
				}
				// Id 1 signals that the text changed; id -1 signals a focus loss without a change.
				WdpStateChangedEvent ev = new WdpStateChangedEvent(this, 1);
				fireWdpStateChanged(ev);
			} else {
				WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1);
				fireWdpStateChanged(ev);				
			}
		}
	}

  /**
   * Check if the text was changed.
   * @return <code>true</code> the text has been changed.
   */
  public boolean isChanged() {
      if (mDocumentListener != null) {
        return mDocumentListener.isChanged();
      }
      return false;
  }

  /**
   * Set the changed flag. 
   * @param pChanged the new value of the changed flag
   */
  public void setChanged(boolean pChanged) {
    if (mDocumentListener != null) {
      mDocumentListener.setChanged(pChanged);      
    }
  }
  
  /**
   * Inner class that connects a DocumentModel with the changed state of this class 
   */
  class InnerDocumentListener implements DocumentListener {
    boolean changed = false;
    /* (non-Javadoc)
     * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
     */
    public void changedUpdate(DocumentEvent e) {
      this.changed = true;
    }
    /* (non-Javadoc)
     * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
     */
    public void insertUpdate(DocumentEvent e) {
      this.changed = true;
    }
    /* (non-Javadoc)
     * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
     */
    public void removeUpdate(DocumentEvent e) {
      this.changed = true;
    }
    
    public boolean isChanged() {
      return this.changed;
    }
    
    public void setChanged(boolean pChanged) {
      this.changed = pChanged;
    }
  }
  
	/* 
	 * @see com.sap.platin.wdp.control.Standard.TextEditViewI#setRequired(boolean)
	 */
	public void setRequired(boolean pRequired) {
		mTextArea.setRequired(pRequired);
	}

	/* 
	 * @see com.sap.platin.wdp.control.Standard.TextEditViewI#isRequired()
	 */
	public boolean isRequired() {
		return mTextArea.isRequired();
	}

	/**
	 * Resets this component
	 */
	public void reset()
	{
	    // Remove the focus listener from the inner text area
	    ((JTextArea)(getViewport().getView())).removeFocusListener(this      );

		// Ask the text area to reset itself 
		mTextArea.firePropertyChange("reset", false, true);

	    // Register the focus listener again so the reused component keeps tracking changes
	    ((JTextArea)(getViewport().getView())).addFocusListener(this);

	    // Re-enable the component
	    mWdpEnabled = true; 
        setEnabled(true);
	}

    /**
     * Resets this component
 	 * @see com.sap.platin.wdp.awt.WdpResetI#reset(com.sap.platin.wdp.control.WdpComponent)
	 */
    public void reset(WdpComponent pComponent)
    {

        // just do a simple reset
        reset();
    }

	/**
	 * Enables or disables the undo handling of the inner text area
	 * @param pEnabled <code>true</code> to enable undo handling
	 */
	public void setUndoHandlingEnabled(boolean pEnabled) {
		WdpUndoManagerFactory.WdpUndoManager um = mTextArea.getUndoManager();
		// The undo manager is set by WdpUndoManagerFactory and may be absent, in which case this
		// call has no effect.
		if (um != null) {
			um.setEnabled(pEnabled);
		}
	}


	/**
	 * This is the inner component, class wrapped by this WDP TextEdit.
	 */
	public class TextEditArea extends WdpJTextArea
			implements WdpRequiredI,
					   WdpUndoComponentI
	{
		private static final String uiClassID = "WdpTextEditAreaUI";
		// Flag for "EmptyError" display 
		private boolean mRequired;
		private boolean mReadOnly;
        private WdpUndoManagerFactory.WdpUndoManager mUndoManager; 

        /**
        * Return the UIClassID as string
        * @return the value of the UIClassID key
        */
        public String getUIClassID() {
          return uiClassID;
        }

		/**
		 * Flag indicating if the textedit uses the alternative tooltip
		 * of it's bound label via putClientProperty(AccessibleRelation.LABELED_BY, label)
		 *
		 * This is done only when the TextEdit itself has no tooltip at the same time
		 *
		 * @see #checkTooltip
		 */
		private boolean mIsAlternativeTooltip;
	
		public TextEditArea() {
			super();
            WdpUndoManagerFactory.registerUndoManager(this);
            
            // Register the document listener that tracks the changed state of the TextEdit
            mDocumentListener = new InnerDocumentListener();
            getDocument().addDocumentListener(mDocumentListener);
            
            // set this caret to adjust the visibility only while the area is visible. 
            Caret caret = new DefaultCaret() {
                // Caret-driven scrolling is suppressed while the area is hidden.
                protected void adjustVisibility(Rectangle nloc) {
                    if (isVisible()) {
                        super.adjustVisibility(nloc);
                    }
                }
            };
          
            this.setCaret(caret);
		}

		/**
		 * Scroll a given rectangle into the visible area.
		 * Suppress the internal call - as the TextEdit
		 * is within the surrounding JScrollPane, scrolling
		 * to the position of the TextArea caret would always lead to scrolling.
		 * Do it manually instead on the nearest JComponent ancestor.
		 *
		 * @see javax.swing.JComponent#scrollRectToVisible(java.awt.Rectangle)
		 */
		public void scrollRectToVisible(Rectangle pRect) {
            
            // use it only if the editor has focus.
            if (this.isEditable() && this.hasFocus()) {
                int x = 0;
                int y = 0;

                // Locate first JComponent ancestor
                x += getX();
                y += getY();
                Container parent;
                // Offsets of non-Swing containers are summed until the first JComponent or
                // CellRendererPane, so the rectangle can be expressed in that ancestor's
                // coordinates.
                for (parent = getParent();
                     parent != null && !(parent instanceof JComponent) &&
                     !(parent instanceof CellRendererPane);
                     parent = parent.getParent()) {

                    Rectangle bounds = parent.getBounds();
                    x += bounds.x;
                    y += bounds.y;
                }
                // Scroll - call scrollRectToVisible only if the nearest
                // ancestor is not a CellRendererPane
                if (parent != null && !(parent instanceof CellRendererPane)) {
                    // The caller's rectangle is shifted in place and restored afterwards, so the
                    // caller gets back the same values.
                    pRect.x += x;
                    pRect.y += y;

                    ((JComponent)parent).scrollRectToVisible(pRect);
                    pRect.x -= x;
                    pRect.y -= y;
                }
            }
		}

        protected int getRowHeight() {
            return super.getRowHeight();
        }

        // work variable to get the column width faster
        private int mColumnWidth = 0;
        
        protected int getColumnWidth() {
            // A value of 0 means "not yet measured". setFont resets it to 0 so the width is
            // recomputed for the new font.
            if (mColumnWidth == 0) {
                FontMetrics fm = this.getFontMetrics(this.getFont());
                // Take the column width from "0" or "x" depending on
                // the context (Table or not Table).
                Object contextKey = getClientProperty("Context");
                // Inside a table, where the "Context" property is "TABLE", columns are measured
                // with '0'; everywhere else with 'x'.
                char columnSample = "TABLE".equals(contextKey) ? '0' : 'x';
                mColumnWidth = fm.charWidth(columnSample);
            }
            return mColumnWidth;
        }
        
        public void setFont(Font font) {
            super.setFont(font);
            // if the font changed, the columnWidth has to be recalculated.
            mColumnWidth = 0;
        }

		/* 
		 * @see com.sap.platin.wdp.awt.WdpRequiredI#setRequired(boolean)
		 */
		public void setRequired(boolean pRequired) {
			mRequired = pRequired;
		}

		/* 
		 * @see com.sap.platin.wdp.awt.WdpRequiredI#isRequired()
		 */
		public boolean isRequired() {
			return mRequired;
		}

		/* 
		 * @see javax.swing.JTextArea#isEditable()
		 */
		public boolean isReadOnly() {
			return mReadOnly;
		}

		/* 
		 * @see javax.swing.JTextArea#setEditable(boolean)
		 */
		public void setReadOnly(boolean pReadOnly) {
			mReadOnly = pReadOnly;
			// setEditable is called after mReadOnly is assigned, because the override below reads
			// that field.
			setEditable(!pReadOnly);
		}

		/**
		 * Overwritten so that the area is editable only if it is
		 * enabled and not read only
		 * @param pEditable the requested editable state
		 */
		/*
		 * @see javax.swing.text.JTextComponent#setEditable(boolean)
		 */
		public void setEditable(boolean pEditable) {
			// Editable is true only if the component is enabled and
			// not read only
			boolean state = pEditable;
			// Read-only or disabled always wins, so setEditable(true) cannot make the area
			// editable in either state.
			if (mReadOnly || !isEnabled()) {
				state = false;
			}
            
			super.setEditable(state);
		}

        /**
		 * Check if the tooltip of the textarea is available.
		 * If there is no own tooltip but a label text or an entry text
		 * is available, an empty tooltip is set and the alternative
		 * tooltip flag is raised.
		 * @see #getToolTipText
		 */
		public void checkTooltip() {

			// Stuff the tooltip only if there is none set
			String tooltip = getToolTipText();
			// An explicit tooltip is left alone. An empty tooltip is treated as "none" and can be
			// replaced.
			if ((tooltip == null) || (tooltip.length() == 0)) {
                
				// the TextEdit has no tooltip by itself
                // a) try labeled by relation with label text. This will be strongly prefered
                // since the application has put in useful information here.
                Object labeledByObj = getClientProperty(AccessibleRelation.LABELED_BY); 
                // b) If no label is available we also consider using internal text of entry field
                String entryText = getText();
                
                boolean typeProcessed = false;  // flag to check if one of the above cases is processed and the tooltip
                                                // text is set to empty again.
				if (labeledByObj instanceof WdpLabelRenderer) {
					String labelText = ((WdpLabelRenderer) labeledByObj).getWdpText();
                    if (labelText != null && labelText.length() != 0) {
                        // The empty string is set through super so that mIsAlternativeTooltip is
                        // not cleared by the override. A non-null tooltip keeps the tooltip
                        // machinery active.
                        super.setToolTipText("");
                        typeProcessed = true;
                    }
                } 
                if (!typeProcessed && entryText != null && entryText.length() != 0) {
                    super.setToolTipText(""); // empty
                    typeProcessed = true;
                }
                // If neither a label nor entry text exists, the flag becomes false again.
                mIsAlternativeTooltip = typeProcessed;
			}
		}
        

		/**
        * Get the enhanced tooltip text related to this element
		 * Take special care for the awareness of alternative tooltips :
		 * - Get only label of the label element as an alternative one
		 * - Pick up only the tooltip stuffed into this TextEdit
         * put the parts together separated with " - ".
        *
        * @return the tooltip text as String.
		 */
		public String getToolTipText() {
			String result = super.getToolTipText();
			String extendedTooltip = null;
            
            // A null tooltip skips composition, so extendedTooltip stays null, which means no
            // tooltip of its own.
            if (result != null) {
                // If the element has a label then pick up the string of this one as
                // an alternative tooltip
                Object labeledByObj = getClientProperty(AccessibleRelation.LABELED_BY); 

                extendedTooltip = "";
                if (!GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
                    if (labeledByObj instanceof WdpLabelRenderer) {
                        // normal mode - get text of the label
                        String labelText = ((WdpLabelRenderer) labeledByObj).getWdpText();
                        if (labelText != null && labelText.length() != 0) {
                            extendedTooltip = labelText;
                        }
                    }
                } else {
                    // In accessibility mode we show the actual value as first part of the tooltip
                    String entryText = getText();
                    if (entryText != null && entryText.length() != 0) {
                        // The entry text is cut to 20 characters plus "...". For example, a
                        // 30-character value shows its first 20 followed by "...".
                        if (entryText.length() > 20) {
                            entryText = entryText.substring(0, 20) + "...";
                        }
                        extendedTooltip += (extendedTooltip.length() != 0 ? " - " : "") + entryText;
                    }
                }
                // add the tooltip of the input field itself if one was defined.
                if (!mIsAlternativeTooltip) {
                    if (result.length() != 0) {
                        extendedTooltip += (extendedTooltip.length() != 0 ? " - " : "") + result;
                    }
                }
            }

            // now deliver the tooltip just created. extendedTooltip is null if there was no tooltip
			// present
            
			String extTooltip = AccTooltipManager.getExtendedTooltip(this, 
                                                                     extendedTooltip,
                                                                     new AccWdpTooltipExtension(this));
            
            return extTooltip;
		}

		/**
		 * Overwrite for setting the alternative to false
		 */
		public void setToolTipText(String p1) {
                super.setToolTipText(p1);			
                // We have a tooltip attached themn we have no alternative tooltip any more
                mIsAlternativeTooltip = false;
        }

		/* 
		 * @see com.sap.platin.wdp.awt.text.WdpUndoComponentI#getUndoManager()
		 */
		public WdpUndoManagerFactory.WdpUndoManager getUndoManager()
		{
			return mUndoManager;
		}

		/* 
		 * @see com.sap.platin.wdp.awt.text.WdpUndoComponentI#setUndoManager
		 */
		public void setUndoManager(WdpUndoManagerFactory.WdpUndoManager pUndoManager)
		{
			mUndoManager = pUndoManager;
		}

		/**
		 * @see JTextArea#setText(java.lang.String)
		 */
		public void setText(String pText) {
			// The changed flag is cleared after the document update, because that update fires
			// insert and remove events that mark the text as changed.
			super.setText(pText);
  		    // always reset the "changed" status since we 
			// set the text and that is not a change on the value
  		    if (mDocumentListener != null) {
			  mDocumentListener.setChanged(false);
  		    }
	    }
	}
	
	// Space for saving width and height from the view-component
	protected WdpSize width = null;
	protected WdpSize height = null;

	/**
	 * @see WdpComponentSizeI#setLocalWidth(WdpSize)
	 **/
	public void setLocalWidth(WdpSize pWidth) {
		width = pWidth;
	}
	public WdpSize getLocalWidth() {
	return width;
	}
	
	public void setLocalHeight(WdpSize pHeight) {
		height = pHeight;
	}
	public WdpSize getLocalHeight() {
	return height;
	}
	
	// ==========================================
	// Additional methods for WdpComponentSizeI
	// ==========================================

	public Dimension getWdpSize(int pRowWidth, int pRowHeight) {
		return WdpSize.calcWdpSize(this, pRowWidth, pRowHeight, width, height);
	}
    
    /**
     * @see com.sap.platin.wdp.control.Core.LabeledInternalComponentI#setLabeledByProperty(java.lang.Object)
     */
    public void setLabeledByProperty(Object pLabel) {

      if (T.race("LABELFOR")) {
        if (pLabel != null) {
          T.race("LABELFOR", "\t" + GuiObjectInfo.trimClassName(getClass().getName()) +
                             " route LabelFor to internal component " +
                             GuiObjectInfo.trimClassName(mTextArea.getClass().getName()));
        } else {
          T.race("LABELFOR", "\t" + GuiObjectInfo.trimClassName(getClass().getName()) +
                             " remove LabelFor for internal component " +
                             GuiObjectInfo.trimClassName(mTextArea.getClass().getName()));
        }
      }
      // The label relation goes to the inner area, because that is where the accessible name and
      // the tooltip are read from.
      mTextArea.putClientProperty(AccessibleRelation.LABELED_BY, pLabel);
    }


    /**
     * Interface method that determines if this Component is a grouping container.
     * @return whether WdpGroupingContainer should be created if this Component is involved in
     * caretNavigation
     */
    public boolean isGroupingContainer() {
        return true;
    }
	
    /**
     * Return if a WdpGroupingContainer should take Components laying on the
     * same level into it.
     * @return always <code>false</code>
     * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI
     */
    public boolean shouldMindComponentsOnSameLevel() {
        return false;
    }

    public void setInitialFocused(boolean initialFocused) {
    }

    public boolean isInitialFocused() {
        return false;
    }
    
    /**
     * Method getComponentKey
     *
     * @return always <code>null</code>
     */
    public String getComponentKey() {
        return null;
    }

    /**
     * Should this accessible container receive an end marker?
     * @return always <code>false</code>
     */
    public boolean shouldReceiveEndMarker() {
        return false;
    }
    
    public AccWdpContextDispatcherFactory getContextDispatcher() {
        return AccWdpContextDispatcherFactory.getInstance();
    }

}
