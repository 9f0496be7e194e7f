/*
 * TableSelectionMenuConfiguration adds nothing; TableSelectionMenuConfigurationBase provides all
 * behavior.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TableSelectionMenuConfigurationBase;

public class TableSelectionMenuConfiguration extends TableSelectionMenuConfigurationBase
{

}
