/*
 * Shows a date in a JSpinner whose text field lets the user edit one date field at a time, with
 * fields laid out by a SimpleDateFormat built from the caller's pattern. DateNavigationFilter
 * turns each caret placement into a selection of the whole field under the caret and tells the
 * SpinnerDateModel which calendar field to spin. DPDocumentFilter turns typed digits into field
 * text and commits them through syncField, while '+' and '-' run the spinner's increment and
 * decrement actions. Model changes come back through stateChanged to syncModel, which rewrites the
 * text. Two flags keep these paths from re-entering each other, and one Calendar serves as scratch
 * space for all date arithmetic.
 */
package com.sap.components.controls.calendar2;

import com.sap.platin.base.util.GuiTraversalKeys;

import java.awt.AWTKeyStroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.AttributedCharacterIterator;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;
import javax.swing.text.NavigationFilter;
import javax.swing.text.PlainDocument;
import javax.swing.text.Position;

/**
 * Spinner for picking a single date
 * from Date class where year, month and day is read. */
public class DatePicker extends JSpinner implements ChangeListener, ActionListener {
	
	JTextField		mEditor;
    SpinnerDateModel   mModel;
    SimpleDateFormat   mDateFormat;

    /**
     * Set while DateNavigationFilter changes the model's calendar field, so the change event this
     * fires does not reach syncModel, which would rewrite the text and move the caret again.
     */
    boolean mIsSelectingField;
    /**
     * Set while syncModel writes the text, so DPDocumentFilter.replace lets that write through
     * instead of reading it as typed input.
     */
    boolean mIsModelModification;
    
    /**
     * Both actions come from the spinner's action map and either may be null, in which case '+' or
     * '-' does nothing.
     */
    Action mIncrementAction;
    Action mDecrementAction;
    /**
     * Scratch calendar shared by the constructor, getters, setters and filters; each use sets it
     * first, and set(year, month, day) keeps the time of day it last held.
     */
    Calendar mCalendar;
    /**
     * Fires one second after the last digit typed into a field that is not yet full, and commits
     * that partial entry through actionPerformed.
     */
    Timer mInputTimer;

    /** Create datepicker with input dates */
    public DatePicker(int pYear, int pMonth, int pDay, String dFormat) 
    {
    	// The pattern is lowercased, then day-name, month and era letters are mapped to
    	// SimpleDateFormat's: "DD.MM.YYYY" becomes "dd.MM.yyyy", and "dddd" is replaced before
    	// "ddd" so four d's become the full weekday EEEE rather than E followed by d.
    	String pattern = dFormat.toLowerCase().replaceAll("dddd", "EEEE").replaceAll("ddd", "E").replaceAll("m", "M").replaceAll("g", "G");
    	mDateFormat = new SimpleDateFormat(pattern);  
    	
        mCalendar = Calendar.getInstance();
        // Calendar months count from 0, so the 1-based pMonth is lowered by one.
        mCalendar.set(pYear, pMonth-1, pDay);        
        mModel = new SpinnerDateModel();
        mModel.addChangeListener(this);
        this.setModel(mModel);
        
        PlainDocument pd = new PlainDocument();
        // remove and insertString of this filter drop their input, so the text changes only
        // through its replace.
        pd.setDocumentFilter(new DPDocumentFilter());
        // A subclass may supply its own text field here; the document and navigation filter are
        // attached to whatever field it returns.
        mEditor = createEditor();
        mEditor.setEditable(true);
        mEditor.setDocument(pd);        
        mEditor.setNavigationFilter(new DateNavigationFilter());
        
        mIncrementAction = this.getActionMap().get("increment");            
        mDecrementAction = this.getActionMap().get("decrement"); 
        
        // Non-repeating, so each queued partial entry is committed at most once; this class is its
        // listener.
        mInputTimer = new Timer(1000, this);
        mInputTimer.setRepeats(false);
           
        setEditor(mEditor); 

        // Setting the value fires stateChanged, and so syncModel, only when it differs from the
        // model's first value, the time the model was made; today's date, read in the same
        // millisecond, does not. syncModel therefore formats the text and places the caret here.
        setDate(mCalendar.getTime());
        syncModel();
    }

    protected JTextField createEditor() {
        return new JTextField();
    }
    
