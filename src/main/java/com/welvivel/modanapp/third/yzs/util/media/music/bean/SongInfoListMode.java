/*
 * Serializable snapshot of a sectioned list model. It holds a cached row count, per-row and
 * per-section dirty flags, row and section identity keys, and a Datablob carrying the songs.
 * Fields are set and read only through plain accessors. Nothing here keeps the count, flags and
 * identities consistent with each other or with the songs.
 */
package com.welvivel.modanapp.third.yzs.util.media.music.bean;

import java.io.Serializable;
import java.util.List;

public class SongInfoListMode implements Serializable {
    /**
     * Stored as given and never recomputed from the Datablob's song list.
     */
    private int _cachedRowCount;
    private List<List<Boolean>> _dirtyRows;
    private List<Boolean> _dirtySections;
    private Datablob _dataBlob;
    /**
     * Set independently of sectionIdentities; nothing checks that their lengths match.
     */
    private List<List<String>> rowIdentities;
    private List<String> sectionIdentities;

    public Datablob get_dataBlob() {
        return _dataBlob;
    }

    public void set_dataBlob(Datablob _dataBlob) {
        this._dataBlob = _dataBlob;
    }

    public List<List<Boolean>> get_dirtyRows() {
        return _dirtyRows;
    }

    public void set_dirtyRows(List<List<Boolean>> _dirtyRows) {
        this._dirtyRows = _dirtyRows;
    }

    public List<Boolean> get_dirtySections() {
        return _dirtySections;
    }

    public void set_dirtySections(List<Boolean> _dirtySections) {
        this._dirtySections = _dirtySections;
    }

    public int get_cachedRowCount() {
        return _cachedRowCount;
    }

    public void set_cachedRowCount(int _cachedRowCount) {
        this._cachedRowCount = _cachedRowCount;
    }

    public List<List<String>> getRowIdentities() {
        return rowIdentities;
    }

    public void setRowIdentities(List<List<String>> rowIdentities) {
        this.rowIdentities = rowIdentities;
    }

    public List<String> getSectionIdentities() {
        return sectionIdentities;
    }

    public void setSectionIdentities(List<String> sectionIdentities) {
        this.sectionIdentities = sectionIdentities;
    }
}
