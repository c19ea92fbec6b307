/*
 * Wraps a list of SleepDataVo records in datalist. The field is package-private, so code in the
 * same package can read or replace it without the accessors.
 */
package com.welvivel.modanapp.model.response;

import java.io.Serializable;
import java.util.List;

public class SleepDataListVo implements Serializable {

    List<SleepDataVo> datalist;

    public List<SleepDataVo> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<SleepDataVo> datalist) {
        this.datalist = datalist;
    }
}
