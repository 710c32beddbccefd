// Stand-in for the Hikvision SDK's NET_DVR_DEVICEINFO_V30: login fills it; the demo reads no field.
package com.hikvision.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
}
