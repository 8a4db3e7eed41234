/*
 * Binds the debug-mode switch and the environment list view from the layout into
 * AppEnvListActivity's fields. Binding fails if either id is missing or the view has the wrong
 * type. unbind sets both fields to null and rejects a second call.
 */
package com.galmetra.android.defaults.uc.ui;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetra.android.defaults.R;

public class AppEnvListActivity_ViewBinding implements Unbinder {

    private AppEnvListActivity target;

    public AppEnvListActivity_ViewBinding(AppEnvListActivity target) {
        // The decor view is the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AppEnvListActivity_ViewBinding(AppEnvListActivity target, View source) {
        this.target = target;


        target.switchDebugMode = Utils.findRequiredViewAsType(source, R.id.switchDebugMode, "field 'switchDebugMode'", SwitchCompat.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.app_env_listview, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        AppEnvListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind throw.
        this.target = null;

        target.switchDebugMode = null;
        target.listView = null;
    }
}
