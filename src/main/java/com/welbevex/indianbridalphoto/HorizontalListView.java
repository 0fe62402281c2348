package com.welbevex.indianbridalphoto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The horizontal, scrolling strip with item clicks that the edit screen's layout names: a
 * Gallery, whose LayoutParams Effect_Adapter_Jacket gives its cells.
 */
public class HorizontalListView extends Gallery {
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
