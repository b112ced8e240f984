package com.taldalio.CustomUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jinatonic.confetti.CommonConfetti;
import com.github.jinatonic.confetti.ConfettiManager;
import com.taldalio.PHONEyWords.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every dialog here uses a transparent window, so only the layout's own drawables show. Each
 * method builds a new Dialog, and the field it is stored in is what cancelDialog and the click
 * listeners act on.
 */
public class CustomAlerts {

	/**
	 * Holds only the drawable most recently built by gradientButtons. Each caller must assign it
	 * to its button before calling gradientButtons again.
	 */
	GradientDrawable gradient;
	Dialog alertDialogWithImage;
	Dialog alertDialog;
	Dialog alertDialogWithTwoButtons;
	private Dialog levelCompletedDialog;
	private Dialog winnerAlert;
	private final List<ConfettiManager> activeConfettiManagers = new ArrayList<>();

	/**
	 * Builds a new rounded drawable with a white border and stores it in gradient. HexColor goes
	 * to Color.parseColor, so a malformed string throws IllegalArgumentException.
	 */
	private void gradientButtons(int r, String HexColor, int strokeWidth){
		gradient = new GradientDrawable();
		gradient.setColor(Color.parseColor(HexColor));
		gradient.setCornerRadius(r);
		gradient.setStroke(strokeWidth, Color.WHITE);
	}
	
