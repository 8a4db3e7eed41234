package com.galmetra.android.defaults.app.business.comp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.R;

/**
 * A menu that slides up from the bottom of the screen: an optional title, the items, and a
 * cancel entry below them. Choosing an item closes the menu and passes the item's text and index
 * to the {@link ItemSelectedListener}; cancel only closes it. Built with {@link Builder}.
 */
public class TbcMenuDialog extends Dialog {

    private static final int TITLE_COLOR = 0xFF999999;
    private static final int ITEM_COLOR = 0xFF333333;
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;

    /**
     * Receives the chosen item.
     */
    public interface ItemSelectedListener {
        void itemSelected(String item, int position);
    }

    private TbcMenuDialog(Context context) {
        super(context, R.style.app_dialog_with_shadow_theme);
    }

    public static class Builder {

        private Context context;
        private String title;
        private String[] items;
        private ItemSelectedListener itemSelectedListener;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * The title above the items; null or empty shows none.
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder items(String... items) {
            this.items = items;
            return this;
        }

        public Builder itemSelectedListener(ItemSelectedListener itemSelectedListener) {
            this.itemSelectedListener = itemSelectedListener;
            return this;
        }

        public TbcMenuDialog build() {
            final TbcMenuDialog dialog = new TbcMenuDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(dp(10), 0, dp(10), dp(10));

            LinearLayout itemGroup = new LinearLayout(context);
            itemGroup.setOrientation(LinearLayout.VERTICAL);
            itemGroup.setBackground(roundedWhite());
            boolean first = true;
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = row(title, TITLE_COLOR, 13);
                itemGroup.addView(titleView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
                first = false;
            }
            if (items != null) {
                for (int i = 0; i < items.length; i++) {
                    if (!first) {
                        itemGroup.addView(divider(), new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    }
                    first = false;
                    final String item = items[i];
                    final int position = i;
                    TextView itemView = row(item, ITEM_COLOR, 17);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (itemSelectedListener != null) {
                                itemSelectedListener.itemSelected(item, position);
                            }
                        }
                    });
                    itemGroup.addView(itemView, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, dp(52)));
                }
            }
            root.addView(itemGroup, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView cancelView = row(context.getString(R.string.app_cancel), ITEM_COLOR, 17);
            cancelView.setBackground(roundedWhite());
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(52));
            cancelParams.topMargin = dp(8);
            root.addView(cancelView, cancelParams);

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(R.style.app_menu_bottom_enter_anim);
            }
            return dialog;
        }

        private TextView row(String text, int color, int textSizeSp) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(color);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setPadding(dp(15), 0, dp(15), 0);
            return view;
        }

        private GradientDrawable roundedWhite() {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(8));
            return background;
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
