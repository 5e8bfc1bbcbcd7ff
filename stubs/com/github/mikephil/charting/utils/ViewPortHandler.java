// Stand-in for the MPAndroidChart library, which no registry serves:
// the area of the view the chart is drawn in.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
