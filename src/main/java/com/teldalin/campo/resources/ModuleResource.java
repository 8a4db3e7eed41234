/*
 * Holds one module's resource settings: its ID, fixed at construction, and a pack name that stays
 * null until set. It also holds current and latest version strings that both start at "0.1", the
 * config file name "config4campo.json" and a local-read flag. Only the pack name and the two
 * versions have setters, so the config name and the flag keep their defaults for the object's
 * life.
 */
package com.teldalin.campo.resources;

public class ModuleResource {

    private String PackName;
    private String moduleID;
    private String version = "0.1";
    private String lastVersion = "0.1";
    private String configName = "config4campo.json";
    private boolean readLocalHost = true;

    public ModuleResource(String moduleID) {
        super();
        this.moduleID = moduleID;
    }

    public String getPackName() {
        return PackName;
    }

    public void setPackName(String packName) {
        PackName = packName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public String getConfigName() {
        return configName;
    }

    public String getModuleID() {
        return moduleID;
    }

    public boolean isReadLocalHost() {
        return readLocalHost;
    }

}
