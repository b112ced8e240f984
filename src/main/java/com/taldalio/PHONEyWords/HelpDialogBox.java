/*
 * Shows a help dialog of eleven pages, numbered 0 to 10, each an image with a description, paged
 * by left and right arrow buttons. helpDialog builds a new dialog, wires its buttons and shows the
 * page held in helpPageNumber. previousHelpContent and nextHelpContent step that shared counter,
 * clamp it to 0..10, set the arrows' enabled state and alpha, and then call selectHelpContent to
 * swap the image and text. The arrow and view fields are only set in helpDialog, so the paging
 * methods rely on it having run first. The close button resets the counter, so the next opening
 * starts on page 0.
 */
package com.taldalio.PHONEyWords;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HelpDialogBox {

    /**
     * Set by helpDialog from the current dialog's layout, then read by the paging methods; each
     * call to helpDialog replaces them with views from a new dialog.
     */
    Button leftHelpBtn, RightHelpBtn;
    ImageView helpimages;
    Dialog HelpDialog;
    TextView descriptiontextview;
    /**
     * Current page, kept in 0..10 by the paging methods. It outlives the dialog, and only the
     * close button resets it to 0.
     */
    int helpPageNumber = 0;


    public void helpDialog(Activity parentActivity) {
        HelpDialog = new Dialog(parentActivity);
        HelpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        HelpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        HelpDialog.setContentView(R.layout.helpdesign);
        // Touching outside does not close the help, so the close button, which also resets the
        // page, is the way out.
        HelpDialog.setCanceledOnTouchOutside(false);
        TextView HelpTitle = (TextView) HelpDialog.findViewById(R.id.HelpTitle);
        HelpTitle.setText("Help");
        HelpTitle.setTypeface(Typeface.createFromAsset(parentActivity.getAssets(), "fonts/cooper_black.ttf"));
        LinearLayout imageLayout = (LinearLayout) HelpDialog.findViewById(R.id.imageLayout);
        imageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        helpimages = (ImageView) HelpDialog.findViewById(R.id.helpimages);
        helpimages.setImageResource(R.drawable.help_categorybtn);
        descriptiontextview = (TextView) HelpDialog.findViewById(R.id.descriptiontextview);
        descriptiontextview.setTextColor(Color.parseColor("#ffffff"));
        leftHelpBtn = (Button) HelpDialog.findViewById(R.id.backarrow);
        leftHelpBtn.setBackgroundResource(R.drawable.leftwhitearrow);
        leftHelpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousHelpContent();
            }
        });

        RightHelpBtn = (Button) HelpDialog.findViewById(R.id.forwardarrow);
        RightHelpBtn.setBackgroundResource(R.drawable.rightwhitearrow);
        RightHelpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextHelpContent();
            }
        });

        Button closeButton = (Button) HelpDialog.findViewById(R.id.closebutton);
        closeButton.setBackgroundResource(R.drawable.closered);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpDialog.cancel();
                // Resetting after cancel makes the next helpDialog call open on page 0, whose case
                // also disables the left arrow.
                helpPageNumber = 0;
            }
        });
        HelpDialog.show();
         // Shows the stored page. Arrow state is not set here beyond what that page's case sets,
         // and the views come from a new dialog.
         selectHelpContent(helpPageNumber);
    }

    /**
     * Decrements first, then clamps. From page 1 the counter drops to 0, and the left arrow is
     * disabled at half alpha. A call at page 0 would give -1, which is clamped back to 0.
     * Otherwise both arrows are enabled again, which revives the right arrow after leaving page
     * 10.
     */
    private void previousHelpContent(){
            helpPageNumber--;
        if (helpPageNumber<=0){
            helpPageNumber = 0;
            leftHelpBtn.setEnabled(false);
            leftHelpBtn.setAlpha(0.5f);
        }else {
            leftHelpBtn.setEnabled(true);
            leftHelpBtn.setAlpha(1f);
            RightHelpBtn.setEnabled(true);
            RightHelpBtn.setAlpha(1f);
        }
        selectHelpContent(helpPageNumber);
    }

    /**
     * Mirror of previousHelpContent with an upper bound of 10. From page 9 the counter rises to
     * 10, and the right arrow is disabled at half alpha. From page 0 it rises to 1, and the else
     * branch enables the left arrow.
     */
    private void nextHelpContent(){
         helpPageNumber++;
        if (helpPageNumber>=10){
            helpPageNumber = 10;
            RightHelpBtn.setEnabled(false);
            RightHelpBtn.setAlpha(0.5f);
        }else {
            leftHelpBtn.setEnabled(true);
            leftHelpBtn.setAlpha(1f);
            RightHelpBtn.setEnabled(true);
            RightHelpBtn.setAlpha(1f);
        }
        selectHelpContent(helpPageNumber);
    }

    /**
     * Sets only the image and text for a page. Arrow state is left to the callers, except that
     * page 0, page 1 and the default case also set the left arrow. Any number outside 0..10 falls
     * to the default case, which shows the first page's content with the left arrow disabled.
     */
    private void selectHelpContent(int PageNumber){
        switch (PageNumber){
            case 0:
                leftHelpBtn.setEnabled(false);
                leftHelpBtn.setAlpha(0.5f);
                helpimages.setImageResource(R.drawable.help_categorybtn);
                descriptiontextview.setText("There is a list of categories to select the Questions. To choose press on Category Name.");
                break;
            case 1:
                // Page 1 makes sure the left arrow is active, since page 0 is reachable from here.
                leftHelpBtn.setEnabled(true);
                leftHelpBtn.setAlpha(1f);
                helpimages.setImageResource(R.drawable.help_categorylist);
                descriptiontextview.setText("Scroll the Category list and choose your Favorite Category. Once you choose your category and answer the question, the game will automatically choose the next category unless you choose yourself.");
                break;
            case 2:
                helpimages.setImageResource(R.drawable.help_timer);
                descriptiontextview.setText("The game will automatically begin with the Timer. To play the game without the Timer, hit the Icon before beginning the question.");
                break;
            case 3:
                helpimages.setImageResource(R.drawable.help_startfinishbtns);
                descriptiontextview.setText("To start a New Question Press the Green button, to Submit your Answer Press the Blue button and if you want to Quit the Question then Press the Red button.");
                break;
            case 4:
                helpimages.setImageResource(R.drawable.help_hintclue);
                descriptiontextview.setText("If you are stuck on a question and are unable to answer, there are Hints and Clues to help you. Each hint reveals one character in the answer (up to 80%) Clues will give you a written trivia clue to help you answer.");
                break;
            case 5:
                helpimages.setImageResource(R.drawable.help_tokens);
                descriptiontextview.setText("Each time you use a Hint or Clue a token is deducted. You can purchase tokens at any time, before the question begins.");
                break;
            case 6:
                helpimages.setImageResource(R.drawable.help_levels);
                descriptiontextview.setText("There are 3 Levels in the Game. Level-1 is always open to play. To play Level-2 you must complete Level 1. To play Level-3 you have to Purchase it with $2.99 or if you have completed Level-2 then with $0.99.");
                break;
            case 7:
                helpimages.setImageResource(R.drawable.help_rounds);
                descriptiontextview.setText("Each Level has 3 Rounds, each Round has 5 Questions. Answer any 4 questions correctly you have cleared that round and can now move onto the next round. If you did not complete the round, you must replay the same round. Complete all 3 rounds to complete the Level.");
                break;
            case 8:
                helpimages.setImageResource(R.drawable.help_scores);
                descriptiontextview.setText("In Level-1 & Level-2 for every Correct Answer you will get Points in the order of 1,2,3,4,5. In Level-3 you will get Points in the order of 10,20,30,40,50. For every Wrong Answer you will get 0 Points.");
                break;
            case 9:
                helpimages.setImageResource(R.drawable.help_friendslist);
                descriptiontextview.setText("You can play this Game with your Friends also. Send them an Invite by clicking Invite in Play With Friends option. You can also receive an Invitation from other Users. You may Accept it or Reject. You can also Cancel an Invite.");
                break;
            case 10:
                helpimages.setImageResource(R.drawable.help_pwf);
                descriptiontextview.setText("While Playing with an Opponent the Power to select the Question changes Alternatively. This also gives the user a chance to change the Category of the Question.");
                break;

            default:
                leftHelpBtn.setEnabled(false);
                leftHelpBtn.setAlpha(0.5f);
                helpimages.setImageResource(R.drawable.help_categorybtn);
                descriptiontextview.setText("There is a list of categories to select the Questions from. To choose press on Category Name.");
                break;
        }
    }
}
