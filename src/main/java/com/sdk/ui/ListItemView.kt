/*
 * Shows one list row from an inflated layout. setItem stores an item and shows or hides the whole
 * view, while applyTheme stores the theme, paints this view's background and rebinds. Both lead
 * into the companion bind function, which fills the labels, the action area and one of four end
 * layouts, resolving colors only when a theme is present. Child views are reused across items, so
 * each branch sets the visibility of every element it owns and nothing from an earlier item stays
 * shown. Click and toggle callbacks read the stored item when they fire, so they follow later
 * setItem calls without being registered again.
 */
package com.sdk.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.s.kr.ColorState
import com.s.kr.ThemeColor as ColorRole
import com.s.kr.ThemedView
import com.s.kr.UiTheme as ViewTheme
import com.sdk.databinding.ListItemBinding
import com.stripe.cots.R

class ListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ThemedView(context, attrs) {
  /**
   * Optional background role from the layout attributes; when it is absent, applyTheme leaves this
   * view's own background untouched.
   */
  private val backgroundRole = attributes.readColorRole(
    R.styleable.StripeListItem,
    R.styleable.StripeListItem_backgroundThemeColor
  )
  private val binding = ListItemBinding.inflate(
    LayoutInflater.from(context),
    this,
    true
  )

  init {
    // Hidden until a non-null item arrives through setItem.
    visibility = View.GONE
  }

  private var item: ListItemModel.Item? = null
  val currentItem: ListItemModel.Item?
    get() = item
  /**
   * Acts only when the new item differs by equals, so setting an equal item again does not rebind.
   * Null hides the view but leaves the old content in the child views. Binding before any theme is
   * set works but skips every color.
   */
  fun setItem(value: ListItemModel.Item?) {
    if (item != value) {
      item = value
      visibility = if (value != null) View.VISIBLE else View.GONE
      value?.let {
        bind(it, binding, currentTheme)
      }
    }
  }
  private var currentTheme: ViewTheme? = null
  /**
   * Rebinds the stored item so colors resolved against the new theme replace earlier ones, or fill
   * in those skipped while no theme was set.
   */
  override fun applyTheme(theme: ViewTheme) {
    currentTheme = theme
    backgroundRole?.let { theme.resolveColor(it) }?.let { setBackgroundColor(it) }
    item?.let {
        bind(it, binding, currentTheme)
    }
  }

  fun setItemClickListener(
    onClick: ((ListItemModel.Item?) -> Unit)?,
    onAltClick: ((ListItemModel.Item?) -> Unit)?,
    onCheckChanged: ((ListItemModel.Item?, Boolean) -> Unit)?
  ) {
    binding.root.setOnClickListener(
      onClick?.let { callback -> View.OnClickListener { callback(currentItem) } }
    )
    // isClickable is set explicitly because assigning a click listener makes the view clickable,
    // and clearing the listener with null would not undo that.
    binding.root.isClickable = onClick != null
    binding.actionContainer.setOnClickListener(
      onAltClick?.let { callback -> View.OnClickListener { callback(currentItem) } }
    )
    binding.actionContainer.isClickable = onAltClick != null
    // Setting toggle.isChecked in bind also fires this listener, so binding a Toggle item whose
    // checked value differs from the switch's current state calls onCheckChanged.
    binding.toggle.setOnCheckedChangeListener(
      onCheckChanged?.let { callback ->
        CompoundButton.OnCheckedChangeListener { _,
                                                 checked ->
          callback(item, checked)
        }
      }
    )
  }

