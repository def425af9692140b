/*
 * Builds a JSON description of the device: the device ID is always added, and every other field is
 * added only when the debug flag is off. Values come from the DeviceDataProvider, Android
 * framework calls, and static helpers on AdvertisingInfo and NetworkInfo, which write into the
 * same object in place. Each JSON key is produced at run time by one of two private decoders, and
 * the argument passed to each decoder is derived from a framework call. Both decoders keep their
 * loop state in static holders and lock on them, so calls from several threads run one at a time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {

    /**
     * Settings for decode: the two flags choose which input array is read, the shift is subtracted
     * from every table entry, and the seed is XORed into every character decodeXor produces.
     */
    private static boolean decodeFromBytes = true;
    private static int decodeShift = 46;
    private static boolean decodeFromChars = true;
    private static char[] decodeTable = {};
    private static long xorSeed = 8343188203220433163L;

    private Context context;
    private DeviceDataProvider dataProvider;

    public DeviceInfoCollector(Context context, DeviceDataProvider dataProvider) {
        this.context = context;
        this.dataProvider = dataProvider;
        // The ContextHolder instance is not kept, so only its constructor's effects remain.
        new ContextHolder(context);
    }

    public JSONObject buildInfo(JSONObject aDeviceInfo, boolean autoInit, boolean isDebug, boolean isArm) throws JSONException {
        // A null argument is replaced with an empty object, so callers may pass null.
        if (aDeviceInfo == null) {
           aDeviceInfo = new JSONObject();
        }
        JSONObject deviceInfo = JsonWrapper.wrap(aDeviceInfo);
        // The device ID is added before the debug check, so it appears even in debug builds.
        deviceInfo.put(decode(TextUtils.indexOf("", '0') + 128, null, null, "").intern(), getDataProvider().getDeviceId());

        if (!isDebug) {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // The key argument uses the sign of the elapsed CPU time. A positive time gives 12672
            // - 1 = 12671, and zero gives 12672.
            deviceInfo.put(decodeXor("", 12672 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern(),
                    getDataProvider().getScreenInfo());
            float complexToFloat = TypedValue.complexToFloat(0);
            // complexToFloat(0) is 0.0, so the sign term is 0 and the offset is 127.
            deviceInfo.put(decode(127 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), null, null,
                    "").intern(), getDataProvider().getLocaleInfo());
            deviceInfo.put(decodeXor("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1117).intern(),
                    ((double) Calendar.getInstance().getTimeZone().getRawOffset()) / 3600000);
            deviceInfo.put(decodeXor("", ExpandableListView.getPackedPositionGroup(0L) + 58099).intern(),
                    decodeXor("", 9007 - Color.argb(0, 0, 0, 0)).intern());
            deviceInfo.put(decode((ViewConfiguration.getWindowTouchSlop() >> 8) + 127, null, null, "").intern(),
                    AdvertisingInfo.getAdvertisingId());
            long uptimeMillis = SystemClock.uptimeMillis();
            // During normal running uptimeMillis is positive, so the offset is 128 - 1 = 127.
            deviceInfo.put(decode(128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), null, null,
                    "").intern(), UptimeProvider.getUptime(context));
            deviceInfo.put(decode((ViewConfiguration.getKeyRepeatDelay() >> 16) + 127, null, null, "").intern(),
                    Build.MODEL);
            // The (byte) cast keeps only the low 8 bits of the mask, sign-extended, before 49832
            // is added.
            deviceInfo.put(decodeXor("", (byte) KeyEvent.getModifierMetaStateMask() + 49832).intern(),
                    Build.MANUFACTURER);
            deviceInfo.put(decode(TextUtils.lastIndexOf("", '0', 0, 0) + 128, null, null, "").intern(),
                    decode(View.resolveSizeAndState(0, 0, 0) + 127, null, null, "").intern());
            deviceInfo.put(decodeXor("", 53507 - TextUtils.indexOf("", "", 0)).intern(), NetworkInfo.getNetworkType());
            deviceInfo.put(decodeXor("", 17117 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(),
                    NetworkInfo.getSimInfo(context));
            // The helpers below write into deviceInfo directly. JSONObject.put replaces an
            // existing key, so a later call overwrites any earlier value stored under the same
            // key.
            AdvertisingInfo.addAdvertisingInfo(context, deviceInfo);
            NetworkInfo.addNetworkData(context, deviceInfo);
            NetworkInfo.addNetworkDataExtended(context, deviceInfo, isArm);
            NetworkInfo.addSignal(deviceInfo);
            NetworkInfo.addConnection(deviceInfo);
            deviceInfo.put(decode((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127, null, null, "").intern(),
                    autoInit);
            NetworkInfo.addLocale(context, deviceInfo);
            NetworkInfo.addPermissions(context, deviceInfo);
            NetworkInfo.addBatteryStatus(deviceInfo);
        }

        // Returns the object produced by JsonWrapper.wrap, which is not necessarily the instance
        // the caller passed in.
        return deviceInfo;
    }

    public final DeviceDataProvider getDataProvider() {
        return dataProvider;
    }

    // Decodes a string by reading the codes in reverse order and mapping them through the lookup table.
    private static String decode(int offset, int[] codes, String chars, String bytes) {
        // Any failure, including a checked exception from getBytes, is rethrown unchanged through
        // sneakyThrow.
        try {
            byte[] byteCodes = bytes != null ? bytes.getBytes("") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            String result;
            // The index and length live in static fields of ArrayDecodeState, so this lock stops
            // concurrent decodes from interleaving their loops.
            synchronized (ArrayDecodeState.lock) {
                char[] table = decodeTable;
                int shift = decodeShift;
                // Byte codes add the offset before the table lookup, while char and int codes
                // subtract it. With length 3, out[0] is built from code[2], out[1] from code[1],
                // and out[2] from code[0].
                if (decodeFromBytes) {
                    char[] out = new char[ArrayDecodeState.length = byteCodes.length];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < ArrayDecodeState.length) {
                        out[ArrayDecodeState.index] = (char) (table[byteCodes[ArrayDecodeState.length - 1
                                - ArrayDecodeState.index] + offset] - shift);
                        ArrayDecodeState.index++;
                    }
                    return new String(out);
                }
                if (decodeFromChars) {
                    char[] out = new char[ArrayDecodeState.length = charCodes.length];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < ArrayDecodeState.length) {
                        out[ArrayDecodeState.index] = (char) (table[charCodes[ArrayDecodeState.length - 1
                                - ArrayDecodeState.index] - offset] - shift);
                        ArrayDecodeState.index++;
                    }
                    return new String(out);
                }
                // The int-array path runs only when both flags are false.
                char[] out = new char[ArrayDecodeState.length = codes.length];
                ArrayDecodeState.index = 0;
                while (ArrayDecodeState.index < ArrayDecodeState.length) {
                    out[ArrayDecodeState.index] = (char) (table[codes[ArrayDecodeState.length - 1
                            - ArrayDecodeState.index] - offset] - shift);
                    ArrayDecodeState.index++;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string by XOR-ing each char with its index times the key and a fixed seed.
    private static String decodeXor(String s, int key) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        // The key and index are shared static state, so every write to them happens under this
        // lock.
        synchronized (XorDecodeState.lock) {
            XorDecodeState.key = key;
            char[] out = new char[chars.length];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < chars.length) {
                // * binds tighter than ^, so each output is chars[i] ^ (i * key) ^ xorSeed. The
                // cast to char keeps the low 16 bits. At index 0 the key term is 0, so only the
                // seed changes the character.
                out[XorDecodeState.index] = (char) (chars[XorDecodeState.index]
                        ^ XorDecodeState.index * XorDecodeState.key ^ xorSeed);
                XorDecodeState.index++;
            }
            result = new String(out);
        }
        return result;
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is.
        // The RuntimeException return type lets callers write "throw sneakyThrow(...)" so the
        // compiler accepts that the method ends there.
        throw (T) thrown;
    }
}
