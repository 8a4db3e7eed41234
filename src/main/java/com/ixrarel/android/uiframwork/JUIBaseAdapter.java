/*
 * Abstract BaseAdapter base that exposes its inflater and context as public fields, both null
 * until a subclass sets them, and requires destroy() for releasing resources.
 */
package com.ixrarel.android.uiframwork;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

public abstract class JUIBaseAdapter extends BaseAdapter {
	public LayoutInflater g_layoutInflater;
	public Context g_context;

	public JUIBaseAdapter() {
		g_layoutInflater = null;
		g_context = null;
	}

	/**
	 * <pre>MutiLayOut utilities
	 */
	public LayoutInflater getLayoutInflater(Context context) {
		// The inflater comes from the application context; a null context yields null.
		if (context != null) {
			return (LayoutInflater) context.getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		return null;
	}

	/**
	 * <pre> release all resource
	 */
	public abstract void destroy();

}
