// Stand-in for the AChartEngine library, which no registry serves:
// the screen that shows a chart built by ChartFactory's intents (declare it in the manifest).
package org.achartengine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XYMultipleSeriesDataset dataset =
                (XYMultipleSeriesDataset) getIntent().getSerializableExtra(ChartFactory.DATASET);
        XYMultipleSeriesRenderer renderer =
                (XYMultipleSeriesRenderer) getIntent().getSerializableExtra(ChartFactory.RENDERER);
        BarChart.Type type = (BarChart.Type) getIntent().getSerializableExtra(ChartFactory.TYPE);
        if (dataset == null || renderer == null) {
            finish();
            return;
        }
        String title = getIntent().getStringExtra(ChartFactory.TITLE);
        if (title != null) {
            setTitle(title);
        }
        GraphicalView view = new GraphicalView(this,
                new BarChart(dataset, renderer, type == null ? BarChart.Type.DEFAULT : type));
        view.setBackgroundColor(Color.BLACK);
        setContentView(view);
    }
}
