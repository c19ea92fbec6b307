/*
 * Agreement dialog with three tappable titles in its text that open the service agreement, privacy
 * policy and third-party SDK rules screens. It also has a checkbox image that toggles agreement
 * and a confirm text whose click handler the caller supplies. Callers read isClickable to learn
 * whether the box is ticked.
 */
package com.welvivel.modanapp.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.WebViewActivity;
import com.welvivel.modanapp.activity.common.RuleActivity;
import com.welvivel.modanapp.activity.common.SDKRuleActivity;

/**
 * 用户使用协议
 *
 */
public class RuleDialog extends Dialog {
    private TextView tvConfirm;
    /**
     * Starts false and flips on each checkbox tap.
     */
    private boolean isChecked = false;
    private Context context;

    public RuleDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);
        this.context = context;
        initView();
    }

    private void initView() {
        this.setContentView(R.layout.dialog_rule);
        TextView tvContext = (TextView) this.findViewById(R.id.tv_context);
        tvConfirm = (TextView) this.findViewById(R.id.tv_confirm);
        ImageView ivChecked = (ImageView) this.findViewById(R.id.iv_checked);
        ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image and confirm colour are set for the state being entered before the flag
                // flips, so after the first tap isChecked is true and the confirm text shows
                // #004BFF.
                if (isChecked) {
                    ivChecked.setImageResource(R.mipmap.icon_check_off);
                    tvConfirm.setTextColor(Color.parseColor("#54000000"));
                } else {
                    ivChecked.setImageResource(R.mipmap.icon_check_on);
                    tvConfirm.setTextColor(Color.parseColor("#004BFF"));
                }
                isChecked = !isChecked;
            }
        });
        SpannableString spannableString = new SpannableString("欢迎使用小智APP!在您使用时，需要连接数据网络或者WLAN网络。在您使用前请认真阅读《用户服务协议》、《隐私政策》、《第三方SDK使用规则》，同意并接受全部条款后开始我们的服务");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#004BFF"));
        // Each link opens its screen and dismisses this dialog in the same tap.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, RuleActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        };
        ClickableSpan clickableSpanPri = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // WebViewActivity receives the page title and address as the "title" and "url"
                // extras.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "http://m.vendor-app.example/article/detail?id=70");
                context.startActivity(intent);
                dismiss();
            }
        };
        ClickableSpan clickableSpanSDK = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, SDKRuleActivity.class);
                intent.putExtra("SDKUrl", "http://m.vendor-app.example/article/detail?id=71");
                context.startActivity(intent);
                dismiss();
            }
        };
        // 范围分别对应《第三方SDK使用规则》、《隐私政策》、《用户服务协议》
        spannableString.setSpan(clickableSpanSDK, 59, 71, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // End indices are exclusive: 43–51 covers the eight characters of 《用户服务协议》, 52–58 the six
        // of 《隐私政策》, and 59–71 the twelve of 《第三方SDK使用规则》. Any edit to the sentence means
        // recounting these offsets.
        spannableString.setSpan(clickableSpanPri, 52, 58, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, 43, 51, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvContext.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        tvContext.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns the checkbox state, not whether any view can be clicked.
     */
    public boolean isClickable() {
        return isChecked;
    }

    /**
     * The caller's listener is attached as is; the dialog does not consult isChecked before it
     * runs.
     */
    public void setConfirmClick(View.OnClickListener onClickListener) {
        tvConfirm.setOnClickListener(onClickListener);
    }
}
