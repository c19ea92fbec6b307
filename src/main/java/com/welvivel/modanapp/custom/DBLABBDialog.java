/*
 * Dialog for two heating zones, A and B, where each zone gets a mode chosen from five tags and a
 * target temperature on a slider, and every change is pushed to the device as soon as it is made.
 * The constructor stores the device's current settings, inflates the layout and wires every
 * control, while onCreate only sizes the window. A tag click or the end of a slider drag writes
 * the new value into the shared fields setHeatA, setHeatB, value3 or value4, then calls Control
 * with a selector; Control builds a one-key JSON command from that field and posts it with the
 * device id. The type flag picks the Celsius or Fahrenheit range and label suffix. Cancel notifies
 * the registered SweeDialogInter and closes the dialog.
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

public class DBLABBDialog extends Dialog{
    private Button negativeButton; //取消按钮
    private View mDialogView;
    private Context context;
    private TagFlowLayout mFlowLayoutA;
    private TagFlowLayout mFlowLayoutB;
    private DiscreteSeekBar discrete3;
    private DiscreteSeekBar discrete4;
    SweeDialogInter sweeDialogInter;
    /**
     * Target temperatures for zones A and B, which Control sends for selectors "2" and "3". They
     * start at 18 and are replaced by setTempA/setTempB when those are not blank.
     */
    private int value3 = 18;
    private int value4 = 18;
    private TextView tempA;
    private TextView tempB;
    /**
     * Unit flag fixed at construction: 0 gives the 17–27 range with ℃ labels, and any other value
     * gives 62–82 with ℉ labels and even-only values.
     */
    private int type;

    /**
     * Current heat modes as strings holding an index into mVals. They are read to preselect a tag
     * and rewritten on each tag click before being sent.
     */
    private String setHeatA;
    private String setHeatB;
    private String clientId;
    private String deviceId;
    private String setTempA;
    private String setTempB;
    /**
     * Mode labels shared by both zones; a tag's position is the mode number sent, e.g. position 2
     * (加热) sends 2.
     */
    private String[] mVals = {"关闭","送风","加热","禁热","自动"};

    /**
     * Blank arguments keep the defaults. setCustomDialog runs here rather than in onCreate, so all
     * views and listeners exist as soon as the dialog is constructed.
     */
    public DBLABBDialog(Context context,String setHeatA, String setHeatB,String setTempA, String setTempB,String deviceId,String clientId,int type) {
        super(context, R.style.dialog_untran);
        this.setHeatA = setHeatA;
        this.setHeatB = setHeatB;
        this.setTempA = setTempA;
        this.setTempB = setTempB;
        this.deviceId = deviceId;
        this.clientId = clientId;
        this.type = type; //type=0 摄氏度 type=1 华氏度
        setCustomDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Example: on a display 1080 px wide, the dialog becomes (int)(1080 × 0.9) = 972 px wide.
        lp.width = (int) (display.getWidth() * 0.90f);    //宽度设置为屏幕的0.9
        this.getWindow().setAttributes(lp);
    }

    private void setCustomDialog(Context context) {
        this.context = context;
        mDialogView = View.inflate(context, R.layout.dialog_dbl_abbsz, null);
        negativeButton =  (Button)mDialogView.findViewById(R.id.negativeButton);
        discrete3 =  (DiscreteSeekBar) mDialogView.findViewById(R.id.discrete3);
        discrete4 =  (DiscreteSeekBar) mDialogView.findViewById(R.id.discrete4);
        mFlowLayoutA = (TagFlowLayout) mDialogView.findViewById(R.id.mFlowLayoutA);
        mFlowLayoutB = (TagFlowLayout) mDialogView.findViewById(R.id.mFlowLayoutB);
        tempA = (TextView) mDialogView.findViewById(R.id.tempA);
        tempB = (TextView) mDialogView.findViewById(R.id.tempB);
        super.setContentView(mDialogView);
        // Both init methods dereference the views found above, so they must run after every
        // findViewById.
        initDiscrete();        //初始化控件
        initFlower();

        setOnShowListener(new OnShowListener() {    //可以添加dialog显示输入法的事件等
            public void onShow(DialogInterface dialog) {
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() { //点击取消
            public void onClick(View v) {
                // setSweeDialogInter has to be called before the user can press cancel, because
                // this listener calls the interface directly before dismissing.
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

        TagAdapter<String> flowLayoutA =  new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int pos, String s)
            {
                // attachToRoot is false so the TagFlowLayout adds the returned tag view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.flowlayout_text,
                        mFlowLayoutA, false);
                tv.setText(s);
                return tv;
            }
        };
        //绑定A
        mFlowLayoutA.setAdapter(flowLayoutA);
        // 设置最大选中个数
        mFlowLayoutA.setMaxSelectCount(1);
        // The stored mode string is parsed as the tag index to preselect, e.g. "4" selects 自动;
        // blank falls back to tag 0 (关闭). Non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        if (!StringUtils.isBlank(setHeatA))
            flowLayoutA.setSelectedList(Integer.valueOf(setHeatA));
        else
            flowLayoutA.setSelectedList(0);
        // 点击自动选择
        mFlowLayoutA.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The index is written into setHeatA before Control("0") runs, because Control
                // reads the field rather than the click position.
                setHeatA = "" + position;
                // 发送控制指令修改
                Control("0");
                return false;
            }
        });

        // Zone B repeats the zone A setup with its own adapter, layout and field, and sends with
        // selector "1".
        TagAdapter<String> flowLayoutB =  new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int pos, String s)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.flowlayout_text,
                        mFlowLayoutB, false);
                tv.setText(s);
                return tv;
            }
        };
        //绑定B
        mFlowLayoutB.setAdapter(flowLayoutB);
        // 设置最大选中个数
        mFlowLayoutB.setMaxSelectCount(1);
        if (!StringUtils.isBlank(setHeatB))
            flowLayoutB.setSelectedList(Integer.valueOf(setHeatB));
        else
            flowLayoutB.setSelectedList(0);
        // 点击自动选择
        mFlowLayoutB.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                setHeatB = "" + position;
                // 发送控制指令修改
                Control("1");
                return false;
            }
        });

    }

    private void initDiscrete(){
        // Bounds are set before any setProgress so the saved temperature lands inside the unit's
        // range.
        if (type == 0){ //type=0 摄氏度 type=1 华氏度
            discrete3.setMin(17);
            discrete3.setMax(27);
            discrete4.setMin(17);
            discrete4.setMax(27);
        }else {
            discrete3.setMin(62);
            discrete3.setMax(82);
            discrete4.setMin(62);
            discrete4.setMax(82);
        }
        // The initial value is applied before the listener is attached, so opening the dialog
        // neither fires onProgressChanged nor sends a command. The saved value is used as is,
        // without the Fahrenheit even rounding.
        if (!StringUtils.isBlank(setTempA)){
            value3 = Integer.valueOf(setTempA);
            discrete3.setProgress(Integer.valueOf(setTempA));
            if (type == 0){
                tempA.setText("（"+setTempA+"℃）");
            }else {
                tempA.setText("（"+setTempA+"℉）");
            }
            // The lowest setting of either scale is shown as 关闭加热 instead of a number. The check
            // compares against both 17 and 62 whatever the unit.
            if (setTempA.equals("17")||setTempA.equals("62")){
                tempA.setText("（关闭加热）");
            }
        }
        if (!StringUtils.isBlank(setTempB)){
            value4 = Integer.valueOf(setTempB);
            discrete4.setProgress(Integer.valueOf(setTempB));
            if (type == 0){
                tempB.setText("（"+setTempB+"℃）");
            }else {
                tempB.setText("（"+setTempB+"℉）");
            }
            if (setTempB.equals("17")||setTempB.equals("62")){
                tempB.setText("（关闭加热）");
            }
        }
        discrete3.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                // The label follows every step of a drag, but the value is sent only once, when
                // the drag ends.
                if (type == 0) {//type=0 摄氏度 type=1 华氏度
                    value3 = progress;
                    tempA.setText("（"+value3+"℃）");
                    if (progress == 17){
                        tempA.setText("（关闭加热）");
                    }
                }else {
                    // In Fahrenheit only even values are kept, so odd progress is rounded up: 63
                    // becomes 64 and 81 becomes 82. This never passes the maximum because both
                    // bounds, 62 and 82, are even.
                    if (progress%2 == 0){
                        value3 = progress;
                        tempA.setText("（"+value3+"℉）");
                    }else{
                        value3 = progress+1;
                        tempA.setText("（"+value3+"℉）");
                    }
                    // The test uses the raw progress, so at 62 the off label replaces the number
                    // while value3 still holds 62.
                    if (progress == 62){
                        tempA.setText("（关闭加热）");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            // Sends value3 as left by the last onProgressChanged, so a whole drag produces one
            // request.
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // 发送控制指令修改
                Control("2");
            }

        });
        // The zone B slider mirrors zone A, writing value4 and tempB and sending selector "3".
        discrete4.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                if (type == 0) {//type=0 摄氏度 type=1 华氏度
                    value4 = progress;
                    tempB.setText("（"+value4+"℃）");
                    if (progress == 17){
                        tempB.setText("（关闭加热）");
                    }
                }else {
                    if (progress%2 == 0){
                        value4 = progress;
                        tempB.setText("（"+value4+"℉）");
                    }else{
                        value4 = progress+1;
                        tempB.setText("（"+value4+"℉）");
                    }
                    if (progress == 62){
                        tempB.setText("（关闭加热）");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // 发送控制指令修改
                Control("3");
            }

        });
    }

    /**
     * The parameter type here is the command selector and shadows the unit field. "0"/"1" send the
     * mode fields and "2"/"3" the temperatures. The value is concatenated unquoted, e.g. value3 =
     * 24 gives {"setTempA":24}. Any other selector leaves item empty.
     */
    private void Control(String type){
        String item = "";
        switch (type){
            case "0":
                item = "{\"setHeatA\":"+setHeatA+"}";
                break;
            case "1":
                item = "{\"setHeatB\":"+setHeatB+"}";
                break;
            case "2":
                item = "{\"setTempA\":"+value3+"}";
                break;
            case "3":
                item = "{\"setTempB\":"+value4+"}";
                break;
        }

        // The request carries the device id under did and the one-key command under cmd. okPost
        // reports back through the OnPostCall callbacks.
        final Map<String, Object> maps = new HashMap<>();
        maps.put("did",deviceId);
        maps.put("cmd",item);
        HttpUtils.okPost(context, Constants.URL_CONTROL, maps, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // The reply is parsed into _ResponseVo and its code read; the dialog stays open
                // whatever the outcome.
                JsonUtil.getObject(result, _ResponseVo.class).getCode();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }
}
