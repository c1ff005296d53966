/*
 * Builds the static about screen. onCreateView loads two typefaces from the app's assets and
 * inflates the layout. It writes fixed French headings, a name and a disclaimer into the text
 * views. It then hands each clickable block a listener that keeps a reference to this fragment.
 * Each call of onCreateView repeats this work on a fresh view, so the view fields point into the
 * most recently inflated layout.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import net.zenlelix.t2c.R;

/**
 * Fragment containing informations about the application
 *
 */
public class AboutFragment extends Fragment {

	/**
	 * Reused for two headings: after onCreateView it points at the social title, not the developer
	 * title.
	 */
	private TextView titleView;
	private TextView disclaimerView;
	private TextView authorName;
	private TextView thanksTitle;
	private View rootView;
	private LinearLayout emailLayout;
	private LinearLayout facebookLayout;
	private LinearLayout authorClickLayout;
	private LinearLayout twitterLayout;

	/**
	 * A public no-argument constructor is what the framework calls when it recreates the fragment.
	 */
	public AboutFragment() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Text fonts
		Typeface fontLight = Typeface.createFromAsset(getActivity().getAssets(), "robotoreg.ttf");
		// createFromAsset throws if the named asset is missing, so both font files must be in
		// assets. The bold face goes to the headings and the name, and the light face only to the
		// disclaimer.
		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "roboto.ttf");
                                
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.about_fragment, container, false);

		// "Developer" title
		titleView = (TextView) rootView.findViewById(R.id.fragmentAboutAuthorTitle);
		titleView.setTypeface(fontBold);
		titleView.setText("Développeur");

		// "Social" title
		titleView = (TextView) rootView.findViewById(R.id.fragmentAboutSocialTitle);
		titleView.setTypeface(fontBold);
		titleView.setText("Discutons !");

		// Dev's name
		authorName = (TextView) rootView.findViewById(R.id.fragmentAboutAuthorName);
		authorName.setTypeface(fontBold);
		authorName.setText("Jean Martin");
		
		// "About" title
		thanksTitle = (TextView) rootView.findViewById(R.id.fragmentAboutThanksTitle);
		thanksTitle.setTypeface(fontBold);
		thanksTitle.setText("A Propos");
                
		// disclaimer text
		disclaimerView = (TextView) rootView.findViewById(R.id.fragmentAboutDisclaimer);
		disclaimerView.setTypeface(fontLight);
		disclaimerView.setText("Cette application n'est aucunement liée à l'entreprise de service et de transport en commun T2C/SMTC.");

		// Author's block
		authorClickLayout = (LinearLayout) rootView.findViewById(R.id.fragmentAboutAuthorClick);
		// The author block and each social block are whole LinearLayouts made clickable, not
		// buttons.
		authorClickLayout.setOnClickListener(new AuthorClickListener(this));
                
		// Social buttons
		emailLayout = (LinearLayout) rootView.findViewById(R.id.fragmentAboutSocialEmail);
		// Opens an email chooser through EmailClickListener.
		emailLayout.setOnClickListener(new EmailClickListener(this));

		facebookLayout = (LinearLayout) rootView.findViewById(R.id.fragmentAboutSocialFb);
		facebookLayout.setOnClickListener(new FacebookClickListener(this));
            
		twitterLayout = (LinearLayout) rootView.findViewById(R.id.fragmentAboutSocialTwitter);
		twitterLayout.setOnClickListener(new TwitterClickListener(this));

		return rootView;
	}

}
