package com.caldebex.valvirix.screens.activity

import androidx.appcompat.app.AppCompatActivity

/** The toolbar item that updateToolBarComponents sets up for a toolbar type on this activity. */
class ToolBarItemObject(val activity: AppCompatActivity)
