/*
 * Declares three integer-coded enums for message dialogs: the button-set options, the results and
 * the message types. Each constant carries an explicit code read through getValue. In all three
 * enums the codes start at 0 and follow declaration order, so reordering the constants would
 * change ordinal() but not these codes.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiUtilsI extends PersonasBasicComponentI
{
    public enum MESSAGEOPTIONS
    {
        MESSAGE_OPTION_OK(0),
        MESSAGE_OPTION_OKCANCEL(1),
        MESSAGE_OPTION_YESNO(2);
        private int value;
        private MESSAGEOPTIONS(int _value)
        {
            value = _value;
        }
        public int getValue()
        {
            return value;
        }
    }
    public enum MESSAGERESULTS
    {
        /**
         * Cancel is 0 here, while OK is 0 in MESSAGEOPTIONS, so codes are only comparable within
         * one enum.
         */
        MESSAGE_RESULT_CANCEL(0),
        MESSAGE_RESULT_OK(1),
        MESSAGE_RESULT_YES(2),
        MESSAGE_RESULT_NO(3);
        private int value;
        private MESSAGERESULTS(int _value)
        {
            value = _value;
        }
        public int getValue()
        {
            return value;
        }
    }
    public enum MESSAGETYPE
    {
        MESSAGE_TYPE_INFORMATION(0),
        MESSAGE_TYPE_QUESTION(1),
        MESSAGE_TYPE_WARNING(2),
        MESSAGE_TYPE_ERROR(3),
        MESSAGE_TYPE_NONE(4);
        private int value;
        private MESSAGETYPE(int _value)
        {
            value = _value;
        }
        public int getValue()
        {
            return value;
        }
    }
}
