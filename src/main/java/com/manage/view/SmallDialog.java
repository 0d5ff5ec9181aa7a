/*
 * Builds and shows the app's pop-up dialogs: bottom sheets for picking a date or time, a max-power
 * value or one item from a string list, and centred boxes with one, two or three buttons. Each
 * show method inflates a layout, wires its buttons, styles the window and calls show. None of them
 * returns a result; choices come back through the listener interfaces registered on this instance
 * with the set...Litenter methods. Those listeners are plain fields shared by every dialog the
 * instance opens, and click handlers read them at click time. createTipDialog is static and uses
 * no listener.
 */
package com.manage.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.manage.activity.R;
import com.manage.adapter.SmallDialogAdapter;
import com.manage.common.StaticDatas;
import com.manage.model.DatePick;
import com.manage.toole.L;
import com.manage.toole.Tooles;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SmallDialog {
    /**
     * Receives the confirmed string from both setActivityTimeChoose and setMaxPower, and is read
     * when the confirm button is pressed, not when the dialog opens.
     */
    private TimeOnClick timeOnClick;
    /**
     * Called by the list dialog with the tapped position and its text.
     */
    private ItemOnClick itemOnClick;
    /**
     * Shared by both createBoxDialog overloads; it may stay null, because both check it before
     * calling.
     */
    private qrqxOnClick qrqxOnClick;
    /**
     * Used by createThreeBoxDialog, which calls it without a null check.
     */
    private multipleOnClick multipleOnClick;

    /**
     * Maps the buttons of createThreeBoxDialog: qxButton calls qx, qr1Button calls qr1 and
     * qr2Button calls qr2.
     */
    public interface multipleOnClick {
        void qx();

        void qr1();

        void qr2();
    }

    /**
     * In both createBoxDialog overloads, qxButton calls qx and qrButton calls qr.
     */
    public interface qrqxOnClick {
        void qx();

        void qr();
    }

    public interface TimeOnClick {
        void confirm(String time);
    }

    /**
     * i is the zero-based row position and value is list[i] for that row.
     */
    public interface ItemOnClick {
        void ItemClick(int i, String value);
    }

    /**
     * 选择时间
     *
     * @param mContext
     * @param val      当前时间
     * @param type     0：年月日时分1：年月日2：年月3：年4:时间5：年月日时分秒
     */
    public void setActivityTimeChoose(Context mContext, String val, int type) {
        // sdf parses val and rege is passed to Tooles.isDate, so both must hold the same pattern
        // for the check and the parse to agree. Type 0, and any value outside 1 to 5, falls into
        // the last branch.
        SimpleDateFormat sdf;
        String rege;
        if (type == 1) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            rege = "yyyy-MM-dd";
        } else if (type == 2) {
            sdf = new SimpleDateFormat("yyyy-MM");
            rege = "yyyy-MM";
        } else if (type == 3) {
            sdf = new SimpleDateFormat("yyyy");
            rege = "yyyy";
        } else if (type == 4) {
            sdf = new SimpleDateFormat("HH:mm");
            rege = "HH:mm";
        } else if (type == 5) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            rege = "yyyy-MM-dd HH:mm:ss";
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            rege = "yyyy-MM-dd HH:mm";
        }

        // If Tooles.isDate rejects val for the chosen pattern, the method returns without showing
        // anything.
        if (Tooles.isDate(val, rege)) {
            // Any exception from parsing, inflating or window setup is caught below, and then no
            // dialog appears.
            try {
                View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_timepicker, null);
                final DatePick util = new DatePick(v,type, mContext);
                // StaticDatas.heightPixels is copied into the picker before initDateTimePicker
                // runs.
                util.screenheight = StaticDatas.heightPixels;
                Calendar cal = Calendar.getInstance();
                cal.setTime(sdf.parse(val));
                final int year = cal.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so a March value yields 2, and it is passed
                // unchanged to initDateTimePicker.
                final int month = cal.get(Calendar.MONTH);
                final int day = cal.get(Calendar.DAY_OF_MONTH);
                // For patterns without a time part, the parsed hour and minute are 0.
                final int hour = cal.get(Calendar.HOUR_OF_DAY);
                final int min = cal.get(Calendar.MINUTE);
                final Dialog dialog = new Dialog(mContext, R.style.BottomDialog);
                dialog.setContentView(v);
                util.initDateTimePicker(year, month, day, hour, min);
                v.findViewById(R.id.tvQx).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // The text from util.getTime goes to timeOnClick, so setOnTimeClickLitenter must
                // have been called before the user confirms.
                v.findViewById(R.id.tvQr).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        timeOnClick.confirm(util.getTime());
                        dialog.dismiss();
                    }
                });
                // The cast only finds params after setContentView has attached v to the dialog's
                // content frame, because a view inflated with a null parent has none; keep this
                // after setContentView.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, mContext.getResources().getDisplayMetrics());
                // Both dp amounts are 0, so the bottom margin is 0 and the width equals the screen
                // width; for example, a 1080 px wide screen gives a width of 1080.
                lp.width = mContext.getResources().getDisplayMetrics().widthPixels - (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, mContext.getResources().getDisplayMetrics());
                v.setLayoutParams(lp);
                // Bottom gravity plus the slide animation make the window a bottom sheet, and
                // ADJUST_RESIZE lets it shrink when the soft keyboard opens.
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//设置弹窗动画
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                dialog.show();
            } catch (Exception e) {
            }

        }
    }

    /**
     * Shows a MaxPowerView built from type and val as a bottom sheet. On confirm, its getMaxPower
     * text goes to timeOnClick, the same callback the time picker uses.
     */
    public void setMaxPower(Context mContext, String val, int type) {
        try {
            final MaxPowerView v = new MaxPowerView(mContext, type, val);
            final Dialog dialog = new Dialog(mContext, R.style.BottomDialog);
            dialog.setContentView(v);
            v.findViewById(R.id.tvQx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            v.findViewById(R.id.tvQr).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The value is read at click time, so it reflects whatever the user set in the
                    // view.
                    String power = v.getMaxPower();

                    timeOnClick.confirm(power);
                    L.i("power：" + power);
                    dialog.dismiss();
                }
            });
            // v was attached by setContentView just above, so its params exist; as in the time
            // picker, the result is a full-width sheet with no margin.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, mContext.getResources().getDisplayMetrics());
            lp.width = mContext.getResources().getDisplayMetrics().widthPixels - (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, mContext.getResources().getDisplayMetrics());
            v.setLayoutParams(lp);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//设置弹窗动画
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.show();
        } catch (Exception e) {

        }

    }

    /**
     * 功能：底部弹出dialog
     *
     * @param mContext
     * @param title
     * @param list
     */
    public void dialog(final Context mContext, String title, final String[] list) {
        // Lists the strings as rows of a bottom sheet. Tapping a row reports it to itemOnClick and
        // closes the sheet, and the cancel row only closes it.
        final Dialog dialog = new Dialog(mContext, R.style.BottomDialog);
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom, null);
        TextView tvTitle = v.findViewById(R.id.tvTitle);
        ListView lvList = v.findViewById(R.id.lvList);
        View vLine = v.findViewById(R.id.vLine);
        // A null title, or one with a single character, hides both the title and its divider line:
        // "AB" is shown and "A" is not.
        if (title != null && title.length() > 1) {
            tvTitle.setText(title);
            vLine.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
        // With a null or empty list, no adapter or row handler is set, and only the cancel row
        // works.
        if (list != null && list.length > 0) {
            // Up to five items, the list keeps its layout height; at six or more, it is fixed to
            // the dp_330 dimension and scrolls within it.
            if (list.length > 5) {
                ViewGroup.LayoutParams lp = lvList.getLayoutParams();
                lp.height = (int) mContext.getResources().getDimension(R.dimen.dp_330);
                lvList.setLayoutParams(lp);
            }
            SmallDialogAdapter louAdapter = new SmallDialogAdapter(mContext, list);
            lvList.setAdapter(louAdapter);
            lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Any exception here, including one from an unset itemOnClick, is caught, so
                    // the dialog still closes after the tap.
                    try {
                        if (list != null && list.length > 0) {
                            itemOnClick.ItemClick(i, list[i]);
                        }
                    } catch (Exception e) {

                    }
                    dialog.dismiss();
                }
            });
        }
        v.findViewById(R.id.llCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(v);
        // setContentView ran just above, so v already has the margin params that this cast needs.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, mContext.getResources().getDisplayMetrics());
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels - (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, mContext.getResources().getDisplayMetrics());
        v.setLayoutParams(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//设置弹窗动画
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
    }

    /**
     * 功能：通用提示框
     *
     * @param context
     * @param title
     * @param message
     */
    public void createBoxDialog(Context context, String title, String message) {
        // Opens a centred two-button box that the Back key cannot close, so it closes only through
        // qxButton or qrButton; each button first calls qrqxOnClick if it is set.
        final Dialog tipDialog;
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_box, null);

        final LinearLayout layout = (LinearLayout) view
                .findViewById(R.id.tip_dialog);
        final TextView tvTitle = view.findViewById(R.id.tvTitle);
        final TextView tipTextView = (TextView) view
                .findViewById(com.vivo.push.R.id.message);

        tvTitle.setText(title);
        tipTextView.setText(message);// 设置内容

        tipDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        tipDialog.setCancelable(false);// 不可以使用“返回键”取消
        tipDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));//设置布局
        Window window = tipDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With CENTER gravity, y is an offset from the centre, so a negative value moves the box
        // upward.
        lp.y = -150;//设置Y距离 上下移
        window.setGravity(Gravity.CENTER);

        view.findViewById(R.id.qxButton).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // A null check here makes the listener optional: without one, the button
                        // only closes the box.
                        if (SmallDialog.this.qrqxOnClick != null) {
                            SmallDialog.this.qrqxOnClick.qx();
                        }
                        tipDialog.dismiss();
                    }
                });
        view.findViewById(R.id.qrButton).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        if (SmallDialog.this.qrqxOnClick != null) {
                            SmallDialog.this.qrqxOnClick.qr();
                        }
                        tipDialog.dismiss();
                    }
                });
        tipDialog.show();
    }

    /**
     * 功能：通用提示框
     *
     * @param context
     * @param title
     * @param message
     */
    public void createBoxDialog(Context context, String title, String message,String qx,String qr) {
        // Same as the three-argument overload, except that the two buttons show the qx and qr
        // texts passed in.
        final Dialog tipDialog;
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_box, null);

        final LinearLayout layout = (LinearLayout) view
                .findViewById(R.id.tip_dialog);
        final TextView tvTitle = view.findViewById(R.id.tvTitle);
        final TextView tipTextView = (TextView) view
                .findViewById(com.vivo.push.R.id.message);
        // These are the same button views that get click handlers further down.
        final Button qxButton=view.findViewById(R.id.qxButton);
        final Button qrButton=view.findViewById(R.id.qrButton);
        qxButton.setText(qx);
        qrButton.setText(qr);
        tvTitle.setText(title);
        tipTextView.setText(message);// 设置内容

        tipDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        tipDialog.setCancelable(false);// 不可以使用“返回键”取消
        tipDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));//设置布局
        Window window = tipDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = -150;//设置Y距离 上下移
        window.setGravity(Gravity.CENTER);

        view.findViewById(R.id.qxButton).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        if (SmallDialog.this.qrqxOnClick != null) {
                            SmallDialog.this.qrqxOnClick.qx();
                        }
                        tipDialog.dismiss();
                    }
                });
        view.findViewById(R.id.qrButton).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        if (SmallDialog.this.qrqxOnClick != null) {
                            SmallDialog.this.qrqxOnClick.qr();
                        }
                        tipDialog.dismiss();
                    }
                });
        tipDialog.show();
    }
    /**
     * 功能：通用提示框
     *
     * @param context
     * @param title
     * @param message
     */
    public void createThreeBoxDialog(Context context, String title, String message) {
        // A centred box with three buttons that Back cannot close. Every button calls
        // multipleOnClick unconditionally and then closes the box, so setMultipleOnClickLitenter
        // must be called before any button is pressed.
        final Dialog tipDialog;
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_threebox, null);

        final LinearLayout layout = (LinearLayout) view
                .findViewById(R.id.tip_dialog);
        final TextView tvTitle = view.findViewById(R.id.tvTitle);
        final TextView tipTextView = (TextView) view
                .findViewById(com.vivo.push.R.id.message);

        tvTitle.setText(title);
        tipTextView.setText(message);// 设置内容

        tipDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        tipDialog.setCancelable(false);// 不可以使用“返回键”取消
        tipDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));//设置布局
        Window window = tipDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = -150;//设置Y距离 上下移
        window.setGravity(Gravity.CENTER);

        view.findViewById(R.id.qxButton).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        multipleOnClick.qx();
                        tipDialog.dismiss();
                    }
                });
        view.findViewById(R.id.qr1Button).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        multipleOnClick.qr1();
                        tipDialog.dismiss();
                    }
                });
        view.findViewById(R.id.qr2Button).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        multipleOnClick.qr2();
                        tipDialog.dismiss();
                    }
                });
        tipDialog.show();
    }

    /**
     * 功能：通用提示框
     *
     * @param context
     * @param message
     */
    public static void createTipDialog(Context context, String message) {
        // A static one-button notice with no callback: confirmButton only closes it. Its offset of
        // -250 places it higher than the -150 used by the other boxes.
        final Dialog tipDialog;
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_tip, null);

        final LinearLayout layout = (LinearLayout) view
                .findViewById(R.id.tip_dialog);
        final TextView tipTextView = (TextView) view
                .findViewById(com.vivo.push.R.id.message);
        final Button confirmButton = view.findViewById(R.id.confirmButton);

        tipTextView.setText(message);// 设置内容

        tipDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        tipDialog.setCancelable(false);// 不可以使用“返回键”取消
        tipDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));//设置布局
        Window window = tipDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = -250;//设置Y距离 上下移
        window.setGravity(Gravity.CENTER);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }

    /**
     * Each setter replaces the previous listener. Click handlers read the field when clicked, so
     * the new listener also applies to dialogs that are already open.
     */
    public void setOnTimeClickLitenter(TimeOnClick timeOnClick) {
        this.timeOnClick = timeOnClick;
    }

    public void setOnDialogItemClickLitenter(ItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    public void setQrqxOnClickLitenter(qrqxOnClick qrqxOnClick) {
        this.qrqxOnClick = qrqxOnClick;
    }
    public void setMultipleOnClickLitenter(multipleOnClick multipleOnClick) {
        this.multipleOnClick = multipleOnClick;
    }
}