    /** Set lowest year from which spinner can pick years  */
    public void setMinYear(int pMinYear)
    {
    	// Month 0 is January, so the start bound is the first of January of pMinYear.
    	mCalendar.set(pMinYear, 0, 1);
    	mModel.setStart(mCalendar.getTime());
    }
    
    /** Set biggest year from which spinner can pick years */
    public void setMaxYear(int pMaxYear)
    {
    	// Month 11 is December, so the end bound is the last of December of pMaxYear.
    	mCalendar.set(pMaxYear, 11, 31);
    	mModel.setEnd(mCalendar.getTime());
    }


    //override focus keys to support tab control
    public Set<AWTKeyStroke> getFocusTraversalKeys(int id) {
        return GuiTraversalKeys.getModifiedTraversalSet(this, super
                .getFocusTraversalKeys(id), id, 1,
                false);
    }

    /** 
     * @return Return set date as a java.util.Date object    
     */
    public Date getDate()
    {
    	// SpinnerDateModel values are Dates, so the cast holds while mModel is the model.
    	return (Date)this.getValue();
    }
    /** @return Return year value of set date  */
    public int getYear()
    {
    	// Each getter loads the current value into the shared calendar and reads one field from
    	// it.
    	mCalendar.setTime(this.getDate());
    	return mCalendar.get(Calendar.YEAR);
    }
    /** @return Return month (1-12) value of set date  */
    public int getMonth()
    {
    	mCalendar.setTime(this.getDate());
    	// MONTH counts from 0, so one is added to give 1 to 12.
    	return mCalendar.get(Calendar.MONTH)+1;
    }
    /** @return Return day value of set date  */
    public int getDay()
    {
    	mCalendar.setTime(this.getDate());
    	return mCalendar.get(Calendar.DATE);
    }
    
    /** Set spinner date value with given date  */
    public void setDate(int pYear, int pMonth, int pDay)
    {
    	// pMonth runs 1 to 12; the time of day left in mCalendar carries into the new value.
    	mCalendar.set(pYear, pMonth-1, pDay);
    	setDate(mCalendar.getTime());
    }
    
    private void setDate(Date pDate)
    {    	
    	// setValue fires stateChanged only when the date differs, and that reformats the text
    	// through syncModel.
    	this.setValue(pDate);    	
    }   
    
    /**
     * Keeps the caret on whole date fields: every caret placement selects the field it lands in,
     * and arrow keys skip the literal text between fields.
     */
    class DateNavigationFilter extends NavigationFilter {
        @Override
        public void setDot(FilterBypass fb,
                           int dot,
                           Position.Bias bias) {    
        	// With no text there are no fields to match, so the caret goes where asked.
        	if (mEditor.getText().length()==0)
        	{
            	super.setDot(fb, dot, bias);
            	return;
        	}

            // Field positions come from a fresh formatting of the current value, which matches the
            // text syncModel wrote.
            AttributedCharacterIterator iterator = mDateFormat.
                formatToCharacterIterator(getValue());
            iterator.setIndex(dot);
            // A dot on literal text, such as the '.' at index 2 of "15.03.2024", steps back to
            // index 1 so the field before it is chosen.
            if (iterator.getAttributes().size() == 0) {
                iterator.setIndex(Math.max(0, iterator.getRunStart() - 1));
            }
						
            DateFormat.Field field = (DateFormat.Field)iterator.getAttributes().
                              keySet().iterator().next();            
            // Going through the bypass keeps this selection from calling the filter again.
            fb.setDot(iterator.getRunStart(), bias);
            fb.moveDot(Math.min(mEditor.getText().length(),iterator.getRunLimit()),
                         bias);
            // setCalendarField fires a change event when the field differs; the flag keeps
            // stateChanged from running syncModel, which would reset the text and caret
            // mid-selection.
            mIsSelectingField = true;
            mModel.setCalendarField(
		    			field.getCalendarField());  
            mIsSelectingField = false;
        }

        /**
         * Left empty, so drags and shift-arrow keys never stretch the selection past the field
         * setDot chose.
         */
        @Override
        public void moveDot(FilterBypass fb,
                            int dot,
                            Position.Bias bias) {            
        }

