/*
 * Exposes a SapCalendar to the scripting layer, and every public instance method except getToday
 * follows one pattern. Each calls traceExecution with "started", calls checkToken and rejects a
 * null mScriptObject. It then reflectively invokes the script object's public no-argument
 * getObject, casts the result to SapCalendar and delegates the same-named call with the same
 * arguments. Methods that return a value trace it afterwards; void methods do not. Any Exception
 * from the reflective steps or from the calendar call is rethrown as a RuntimeException naming the
 * call, its quoted arguments and the cause's toString text.
 */
package com.sap.components.controls.calendar2;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

public class SapCalendarWrapper extends GuiBeanWrapper {
    
    /**
     * Both arguments go straight to GuiBeanWrapper. mScriptObject, checkToken and traceExecution,
     * used throughout, are inherited rather than declared here.
     */
    public SapCalendarWrapper(Object obj, Object session) {
        super(obj, session);
    }
    
    /**
     * Being static, the subtype string can be read from the class without creating a wrapper
     * instance.
     */
    public static String getBeanSubtype() {
        return "Calendar";
    }
    
    public String getFocusDate() {
        // The started call comes before checkToken, so it happens even when the token check or the
        // null check below then fails.
        traceExecution("getFocusDate", null, "started");
        checkToken();
        // This check sits outside the try, so its RuntimeException reaches the caller unwrapped,
        // with the plain no-longer-valid message rather than the can't-call text.
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            // getMethod finds only public methods, so the script object's class must expose a
            // public no-argument getObject; if it does not, the resulting NoSuchMethodException is
            // caught below and rewrapped.
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            // If getObject returns something other than a SapCalendar, the cast throws
            // ClassCastException; a null return throws NullPointerException on the call. The catch
            // takes both.
            String retval = ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).getFocusDate();
            // This is reached only on success, so a failed call leaves a started trace with no
            // matching ended trace; the value is concatenated, so a null result appears as the
            // text null.
            traceExecution("getFocusDate", null, "ended with " + retval);
            return retval;
        } catch (Exception e) {
            // The cause is folded into the message text and not set as the new exception's cause.
            // An exception thrown inside getObject arrives as InvocationTargetException, and that
            // wrapper's toString is what gets appended.
            throw new RuntimeException("can't call method: getFocusDate();\n"+e.toString());
        }
    }
    
    /**
     * Setters share the same guards and delegation, but make no ended trace after the call
     * returns.
     */
    public void setFocusDate(String _focusDate) {
        traceExecution("setFocusDate", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).setFocusDate(_focusDate);
        } catch (Exception e) {
            // The argument is put in quotes in the message, so a null value shows as "null" in
            // quotes, just as the string null would.
            throw new RuntimeException("can't call method: setFocusDate(\""+_focusDate+"\");\n"+e.toString());
        }
    }
    
    public String getEndSelection() {
        traceExecution("getEndSelection", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            // The String comes back from the calendar unchanged; the wrapper neither parses nor
            // validates date text.
            String retval = ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).getEndSelection();
            traceExecution("getEndSelection", null, "ended with " + retval);
            return retval;
        } catch (Exception e) {
            throw new RuntimeException("can't call method: getEndSelection();\n"+e.toString());
        }
    }
    
    public String getStartSelection() {
        traceExecution("getStartSelection", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            // Same pass-through as getEndSelection, so the two ends of the selection are read with
            // two separate delegated calls.
            String retval = ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).getStartSelection();
            traceExecution("getStartSelection", null, "ended with " + retval);
            return retval;
        } catch (Exception e) {
            throw new RuntimeException("can't call method: getStartSelection();\n"+e.toString());
        }
    }
    
    /**
     * Throws on every call, before any trace or token check. The message uses mScriptObject's
     * string form, so once that is null it reads null.getToday() is not allowed.
     */
    public String getToday() {
        throw new RuntimeException(mScriptObject+".getToday() is not allowed.");
    }
    
    /**
     * Writing today goes through the normal delegation, even though reading it back through
     * getToday is refused.
     */
    public void setToday(String _today) {
        traceExecution("setToday", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).setToday(_today);
        } catch (Exception e) {
            throw new RuntimeException("can't call method: setToday(\""+_today+"\");\n"+e.toString());
        }
    }
    
    public boolean isHorizontal() {
        traceExecution("isHorizontal", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            // isHorizontal is called directly on the cast calendar, so its boolean is traced and
            // returned without any conversion.
            boolean retval = ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).isHorizontal();
            traceExecution("isHorizontal", null, "ended with " + retval);
            return retval;
        } catch (Exception e) {
            throw new RuntimeException("can't call method: isHorizontal();\n"+e.toString());
        }
    }
    
    public String getFirstVisibleDate() {
        traceExecution("getFirstVisibleDate", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            String retval = ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).getFirstVisibleDate();
            traceExecution("getFirstVisibleDate", null, "ended with " + retval);
            return retval;
        } catch (Exception e) {
            throw new RuntimeException("can't call method: getFirstVisibleDate();\n"+e.toString());
        }
    }
    
    /**
     * The first visible date can be read and written here, while getLastVisibleDate below has no
     * matching setter in this wrapper.
     */
    public void setFirstVisibleDate(String _firstVisibleDate) {
        traceExecution("setFirstVisibleDate", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).setFirstVisibleDate(_firstVisibleDate);
        } catch (Exception e) {
            throw new RuntimeException("can't call method: setFirstVisibleDate(\""+_firstVisibleDate+"\");\n"+e.toString());
        }
    }
    
    public String getLastVisibleDate() {
        traceExecution("getLastVisibleDate", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            // Same read pattern as getFirstVisibleDate; the two calls together give both ends of
            // the visible range.
            String retval = ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).getLastVisibleDate();
            traceExecution("getLastVisibleDate", null, "ended with " + retval);
            return retval;
        } catch (Exception e) {
            throw new RuntimeException("can't call method: getLastVisibleDate();\n"+e.toString());
        }
    }
    
    public String getSelectionInterval() {
        traceExecution("getSelectionInterval", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            // The interval is returned as a single String; splitting it into bounds is left to the
            // caller.
            String retval = ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).getSelectionInterval();
            traceExecution("getSelectionInterval", null, "ended with " + retval);
            return retval;
        } catch (Exception e) {
            throw new RuntimeException("can't call method: getSelectionInterval();\n"+e.toString());
        }
    }
    
    /**
     * The interval is passed on as one untouched String, so its format is whatever
     * SapCalendar.setSelectionInterval accepts.
     */
    public void setSelectionInterval(String _selectionInterval) {
        traceExecution("setSelectionInterval", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).setSelectionInterval(_selectionInterval);
        } catch (Exception e) {
            throw new RuntimeException("can't call method: setSelectionInterval(\""+_selectionInterval+"\");\n"+e.toString());
        }
    }
    
    public String getCalcInterval() {
        traceExecution("getCalcInterval", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            // Same pass-through as getSelectionInterval, but for the calc interval property.
            String retval = ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).getCalcInterval();
            traceExecution("getCalcInterval", null, "ended with " + retval);
            return retval;
        } catch (Exception e) {
            throw new RuntimeException("can't call method: getCalcInterval();\n"+e.toString());
        }
    }
    
    /**
     * Mirrors setSelectionInterval: one String, forwarded without checks, and no ended trace.
     */
    public void setCalcInterval(String _calcInterval) {
        traceExecution("setCalcInterval", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).setCalcInterval(_calcInterval);
        } catch (Exception e) {
            throw new RuntimeException("can't call method: setCalcInterval(\""+_calcInterval+"\");\n"+e.toString());
        }
    }
    
    /**
     * The adaptor builds its contextMenu script entry with five parameters in this position order,
     * the first being the Integer from the event's slot 0.
     */
    public void contextMenu(int contextMenuId, String reserved1, String reserved2, String reserved3, String reserved4) {
        traceExecution("contextMenu", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).contextMenu(contextMenuId, reserved1, reserved2, reserved3, reserved4);
        } catch (Exception e) {
            // Every argument, including the int id, is quoted in the message; for example, a
            // failing contextMenu(3, ...) reports contextMenu("3", ...).
            throw new RuntimeException("can't call method: contextMenu(\""+contextMenuId+"\", \""+reserved1+"\", \""+reserved2+"\", \""+reserved3+"\", \""+reserved4+"\");\n"+e.toString());
        }
    }
    
    /**
     * This is the target of the selectContextMenuItem script entry, which the adaptor fills from
     * the event's first argument.
     */
    public void selectContextMenuItem(String id) {
        traceExecution("selectContextMenuItem", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).selectContextMenuItem(id);
        } catch (Exception e) {
            throw new RuntimeException("can't call method: selectContextMenuItem(\""+id+"\");\n"+e.toString());
        }
    }
    
    /**
     * Arguments are forwarded in day, month, year order, which differs from selectMonth's month,
     * year order.
     */
    public String createDate(int day, int month, int year) {
        traceExecution("createDate", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            String retval = ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).createDate(day, month, year);
            traceExecution("createDate", null, "ended with " + retval);
            return retval;
        } catch (Exception e) {
            // For example, a failing createDate(1, 2, 3) yields a message starting can't call
            // method: createDate("1", "2", "3").
            throw new RuntimeException("can't call method: createDate(\""+day+"\", \""+month+"\", \""+year+"\");\n"+e.toString());
        }
    }
    
    /**
     * getColor yields an int and getColorInfo below takes an int, so a value from one can be
     * passed to the other.
     */
    public int getColor(String from) {
        traceExecution("getColor", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            int retval = ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).getColor(from);
            traceExecution("getColor", null, "ended with " + retval);
            return retval;
        } catch (Exception e) {
            throw new RuntimeException("can't call method: getColor(\""+from+"\");\n"+e.toString());
        }
    }
    
    public String getColorInfo(int color) {
        traceExecution("getColorInfo", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            String retval = ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).getColorInfo(color);
            traceExecution("getColorInfo", null, "ended with " + retval);
            return retval;
        } catch (Exception e) {
            // The int color is quoted like the string arguments elsewhere; for example,
            // getColorInfo(4) failing reports getColorInfo("4").
            throw new RuntimeException("can't call method: getColorInfo(\""+color+"\");\n"+e.toString());
        }
    }
    
    public String getDateTooltip(String date) {
        traceExecution("getDateTooltip", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            // Tooltip text is returned as the calendar gives it, and a null result is traced as
            // null.
            String retval = ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).getDateTooltip(date);
            traceExecution("getDateTooltip", null, "ended with " + retval);
            return retval;
        } catch (Exception e) {
            throw new RuntimeException("can't call method: getDateTooltip(\""+date+"\");\n"+e.toString());
        }
    }
    
    public int getDay(String date) {
        traceExecution("getDay", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            // getDay, getMonth, getWeekNumber and getYear each forward the date String and return
            // the calendar's int; none of them parses the date in the wrapper.
            int retval = ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).getDay(date);
            traceExecution("getDay", null, "ended with " + retval);
            return retval;
        } catch (Exception e) {
            throw new RuntimeException("can't call method: getDay(\""+date+"\");\n"+e.toString());
        }
    }
    
    public int getMonth(String date) {
        traceExecution("getMonth", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            int retval = ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).getMonth(date);
            traceExecution("getMonth", null, "ended with " + retval);
            return retval;
        } catch (Exception e) {
            throw new RuntimeException("can't call method: getMonth(\""+date+"\");\n"+e.toString());
        }
    }
    
    /**
     * Unlike the neighbouring per-date queries, the weekday comes back as a String rather than an
     * int.
     */
    public String getWeekday(String date) {
        traceExecution("getWeekday", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            String retval = ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).getWeekday(date);
            traceExecution("getWeekday", null, "ended with " + retval);
            return retval;
        } catch (Exception e) {
            throw new RuntimeException("can't call method: getWeekday(\""+date+"\");\n"+e.toString());
        }
    }
    
    public int getWeekNumber(String date) {
        traceExecution("getWeekNumber", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            // The week number is computed by SapCalendar.getWeekNumber; the wrapper only forwards
            // the date and traces the int.
            int retval = ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).getWeekNumber(date);
            traceExecution("getWeekNumber", null, "ended with " + retval);
            return retval;
        } catch (Exception e) {
            throw new RuntimeException("can't call method: getWeekNumber(\""+date+"\");\n"+e.toString());
        }
    }
    
    public int getYear(String date) {
        traceExecution("getYear", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            // Like getDay and getMonth, this forwards the same date String. Reading all three
            // parts therefore takes three separate delegated calls, each with its own token check.
            int retval = ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).getYear(date);
            traceExecution("getYear", null, "ended with " + retval);
            return retval;
        } catch (Exception e) {
            throw new RuntimeException("can't call method: getYear(\""+date+"\");\n"+e.toString());
        }
    }
    
    public boolean isWeekend(String date) {
        traceExecution("isWeekend", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            // The boolean result is traced as true or false before it is returned.
            boolean retval = ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).isWeekend(date);
            traceExecution("isWeekend", null, "ended with " + retval);
            return retval;
        } catch (Exception e) {
            throw new RuntimeException("can't call method: isWeekend(\""+date+"\");\n"+e.toString());
        }
    }
    
    /**
     * month and year are forwarded as given, with no range check in the wrapper; for example,
     * month 13 reaches SapCalendar.selectMonth unchanged.
     */
    public void selectMonth(int month, int year) {
        traceExecution("selectMonth", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).selectMonth(month, year);
        } catch (Exception e) {
            throw new RuntimeException("can't call method: selectMonth(\""+month+"\", \""+year+"\");\n"+e.toString());
        }
    }
    
    /**
     * Both bounds are forwarded as Strings in from, to order; the wrapper does not compare or
     * reorder them.
     */
    public void selectRange(String from, String to) {
        traceExecution("selectRange", null, "started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object "+ this.getClass().getName()+ " is no longer valid.");
        }
        try {
            java.lang.reflect.Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[] {});
            ((SapCalendar)getBeanMethod.invoke(mScriptObject, new Object[] {})).selectRange(from, to);
        } catch (Exception e) {
            // Both bounds appear quoted in the message, in the order they were passed.
            throw new RuntimeException("can't call method: selectRange(\""+from+"\", \""+to+"\");\n"+e.toString());
        }
    }
}
