package com.galmetra.android.defaults.app.business.comp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galmetra.android.defaults.R;

/**
 * The app's message dialog: an optional title, a message and a row of buttons. A click on a button
 * is passed to the {@link BtnSelectListener} with the button's text and index (in the order of the
 * button list) and the dialog; the listener decides whether to dismiss it. Built with
 * {@link Builder}.
 */
public class TbcDialog extends Dialog {

    private static final int TITLE_COLOR = 0xFF333333;
    private static final int CONTENT_COLOR = 0xFF666666;
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;

    /**
     * Receives the clicked button.
     */
    public interface BtnSelectListener {
        void itemSelected(String text, int position, Dialog dialog);
    }

    private TbcDialog(Context context) {
        super(context, R.style.app_dialog_with_shadow_theme);
    }

    public static class Builder {

        private Context context;
        private String title;
        private int titleRes;
        private String content;
        private int contentRes;
        private String[] btnTexts;
        private int[] btnRes;
        private BtnSelectListener btnSelectListener;
        private boolean shadow;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContent(int contentRes) {
            this.contentRes = contentRes;
            return this;
        }

        public Builder setBtnList(String[] btnTexts) {
            this.btnTexts = btnTexts;
            return this;
        }

        public Builder setBtnList(int[] btnRes) {
            this.btnRes = btnRes;
            return this;
        }

        public Builder setBtnSelectListener(BtnSelectListener btnSelectListener) {
            this.btnSelectListener = btnSelectListener;
            return this;
        }

        /**
         * Whether the screen behind the dialog is dimmed.
         */
        public Builder setShadow(boolean shadow) {
            this.shadow = shadow;
            return this;
        }

        public TbcDialog build() {
            // Resource ids are resolved here, once the context is known.
            String titleText = titleRes != 0 ? context.getString(titleRes) : title;
            String contentText = contentRes != 0 ? context.getString(contentRes) : content;
            String[] buttons = btnTexts;
            if (btnRes != null) {
                buttons = new String[btnRes.length];
                for (int i = 0; i < btnRes.length; i++) {
                    buttons[i] = context.getString(btnRes[i]);
                }
            }

            final TbcDialog dialog = new TbcDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(8));
            root.setBackground(background);

            if (!TextUtils.isEmpty(titleText)) {
                TextView titleView = new TextView(context);
                titleView.setText(titleText);
                titleView.setTextColor(TITLE_COLOR);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(dp(20), dp(20), dp(20), 0);
                root.addView(titleView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            TextView contentView = new TextView(context);
            contentView.setText(contentText);
            contentView.setTextColor(CONTENT_COLOR);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            contentView.setGravity(Gravity.CENTER);
            contentView.setPadding(dp(20), dp(20), dp(20), dp(20));
            root.addView(contentView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (buttons != null && buttons.length > 0) {
                root.addView(divider(), new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
                LinearLayout buttonRow = new LinearLayout(context);
                buttonRow.setOrientation(LinearLayout.HORIZONTAL);
                int buttonColor = ContextCompat.getColor(context, R.color.themeColor);
                for (int i = 0; i < buttons.length; i++) {
                    if (i > 0) {
                        buttonRow.addView(divider(), new LinearLayout.LayoutParams(
                                1, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    final String text = buttons[i];
                    final int position = i;
                    TextView button = new TextView(context);
                    button.setText(text);
                    button.setTextColor(buttonColor);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    button.setGravity(Gravity.CENTER);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (btnSelectListener != null) {
                                btnSelectListener.itemSelected(text, position, dialog);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                    buttonRow.addView(button, new LinearLayout.LayoutParams(0, dp(48), 1f));
                }
                root.addView(buttonRow, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (shadow) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setDimAmount(0.5f);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
            return dialog;
        }

        private View divider() {
            View divider = new View(context);
            divider.setBackgroundColor(DIVIDER_COLOR);
            return divider;
        }

        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
