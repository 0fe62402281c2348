/*
 * Supplies the thumbnails for the effect strip, one item for each resource id in Helper.imgid2.
 * Position doubles as both item and id, and the Edit_Activity click handler maps each position to
 * a named effect.
 */
package com.welbevex.indianbridalphoto;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class Effect_Adapter_Jacket extends BaseAdapter {
	private Context mContext;
	public Effect_Adapter_Jacket(Context c) {
		mContext = c;
	}
	public int getCount() {
		// The count follows the length of Helper.imgid2, so adding an effect means adding a
		// thumbnail there and a matching branch in the click handler.
		return Helper.imgid2.length;
	}
	public Object getItem(int position) {
		return position;
	}
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Each call builds a new 230 by 230 ImageView without reusing convertView. On OutOfMemoryError
	 * it returns an empty ImageView.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		try{
		ImageView imageView = new ImageView(mContext);
		imageView.setImageResource(Helper.imgid2[position]);
		// Gallery.LayoutParams set a fixed size in pixels, and CENTER_CROP fills that square.
		imageView.setLayoutParams(new Gallery.LayoutParams(230, 230));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		return imageView;
		}catch(OutOfMemoryError e){
			Log.v("error", e.toString());
			return new ImageView(mContext);
		}

	}
}
