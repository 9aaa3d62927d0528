/*
 * A full-width popup showing a grid of fixed labels, each drawn through the item layout's button
 * view. Item clicks go to a listener that ignores them. The constructor builds the whole popup, so
 * a caller only needs to show it.
 */
package com.galsaza.view.dlg;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.galsaza.WIFIControlQC.R;

public final class ChooseSetsPopup extends PopupWindow {
    @SuppressWarnings("unused")
    private Context context = null;
    private View contentView = null;
    private GridView gridView = null;
    
	protected Handler handler = new Handler();

    public ChooseSetsPopup(Context _context) {
    	
        super(_context);
		
        context = _context;
        
        // inflater
        LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.dlg_xmly_choose_sets, null);
        this.setContentView(contentView);
        
        gridView = (GridView) contentView.findViewById(R.id.dlg_xmly_choose_sets_gv);
        
        // The grid always shows these five identical labels; nothing is passed in from the caller.
        String[] strings = { "1~50", "1~50", "1~50", "1~50", "1~50" };
        gridView.setAdapter(new ArrayAdapter<String>(context, R.layout.dlg_xmly_choose_sets_item, R.id.dlg_xmly_choose_sets_button, strings));
        
        gridView.setOnItemClickListener(new ChooseSetsItemClickListener(this));

        // The popup spans the full width and its height follows the grid's content.
        this.setWidth(LayoutParams.FILL_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sourcemanage_xmlystorylist_005));
        // The animation style applies when the popup is shown and dismissed.
        this.setAnimationStyle(R.style.dlg_favorite_anim_style);
    }
}
