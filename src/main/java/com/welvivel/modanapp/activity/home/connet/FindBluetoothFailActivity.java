/*
 * Shows the Bluetooth search failure screen and lets the user go back or search again. initArgs
 * keeps the seven setup extras of the launching intent, and retry passes them all, Mac included,
 * to a new SearchBluetoothDeviceActivity before closing this screen.
 */
package com.welvivel.modanapp.activity.home.connet;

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
import com.welvivel.modanapp.activity.home.connet.yzs.SearchBluetoothDeviceActivity;
import com.welvivel.modanapp.base.BaseActivity;

public class FindBluetoothFailActivity extends BaseActivity {
    /**返回图标*/
    @Bind(R.id.btnBack)
    ImageView btnBack;
    /**搜索失败提示的文字内容*/
    @Bind(R.id.searchFailTitle)
    TextView searchFailTitle;
    @Bind(R.id.searchBackground)
    ImageView searchBackground;
    @Bind(R.id.imageSuccess)
    ImageView imageSuccess;
    /**重新搜索按钮*/
    @Bind(R.id.btnRetry)
    Button btnRetry;

    private String cate;
    private String type;
    private String very_code;
    private String netprotocol;
    private String pid;
    private String serialNo;
    /**
     * Starts as an empty string, but initArgs overwrites it with the extra, which is null when the
     * intent carries no Mac.
     */
    private String Mac = "";

    @Override
    protected void initArgs(Intent t) {
        Mac = t.getStringExtra("Mac");
        cate=t.getStringExtra("cate");
        type=t.getStringExtra("type");
        serialNo=t.getStringExtra("SerialNo");
        very_code=t.getStringExtra("very_code");
        netprotocol=t.getStringExtra("netprotocol");
        pid=t.getStringExtra("pid");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views are bound right after the layout is set, since bind needs the inflated ids.
        setContentView(R.layout.activity_bluetooth_search_fail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.btnRetry, R.id.btnBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.btnRetry:
                // 重试
                Intent inc = new Intent(this, SearchBluetoothDeviceActivity.class);
                // The keys match those BluetoothOpenTipActivity sends, plus Mac, so both screens
                // start the search with the same set of names.
                inc.putExtra("Mac", Mac);
                inc.putExtra("cate", cate);
                inc.putExtra("type",type);
                inc.putExtra("SerialNo",serialNo);
                inc.putExtra("very_code",very_code);
                inc.putExtra("netprotocol",netprotocol);
                inc.putExtra("pid",pid);
                startActivity(inc);
                // finish drops this failure screen, so going back from the new search does not
                // land here.
                finish();
                break;
            default:
                break;
        }

    }

}
