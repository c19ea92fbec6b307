/*
 * Screen that holds a device Mac plus the six provisioning extras and offers to run
 * SearchBluetoothDeviceActivity again. initArgs copies the extras, and initView inflates the
 * layout and binds the views. Retry relaunches the search with every stored extra and closes this
 * screen; Back only closes it.
 */
package com.welvivel.modanapp.activity.home.connet.yzs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;

public class FindBluetoothFailActivity extends BaseActivity {
    @Bind(R.id.btnBack)
    ImageView btnBack;
    @Bind(R.id.searchFailTitle)
    TextView searchFailTitle;
    @Bind(R.id.searchBackground)
    ImageView searchBackground;
    @Bind(R.id.imageSuccess)
    ImageView imageSuccess;
    @Bind(R.id.btnRetry)
    Button btnRetry;
    /**
     * initArgs replaces this empty default with the "Mac" extra, which is null if the intent lacks
     * it.
     */
    private String Mac = "";
    private String cate;
    private String type;
    private String serialNo;
    private String very_code;
    private String netprotocol;
    private String pid;

    @Override
    protected void initArgs(Intent intent) {
        Mac = intent.getStringExtra("Mac");
        cate=intent.getStringExtra("cate");
        type=intent.getStringExtra("type");
        serialNo=intent.getStringExtra("SerialNo");
        very_code=intent.getStringExtra("very_code");
        netprotocol=intent.getStringExtra("netprotocol");
        pid=intent.getStringExtra("pid");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bluetooth_search_fail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btnRetry, R.id.btnBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRetry:
                // Forwards the Mac extra as well as the six that BluetoothOpenTipActivity sends,
                // using the same keys the search screen is given there.
                Intent intent=new Intent(FindBluetoothFailActivity.this,SearchBluetoothDeviceActivity.class);
                intent.putExtra("Mac",Mac);
                intent.putExtra("cate",cate);
                intent.putExtra("type",type);
                intent.putExtra("SerialNo",serialNo);
                intent.putExtra("very_code",very_code);
                intent.putExtra("netprotocol",netprotocol);
                intent.putExtra("pid",pid);
                startActivity(intent);
                // Finishing here replaces this screen with the new search, so back from it does
                // not return here.
                finish();
                break;
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
