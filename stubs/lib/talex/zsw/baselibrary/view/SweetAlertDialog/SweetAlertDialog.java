// Stand-in for BaseLibrary's SweetAlertDialog: a dialog with a type icon (or a spinning wheel while
// loading), a title, an optional content text and confirm / cancel buttons. Without a listener the
// confirm button dismisses and the cancel button cancels the dialog. Types: 0 plain, 1 error,
// 2 success, 3 warning, 5 loading (no buttons).
package talex.zsw.baselibrary.view.SweetAlertDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {

    public static final int ERROR_TYPE = 1;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final ProgressWheel wheel;
    private final TextView iconView;
    private final TextView titleView;
    private final TextView contentView;
    private final Button cancelButton;
    private final Button confirmButton;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding((int) (24 * d), (int) (20 * d), (int) (24 * d), (int) (16 * d));
        root.setMinimumWidth((int) (260 * d));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * d);
        root.setBackground(background);

        wheel = new ProgressWheel(context);
        root.addView(wheel, new LinearLayout.LayoutParams((int) (48 * d), (int) (48 * d)));
        iconView = text(context, 36);
        root.addView(iconView);
        titleView = text(context, 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleView);
        contentView = text(context, 15);
        contentView.setVisibility(View.GONE);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(SweetAlertDialog.this);
                } else {
                    cancel();
                }
            }
        });
        buttons.addView(cancelButton);
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(SweetAlertDialog.this);
                } else {
                    // With no confirm listener this stub dismisses at once, whereas the library's
                    // SweetAlertDialog plays its closing animation first.
                    dismiss();
                }
            }
        });
        buttons.addView(confirmButton);
        root.addView(buttons);

        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        changeAlertType(alertType);
    }

    private static TextView text(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setTextColor(Color.DKGRAY);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 8, 0, 8);
        return tv;
    }

    /** Switches the icon and buttons to the type's look. */
    public void changeAlertType(int alertType) {
        wheel.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility(alertType == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
        String[] icons = {"", "✕", "✓", "!"};
        int[] colors = {Color.DKGRAY, Color.parseColor("#F27474"), Color.parseColor("#A5DC86"), Color.parseColor("#F8BB86")};
        boolean hasIcon = alertType > 0 && alertType < icons.length;
        iconView.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
        if (hasIcon) {
            iconView.setText(icons[alertType]);
            iconView.setTextColor(colors[alertType]);
        }
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public void setTitleShow(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public SweetAlertDialog setContentText(String text) {
        contentView.setText(text);
        contentView.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    /** Sets the cancel button's listener and shows the button. */
    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    /** Whether a touch outside the dialog closes it. */
    public void setOutSide(boolean cancelOnTouchOutside) {
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }
}
