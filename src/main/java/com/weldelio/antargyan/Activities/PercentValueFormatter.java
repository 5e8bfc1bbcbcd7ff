/*
 * Chart value formatter for the MCQ exam detail report that prints slice values through the
 * supplied NumberFormat and leaves the label blank for any value that is not positive.
 */
package com.weldelio.antargyan.Activities;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.NumberFormat;

public class PercentValueFormatter extends PercentFormatter {
    /**
     * Public and mutable; getFormattedValue reads it on every call, so a replacement format takes
     * effect the next time values are drawn.
     */
    public NumberFormat decimalFormat;
    final MCQExamDetailReport report;

    public PercentValueFormatter(MCQExamDetailReport report, NumberFormat mFormat) {
        this.report = report;
        this.decimalFormat = mFormat;
    }

    /**
     * Example: 12 comes back as whatever decimalFormat gives for 12, while 0 and -3 both give "",
     * so such slices draw no text at all.
     */
    @Override
    public String getFormattedValue(float value, Entry entry,
                                    int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Zero slices get no label
        if (value > 0)
            return decimalFormat.format(value);
        else
            return "";
    }
}
