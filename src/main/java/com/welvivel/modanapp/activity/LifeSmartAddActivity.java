/*
 * Sets up a screen titled for adding a gateway and starts a LifeSmartThread in initData, keeping
 * the last string that thread sends back through resultHandler. The activity registers itself as
 * the click listener for the title bar's back control and for the lyLife row.
 */
package com.welvivel.modanapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.lifesmart.LifeSmartThread;
import com.welvivel.modanapp.widget.TitleBar;

import talex.zsw.baselibrary.util.klog.KLog;

public class LifeSmartAddActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.myRecyclerView)
    RecyclerView myRecyclerView;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.clickFlag)
    ImageView clickFlag;
    @Bind(R.id.ly_life)
    LinearLayout lyLife;

    private String result = "";
    private LifeSmartThread lifeSmartThread;

    /**
     * Created with the no-argument constructor on the thread that builds the activity, so
     * handleMessage runs on that thread's looper and the worker can hand results over through it.
     * msg.obj must be a String, or the cast throws.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) //接收LifeSmartThread返回的结果
        {

            result = (String) msg.obj;
            KLog.d(result);
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lifesmart_add);
        ButterKnife.bind(this);
        //设置标题
        mTitleBar.setTitle("添加网关");
        mTitleBar.setBackOnclickListener1(this);
        lyLife.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The thread is given resultHandler so that its results reach the result field above.
        lifeSmartThread = new LifeSmartThread(resultHandler);
        lifeSmartThread.start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

        }
    }
}
