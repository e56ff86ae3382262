/*
 * Checks how Config parses a comma-separated rule string, and how TimedConfig and its rules map to
 * JSON through Gson's serialized names.
 */
package com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper;

import static org.junit.Assert.*;

import com.google.gson.Gson;

import org.junit.Test;

public class ConfigTest {
    @Test
    public void aRuleParsesIntoLimitsWindowKindAndUnit() {
        // Spaces are trimmed and the kind is lowercased; a fifth field of 0 still gives
        // windowLength 1.
        Config rule = new Config(" 3, 2, 4, 1, 0, 9, AdMob , game#place ");
        assertEquals(3, rule.impressionLimit);
        assertEquals(2, rule.amount);
        assertEquals(4, rule.clickLimit);
        assertEquals(1, rule.windowStart);
        assertEquals(1, rule.windowLength);
        assertEquals(9, rule.windowEnd);
        assertEquals("admob", rule.kind);
        assertEquals("game#place", rule.url);
    }

    @Test
    public void aMalformedRuleAllowsNothing() {
        // The inputs cover an empty string, an empty unit, a letter in the first field, a blank
        // number and a letter in the fourth field; each one leaves both limits at 0 and the kind
        // empty.
        for (String malformed : new String[]{"", "1,2,3,4,5,6,x,", "a,2,3,4,5,6,x,u", "1,2,3, ,5,6,x,u", "1,2,3,x,5,6,x,u"}) {
            Config rule = new Config(malformed);
            assertEquals(0, rule.impressionLimit);
            assertEquals(0, rule.clickLimit);
            assertEquals("", rule.kind);
        }
    }

    @Test
    public void theRulesRecordTravelsAsJsonUnderItsSerializedNames() {
        // The keys "lick", "bissau", "daman21" and "sniper" fill timestamp, config, sectionBFirst
        // and limit, and the final check shows the same name is used on write.
        TimedConfig record = new Gson().fromJson("{\"lick\":5,\"bissau\":{\"daman21\":\"r\",\"sniper\":2}}", TimedConfig.class);
        assertEquals(5, record.timestamp);
        assertEquals("r", record.config.sectionBFirst);
        assertEquals(2, record.config.limit);
        assertTrue(new Gson().toJson(record).contains("\"daman21\":\"r\""));
    }
}
