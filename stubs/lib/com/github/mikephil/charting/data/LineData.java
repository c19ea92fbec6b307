// Stand-in for MPAndroidChart's LineData: the data sets a LineChart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<LineDataSet> mDataSets = new ArrayList<>();

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public void addDataSet(LineDataSet dataSet) {
        mDataSets.add(dataSet);
    }
}
