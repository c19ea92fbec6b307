package com.welvivel.modanapp.third.yzs.bluebooth;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One text row per found speaker name, showing the list as it changes.
 */
public class ConfigWifiAdapter extends ArrayAdapter<String> {

    public ConfigWifiAdapter(Context context, List<String> names) {
        super(context, android.R.layout.simple_list_item_1, names);
    }
}
