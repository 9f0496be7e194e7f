package com.sap.components.controls.abapeditor.editor;

import java.util.ArrayList;
import java.util.List;

/**
 * Formats the line number string to collection of line number Integers.<br/>
 * The string holds comma separated line numbers or ranges, e.g. "4, 30-40".
 */
public class LineNumberFormatter implements LineNumberFormatterI {

    /**
     * Separator of non sequential line numbers on ",". It is expected to split: "4, 7"
     */
    private static final String kNonSequentialPattern = "\\s*,\\s*";

    /**
     * Sequential Pattern on -. It is expected to match: "30-40"
     */
    private static final String kSequentialPattern = "\\s*-\\s*";

    public LineNumberFormatter() {}

    /**
     * Spaces around commas and dashes are allowed. Example: "4, 30-32" gives [4, 30, 31, 32].
     */
    @Override
    public Integer[] format(String rawLineNumbers) {

        // Null or empty input gives an empty array, not null.
        if(null == rawLineNumbers || rawLineNumbers.isEmpty()){
            return new Integer[]{};
        }

        // Trimming first stops surrounding spaces from reaching Integer.parseInt.
        String[] nonSequentialLineNumbers = rawLineNumbers.trim().split(kNonSequentialPattern);

        List<Integer> lineNumbersList = new ArrayList<>();
        for(String sequentialLineNumbers : nonSequentialLineNumbers){

            String[] lineNumbersRecord = sequentialLineNumbers.split(kSequentialPattern);
            // A range whose start is greater than its end, such as "40-30", adds nothing.
            if(lineNumbersRecord.length == 2){

                int firstLineNumber = Integer.parseInt(lineNumbersRecord[0]);
                int secondLineNumber = Integer.parseInt(lineNumbersRecord[1]);

                // Ranges are inclusive and duplicates are kept, so "4, 3-5" gives [4, 3, 4, 5].
                for(int lineNumber = firstLineNumber; lineNumber <= secondLineNumber; lineNumber++){
                    lineNumbersList.add(lineNumber);
                }

            } else if(!lineNumbersRecord[0].isBlank()){
                lineNumbersList.add(Integer.valueOf(lineNumbersRecord[0]));
            }

        }

        return lineNumbersList.toArray(new Integer[0]);

    }

}
