/*
 * Item-click handler for the sets grid; onItemClick is empty, so tapping a grid cell performs no
 * action.
 */
package com.galsaza.view.dlg;

import android.view.View;
import android.widget.AdapterView;

final class ChooseSetsItemClickListener implements AdapterView.OnItemClickListener {
    ChooseSetsItemClickListener(ChooseSetsPopup _popup) {
        popup = _popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
    
    final ChooseSetsPopup popup;
}
