/*
 * Dialog for lighting settings: three sliders set levels 0–5 for orgLed, blueLed and TCLed, and a
 * single-choice tag list picks the TCColour code. Each control keeps its current value in a String
 * field. A slider updates its label while dragging and, when the drag ends, calls Control. Control
 * turns the matching field into a one-key JSON command and posts it with the device id, while a
 * tag click stores the new colour and sends it at once. Everything is wired in the constructor;
 * onCreate only widens the window, and cancel calls the registered SweeDialogInter and then
 * dismisses.
 */
package com.welvivel.modanapp.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.welvivel.modanapp.Interface.SweeDialogInter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.DiscreteSeekBar.DiscreteSeekBar;
import talex.zsw.baselibrary.view.FlowLayout.FlowLayout;
import talex.zsw.baselibrary.view.FlowLayout.TagAdapter;
import talex.zsw.baselibrary.view.FlowLayout.TagFlowLayout;

public class DBLhyDialog extends Dialog{
    private Button negativeButton; //取消按钮
    private View mDialogView;
    private Context context;
    private TagFlowLayout mFlowLayout;
    private DiscreteSeekBar discrete1;
    private DiscreteSeekBar discrete2;
    private DiscreteSeekBar discrete3;
    SweeDialogInter sweeDialogInter;
    /**
     * Current levels as decimal strings in 0–5. A blank value on entry leaves its slider and label
     * untouched, and each slider step rewrites the field.
     */
    private String orgLed;
    private String blueLed;
    private String TCLed;
    /**
     * Colour code as a 1-based string: code n selects mVals[n-1].
     */
    private String TCColour;
    private String clientId;
    private String deviceId;
    private TextView color1;
    private TextView color2;
    private TextView color3;
    private TextView color4;

    /**
     * Twelve tags, and the index plus one is the code sent: 天蓝色 at index 6 sends 7, and 随机 at
     * index 11 sends 12.
     */
    private String[] mVals = {"橙色","红色","蓝色","黄色","绿色","紫色","天蓝色","洋红色","白色","粉色","自动","随机"};

    /**
     * Views and listeners are wired here, before onCreate runs, so the dialog is ready once
     * constructed.
     */
    public DBLhyDialog(Context context,String orgLed, String blueLed,String TCLed, String TCColour,String deviceId,String clientId) {
        super(context, R.style.dialog_untran);
        this.orgLed = orgLed;
        this.blueLed = blueLed;
        this.TCLed = TCLed;
        this.TCColour = TCColour;

        this.clientId = clientId;
        this.deviceId = deviceId;
        setCustomDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Example: a 720 px wide display gives a dialog (int)(720 × 0.9) = 648 px wide.
        lp.width = (int) (display.getWidth() * 0.90f);    //宽度设置为屏幕的0.9
        this.getWindow().setAttributes(lp);
    }