        /**
         * Finds the next field start for arrow keys: with "15.03.2024" and the day selected the
         * caret sits at 2, EAST skips the '.' run to 3, and WEST from 3 steps back to the '.' run
         * at 2 and then to the run before it, 0, stopping on a field run or at the start.
         */
        @Override
        public int getNextVisualPositionFrom(
                JTextComponent text,
                int pos,
                Position.Bias bias,
                int direction,
                Position.Bias[] biasRet) throws BadLocationException {
            AttributedCharacterIterator iterator = mDateFormat.
                formatToCharacterIterator(getValue());
            iterator.setIndex(pos);

            if (direction == SwingConstants.EAST) {
                while (iterator.getIndex() != iterator.getEndIndex() &&
                       iterator.getAttributes().size() == 0) {
                    iterator.setIndex(iterator.getRunLimit());
                }
            } else if (direction == SwingConstants.WEST) {
                // The first step leaves the run that holds pos; the loop then walks back run by
                // run past literals.
                iterator.previous();
                iterator.setIndex(iterator.getRunStart());
                do {
                    iterator.previous();
                    iterator.setIndex(iterator.getRunStart());
                } while (iterator.getIndex() != iterator.getBeginIndex() &&
                         iterator.getAttributes().size() == 0);
            }
            return iterator.getIndex();
            }
    }
    
    /**
     * Accepts edits only through replace; remove and insertString drop their input, so backspace
     * and delete leave the text as it is.
     */
    class DPDocumentFilter extends DocumentFilter
    {
    	@Override
    	public void remove(FilterBypass   fb, int offset, int length)
    	throws BadLocationException {
    	}

        public void insertString(DocumentFilter.FilterBypass fb, int offset,
                                 String string, AttributeSet attr) throws
            BadLocationException {
        };
        
        public void replace(FilterBypass   fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
        {
        	// syncModel's own setText passes unchanged.
        	if (mIsModelModification)
        	{
        		super.replace(fb, offset, length, text, attrs);
        		return;
        	}        	
        	
        	// A new key cancels any queued delayed commit; the partial entry it held is either
        	// extended below or dropped.
        	mInputTimer.stop();
        	
        	if (text.length()==0)
        		return;
        	
            char c = text.charAt(0);
            // '+' and '-' spin the selected field, after which the non-digit test below ends the
            // call.
            if (c == '+' && mIncrementAction!= null) {
            		mIncrementAction.actionPerformed(new ActionEvent(DatePicker.this, 0, null));	
            }	
            else if (c == '-' && mDecrementAction!= null) {
            	mDecrementAction.actionPerformed(new ActionEvent(DatePicker.this, 0, null));	
            }
             
            if (Character.isDigit(c) == false) 
            	return;
            
            // Find out which field the entered digit applies to
            AttributedCharacterIterator iterator = mDateFormat.
            formatToCharacterIterator(getValue());
            // The offset falls in the selected field, so the run around it gives that field's
            // start and width; with "dd.MM.yyyy" the day run is 0 to 2.
            iterator.setIndex(offset);
            
            int fOffset = iterator.getRunStart();
            int fLength = iterator.getRunLimit()-fOffset;
            int currentLength = 0;
            
            char[] field = new char[fLength];           

            // If the input fills the whole field
            if (fLength == text.length())
            {
                field = text.toCharArray();
                currentLength = fLength;
            }
            else
            {            
	            // Digits already in the field are counted from the displayed text; blanks mark
	            // places not yet typed.
	            String strVal = mEditor.getText(fOffset, fLength);
	            
	            for (int i=fLength-1; i>=0 ; i--)
	            	if (Character.isWhitespace(strVal.charAt(i)) == false)
	            		currentLength++;
	            
	            // If field is already full, start over with an empty field
	            if (currentLength == fLength)
	            {
	            	for (int i=0; i<fLength; i++)
	            		field[i] = ' ';
	            	currentLength = 0;
	            }
	            else
	            	for (int i=0; i<fLength-1; i++)
	            		field[i] = strVal.charAt(i+1);
	            
	            // Set last digit in char array
	            field[fLength-1] = c;            
	            // currentLength now includes the new digit: typing 3 then 1 into a full day field
	            // gives "  ", then " 3" with length 1, then "31" with length 2 after the left
	            // shift.
	            currentLength++;
            }           
         
            String fieldStr = new String(field);
            mCalendar.setTime(mModel.getDate());
            // Scales the digits as if the untyped places held zeros: " 3" in a two-place field
            // gives 3 times 10, 30, the smallest value the finished field can reach.
            int fieldVal = Integer.parseInt(fieldStr.trim())*(int)Math.pow(10,fLength-currentLength);
            int calField = mModel.getCalendarField();
            // The maximum is taken for the model's current date, so a day in a 30-day month allows
            // 30; MONTH's maximum 11 is raised to 12 because months show from 1.
            int maxVal = mCalendar.getActualMaximum(calField);   
            if (calField==Calendar.MONTH)
            	maxVal += 1;
            
            // Digit didn't fit along with the old digits
            if (fieldVal > maxVal)
            {
            	// Example: " 4" in a day field gives 40, above 31, so the digit alone, 4, is
            	// written as "04" and the field counts as full; a digit above even the maximum is
            	// kept alone with blanks before it.
            	int cVal = Integer.parseInt(text);
            	if (cVal <= maxVal)
            	{
            		Arrays.fill(field, '0');
	            	currentLength = fLength;
            	}
            	else
            	{
            		Arrays.fill(field, ' ');
	            	currentLength = 0;
            	}
            	field[fLength-1] = c;
            }
            
            // Written through the bypass, so this filter does not see its own output.
            fb.replace(fOffset, fLength,new String(field), attrs);
            
            // A full field is parsed and committed now; a partial one waits for the timer.
            if (currentLength == fLength)
            	syncField();
            else
            {
            	// The leading blanks become zeros, so " 3" is queued as "03"; actionPerformed
            	// later sends it back through replace as text as wide as the field.
            	for (int i=fLength-currentLength-1;i>=0;i--)
            	{
            		field[i] = '0';
            	}
            	mInputTimer.setActionCommand(new String(field));
            	mInputTimer.start();
            }
            
        };
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Skipped while DateNavigationFilter only changes which field spins.
        if (mIsSelectingField == false) {
            syncModel();
        }
    }
    
