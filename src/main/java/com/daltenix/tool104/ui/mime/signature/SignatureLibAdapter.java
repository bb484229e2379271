/*
 * Binds the rows of the typeface picker. Each row shows the name in its own font, taken from the
 * assets or from the downloaded file, and the row at selectedIndex is drawn highlighted.
 */
package com.daltenix.tool104.ui.mime.signature;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.daltenix.tool104.entity.TypefaceEntity;
import com.gyqs.allnqx.R;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.io.File;
import java.util.List;

/** Each typeface's name, drawn in that typeface once it is there; the selected one is highlighted. */
public class SignatureLibAdapter extends BaseRecylerAdapter<TypefaceEntity> {
    /**
     * -1 means nothing is selected, because no row position equals it.
     */
    private int selectedIndex = -1;

    public SignatureLibAdapter(Context context, List<TypefaceEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Redraws every row, because both the old and the new highlighted rows change.
        notifyDataSetChanged();
    }

    @Override
    protected void onBindItem(View itemView, int position, TypefaceEntity item) {
        TextView name = itemView.findViewById(R.id.tv_name);
        name.setText(item.getName());
        // The typeface and both colours are set on every bind, fallbacks included, so a recycled
        // row never keeps the previous item's font or highlight.
        String path = item.getTypefacePath();
        if (item.isAsset()) {
            name.setTypeface(Typeface.createFromAsset(context.getAssets(), path));
        } else if (new File(path).exists()) {
            name.setTypeface(Typeface.createFromFile(path));
        } else {
            // A fetched typeface that is not downloaded yet is shown in the default font.
            name.setTypeface(Typeface.DEFAULT);
        }
        boolean selected = position == selectedIndex;
        name.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        name.setBackgroundColor(selected ? Color.parseColor("#3F51B5") : Color.parseColor("#EEEEEE"));
    }
}
