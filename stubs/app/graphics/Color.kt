// Stand-in for Compose's colour in its compiled static form: conversion on the packed value, boxing.
package app.graphics

import androidx.compose.ui.graphics.colorspace.ColorSpace

object Color {
  fun convert(color: androidx.compose.ui.graphics.Color, space: ColorSpace) = color.convert(space).value

  operator fun invoke(value: ULong) = androidx.compose.ui.graphics.Color(value)
}
