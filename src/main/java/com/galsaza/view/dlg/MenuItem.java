package com.galsaza.view.dlg;

/**
 * One action sheet entry: its title, its text colour and the handler run when it is chosen.
 */
public final class MenuItem {
    final ActionSheet owner;
    
    /** 标题 */
    String title = "";
    
    /** 颜色 */
    int color; 
    
    /** 点击事件处理 */
    MenuItemHandler listener = null;
    
    /**
     * Title defaults to the empty string, but this constructor overwrites it with whatever is
     * passed, null included.
     */
    public MenuItem(ActionSheet _owner, String _title,int _color, MenuItemHandler _listener) {
        owner = _owner;
        title = _title;
        color = _color;
        listener = _listener;
    }
}
