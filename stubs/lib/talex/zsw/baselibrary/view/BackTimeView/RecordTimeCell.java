// Stand-in for BaseLibrary's RecordTimeCell: one recorded stretch of a BackTimeBar, with its colour.
package talex.zsw.baselibrary.view.BackTimeView;

public class RecordTimeCell {

    private final long beginTime;
    private final long endTime;
    private final int color;

    public RecordTimeCell(long beginTime, long endTime, int color) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.color = color;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    int getColor() {
        return color;
    }
}
