// Stand-in for the AChartEngine library, which no registry serves:
// builds the Intent that opens GraphicalActivity on a bar chart of the dataset.
package org.achartengine;

import android.content.Context;
import android.content.Intent;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public final class ChartFactory {

    static final String DATASET = "org.achartengine.dataset";
    static final String RENDERER = "org.achartengine.renderer";
    static final String TYPE = "org.achartengine.type";
    static final String TITLE = "org.achartengine.title";

    private ChartFactory() {
    }

    public static Intent getBarChartIntent(Context context, XYMultipleSeriesDataset dataset,
                                           XYMultipleSeriesRenderer renderer, BarChart.Type type) {
        Intent intent = new Intent(context, GraphicalActivity.class);
        intent.putExtra(DATASET, dataset);
        intent.putExtra(RENDERER, renderer);
        intent.putExtra(TYPE, type);
        intent.putExtra(TITLE, renderer.getChartTitle());
        return intent;
    }
}