	/**
	 * Dims a button to 65% opacity while pressed and restores full opacity on release. Other
	 * actions leave the alpha unchanged.
	 */
	private void onButtonPressEvent(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setAlpha(0.65f);
			break;
		case MotionEvent.ACTION_UP:
			v.setAlpha(1f);
			break;
		default:
			break;
		}
	}

	public void AlertWithOneButton(Activity context, String Title,
			String Message, String ButtonName, int TitleColor,
			String ButtonColor,final Runnable runnable) {

		// A call made while this alert is showing does nothing, and its runnable never runs. The
		// guard only sees alerts from this CustomAlerts instance.
		if (alertDialog == null || !alertDialog.isShowing()) {
		alertDialog = new Dialog(context);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A fully transparent ColorDrawable means the rounded layout background is not boxed
		// by the default window frame.
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.setContentView(R.layout.alertdialog);
		alertDialog.show();
		// Only touches outside the dialog are blocked. The Back key can still cancel it without
		// running the runnable.
		alertDialog.setCanceledOnTouchOutside(false);
		TextView alertTitle = (TextView) alertDialog.findViewById(R.id.title);
		alertTitle.setText(Title);
		alertTitle.setTextColor(TitleColor);
		alertTitle.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/cooper_black.ttf"));

		TextView alertMessage = (TextView) alertDialog
				.findViewById(R.id.message);
		alertMessage.setText(Message);
		alertMessage.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/cooper_black.ttf"));

		Button button = (Button) alertDialog.findViewById(R.id.button);
		button.setText(ButtonName);
		button.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/cooper_black.ttf"));
		button.setTextColor(Color.parseColor("#ffffff"));
		gradientButtons(10, ButtonColor, 3);
		button.setBackgroundDrawable(gradient);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The callback runs before the dialog closes, so it still sees the dialog as
				// showing.
				runnable.run();
				alertDialog.cancel();
			}
		});
		}
	}

	/**
	 * Affects only the one-button alert; the other dialogs are not touched.
	 */
	public void cancelDialog(){
		if(alertDialog!=null){
			alertDialog.cancel();
		}
	}

	public void AlertWithTwoButtons(Activity context, String Title,
			String Message, String ButtonOneName, String ButtonTwoName,
			int TitleColor, String ButtonColorOne, String ButtonColorTwo,
			final Runnable runnableOne, final Runnable runnableTwo) {
		// There is no is-showing guard here, so each call opens another dialog and replaces the
		// stored reference.
		alertDialogWithTwoButtons = new Dialog(context);
		alertDialogWithTwoButtons.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialogWithTwoButtons.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		alertDialogWithTwoButtons.setContentView(R.layout.dialogwithtwobuttons);
		alertDialogWithTwoButtons.show();
		alertDialogWithTwoButtons.setCanceledOnTouchOutside(false);
		final TextView title = (TextView) alertDialogWithTwoButtons
				.findViewById(R.id.titletv);
		title.setText(Title);
		title.setTextColor(TitleColor);
		title.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/cooper_black.ttf"));

		final TextView message = (TextView) alertDialogWithTwoButtons
				.findViewById(R.id.textMsg);
		message.setText(Message);
		message.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/cooper_black.ttf"));

		final Button yesButton = (Button) alertDialogWithTwoButtons
				.findViewById(R.id.buttonYes);
		yesButton.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/cooper_black.ttf"));
		yesButton.setTextColor(Color.parseColor("#ffffff"));
		yesButton.setText(ButtonOneName);
		gradientButtons(10, ButtonColorOne, 3);
		yesButton.setBackgroundDrawable(gradient);
		yesButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				runnableOne.run();
				alertDialogWithTwoButtons.cancel();
			}
		});
		// Returning false lets the click listener still receive the tap after the alpha feedback.
		yesButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onButtonPressEvent(v, event);
				return false;
			}
		});

		final Button noButton = (Button) alertDialogWithTwoButtons
				.findViewById(R.id.buttonNo);
		noButton.setText(ButtonTwoName);
		gradientButtons(10, ButtonColorTwo, 3);
		noButton.setBackgroundDrawable(gradient);
		noButton.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/cooper_black.ttf"));
		noButton.setTextColor(Color.parseColor("#ffffff"));
		noButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				runnableTwo.run();
				alertDialogWithTwoButtons.cancel();
			}
		});
		noButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onButtonPressEvent(v, event);
				return false;
			}
		});

	}

	/**
	 * This dialog has no buttons; it closes itself after a fixed delay.
	 */
	public void AlertWithImage(Activity context, String Title, String Message,
			int Image, int TitleColor, int messageColor, final Runnable runnable) {
		alertDialogWithImage = new Dialog(context);
		alertDialogWithImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialogWithImage.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		alertDialogWithImage.setContentView(R.layout.correctanswer_dialog);
		alertDialogWithImage.show();
		alertDialogWithImage.setCanceledOnTouchOutside(false);
		ImageView correctAnsReaction = (ImageView) alertDialogWithImage
				.findViewById(R.id.correctAnsReaction);
		correctAnsReaction.setImageResource(Image);
		TextView correctAnsTextview = (TextView) alertDialogWithImage
				.findViewById(R.id.correctAnsTextview);
		correctAnsTextview.setText(Title);
		correctAnsTextview.setTextColor(TitleColor);
		correctAnsTextview.setTypeface(Typeface.createFromAsset(
				context.getAssets(), "fonts/cooper_black.ttf"));

		TextView pointsTextView = (TextView) alertDialogWithImage
				.findViewById(R.id.pointsTextView);
		pointsTextView.setText(Message);
		pointsTextView.setTextColor(messageColor);
		pointsTextView.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/cooper_black.ttf"));

		// Auto-close after two seconds
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				 // The callback runs first, then the dialog is dismissed, 2000 ms after show().
				 runnable.run();
				alertDialogWithImage.dismiss();
			}
		}, 2000);

	}

	public void WinnerAlert(Activity context, String Title, String Message,
			int Image, int TitleColor, int messageColor, String ButtonName,
			String ButtonColor, final Runnable runnable) {
		winnerAlert = new Dialog(context);
		winnerAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		winnerAlert.getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		winnerAlert.setContentView(R.layout.winneralert);
		winnerAlert.show();
		winnerAlert.setCanceledOnTouchOutside(false);
		TextView title = (TextView) winnerAlert.findViewById(R.id.gameovertitle);
		title.setText(Title);
		title.setTextColor(TitleColor);
		title.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/cooper_black.ttf"));

		ImageView blastImageview = (ImageView) winnerAlert
				.findViewById(R.id.blastImageview);
		// Set as the background rather than the image source, so the drawable stretches to the
		// view's bounds.
		blastImageview.setBackgroundResource(Image);

		TextView winnertextview = (TextView) winnerAlert
				.findViewById(R.id.winnertextview);
		winnertextview.setText(Message);
		winnertextview.setTextColor(messageColor);
		winnertextview.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/cooper_black.ttf"));

			Button doneButton = (Button) winnerAlert
					.findViewById(R.id.doneButton);
			doneButton.setText(ButtonName);
			doneButton.setTextColor(Color.parseColor("#ffffff"));
			gradientButtons(10, ButtonColor, 3);
			doneButton.setBackgroundDrawable(gradient);
			doneButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					runnable.run();
			winnerAlert.dismiss();
				}
			});
		Button fbshareBtn = (Button) winnerAlert.findViewById(R.id.fbshareBtn);
		// INVISIBLE rather than GONE keeps the button's space in the layout, so the other views do
		// not shift.
		fbshareBtn.setVisibility(View.INVISIBLE);

	}

	/**
	 * Shows the level-complete dialog with rain confetti. The scores shown are fixed strings, not
	 * computed values.
	 */
	public void LevelComplete(final Activity context) {
		levelCompletedDialog = new Dialog(context);
		levelCompletedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		levelCompletedDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		levelCompletedDialog.setContentView(R.layout.leveliscomplete);
		levelCompletedDialog.show();
		levelCompletedDialog.setCanceledOnTouchOutside(false);

		TextView congratsText = (TextView) levelCompletedDialog.findViewById(R.id.congratstext);
		congratsText.setText(context.getString(R.string.Congratulations));
		congratsText.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/snellroundhand_black.ttf"));
		congratsText.setTextColor(Color.parseColor("#ffff00"));

		ImageView level1star = (ImageView) levelCompletedDialog.findViewById(R.id.level1star);
		level1star.setBackgroundResource(R.drawable.goldstar);

		ImageView level2star = (ImageView) levelCompletedDialog.findViewById(R.id.level2star);
		level2star.setBackgroundResource(R.drawable.silverstar);

		ImageView level3star = (ImageView) levelCompletedDialog.findViewById(R.id.level3star);
		level3star.setBackgroundResource(R.drawable.silverstar);

		TextView levelnumber = (TextView) levelCompletedDialog.findViewById(R.id.levelnumber);
		levelnumber.setBackgroundResource(R.drawable.level1done);
		level1star.setBackgroundResource(R.drawable.goldstar);

		TextView levelscore = (TextView) levelCompletedDialog.findViewById(R.id.levelscore);
		levelscore.setBackgroundColor(Color.parseColor("#000080"));
		levelscore.setTextColor(Color.parseColor("#ffffff"));
		levelscore.setText(context.getString(R.string.LevelScore));



		TextView levelscoreview = (TextView) levelCompletedDialog.findViewById(R.id.levelscoreview);
		levelscoreview.setBackgroundColor(Color.parseColor("#ffffff"));
		levelscoreview.setText("10");

		TextView totalscore = (TextView) levelCompletedDialog.findViewById(R.id.totalscore);
		totalscore.setText(context.getString(R.string.TotalScore));
		totalscore.setBackgroundColor(Color.parseColor("#000080"));
		totalscore.setTextColor(Color.parseColor("#ffffff"));

		TextView totalscoreview = (TextView) levelCompletedDialog.findViewById(R.id.totalscoreview);
		totalscoreview.setBackgroundColor(Color.parseColor("#ffffff"));
		totalscoreview.setText("100");

		Button next = (Button) levelCompletedDialog.findViewById(R.id.nextlevelButton);
		next.setBackgroundResource(R.drawable.home_button);
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				for (ConfettiManager confettiManager : activeConfettiManagers) {
					confettiManager.terminate();
				}
				activeConfettiManagers.clear();
				levelCompletedDialog.cancel();
			}
		});


		Button playAgain = (Button) levelCompletedDialog.findViewById(R.id.playagainbtn);
		playAgain.setBackgroundResource(R.drawable.resetbutton_bg);
		playAgain.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The confetti is infinite, so it keeps running until terminate() is called on
				// each tracked manager.
				for (ConfettiManager confettiManager : activeConfettiManagers) {
					confettiManager.terminate();
				}
				activeConfettiManagers.clear();
				levelCompletedDialog.cancel();
	
			}
		});
		Button fbShareBtn = (Button) levelCompletedDialog.findViewById(R.id.fbshareBtn);
		fbShareBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		// Consuming the Back key, both down and up, means only the dialog's buttons can close it.
		levelCompletedDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event){
				if (keyCode ==KeyEvent.KEYCODE_BACK)
					return true; //Override the Back button press
				return false;
			}
		});

		RelativeLayout rel = (RelativeLayout) levelCompletedDialog.findViewById(R.id.levelcompleteLayout);
		rel.invalidate();

		ViewGroup levelCompleteLayout = (ViewGroup) levelCompletedDialog.findViewById(R.id.levelcompleteLayout);
		// Must run after setContentView and show(), because generateConfetti looks up the layout
		// through levelCompletedDialog.
		activeConfettiManagers.add(generateConfetti());
		levelCompleteLayout.getRootView().bringToFront();
		levelCompleteLayout.requestLayout();
		levelCompleteLayout.bringToFront();
	}

	/**
	 * Reads levelCompletedDialog, so it must not be called before LevelComplete has created the
	 * dialog. It returns an infinite emitter that the caller must keep, so the emitter can be
	 * terminated later.
	 */
	protected ConfettiManager generateConfetti() {
		RelativeLayout rel = (RelativeLayout) levelCompletedDialog.findViewById(R.id.levelcompleteLayout);
		// Each confetti piece takes one of these four colours.
		int[] colorArray = {Color.WHITE, Color.parseColor("#ffff00"), Color.parseColor("#006400"), Color.parseColor("#DC143C")};
		ViewGroup containerLayout = (ViewGroup) levelCompletedDialog.findViewById(R.id.levelcompleteLayout);

		ConfettiManager confettiManager = CommonConfetti.rainingConfetti(containerLayout,colorArray)
				.infinite();
		return confettiManager;
	}

}
