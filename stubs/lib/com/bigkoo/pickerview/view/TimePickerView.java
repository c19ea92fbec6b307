// Stand-in for Android-PickerView's TimePickerView: year to second wheels (the shown ones chosen by
// type) kept inside the start/end range, in a panel over the decor view or in a dialog; confirm
// reports the chosen date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions mOptions;
    private final WheelView[] mWheels = new WheelView[6];
    private final int[] mValues = new int[6];
    private final int[] mMins = new int[6];
    private final Calendar mStart;
    private final Calendar mEnd;
    private final View mRoot;
    private Dialog mDialog;

    public TimePickerView(PickerOptions options) {
        mOptions = options;
        Context context = options.context;
        mStart = options.startDate != null ? options.startDate : yearStart(1900);
        mEnd = options.endDate != null ? options.endDate : yearStart(2100);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(options.bgColorTitle);
        titleBar.addView(makeText(context, options.textContentCancel, options.textColorCancel,
                options.textSizeSubmitCancel, v -> dismiss()));
        TextView title = makeText(context, options.textContentTitle, options.textColorTitle, options.textSizeTitle, null);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(makeText(context, options.textContentConfirm, options.textColorConfirm,
                options.textSizeSubmitCancel, v -> submit()));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setBackgroundColor(options.bgColorWheel);
        for (int i = 0; i < 6; i++) {
            final int column = i;
            WheelView wheel = new WheelView(context);
            wheel.setTextSize(options.textSizeContent);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            wheel.setDividerType(options.dividerType);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setGravity(options.textGravity);
            wheel.setCyclic(options.cyclic);
            wheel.setLabel(options.labels[i], options.isCenterLabel);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setOnItemSelectedListener(index -> {
                mValues[column] = mMins[column] + index;
                updateWheels();
            });
            mWheels[i] = wheel;
            mValues[i] = date.get(FIELDS[i]);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        updateWheels();

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setClickable(true);
        content.addView(titleBar);
        content.addView(wheels);
        if (options.isDialog) {
            mRoot = content;
        } else {
            FrameLayout overlay = new FrameLayout(context);
            overlay.setBackgroundColor(0x60000000);
            overlay.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            overlay.setOnClickListener(v -> {
                if (options.cancelable) {
                    dismiss();
                }
            });
            mRoot = overlay;
        }
    }

    public void show() {
        if (mOptions.isDialog) {
            if (mDialog == null) {
                mDialog = new Dialog(mOptions.context);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setContentView(mRoot);
                mDialog.setCanceledOnTouchOutside(mOptions.cancelable);
            }
            mDialog.show();
        } else if (mRoot.getParent() == null) {
            // With no decor view set, this stub throws here, unlike Android-PickerView, which
            // falls back to the activity window's decor view.
            mOptions.decorView.addView(mRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mRoot.getParent() != null) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
    }

    private void submit() {
        Calendar selected = Calendar.getInstance();
        selected.clear();
        selected.set(mValues[0], mValues[1], mValues[2], mValues[3], mValues[4], mValues[5]);
        dismiss();
        mOptions.timeSelectListener.onTimeSelect(selected.getTime(), null);
    }

    /** Keeps every column inside the range its higher columns allow, e.g. the days of the chosen month. */
    private void updateWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min = i == 0 ? mStart.get(field) : i == 2 ? 1 : 0;
            int max;
            if (i == 0) {
                max = mEnd.get(field);
            } else if (i == 2) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(mValues[0], mValues[1], 1);
                max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                max = i == 1 ? 11 : i == 3 ? 23 : 59;
            }
            if (atStart) {
                min = Math.max(min, mStart.get(field));
            }
            if (atEnd) {
                max = Math.min(max, mEnd.get(field));
            }
            mValues[i] = Math.max(min, Math.min(max, mValues[i]));
            atStart &= mValues[i] == mStart.get(field);
            atEnd &= mValues[i] == mEnd.get(field);
            List<String> items = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                items.add(String.valueOf(i == 1 ? v + 1 : v));
            }
            mMins[i] = min;
            mWheels[i].setItems(items, mValues[i] - min);
        }
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        return calendar;
    }

    private static TextView makeText(Context context, String text, int color, int sizeSp, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(listener);
        return view;
    }
}
