package com.sap.platin.r3.dragdrop;

import com.sap.platin.trace.T;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A <code>GuiDDBehavior</code> contains the behavior of the drag and drop
 * process.
 * <p>
 * <code>GuiDDBehavior</code> is the central class, which is fed both with the
 * dragSource list (i.e. source controls) and the dropTarget list (i.e. target
 * controls).
 *
 * Its method <code>isDropTargetForDragSource()</code> checks the flavor of the
 * drag and drop protocol and (if a valid combination is found) computes the
 * DnD effect (copy, move, no-drop) for both the drag and the drop side.
 */
public class GuiDDBehavior
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dragdrop/GuiDDBehavior.java#1 $";

    /**
     * No operation is allowed.
     */
    public static final int EFFECT_NONE      = 0;

    /**
     * A copy operation is allowed.
     */
    public static final int EFFECT_COPY      = 1 << 0;

    /**
     * A move operation is allowed.
     */
    public static final int EFFECT_MOVE      = 1 << 1;

    /**
     * The operation is determined by the drop site.
     */
    public static final int EFFECT_USEDEFAULT= 1 << 2;

    /** Identifier for this object */
    private int mHandle;

    /**
     * The flavors contained in this <code>GuiDDBehavior</code>.
     */
    private Hashtable<String, GuiFlavorDescription> mFlavors;

    /**
     * Whether this behavior is marked for deletion.
     */
    private boolean mIsToBeDeleted = false;

    /**
     * The selected flavors of this action
     */
    private Vector<String> mSelectedFlavors = new Vector<String>();

    /**
     * The selected effects, combination of <code>EFFECT_COPY</code>,
     * <code>EFFECT_MOVE</code> and <code>EFFECT_USEDEFAULT</code>
     */
    private int mSelectedEffect;

    // Methods
    /**
     * Constructs a <code>GuiDDBehavior</code> with a certain handle.
     */
    public GuiDDBehavior(int handle)
    {
        // if DND tracer is set, print into log
        if (T.race("DND")) { T.race("DND", "new GuiDDBehavior (" + handle + ")"); }

        mHandle = handle;
        mIsToBeDeleted = false;
        mFlavors = new Hashtable<String, GuiFlavorDescription>();
    }

    /**
     * Fetches the handle of this object
     * @return handle of this object.
     */
    public int getHandle()
    {
        return mHandle;
    }

    /**
     * Marks this behavior for deletion.
     */
    public void setIsToBeDeleted ()
    {
        mIsToBeDeleted = true;
    }

    /**
     * Returns whether this behavior is marked for deletion (see setIsToBeDeleted).
     */
    public boolean isToBeDeleted()
    {
        return mIsToBeDeleted;
    }

    /**
     * Add a flavor description
     */
    public void addFlavorDescription(String flavor,
                                     boolean dragSource,
                                     boolean dropTarget,
                                     int     effect,
                                     int     effectInCtrl)
    {
        // if DND tracer is set, print into log
        if (T.race("DND"))
        {
            T.race("DND", "GuiDDBehavior.addFlavourDescription ("
                   + flavor + ", "
                   + dragSource + ", "
                   + dropTarget + ", "
                   + flavourToString(effect) + ", "
                   + flavourToString(effectInCtrl) + ")");
        }

        GuiFlavorDescription newGuiFlavorDescription =
            new GuiFlavorDescription (dragSource,
                                      dropTarget,
                                      effect,
                                      effectInCtrl);

        // store flavorDescription
        mFlavors.put (flavor, newGuiFlavorDescription);
    }

    /**
     * Converts the drag effect (copy, move, default) into a string
     */
    public static String flavourToString(int flavour)
    {
        // Bits are joined in the fixed order COPY, MOVE, USEDEFAULT, e.g. 3 gives "COPY && MOVE".
        // Bits outside these three are ignored, so a value with only such bits yields an empty
        // string.
        String retval = "";

        if (flavour == EFFECT_NONE)
        {
            retval = "NONE";
        }
        else
        {
            if ((flavour & EFFECT_COPY) != 0)
            {
                retval += "COPY";
            }

            if ((flavour & EFFECT_MOVE) != 0)
            {
                if (!retval.equals (""))
                {
                    retval += " && ";
                }
                retval += "MOVE";
            }

            if ((flavour & EFFECT_USEDEFAULT) != 0)
            {
                if (!retval.equals (""))
                {
                    retval += " && ";
                }
                retval += "USEDEFAULT";
            }
        }
        return retval;
    }


    /**
     * True if at least one flavor is marked as drag source; with no flavors the answer is false.
     */
    public boolean isDragSourceSupported ()
    {
        Enumeration<String> e = mFlavors.keys();
        while (e.hasMoreElements())
        {
            if (mFlavors.get (e.nextElement()).isDragSource())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether this behavior, a drop target, is prepared to accept
     * drag objects from a drag source.
     */
    public boolean isDropTargetForDragSource (GuiDDBehavior dragBehavior,
                                              boolean isEffectInCtrl)
    {
        // Both sides' selections are cleared first, so a previous check never leaks flavors or
        // effect bits into this one; each call starts from EFFECT_NONE.
        boolean effectFlag = false;
        resetSelectedEffect();
        dragBehavior.resetSelectedEffect();

        Enumeration<String> enumDrop = mFlavors.keys();
        // iterate through all flavors ...

        // check which drop flavors are available
        while (enumDrop.hasMoreElements())
        {
            String dropFlavor = enumDrop.nextElement();
            GuiFlavorDescription dropFlavorDesc = mFlavors.get(dropFlavor);

            // Only flavors this behavior marks as drop target are considered; a drag-side flavor
            // never needs the drag-source flag set to match.
            if (dropFlavorDesc.isDropTarget())
            {
                // and all dragbehavior flavors ....
                Enumeration<String> enumDrag = dragBehavior.getFlavors().keys();
                while (enumDrag.hasMoreElements())
                {
                    String dragFlavor = enumDrag.nextElement();

                    // are they identical ?
                    if (dropFlavor.equals(dragFlavor))
                    {
                        GuiFlavorDescription dragFlavorDesc =  dragBehavior.getFlavorDescription(dragFlavor);
                        int dragEffect = EFFECT_NONE;
                        int dropEffect = EFFECT_NONE;

                        // either compare <code>mEffectInCtrl</code> or <code>mEffect</code>
                        // of the GuiFlavorDescription objects ...
                        if (isEffectInCtrl)
                        {
                            // The Ctrl variants are compared when the caller reports the Ctrl key
                            // held; otherwise the plain effects are used.
                            dragEffect = dragFlavorDesc.getEffectInCtrl();
                            dropEffect = dropFlavorDesc.getEffectInCtrl();
                        }
                        else
                        {
                            dragEffect = dragFlavorDesc.getEffect();
                            dropEffect = dropFlavorDesc.getEffect();
                        }

                        // if DND tracer is set, print into trace
                        if (T.race("DND")) { T.race("DND", "GuiDDBehavior.isDropTargetForDragSource effects drag="
                                                   + flavourToString(dragEffect) + " drop="
                                                   + flavourToString(dropEffect));
                        }

                        // the flavors match if both sides allow an effect
                        effectFlag = (dragEffect != EFFECT_NONE && dropEffect != EFFECT_NONE);

                        // A flavor pair is accepted only if both sides allow an effect, e.g. drag
                        // COPY (1) with drop NONE (0) does not match.
                        if (effectFlag)
                        {
                            // Effects from every matching flavor are ORed into the selection, so
                            // two matches with COPY (1) and MOVE (2) leave a selected effect of 3.
                            setSelectedEffect(dropEffect, dropFlavor);
                            dragBehavior.setSelectedEffect(dragEffect, dragFlavor);
                        }
                    }
                }
            }
        }

        // make log entries
        if (T.race("DND"))
        {
            T.race("DND", "GuiDDBehavior.isDropTargetForDragSource mSelectedFlavors.isEmpty()= "
                   + mSelectedFlavors.isEmpty());
        }

        // accepted only if at least one flavor could be matched
        if (!mSelectedFlavors.isEmpty())
        {
            return true;
        }

        return false;
    }

    /**
     * Returns the flavor descriptions of this <code>GuiDDBehavior</code>.
     * @return The flavor descriptions.
     */
    public Hashtable<String, GuiFlavorDescription> getFlavors ()
    {
        // The live table is returned, so changes by the caller alter this behavior.
        return mFlavors;
    }

    /**
     * Returns the selected flavors of this <code>GuiDDBehavior</code>.
     * @return The selected flavors.
     */
    public Vector<String> getSelectedFlavors ()
    {
        // The live list is returned and is cleared by the next resetSelectedEffect.
        return mSelectedFlavors;
    }

    /**
     * Returns the selected effect of this <code>GuiDDBehavior</code>.
     */
    public int getSelectedEffect()
    {
        return mSelectedEffect;
    }

    public void resetSelectedEffect()
    {
        mSelectedFlavors.removeAllElements();
        mSelectedEffect = EFFECT_NONE;
    }

    public void setSelectedEffect(int selectedEffect, String flavour)
    {
        // A flavor is listed once; repeats only add their effect bits and write a trace line.
        if (!mSelectedFlavors.contains(flavour))
        {
            mSelectedFlavors.addElement(flavour);
        }
        else
        {
            T.race("DND", "GuiDDBehavior.setSelectedEffect(int, String) flavor <"
                   + flavour + "> already set!");
        }
        // Bits accumulate until resetSelectedEffect, so callers must reset before a new selection.
        mSelectedEffect |= selectedEffect;
    }

    public boolean isMoveEffect()
    {
        // Move is reported whenever the MOVE bit is among the accumulated effects, even if COPY is
        // set too.
        return ((getSelectedEffect() & EFFECT_MOVE) != 0);
    }

    private GuiFlavorDescription getFlavorDescription (String flavor)
    {
        // Returns null for a flavor never added.
        return mFlavors.get (flavor);
    }

    // ######################################################
    // Inner Classes:
    // GuiFlavorDescription
    // ######################################################
    // ------- Inner Class GuiFlavorDescription -------
    /**
     * <code>GuiFlavorDescription</code> describes flavor attributes:
     *    - whether the flavor is for drag source, drop target or both
     *    - which effects are allowed (copy, move, default/none), both
     *      without and with the <code>Ctrl</code> key pressed
     */
    class GuiFlavorDescription
    {
        // Attributes
        /**
         * True, when the flavor supports a drag source
         */
        private boolean mDragSource;

        /**
         * True, when the flavor supports a drop target
         */
        private boolean mDropTarget;

        /**
         * Effects, which apply to this flavor (copy, move, default/none)
         */
        private int mEffect;

        /**
         * Effects in context of a <code>Ctrl</code> key, which apply to this flavor (copy, move, default/none)
         */
        private int mEffectInCtrl;

        // Methods
        /**
         * Constructor for <code>GuiFlavorDescription</code>
         */
        public GuiFlavorDescription (boolean     dragSource,
                                     boolean     dropTarget,
                                     int         effect,
                                     int         effectInCtrl)
        {
            mDragSource = dragSource;
            mDropTarget = dropTarget;
            mEffect     = effect;
            mEffectInCtrl = effectInCtrl;
        }

        /**
         * Getter for mDragSource.
         * @return True, if it is a drag source.
         */
        public boolean isDragSource()
        {
            return mDragSource;
        }

        /**
         * Getter for mDropTarget.
         * @return True, if it is a drop target.
         */
        public boolean isDropTarget()
        {
            return mDropTarget;
        }

        /**
         * Getter for mEffect.
         * @return The effects, which apply to this flavor (copy, move, default/none)
         */
        public int getEffect()
        {
            return mEffect;
        }

        /**
         * Getter for mEffectInCtrl.
         * @return The effects in context of a <code>Ctrl</code> key,
         * which apply to this flavor (copy, move, default/none)
         */
        public int getEffectInCtrl()
        {
            return mEffectInCtrl;
        }

        /**
         * Converts a <code>GuiFlavorDescription</code> to a <code>String</code>.
         * @return The converted <code>GuiFlavorDescription</code>.
         */
        @Override
        public String toString()
        {
            String retVal = "[";
            retVal += "src: " + mDragSource;
            retVal += ", targ: " + mDropTarget;
            retVal += ", effect: " + flavourToString(mEffect);
            retVal += ", effectCtr: " + flavourToString(mEffectInCtrl);
            retVal += "]";
            return retVal;
        }
    }

    /**
     * Converts a <code>GuiDDBehavior</code> to a <code>String</code>
     * @return The converted <code>GuiDDBehavior</code>.
     */
    @Override
    public String toString ()
    {
        String retVal =  "GuiDDBehavior [";
        retVal += mHandle + ", ";
        retVal += mIsToBeDeleted + ", ";
        retVal += flavourToString(mSelectedEffect) + ", ";
        retVal += "Flavours:  ";
        // The field is always set by the constructor; the check only keeps toString from failing.
        if ( mFlavors != null )
        {
            Enumeration<GuiFlavorDescription> flavors = mFlavors.elements();
            while ( flavors.hasMoreElements() )
            {
                retVal += flavors.nextElement() + ", ";
            }
        }
        retVal += "selected:  ";
        retVal += mSelectedEffect + " ";
        if ( mSelectedFlavors != null )
        {
            Enumeration<String> flavors = mSelectedFlavors.elements();
            while ( flavors.hasMoreElements() )
            {
                retVal += flavors.nextElement() + ", ";
            }
        }
        retVal += "]";

        return retVal;
    }
}
