// Stand-in for the bottom-sheet library: a builder showing a titled list of menu items in a dialog.
package com.roselism.bottomsheet.c_2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class a_2 {
    private final Context context;
    private final int theme;
    private final Menu menu;
    private String title;
    private MenuItem.OnMenuItemClickListener listener;

    public a_2(Context context, int theme) {
        this.context = context;
        this.theme = theme;
        this.menu = new PopupMenu(context, new View(context)).getMenu();
    }

    public a_2 a(String title) {
        this.title = title;
        return this;
    }

    public a_2 a(int menuRes) {
        new MenuInflater(context).inflate(menuRes, menu);
        return this;
    }

    public a_2 a(MenuItem.OnMenuItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void b() {
        CharSequence[] titles = new CharSequence[menu.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = menu.getItem(i).getTitle();
        new AlertDialog.Builder(context, theme).setTitle(title)
                .setItems(titles, (dialog, which) -> { if (listener != null) listener.onMenuItemClick(menu.getItem(which)); })
                .show();
    }
}
