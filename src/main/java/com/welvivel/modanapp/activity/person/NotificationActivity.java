/*
 * Only sets the activity_notification layout. initArgs and initData are empty, so it reads no
 * extras and loads no data.
 */
package com.welvivel.modanapp.activity.person;

import android.content.Intent;
import android.os.Bundle;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;

public class NotificationActivity extends BaseActivity {


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notification);
    }

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void initData() {

    }


}
