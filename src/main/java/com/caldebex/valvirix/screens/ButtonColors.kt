package com.caldebex.valvirix.screens

import androidx.compose.ui.graphics.Color

/** The store screens' main button colour (white text on it stays readable). */
val button = Color(0xFF0B5394)
