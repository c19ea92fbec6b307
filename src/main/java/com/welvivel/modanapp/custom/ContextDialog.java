/*
 * A titled dialog that builds its own layout at construction, sizes its window to 80% of the
 * screen width when created, and closes on either of its two buttons. The confirm button first
 * calls the callback set through setSweeDialogInter, so a caller registers it before showing the
 * dialog.
 */
package com.welvivel.modanapp.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welvivel.modanapp.Interface.SweeDialogInter;
import com.welvivel.modanapp.R;

public class ContextDialog extends Dialog {

    private View mDialogView;
    private Button negativeButton, quxiao;
    private EditText savePay;
    private String title;
    private TextView saveTitle;
    private Context context;

    public ContextDialog(Context context, String title) {
        // The title is stored before setCustomDialog runs because that method copies it into the
        // title view right away.
        super(context, R.style.dialog_untran);
        this.title = title;
        setCustomDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Example: on a 1080-pixel-wide display this gives (int)(1080 × 0.8) = 864 pixels; the
        // height is left unchanged.
        p.width = (int) (d.getWidth() * 0.8F);    //宽度设置为屏幕0.8
        getWindow().setAttributes(p);     //设置生效
    }

    /**
     * Runs from the constructor, so the views exist and their listeners are set before onCreate.
     * The layout must contain all four ids looked up here.
     */
    private void setCustomDialog(Context context) {
        this.context = context;
        // 获取Dialog布局
        mDialogView = View.inflate(context, R.layout.setting_dialog, null);
        negativeButton = (Button) mDialogView.findViewById(R.id.negativeButton);
        quxiao = (Button) mDialogView.findViewById(R.id.quxiao);
        savePay = (EditText) mDialogView.findViewById(R.id.etContext);
        saveTitle = (TextView) mDialogView.findViewById(R.id.tvTitle);
        saveTitle.setText(title);
        setContentView(mDialogView);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }
        });
        // 确认按钮点击事件
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so it still sees the dialog open.
                sweeDialogInter.callback();
                ContextDialog.this.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContextDialog.this.dismiss();
            }
        });
    }


    /**
     * Set by setSweeDialogInter and read only when the confirm button is clicked.
     */
    SweeDialogInter sweeDialogInter;

    public void setSweeDialogInter(SweeDialogInter sweeDialogInter) {
        this.sweeDialogInter = sweeDialogInter;
    }

}
