/*
 * Shows the loader layout as an untitled, transparent dialog. newInstance returns a cancelable
 * instance. onCreateDialog inflates the layout, clears both the content and window backgrounds so
 * only the layout's own drawing shows, and sizes the window to fill the parent. onStart runs once
 * the dialog exists and replaces that size with a 100 dp square, so the final size is set there.
 */
package com.landeto.bkie.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.landeto.bkie.R;

public class LoaderDialogFragment extends DialogFragment {

	public static LoaderDialogFragment newInstance() {
		LoaderDialogFragment f = new LoaderDialogFragment();

		// cancel action
		f.setCancelable(true);

		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// inflate view and add it as content view
		View content = getActivity().getLayoutInflater().inflate(R.layout.loader, null);
		content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		content.setBackground(new ColorDrawable(Color.TRANSPARENT));
		// build dialog
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(content);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog == null) {
			return;
		}
		// Converts 100 dp to whole pixels by adding 0.5 before truncating: density 1.5 gives
		// 150.5, which casts to 150.
		int logo_size = (int) (100 * getActivity().getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
		int width = logo_size != 0 ? logo_size : LayoutParams.WRAP_CONTENT;
		int height = logo_size != 0 ? logo_size : LayoutParams.WRAP_CONTENT;
		getDialog().getWindow().setLayout(width, height);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
