// Stand-in for Material's MaterialButton, as RunnableDispatcher kind 3 uses it: a checkable button;
// a() toggles it.
package com.google.android.material.button

import android.content.Context
import android.widget.ToggleButton

class MaterialButton(context: Context) : ToggleButton(context) {
    companion object {
        @JvmStatic
        fun a(button: MaterialButton) = button.toggle()
    }
}
