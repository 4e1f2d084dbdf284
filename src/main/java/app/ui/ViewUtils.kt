package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import app.dashboard.FavoritesStore

import com.pririrex.dashboard.R

public object ViewUtils {

    private const val FAVORITE_TOGGLE = "favorite_toggle"

    /**
     * The first RecyclerView in the view tree, the view itself included, depth first.
     */
    @JvmStatic
    public fun findRecyclerView(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findRecyclerView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    /**
     * Kind 0 gives an icon dialog (its arguments name the icon under "icon") a favourite toggle,
     * once.
     */
    @JvmStatic
    public fun setUpDialog(activity: AppCompatActivity, dialog: DialogFragment, kind: Int) {
        val icon = dialog.arguments?.getString("icon") ?: return
        val view = dialog.view as? ViewGroup ?: return
        if (view.findViewWithTag<View>(FAVORITE_TOGGLE) != null) return
        view.addView(CheckBox(activity).apply {
            tag = FAVORITE_TOGGLE
            setText(R.string.favorite)
            isChecked = FavoritesStore.contains(activity, icon)
            setOnCheckedChangeListener { _, checked -> FavoritesStore.set(activity, icon, checked) }
        })
    }
}
