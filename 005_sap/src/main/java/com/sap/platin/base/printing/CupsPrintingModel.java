package com.sap.platin.base.printing;

import com.sap.platin.trace.T;

/**
 * The CUPS printing model.
 *
 */
public class CupsPrintingModel extends UnixPrintingModel {

    public CupsPrintingModel() {
        super();
    }

    /**
     * Returns a human-readable name of the printing model.
     * @return Human-readable name of the printing model
     */
    @Override
    public String getPrintingModelName() {
        return "Common Unix Printing System (CUPS)";
    }

    /**
     * Returns if a printer queue is available for printing.
     * @param queueName The queue
     * @return true = queue is available
     */
    @Override
    public boolean isQueueAvailable(String queueName) {
        // CUPS allows a printer instance extension to the printer name
        int pos = -1;
        // A null name skips the stripping and is handed to the superclass unchanged.
        if (queueName != null) {
            // separate the printer name from the printer instance
            pos = queueName.indexOf('/');
            // Only a slash after the first character counts, so "lp/draft" becomes "lp" while
            // "/draft" or a name without a slash is checked as given.
            if (pos > 0) {
                queueName = queueName.substring(0, pos);
                if (T.race("PRINT")) {
                    T.race("PRINT", "CupsPrintingModel.isQueueAvailable(): Strip printer instance name: " + queueName);
                }
            }
        }
        return super.isQueueAvailable(queueName);
    }

}