    void syncField()
    {
    	try
    	{
	    	// Parses the whole displayed text, not only the edited field, and then clamps it to
	    	// the model's start and end.
	    	Date d = mDateFormat.parse(mEditor.getText());
	    	Date dMin = (Date)mModel.getStart();
	    	Date dMax = (Date)mModel.getEnd();
	    	
	    	// Bounds are optional, clamp only against the ones that are set
	    	if (dMin != null)
	    		d = d.compareTo(dMin)>0 ? d : dMin;
	    	if (dMax != null)
	    		d = d.compareTo(dMax)<0 ? d : dMax;
	    	// setDate triggers syncModel, which reformats the text with mDateFormat and reselects
	    	// the current field.
	    	setDate(d);
    	}
    	catch (ParseException e)
    	{
    		// On a parse failure the trace is printed and the value stays as it was.
    		e.printStackTrace();
    	}
    }
    
    void syncModel() {
        // Finds where the spinning field starts in the formatted date, rewrites the text and puts
        // the caret there.
        int selectedField = mModel.getCalendarField();
        DateFormat.Field field = DateFormat.Field.ofCalendarField(selectedField);

        AttributedCharacterIterator iterator = mDateFormat.
            formatToCharacterIterator(mModel.getDate());
        iterator.setIndex(iterator.getBeginIndex());
        // Walks run by run to the first run carrying the field's attribute; if none does, the walk
        // stops at the end of the text.
        while (iterator.getIndex() != iterator.getEndIndex() &&
               iterator.getAttributes().containsKey(field) == false) {
            iterator.setIndex(iterator.getRunLimit());
        }
        int pos = iterator.getRunStart();
        String value = mDateFormat.format(mModel.getDate());
        
        
        // The flag lets this write pass DPDocumentFilter.replace, which would otherwise treat it
        // as typing.
        mIsModelModification = true;
        mEditor.setText(value);
        mIsModelModification = false;
        // setCaretPosition goes through DateNavigationFilter.setDot, so the whole field at pos
        // ends up selected.
        mEditor.setCaretPosition(pos);        
    }
    

	/**
	 * Called by mInputTimer; the action command is the zero-padded field text, typed over the
	 * current selection.
	 */
	public void actionPerformed(ActionEvent ae) 
	{
		this.mEditor.replaceSelection(ae.getActionCommand());
	}
}
