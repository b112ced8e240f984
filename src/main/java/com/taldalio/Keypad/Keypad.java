/*
 * Fragment showing ten digit keys plus clear and volume keys, forwarding presses to its host
 * activity. onAttach requires the activity to implement TypeEventListener; onCreateView inflates
 * the layout and wires click listeners on the inflated view. Each digit press updates one shared
 * KeypadLogic and hands it to typeEvent, while clear and volume call their own callbacks.
 * onActivityCreated then looks the buttons up again through the activity and disables them all, so
 * the host must call SetEnabled(true) before any key responds.
 */
package com.taldalio.Keypad;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.taldalio.PHONEyWords.R;

public class Keypad extends Fragment {

	/**
	 * Filled only by RegisterButtons through the activity's view tree; findButtonByIds uses locals
	 * of the same names, so these stay null until RegisterButtons runs.
	 */
	ImageButton buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive,
			buttonSix, buttonSeven, buttonEight, buttonNine, buttonClear,
			buttonZero, buttonVolume;
	Button btnFinishGame;

	TypeEventListener typeEventListener;
	/**
	 * One instance per fragment; each digit press mutates it and the same object is passed to
	 * typeEvent, so the listener reads the latest character from its Letters field.
	 */
	KeypadLogic keyPadObj = new KeypadLogic();

	boolean status = false;

	String gameStatus;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// check whether the activity attaching this fragment implements
		// TypeEventListener
		try {

			// The cast fails if the activity does not implement the interface; the rethrown
			// exception carries only this fragment's toString, not the original message.
			typeEventListener = (TypeEventListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(this.toString());
		}
	}

