/*
 * Posts the dialog's news through AQuery as form fields. NewsPostListener handles the outcome and
 * closes the dialog on success.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.provider.Settings;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class SendNewsClickListener implements View.OnClickListener {
	final AddNewsDialogFragment owner;

	SendNewsClickListener(AddNewsDialogFragment addNewsDialogFragment) {
		super();
		this.owner = addNewsDialogFragment;
	}

	@Override
	public void onClick(View view) {
		Map<String, String> data = new HashMap<String, String>();
		// The spinner shows names such as Ligne 12; removing the prefix sends 12 as idLigne.
		data.put("idLigne", ((String) this.owner.lineSpinner.getSelectedItem()).replace("Ligne ", ""));
		data.put("news", this.owner.newsText.getText().toString());
		// The app-scoped ANDROID_ID stands for the device, not its hardware id (IMEI).
		data.put("imei", Settings.Secure.getString(view.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
		this.owner.api.ajax("http://ws.transit.example/t2c/postnews.php", data, JSONObject.class, new NewsPostListener(this));
	}
}
