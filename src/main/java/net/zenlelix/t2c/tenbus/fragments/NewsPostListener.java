package net.zenlelix.t2c.tenbus.fragments;

import android.widget.Toast;

import org.json.JSONObject;

class NewsPostListener extends c.a.b.c_2<JSONObject> {
	final SendNewsClickListener owner;

	NewsPostListener(SendNewsClickListener sendNewsClickListener) {
		super();
		this.owner = sendNewsClickListener;
	}

	@Override
	public void a(String s, JSONObject response, c.a.b.d_2 status) {
		// On a response the dialog closes, a thank-you toast shows and the parent's refresh is
		// called.
		this.owner.owner.dialog.dismiss();
		Toast.makeText(this.owner.owner.d(), "Merci pour le tuyeau !", Toast.LENGTH_LONG).show();
		this.owner.owner.parent.refresh();
	}
}
