/*
 * List adapter that parses the server environments from a string-array resource once, in the
 * constructor, and shows one row per environment. The row whose host equals AppEnvConstants.host
 * gets a check mark. A click hands that row's AppEnv to the listener set through
 * setEnvSelectListener; the adapter itself changes no setting.
 */
package com.galmetra.android.defaults.uc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The server environments the app may be pointed at, from the setting R.array.app_env_list (one
 * "name|host|appKey|appSecret" each); the current one is marked.
 */
public class AppEnvListAdapter extends BaseAdapter {

    public interface EnvSelectListener {
        void onSelect(AppEnv appEnv);
    }

    /**
     * One parsed environment, unchanged after construction.
     */
    public static class AppEnv {
        private final String name;
        private final String host;
        private final String appKey;
        private final String appSecret;

        AppEnv(String name, String host, String appKey, String appSecret) {
            this.name = name;
            this.host = host;
            this.appKey = appKey;
            this.appSecret = appSecret;
        }

        public String getName() {
            return name;
        }

        public String getHost() {
            return host;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getAppSecret() {
            return appSecret;
        }
    }

    private final Context context;
    private final List<AppEnv> envs = new ArrayList<>();
    private EnvSelectListener envSelectListener;

    public AppEnvListAdapter(Context context) {
        this.context = context;
        for (String line : context.getResources().getStringArray(R.array.app_env_list)) {
            // The limit -1 keeps trailing empty fields, so "a|b||" still gives four parts. An
            // entry with fewer than four parts makes the next line throw, which fails the whole
            // constructor.
            String[] parts = line.split("\\|", -1);
            envs.add(new AppEnv(parts[0], parts[1], parts[2], parts[3]));
        }
    }

    public void setEnvSelectListener(EnvSelectListener envSelectListener) {
        this.envSelectListener = envSelectListener;
    }

    @Override
    public int getCount() {
        return envs.size();
    }

    @Override
    public AppEnv getItem(int position) {
        return envs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a given convertView is reused as the TextView and a new row is
        // inflated only when none is given.
        TextView view = convertView != null ? (TextView) convertView : (TextView) LayoutInflater
                .from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        AppEnv env = envs.get(position);
        // The match is by host only, so two entries sharing a host would both be marked.
        view.setText(env.getHost().equals(AppEnvConstants.host) ? "✓ " + env.getName() : env.getName());
        // The listener is set again on every bind because a recycled row would otherwise still
        // hand over the environment it showed before. The field is read at click time, so a
        // listener set later still takes effect, and with none set a click does nothing.
        view.setOnClickListener(v -> {
            if (envSelectListener != null) {
                envSelectListener.onSelect(env);
            }
        });
        return view;
    }
}
