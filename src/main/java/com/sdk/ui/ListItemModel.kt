package com.sdk.ui

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.widget.ImageViewCompat
import com.s.kr.ThemeColor

/** What a ListItemView shows: background, labels, the action at the start and the content at the end. */
object ListItemModel {
  data class Item(
    val background: ThemeColor?,
    val labels: Labels,
    val action: ActionContent,
    val endInfo: EndContent
  )

  data class Labels(
    val title: CharSequence,
    @StyleRes val titleAppearance: Int?,
    val textColor: ThemeColor,
    val subtitle: CharSequence,
    val subtitleColor: ThemeColor,
    val subtitlePlacement: SubtitlePlacement
  )

  enum class SubtitlePlacement { ABOVE, BELOW }

  data class IconInfo(@DrawableRes val iconRes: Int, val foregroundColor: ThemeColor, val backgroundColor: ThemeColor)

  sealed class ActionContent {
    data class Icon(val icon: IconInfo) : ActionContent()
    object None : ActionContent()
    object Loading : ActionContent()
  }

  sealed class EndContent {
    data class IconsContent(val primary: IconInfo?, val secondary: IconInfo?, val tertiary: IconInfo?) : EndContent()
    data class Text(val text: CharSequence, val textColor: ThemeColor) : EndContent()
    object None : EndContent()
    data class Toggle(val checked: Boolean) : EndContent()
  }
}

/** Tints the icon with the foreground colour and fills its background with the background colour. */
fun applyIconColors(view: ImageView, foreground: Int?, background: Int?) {
  foreground?.let { ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(it)) }
  background?.let { view.setBackgroundColor(it) }
}
