package com.belvilia.xposed.util;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureConfigTest {
    @Test
    public void enabledFeatureGoesIntoTheGivenValues() {
        ContentValues values = new ContentValues();
        new FeatureConfig(values).enableFeature("x");
        assertEquals(true, values.getAsBoolean("enable_feature_x"));
    }
}
