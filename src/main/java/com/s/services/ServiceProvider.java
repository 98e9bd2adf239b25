/*
 * Supplies NamedSession objects for a fixed set of service names through the ServiceSource
 * getters. Each getter creates its session on the first request from SessionContext.current() and
 * a name decoded at run time, then returns the same object from its own cache field on later
 * calls. Names appear only in encoded form and are rebuilt by two static decoders: decodeBytes
 * chains character deltas read backwards from byteTable, and decodeBlocks runs pairs of 32-bit
 * words through a 16-round Feistel network. Both decoders return their string through a
 * one-element Object array and hold the lock of their cipher-state class, because their working
 * registers are static. The static counters flowState and flowCounter are shared by all instances
 * and are advanced by every getter call.
 */
package com.s.services;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.codec.BlockCipherState;
import com.s.codec.ByteCipherState;
import com.s.contracts.ServiceSource;
import com.s.session.NamedSession;
import com.s.session.SessionContext;

public final class ServiceProvider implements ServiceSource {


    /**
     * Alternate source for decodeBytes, read only when byteTable is null. Its entries then go
     * through short arithmetic instead of byte arithmetic.
     */
    private static short[] shortTable;
    /**
     * decodeBytes adds this to charSeed to form the first character of every byte-decoded string.
     * The sum is cast to char, so only its low 16 bits count.
     */
    private static int offsetSeed = 1635297991;
    /**
     * decodeBytes adds this to every table position. The tableIndex values that callers pass carry
     * roughly its negation, so the sum lands inside byteTable.
     */
    private static int indexBias = -1444680173;
    // Round keys for decodeBlocks.
    private static int[] keySchedule =   new int[]   {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * Encoded input for decodeBytes. Each string occupies a contiguous run that is read from its
     * highest index downward. When the length comes from the table, the lowest entry of the run
     * holds that length minus lengthBias, and the character entries sit above it.
     */
    private static byte[] byteTable =    new byte[]    {1, -70, -72, -68, 110, 101, -68, 105, -55, -67, -78, 110, 88, -53, -65, 111, 102, -75, 100, 6, 53, 59, 55, 33, 40, 55, 36, 79, 55, 32, 56, 24, 52, 63, 35, 59, 38, 38, 51, 77, 32, 50, 38, 0, 96, -54, 112, 88, -52, 110, -73, 104, -54, 94, 112, -65, 111, -70, 117, 110, -63, -3, 97, 99, 95, -115, -106, 95, -110, 91, 121, -114, -107, -106, 103, 94, -7, 54, 40, 52, 66, 57, 52, 69, 38, 55, 45, 3, -88, -94, -90, 124, 115, -90, 119, -114, 114, 111, -93, 111, -85, 125, -107, -118, -110, -125, -107, 115, 2, 84, 94, 82, 40, 49, 82, 37, 97, 97, 85, 43, 35, 87, 49, 82, 37, 67, 49, 91, 0, 119, 66, -112, -118, -114, 100, 93, -82, 112, 90, -80, 109, 107, -115, 101, -127, -82, 12, -27, 37, 1, -24, -5, -35, 17, -33, -1, -11, -3, -52, 12, 1, -24, -5, -33, -20, 16, -21, -13, 17, -32, 17, 17, -13, -5, -33, -52, -3, -2, -28, -41, 6, 13, -37, -10, -21, 6, -35, -10, -67, 16, 49, 3, 13, 3, -12, 37, 26, -24, 21, -8, 37, -22, 21, -5, -13, 33, -15, -24, 39, 26, 32, 18, -3, 113, 116, -123, 83, 90, -113, 63, -90, -111, 84, -123, 85, 61, -90
    };
    // Counters that only steer the opaque branches in the getters.
    private static int flowState = 1;
    /**
     * Both counters are static, so every instance and every getter advances the same pair. Each
     * update takes a non-negative value modulo 128, which keeps both between 0 and 127 from their
     * starting values of 1 and 0.
     */
    private static int flowCounter = 0;
    /**
     * Base length for decodeBytes. lengthDelta is added to it, and a length read from byteTable is
     * offset by it. A sum of -1 signals that the length must be read from the table.
     */
    private static int lengthBias = 18;
    /**
     * The constructor decodes each of these final names once and interns it. The getters get their
     * session names from their own decoder calls.
     */
    private final String gatewayName;
    private final String connectName;
    private final String dashboardName;
    private final String billingName;
    private final String buildName;
    private final String saasName;
    private final String stripeName;
    private final String terminalName;
    private final String sdksName;
    private final String youName;
    private final String forSection;
    private final String accessoriesName;
    private final String andName;
    private final String accountsName;
    private final String aName;
    private final String builtName;
    private final String burdenName;
    private final String buildingName;
    private final String canName;
    private final String businessName;
    private final String deploymentName;
    private final String comesName;
    private final String choiceName;
    // Sessions are created lazily, each under its own decoded name.
    private NamedSession gatewayCache;
    private NamedSession connectCache;
    private NamedSession buildCache;
    private NamedSession terminalCache;
    private NamedSession stripeCache;
    private NamedSession saasCache;
    private NamedSession sdksSession;
    private NamedSession aSession;
    private NamedSession youSession;
    private NamedSession atSession;
    private NamedSession burdenCache;
    private NamedSession accountsCache;
    private NamedSession andCache;
    private NamedSession comesCache;
    private NamedSession canCache;
    private NamedSession builtCache;
    private NamedSession businessCache;
    private NamedSession buildingCache;
    private NamedSession accessoriesCache;
    private NamedSession complianceCache;
    private NamedSession connectedCache;
    private NamedSession primarySession;
    private NamedSession saasSession;

    /**
     * Decodes every name field eagerly. Each field has its own scoped block, so the helper locals
     * can be reused without clashes. For byte-decoded names, each of the five decoder arguments is
     * a large constant plus a platform call with fixed arguments. Sign tests written as (x < 0 ?
     * -1 : x == 0 ? 0 : 1) can only yield -1, 0 or 1. Block-decoded names pass a word array and a
     * target length.
     */
    public ServiceProvider() {
        {
            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
            // decodeBytes adds charSeed to offsetSeed, so only that sum, cast to char, becomes the
            // first character. The sign term shifts it by at most one.
            int charSeed = (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) - 1635297916;
            // decodeBytes adds lengthBias (18) to this value. When the shifted thread id is 0,
            // lengthDelta is -19 and the sum is -1, so the length is read from byteTable.
            int lengthDelta = -19 - (android.os.Process.myTid() >> 22);
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            // The byte cast keeps the key within -128 to 127. decodeBytes XORs it with each
            // adjusted table entry.
            byte xorKey = (byte) ((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) - 87);
            // This pairs with indexBias inside decodeBytes. 1444680173 plus -1444680173 is 0, so
            // when the shifted delay is 0 this run starts at the front of byteTable.
            int tableIndex = 1444680173 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            short addend = (short) (Color.alpha(0) - 17);
            // The decoders return void and write their string into slot 0 of this array.
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            // intern() makes equal decoded names share one String instance, so they also compare
            // equal by reference.
            gatewayName = ((String) result[0]).intern();
        }
        {
            int charSeed = -1635297909 - ExpandableListView.getPackedPositionGroup(0L);
            int lengthDelta = (android.os.Process.myTid() >> 22) - 19;
            byte xorKey = (byte) (-123 - View.resolveSizeAndState(0, 0, 0));
            long realtimeNanos = SystemClock.elapsedRealtimeNanos();
            int tableIndex = (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 1444680191;
            short addend = (short) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 80);
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            connectName = ((String) result[0]).intern();
        }
        {
            // Twelve words form six 64-bit blocks, which decodeBlocks turns into 24 characters
            // before cutting them to length.
            int[] encoded = {-1361386393, 1920996063, 2145872245, 325988362, -1370476677, -691520296, 918456935,
                    -1914939045, 1654476231, -48692226, -430559912, -78936828};
            // The length must stay between 0 and 24, the number of characters twelve words
            // produce. Otherwise the String constructor in decodeBlocks throws
            // IndexOutOfBoundsException.
            int length = Drawable.resolveOpacity(0, 0) + 21;
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            dashboardName = ((String) result[0]).intern();
        }
        {
            int[] encoded = {1018663648, 993470050, -1561222395, -252129943, -2075643389, 1278586320};
            // TextUtils.indexOf finds no '0' in an empty string and returns -1. The length is
            // therefore 12, exactly the characters six words yield.
            int length = TextUtils.indexOf("", '0', 0) + 13;
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            billingName = ((String) result[0]).intern();
        }
        {
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int charSeed = -1635297924 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            int lengthDelta = -18 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
            byte xorKey = (byte) (-89 - (ViewConfiguration.getScrollBarSize() >> 8));
            int tableIndex = 1444680216 - TextUtils.indexOf("", "");
            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
            short addend = (short) ((packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) - 22);
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            buildName = ((String) result[0]).intern();
        }
        {
            // Twelve words again give 24 characters, and this length of 22 plus the indexOf result
            // must fit within them.
            int[] encoded = {-1552882758, -1401479369, 573537460, 1464042902, -2135652445, -760862838, 615506611,
                    634068303, -1281915111, -1556912339, 1112040312, -1169165040};
            int length = TextUtils.indexOf("", "", 0, 0) + 22;
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            saasName = ((String) result[0]).intern();
        }
        {
            int[] encoded = {-2084761540, -2138363489, -438071163, -1762973897, -1207609420, -33906528, -832512053,
                    -1468392091, -2063073978, -1883713382, -2003762566, -588520058, 1735559117, 1562416063};
            // Fourteen words produce exactly 28 characters. Any positive value from the shifted
            // cache size would push the length past what decodeBlocks produces.
            int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 28;
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            stripeName = ((String) result[0]).intern();
        }
        {
            int charSeed = TextUtils.getCapsMode("", 0, 0) - 1635297923;
            int lengthDelta = View.MeasureSpec.getMode(0) - 19;
            byte xorKey = (byte) (-26 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
            // tableIndex minus indexBias decides where in byteTable this name's run begins. Runs
            // for different names are told apart only by these offsets.
            int tableIndex = Gravity.getAbsoluteGravity(0, 0) + 1444680234;
            short addend = (short) (-123 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            terminalName = ((String) result[0]).intern();
        }
        {
            int charSeed = -1635297920 - View.getDefaultSize(0, 0);
            int lengthDelta = -19 - View.MeasureSpec.makeMeasureSpec(0, 0);
            byte xorKey = (byte) (KeyEvent.normalizeMetaState(0) + 127);
            long cpuTime = android.os.Process.getElapsedCpuTime();
            int tableIndex = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 1444680248;
            short addend = (short) (73 - (ViewConfiguration.getPressedStateDuration() >> 16));
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            sdksName = ((String) result[0]).intern();
        }
        {
            int charSeed = Gravity.getAbsoluteGravity(0, 0) - 1635297923;
            int lengthDelta = TextUtils.getTrimmedLength("") - 19;
            byte xorKey = (byte) (TextUtils.indexOf("", "", 0, 0) - 101);
            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
            int tableIndex = 1444680260 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1);
            short addend = (short) (ExpandableListView.getPackedPositionChild(0L) - 12);
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            youName = ((String) result[0]).intern();
        }
        {
            int charSeed = View.resolveSize(0, 0) - 1635297923;
            int lengthDelta = View.combineMeasuredStates(0, 0) - 19;
            byte xorKey = (byte) (KeyEvent.getDeadChar(0, 0) - 110);
            float minVolume = AudioTrack.getMinVolume();
            int tableIndex = 1444680281 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            short addend = (short) (62 - TextUtils.getCapsMode("", 0, 0));
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            forSection = ((String) result[0]).intern();
        }
        {
            int charSeed = -1635297927 - ExpandableListView.getPackedPositionChild(0L);
            int lengthDelta = (ViewConfiguration.getPressedStateDuration() >> 16) - 19;
            byte xorKey = (byte) (TextUtils.getOffsetAfter("", 0) - 102);
            long cpuTime = android.os.Process.getElapsedCpuTime();
            int tableIndex = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 1444680300;
            short addend = (short) (TextUtils.lastIndexOf("", '0', 0, 0) + 11);
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            accessoriesName = ((String) result[0]).intern();
        }
        {
            int[] encoded = {-1718010015, 1932637107, -719391469, 256319076, 1342812965, -203337986, -463715197,
                    1235956365, -1234344571, -1480029110, 702344156, 612465022};
            // indexOf("", '0') is -1, so the length is 21 - (-1) = 22 of the 24 decoded
            // characters.
            int length = 21 - TextUtils.indexOf("", '0');
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            andName = ((String) result[0]).intern();
        }
        {
            float pointLength = PointF.length(0.0F, 0.0F);
            int charSeed = -1635297926 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            int lengthDelta = -19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            byte xorKey = (byte) (118 - (ViewConfiguration.getTapTimeout() >> 16));
            int tableIndex = 1444680319 - View.MeasureSpec.makeMeasureSpec(0, 0);
            short addend = (short) (Color.red(0) - 120);
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            accountsName = ((String) result[0]).intern();
        }
        {
            int[] encoded = {340753494, -958227986, 1617072415, -507777289, 1415245775, -475545818, -1782334474,
                    -1120067690, -1330458444, -931587016, -1624705282, 150737477, 973263226, -993381242};
            int length = 27 - TextUtils.indexOf("", "", 0, 0);
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            aName = ((String) result[0]).intern();
        }
        {
            int[] encoded = {1775318586, -1802953537, 1029676459, 290709814, 977698935, 1741902371, -36899423,
                    -1833733047, 292670599, 197101479, 1353750411, 235047338, 1038582709, 716727788, -263747662,
                    -707900724, -1177812882, -284152163};
            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // The sign term is -1, 0 or 1, giving a length of 31 to 33. Eighteen words produce 36
            // characters, so all three fit.
            int length = (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 32;
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            builtName = ((String) result[0]).intern();
        }
        {
            int[] encoded = {41358104, 2084534667, 1233220643, -363466913, -1040442326, -84805835, -96255815,
                    -712248509, 702344156, 612465022};
            // Ten words give 20 characters, and the length is 18 minus the tap timeout shifted
            // right by 16.
            int length = 18 - (ViewConfiguration.getTapTimeout() >> 16);
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            burdenName = ((String) result[0]).intern();
        }
        {
            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int charSeed = -1635297921 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1);
            int lengthDelta = -20 - ExpandableListView.getPackedPositionChild(0L);
            byte xorKey = (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 23);
            int tableIndex = 1444680349 - TextUtils.getOffsetAfter("", 0);
            long cpuTime = android.os.Process.getElapsedCpuTime();
            short addend = (short) (15 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            buildingName = ((String) result[0]).intern();
        }
        {
            int charSeed = ImageFormat.getBitsPerPixel(0) - 1635297913;
            float minVolume = AudioTrack.getMinVolume();
            int lengthDelta = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 19;
            byte xorKey = (byte) (-98 - (ViewConfiguration.getWindowTouchSlop() >> 8));
            int tableIndex = (ViewConfiguration.getTouchSlop() >> 8) + 1444680364;
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            short addend = (short) (120 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            canName = ((String) result[0]).intern();
        }
        {
            long uptime = SystemClock.uptimeMillis();
            int charSeed = -1635297881 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
            int lengthDelta = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 19;
            byte xorKey = (byte) (101 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
            int tableIndex = 1444680385 - (ViewConfiguration.getEdgeSlop() >> 16);
            long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
            short addend = (short) (12 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1));
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            businessName = ((String) result[0]).intern();
        }
        {
            int[] encoded = {1480937600, -1028451711, 600753430, 578644202, 297324857, 1785301474, 1738420387,
                    1747252979, -1819391257, 1813899487, -1061079843, 54611902};
            int length = 23 - KeyEvent.keyCodeFromString("");
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            deploymentName = ((String) result[0]).intern();
        }
        {
            int[] encoded = {826550285, -232485806, 765919049, -1436172262, -2001737935, 783178143, 1593160806,
                    1392936886, 1447456631, -1301519621, 999670293, 2089793913, -240433882, -953378158, -1177812882,
                    -284152163};
            // Sixteen words produce 32 characters. This length is 29 plus the cache size shifted
            // right by 24.
            int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 29;
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            comesName = ((String) result[0]).intern();
        }
        {
            int[] encoded = {1846618762, 1046571289, -1963593059, -1579461050, 954801055, 1780582917, 533369409,
                    232068807, 793538081, -1313771235, 344947727, 53049738, 702344156, 612465022};
            int length = 26 - TextUtils.getOffsetBefore("", 0);
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            choiceName = ((String) result[0]).intern();
        }
    }

    /**
     * Returns the gateway session, creating it on the first call. The session is bound to the
     * SessionContext.current() value of that first call. Later calls return the cached object
     * without asking for the context again.
     */
    @Override
    public final NamedSession gatewaySession() {
        int res = 2 % 2;
        // These counter writes run on every call, whether or not the session is already cached.
        int step = flowState + 5;
        flowCounter = step % 128;
        int parity = step % 2;
        NamedSession obj = gatewayCache;
        // A null gatewayCache means no session has been created yet. Only then do the decode and
        // the NamedSession construction run.
        if (obj == null) {
            int charSeed = -1635297916 - Drawable.resolveOpacity(0, 0);
            int lengthDelta = -19 - (ViewConfiguration.getLongPressTimeout() >> 16);
            byte xorKey = (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 87);
            int tableIndex = 1444680173 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
            short addend = (short) ((packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) - 16);
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
        }
        // The write-back runs on both paths, so the field always holds the object being returned.
        gatewayCache = obj;
        int nextStep = flowState + 99;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            int trap = 39 / 0;
        }
        return obj;
    }

    /**
     * Caches in connectCache. On a cache hit this getter also advances flowCounter by another 103
     * from the wrapped step, so the counters move differently on the first call than on later
     * ones.
     */
    @Override
    public final NamedSession connectSessionGetter() {
        int res = 2 % 2;
        int step = flowCounter + 31;
        int wrapped = step % 128;
        flowState = wrapped;
        int parity = step % 2;
        NamedSession obj = connectCache;
        if (obj == null) {
            int charSeed = -1635297909 - Gravity.getAbsoluteGravity(0, 0);
            int lengthDelta = -19 - (ViewConfiguration.getEdgeSlop() >> 16);
            byte xorKey = (byte) (AndroidCharacter.getMirror('0') - 171);
            int tableIndex = (ViewConfiguration.getScrollBarSize() >> 8) + 1444680192;
            short addend = (short) ((ViewConfiguration.getScrollBarSize() >> 8) + 80);
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
        } else {
            wrapped += 103;
            flowCounter = wrapped % 128;
            int nextParity = wrapped % 2;
        }
        connectCache = obj;
        return obj;
    }

    /**
     * Caches in buildCache. It decodes the same twelve words as the dashboardName block of the
     * constructor, with a length of 22 plus the byte-cast modifier meta-state mask.
     */
    @Override
    public final NamedSession dashboardSessionGetter() {
        int res = 2 % 2;
        int counter = flowCounter;
        int step = counter + 39;
        flowState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        NamedSession obj = buildCache;
        if (obj == null) {
            int[] encoded = {-1361386393, 1920996063, 2145872245, 325988362, -1370476677, -691520296, 918456935,
                    -1914939045, 1654476231, -48692226, -430559912, -78936828};
            int length = (byte) KeyEvent.getModifierMetaStateMask() + 22;
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
            // After a creation, counter is recomputed from flowState. The parity line below then
            // sees whichever value the chosen branch left in counter.
            counter = flowState + 103;
            flowCounter = counter % 128;
        } else {
            counter += 85;
            flowState = counter % 128;
        }
        int parity = counter % 2;
        buildCache = obj;
        return obj;
    }

    /**
     * Caches in terminalCache. Six words give 12 characters, and the length of 12 plus
     * getTouchSlop() >> 8 fits only while that shift is 0.
     */
    @Override
    public final NamedSession billingSessionGetter() {
        int res = 2 % 2;
        int counter = flowCounter;
        int step = counter + 33;
        flowState = step % 128;
        int parity = step % 2;
        NamedSession obj = terminalCache;
        if (obj == null) {
            int[] encoded = {1018663648, 993470050, -1561222395, -252129943, -2075643389, 1278586320};
            int length = (ViewConfiguration.getTouchSlop() >> 8) + 12;
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
        } else {
            counter += 107;
            flowState = counter % 128;
            int nextParity = counter % 2;
        }
        terminalCache = obj;
        return obj;
    }

    /**
     * Caches in stripeCache and decodes with decodeBytes. On a cache hit it advances flowState
     * from the wrapped step plus 57.
     */
    @Override
    public final NamedSession buildSessionGetter() {
        int res = 2 % 2;
        int step = flowState + 97;
        int wrapped = step % 128;
        flowCounter = wrapped;
        int parity = step % 2;
        NamedSession obj = stripeCache;
        if (obj == null) {
            int charSeed = -1635297925 - TextUtils.indexOf("", '0');
            int lengthDelta = (ViewConfiguration.getTouchSlop() >> 8) - 19;
            byte xorKey = (byte) (Drawable.resolveOpacity(0, 0) - 89);
            int tableIndex = 1444680215 - (byte) KeyEvent.getModifierMetaStateMask();
            short addend = (short) ((ViewConfiguration.getScrollBarSize() >> 8) - 22);
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
        } else {
            wrapped += 57;
            flowState = wrapped % 128;
            int nextParity = wrapped % 2;
        }
        stripeCache = obj;
        return obj;
    }

    /**
     * Caches in saasCache. flowState is advanced from flowCounter after the write-back, on both
     * the creation path and the cache-hit path.
     */
    @Override
    public final NamedSession saasSessionGetter() {
        int res = 2 % 2;
        int step = flowState + 111;
        flowCounter = step % 128;
        int parity = step % 2;
        NamedSession obj = saasCache;
        if (obj == null) {
            int[] encoded = {-1552882758, -1401479369, 573537460, 1464042902, -2135652445, -760862838, 615506611,
                    634068303, -1281915111, -1556912339, 1112040312, -1169165040};
            int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 22;
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
        }
        saasCache = obj;
        int nextStep = flowCounter + 3;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return obj;
    }

    /**
     * Caches in primarySession and decodes the same fourteen words as its constructor counterpart.
     * Those words produce 28 characters.
     */
    @Override
    public final NamedSession stripeSessionGetter() {
        int res = 2 % 2;
        int step = flowState + 113;
        flowCounter = step % 128;
        int parity = step % 2;
        NamedSession obj = primarySession;
        if (obj == null) {
            int[] encoded = {-2084761540, -2138363489, -438071163, -1762973897, -1207609420, -33906528, -832512053,
                    -1468392091, -2063073978, -1883713382, -2003762566, -588520058, 1735559117, 1562416063};
            // The process id is non-negative, so the length is at least 28. It fits the 28 decoded
            // characters only while the shifted pid is 0.
            int length = (android.os.Process.myPid() >> 22) + 28;
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
            int nextStep = flowState + 111;
            flowCounter = nextStep % 128;
            if (nextStep % 2 != 0) {
                int filler = 3 / 4;
            }
        }
        primarySession = obj;
        return obj;
    }

    /**
     * Caches in sdksSession. A new session also advances flowCounter from flowState plus 101.
     */
    @Override
    public final NamedSession terminalSessionGetter() {
        int res = 2 % 2;
        int step = flowCounter + 99;
        flowState = step % 128;
        if (step % 2 == 0) {
            ((ServiceProvider) null).superHashCode();
            throw null;
        }
        NamedSession obj = sdksSession;
        if (obj == null) {
            long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int charSeed = -1635297924 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1);
            // TextUtils.lastIndexOf finds nothing in an empty string and returns -1. lengthDelta
            // becomes -19, so decodeBytes reads the length from byteTable.
            int lengthDelta = -20 - TextUtils.lastIndexOf("", '0', 0, 0);
            long uptime = SystemClock.uptimeMillis();
            byte xorKey = (byte) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 27);
            // indexOf on an empty string returns -1, giving tableIndex 1444680234.
            int tableIndex = TextUtils.indexOf("", '0', 0, 0) + 1444680235;
            short addend = (short) ((android.os.Process.myTid() >> 22) - 123);
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
            int nextStep = flowState + 101;
            flowCounter = nextStep % 128;
            if (nextStep % 2 != 0) {
                int filler = 4 % 5;
            }
        }
        sdksSession = obj;
        return obj;
    }

    /**
     * Caches in saasSession. On a cache hit flowCounter moves from the wrapped step plus 105.
     */
    @Override
    public final NamedSession sdksSessionGetter() {
        int res = 2 % 2;
        int step = flowCounter + 51;
        int wrapped = step % 128;
        flowState = wrapped;
        if (step % 2 == 0) {
            ((ServiceProvider) null).superHashCode();
            throw null;
        }
        NamedSession obj = saasSession;
        if (obj == null) {
            int charSeed = -1635297920 - TextUtils.getOffsetBefore("", 0);
            int lengthDelta = -19 - View.MeasureSpec.makeMeasureSpec(0, 0);
            byte xorKey = (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 127);
            int tableIndex = 1444680249 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            // indexOf("", '0') is -1, so the addend is 72 - (-1) = 73.
            short addend = (short) (72 - TextUtils.indexOf("", '0'));
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
        } else {
            wrapped += 105;
            flowCounter = wrapped % 128;
            if (wrapped % 2 != 0) {
                int filler = 4 % 3;
            }
        }
        saasSession = obj;
        return obj;
    }

    /**
     * Caches in youSession. flowState is advanced from flowCounter after the write-back, on every
     * path.
     */
    @Override
    public final NamedSession youSessionGetter() {
        int res = 2 % 2;
        int step = flowCounter + 105;
        flowState = step % 128;
        int parity = step % 2;
        NamedSession obj = youSession;
        if (obj == null) {
            int charSeed = -1635297924 - android.os.Process.getGidForName("");
            int lengthDelta = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 19;
            byte xorKey = (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) - 101);
            int tableIndex = TextUtils.indexOf("", "") + 1444680260;
            long realtimeNanos = SystemClock.elapsedRealtimeNanos();
            short addend = (short) (-12 - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1));
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
        }
        youSession = obj;
        int nextStep = flowCounter + 121;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return obj;
    }

    /**
     * Caches in aSession, built with decodeBytes. The counter steps around the cache read and
     * after the write-back use flowState.
     */
    @Override
    public final NamedSession atSessionGetter() {
        int res = 2 % 2;
        int step = flowState + 75;
        flowCounter = step % 128;
        NamedSession obj;
        if (step % 2 != 0) {
            NamedSession cached = aSession;
            int trap = 31 / 0;
            obj = cached;
        } else {
            obj = aSession;
        }
        if (obj == null) {
            int charSeed = View.resolveSizeAndState(0, 0, 0) - 1635297923;
            // lastIndexOf on an empty string returns -1, so lengthDelta is -19 and the length
            // comes from byteTable.
            int lengthDelta = -20 - TextUtils.lastIndexOf("", '0');
            long realtimeNanos = SystemClock.elapsedRealtimeNanos();
            byte xorKey = (byte) (-109 - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1));
            int tableIndex = (ViewConfiguration.getPressedStateDuration() >> 16) + 1444680281;
            short addend = (short) (61 - ExpandableListView.getPackedPositionChild(0L));
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
        }
        aSession = obj;
        int nextStep = flowState + 87;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((ServiceProvider) null).superHashCode();
            throw null;
        }
        return obj;
    }

    /**
     * Caches in atSession. flowState is advanced from flowCounter after the write-back.
     */
    @Override
    public final NamedSession accessoriesSessionGetter() {
        int res = 2 % 2;
        int step = flowState + 119;
        flowCounter = step % 128;
        int parity = step % 2;
        NamedSession obj = atSession;
        if (obj == null) {
            int charSeed = -1635297926 - View.combineMeasuredStates(0, 0);
            int lengthDelta = ExpandableListView.getPackedPositionChild(0L) - 18;
            byte xorKey = (byte) (-102 - (ViewConfiguration.getWindowTouchSlop() >> 8));
            int tableIndex = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1444680301;
            short addend = (short) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 10);
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
        }
        atSession = obj;
        int nextStep = flowCounter + 29;
        flowState = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 83 / 0;
        }
        return obj;
    }

    /**
     * Caches in accountsCache and decodes the same twelve words as the andName block. On a hit
     * flowCounter is set from the old flowState plus 63.
     */
    @Override
    public final NamedSession andSessionGetter() {
        int res = 2 % 2;
        int counter = flowState;
        int step = counter + 5;
        flowCounter = step % 128;
        int parity = step % 2;
        NamedSession obj = accountsCache;
        if (obj == null) {
            int[] encoded = {-1718010015, 1932637107, -719391469, 256319076, 1342812965, -203337986, -463715197,
                    1235956365, -1234344571, -1480029110, 702344156, 612465022};
            // Twelve words give 24 characters, so this length of 22 minus the shifted scroll bar
            // size stays in range while that shift is 0.
            int length = 22 - (ViewConfiguration.getScrollBarSize() >> 8);
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
        } else {
            counter += 63;
            flowCounter = counter % 128;
            int nextParity = counter % 2;
        }
        accountsCache = obj;
        return obj;
    }

    /**
     * Caches in andCache. Only the creation path advances flowState a second time, from
     * flowCounter plus 107.
     */
    @Override
    public final NamedSession accountsSessionGetter() {
        int res = 2 % 2;
        int step = flowCounter + 89;
        flowState = step % 128;
        int parity = step % 2;
        NamedSession obj = andCache;
        if (obj == null) {
            // getTrimmedLength("") is 0, so charSeed is -1635297926.
            int charSeed = -1635297926 - TextUtils.getTrimmedLength("");
            int lengthDelta = ExpandableListView.getPackedPositionType(0L) - 19;
            byte xorKey = (byte) (117 - ImageFormat.getBitsPerPixel(0));
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int tableIndex = 1444680320 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            float maxVolume = AudioTrack.getMaxVolume();
            // With a positive maximum volume the sign term is 1, making the addend -120.
            short addend = (short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 121);
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
            int nextStep = flowCounter + 107;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        andCache = obj;
        return obj;
    }

    /**
     * Caches in burdenCache. A hit sets flowCounter from the old flowState plus 55, and flowState
     * is then advanced from flowCounter on every path.
     */
    @Override
    public final NamedSession aSessionGetter() {
        int res = 2 % 2;
        int counter = flowState;
        int step = counter + 51;
        flowCounter = step % 128;
        int parity = step % 2;
        NamedSession obj = burdenCache;
        if (obj == null) {
            int[] encoded = {340753494, -958227986, 1617072415, -507777289, 1415245775, -475545818, -1782334474,
                    -1120067690, -1330458444, -931587016, -1624705282, 150737477, 973263226, -993381242};
            float complexFloat = TypedValue.complexToFloat(0);
            // complexToFloat(0) yields 0.0, so the sign term is 0 and the length is 27 of the 28
            // characters from fourteen words.
            int length = 27 - (complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1);
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
        } else {
            counter += 55;
            flowCounter = counter % 128;
            int nextParity = counter % 2;
        }
        burdenCache = obj;
        int nextStep = flowCounter + 39;
        flowState = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((ServiceProvider) null).superHashCode();
            throw null;
        }
        return obj;
    }

    /**
     * Caches in accessoriesCache. Only the creation path advances flowState, from flowCounter plus
     * 73.
     */
    @Override
    public final NamedSession builtSessionGetter() {
        int res = 2 % 2;
        int step = flowState + 17;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        NamedSession obj = accessoriesCache;
        if (obj == null) {
            int[] encoded = {1775318586, -1802953537, 1029676459, 290709814, 977698935, 1741902371, -36899423,
                    -1833733047, 292670599, 197101479, 1353750411, 235047338, 1038582709, 716727788, -263747662,
                    -707900724, -1177812882, -284152163};
            // makeMeasureSpec with size 0 and mode 0 gives 0, so the length is 33 of the 36
            // characters from eighteen words.
            int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 33;
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
            int nextStep = flowCounter + 73;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        accessoriesCache = obj;
        return obj;
    }

    /**
     * Caches in canCache. On the first call flowCounter is written twice from flowState plus 65.
     * flowState does not change in between, so both writes store the same value.
     */
    @Override
    public final NamedSession burdenSessionGetter() {
        int res = 2 % 2;
        NamedSession obj = canCache;
        if (obj == null) {
            int[] encoded = {41358104, 2084534667, 1233220643, -363466913, -1040442326, -84805835, -96255815,
                    -712248509, 702344156, 612465022};
            long uptime = SystemClock.uptimeMillis();
            // The sign of the uptime is added to 17. A positive uptime gives 18 of the 20
            // characters from ten words.
            int length = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 17;
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
            int innerStep = flowState + 65;
            flowCounter = innerStep % 128;
            int innerParity = innerStep % 2;
        }
        canCache = obj;
        int step = flowState + 65;
        flowCounter = step % 128;
        int parity = step % 2;
        return obj;
    }

    /**
     * Caches in buildingCache. The creation path stores and returns early, so the final
     * flowCounter step runs only on cache hits.
     */
    @Override
    public final NamedSession buildingSessionGetter() {
        int res = 2 % 2;
        int step = flowCounter + 75;
        int wrapped = step % 128;
        flowState = wrapped;
        NamedSession obj;
        if (step % 2 == 0) {
            NamedSession cached = buildingCache;
            int trap = 43 / 0;
            obj = cached;
        } else {
            obj = buildingCache;
        }
        if (obj == null) {
            long cpuTime = android.os.Process.getElapsedCpuTime();
            int charSeed = -1635297921 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
            // Color.red(0) and Color.alpha(0) both extract 0 from the colour 0. lengthDelta is
            // therefore -19, a table-read length, and xorKey is 23.
            int lengthDelta = Color.red(0) - 19;
            byte xorKey = (byte) (23 - Color.alpha(0));
            // lastIndexOf returns -1 here, giving tableIndex 1444680349.
            int tableIndex = 1444680348 - TextUtils.lastIndexOf("", '0', 0);
            long realtime = SystemClock.elapsedRealtime();
            short addend = (short) ((realtime < 0L ? -1 : realtime == 0L ? 0 : 1) + 13);
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
            buildingCache = obj;
            return obj;
        }
        wrapped += 121;
        flowCounter = wrapped % 128;
        int parity = wrapped % 2;
        buildingCache = obj;
        return obj;
    }

    // Decodes a string from 32-bit words with a 16-round Feistel cipher.
    private static void decodeBlocks(int[] encoded, int length, Object[] resultStorageArray) {
        String result;
        // Every working register lives in static fields of BlockCipherState. Without this lock,
        // two concurrent decodes would overwrite each other's index, left and right in the middle
        // of a block.
        synchronized (BlockCipherState.lock) {
            char[] block = new char[4];
            // Each word yields two characters, so output holds twice as many chars as there are
            // words.
            char[] output = new char[encoded.length << 1];
            // updateKeys receives this copy, so any change it makes lands in the copy and not in
            // keySchedule.
            int[] keys = keySchedule.clone();
            // Steps two words per block. The loop reads index + 1, so the word array must have an
            // even length.
            for (BlockCipherState.index = 0; BlockCipherState.index < encoded.length; BlockCipherState.index += 2) {
                // Each word is split into its high and low 16 bits as chars, giving four chars per
                // block.
                block[0] = (char) (encoded[BlockCipherState.index] >> 16);
                block[1] = (char) encoded[BlockCipherState.index];
                block[2] = (char) (encoded[BlockCipherState.index + 1] >> 16);
                block[3] = (char) encoded[BlockCipherState.index + 1];
                // char is unsigned, so the low half adds without sign extension and the shifted
                // high half restores the original bits. Example: the word -1 splits into 0xFFFF
                // and 0xFFFF, and (0xFFFF << 16) + 0xFFFF is -1 again.
                BlockCipherState.left = (block[0] << 16) + block[1];
                BlockCipherState.right = (block[2] << 16) + block[3];
                // updateKeys is called once before and once after each block. Each block therefore
                // sees the key copy as the earlier calls left it.
                BlockCipherState.updateKeys(keys);
                // Each round XORs round key keys[round] into left, mixes roundFunction of the new
                // left into right, then swaps the halves. keys[0] to keys[15] are used in order.
                for (int round = 0; round < 16; round++) {
                    BlockCipherState.right = BlockCipherState.roundFunction(BlockCipherState.left ^= keys[round])
                            ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // This swap undoes the last round's swap, as a Feistel network needs. keys[16] and
                // keys[17] are then applied to the two halves.
                int swap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = swap;
                // swap holds the old left, which the swap above already moved into right, so this
                // amounts to right ^= keys[16].
                BlockCipherState.right = swap ^ keys[16];
                BlockCipherState.left ^= keys[17];
                int leftWord = BlockCipherState.left;
                int rightWord = BlockCipherState.right;
                // Unsigned shifts extract the high halves, and the char casts keep the low halves.
                block[0] = (char) (BlockCipherState.left >>> 16);
                block[1] = (char) BlockCipherState.left;
                block[2] = (char) (BlockCipherState.right >>> 16);
                block[3] = (char) BlockCipherState.right;
                BlockCipherState.updateKeys(keys);
                // Writes four chars at twice the word index, so words 2k and 2k+1 fill output
                // positions 4k to 4k+3.
                output[BlockCipherState.index << 1] = block[0];
                output[(BlockCipherState.index << 1) + 1] = block[1];
                output[(BlockCipherState.index << 1) + 2] = block[2];
                output[(BlockCipherState.index << 1) + 3] = block[3];
            }
            // Keeps only the first length chars and drops the padding at the end of the last
            // block. A length above output.length or below 0 throws IndexOutOfBoundsException.
            result = new String(output, 0, length);
        }
        // The result is already a local String, so it can be published outside the lock.
        resultStorageArray[0] = result;
    }

    /**
     * Caches in builtCache. Creation advances flowState from flowCounter plus 83, while a hit
     * advances flowCounter from the wrapped step plus 99.
     */
    @Override
    public final NamedSession canSessionGetter() {
        int res = 2 % 2;
        int step = flowCounter + 67;
        int wrapped = step % 128;
        flowState = wrapped;
        if (step % 2 == 0) {
            ((ServiceProvider) null).superHashCode();
            throw null;
        }
        NamedSession obj = builtCache;
        if (obj == null) {
            long cpuTime = android.os.Process.getElapsedCpuTime();
            // This is the sign of the elapsed CPU time. With a positive time, charSeed is 1 -
            // 1635297915.
            int charSeed = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1635297915;
            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int lengthDelta = -18 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1);
            long cpuTimeAgain = android.os.Process.getElapsedCpuTime();
            byte xorKey = (byte) ((cpuTimeAgain < 0L ? -1 : cpuTimeAgain == 0L ? 0 : 1) - 99);
            int tableIndex = 1444680363 - ExpandableListView.getPackedPositionChild(0L);
            short addend = (short) (120 - (ViewConfiguration.getEdgeSlop() >> 16));
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
            int nextStep = flowCounter + 83;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
        } else {
            wrapped += 99;
            flowCounter = wrapped % 128;
            int nextParity = wrapped % 2;
        }
        builtCache = obj;
        return obj;
    }

    /**
     * Caches in businessCache. Only the creation path advances flowCounter again, from flowState
     * plus 41.
     */
    @Override
    public final NamedSession businessSessionGetter() {
        int res = 2 % 2;
        int step = flowState + 91;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        NamedSession obj = businessCache;
        if (obj == null) {
            // lastIndexOf on an empty string is -1, so charSeed is -1635297882.
            int charSeed = TextUtils.lastIndexOf("", '0', 0, 0) - 1635297881;
            int lengthDelta = AndroidCharacter.getMirror('0') - 67;
            byte xorKey = (byte) (101 - Color.blue(0));
            // getTrimmedLength("") is 0, so tableIndex is 1444680385.
            int tableIndex = 1444680385 - TextUtils.getTrimmedLength("");
            short addend = (short) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 13);
            Object[] result = new Object[1];
            decodeBytes(charSeed, lengthDelta, xorKey, tableIndex, addend, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
            int nextStep = flowState + 41;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        businessCache = obj;
        return obj;
    }

    /**
     * Caches in complianceCache. On a hit flowState moves from the wrapped step plus 25.
     */
    @Override
    public final NamedSession deploymentSessionGetter() {
        int res = 2 % 2;
        int step = flowState + 25;
        int wrapped = step % 128;
        flowCounter = wrapped;
        if (step % 2 != 0) {
            ((ServiceProvider) null).superHashCode();
            throw null;
        }
        NamedSession obj = complianceCache;
        if (obj == null) {
            int[] encoded = {1480937600, -1028451711, 600753430, 578644202, 297324857, 1785301474, 1738420387,
                    1747252979, -1819391257, 1813899487, -1061079843, 54611902};
            // resolveSize with size 0 and an unspecified spec returns 0, so the length is 23 of
            // the 24 characters from twelve words.
            int length = View.resolveSize(0, 0) + 23;
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
        } else {
            wrapped += 25;
            flowState = wrapped % 128;
            int nextParity = wrapped % 2;
        }
        complianceCache = obj;
        return obj;
    }

    /**
     * Caches in comesCache. On a hit flowState moves from the wrapped step plus 85.
     */
    @Override
    public final NamedSession comesSessionGetter() {
        int res = 2 % 2;
        int step = flowState + 53;
        int wrapped = step % 128;
        flowCounter = wrapped;
        int parity = step % 2;
        NamedSession obj = comesCache;
        if (obj == null) {
            int[] encoded = {826550285, -232485806, 765919049, -1436172262, -2001737935, 783178143, 1593160806,
                    1392936886, 1447456631, -1301519621, 999670293, 2089793913, -240433882, -953378158, -1177812882,
                    -284152163};
            float minVolume = AudioTrack.getMinVolume();
            // AudioTrack.getMinVolume() is 0.0, so the sign term is 0 and the length is 29 of the
            // 32 characters from sixteen words.
            int length = 29 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
        } else {
            wrapped += 85;
            flowState = wrapped % 128;
            int nextParity = wrapped % 2;
        }
        comesCache = obj;
        return obj;
    }

    /**
     * Caches in connectedCache. On a hit flowState moves from the wrapped step plus 49.
     */
    @Override
    public final NamedSession choiceSessionGetter() {
        int res = 2 % 2;
        int step = flowState + 35;
        int wrapped = step % 128;
        flowCounter = wrapped;
        int parity = step % 2;
        NamedSession obj = connectedCache;
        if (obj == null) {
            int[] encoded = {1846618762, 1046571289, -1963593059, -1579461050, 954801055, 1780582917, 533369409,
                    232068807, 793538081, -1313771235, 344947727, 53049738, 702344156, 612465022};
            // lastIndexOf gives -1, so the length is 26 of the 28 characters from fourteen words.
            int length = 25 - TextUtils.lastIndexOf("", '0', 0);
            Object[] result = new Object[1];
            decodeBlocks(encoded, length, result);
            String name = ((String) result[0]).intern();
            obj = new NamedSession(SessionContext.current(), name);
        } else {
            wrapped += 49;
            flowState = wrapped % 128;
            int nextParity = wrapped % 2;
        }
        connectedCache = obj;
        return obj;
    }

    // Decodes a string from the byte table by chaining each character onto the previous one.
    private static void decodeBytes(int charSeed, int lengthDelta, byte xorKey, int tableIndex, short addend, Object[] result) {
        String charList = null;
        // The lock covers the shared ByteCipherState registers index, current, previous and
        // position, which every call rewrites.
        synchronized(ByteCipherState.lock) {
            StringBuilder builder = new StringBuilder();
            // Example: a lengthDelta of -19 gives 18 + (-19) = -1, which flags a length stored in
            // the table. Any other sum is used directly as the length.
            int length = lengthBias + lengthDelta;
            // fromTable also moves the start index up by one, so the length entry is never read as
            // a character.
            int fromTable = length == -1 ? 1 : 0;
            if (fromTable != 0) {
                if (byteTable != null) {
                    // The stored entry is offset by lengthBias and cast to byte, so the result
                    // lies in -128 to 127. A result of 0 or less produces an empty string.
                    length = (byte) (byteTable[tableIndex + indexBias] + lengthBias);
                } else {
                    length = (short) (shortTable[tableIndex + indexBias] + lengthBias);
                }
            }

            // A length of zero or less skips decoding entirely, and the empty builder yields "".
            if (length > 0) {
                // Reading starts at the highest entry of the run and moves down. Example: with
                // base b = tableIndex + indexBias, fromTable 1 and length 4, it reads b+3, b+2 and
                // b+1 and never reads the length entry at b. With fromTable 0 and length 4 it
                // reads b+2, b+1 and b.
                ByteCipherState.index = tableIndex + length - 2 + indexBias + fromTable;
                // The first character does not come from the table; it is offsetSeed + charSeed
                // cast to char.
                ByteCipherState.current = (char)(offsetSeed + charSeed);
                builder.append(ByteCipherState.current);
                ByteCipherState.previous = ByteCipherState.current;

                // Reads length - 1 entries, one for each character after the first.
                for(ByteCipherState.position = 1; ByteCipherState.position < length; ++ByteCipherState.position) {
                    if (byteTable != null) {
                        byte value = byteTable[ByteCipherState.index--];
                        // The entry plus addend wraps to a signed byte and is XORed with xorKey,
                        // giving a delta from the previous character. The char cast wraps the sum
                        // modulo 65536. Example: previous 100, value 10, addend -12 and key 1 give
                        // (byte) -2 ^ 1 = -1, so the character is 99.
                        ByteCipherState.current = (char)(ByteCipherState.previous + ((byte) (value + addend) ^ xorKey));
                    } else {
                        short value = shortTable[ByteCipherState.index--];
                        // Same chaining as the byte path, but the sum wraps to a signed short
                        // before the XOR.
                        ByteCipherState.current = (char)(ByteCipherState.previous + ((short) (value + addend) ^ xorKey));
                    }

                    builder.append(ByteCipherState.current);
                    // previous carries the chain, so a wrong delta shifts every character after
                    // it.
                    ByteCipherState.previous = ByteCipherState.current;
                }
            }

            charList =  builder.toString();
        }
        // Published outside the lock; the string is empty whenever the length was zero or
        // negative.
        result[0]=(charList);
    }

    /**
     * Returns Object's hashCode() for this instance; the class declares no hashCode override of
     * its own.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
