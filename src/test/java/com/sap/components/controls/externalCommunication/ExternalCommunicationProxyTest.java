/*
 * Registers a Partner as the application's external communication object before each test, hands
 * the proxy a table of strings, and checks what Partner received. A two-column table arrives as a
 * key/value map in which a later row overwrites an earlier key. A three-column table, and a valid
 * table after destroy(), leave Partner untouched.
 */
package com.sap.components.controls.externalCommunication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.r3.dataprovider.DP_ATTRIBUTES;
import com.sap.platin.r3.dataprovider.ENUM_RS_FIELDTYPE;
import com.sap.platin.r3.dataprovider.GuiApiRowSet;
import com.sap.platin.r3.dataprovider.GuiDataProviderData;
import com.sap.platin.r3.dataprovider.RS_FIELDINFO;
import com.sap.platin.r3.dataprovider.RS_METADATA;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ExternalCommunicationProxyTest {

    /** The communication partner the kernel holds; it is called with setProperties(Map). */
    public static class Partner {
        /**
         * Stays null until setProperties is called, so null means nothing was delivered.
         */
        public Map<?, ?> received;

        public void setProperties(Map<?, ?> properties) {
            received = properties;
        }
    }

    /**
     * A new Partner for each test instance, registered by register().
     */
    private final Partner partner = new Partner();

    @BeforeEach
    void register() {
        GuiApplication.currentApplication().setExternalCommunicationObject(partner);
    }

    /** A string table with the given number of columns; each row holds one value per column. */
    private static GuiDataProviderData table(int columns, String[]... rows) throws Exception {
        // Each column is a string field 20 wide named C0, C1 and so on, placed at offset 20 * c;
        // for two columns, C0 spans 0 to 20 and C1 spans 20 to 40.
        RS_FIELDINFO[] fields = new RS_FIELDINFO[columns];
        String[] labels = new String[columns];
        for (int c = 0; c < columns; c++) {
            fields[c] = new RS_FIELDINFO(ENUM_RS_FIELDTYPE.RS_TYPE_STRING, "C" + c, 20 * c, 20, 0);
            labels[c] = "C" + c;
        }
        GuiApiRowSet rowSet = new GuiApiRowSet();
        // Metadata and attributes are set before the first row is added.
        rowSet.setMetaData(new RS_METADATA(columns, 0, "PROPS", fields, labels, new int[columns]));
        rowSet.setAttributes(new DP_ATTRIBUTES(null, null, null, null, "1100", "", 0, true, false, null, null, null));
        for (int r = 0; r < rows.length; r++) {
            // Rows and columns are 1-based.
            rowSet.setIndex(r + 1);
            rowSet.newRow();
            for (int c = 0; c < columns; c++) {
                rowSet.setColumnValue(c + 1, rows[r][c]);
            }
        }
        GuiDataProviderData data = new GuiDataProviderData("props", "", "", "");
        data.setDataAsRowSet(rowSet);
        return data;
    }

    @Test
    void keyValuePairsReachTheApplicationsCommunicationObject() throws Exception {
        ExternalCommunicationProxy proxy = (ExternalCommunicationProxy) new GuiCtlMgr().CreateControl(500,
            "com.sap.components.controls.externalCommunication.ExternalCommunicationProxy", 0, 0);
        // "user" appears twice and the expected map holds "bob", so the later row wins and the map
        // keeps two entries.
        proxy.setProperties(table(2, new String[] {"user", "anna"}, new String[] {"lang", "EN"},
            new String[] {"user", "bob"}));
        Partner read = (Partner) GuiApplication.currentApplication().getExternalCommunicationObject();
        // The registered object itself is read back.
        assertSame(partner, read);
        assertEquals(Map.of("user", "bob", "lang", "EN"), read.received);
    }

    @Test
    void onlyTwoColumnTablesAreDeliveredAndNothingAfterDestroy() throws Exception {
        // Made with new instead of the control manager; the three-column table delivers nothing.
        ExternalCommunicationProxy proxy = new ExternalCommunicationProxy();
        proxy.setProperties(table(3, new String[] {"user", "anna", "x"}));
        assertNull(partner.received);

        // After destroy(), even a valid two-column table delivers nothing.
        proxy.destroy();
        proxy.setProperties(table(2, new String[] {"user", "anna"}));
        assertNull(partner.received);
    }
}
