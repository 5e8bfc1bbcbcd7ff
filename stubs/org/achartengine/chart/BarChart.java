// Stand-in for the AChartEngine library, which no registry serves:
// draws the dataset as bars on a Canvas: title, y axis with grid and labels, one bar per point
// (the series side by side), value labels, x labels and a legend, as the renderer asks.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class BarChart {

    public enum Type {
        DEFAULT
    }

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;

    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public void draw(Canvas canvas, int left, int top, int width, int height) {
        float density = Math.max(1f, Math.min(width, height) / 320f);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.LTGRAY);
        text.setTextSize(12 * density);
        Paint line = new Paint();
        line.setColor(Color.GRAY);
        Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);

        int series = dataset.getSeriesCount();
        double xMin = renderer.getXAxisMin();
        double xMax = renderer.getXAxisMax();
        double yMin = renderer.getYAxisMin();
        double yMax = renderer.getYAxisMax();
        double[] range = dataRange();
        if (Double.isNaN(xMin)) xMin = range[0] - 1;
        if (Double.isNaN(xMax)) xMax = range[1] + 1;
        if (Double.isNaN(yMin)) yMin = Math.min(0, range[2]);
        if (Double.isNaN(yMax)) yMax = range[3];
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;

        float pad = 8 * density;
        float textH = text.getTextSize();
        float plotLeft = left + pad + textH * 3;
        float plotTop = top + pad + textH * 2;
        float plotRight = left + width - pad;
        float plotBottom = top + height - pad - textH * (renderer.isShowLegend() ? 3 : 1.5f);

        text.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(renderer.getChartTitle()), left + width / 2f, top + pad + textH, text);

        // y axis, grid and labels
        text.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= 5; i++) {
            double v = yMin + (yMax - yMin) * i / 5;
            float y = yPos(v, yMin, yMax, plotTop, plotBottom);
            if (renderer.isShowGridY()) {
                canvas.drawLine(plotLeft, y, plotRight, y, line);
            }
            canvas.drawText(format(v), plotLeft - pad / 2, y + textH / 3, text);
        }
        for (Map.Entry<Double, String> e : renderer.getYTextLabels().entrySet()) {
            float y = yPos(e.getKey(), yMin, yMax, plotTop, plotBottom);
            canvas.drawText(String.valueOf(e.getValue()), plotRight, y - pad / 2, text);
        }
        canvas.save();
        canvas.rotate(-90, left + pad + textH, (plotTop + plotBottom) / 2);
        text.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(renderer.getYTitle()), left + pad + textH, (plotTop + plotBottom) / 2, text);
        canvas.restore();
        canvas.drawLine(plotLeft, plotTop, plotLeft, plotBottom, line);
        canvas.drawLine(plotLeft, plotBottom, plotRight, plotBottom, line);

        // x labels and grid
        for (Map.Entry<Double, String> e : renderer.getXTextLabels().entrySet()) {
            float x = xPos(e.getKey(), xMin, xMax, plotLeft, plotRight);
            if (renderer.isShowGridX()) {
                canvas.drawLine(x, plotTop, x, plotBottom, line);
            }
            canvas.drawText(String.valueOf(e.getValue()), x, plotBottom + textH * 1.2f, text);
        }

        // bars
        float slot = (float) ((plotRight - plotLeft) / (xMax - xMin));
        float groupWidth = (float) (slot / (1 + Math.max(0, renderer.getBarSpacing())));
        int columns = Math.max(1, series);
        float barWidth = groupWidth / columns;
        for (int s = 0; s < series; s++) {
            XYSeries data = dataset.getSeriesAt(s);
            XYSeriesRenderer r = s < renderer.getSeriesRendererCount() ? renderer.getSeriesRendererAt(s) : null;
            bar.setColor(r != null ? r.getColor() : Color.BLUE);
            for (int i = 0; i < data.getItemCount(); i++) {
                float center = xPos(data.getX(i), xMin, xMax, plotLeft, plotRight);
                float x0 = center - groupWidth / 2 + s * barWidth;
                float yTop = yPos(data.getY(i), yMin, yMax, plotTop, plotBottom);
                float yBase = yPos(Math.max(yMin, Math.min(0, yMax)), yMin, yMax, plotTop, plotBottom);
                canvas.drawRect(x0, Math.min(yTop, yBase), x0 + barWidth, Math.max(yTop, yBase), bar);
                if (r != null && r.isDisplayChartValues()) {
                    canvas.drawText(format(data.getY(i)), x0 + barWidth / 2, Math.min(yTop, yBase) - r.getChartValuesSpacing(), text);
                }
            }
        }

        // legend
        if (renderer.isShowLegend()) {
            text.setTextAlign(Paint.Align.LEFT);
            float x = plotLeft;
            float y = top + height - pad;
            for (int s = 0; s < series; s++) {
                XYSeriesRenderer r = s < renderer.getSeriesRendererCount() ? renderer.getSeriesRendererAt(s) : null;
                bar.setColor(r != null ? r.getColor() : Color.BLUE);
                canvas.drawRect(x, y - textH * 0.8f, x + textH * 0.8f, y, bar);
                String title = String.valueOf(dataset.getSeriesAt(s).getTitle());
                canvas.drawText(title, x + textH, y, text);
                x += textH * 2 + text.measureText(title);
            }
        }
    }

    private double[] dataRange() {
        double xMin = Double.MAX_VALUE, xMax = -Double.MAX_VALUE, yMin = Double.MAX_VALUE, yMax = -Double.MAX_VALUE;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries data = dataset.getSeriesAt(s);
            for (int i = 0; i < data.getItemCount(); i++) {
                xMin = Math.min(xMin, data.getX(i));
                xMax = Math.max(xMax, data.getX(i));
                yMin = Math.min(yMin, data.getY(i));
                yMax = Math.max(yMax, data.getY(i));
            }
        }
        if (xMin > xMax) {
            return new double[]{0, 1, 0, 1};
        }
        return new double[]{xMin, xMax, yMin, yMax};
    }

    private static float xPos(double x, double min, double max, float from, float to) {
        return (float) (from + (x - min) / (max - min) * (to - from));
    }

    private static float yPos(double y, double min, double max, float top, float bottom) {
        return (float) (bottom - (y - min) / (max - min) * (bottom - top));
    }

    private static String format(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.US, "%.1f", v);
    }
}
