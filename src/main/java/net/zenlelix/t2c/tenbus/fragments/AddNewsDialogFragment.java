package net.zenlelix.t2c.tenbus.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.MainActivity;

public class AddNewsDialogFragment extends b.g.a.d_2 {
	private Button validButton;
	private Button cancelButton;
	EditText newsText;
	Dialog dialog;
	
	c.a.a_2 api;
	TelephonyManager telephony;
	Spinner lineSpinner;
	private SpinnerAdapter spinnerAdapter;
	
	SocialNewsFragment parent;
	
	@Override 
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ea().setTitle("Nouvelle News !");
		
		// The telephony service is kept for the device id sent with each post.
		telephony = (TelephonyManager) d().getSystemService(Context.TELEPHONY_SERVICE);
		api = new c.a.a_2(d());
		
		dialog = ea();
		// The parent news fragment arrives under the "fg" argument; it is the one refreshed after
		// a successful post.
		parent = (SocialNewsFragment)i().getSerializable("fg");

		View view = inflater.inflate(R.layout.dialog_addnews, container);
		
		validButton = (Button) view.findViewById(R.id.dialogAddNewsValid);
		cancelButton = (Button) view.findViewById(R.id.dialogAddNewsCancel);
		newsText = (EditText) view.findViewById(R.id.dialogNewsTextNews);
		
		lineSpinner = (Spinner)view.findViewById(R.id.dialogNewsSpinner);
		
		// Spinner items are line names from the database; the send listener strips a "Ligne "
		// prefix from the chosen item.
		spinnerAdapter = new ArrayAdapter<String>(d(), android.R.layout.simple_spinner_item, MainActivity.database.getLineNames());
		lineSpinner.setAdapter(spinnerAdapter);
	
		validButton.setOnClickListener( new SendNewsClickListener(this) );
		cancelButton.setOnClickListener( new CancelClickListener(this) );
		
		return view;
	}	
}
