/*
 * Holds seventeen theme colors as hex strings and turns them into Android color ints, color state
 * lists and state list drawables. A caller names a ThemeColor, getColorHex maps it to one stored
 * string, withAlpha rewrites its alpha byte, and resolveColorStates parses the result for each
 * requested state; the public builders and UiTheme overrides all funnel through that path. Two
 * derived colors, lightestBase and darkestBase, are picked at call time by comparing base1 and
 * base9. All fields are read-only, and they cross process boundaries through Parcel in a fixed
 * order.
 */
package com.s.kr

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Parcel
import android.os.Parcelable
import com.stripe.core.stripeterminal.log.AndroidLog
import kotlin.math.roundToInt

/**
 * Nothing checks the color strings at construction, so a value Color.parseColor rejects only shows
 * up later as a logged parse error and a dropped state.
 */
class StripeTheme(
    private val accentColor: String,
    private val primaryColor: String,
    private val secondaryColor: String,
    private val disabledColor: String,
    private val successColor: String,

    private val warningColor: String,
    private val criticalColor: String,

    private val base1Color: String,
    private val base2Color: String,
    private val base3Color: String,
    private val base4Color: String,
    private val base5Color: String,
    private val base6Color: String,
    private val base7Color: String,
    private val base8Color: String,
    private val base9Color: String,
    private val secondaryButtonBackgroundColor: String
) : Parcelable, UiTheme {
    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; reordering either side
     * without the other would silently swap colors between fields.
     */
    private constructor(parcel: Parcel) : this(
        accentColor = parcel.readString()!!,
        primaryColor = parcel.readString()!!,
        secondaryColor = parcel.readString()!!,
        disabledColor = parcel.readString()!!,
        successColor = parcel.readString()!!,
        warningColor = parcel.readString()!!,
        criticalColor = parcel.readString()!!,
        base1Color = parcel.readString()!!,
        base2Color = parcel.readString()!!,
        base3Color = parcel.readString()!!,
        base4Color = parcel.readString()!!,
        base5Color = parcel.readString()!!,
        base6Color = parcel.readString()!!,
        base7Color = parcel.readString()!!,
        base8Color = parcel.readString()!!,
        base9Color = parcel.readString()!!,
        secondaryButtonBackgroundColor = parcel.readString()!!
    )

    /**
     * Recomputed on every access: whichever of base1 and base9 has the higher average channel
     * value, with base9 winning a tie. Parsing happens here, so an unparsable base1 or base9 makes
     * this getter throw.
     */
    val lightestBase: String
        get() = brighter(base1Color, base9Color)

    /**
     * Mirror of lightestBase: the lower average wins and base9 is returned on a tie.
     */
    val darkestBase: String
        get() = darker(base1Color, base9Color)

    /**
     * Field order here is the wire format and must stay identical to the private Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accentColor)
        parcel.writeString(primaryColor)
        parcel.writeString(secondaryColor)
        parcel.writeString(disabledColor)
        parcel.writeString(successColor)
        parcel.writeString(warningColor)
        parcel.writeString(criticalColor)
        parcel.writeString(base1Color)
        parcel.writeString(base2Color)
        parcel.writeString(base3Color)
        parcel.writeString(base4Color)
        parcel.writeString(base5Color)
        parcel.writeString(base6Color)
        parcel.writeString(base7Color)
        parcel.writeString(base8Color)
        parcel.writeString(base9Color)
        parcel.writeString(secondaryButtonBackgroundColor)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every public builder goes through here. Each map entry is resolved on its own: its hex
     * string is looked up, given the alpha for the same state (1 when absent), and parsed; entries
     * that fail are logged and dropped rather than failing the whole call. Result order follows
     * the map's iteration order, which matters because Android uses the first state set that
     * matches. Returns null when nothing survived, including when stateToColor is empty.
     */
    private fun resolveColorStates(
        stateToColor: Map<ColorState, ThemeColor>,
        stateToAlpha: Map<ColorState, Float>,
    ): List<Pair<IntArray, Int>>? {
        val stateColors = stateToColor.mapNotNull { (state, colorValueName) ->
            val baseHex = runCatching { getColorHex(colorValueName) }.getOrDefault("")
            // Alpha is keyed by state, not by color, so a state missing from stateToAlpha is drawn
            // fully opaque.
            val alpha = stateToAlpha[state] ?: 1f
            val finalHex = withAlpha(baseHex, alpha)
            val parsedColor = runCatching {
                Color.parseColor(finalHex)
            }.onFailure {
                AndroidLog.e("StripeUiComponents", "Could not parse color: $finalHex.", it)
            }.getOrNull()
            // Pairs the state set with the parsed ARGB int; a null from a failed parse makes
            // mapNotNull skip this entry.
            parsedColor?.let {
                state.stateSet() to it
            }
        }

        return stateColors.takeIf { it.isNotEmpty() }
    }

    /**
     * Splits the resolved pairs into parallel arrays so the i-th state set lines up with the i-th
     * color.
     */
    fun toColorStateList(
        stateToColor: Map<ColorState, ThemeColor>,
        stateToAlpha: Map<ColorState, Float> = emptyMap()
    ): ColorStateList? {
        return resolveColorStates(stateToColor, stateToAlpha)?.let { stateColors ->
            val (states, colors) = stateColors.unzip()
            ColorStateList(states.toTypedArray(), colors.toIntArray())
        }
    }

    /**
     * Adds one solid ColorDrawable per resolved state, in map order; null when no state resolved.
     */
    fun toStateListDrawable(
        stateToColor: Map<ColorState, ThemeColor>,
        stateToAlpha: Map<ColorState, Float>,
    ): StateListDrawable? {
        return resolveColorStates(stateToColor, stateToAlpha)?.let {
            return StateListDrawable().apply {
                for ((states, color) in it) {
                    addState(states, ColorDrawable(color))
                }
            }
        }
    }

    /**
     * Single-color convenience: wraps the color as the DEFAULT state with the given alpha, so the
     * list holds at most one entry.
     */
    fun toColorStateList(
        colorValueName: ThemeColor,
        alpha: Float = 1f,
    ): ColorStateList? {
        val colorState = mapOf(
            ColorState.States.DEFAULT to colorValueName
        )
        val alphaState = mapOf(
            ColorState.States.DEFAULT to alpha
        )
        return toColorStateList(
            stateToColor = colorState,
            stateToAlpha = alphaState
        )
    }

    /**
     * Reads the default color of that one-entry list, which is the parsed color itself; null when
     * the color could not be parsed.
     */
    fun toDefaultColor(colorValueName: ThemeColor, alpha: Float = 1f): Int? {
        return toColorStateList(colorValueName, alpha)?.defaultColor
    }

    /**
     * Always applies full alpha, so any alpha byte in the stored string is replaced by ff.
     */
    override fun resolveColor(color: ThemeColor): Int? = toDefaultColor(color)

    override fun resolveColorStateList(color: ThemeColor): ColorStateList? = toColorStateList(color)

    override fun createColorStateList(stateToColor: Map<ColorState, ThemeColor>, stateToAlpha: Map<ColorState, Float>) =
        toColorStateList(stateToColor, stateToAlpha)

    override fun createStateListDrawable(stateToColor: Map<ColorState, ThemeColor>, stateToAlpha: Map<ColorState, Float>) =
        toStateListDrawable(stateToColor, stateToAlpha)

    /**
     * Plain lookup for stored colors; only LightestBase and DarkestBase compute anything, and
     * those two can throw from Color.parseColor.
     */
    fun getColorHex(colorValueName: ThemeColor): String {
        return when (colorValueName) {
            ThemeColor.Accent -> accentColor
            ThemeColor.Primary -> primaryColor
            ThemeColor.Secondary -> secondaryColor
            ThemeColor.Disabled -> disabledColor

            ThemeColor.Success -> successColor
            ThemeColor.Warning -> warningColor
            ThemeColor.Critical -> criticalColor

            ThemeColor.Base1 -> base1Color
            ThemeColor.Base2 -> base2Color
            ThemeColor.Base3 -> base3Color
            ThemeColor.Base4 -> base4Color
            ThemeColor.Base5 -> base5Color
            ThemeColor.Base6 -> base6Color
            ThemeColor.Base7 -> base7Color
            ThemeColor.Base8 -> base8Color
            ThemeColor.Base9 -> base9Color
            ThemeColor.SecondaryButtonBackground -> secondaryButtonBackgroundColor
            ThemeColor.LightestBase -> lightestBase
            ThemeColor.DarkestBase -> darkestBase
        }
    }

    /**
     * Builds #AARRGGBB from the last six characters of the input, so any alpha already in an
     * eight-digit string is discarded. Example: "#FF112233" with alpha 0.5 gives 127.5, rounded to
     * 128, hex "80", result "#80112233". Out-of-range alpha is clamped: 2.0 gives 510, clamped to
     * 255, "ff".
     */
    fun withAlpha(colorHex: String, alpha: Float): String {
        val alphaInt = (alpha * 255)
            .roundToInt()
            .coerceIn(0, 255)

        // padStart keeps two digits for small values: alpha 0.05 gives 12.75, rounded to 13, hex
        // "d", padded to "0d".
        val alphaHex = alphaInt.toString(16).padStart(2, '0')

        val rgb = colorHex.takeLast(6)
        return "#$alphaHex$rgb"
    }

    /**
     * Compares all seventeen stored strings as written, so two themes whose hex differs only in
     * letter case are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StripeTheme) return false

        if (accentColor != other.accentColor) return false
        if (primaryColor != other.primaryColor) return false
        if (secondaryColor != other.secondaryColor) return false
        if (disabledColor != other.disabledColor) return false
        if (successColor != other.successColor) return false
        if (warningColor != other.warningColor) return false
        if (criticalColor != other.criticalColor) return false
        if (base1Color != other.base1Color) return false
        if (base2Color != other.base2Color) return false
        if (base3Color != other.base3Color) return false
        if (base4Color != other.base4Color) return false
        if (base5Color != other.base5Color) return false
        if (base6Color != other.base6Color) return false
        if (base7Color != other.base7Color) return false
        if (base8Color != other.base8Color) return false
        if (base9Color != other.base9Color) return false
        if (secondaryButtonBackgroundColor != other.secondaryButtonBackgroundColor) return false

        return true
    }

    /**
     * Combines the same seventeen fields as equals with the multiply-by-31 scheme, keeping equal
     * themes at equal hash codes.
     */
    override fun hashCode(): Int {
        var result = accentColor.hashCode()
        result = 31 * result + primaryColor.hashCode()
        result = 31 * result + secondaryColor.hashCode()
        result = 31 * result + disabledColor.hashCode()
        result = 31 * result + successColor.hashCode()
        result = 31 * result + warningColor.hashCode()
        result = 31 * result + criticalColor.hashCode()
        result = 31 * result + base1Color.hashCode()
        result = 31 * result + base2Color.hashCode()
        result = 31 * result + base3Color.hashCode()
        result = 31 * result + base4Color.hashCode()
        result = 31 * result + base5Color.hashCode()
        result = 31 * result + base6Color.hashCode()
        result = 31 * result + base7Color.hashCode()
        result = 31 * result + base8Color.hashCode()
        result = 31 * result + base9Color.hashCode()
        result = 31 * result + secondaryButtonBackgroundColor.hashCode()
        return result
    }

    /**
     * Labels each field with a Value suffix after its name.
     */
    override fun toString(): String {
        return "StripeTheme(" +
            "accentColorValue=$accentColor, " +
            "primaryColorValue=$primaryColor, " +
            "secondaryColorValue=$secondaryColor, " +
            "disabledColorValue=$disabledColor, " +
            "successColorValue=$successColor, " +
            "warningColorValue=$warningColor, " +
            "criticalColorValue=$criticalColor, " +
            "base1ColorValue=$base1Color, " +
            "base2ColorValue=$base2Color, " +
            "base3ColorValue=$base3Color, " +
            "base4ColorValue=$base4Color, " +
            "base5ColorValue=$base5Color, " +
            "base6ColorValue=$base6Color, " +
            "base7ColorValue=$base7Color, " +
            "base8ColorValue=$base8Color, " +
            "base9ColorValue=$base9Color, " +
            "secondaryButtonBackgroundColorValue=$secondaryButtonBackgroundColor" +
            ")"
    }

    /**
     * Two shared instances are built once and handed out by emptyTheme() and defaultTheme().
     */
    companion object {

        private val emptyTheme = StripeTheme(
            accentColor = "",
            primaryColor = "",
            secondaryColor = "",
            disabledColor = "",
            successColor = "",
            warningColor = "",
            criticalColor = "",
            base1Color = "",
            base2Color = "",
            base3Color = "",
            base4Color = "",
            base5Color = "",
            base6Color = "",
            base7Color = "",
            base8Color = "",
            base9Color = "",
            secondaryButtonBackgroundColor = ""
        )

        private val defaultTheme = StripeTheme(
            accentColor = "",
            primaryColor = "",
            secondaryColor = "",
            disabledColor = "",
            successColor = "",
            warningColor = "",
            criticalColor = "",
            base1Color = "",
            base2Color = "",
            base3Color = "",
            base4Color = "",
            base5Color = "",
            base6Color = "",
            base7Color = "",
            base8Color = "",
            base9Color = "",
            secondaryButtonBackgroundColor = ""
        )

        @JvmField
        val CREATOR: Parcelable.Creator<StripeTheme> = object : Parcelable.Creator<StripeTheme> {
            override fun createFromParcel(parcel: Parcel): StripeTheme {
                return StripeTheme(parcel)
            }

            // Only allocates the typed array; every slot starts null.
            override fun newArray(size: Int): Array<StripeTheme?> {
                return Array(size) { null }
            }
        }

        // Average of the red, green and blue channels.
        private fun brightness(color: String): Double {
            // Throws IllegalArgumentException for a string parseColor cannot read; brighter and
            // darker do not catch it.
            val intColor = Color.parseColor(color)
            return intArrayOf(
                Color.red(intColor),
                Color.green(intColor),
                Color.blue(intColor)
            ).average()
        }

        /**
         * value1 wins only when strictly brighter, so equal brightness returns value2; e.g.
         * #808080 (average 128) against #FF0000 (average 85) returns #808080.
         */
        fun brighter(value1: String, value2: String): String {
            return if (brightness(value1) > brightness(value2)) value1 else value2
        }

        /**
         * value1 wins only when strictly darker; equal brightness returns value2.
         */
        fun darker(value1: String, value2: String): String {
            return if (brightness(value1) < brightness(value2)) value1 else value2
        }

        /**
         * Returns the same shared instance on every call.
         */
        fun emptyTheme(): StripeTheme {
            return emptyTheme
        }

        fun defaultTheme(): StripeTheme {
            return defaultTheme
        }
    }
}
