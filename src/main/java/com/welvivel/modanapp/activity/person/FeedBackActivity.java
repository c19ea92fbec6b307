/*
 * Collects a feedback message with a contact name, a phone number and an optional email, checks
 * it, and posts it to the advice submission endpoint. A tap on submit runs checkFb, which stops at
 * the first failed check with a toast. Otherwise it copies the four inputs into fields and calls
 * feed_back, which sends them and closes the screen only on code 10000. controlKeyboardLayout pads
 * a scroll view by the window height that lies outside the visible frame.
 */
package com.welvivel.modanapp.activity.person;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.CheckUtil;
import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.fk_out_rl)
    RelativeLayout fk_out_rl;
    @Bind(R.id.fk_out_sv)
    ScrollView fk_out_sv;
    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.feed_cont)
    EditText feed_cont;
    @Bind(R.id.feed_phone)
    EditText feed_phone;
    @Bind(R.id.feed_email)
    EditText feed_email;
    @Bind(R.id.feed_name)
    EditText feed_name;
    @Bind(R.id.bt_commit)
    Button bt_commit;
    /**
     * These hold snapshots taken by checkFb after validation. feed_back reads them rather than the
     * views, so it must be reached through checkFb.
     */
    private String cont;
    private String phone;
    private String email;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        mTitleBar.setLeft(R.mipmap.fanhui);
        mTitleBar.setBackOnclickListener(this);
        mTitleBar.setTitle("意见反馈");
        bt_commit.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_commit:
                checkFb();
                break;
        }

    }

    public void checkFb() {
        // The checks run in the order content, name, phone, phone length, then email, and only the
        // first failure is reported. Each blank test rejects text that StringUtils.isBlank treats
        // as blank.
        if (feed_cont.getText() == null || StringUtils.isBlank(feed_cont.getText().toString())) {
            ToastShow("请输入反馈内容");
            return;
        } else if (feed_name.getText() == null || StringUtils.isBlank(feed_name.getText().toString())) {
            ToastShow("请输入联系人姓名");
            return;
        } else if (feed_phone.getText() == null || StringUtils.isBlank(feed_phone.getText().toString())) {
            ToastShow("请输入联系人号码");
            return;
        } else if (feed_phone.getText().toString().length() != 11) {
            ToastShow("联系人号码错误");
            return;
        } else if (feed_email.getText() != null && !StringUtils.isBlank(feed_email.getText().toString())) {
            if (!CheckUtil.isEmailByRegex2(feed_email.getText().toString())) {
                ToastShow("邮箱错误");
                return;
            }
        }
        cont = feed_cont.getText().toString();
        phone = feed_phone.getText().toString();
        email = feed_email.getText().toString();
        name = feed_name.getText().toString();
        feed_back();
    }

    public void feed_back() {
        sweetDialog("正在加载...", SweetAlertDialog.PROGRESS_TYPE, true);
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("content", cont);
        params.put("linkphone", phone);
        params.put("linkemail", email);
        params.put("linkname", name);
        HttpUtils.okPost(this, Constants.URL_DOADVICE, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response t) {

                final _ResponseVo upVo = JsonUtil.getObject(response, _ResponseVo.class);
                System.out.println("sunyue:::" + response);
                KLog.json(response);
                closeDialog();
                // The server message is shown for every response. Only code 10000 closes the form,
                // so on other codes the entered text stays for another try.
                ToastShow(upVo.getMsg());
                if (upVo.getCode() == 10000) {
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request shows an error dialog instead of a server message and leaves
                // the form open with its input.
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //内容输入框未获焦点时，按被遮挡的高度给滚动区域留出底部空间并滚动
    public void controlKeyboardLayout(final View root, final ScrollView scrollToView) {
        // The listener runs on every layout pass of root for as long as the view tree lives, and
        // it does nothing while the content field has focus.
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!feed_cont.isFocused()) {
                            Rect rect = new Rect();
                            //获取root在窗体的可视区域
                            root.getWindowVisibleDisplayFrame(rect);
                            // Example: with getScrnHeight() at 1920 and a visible frame from 60 to
                            // 1100, the visible height is 1040 and the padding is 880. The scroll
                            // then targets the view height plus 880, which moves the view to its
                            // padded bottom.
                            int padBottom = (getScrnHeight() - (rect.bottom - rect.top));
                            scrollToView.setPadding(0, 0, 0, padBottom);
                            scrollToView.scrollTo(0, scrollToView.getHeight() + padBottom);
                        }
                    }
                });
    }
}
