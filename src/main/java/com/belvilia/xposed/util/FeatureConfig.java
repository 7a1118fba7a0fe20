package com.belvilia.xposed.util;

import android.content.ContentValues;

import java.util.HashMap;

/**
 * Remember the status of enabled features
 */
public class FeatureConfig {
    private ContentValues values;
    private HashMap<String, Boolean> flags;

    public FeatureConfig() {
        this(new ContentValues());
    }

    public FeatureConfig(ContentValues values) {
        this.values = values;
        flags = new HashMap<>();
    }
    public ContentValues getValues() {
        return values;
    }
    public void enableFeature(String featureCode) {
        String key = "enable_feature_" + featureCode;
        flags.put(key, true);
        values.put(key, true);
    }
    public String getType() {
        return values.getAsString("type");
    }
}
