/*
 * Screen that shows a hotline number and passes it to the phone's dialer when the call button is
 * tapped. initView loads the layout, binds the views and makes the activity the click listener.
 */
package com.welvivel.modanapp.activity.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.widget.TitleBar;

public class ContaCusActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.phone_tv)
    TextView phone_tv;
    @Bind(R.id.time_tv)
    TextView time_tv;
    @Bind(R.id.call_btn)
    Button call_btn;

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        // The content view must be set before binding, since binding finds the views inside it.
        // Listeners are attached after binding, once the fields are filled.
        setContentView(R.layout.activity_conta_cus);
        ButterKnife.bind(this);

        mTitleBar.setBackOnclickListener(this);
        mTitleBar.setTitle("客服热线");

        call_btn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_btn:
                // The number is whatever text phone_tv shows, so the layout decides which number
                // is dialed.
                callPhone(phone_tv.getText().toString());
                break;
        }
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user; text 1234567 becomes tel:1234567.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
