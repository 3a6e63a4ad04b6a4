/*
 * Immutable holder for the settings file's init object and landscape flag. The JSONObject is
 * stored by reference, not copied, so changes to it show through the getter.
 */
package cn.peltevan.yesdk.controllers.entity;

import org.json.JSONObject;

public class InitInfo {

    private final JSONObject initJsonObject;
    private final boolean landscape;

    public InitInfo(JSONObject initJsonObject, boolean landscape) {
        this.initJsonObject = initJsonObject;
        this.landscape = landscape;
    }

    public JSONObject getInitJsonObject() {
        return initJsonObject;
    }

    public boolean isLandscape() {
        return landscape;
    }
}