    private void setCustomDialog(Context context) {
        this.context = context;
        mDialogView = View.inflate(context, R.layout.dialog_dbl_hysz, null);
        negativeButton =  (Button)mDialogView.findViewById(R.id.negativeButton);
        discrete1 =  (DiscreteSeekBar) mDialogView.findViewById(R.id.discrete1);
        discrete2 =  (DiscreteSeekBar) mDialogView.findViewById(R.id.discrete2);
        discrete3 =  (DiscreteSeekBar) mDialogView.findViewById(R.id.discrete3);
        mFlowLayout = (TagFlowLayout) mDialogView.findViewById(R.id.mFlowLayout);
        color1 = (TextView) mDialogView.findViewById(R.id.color1);
        color2 = (TextView) mDialogView.findViewById(R.id.color2);
        color3 = (TextView) mDialogView.findViewById(R.id.color3);
        color4 = (TextView) mDialogView.findViewById(R.id.color4);
        super.setContentView(mDialogView);
        initDiscrete();        //初始化控件
        initFlower();

        setOnShowListener(new OnShowListener() {    //可以添加dialog显示输入法的事件等
            public void onShow(DialogInterface dialog) {
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() { //点击取消
            public void onClick(View v) {
                // setSweeDialogInter must have been called before cancel is pressed, since the
                // interface is called directly here.
                sweeDialogInter.callback();
                dismiss();
            }
        });
    }

    public void setSweeDialogInter(SweeDialogInter sweeDialogInter) {
        this.sweeDialogInter = sweeDialogInter;
    }

    /**
     * 模式
     */
    private void initFlower() {
        final LayoutInflater mInflater = LayoutInflater.from(context);


        TagAdapter<String> flowLayout =  new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int pos, String s)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.flowlayout_text,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        //绑定
        mFlowLayout.setAdapter(flowLayout);
        // 设置最大选中个数
        mFlowLayout.setMaxSelectCount(1);
        // The stored code is shifted down by one to a tag position, e.g. "3" preselects 蓝色 at
        // index 2; blank selects index 0 (橙色). Non-numeric text makes Integer.valueOf throw.
        if (!StringUtils.isBlank(TCColour))
            flowLayout.setSelectedList(Integer.valueOf(TCColour)-1);
        else
            flowLayout.setSelectedList(0);
        // 点击自动选择
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                System.out.println("devlog:::: select"+position);
                // The click position is converted back to the 1-based code before sending, because
                // Control reads this field.
                TCColour = ""+(position+1);
                // 发送控制指令修改
                Control("3");

                return false;
            }
        });

    }

    private void initDiscrete(){
        // Bounds are set before any setProgress so saved levels land within 0–5.
        discrete1.setMax(5);//最大值5
        discrete1.setMin(0);//最小值0
        discrete2.setMax(5);//最大值5
        discrete2.setMin(0);//最小值0
        discrete3.setMax(5);//最大值5
        discrete3.setMin(0);//最小值0
        // Listeners are attached only after these initial values, so opening the dialog sends
        // nothing.
        if (!StringUtils.isBlank(orgLed)){
            color1.setText("("+orgLed+")");
            discrete1.setProgress(Integer.valueOf(orgLed));
        }
        if (!StringUtils.isBlank(blueLed)){
            color2.setText("("+blueLed+")");
            discrete2.setProgress(Integer.valueOf(blueLed));
        }
        if (!StringUtils.isBlank(TCLed)){
            color3.setText("("+TCLed+")");
            discrete3.setProgress(Integer.valueOf(TCLed));
        }
        discrete1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                // The field follows every step, but the command goes out once per drag, from
                // onStopTrackingTouch.
                orgLed = ""+ progress;
                color1.setText("("+progress+")");
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // 发送控制指令修改
                Control("0");
            }

        });
        discrete2.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                blueLed = ""+progress;
                color2.setText("("+progress+")");
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // 发送控制指令修改
                Control("1");
            }

        });
        discrete3.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                TCLed = ""+progress;
                color3.setText("("+progress+")");

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // 发送控制指令修改
                Control("2");
            }

        });
    }

    /**
     * Selectors "0"–"2" send the three levels and "3" the colour code, e.g. TCColour "11" yields
     * {"TCColour":11}. Values are inserted unquoted, so they must be numeric text to form JSON
     * numbers. An unmatched selector leaves cmd empty.
     */
    private void Control(String type){
        String item = "";
        switch (type){
            case "0":
                item = "{\"orgLed\":"+orgLed+"}";
                break;
            case "1":
                item = "{\"blueLed\":"+blueLed+"}";
                break;
            case "2":
                item = "{\"TCLed\":"+TCLed+"}";
                break;
            case "3":
                item = "{\"TCColour\":"+TCColour+"}";
                break;
        }

        // The device id goes under did and the command under cmd; the result arrives through the
        // OnPostCall callbacks.
        final Map<String, Object> maps = new HashMap<>();
        maps.put("did",deviceId);
        maps.put("cmd",item);
        HttpUtils.okPost(context, Constants.URL_CONTROL, maps, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                JsonUtil.getObject(result, _ResponseVo.class).getCode();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }
}
