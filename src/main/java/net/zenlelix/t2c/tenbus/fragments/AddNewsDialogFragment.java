/*
 * Lets the user post a short news item for a bus line. onCreateView reads the owning
 * SocialNewsFragment from the fg argument, fills a spinner with the database's line names and
 * wires the two buttons. SendNewsClickListener reads the text, the spinner selection and api to
 * post. NewsPostListener later dismisses dialog and refreshes parent, which is why these fields
 * are package-private and shared.
 */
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
import androidx.fragment.app.DialogFragment;
import com.androidquery.AQuery;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.MainActivity;

public class AddNewsDialogFragment extends DialogFragment {
	private Button validButton;
	private Button cancelButton;
	EditText newsText;
	Dialog dialog;
	
	AQuery api;
	TelephonyManager telephony;
	Spinner lineSpinner;
	private SpinnerAdapter spinnerAdapter;
	
	SocialNewsFragment parent;
	
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().setTitle("Nouvelle News !");
		
		// The telephony service is not read for posts: its device id is a hardware identifier.
		telephony = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		api = new AQuery(getActivity());
		
		dialog = getDialog();
		// Requires an fg argument holding a SocialNewsFragment, as OpenNewsDialogListener sets;
		// otherwise the cast or the missing arguments bundle throws.
		parent = (SocialNewsFragment)getArguments().getSerializable("fg");

		View view = inflater.inflate(R.layout.dialog_addnews, container);
		
		validButton = (Button) view.findViewById(R.id.dialogAddNewsValid);
		cancelButton = (Button) view.findViewById(R.id.dialogAddNewsCancel);
		newsText = (EditText) view.findViewById(R.id.dialogNewsTextNews);
		
		lineSpinner = (Spinner)view.findViewById(R.id.dialogNewsSpinner);
		
		// Entries are line names; SendNewsClickListener strips their Ligne prefix to get the line
		// id it sends.
		spinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, MainActivity.database.getLineNames());
		lineSpinner.setAdapter(spinnerAdapter);
	
		validButton.setOnClickListener( new SendNewsClickListener(this) );
		cancelButton.setOnClickListener( new CancelClickListener(this) );
		
		return view;
	}	
}
