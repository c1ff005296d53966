/*
 * Shows a fixed changelog as an AlertDialog built in onCreateDialog, with a title, a multi-line
 * French message and a single OK button.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment showing the changelog.
 *
 */
public class ChangelogDialogFragment extends DialogFragment {

	public ChangelogDialogFragment() {
		super();
	}
	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	// OkClickListener's handler has an empty body. The AlertDialog closes itself when its
    	// positive button is clicked, so no dismiss call is needed there.
    	AlertDialog dialog =  new AlertDialog.Builder(getActivity())
               .setTitle("Tenbus 2.1")
               .setMessage(
            		   "06/08/2019 \n"
            		   + " + Mise à jour des librairies \n"
            		   + " + Fix crash android P (9.0)\n"
            		   + " + Fix Bug plan arrêts \n" 
            		   + " + Fix Bug affichage maps \n"
            		   + " + Fix Bug affichage street view \n"
            		   + " + Reprise de la maintenance de l'application. \n"
            		   + " Remarque support@transit.example !\n"
               )
               .setPositiveButton("OK", new OkClickListener(this))
               .create();
        
        return dialog;
    }

}
