/*
 * Keeps one CampoClient per module ID in a static map and runs the one-time setup of the
 * preference and constant helpers and the CampoProcess singleton. That setup may copy bundled
 * assets and sets fixed app version and uuid strings. A client is created on its first lookup and
 * seeded with the zip version saved in CampoSP, so initialize must run before findClient.
 */
package com.teldalin.campo;

import android.content.Context;
import android.text.TextUtils;

import com.teldalin.campo.util.CampoSP;
import com.teldalin.campo.webview.CampoIxrarelTransferData;
import com.lib.utilities.pubdata.PubConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CampoManager {
    private static final HashMap<String, CampoClient> stacks = new HashMap<String, CampoClient>(15);

    /**
     * campo 管理类初始化方法
     * @param application application
     */
    public static void initialize(Context application) {
        PubConst.init(application);
        CampoSP.init(application);
        // PubConst and CampoSP are set up first because CampoProcess creation and the asset copy
        // both read CampoSP.
        CampoProcess process = CampoProcess.create(application.getApplicationContext(),
                CampoIxrarelTransferData.getInstanceof(application.getApplicationContext()));
        process.setResouceFromAssetstoData();
        process.setAppVer("8.8.0.1");
        process.setUuid("sdgh-20200708183030");
        process.getSnapshot();
    }

    public static synchronized CampoClient findClient(String moduleID) {
        // An empty or null ID yields null and adds nothing to the map.
        if (TextUtils.isEmpty(moduleID)) {
            return null;
        }
        HashMap<String, CampoClient> tStacks = stacks;
        CampoClient client = tStacks.get(moduleID);
        if (client == null) {
            client = new CampoClient(moduleID);
            tStacks.put(moduleID, client);

            // A new client starts from the zip version last saved for this module by
            // CampoProcess.copyFiles.
            String zipVersion = CampoSP.get().getCampoZipVersion(moduleID);
            client.getResourceManager().setVersion(zipVersion);
        }
        return client;
    }

    public static List<CampoClient> getAllClient() {
        // Returns a new list, so changes to it do not touch the map.
        return new ArrayList<CampoClient>(stacks.values());
    }

}
