// Stand-in for AndroidPicker's ConfirmPopup: a dialog at the bottom of the screen with a cancel and a
// confirm button above the subclass's centre view; confirm calls onSubmit().
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ConfirmPopup {

    protected Activity activity;
    private Dialog dialog;

    public ConfirmPopup(Activity activity) {
        this.activity = activity;
    }

    protected abstract View makeCenterView();

    protected void onSubmit() {
    }

    public void show() {
        if (dialog == null) {
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(activity);
            // Cancel here only dismisses the dialog. The library's ConfirmPopup also offers an
            // onCancel() hook for subclasses, which this stub lacks. Both button labels are fixed
            // here, where the library lets them be set.
            bar.addView(makeButton("取消", v -> dismiss()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(makeButton("确定", v -> {
                dismiss();
                onSubmit();
            }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(bar);
            root.addView(makeCenterView());
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private TextView makeButton(String text, View.OnClickListener listener) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        return button;
    }
}
