package com.s.kr

/** Colour roles of a theme; layouts name them by position (the textThemeColor attribute values). */
enum class ThemeColor {
    Accent, Primary, Secondary, Disabled, Success, Warning, Critical,
    Base1, Base2, Base3, Base4, Base5, Base6, Base7, Base8, Base9,
    SecondaryButtonBackground, LightestBase, DarkestBase
}
