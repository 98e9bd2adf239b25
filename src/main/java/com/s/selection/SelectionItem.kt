package com.s.selection

import com.s.kn.TextResource

/** One choice on a selection screen, shown by its label. */
open class SelectionItem(val label: TextResource)
