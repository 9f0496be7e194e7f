package com.sap.platin.r3.trace;

import com.sap.platin.r3.util.GuiJniLoader;
import com.sap.platin.r3.util.JniGuiUtilities;
import com.sap.platin.r3.util.JniTraceAdaptor;
import com.sap.platin.trace.NativeTraceHookI;

import java.util.Set;

/**
 * Maps trace keys to native settings: "E_" keys become environment settings, "C_" keys switch
 * native tracing on.
 */
public class NativeTraceHook implements NativeTraceHookI {

    // //////////////////////////////////////////////////////////
    // public interface NativeTraceHookI
    // //////////////////////////////////////////////////////////

    /*
     * Passes every trace key starting with "E_" (without the prefix) to the native library as an environment setting.
     * @see com.sap.platin.trace.NativeTraceHookI#updateEnvironment(Set)
     */
    @Override
    public void updateEnvironment(Set<String> traceKeys) {       
        for (String element : traceKeys) {
            if (element.startsWith("E_")) {
                String envVar = element.substring(2);
                // The library is loaded lazily, only once an "E_" key shows up; a set without such
                // keys never touches the native side.
                if (!GuiJniLoader.isLoaded()) {
                    GuiJniLoader.loadPlatinLibrary();
                }
                // Checked again because loading can fail; in that case the key is skipped silently
                // and later keys try loading again.
                if (GuiJniLoader.isLoaded()) {
                    JniGuiUtilities.setenv(envVar);
                }
            }
        }
    }

    /*
     * Enables native traces if at least one trace key starting with "C_" is set,
     * disables them otherwise.
     */
    @Override
    public void setNativeTraceEnabled(Set<String> traceKeys) {
        // An empty set leaves this false, so native tracing is switched off.
        boolean enabled = false;
        // Check, if at least one native trace is set 
        for (String element : traceKeys) {
            if (element.startsWith("C_")) {
                enabled = true;
                break;
            }
        }
        JniTraceAdaptor.setEnabled(enabled);
    }


    /*
     * Enables or disables native traces directly.
     */
    @Override
    public void setNativeTraceEnabled(boolean enabled) {
        JniTraceAdaptor.setEnabled(enabled);
    }
}
