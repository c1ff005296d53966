package net.zenlelix.t2c.tenbus.fragments;

import android.widget.Toast;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class NewsPostListener extends AjaxCallback<JSONObject> {
	final SendNewsClickListener owner;

	NewsPostListener(SendNewsClickListener sendNewsClickListener) {
		super();
		this.owner = sendNewsClickListener;
	}

	@Override
	public void callback(String s, JSONObject response, AjaxStatus status) {
		// On a response the dialog closes, a thank-you toast shows and the parent's refresh is
		// called. Without one (network or server failure) an error toast shows and the dialog
		// stays open.
		if (response == null) {
			Toast.makeText(this.owner.owner.getActivity(), "Erreur Réseau", Toast.LENGTH_LONG).show();
			return;
		}
		this.owner.owner.dialog.dismiss();
		Toast.makeText(this.owner.owner.getActivity(), "Merci pour le tuyeau !", Toast.LENGTH_LONG).show();
		this.owner.owner.parent.refresh();
	}
}
