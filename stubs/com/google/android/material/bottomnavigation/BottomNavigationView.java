package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

/**
 * Stand-in for Material's bottom navigation: a row of buttons, one for each item of a real
 * android.view.Menu. A tap runs the item's click listener first; unless that consumes it, the item
 * is selected and the listener told.
 */
public class BottomNavigationView extends LinearLayout {

    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final PopupMenu popup;
    private OnItemSelectedListener listener;
    private int selectedItemId;

    public BottomNavigationView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.rgb(0xEC, 0xEF, 0xF1));
        popup = new PopupMenu(context, this);
        popup.setOnMenuItemClickListener(item -> {
            setSelectedItemId(item.getItemId());
            return true;
        });
    }

    public Menu getMenu() {
        return popup.getMenu();
    }

    /** Adds an item and its button. */
    public MenuItem addItem(int id, CharSequence title) {
        MenuItem item = getMenu().add(Menu.NONE, id, getMenu().size(), title);
        Button button = new Button(getContext());
        button.setText(title);
        button.setTag(id);
        button.setOnClickListener(v -> getMenu().performIdentifierAction(id, 0));
        addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return item;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    /** Selects the item, without its click listener. */
    public void setSelectedItemId(int id) {
        MenuItem item = getMenu().findItem(id);
        if (item == null) return;
        selectedItemId = id;
        for (int i = 0; i < getChildCount(); i++) {
            Button button = (Button) getChildAt(i);
            boolean selected = button.getTag().equals(id);
            button.setSelected(selected);
            button.setTextColor(selected ? Color.rgb(0x00, 0x69, 0x5C) : Color.DKGRAY);
        }
        if (listener != null) listener.onNavigationItemSelected(item);
    }
}
