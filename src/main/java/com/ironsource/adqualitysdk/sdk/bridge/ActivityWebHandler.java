/*
 * Routes web events to an EventDispatcher. Each onXxx entry point casts its untyped view and
 * activity to WebView and Activity, then calls the matching reportXxx method. That method computes
 * an event name with decrypt and passes it to dispatch. dispatch joins a second computed prefix to
 * that name and delivers data, view, extra and activity with the constructor's synchronous flag.
 * Most methods also advance the shared static counters branchSeed and branchState modulo 128, and
 * the parity of each new value selects between alternative code paths.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.Arrays;

import org.json.JSONObject;

final class ActivityWebHandler extends WebEventHandler {

    /**
     * Passed unchanged as the third argument of the single deliverEvent call in dispatch, so it
     * governs every event this handler emits.
     */
    private boolean synchronous;
    /**
     * Dispatcher that receives every event; it is fixed at construction.
     */
    private EventDispatcher owner;
    // State for the opaque branch checks in the methods below.
    private static int branchSeed = 1;
    /**
     * Paired with branchSeed: each method sets one of them from the other plus a small constant,
     * reduced modulo 128. Because both start non-negative and only positive constants are added,
     * both stay within 0..127.
     */
    private static int branchState;
    private static char keyChar;
    /**
     * keyInt, keyLong and keyChar are XORed into every output char of decrypt. Because they are
     * mutable statics, changing any of them changes every name this class computes.
     */
    private static int keyInt = 1923591969;
    private static long keyLong;

    ActivityWebHandler(EventDispatcher owner, boolean synchronous) {
        super();
        this.owner = owner;
        this.synchronous = synchronous;
    }

    /**
     * Event name sent is the computed prefix concatenated with name. Arguments always go in the
     * order data, view, extra, activity, so receivers find them at indices 0 to 3; reportXxx
     * variants without data pass null as extra.
     */
    private void dispatch(String name, JSONObject data, WebView view, Object extra, Activity activity) {
        EventDispatcher.deliverEvent(owner, decrypt("", "", "\0\0\0\0", -1554124514 - KeyEvent.keyCodeFromString(""), (char)(KeyEvent.keyCodeFromString("") + 23520)).intern() + name, synchronous, false, Arrays.asList(data, view, extra, activity));
        // branchSeed is refreshed from branchState; when the sum is odd the method returns here.
        int step = branchState + 17;
        branchSeed = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int never = 19 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string using the shared cipher state.
    private static String decrypt(String input, String keyText, String seedText, int offset, char mask) {
        // key and seed are both read at indices 0 to 3 inside the loop, so each needs at least
        // four chars, and a null argument fails at clone or length.
        char[] seed = seedText != null ? seedText.toCharArray() : null;
        char[] key = keyText != null ? keyText.toCharArray() : null;
        char[] source = input != null ? input.toCharArray() : null;
        String result;
        // The loop index and the running value live in the shared CipherState fields, so the whole
        // decode holds CipherState.lock; without it, concurrent callers would overwrite each
        // other's index mid-loop.
        synchronized (CipherState.lock) {
            char[] keyState = key.clone();
            char[] seedState = seed.clone();
            // Varying mask changes the first key char and varying offset changes the third seed
            // char (truncated to 16 bits), so one input decodes differently for each offset and
            // mask pair.
            keyState[0] = (char) (mask ^ keyState[0]);
            seedState[2] += (char) offset;
            int length = source.length;
            char[] output = new char[length];
            CipherState.index = 0;
            while (CipherState.index < length) {
                // Each step reads seed slot (i+2)%4 and rewrites slot (i+3)%4 of both arrays. For
                // example, at i=0 it reads seed[2] and rewrites key[3] and seed[3]; at i=1 it
                // reads seed[3] and rewrites slot 0.
                int current = (CipherState.index + 2) % 4;
                int next = (CipherState.index + 3) % 4;
                // The running value is (key[i%4]*32718 + seed[current]) mod 65535. The new seed
                // slot is the integer quotient of key[next]*32718 + seed[current] by 65535, which
                // carries the high part into later steps.
                CipherState.value = (char) ((keyState[CipherState.index % 4] * 32718 + seedState[current]) % 65535);
                seedState[next] = (char) ((keyState[next] * 32718 + seedState[current]) / 65535);
                keyState[next] = CipherState.value;
                // Because keyLong is a long, the XOR is evaluated in 64 bits and then truncated to
                // a 16-bit char.
                output[CipherState.index] = (char) (keyState[next] ^ source[CipherState.index] ^ keyLong ^ keyInt ^ keyChar);
                CipherState.index++;
            }
            result = new String(output);
        }
        return result;
    }

    /**
     * A view or activity of another type makes the cast throw ClassCastException before anything
     * is dispatched.
     */
    @Override
    public final void onFirstEvent(JSONObject data, Object view, Object activity) {
        int step = branchState + 107;
        branchSeed = step % 128;
        int marker = step % 2 == 0 ? 0 : 1;
        reportFirstEvent(data, (WebView) view, (Activity) activity);
        if (marker == 0) {
            try {
                int never = 59 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        // The counters are updated after reporting, so the next call's branch choice depends on
        // this call having completed.
        int tail = branchState + 121;
        branchSeed = tail % 128;
    }

    /**
     * extra is forwarded uncast; only view and activity are narrowed to WebView and Activity.
     */
    @Override
    public final void onFirstEventWithData(JSONObject data, Object view, Object extra, Object activity) {
        int step = branchState + 47;
        branchSeed = step % 128;
        reportFirstEventWithData(data, (WebView) view, extra, (Activity) activity);
        int tail = branchSeed + 41;
        branchState = tail % 128;
        if ((tail % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            ((ActivityWebHandler) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The parity of branchSeed+95 picks one of two decrypt calls. They differ only in how the
     * window touch slop adjusts the offset (divided by 40 and subtracted, or shifted right by 8
     * and added) and in the start index given to TextUtils.indexOf for the mask. extra is sent as
     * null.
     */
    @Override
    public final void reportFourthEvent(JSONObject data, WebView view, Activity activity) {
        int step = branchSeed + 95;
        branchState = step % 128;
        dispatch(((step % 2 != 0 ? 87 : 41) != 41
                ? decrypt("", "", "\0\0\0\0", 547563158 - ViewConfiguration.getWindowTouchSlop() / 40, (char) TextUtils.indexOf("", "", 1))
                : decrypt("", "", "\0\0\0\0", (ViewConfiguration.getWindowTouchSlop() >> 8) + 547563158, (char) TextUtils.indexOf("", "", 0))).intern(), data, view, null, activity);
        int tail = branchSeed + 119;
        branchState = tail % 128;
        if ((tail % 2 != 0 ? 29 : 88) != 29) {
            return;
        }
        try {
            ((ActivityWebHandler) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * An odd step uses the long-press timeout shifted left by 26 and multiplied into the key. An
     * even step shifts it right by 16 and adds it. The mask is 40509 combined with
     * View.getDefaultSize(0, 0) either by unsigned shift or by addition.
     */
    @Override
    public final void reportSecondEventWithData(JSONObject data, WebView view, Object extra, Activity activity) {
        int step = branchSeed + 51;
        branchState = step % 128;
        int key;
        int seed;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            key = (ViewConfiguration.getLongPressTimeout() << 26) * 1709729150;
            seed = 40509 >>> View.getDefaultSize(0, 0);
        } else {
            key = (ViewConfiguration.getLongPressTimeout() >> 16) + 1709729150;
            seed = View.getDefaultSize(0, 0) + 40509;
        }
        dispatch(decrypt("", "", "\0\0\0\0", key, (char) seed).intern(), data, view, extra, activity);
        int tail = branchSeed + 63;
        branchState = tail % 128;
    }

    /**
     * Plain cast-and-forward to reportSecondEvent, with no parity-dependent branch.
     */
    @Override
    public final void onSecondEvent(JSONObject data, Object view, Object activity) {
        int step = branchSeed + 53;
        branchState = step % 128;
        reportSecondEvent(data, (WebView) view, (Activity) activity);
        int tail = branchState + 25;
        branchSeed = tail % 128;
    }

    /**
     * extra passes through uncast to reportSecondEventWithData.
     */
    @Override
    public final void onSecondEventWithData(JSONObject data, Object view, Object extra, Object activity) {
        int step = branchSeed + 45;
        branchState = step % 128;
        reportSecondEventWithData(data, (WebView) view, extra, (Activity) activity);
        int tail = branchState + 57;
        branchSeed = tail % 128;
    }

    /**
     * Key and mask come from sign comparisons of a packed ExpandableListView position and the
     * elapsed CPU time, each collapsed to -1, 0 or 1. Only the signs of those values affect the
     * computed name, never their magnitudes. An odd step takes the shift and modulo form.
     */
    @Override
    public final void reportThirdEvent(JSONObject data, WebView view, Activity activity) {
        int step = branchSeed + 9;
        branchState = step % 128;
        int key;
        char seed;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            long packed = ExpandableListView.getPackedPositionForGroup(0);
            key = -2008776894 >> (packed < 1L ? -1 : packed == 1L ? 0 : 1);
            long cpuTime = android.os.Process.getElapsedCpuTime();
            seed = (char) (-1 % (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
        } else {
            long packed = ExpandableListView.getPackedPositionForGroup(0);
            key = (packed < 0L ? -1 : packed == 0L ? 0 : 1) - 2008776894;
            long cpuTime = android.os.Process.getElapsedCpuTime();
            seed = (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1);
        }
        dispatch(decrypt("", "", "\0\0\0\0", key, seed).intern(), data, view, null, activity);
    }

    /**
     * Both branches reduce the packed position and the current thread time to a sign, -1, 0 or 1.
     * The thread time is compared against -1 rather than 0, so any non-negative time gives the
     * same result. An even step compares the packed position against 1 instead of 0.
     */
    @Override
    public final void reportFirstEventWithData(JSONObject data, WebView view, Object extra, Activity activity) {
        int step = branchState + 83;
        branchSeed = step % 128;
        int key;
        int seed;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            long packed = ExpandableListView.getPackedPositionForGroup(0);
            key = packed < 1L ? -1 : packed == 1L ? 0 : 1;
            long threadTime = SystemClock.currentThreadTimeMillis();
            seed = -1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
        } else {
            long packed = ExpandableListView.getPackedPositionForGroup(0);
            key = packed < 0L ? -1 : packed == 0L ? 0 : 1;
            long threadTime = SystemClock.currentThreadTimeMillis();
            seed = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1;
        }
        dispatch(decrypt("", "", "\0\0\0\0", key, (char) seed).intern(), data, view, extra, activity);
        int tail = branchState + 125;
        branchSeed = tail % 128;
    }

    /**
     * Casts as the other entry points do; which counter is updated afterwards differs from
     * onSecondEvent, so call order changes later branch choices.
     */
    @Override
    public final void onThirdEvent(JSONObject data, Object view, Object activity) {
        int step = branchSeed + 125;
        branchState = step % 128;
        int marker = step % 2 != 0 ? 83 : 92;
        reportThirdEvent(data, (WebView) view, (Activity) activity);
        if (marker == 83) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int tail = branchSeed + 59;
        branchState = tail % 128;
    }

    /**
     * Unlike most entry points, no counter is written after reporting.
     */
    @Override
    public final void onThirdEventWithData(JSONObject data, Object view, Object extra, Object activity) {
        int step = branchState + 103;
        branchSeed = step % 128;
        int marker = step % 2 == 0 ? 65 : 70;
        reportThirdEventWithData(data, (WebView) view, extra, (Activity) activity);
        if (marker == 65) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The key is the sign of the current thread time against -1, either subtracted from 1 or used
     * directly. The mask is built from TextUtils.indexOf on an empty string. An odd step takes the
     * subtraction form.
     */
    @Override
    public final void reportFirstEvent(JSONObject data, WebView view, Activity activity) {
        int step = branchState + 21;
        branchSeed = step % 128;
        int key;
        char seed;
        if ((step % 2 == 0 ? 53 : 64) != 53) {
            long threadTime = SystemClock.currentThreadTimeMillis();
            key = 1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
            seed = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
        } else {
            long threadTime = SystemClock.currentThreadTimeMillis();
            key = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) * 1;
            seed = (char) (-1 << TextUtils.indexOf("", '[', 0, 0));
        }
        dispatch(decrypt("", "", "\0\0\0\0", key, seed).intern(), data, view, null, activity);
    }

    /**
     * The parity of branchSeed+85 is taken before reporting, and the parity of branchSeed+27 after
     * it; each decides a separate follow-up path.
     */
    @Override
    public final void onFourthEvent(JSONObject data, Object view, Object activity) {
        int step = branchSeed + 85;
        branchState = step % 128;
        int check = step % 2;
        int marker = check != 0 ? 0 : 1;
        reportFourthEvent(data, (WebView) view, (Activity) activity);
        if (marker != 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int tail = branchSeed + 27;
        branchState = tail % 128;
        if ((tail % 2 != 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * No parity choice here: the offset is View.MeasureSpec.getSize(0), and the mask is 7726 minus
     * the sign of TypedValue.complexToFraction(0, 0, 0).
     */
    @Override
    public final void reportFifthEvent(JSONObject data, WebView view, Activity activity) {
        int step = branchSeed + 75;
        branchState = step % 128;
        int size = View.MeasureSpec.getSize(0);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        dispatch(decrypt("", "", "\0\0\0\0", size, (char) (7726 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1))).intern(), data, view, null, activity);
        int tail = branchSeed + 123;
        branchState = tail % 128;
    }

    /**
     * Both counter updates read branchState, so branchSeed ends as branchState+81 modulo 128 and
     * the first write is overwritten.
     */
    @Override
    public final void onFifthEvent(JSONObject data, Object view, Object activity) {
        int step = branchState + 101;
        branchSeed = step % 128;
        reportFifthEvent(data, (WebView) view, (Activity) activity);
        int tail = branchState + 81;
        branchSeed = tail % 128;
    }

    /**
     * The offset is the sign of PointF.length(0, 0), and the mask is TextUtils.lastIndexOf on an
     * empty string plus one.
     */
    @Override
    public final void reportSecondEvent(JSONObject data, WebView view, Activity activity) {
        int step = branchSeed + 11;
        branchState = step % 128;
        float length = PointF.length(0.0F, 0.0F);
        dispatch(decrypt("", "", "\0\0\0\0", length > 0.0F ? 1 : length == 0.0F ? 0 : -1, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1)).intern(), data, view, null, activity);
        int tail = branchSeed + 121;
        branchState = tail % 128;
        if ((tail % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            ((ActivityWebHandler) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * An odd step adds the sign of the scroll friction to the key and takes the tap timeout
     * shifted right by 16 as the mask. An even step shifts the constant right by the sign of
     * (friction minus 2.0), where a sign of -1 means a shift of 31 in Java. It then takes the tap
     * timeout times 127, truncated to a char.
     */
    @Override
    public final void reportThirdEventWithData(JSONObject data, WebView view, Object extra, Activity activity) {
        int step = branchState + 59;
        branchSeed = step % 128;
        int key;
        int seed;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            key = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1586647304;
            seed = ViewConfiguration.getTapTimeout() >> 16;
        } else {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            key = 1586647304 >>> (scrollFriction > 2.0F ? 1 : scrollFriction == 2.0F ? 0 : -1);
            seed = ViewConfiguration.getTapTimeout() * 127;
        }
        dispatch(decrypt("", "", "\0\0\0\0", key, (char) seed).intern(), data, view, extra, activity);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
