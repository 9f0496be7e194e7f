package com.sap.platin.base.scripting;

import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiVariant;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Contains infomation about how to generate the scripting output for
 * one action/event.
 * A list of GuiScriptEntries is returned by the translateToScript
 * method implemented by each event.
 * <p/>
 * Warning: !! Adding public methods to this class may break the interface guarantees for upper and lower layers !!
 */
public class GuiScriptEntry implements GuiScriptEntryI {

    public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/scripting/GuiScriptEntry.java#1 $"; //$NON-NLS-1$


    /**
     * object to which action gets executed
     */
    BasicComponentI mEntryObject;


    /**
     * servicename
     */
    int mEntryType;
    /**
     * The command invoked on the entry object, such as "findById" or "resizeWorkingPane" as built
     * by GuiScriptRecorder.
     */
    String mEntryName;


    /**
     * parameter for the service, if required
     */
    Vector<GuiScriptVariant> mParams;

    /**
     * next script entries
     */
    GuiScriptEntry mNext;


    /**
     * Constrcutor without entryobject
     */
    public GuiScriptEntry(int entryType, String entryName) {
        // The entry object stays null, so getEntryObject returns null for entries built this way,
        // like the resize entries in GuiScriptRecorder.
        this(null, entryType, entryName);
    }

    /**
     * Constructor
     */
    public GuiScriptEntry(BasicComponentI object, int entryType, String entryName) {
        mEntryObject = object;
        mEntryType = entryType;
        mEntryName = entryName;

        // mParams stays null until the first addParameter call, so entries without parameters
        // allocate no vector.
        mParams = null;
        mNext = null;
    }

    /**
     * adds the next script entry to the list
     */
    public void setNextEntry(GuiScriptEntryI entry) {
        // Replaces any existing successor instead of appending after it. The cast means every
        // GuiScriptEntryI passed here must be a GuiScriptEntry, or a ClassCastException is thrown.
        mNext = (GuiScriptEntry)entry;
    }

    /**
     * returns the next entry
     */
    public GuiScriptEntry getNextEntry() {
        return mNext;
    }
    /**
     * returns the basic component on which the action gets performed
     */
    public BasicComponentI getEntryObject() {
        return mEntryObject;
    }


    /**
     * get the entry type
     */
    public int getEntryType() {
        return mEntryType;
    }


    /**
     * returns the name of the command
     */
    public String getEntryName() {
        return mEntryName;
    }
    /**
     * return the parameter
     */
    public Enumeration<GuiScriptVariant> getParams() {
        // Callers must check for null, because an entry with no parameters returns null, not an
        // empty enumeration. Use getParamsLength for a count that needs no null check.
        if (mParams != null) {
            return mParams.elements();
        }
        return null;
    }

    /**
     * return the length of the paramterlist
     */
    public int getParamsLength() {
        // Returns 0 when no parameter was ever added.
        int length = 0;
        if (mParams != null) {
            length = mParams.size();
        }
        return length;
    }

    /**
     *add the parameter to the vector
     */
    @Override
    public void addParameter(int value) {
        checkParamVector();
        // Parameters are appended in call order, and that order is kept in the vector. The type
        // tag records which overload was used, so an int and a long with the same value stay
        // distinguishable.
        GuiScriptVariant v = new GuiScriptVariant(GuiScriptVariant.kInteger, new GuiVariant(value));
        mParams.addElement(v);
    }
    @Override
    public void addParameter(long value) {
        checkParamVector();
        GuiScriptVariant v = new GuiScriptVariant(GuiScriptVariant.kLong, new GuiVariant(value));
        mParams.addElement(v);
    }
    @Override
    public void addParameter(short value) {
        checkParamVector();
        GuiScriptVariant v = new GuiScriptVariant(GuiScriptVariant.kShort, new GuiVariant(value));
        mParams.addElement(v);
    }
    @Override
    public void addParameter(byte value) {
        checkParamVector();
        GuiScriptVariant v = new GuiScriptVariant(GuiScriptVariant.kByte, new GuiVariant(value));
        mParams.addElement(v);
    }
    @Override
    public void addParameter(float value) {
        checkParamVector();
        GuiScriptVariant v = new GuiScriptVariant(GuiScriptVariant.kFloat, new GuiVariant(value));
        mParams.addElement(v);
    }
    @Override
    public void addParameter(double value) {
        checkParamVector();
        GuiScriptVariant v = new GuiScriptVariant(GuiScriptVariant.kDouble, new GuiVariant(value));
        mParams.addElement(v);
    }
    @Override
    public void addParameter(boolean value) {
        checkParamVector();
        GuiScriptVariant v = new GuiScriptVariant(GuiScriptVariant.kBoolean, new GuiVariant(value));
        mParams.addElement(v);
    }
    @Override
    public void addParameter(String value) {
        checkParamVector();
        GuiScriptVariant v = new GuiScriptVariant(GuiScriptVariant.kString, new GuiVariant(value));
        mParams.addElement(v);
    }
    @Override
    public void addParameter(GuiScriptEntryI value) {
        checkParamVector();
        // Stored as the entry itself rather than wrapped in a GuiVariant, so it is read back
        // through getScriptEntry. Any other GuiScriptEntryI implementation fails this cast.
        GuiScriptVariant v = new GuiScriptVariant(GuiScriptVariant.kScriptEntry, (GuiScriptEntry) value);
        mParams.addElement(v);
    }
    @Override
    public void addParameter(GuiCollectionI value) {
        checkParamVector();
        GuiScriptVariant v = new GuiScriptVariant(GuiScriptVariant.kGuiCollection, new GuiVariant(value));
        mParams.addElement(v);
    }

    /**
     * Lazily creates the vector on the first parameter; later calls reuse it.
     */
    private void checkParamVector() {
        if (mParams == null)
            mParams = new Vector<GuiScriptVariant>();
    }


}
