/*
 * Part of the stand-in for the native protocol library and the application server (see
 * Library): one block of the server, written as the automation call list that the library hands
 * the program's GuiDiagToAutomationParser. It remembers which calls create objects, so that the
 * call results name the automation ids of the objects by the names the server gave them.
 */
package jplatin;

import com.sap.platin.base.automation.GuiAutomationCall;
import com.sap.platin.base.automation.GuiAutomationCallList;
import com.sap.platin.base.automation.GuiAutomationId;
import com.sap.platin.base.automation.GuiAutomationReferenceI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Screen {
    /** The automation id of the application, on which objects are created. */
    static final GuiAutomationId APPLICATION = new GuiAutomationId(-2);
    private static final int INVOKE = 1;
    private static final int SET_PROPERTY = 3;

    private final GuiAutomationCallList mCalls = new GuiAutomationCallList();
    private final List<String> mCreated = new ArrayList<>();

    GuiAutomationCallList calls() {
        return mCalls;
    }

    /** Adds the call target.method(params); a parameter may be an earlier call of this screen. */
    public GuiAutomationCall call(GuiAutomationReferenceI target, String method, Object... params) {
        return add(target, method, INVOKE, params);
    }

    /** Adds the call that sets a bean property of the target. */
    public GuiAutomationCall set(GuiAutomationReferenceI target, String property, Object value) {
        return add(target, property, SET_PROPERTY, value);
    }

    private GuiAutomationCall add(GuiAutomationReferenceI target, String method, int flags, Object... params) {
        GuiAutomationCall call = new GuiAutomationCall(target, method, params.length, flags);
        for (Object param : params) {
            call.addParameter(param);
        }
        mCalls.addAutomationCall(call);
        mCreated.add(null);
        return call;
    }

    /** Adds a call that returns a new object, whose id is afterwards kept under the name. */
    public GuiAutomationCall named(String name, GuiAutomationReferenceI target, String method, Object... params) {
        GuiAutomationCall call = call(target, method, params);
        mCreated.set(mCreated.size() - 1, name);
        return call;
    }

    /** Creates an object of an automation class such as "GuiLabel", kept under the name. */
    public GuiAutomationCall create(String className, String name) {
        return named(name, APPLICATION, "createObject", className);
    }

    /** The call of this screen that creates the named object, or null. */
    GuiAutomationCall find(String name) {
        int i = mCreated.lastIndexOf(name);
        return i < 0 ? null : mCalls.getAutomationCallAt(i);
    }

    /** Takes the results of the calls, in call order, and keeps the ids of the named objects. */
    void results(List<Object> results, Map<String, Integer> ids) {
        for (int i = 0; i < mCreated.size() && i < results.size(); i++) {
            if (mCreated.get(i) != null && results.get(i) instanceof Number) {
                ids.put(mCreated.get(i), ((Number) results.get(i)).intValue());
            }
        }
    }
}
