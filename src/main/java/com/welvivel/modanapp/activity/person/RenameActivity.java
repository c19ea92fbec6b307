/*
 * Lets the user edit a nickname. The field is prefilled from the stored "nickname" preference, and
 * saving hands the text back to the caller as a RESULT_OK intent extra rather than storing it
 * here. initView sets the layout before ButterKnife.bind, since the @Bind fields stay null until
 * then. A text watcher shows the clear icon only while the field has text. Tapping that icon
 * empties the field, which in turn makes the watcher hide the icon.
 */
package com.welvivel.modanapp.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.widget.TitleBar;

import talex.zsw.baselibrary.util.Filter.NameFilter;
import talex.zsw.baselibrary.util.SPUtils;

/**
 * 类描述：设置昵称页面
 */
public class RenameActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.input_nickname)
    EditText etNickname;
    @Bind(R.id.clear_nickname)
    ImageView ivClear;
    @Bind(R.id.ll_operate_record)
    LinearLayout llOperateRecord;
    @Bind(R.id.rv_rename_record)
    RecyclerView rvRename;

    /**
     * Only afterTextChanged acts. It reads ivClear only when it fires, which happens after
     * binding.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // For example, typing "a" into an empty field gives length 1, which shows the icon.
            // Deleting it gives 0, which hides the icon.
            if (s.length() > 0) {
                //根据文本框中的内容来设置显示
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.ac_rename);
        ButterKnife.bind(this);
        ivClear.setOnClickListener(this);
        mTitleBar.setTitle("修改昵称");

        // Both the rename record list and its operation row stay hidden on this screen.
        rvRename.setVisibility(View.GONE);
        llOperateRecord.setVisibility(View.GONE);

        mTitleBar.setBackOnclickListener(this);
        // Appending "" turns whatever SPUtils.get returns into its string form before it goes into
        // the field.
        etNickname.setText(SPUtils.get(this, "nickname", "") + "");
        mTitleBar.setRightTV("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length name is rejected. A name made only of spaces, such as "  ",
                // still passes.
                if (TextUtils.isEmpty(etNickname.getText().toString())) {
                    ToastShow("输入内容不能为空");
                    return;
                }
                Intent intent2 = new Intent();
                // The result goes back under the same "nickname" key the field was prefilled from.
                // Nothing in this class writes it to preferences.
                intent2.putExtra("nickname", etNickname.getText().toString());// 昵称
                setResult(RESULT_OK, intent2);
                finish();
            }
        });
        // The watcher is added after the prefill, so the initial setText does not run it. The
        // icon's starting visibility therefore comes from the layout.
        etNickname.addTextChangedListener(mTextWatcher);
        // The filter is set after the prefill, so NameFilter checks later edits but not the stored
        // nickname placed in the field above.
        etNickname.setFilters(new InputFilter[]{new NameFilter()});
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        int mViewId = v.getId();
        // Only the clear icon's id is handled. Any other view routed here, such as through
        // setBackOnclickListener, does nothing in this method.
        if (mViewId == R.id.clear_nickname) {
            etNickname.setText("");
        }
    }
}