	/**
	 * Each click passes the button's ButtonNames ordinal to fillProperties, which recomputes the
	 * character, then hands the updated logic object to typeEvent; the boolean typeEvent returns
	 * is ignored.
	 */
	void onbtnClickEvent(ImageButton button, final int btnId) {
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				keyPadObj.fillProperties(btnId);
				typeEventListener.typeEvent(keyPadObj);

			}
		});

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so layout params on the XML root are not applied relative
		// to the container.
		View view = inflater.inflate(R.layout.keypad_fragment, null);
		// Listeners are attached through the returned view because it is not yet part of the
		// activity's hierarchy at this point.
		findButtonByIds(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// By now the fragment's view is in the activity, so the lookups through getActivity() can
		// find the buttons.
		RegisterButtons();
		// All twelve keys, including clear and volume, start disabled.
		SetEnabled(false);
	}

	/**
	 * Refetches the buttons on every call, so it must run while the fragment is attached and its
	 * view is in the activity; getActivity() is needed for the lookups.
	 */
	public void SetEnabled(boolean bSet) {
		RegisterButtons();
		buttonOne.setEnabled(bSet);
		buttonTwo.setEnabled(bSet);
		buttonThree.setEnabled(bSet);
		buttonFour.setEnabled(bSet);
		buttonFive.setEnabled(bSet);
		buttonSix.setEnabled(bSet);
		buttonSeven.setEnabled(bSet);
		buttonEight.setEnabled(bSet);
		buttonNine.setEnabled(bSet);
		buttonClear.setEnabled(bSet);
		buttonZero.setEnabled(bSet);
		buttonVolume.setEnabled(bSet);
	}

	/**
	 * Searches the whole activity rather than the fragment view, so these IDs must be unique in
	 * the activity's layout or a different view with the same ID may be returned.
	 */
	public void RegisterButtons() {
		buttonOne = (ImageButton) getActivity().findViewById(R.id.buttonOne);
		buttonTwo = (ImageButton) getActivity().findViewById(R.id.buttonTwo);
		buttonThree = (ImageButton) getActivity()
				.findViewById(R.id.buttonThree);
		buttonFour = (ImageButton) getActivity().findViewById(R.id.buttonFour);
		buttonFive = (ImageButton) getActivity().findViewById(R.id.buttonFive);
		buttonSix = (ImageButton) getActivity().findViewById(R.id.buttonSix);
		buttonSeven = (ImageButton) getActivity()
				.findViewById(R.id.buttonSeven);
		buttonEight = (ImageButton) getActivity()
				.findViewById(R.id.buttonEight);
		buttonNine = (ImageButton) getActivity().findViewById(R.id.buttonNine);
		buttonZero = (ImageButton) getActivity().findViewById(R.id.zeroBtn);
		buttonClear = (ImageButton) getActivity().findViewById(R.id.clearBtn);
		buttonVolume = (ImageButton) getActivity().findViewById(R.id.volumeBtn);

	}

	/**
	 * Attaches the click listeners on the given root view: digits go through onbtnClickEvent with
	 * their ordinal, while clear and volume call the listener directly and never touch
	 * KeypadLogic.
	 */
	public void findButtonByIds(View rootView) {
		ImageButton buttonOne = (ImageButton) rootView
				.findViewById(R.id.buttonOne);
		// ButtonNames lists BUTTONZERO first, so each ordinal equals the digit on its key; here it
		// is 1.
		onbtnClickEvent(buttonOne, KeypadLogic.ButtonNames.BUTTONONE.ordinal());

		ImageButton buttonTwo = (ImageButton) rootView
				.findViewById(R.id.buttonTwo);
		onbtnClickEvent(buttonTwo, KeypadLogic.ButtonNames.BUTTONTWO.ordinal());

		ImageButton buttonThree = (ImageButton) rootView
				.findViewById(R.id.buttonThree);
		onbtnClickEvent(buttonThree, KeypadLogic.ButtonNames.BUTTONTHREE.ordinal());

		ImageButton buttonFour = (ImageButton) rootView
				.findViewById(R.id.buttonFour);
		onbtnClickEvent(buttonFour, KeypadLogic.ButtonNames.BUTTONFOUR.ordinal());

		ImageButton buttonFive = (ImageButton) rootView
				.findViewById(R.id.buttonFive);
		onbtnClickEvent(buttonFive, KeypadLogic.ButtonNames.BUTTONFIVE.ordinal());

		ImageButton buttonSix = (ImageButton) rootView
				.findViewById(R.id.buttonSix);
		onbtnClickEvent(buttonSix, KeypadLogic.ButtonNames.BUTTONSIX.ordinal());

		ImageButton buttonSeven = (ImageButton) rootView
				.findViewById(R.id.buttonSeven);
		onbtnClickEvent(buttonSeven, KeypadLogic.ButtonNames.BUTTONSEVEN.ordinal());

		ImageButton buttonEight = (ImageButton) rootView
				.findViewById(R.id.buttonEight);
		onbtnClickEvent(buttonEight, KeypadLogic.ButtonNames.BUTTONEIGHT.ordinal());

		ImageButton buttonNine = (ImageButton) rootView
				.findViewById(R.id.buttonNine);
		onbtnClickEvent(buttonNine, KeypadLogic.ButtonNames.BUTTONNINE.ordinal());

		ImageButton buttonZero = (ImageButton) rootView
				.findViewById(R.id.zeroBtn);
		onbtnClickEvent(buttonZero, KeypadLogic.ButtonNames.BUTTONZERO.ordinal());

		ImageButton buttonClear = (ImageButton) rootView
				.findViewById(R.id.clearBtn);
		// Clear leaves KeypadLogic untouched, so the last key and press count survive it and a
		// quick repeat of the same key continues the cycle.
		buttonClear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				typeEventListener.clearEvent();
			}
		});

		ImageButton buttonVolume = (ImageButton) rootView
				.findViewById(R.id.volumeBtn);
		buttonVolume.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				typeEventListener.volumeEvent();

			}
		});

	}

	/**
	 * Contract the host activity must implement; onAttach enforces it by casting.
	 */
	public static interface TypeEventListener {
		boolean typeEvent(KeypadLogic keyLogic);

		void clearEvent();

		void volumeEvent();
	}

}
