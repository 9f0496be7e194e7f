package com.sap.platin.base.automation;

/** Class representing an automation id.
 *
 */
public class GuiAutomationId implements GuiAutomationReferenceI
{
    //Id for Versioning of java-gui
    public static final String __PerforceId="$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/automation/GuiAutomationId.java#1 $";

    /**
     * Two ids are equal exactly when their numbers match, so a freshly built id can be used to
     * look up an existing table entry.
     */
    private int mId;

    /** Creates a new instance of GuiAutomationId */
    public GuiAutomationId(int id)
    {
        this.mId = id;
    }

    /**
     * Returns the id for the object.
     *
     * @return the id
     */
    public int getId()
    {
        return mId;
    }

    //------------- Object overrides ----------

    /**
     * Checks if the given object equals this one (equal id)
     *
     * @param obj reference to an object for comparison
     *
     * @return true if the given object is the same as this one
     */
    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof GuiAutomationId && mId == ((GuiAutomationId)obj).getId();
    }

    /**
     * Returns a hashCode for the object (returns mId).
     *
     * @return the hashCode of the object
     */
    @Override
    public int hashCode()
    {
        // Equal ids have equal numbers, so using the number itself as the hash code stays
        // consistent with equals.
        return mId;
    }

    /**
     * Returns a string representation of the object ( #mId# ).
     *
     * @return the string representation of the object
     */
    @Override
    public String toString()
    {
        return "#" + mId + "#";
    }

    //------------- GuiAutomationReferenceI implementations ----------------

    /**
     * Returns the object for this id.
     *
     * @return the object
     */
    @Override
    public Object resolveReference()
    {
        // Once the object has been destroyed, or in another application context, this returns
        // null.
        return GuiAutomationDispatcher.getObjectById(this);
    }
}
