/*
 * Callback that receives a PDF task together with its result flag.
 */
package com.weldelio.antargyan.TheoryPapers.Utils;

public interface PdfTaskListener {
    void onPdfTaskResult(PdfCreationTask pdfCreationTask, Boolean bool);
}
