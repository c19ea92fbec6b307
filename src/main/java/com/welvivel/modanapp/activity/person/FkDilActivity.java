/*
 * Shows one feedback entry that FKListActivity passes in as the serializable "fkVo" extra.
 * initArgs reads it, initView binds the views, and setData copies its fields into them, showing
 * the reply block only for status "2".
 */
package com.welvivel.modanapp.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model.response.FkVo;
import com.welvivel.modanapp.widget.TitleBar;

public class FkDilActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.wt_tv)
    TextView wt_tv;
    @Bind(R.id.tm_tv)
    TextView tm_tv;
    @Bind(R.id.nm_tv)
    TextView nm_tv;
    @Bind(R.id.phone_tv)
    TextView phone_tv;
    @Bind(R.id.yx_tv)
    TextView yx_tv;
    @Bind(R.id.hf_wt_tv)
    TextView hf_wt_tv;
    @Bind(R.id.hf_tm_tv)
    TextView hf_tm_tv;
    @Bind(R.id.hf_rl)
    RelativeLayout hf_rl;
    /**
     * Set only from the intent; if the extra is absent it stays null and setData throws
     * NullPointerException.
     */
    private FkVo fkVo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initArgs(Intent intent) {
        fkVo = (FkVo) intent.getSerializableExtra("fkVo");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fk_dil);
        ButterKnife.bind(this);
        mTitleBar.setLeft(R.mipmap.fanhui);
        mTitleBar.setBackOnclickListener(this);
        mTitleBar.setTitle("意见反馈");
    }

    @Override
    protected void initData() {
      setData();
    }
    public void setData(){
        // Each getter's value goes straight to setText, and a TextView shows a null string as
        // empty text.
        wt_tv.setText(fkVo.getContent());
        tm_tv.setText(fkVo.getCreate_date());
        nm_tv.setText(fkVo.getLinkname());
        phone_tv.setText(fkVo.getLinkphone());
        yx_tv.setText(fkVo.getLinkemail());
        hf_wt_tv.setText(fkVo.getInformation());
        hf_tm_tv.setText(fkVo.getFeedback_date());
        // Status "1" hides the reply block and "2" shows it. Any other value keeps the layout's
        // own visibility, and a null status throws because equals is called on it.
        if (fkVo.getFeedbacksts().equals("1")){
            hf_rl.setVisibility(View.GONE);
        }else if (fkVo.getFeedbacksts().equals("2")){
            hf_rl.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }
}
