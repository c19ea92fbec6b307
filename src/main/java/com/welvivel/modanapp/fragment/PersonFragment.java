/*
 * Shows the personal page: the cached avatar and nickname with a time-of-day greeting, a menu
 * whose rows open other screens, and order shortcuts. On each resume it first draws the cached
 * data, then posts a profile request. The reply replaces the avatar, writes it back to preferences
 * and shows or hides the order sections. Views are bound in initView and unbound in onDestroyView.
 * Callbacks that arrive after that see null fields and stop early.
 */
package com.welvivel.modanapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.person.AboutActivity;
import com.welvivel.modanapp.activity.person.FKListActivity;
import com.welvivel.modanapp.activity.WebActivity;
import com.welvivel.modanapp.activity.person.MyDeviceActivity;
import com.welvivel.modanapp.activity.person.MyLinkActivity;
import com.welvivel.modanapp.activity.person.MyRoomActivity;
import com.welvivel.modanapp.activity.person.MySceneActivity;
import com.welvivel.modanapp.activity.person.PersonInfoActivity;
import com.welvivel.modanapp.activity.shop.OrderListActivity;
import com.welvivel.modanapp.activity.shop.ShopActivity;
import com.welvivel.modanapp.base.BaseFragment;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.MyInfoVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.GlideCircleTransform;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class PersonFragment extends BaseFragment implements View.OnClickListener{
    @Bind(R.id.iv_headpic)
    ImageView iv_headpic;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.lr_mysb)
    LinearLayout lr_mysb;
    @Bind(R.id.lr_mycj)
    LinearLayout lr_mycj;
    @Bind(R.id.lr_myroom)
    LinearLayout lr_myroom;
    @Bind(R.id.lr_myld)
    LinearLayout lr_myld;
    @Bind(R.id.lr_fund)
    LinearLayout lr_fund;
    @Bind(R.id.lr_cjwt)
    LinearLayout lr_cjwt;
    @Bind(R.id.lr_yjfk)
    LinearLayout lr_yjfk;
    @Bind(R.id.lr_aboutmd)
    LinearLayout lr_aboutmd;
    @Bind(R.id.rl_mydd)
    RelativeLayout rl_mydd;
    /**
     * Avatar URL, read from preferences on resume and replaced by the server's value in getMyInfo.
     */
    private String headpic;
    @Bind(R.id.dd_dfk_rl)
    RelativeLayout dd_dfk_rl;
    @Bind(R.id.dd_dfh_rl)
    RelativeLayout dd_dfh_rl;
    @Bind(R.id.dd_dsh_rl)
    RelativeLayout dd_dsh_rl;
    @Bind(R.id.lr_myddlb)
    LinearLayout lrMyddlb;

    @Override
    protected void initArgs(Bundle bundle) {
        // Location saved in preferences, defaulting to empty strings; it is only forwarded to
        // MyRoomActivity when that row is clicked.
        mProvince = (String) SPUtils.get(getContext(), "selectProvice", "");
        mCity = (String) SPUtils.get(getContext(), "selectCity", "");
        district = (String) SPUtils.get(getContext(), "selectCounty", "");
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.fragment_person);
        // Binding must follow setContentView so the layout exists; bind throws if any bound id is
        // missing from it.
        ButterKnife.bind(this,mView);
        // Every clickable row shares this fragment as listener, and onClick tells them apart by
        // view id.
        iv_headpic.setOnClickListener(this);
        lr_mysb.setOnClickListener(this);
        lr_mycj.setOnClickListener(this);
        lr_myroom.setOnClickListener(this);
        lr_myld.setOnClickListener(this);
        lr_fund.setOnClickListener(this);
        lr_cjwt.setOnClickListener(this);
        lr_yjfk.setOnClickListener(this);
        lr_aboutmd.setOnClickListener(this);
        rl_mydd.setOnClickListener(this);
        dd_dfk_rl.setOnClickListener(this);
        dd_dfh_rl.setOnClickListener(this);
        dd_dsh_rl.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached values are drawn at once so the page is not blank while the request runs; an
        // empty nickname still yields a leading comma before the greeting.
        headpic = (String) SPUtils.get(getContext(), "headpic", "");
        tv_name.setText(SPUtils.get(getContext(), "nickname", "")+","+getGreeting());
        // The circle transform crops the image round, and the placeholder shows until loading
        // finishes or when headpic is empty.
        Glide.with(getActivity()).load(headpic).transform(new GlideCircleTransform(getContext())).placeholder(R.mipmap.df_pic3x).into(iv_headpic);
        //获取个人信息
        getMyInfo();
    }

    /**
     * 问候
     */
    public String getGreeting() {
        // getHours uses the device's local time zone and returns 0 to 23; each branch covers hours
        // from the previous bound up to its own limit, so 13 fails <12, passes <14 and gets the
        // midday greeting, and 22 or 23 fall through to the last case.
        Date date = new Date();
        int  hours = date.getHours();
        if(hours<6){
            return "凌晨好！";
        }else if (hours<9){
            return "早上好！";
        }else if (hours<12){
            return "上午好！";
        }else if (hours<14){
            return "中午好！";
        }else if (hours<17){
            return "下午好！";
        }else if (hours<19){
            return "傍晚好！";
        }else if (hours<22){
            return "晚上好！";
        }else{
            return "夜里好！";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by the setClass branches, while the order branches replace it with
        // a fresh one; since only one branch runs per click, no extras leak between cases.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.iv_headpic:
                startActivity(new Intent(getContext(), PersonInfoActivity.class));
                break;
            case R.id.lr_mysb:
                startActivity(new Intent(getContext(), MyDeviceActivity.class));
                break;
            case R.id.lr_mycj:
                startActivity(new Intent(getContext(), MySceneActivity.class));
                break;
            case R.id.lr_myroom:
                intent.setClass(getContext(), MyRoomActivity.class);
                intent.putExtra("district",district);
                intent.putExtra("mProvince",mProvince);
                intent.putExtra("mCity",mCity);
                startActivity(intent);
                break;
            case R.id.lr_myld:
                intent.setClass(getContext(), MyLinkActivity.class);
                startActivity(intent);
                break;
            case R.id.lr_fund:
                intent.setClass(getContext(), ShopActivity.class);
                startActivity(intent);
                break;
            case R.id.lr_cjwt:
                intent.setClass(getActivity(),WebActivity.class);
                // Only a title is passed here; the page WebActivity loads is decided there.
                intent.putExtra("title","帮助中心");
                startActivity(intent);
                break;
            case R.id.lr_yjfk:
                startActivity(new Intent(getContext(), FKListActivity.class));
                break;
            case R.id.lr_aboutmd:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.rl_mydd://我的订单-全部
                intent = new Intent(getContext(), OrderListActivity.class);
                // currConPage selects the order list view: 0 for all orders and 1, 2, 3 for the
                // three status rows below.
                intent.putExtra("currConPage", 0);
                startActivity(intent);
                break;
            case R.id.dd_dfk_rl://我的订单-待付款
                intent = new Intent(getContext(), OrderListActivity.class);
                intent.putExtra("currConPage", 1);
                startActivity(intent);
                break;
            case R.id.dd_dfh_rl://我的订单-待发货
                intent = new Intent(getContext(), OrderListActivity.class);
                intent.putExtra("currConPage", 2);
                startActivity(intent);
                break;
            case R.id.dd_dsh_rl://我的订单-待收货
                intent = new Intent(getContext(), OrderListActivity.class);
                intent.putExtra("currConPage", 3);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, which is what makes the rl_mydd check in getMyInfo's callback
        // work.
        ButterKnife.unbind(this);
    }

    //获取个人信息
    private void getMyInfo() {
        // The progress dialog stays up until closeDialog runs or an error dialog replaces it.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        // The request body is empty; the server is expected to identify the user by other means
        // inside HttpUtils.
        HashMap<String, Object> map = new HashMap<>();
        Log.e("9999", "PersonFragment: ");
        HttpUtils.okPost(getContext(), Constants.URL_MYINFO2, map, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo resCode = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // A reply that arrives after onDestroyView finds the views unbound, so it returns
                // before touching them; the dialog has already been closed above.
                if (rl_mydd == null) {
                    return;
                }
                // Any code other than 10000 is treated as failure and the server's message is
                // shown.
                if (resCode.getCode() == 10000) {
                    closeDialog();
                    System.out.println("devlog111:::"+ resCode.getData().toString());
                    MyInfoVo myInfoVo = JsonUtil.getObjectFromObject(resCode.getData(), MyInfoVo.class);
                    headpic = myInfoVo.getHeadpic();
                    // Only the exact string "0" hides the order row and its shortcut list; any
                    // other value, null included, shows them.
                    if("0".equals(myInfoVo.getShoworder())){
                        rl_mydd.setVisibility(View.GONE);
                        lrMyddlb.setVisibility(View.GONE);
                    }else{
                        rl_mydd.setVisibility(View.VISIBLE);
                        lrMyddlb.setVisibility(View.VISIBLE);
                    }
                    Glide.with(getContext()).load(headpic). transform(new GlideCircleTransform(getContext())).placeholder(R.mipmap.df_pic3x).into(iv_headpic);
                    // Saving the new URL lets the next onResume draw the current avatar before the
                    // request returns.
                    SPUtils.put(getContext(), "headpic", headpic);
                } else {
                    sweetDialog(resCode.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Covers transport failures; the dialog may be dismissed by the user, unlike the
                // progress one.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }
}
