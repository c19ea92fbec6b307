package com.welvivel.modanapp.list;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the EZVIZ SDK's recording list: lists the recordings that the camera of the extra
 * com.videogo.EXTRA_CAMERA_INFO holds on the day of the extra queryDate, as the camera SDK
 * stand-in (EZOpenSDK) finds them, or why it found none.
 */
public class PlayBackListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView list = new ListView(this);
        final ArrayAdapter<String> rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(rows);
        setContentView(list);
        final EZCameraInfo camera = (EZCameraInfo) getIntent().getSerializableExtra("com.videogo.EXTRA_CAMERA_INFO");
        final Calendar start = Calendar.getInstance();
        start.setTime((Date) getIntent().getSerializableExtra("queryDate"));
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        final Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        end.add(Calendar.MILLISECOND, -1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                String found;
                String[] lines = new String[0];
                try {
                    List<EZDeviceRecordFile> files = EZOpenSDK.getInstance().searchRecordFileFromDevice(
                            camera.getDeviceSerial(), camera.getCameraNo(), start, end);
                    lines = new String[files.size()];
                    for (int i = 0; i < files.size(); i++) {
                        lines[i] = time.format(files.get(i).getStartTime().getTime()) + " - "
                                + time.format(files.get(i).getStopTime().getTime());
                    }
                    found = files.isEmpty() ? "no recordings on this day" : null;
                } catch (BaseException e) {
                    found = e.getMessage();
                }
                final String note = found;
                final String[] shown = lines;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setTitle(camera.getCameraName());
                        rows.addAll(shown);
                        if (note != null) {
                            rows.add(note);
                        }
                    }
                });
            }
        }).start();
    }
}
