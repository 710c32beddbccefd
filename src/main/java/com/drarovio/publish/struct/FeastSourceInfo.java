/*
 * Pairs a material value with a source label. The JSONField names keep the keys "Material" and
 * "Sources" capitalised when fastjson serialises the object.
 */
package com.drarovio.publish.struct;

import com.alibaba.fastjson.annotation.JSONField;

public class FeastSourceInfo {

    /**
     * Material : 1
     * Sources : 本人
     */

    private String Material;
    private String Sources;

    public FeastSourceInfo() {
    }

    public FeastSourceInfo(String material, String sources) {
        Material = material;
        Sources = sources;
    }

    @JSONField(name = "Material")
    public String getMaterial() {
        return Material;
    }

    public void setMaterial(String material) {
        Material = material;
    }

    @JSONField(name = "Sources")
    public String getSources() {
        return Sources;
    }

    public void setSources(String sources) {
        Sources = sources;
    }
}
