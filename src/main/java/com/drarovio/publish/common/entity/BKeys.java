/*
 * Shared string key constants whose values spell their own field names, so code that writes a
 * value and code that reads it agree on the key by using the same field.
 */
package com.drarovio.publish.common.entity;

public class BKeys {
    /**
     * General keys for ids, titles, lists, markup, JSON, type, position and server info.
     */
    public final static String Id = "Id";
    public final static String Title = "Title";
    public final static String List = "List";
    public final static String Html = "Html";
    public final static String Json = "Json";
    public final static String Type = "Type";
    public final static String Position = "Position";
    public final static String ServInfo = "ServInfo";
    public final static String ServerAddr = "ServerAddr";

    /**
     * Keys for village, chef, host, record and check details.
     */
    public final static String DeviceId = "DeviceId";
    public final static String VillageName = "VillageName";
    public final static String VillageId = "VillageId";
    public final static String GuideId = "GuideId";
    public final static String RecordId = "RecordId";
    public static final String ChefName = "ChefName";
    public static final String ChefId = "ChefId";
    public final static String HostName = "HostName";
    public final static String HostAddress = "HostAddress";
    public final static String HostPhone = "HostPhone";
    public final static String StartTime = "StartTime";
    public final static String CheckExtras = "CheckExtras";
    public final static String CheckOpinions = "CheckOpinions";

    /**
     * Keys for an action, a URL and a camera id.
     */
    public final static String Action = "Action";
    public final static String Url = "Url";
    public final static String CameraId = "CameraId";
}
