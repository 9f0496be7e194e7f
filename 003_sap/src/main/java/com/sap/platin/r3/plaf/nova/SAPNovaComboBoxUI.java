package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.common.UIUtils;
import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.NovaComboBoxUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.platin.base.awt.swing.BasicSAPJComboBox;
import com.sap.platin.base.plaf.nova.BasicNovaSAPJComboBoxUI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.r3.control.GuiComboBox;
import com.sap.platin.r3.control.sapawt.SAPComboBoxModel;
import com.sap.platin.r3.control.sapawt.SAPComboBoxRenderer;
import com.sap.platin.r3.dataprovider.valueset.GuiValueSet;
import com.sap.platin.trace.T;
import com.sap.vmint.swing.UIAction;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * <p>Das SAP Nova L&F (ComboBox- bzw. Lister-Komponente)</p>
 */
public class SAPNovaComboBoxUI extends BasicNovaSAPJComboBoxUI {

    /**
     * Diese Flag gibt an, ob es sich um ein helles Navigieren handelt.
     * Ist es gesetzt (und keine SortedList vorhanden), bewegen die Pfeiltasten
     * nur die Auswahl in der PopUp-Liste.
     */
    protected boolean lightNav = false;

    /**
     * Gibt an, ob sich die Maus innerhalb der Combobox befindet.
     */
    protected boolean mMouseIsInsideComboBox = false;

    /**
     * Markiert, ob der Cursor innerhalb der Liste gezogen wird.
     */
    protected boolean mMouseIsDraggingInsideList = false;

    protected JList<?> mList;

    private static final String PAGE_DOWN = "pageDownPassThrough";
    private static final String PAGE_UP = "pageUpPassThrough";
    private static final String HOME = "homePassThrough";
    private static final String END = "endPassThrough";

    // flag indicating that the UI is used in a table cell editor
    private boolean isTableCellEditor = false;

    // set with the clientProperty to indicate a table cell editor
    private static final String IS_TABLE_CELL_EDITOR = "JComboBox.isTableCellEditor";