  companion object {
    private fun bindLabels(binding: ListItemBinding, info: ListItemModel.Labels, theme: ViewTheme?) {
      binding.label.apply {
        visibility = if (info.title.isNotEmpty()) View.VISIBLE else View.GONE
        text = info.title
        // The appearance is applied before the theme color, so the resolved color wins over any
        // color the appearance sets.
        info.titleAppearance?.let { TextViewCompat.setTextAppearance(this, it) }
        theme?.resolveColor(info.textColor)?.let { setTextColor(it) }
      }
      // Exactly one of the two subtitle views is used and the other is hidden; for example, BELOW
      // hides subtitleAbove and binds subtitleBelow.
      val subtitle = when (info.subtitlePlacement) {
        ListItemModel.SubtitlePlacement.ABOVE -> {
          binding.subtitleAbove.also {
            binding.subtitleBelow.visibility = View.GONE
          }
        }
        ListItemModel.SubtitlePlacement.BELOW -> {
          binding.subtitleBelow.also {
            binding.subtitleAbove.visibility = View.GONE
          }
        }
      }
      subtitle.apply {
        visibility = if (info.subtitle.isNotEmpty()) View.VISIBLE else View.GONE
        text = info.subtitle
        theme?.resolveColor(info.subtitleColor)?.let { setTextColor(it) }
      }
    }

    private fun bindIcon(
      view: ImageView,
      icon: ListItemModel.IconInfo?,
      theme: ViewTheme?
    ) {
      view.apply {
        visibility = if (icon != null) View.VISIBLE else View.GONE
        if (icon != null) {
          // Clears any earlier tint first, such as the Base7 tint the fallback arrow puts on
          // primaryIcon, since the same ImageView can be reused for an icon with its own colors.
          ImageViewCompat.setImageTintList(this, null)
          setImageResource(icon.iconRes)
          applyIconColors(
            this,
            theme?.resolveColor(icon.foregroundColor),
            theme?.resolveColor(icon.backgroundColor)
          )
        }
      }
    }

    fun bind(
      item: ListItemModel.Item,
      binding: ListItemBinding,
      theme: ViewTheme?
    ) {
      // Null when the item has no background role or no theme is available.
      val backgroundColor = item.background?.let { theme?.resolveColor(it) }
      // Only an item without a resolvable background color of its own gets the themed state drawable;
      // one with its own color gets that color
      val background = if (backgroundColor == null && theme != null) {
        theme.createStateListDrawable(
          mapOf(
            ColorState.States.PRESSED
              to ColorRole.Base3,
            ColorState.States.DEFAULT to ColorRole.Base1
          ),
          mapOf(ColorState.States.DEFAULT to 0.0f)
        )
      } else {
        backgroundColor?.let { ColorDrawable(it) }
      }
      // With no theme and no item color, the root keeps whatever background it already had.
      if (background != null) {
        binding.root.apply {
          this.background = background
        }
      }
      bindLabels(binding, item.labels, theme)
      // Default end text color; the Text branch below may override it with its own role.
      theme?.resolveColor(ColorRole.Base8)?.let { binding.endText.setTextColor(it) }
      // The progress indicator shows only for Loading, and both Loading and None hide the action
      // icon.
      when (val action = item.action) {
        is ListItemModel.ActionContent.Icon -> {
          bindIcon(binding.actionIcon, action.icon, theme)
          binding.progressIndicator.visibility = View.GONE
        }
        is ListItemModel.ActionContent.None -> {
          bindIcon(binding.actionIcon, null, theme)
          binding.progressIndicator.visibility = View.GONE
        }
        is ListItemModel.ActionContent.Loading -> {
          bindIcon(binding.actionIcon, null, theme)
          binding.progressIndicator.visibility = View.VISIBLE
        }
      }

      when (val endInfo = item.endInfo) {
        is ListItemModel.EndContent.IconsContent -> {
          binding.endIconContainer.visibility = View.VISIBLE
          binding.endText.visibility = View.GONE
          binding.toggle.visibility = View.GONE
          // Without a primary icon the row shows the default arrow tinted Base7; a null secondary
          // or tertiary icon is simply hidden by bindIcon.
          if (endInfo.primary != null) {
            bindIcon(binding.primaryIcon, endInfo.primary, theme)
          } else {
            ImageViewCompat.setImageTintList(
              binding.primaryIcon,
              theme?.resolveColorStateList(ColorRole.Base7)
            )
            binding.primaryIcon.setImageResource(R.drawable.list_item_arrow)
          }
          bindIcon(binding.secondaryIcon, endInfo.secondary, theme)
          bindIcon(binding.tertiaryIcon, endInfo.tertiary, theme)
        }
        is ListItemModel.EndContent.Text -> {
          binding.endIconContainer.visibility = View.GONE
          binding.toggle.visibility = View.GONE
          binding.endText.visibility = View.VISIBLE
          binding.endText.text = endInfo.text
          theme?.resolveColor(endInfo.textColor)?.let {
            binding.endText.setTextColor(it)
          }
        }
        is ListItemModel.EndContent.None -> {
          binding.endIconContainer.visibility = View.GONE
          binding.endText.visibility = View.GONE
          binding.toggle.visibility = View.GONE
        }
        is ListItemModel.EndContent.Toggle -> {
          binding.endIconContainer.visibility = View.GONE
          binding.endText.visibility = View.GONE
          binding.toggle.visibility = View.VISIBLE
          binding.toggle.isChecked = endInfo.checked
        }
      }
    }
  }
}
