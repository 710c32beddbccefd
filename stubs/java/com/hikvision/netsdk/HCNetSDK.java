// Stand-in for the Hikvision HCNetSDK: a small in-memory device, no network and no video.
// Login works for any non-empty address once NET_DVR_Init ran. A recording search finds up to
// three half-hour recordings, one per hour from the start of the asked window, cut at its end;
// FindNextFile reports NET_DVR_ISFINDING once, then each recording, then NET_DVR_NOMOREFILE
// (NET_DVR_FILE_NOFIND when the window holds none). Failures return -1 and set the last error.
package com.hikvision.netsdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class HCNetSDK {
    /**
     * The values 1 to 4 are this stub's own; the real SDK numbers these results in a different
     * range, so code should compare with the constants rather than literal numbers.
     */
    public static final int NET_DVR_FILE_SUCCESS = 1;
    public static final int NET_DVR_FILE_NOFIND = 2;
    public static final int NET_DVR_ISFINDING = 3;
    public static final int NET_DVR_NOMOREFILE = 4;

    private static final int ERROR_NOT_INIT = 1;
    private static final int ERROR_NO_DEVICE = 2;
    private static final int ERROR_PARAMETER = 3;
    private static final int ERROR_BAD_HANDLE = 4;
    private static final int SDK_VERSION = 1;
    private static final long HOUR = 3600 * 1000L;
    private static final int MAX_RECORDINGS = 3;

    private static final HCNetSDK INSTANCE = new HCNetSDK();

    private boolean initialized;
    private int lastError;
    private int nextHandle;
    private final Set<Integer> logins = new HashSet<>();
    private final Map<Integer, Search> searches = new HashMap<>();

    private static class Search {
        int channel;
        long start;
        long stop;
        int next = -1;
    }

    public static HCNetSDK getInstance() {
        return INSTANCE;
    }

    public synchronized boolean NET_DVR_Init() {
        initialized = true;
        return true;
    }

    /**
     * This stub always returns 1, whereas the real SDK returns a packed version number of the
     * installed library.
     */
    public int NET_DVR_GetSDKVersion() {
        return SDK_VERSION;
    }

    public synchronized int NET_DVR_GetLastError() {
        return lastError;
    }

    /**
     * Port, user and password are ignored and deviceInfo is left unfilled, so any credentials log
     * in here; the real SDK contacts the device and fails on unreachable hosts or wrong
     * credentials.
     */
    public synchronized int NET_DVR_Login_V30(String ip, int port, String user, String password, NET_DVR_DEVICEINFO_V30 deviceInfo) {
        if (!initialized) {
            return fail(ERROR_NOT_INIT);
        }
        if (ip == null || ip.isEmpty()) {
            return fail(ERROR_NO_DEVICE);
        }
        int handle = nextHandle++;
        logins.add(handle);
        return handle;
    }

    public synchronized int NET_DVR_FindFile_V30(int loginId, NET_DVR_FILECOND cond) {
        if (!logins.contains(loginId)) {
            return fail(ERROR_BAD_HANDLE);
        }
        if (cond == null) {
            return fail(ERROR_PARAMETER);
        }
        Search search = new Search();
        search.channel = cond.lChannel;
        search.start = cond.struStartTime.toMillis();
        search.stop = cond.struStopTime.toMillis();
        int handle = nextHandle++;
        searches.put(handle, search);
        return handle;
    }

    public synchronized int NET_DVR_FindNextFile_V30(int findHandle, NET_DVR_FINDDATA_V30 data) {
        Search search = searches.get(findHandle);
        if (search == null || data == null) {
            return fail(search == null ? ERROR_BAD_HANDLE : ERROR_PARAMETER);
        }
        if (search.next < 0) {
            search.next = 0;
            return NET_DVR_ISFINDING;
        }
        long begin = search.start + search.next * HOUR;
        if (search.next >= MAX_RECORDINGS || begin >= search.stop) {
            return search.next == 0 ? NET_DVR_FILE_NOFIND : NET_DVR_NOMOREFILE;
        }
        long end = Math.min(begin + HOUR / 2, search.stop);
        search.next++;
        data.sFileName = String.format(Locale.ROOT, "ch%02d_%s.mp4", search.channel,
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(begin)));
        data.struStartTime.setMillis(begin);
        data.struStopTime.setMillis(end);
        // About 512 kbit/s of video.
        data.dwFileSize = (int) ((end - begin) / 1000 * 64 * 1024);
        data.sCardNum = "";
        data.byLocked = 0;
        data.byFileType = 0;
        data.byRes = 0;
        return NET_DVR_FILE_SUCCESS;
    }

    public synchronized boolean NET_DVR_FindClose_V30(int findHandle) {
        if (searches.remove(findHandle) == null) {
            fail(ERROR_BAD_HANDLE);
            return false;
        }
        return true;
    }

    private int fail(int error) {
        lastError = error;
        return -1;
    }
}
