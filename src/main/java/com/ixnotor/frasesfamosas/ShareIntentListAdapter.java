package com.ixnotor.frasesfamosas;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Rows of the "Compartilhar..." dialog: each item is the ResolveInfo of a share target, shown with
 * its name in R.id.text1 and its icon in R.id.logo.
 */
public class ShareIntentListAdapter extends ArrayAdapter<Object> {
	Activity context;
	int layoutId;

	public ShareIntentListAdapter(Activity context, int layoutId, Object[] items) {
		super(context, layoutId, items);
		this.context = context;
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated for every position and convertView is never reused.
		View row = context.getLayoutInflater().inflate(layoutId, parent, false);
		// Every item must be a ResolveInfo or this cast throws, although the constructor accepts
		// any Object[].
		ResolveInfo info = (ResolveInfo) getItem(position);
		PackageManager pm = context.getPackageManager();
		((TextView) row.findViewById(R.id.text1)).setText(info.loadLabel(pm));
		((ImageView) row.findViewById(R.id.logo)).setImageDrawable(info.loadIcon(pm));
		return row;
	}

}
