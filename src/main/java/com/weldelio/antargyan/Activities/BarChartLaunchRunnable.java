/*
 * Runnable that clears MCQReportActivity's report WebView and then launches AChartEngine's
 * bar-chart activity for the dataset and renderer captured at construction.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

class BarChartLaunchRunnable implements Runnable {

    final MCQReportActivity owner;
    final XYMultipleSeriesDataset dataset;
    final XYMultipleSeriesRenderer renderer;

    BarChartLaunchRunnable(MCQReportActivity activity, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        owner = activity;
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    public void run() {
        // load graph
        owner.reportWebView.clearHistory();
        // clearCache(true) drops disk-cached files as well as the in-memory cache before the chart
        // activity takes over.
        owner.reportWebView.clearCache(true);
        // ChartFactory builds an Intent for a separate chart activity, so the chart is drawn there
        // rather than inside the WebView.
        Intent intent = ChartFactory.getBarChartIntent(owner, dataset, renderer, BarChart.Type.DEFAULT);
        owner.startActivity(intent);
    }
}
