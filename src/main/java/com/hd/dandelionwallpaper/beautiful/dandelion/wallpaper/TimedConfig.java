/*
 * Gson model pairing a stored "lick" timestamp with a nested RemoteConfig under "bissau".
 */
package com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper;

import com.google.gson.annotations.SerializedName;

public class TimedConfig {

    @SerializedName("lick")
    public long timestamp;
    @SerializedName("bissau")
    public RemoteConfig config;

}
