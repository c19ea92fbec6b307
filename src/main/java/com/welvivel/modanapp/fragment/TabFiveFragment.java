/*
 * Profile tab screen. After its layout is bound, it sets click listeners on the avatar, the
 * profile row and the menu entries. It shows the phone number from the stored login and opens a
 * different activity for each handled entry. BaseFragment drives the calls to initView and
 * initData, and onDestroyView releases the bound views.
 */
package com.welvivel.modanapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.person.PersonInfoActivity;
import com.welvivel.modanapp.activity.PersonShebActivity;
import com.welvivel.modanapp.activity.PersonXitActivity;
import com.welvivel.modanapp.activity.WebActivity;
import com.welvivel.modanapp.base.BaseFragment;
import com.welvivel.modanapp.model.response.LoginResponeVo;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.widget.CircleImageView;

public class TabFiveFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.mImage)
    CircleImageView mImage;
    @Bind(R.id.ly_zl)
    LinearLayout lyZl;
    @Bind(R.id.tvSheb)
    TextView tvSheb;
    @Bind(R.id.tvChangj)
    TextView tvChangj;
    @Bind(R.id.tvBangz)
    TextView tvBangz;
    @Bind(R.id.tvXit)
    TextView tvXit;
    @Bind(R.id.tvPhone)
    TextView tvPhone;

    public TabFiveFragment() {

    }

    @Override
    protected void initArgs(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle mSavedInstanceState) {
        // The layout is set before binding so the annotated ids can be found. The listeners below
        // need the bound fields to be non-null, so they come after the bind.
        setContentView(R.layout.fragment_tab_five);
        ButterKnife.bind(this,mView);
        mImage.setOnClickListener(this);
        lyZl.setOnClickListener(this);
        tvSheb.setOnClickListener(this);
        tvChangj.setOnClickListener(this);
        tvBangz.setOnClickListener(this);
        tvXit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Reads the login JSON saved under the key "loginData". The default is an empty string
        // when nothing has been stored.
        String loginData = (String) SPUtils.get(getActivity(), "loginData", "");
        // A blank value means there is no saved login; the phone view then keeps whatever text the
        // layout gives it.
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo vo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            tvPhone.setText(vo.getPhone());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields back to null once the view is gone, so nothing reaches the old
        // views through them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The avatar and the profile row both open
        // PersonInfoActivity.
        switch (v.getId()) {
            case R.id.mImage:
                startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                break;
            case R.id.ly_zl:
                startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                break;
            case R.id.tvSheb:
                startActivity(new Intent(getActivity(), PersonShebActivity.class));
                break;
            case R.id.tvBangz:
                startActivity(new Intent(getActivity(), WebActivity.class));
                break;
            case R.id.tvXit:
                startActivity(new Intent(getActivity(), PersonXitActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields against the view returned by the base class.
        ButterKnife.bind(this,view);
        return view;
    }
}