    /**
     * Returns the UI
     * 
     * @param c the Component
     * @return the UI
     */
    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaComboBoxUI();
    }

    public void installUI(JComponent c) {
        super.installUI(c);

        //Add the default key selection manager
        if ((keySelectionManager == null) ||
            (keySelectionManager instanceof UIResource)) {
            keySelectionManager = new DefaultKeySelectionManager();
        }
        comboBox.setKeySelectionManager(keySelectionManager);

        // set the flag for a table cell editor
        Boolean inTable = (Boolean)c.getClientProperty(IS_TABLE_CELL_EDITOR);
        if(inTable != null) {
            isTableCellEditor = inTable.equals(Boolean.TRUE);
        }

        c.putClientProperty("BackgroundAlwaysPainted", Boolean.TRUE);

        c.putClientProperty("flavour", "SAPComboBox");

        c.putClientProperty("borderColor", 
				UIUtils.getColor(c,"DropDown.borderColor"));

        c.setOpaque(false);
    }
    
    protected void uninstallListeners() {
        super.uninstallListeners();

        this.comboBox.removeKeyListener(mHandler);
    }

    protected void installKeyboardActions() {
        super.installKeyboardActions();
        InputMap km = getInputMap2(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        SwingUtilities.replaceUIInputMap(comboBox, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, km);

        ActionMap map = (ActionMap)UIManager.get("ComboBox.actionMap");
        // The stock action map is wrapped so the page up, page down, home and end actions set the
        // combo box's event lock while they run; every other action is copied unchanged.
        SwingUtilities.replaceUIActionMap(comboBox, new LockedEventsActionMap(map));
        installDeleteAction();
		// Runs after the wrapped map is installed, so the ScrollAction, NextAction, PreviousAction
		// and F4TogglePopAction entries replace the stock ones of the same name on the combo box's
		// map.
		modifyActionMap(comboBox);
    }
 
	private void modifyActionMap(JComboBox b) {
		ActionMap map = b.getActionMap();
		if (map != null) {
			map.put(SAPNovaComboBoxUI.PAGE_DOWN, new ScrollAction(PAGE_DOWN));
			map.put(SAPNovaComboBoxUI.PAGE_UP, new ScrollAction(PAGE_UP));
			map.put(SAPNovaComboBoxUI.HOME, new ScrollAction(HOME));
			map.put(SAPNovaComboBoxUI.END, new ScrollAction(END));
			map.put("selectNext", new NextAction());
			map.put("selectPrevious", new PreviousAction());
			map.put("f4togglePopup", new F4TogglePopAction());
		}
	}
	
	private class NextAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			if (((SAPComboBoxRenderer)comboBox).isFlushing()) {
				comboBox.setPopupVisible(true);
			}
			((SAPNovaComboBoxUI)comboBox.getUI())
				.selectNextPossibleValue();
		}
	}
	
	private class PreviousAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			if (((SAPComboBoxRenderer)comboBox).isFlushing()) {
				comboBox.setPopupVisible(true);
			}
			((SAPNovaComboBoxUI)comboBox.getUI())
				.selectPreviousPossibleValue();
		}
	}

	private class F4TogglePopAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			if (comboBox.isPopupVisible()) {
				comboBox.firePopupMenuCanceled();
				comboBox.setPopupVisible(false);
			} else {
				comboBox.setPopupVisible(! (comboBox.isPopupVisible()));
			}
		}
	}

	public class ScrollAction extends AbstractAction {
		String key = "";
		public ScrollAction(String k) {
			key = k;
		}
		public void actionPerformed(ActionEvent e) {
			// Changeable boxes move the real selection; the "scrollMode" client property is set
			// only for the duration of setSelectedIndex so listeners can tell a paged change from
			// other changes. Otherwise only the popup list is scrolled.
			if (( (SAPComboBoxRenderer) comboBox).isChangeable()) {
				int index = getNextIndex(comboBox, key);
				if ((index >= 0) && (index < comboBox.getItemCount())) {
					// The bounds check keeps an empty model (END gives -1) from reaching
					// setSelectedIndex.
					comboBox.putClientProperty("scrollMode", Boolean.TRUE);
					comboBox.setSelectedIndex(index);
					comboBox.putClientProperty("scrollMode", null);
				}
			}
			else {
				int index = getNextIndex(comboBox, key);
				listBox.ensureIndexIsVisible(index);
			}
		}
	}

	private int getNextIndex(JComboBox comboBox, String key) {
		// Keys are compared by reference; this works only because ScrollAction is always built
		// from these same constants. PAGE_UP steps back by the maximum row count and clamps at 0,
		// e.g. selected 3 with 8 rows gives 0.
		if (key == PAGE_UP) {
			int listHeight = comboBox.getMaximumRowCount();
			int index = comboBox.getSelectedIndex() - listHeight;
			return index < 0 ? 0 : index;
		}
		else if (key == PAGE_DOWN) {
			// With no selection, paging down starts from the last row of the first page, so with 8
			// rows and 30 items the result is 7 + 8 = 15; with 10 items it clamps to 9.
			int selectedIndex = comboBox.getSelectedIndex() != -1 ? 
								comboBox.getSelectedIndex() : 
								comboBox.getMaximumRowCount() - 1;
			int listHeight = comboBox.getMaximumRowCount();
			int index = selectedIndex + listHeight;
			int max = comboBox.getItemCount();
			return index < max ? index : max - 1;
		}
		else if (key == HOME) {
			return 0;
		}
		else if (key == END) {
			return comboBox.getItemCount() - 1;
		}
		return comboBox.getSelectedIndex();
	}

    public void configureArrowButton() {
        super.configureArrowButton();
        arrowButton.putClientProperty("flavour", "SAPComboBoxButton");
    }
    
    public int getLayoutButtonWidth() {
        GuiMetricI m = GuiMetric.getGlobalMetric();

        Dimension cellDimension = m.getCellDimension(GuiMetric.DYNPRO);
        // The button is two grid cells wide minus one pixel, e.g. cells of 8 pixels give a width
        // of 15.
        return 2*cellDimension.width - 1;
    }
    
    InputMap getInputMap2(int condition) {
        if (condition == JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT) {
            return (InputMap)UIManager.get("SAP.ComboBox.ancestorInputMap",
            comboBox.getLocale());
        }
        return null;
    }

    /**
	 * Creates a list cell renderer used to render the text area of the combo box.
	 * 
	 * @return a ListCellRenderer that is used for the combo box renderer
	 */
	protected ListCellRenderer createRenderer() {
        SAPNovaComboBoxRenderer renderer = new SAPNovaComboBoxRenderer();
        return renderer;
	}

    /**
     * Adds the SAP specific state bits (not changeable, selected, highlighted,
     * rollover of the arrow button) to the state of the component.
     *
     * @param c the component
     * @return the state of the component
     */
    protected int getComponentState(JComponent c) {
        SAPComboBoxRenderer renderer = (SAPComboBoxRenderer)c;
        // The extra bits are ORed onto the Synth state; not changeable sets two bits at once, and
        // the arrow button's rollover adds bit 2.
        int state = super.getComponentState(c);
        if (!renderer.isChangeable()) {
            state |= 0x10000000;
            state |= 0x800;
        }
        
        if (renderer.isRendererSelected()) {
            state |= 0x200;
        }
        if (renderer.isHighlighted()) {
            state |= 0x20000000;
        }
        if (arrowButton.getModel().isRollover()) {
           state |= 2;
        }
        return state;
    }

  /**
    * Dieser Klasse dient als Renderer fuer die Texte der Combo-Boxen.
    */
    public class SAPNovaComboBoxRenderer extends NovaComboBoxUI.NovaComboBoxRenderer  {
        /** indicates whether this component represents an mandatory (required) field. 
         */
        protected boolean mRequired;
        
        private static final String uiClassID = "SAPComboBoxRendererUI";

		private boolean mRecommended = false;
        
        private int mIndex;
        /**
         * size of the string of the key in the GuiComboBox
         */
        private int mKeyWidth = 0;
        
        /**
         * size of the column gap in the GuiComboBox
         */
        private int mColumnGap = 0;
        /**
         * Contruktor der Klasse ComboBoxRenderer.
         */
        public SAPNovaComboBoxRenderer() {
            super();
        }
	    
     /**
       * Returns the class ID for UI.
       */
      public String getUIClassID() {
          return uiClassID;
      }
        
        /**
         * Übernimmt den Status 'mandatory'. Bei einer Änderung
         * wird die Combo-Box neu gezeichnet.
         * 
         * @param r übernimmt den neuen Status
         */
        public void setRequired(boolean r) {
            boolean oldValue = mRequired;
            mRequired = r;
            if (oldValue != mRequired) {
                SAPNovaComboBoxUI.this.comboBox.repaint();
            }
            return;
        }    

        /**
         * Teilt mit, ob die Combo-Box als required/mandatory markiert ist.
         * 
         * @return required/mandatory
         */
        public boolean isRequired() {
            return mRequired;
        }
        
        /**
         * Setzt den Index in der Liste.
         * @param index index in list
         */
        public void setIndex(int index) {
        	mIndex = index;
        }
        
        /**
         * Liefert den Index in der Liste, sofern dieser gesetzt wurde.
         * @return index in list
         */
        public int getIndex() {
        	return mIndex;
        }
        
          /**
           * Setzt für diese Renderer-Instanz, ob der Wert "empfohlen" ist
         * @param recommended
         */
        public void setRecommended(boolean recommended) {
        	mRecommended = recommended;
        }
        
          /**
         * @return empfohlen: boolean
         */
        public boolean isRecommended() {
        	return mRecommended;
        }    
        
        /**
         * Set the maximum key width of the GuiComboBox
         * 
         * @param width of the maximum string of the GuiComboBox's keys
         */
         public void setKeyWidth(int width) {
            mKeyWidth = width;
        }
        
        
        /**
         * Returns the maximum key width of the GuiComboBox
         * 
         * @return the maximum string of the GuiComboBox's keys
         */
        public int getKeyWidth() {
            return mKeyWidth;
        }
        
        /**
         * Set the column gap
         * 
         * @param gap the column gap
         */
        public void setColumnGap( int gap ) {
            mColumnGap = gap;
        }
        
        /**
         * Returns the column gap
         * 
         * @return the column gap
         */
        public int getColumnGap() {
            return mColumnGap;
        }

        
        /**
         * Liefert bei leerem Text die Größe eines Leerzeichens,
         * damit leere Einträge dieselbe Höhe haben.
         *
         * @return  Die Komponentengröße.
         */
        public Dimension getPreferredSize() {

            Dimension size;

            // An empty entry is measured as a single space, then the text is set back to empty, so
            // empty rows keep the same height as filled ones.
            if (getText() == null || getText().equals("")) {
                setText(" ");
                size = super.getPreferredSize();
                setText("");
            } else {
                size = super.getPreferredSize();
            }

            return size;
        }
        
        /**
             * Return a component that has been configured to display the specifed
             * value. That component's paint method is then called to "render" the
             * cell.  If it is necessary to compute the dimensions
             * of a list because the list cells do not have a fixed size, this method
             * is called to generate a component on which getPreferredSize can be
             * invoked.
             *
             * @param list The JList we're painting.
             * @param value The value returned by list.getModel().getElementAt(index).
             * @param index The cells index.
             * @param isSelected True if the specified cell was selected.
             * @param cellHasFocus True if the specified cell has the focus.
             * @return A component whose paint() method will render the specified value.
             * @see JList
             * @see ListSelectionModel
             * @see ListModel
             */
          public Component getListCellRendererComponent(JList list, Object value, int index,
                                                          boolean isSelected, boolean cellHasFocus) {
            
              super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
              
              ListModel md = list.getModel();
              if (md instanceof SAPComboBoxModel) {
                  SAPComboBoxModel model = (SAPComboBoxModel)list.getModel();

                int state = SAPNovaComboBoxUI.this.getComponentState(SAPNovaComboBoxUI.this.comboBox);
                
                // list entries (index != -1) are not painted highlighted
                if (((SAPComboBoxRenderer)SAPNovaComboBoxUI.this.comboBox).isHighlighted() && index != -1) {
                    // XOR clears the highlighted bit, which is known to be set here because
                    // isHighlighted() is true.
                    state = state ^ 0x20000000;
                }                
                
                SynthContext context = SAPNovaComboBoxUI.this.getContext(SAPNovaComboBoxUI.this.comboBox, state);
                
                this.setForeground(
                    context.getStyle().getColor(context, ColorType.TEXT_FOREGROUND));
                
                // the box itself (index -1) uses the font of the default state,
                // list entries use the font of the list
                if (index == -1) {
                    // The box itself (index -1) takes its font from state 0, so its font never
                    // depends on required, highlighted or rollover states.
                    state = 0;
                    context = SAPNovaComboBoxUI.this.getContext(SAPNovaComboBoxUI.this.comboBox, state);
                    setFont(context.getStyle().getFont(context));
                } else {
                    setFont(list.getFont());
                }
                
                if (index == -1 && value instanceof GuiValueSet.GuiValue) {
                    String stringkey = ((GuiValueSet.GuiValue)value).getKey();
                    // For the box, the key width is the width of the shown value's key alone
                    // (trimmed when numerical); list rows share the model's maximum key width so
                    // columns line up.
                    setKeyWidth(SwingUtilities.computeStringWidth(getFontMetrics(getFont()), 
                        model.isNumerical() ? stringkey.trim() : stringkey));
                } else {
                    setKeyWidth(model.getMaxKeyWidth(list.getFontMetrics(list.getFont())));
                }
                setColumnGap(model.getColumnGap(list.getFontMetrics(list.getFont())));                  
                
                if (value instanceof Icon) {
                    setIcon((Icon)value);
                } else if (value == null) {
                    // Setting the text to empty here keeps a previous row's text from leaking into
                    // a null row, since the renderer instance is reused.
                    setText("");
                } else if (value instanceof GuiValueSet.GuiValue) {
                    setText(((GuiValueSet.GuiValue)value).toString(model.isNumerical()));
                } else {
                    setText(value.toString());
                }
                
                // Everything below the model check runs only for SAPComboBoxModel models; other models
                // get just the superclass rendering.
                setIndex(index);
              }
              return this;
          }
    }

    protected void installDeleteAction() {
        ActionListener deleteAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                //use the DefaultKeySelectionManager since it has implemented the functionality!
                comboBox.selectWithKeyChar(' ');
            }
        };

        if (comboBox != null) {
            //register a new KeyStroke to the comboBox!
            comboBox.registerKeyboardAction(deleteAction,
                KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        }
    }

    protected void processTabAction() {
        BasicComboBoxUI ui = (BasicComboBoxUI) comboBox.getUI();
        // The table cell editor flag counts only when the box has a UI installed.
        boolean isTableCellEditor = ui != null && this.isTableCellEditor;
        if (Boolean.TRUE == (Boolean)comboBox.
                getClientProperty("processTabAction"))
        {
            if(T.race("SCTA")) T.race("SCTA","SAPNovaComboBoxUI processTabAction: try to select value");
            boolean isEnterSelectablePopup =
                UIManager.getBoolean("ComboBox.isEnterSelectablePopup");
            // The highlighted popup entry is taken over on Tab when the box is not editable, when
            // the look and feel allows Enter selection, or inside a table cell editor.
            if (!comboBox.isEditable() || isEnterSelectablePopup || isTableCellEditor) {
                Object listItem = ui == null ? null :
                    popup.getList().getSelectedValue();
                if (listItem != null) {
                    if(T.race("SCTA")) T.race("SCTA","SAPNovaComboBoxUI processTabAction: select value=" + listItem);
                    comboBox.getModel().setSelectedItem(listItem);
                    comboBox.getEditor().setItem(listItem);
                }
            }
            comboBox.setPopupVisible(false);
            // Resetting the property to FALSE lets the next TRUE fire a property change again.
            comboBox.putClientProperty("processTabAction", Boolean.FALSE);
        }
    }
    
    protected ComboPopup createPopup() {
        // erstellt ein SAPNovaComboPopup statt ein BasicComboPopup
        SAPNovaComboPopup popup = new SAPNovaComboPopup(comboBox) {
            SAPComboBoxRenderer sapCombo = (SAPComboBoxRenderer) this.comboBox;
        	
            /**
             * Teilt die Popup-Box mit, wie sie sich zum Combo-Box zu verhalten hat.
             * Dazu gehoert unter Anderem die Groesse der Liste.
             */
            public void show() {

            	// popupSize aus der Combo holen
                Dimension popupSize = ((SAPComboBoxRenderer)comboBox).getPopupSize();

                /* set the visible area accordingly to row count */
                // Check for calculating max string length of the list

                int space = 0;
                int calculatedPopupWidth = 0;

                // A fixed 22 pixels are added to the longest string, besides renderer and popup
                // insets, when widening the popup.
                space = 22; 
                                
                if (comboBox.getClientProperty("ComboBox.calculateMaxStringLength") != null &&
                 comboBox.getClientProperty("ComboBox.calculateMaxStringLength").equals(Boolean.TRUE) &&
                 this.list.getModel().getSize() != 0 &&
                 comboBox.getRenderer() instanceof javax.swing.JComponent) {
                               
                    // Wenn das Flag an ist, wird die Breite vergrößert:
                    calculatedPopupWidth = Math.max(getWidthOfMaxStringLength() + space + ((JComponent)this.comboBox.getRenderer()).getInsets().left + this.getInsets().left + this.getInsets().right + ((JComponent)this.comboBox.getRenderer()).getInsets().right, popupSize.width);
                }

                // The popup is never narrower than the combo box's popup size.
                popupSize.width = Math.max(popupSize.width, calculatedPopupWidth);

                if (sapCombo.getModel().getSize() == 0) {
                    // An empty model gets a popup only as tall as its insets.
                    popupSize.height = this.getInsets().bottom + this.getInsets().top;
                }
                else {
                    popupSize.height = this.getPopupHeightForRowCount(comboBox.getMaximumRowCount()) 
                                        + this.getInsets().bottom + this.getInsets().top;
                }
                
                this.setPreferredSize(popupSize);
                popupSize.setSize(popupSize);
                
                Rectangle popupBounds = computePopupBounds(0, comboBox.getBounds().height,
                                popupSize.width, popupSize.height);

                // Der Scroller wird auf die Popup-Größe ohne Insets festgelegt.
                Dimension fixDim = new Dimension(popupSize.width, popupSize.height - this.getInsets().bottom - this.getInsets().top);
                scroller.setMaximumSize(fixDim);
                scroller.setPreferredSize(fixDim);
                scroller.setMinimumSize(fixDim);

                list.invalidate();
                int selectedIndex = comboBox.getSelectedIndex();
                if ( selectedIndex == -1 ) {
                    list.clearSelection();
                }
                else {
                    list.setSelectedIndex( selectedIndex );
                }
                // With no selection getSelectedIndex() is -1 here.
                list.ensureIndexIsVisible( list.getSelectedIndex() );
                setLightWeightPopupEnabled( comboBox.isLightWeightPopupEnabled() );

                show(comboBox, popupBounds.x,popupBounds.y);
            }
        };

        popup.addPropertyChangeListener(this);

        popup.getAccessibleContext().setAccessibleParent(comboBox);
        return popup;
	}

    /**
     * Selects the previous value. For light navigation without SortedList
     * and for not changeable combo boxes only the list selection is moved,
     * otherwise the combo box selects the previous possible value.
     */
    protected void selectPreviousPossibleValue() {
        int si;
        // Light navigation without a "SortedList" property, and every not changeable box, move
        // only the popup list selection; the others let the combo box pick the previous selectable
        // value.
        if (( lightNav && ( comboBox.getClientProperty("SortedList") == null )) ||
            (!((SAPComboBoxRenderer)comboBox).isChangeable())) {
            si = this.listBox.getSelectedIndex();
        }
        else {
            si = this.comboBox.getSelectedIndex();
        }

        // The first entry (index 0) or no list selection stops the move.
        if (this.listBox.getSelectedIndex() > 0  ) {
            if (( lightNav && ( comboBox.getClientProperty("SortedList") == null )) ||
                (!((SAPComboBoxRenderer)comboBox).isChangeable())) {
                this.listBox.setSelectedIndex(si-1);
                this.listBox.ensureIndexIsVisible(si-1);
            }
            //changeable comboboxes and comboboxes with SortedList
            else {
                ((SAPComboBoxRenderer)comboBox).selectPreviousPossibleValue(this.listBox);
            }
        }
        comboBox.repaint();
        listBox.repaint();
    }

    protected void selectNextPossibleValue() {
        int si;

        if (( lightNav && ( comboBox.getClientProperty("SortedList") == null )) ||
            (!((SAPComboBoxRenderer)comboBox).isChangeable())) {
            si = listBox.getSelectedIndex();
        }
        else {
            si = comboBox.getSelectedIndex();
        }

        // Stops at the last model entry; with no list selection (-1) the list-only path moves to
        // index 0.
        if ((listBox.getSelectedIndex()) < comboBox.getModel().getSize() - 1) {
            if (( lightNav && ( comboBox.getClientProperty("SortedList") == null )) ||
                (!((SAPComboBoxRenderer)comboBox).isChangeable())) {
                listBox.setSelectedIndex(si+1);
                listBox.ensureIndexIsVisible(si+1);
            }
            //changeable comboboxes and comboboxes with SortedList
            else {
                ((SAPComboBoxRenderer)comboBox).selectNextPossibleValue(listBox);
            }
        }

        comboBox.repaint();
        listBox.repaint();
    }

    public void setListIndex(int index) {
        this.listBox.setSelectedIndex(index);
        this.listBox.ensureIndexIsVisible(index);
    }

    /**
     * @return Rectangle the bounds of the area within the combo box in which the
     *         current value is painted.
     */
    protected Rectangle rectangleForCurrentValue() {
        int width = comboBox.getWidth();
        int height = comboBox.getHeight();
        Insets insets = getInsets();
        // Without an arrow button the button is taken as square with the inner height. One extra
        // pixel is left between the value area and the button.
        int buttonSize = height - (insets.top + insets.bottom);
        if (arrowButton != null) {
            buttonSize = arrowButton.getWidth();
        }
        if ( comboBox.getComponentOrientation().isLeftToRight() ) {
            return new Rectangle(insets.left, insets.top,
            width - (insets.left + buttonSize+1), height - (insets.top + insets.bottom));
        }
        else {
            return new Rectangle(insets.left + buttonSize, insets.top,
            width - (buttonSize+1+insets.right), height - (insets.top + insets.bottom));
        }
    }

    public void paintCurrentValue(Graphics g,Rectangle bounds,boolean hasFocus) {
        updateRenderer();        
        super.paintCurrentValue(g, bounds, hasFocus);
    }
    
    /**
     * Only paint the border for a combo box which is not in the "TABLE" context.
     */
    public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
        if (!"TABLE".equals(comboBox.getClientProperty("Context"))) {        
            super.paintBorder(context, g, x, y, w, h);
        }
    }
    
    protected void updateRenderer() {
        ListCellRenderer c = comboBox.getRenderer();
        if (c instanceof SAPNovaComboBoxRenderer) {
            SAPNovaComboBoxRenderer renderer = (SAPNovaComboBoxRenderer)c;
            SAPComboBoxRenderer sapComboBox = (SAPComboBoxRenderer)comboBox;
            if (sapComboBox.isRequired()) {
                renderer.setRequired(true);
            } else {
                renderer.setRequired(false);
            }
            if (sapComboBox.isRecommended()) {
                renderer.setRecommended(true);
            } else {
                renderer.setRecommended(false);
            }
        }
    }

    /**
     * ActionMap which wraps the actions for page up / down, home and end,
     * so that the event lock of the source combo box is set while the
     * wrapped action is performed.
     */
    private final class LockedEventsActionMap extends ActionMap {
        
        /**
         * Constructs the ActionMap by copying all actions of the supplied
         * ActionMap, wrapping the list navigation actions.
         * @param map
         */
        public LockedEventsActionMap(ActionMap map) {
            copyAndModifyActions(map);
        }

        /**
         * Copies the actions from the given ActionMap into this map. The
         * list navigation actions are wrapped so that they are event locking.
         * 
         * @param map
         */
        private void copyAndModifyActions(ActionMap map) {
            Object[] keys = map.keys();
            for (int i = 0; i < keys.length; i++) {
                Object key = keys[i];
                if (isLockedEventAction(key)) {
                    // Only the four pass-through navigation keys are wrapped; the test uses the
                    // literal strings, which must stay equal to the PAGE_UP, PAGE_DOWN, HOME and
                    // END constants.
                    put(key, new LockedEventActionWrapper(map.get(key)));
                } else {
                    put(key, map.get(key));
                }
            }
        }

        /**
         * Returns true, if the action with given name/key concerns list
         * navigation and has to be locked this way.
         * @param key
         * @return
         */
        private boolean isLockedEventAction(Object key) {
            if (
                    "pageUpPassThrough".equals(key)
                    || "pageDownPassThrough".equals(key)
                    || "homePassThrough".equals(key)
                    || "endPassThrough".equals(key)
            )
                return true;
            else
                 return false;
        }

        private final class LockedEventActionWrapper extends UIAction {
            
            private Action mDelegate;
            
            public LockedEventActionWrapper(Action action) {
                // A UIAction keeps its own name so the wrapper is looked up the same way; other
                // actions get a derived name.
                super(action instanceof UIAction ? ((UIAction)action).getName() : "Wrapper for " + action.toString());
                mDelegate = action;
            }
            
            /**
             * First setting event locked, then calling delegate.
             */
            public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();
                if (source instanceof SAPComboBoxRenderer) {
                    ((SAPComboBoxRenderer)source).setEventLockedFlag(true);
                }                
                
                // The lock is released only after the delegate returns normally; an exception from
                // the delegate leaves it set.
                mDelegate.actionPerformed(e);
                
                if (source instanceof SAPComboBoxRenderer) {
                    ((SAPComboBoxRenderer)source).setEventLockedFlag(false);
                }
            }

            /**
             * Just delegates.
             */
            public boolean isEnabled(Object sender) {
                // Delegates to the sender-aware check when available, so enablement matches the
                // unwrapped action.
                if (mDelegate instanceof UIAction) {
                    return ((UIAction)mDelegate).isEnabled(sender);
                } else {
                    return mDelegate.isEnabled();
                }
            }

            public void addPropertyChangeListener(PropertyChangeListener listener) {
                mDelegate.addPropertyChangeListener(listener);
            }

            public Object getValue(String key) {
                return mDelegate.getValue(key);
            }

            public void putValue(String key, Object value) {
                mDelegate.putValue(key, value);
            }

            public void removePropertyChangeListener(PropertyChangeListener listener) {
                mDelegate.removePropertyChangeListener(listener);
            }

            public void setEnabled(boolean b) {
                mDelegate.setEnabled(b);
            }
        }
    }
    
    
    public void propertyChange(PropertyChangeEvent e) {
        
        String propName = e.getPropertyName();

        // The superclass handles the event first; the branches below only add repaints and flag
        // updates.
        super.propertyChange(e);

        if ("recommended".equals(propName) || ("required".equals(propName)) || ("highlighted".equals(propName))) {
            comboBox.repaint();
        }

        else if ("updatelist".equals(propName)) {
            setListIndex(this.comboBox.getSelectedIndex());
            listBox.repaint();
        }

        else if (IS_TABLE_CELL_EDITOR.equals(e.getPropertyName())) {
            Boolean inTable = (Boolean)e.getNewValue();
            // A null or non-TRUE new value clears the table cell editor flag.
            isTableCellEditor = Boolean.TRUE.equals(inTable);
        }
        else if ("processTabAction".equals(e.getPropertyName())) {
            if(T.race("SCTA")) T.race("SCTA","SAPNovaComboBoxUI propertyChange: TAB KeyEvent value=" + e.getNewValue() + " this=" + hashCode());
            if (Boolean.TRUE.equals(e.getNewValue()))
            {
                processTabAction();
            }
        }
    }

    class DefaultKeySelectionManager
            implements JComboBox.KeySelectionManager, ActionListener, UIResource {
        /**
         * Keys typed while the 500 ms timer runs are appended to one prefix; the timer is started
         * but not restarted per key, so the window counts from the first key.
         */
        private String prefix = "";
        private String typedString = "";

        /**
         * index in listbox returned by getNextMatch()
         */
        int index = -1;

        /**DEL-Key will delete the string in the combobox*/
        KeyStroke delStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);

        /** typed keys within 500ms are collected to one prefix */
        Timer timer = new Timer(500, this);

        /**
         * calculate the index the combobox should select when a key is pressed
         * @param aKey pressed key
         * @param aModel combo box model (list of entries)
         */
        public int selectionForKey(char aKey,ComboBoxModel aModel) {
            // remember time key pressed
            time = System.currentTimeMillis();

            // start timer if not already running and start a new prefix
            if (!timer.isRunning()) {
                timer.start();
                prefix = "";
                typedString = "";
            }

            // save the startindex for later checks
            int startIndex;

            // a single space selects the last empty entry
            if (" ".equals(String.valueOf(aKey)) && typedString.equals("")) {
                // search backwards for an empty entry or an entry consisting of a tab
                for (int i = aModel.getSize() - 1, c = -1; i > c; i--) {
                    // An entry whose toString() is null would throw here.
                    String v = aModel.getElementAt(i).toString().toLowerCase();
                    if (v.length() == 0 && v.startsWith("") || v.length() == 1 && v.startsWith("\t")) {
                        return i;
                    }
                }
            }
            boolean startingFromSelection = false;

            // actual index
            startIndex = -1;

            if (timer.isRunning()) {
                typedString += aKey;
                prefix = typedString;
            } else {
                // startIndex is always -1 at this point, so the search always starts at index 0;
                // startingFromSelection is never true, so the second search does not run.
                startIndex++;
                typedString = "" + aKey;
                prefix = typedString;
            }

            // ignore invalid index
            if (startIndex < 0 || startIndex >= aModel.getSize()) {
                startingFromSelection = false;
                startIndex = 0;
            }

            // The match uses the popup list's prefix search, forward from the start index.
            index = listBox.getNextMatch(prefix, startIndex,
                                          javax.swing.text.Position.Bias.Forward);
            // search again from the start of the list
            if (index < 0 && startingFromSelection) {
                index = listBox.getNextMatch(prefix, 0,
                                               javax.swing.text.Position.Bias
                                               .Forward);
            }

            return index;
        }

        /**
         * called by the timer after 500ms: ends the current prefix
         */
        public void actionPerformed(ActionEvent e) {
            timer.stop();
            //a matching entry was found while typing
            if (index != -1) {
                ((SAPComboBoxRenderer)comboBox).setPersonasScriptActiveOnDemand();
            }
            // Resetting to -1 ensures a later timeout without a match does not trigger again.
            index = -1;
        }
    }

    private class Handler implements KeyListener {
        public void keyTyped(KeyEvent e) {
        }

        public void keyPressed(KeyEvent e) {
            if(isNavigationKey(e.getKeyCode(), e.getModifiers())) {
                // navigation keys reset the type-ahead time
                lastTime = 0L;
            } else if(comboBox.isEnabled()
                       && comboBox.getModel().getSize() != 0 && isTypeAheadKey(e)) {
                // Keys without a character, such as function keys, never trigger type-ahead.
                if(e.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
	                if (comboBox.selectWithKeyChar(e.getKeyChar())) {
	                	// only consume when the key selected an entry
	                	e.consume();
	                }
                }
            }
        }

        public void keyReleased(KeyEvent e) {
        }

        private boolean isTypeAheadKey(KeyEvent e) {
            return !e.isAltDown() && !isMenuShortcutKeyDown(e);
        }

    }

    private long timeFactor = 1000L;
    private long lastTime = 0L;
    private long time = 0L;

    static boolean isMenuShortcutKeyDown(InputEvent event) {
        return (event.getModifiers() &
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()) != 0;
    }

    private boolean isNavigationKey(int keyCode, int modifiers) {
        InputMap inputMap = comboBox.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke key = KeyStroke.getKeyStroke(keyCode, modifiers);
        // Only the exact key with the same modifiers is looked up.
        if(inputMap != null && inputMap.get(key) != null) {
            return true;
        }
        return false;
    }

    /** Instanz der Handler-Klasse */
    Handler mHandler;

    JComboBox.KeySelectionManager keySelectionManager;

	/**
	 * Remembers the selected item of the model as old selected item
	 * when the popup becomes visible.
	 *
	 * @param e the popup menu event that was sent
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		super.popupMenuWillBecomeVisible(e);
		((SAPComboBoxRenderer)this.comboBox).setOldSelectedItem(
			this.comboBox.getModel().getSelectedItem());
	}

	/**
	 * Called when the popup becomes invisible.
	 *
     * @param   e   the event
     * @see     BasicComboBoxUI#createPopup()
	 */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		ComboBoxModel model = this.comboBox.getModel();

        // escape was pressed: treat as canceled
    	if (Boolean.TRUE == comboBox.getClientProperty("processEscAction")) {
    		popupMenuCanceled(e);
    	}
    	else if (model instanceof GuiComboBox && ((GuiComboBox)model).isPersonasEnabled()
    	        && !((SAPComboBoxRenderer)this.comboBox).isPersonasScriptActive()) {
    		((GuiComboBox)model).fireActionEvent((GuiComboBox)model);
    	}

        // The Escape marker is cleared on every close so it applies to one close only.
        comboBox.putClientProperty("processEscAction", null);
		SAPComboBoxRenderer combo = (SAPComboBoxRenderer)this.comboBox;
		if (!combo.isChangeable()) {
			// Zustand vor dem Poppen wiederherstellen
			combo.setSelectedItem(combo.getCurrentSelectedItem());
		}
		else {
			combo.setCurrentSelectedItem(null);
		}
    }
    
    /**
     * Restores the current selected item, unless a Personas script is active.
     */
    public void popupMenuCanceled(PopupMenuEvent e) {
        
        BasicSAPJComboBox<?> basiComboBox = (BasicSAPJComboBox<?>) comboBox;
        // Nothing is restored when no item was stored or a Personas script is active.
        if (basiComboBox.getCurrentSelectedItem() != null
                && ! ((SAPComboBoxRenderer)basiComboBox).isPersonasScriptActive()) {
            ((BasicSAPJComboBox)basiComboBox).setSelectedItem(basiComboBox.getCurrentSelectedItem());
        }
    }    

}
