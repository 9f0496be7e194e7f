/*
 * Combines validation rules with logical AND in list order, stopping at the first rule that fails.
 */
package com.sap.components.controls.abapeditor.actions.validator;

import java.util.List;

public class Validator implements ValidatorI {
    private List<ValidationRuleI> mValidationRuleList;

    public Validator(List<ValidationRuleI> validationRuleList) {
        mValidationRuleList = validationRuleList;
    }

    public boolean validate() {
        // A null list counts as no rules, so validate() returns true.
        if (mValidationRuleList != null) {
            for (ValidationRuleI rule : mValidationRuleList) {
                if (!rule.isValid()) {
                    return false;
                }
            }
        }
        return true;
    }
}
