/*
 * EditText subclass that keeps its context and a clipboard handle in public fields; the text, menu
 * and listener overrides only delegate to EditText.
 */
package com.ixrarel.android.uiframwork;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

public class JUIBase_EditText extends EditText {
	public Context g_context = null;
	public ClipboardManager g_clip = null;

	/**
	 * Each of the three constructors mirrors an EditText constructor and fetches the clipboard
	 * service as the older android.text.ClipboardManager, which the returned
	 * android.content.ClipboardManager extends, so the cast holds.
	 */
	public JUIBase_EditText(Context context) {
		super(context);
		g_context = context;
		g_clip = (ClipboardManager)context.getSystemService(
                Context.CLIPBOARD_SERVICE);
	}

	public JUIBase_EditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		g_context = context;
		g_clip = (ClipboardManager)context.getSystemService(
                Context.CLIPBOARD_SERVICE);
	}

	public JUIBase_EditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		g_context = context;
		g_clip = (ClipboardManager)context.getSystemService(
                Context.CLIPBOARD_SERVICE);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		return super.onTextContextMenuItem(id);
	}

	@Override
	public void addTextChangedListener(TextWatcher watcher) {

		super.addTextChangedListener(watcher);

	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {

		super.setText(text, type);

	}
}
