/*
 * Carries a material's id and source type, with plain getters and setters.
 */
package com.galmetra.android.defaults.tam.domain;

/**
 * Material behind a material app (MobileApp.getMaterialInfo()), as sent by the server: the kind
 * of material and its id, from which the micro-activity link is built.
 */
public class MaterialInfo {

    private String materialId;
    /**
     * "MICRO_WEBSITE" picks the micro_website page in TamUtil.getMircoActivityLink, and any other
     * value picks micro_course.
     */
    private String sourceType;

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
