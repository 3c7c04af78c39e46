package com.galsavik.ds.input

/** The phone layout's field is the design system's edit text. */
typealias PhoneEditText = EditText
