/*
 * Gson maps stored JSON keys onto these fields. Absent long fields stay 0 and absent strings stay
 * null, which is why callers replace a null section string with "" before passing it to Config.
 * The sectionXFirst and sectionXSecond strings hold comma-separated Config rule strings.
 */
package com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper;

import com.google.gson.annotations.SerializedName;

// Deserialized with Gson; the serialized names are the keys of the stored JSON.
public class RemoteConfig {

    @SerializedName("azzam")
    public long minCount;
    @SerializedName("convicted")
    public String category;
    /**
     * Compared with equals against the "nathan" preference to decide the rating prompt.
     */
    @SerializedName("catcher")
    public String expectedValue;
    @SerializedName("mandatory")
    public long requiredLevel;
    @SerializedName("anatomy")
    public String label;
    @SerializedName("daman31")
    public String sectionCFirst;
    @SerializedName("daman42")
    public String sectionDSecond;
    @SerializedName("daman32")
    public String sectionCSecond;
    /**
     * HomeActivity's ad rule.
     */
    @SerializedName("daman41")
    public String sectionDFirst;
    @SerializedName("daman12")
    public String sectionASecond;
    @SerializedName("daman21")
    public String sectionBFirst;
    @SerializedName("daman22")
    public String sectionBSecond;
    @SerializedName("samarendra")
    public long threshold;
    @SerializedName("screen")
    public long priority;
    @SerializedName("sniper")
    public long limit;
    @SerializedName("maahir")
    public String title;
    @SerializedName("daman11")
    public String sectionAFirst;

}
