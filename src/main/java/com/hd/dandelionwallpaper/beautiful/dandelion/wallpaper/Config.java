/*
 * Parses one comma-separated rule string into limits, a time window, a kind and a URL for the ad
 * checks. The constructor strips every space from each field it reads, validates the six numeric
 * fields with isNumeric, and only then parses them. Callers replace a null rule with an empty
 * string first, because split on null would throw. An empty or malformed rule gives all-zero
 * limits.
 */
package com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper;

/**
 * Holds one parsed rule string. Too few fields, or a non-numeric value among the first six fields,
 * leaves every number 0 and both strings empty.
 */
public class Config {
    long amount;
    long windowStart;
    long windowLength;
    long windowEnd;
    long impressionLimit;
    long clickLimit;
    String kind;
    String url;

    // Comma-separated: impressionLimit, amount, clickLimit, windowStart, windowLength, windowEnd, kind, url
    public Config(String configData) {
        String[] configValues = configData.split(",");
        // At least eight fields are needed; anything after the eighth is ignored. An empty string
        // splits into one field, so it lands in the zero branch.
        if(configValues.length > 7) {
            // Spaces are removed before each check, so " 5" passes. A decimal such as "1.5" or a
            // value beyond the long range fails.
            if (isNumeric(configValues[0].replace(" ",""))
                    && isNumeric(configValues[1].replace(" ",""))
                    && isNumeric(configValues[2].replace(" ",""))
                    && isNumeric(configValues[3].replace(" ",""))
                    && isNumeric(configValues[4].replace(" ",""))
                    && isNumeric(configValues[5].replace(" ",""))
            ) {
                impressionLimit = Long.parseLong(configValues[0].replace(" ",""));
                amount = Long.parseLong(configValues[1].replace(" ",""));
                clickLimit = Long.parseLong(configValues[2].replace(" ",""));
                windowStart = Long.parseLong(configValues[3].replace(" ",""));
                windowLength = Long.parseLong(configValues[4].replace(" ",""));
                // A window length of 0 or below is raised to 1. For example, "5, 100, 2, 0, 0, 10,
                // Net, x" gives impressionLimit 5, amount 100, clickLimit 2, windowStart 0,
                // windowLength 1, windowEnd 10, kind "net" and url "x".
                if (windowLength < 1) {
                    windowLength = 1;
                }
                windowEnd = Long.parseLong(configValues[5].replace(" ",""));
                // Kind is lowercased, so matching on it ignores case. The url keeps its case but
                // loses its spaces, and it cannot contain a comma.
                kind = configValues[6].replace(" ","").toLowerCase();
                url = configValues[7].replace(" ","");
            } else {
                impressionLimit = 0;
                amount = 0;
                clickLimit = 0;
                windowStart = 0;
                windowLength = 0;
                windowEnd = 0;
                kind = "";
                url = "";
            }
        } else {
            impressionLimit = 0;
            amount = 0;
            clickLimit = 0;
            windowStart = 0;
            windowLength = 0;
            windowEnd = 0;
            kind = "";
            url = "";
        }
    }

    /**
     * Returns true only if Long.parseLong accepts the whole string. An empty string returns false.
     */
    public boolean isNumeric(String str)
    {
        try
        {
            Long.parseLong(str);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }
}
