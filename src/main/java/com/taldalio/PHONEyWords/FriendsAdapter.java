/*
 * Fills a RecyclerView with one row per OnlinePlayers entry. Each row shows the player's name, an
 * online/offline marker and a status button whose look and tap action depend on the player's
 * status code. onBindViewHolder copies the row's name, status and id into adapter fields, then
 * switches on the status code to helpers that style the button and attach handlers. Taps never
 * change the list here: they pass the row position to the MyAdapterListener given at construction,
 * either at once or after a two-button confirmation dialog. The two dialog builders share the
 * InvitationDialog and gradient fields, so each must read gradient before calling gradientButtons
 * again.
 */
package com.taldalio.PHONEyWords;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.taldalio.wwpserver.OnlinePlayers;
import com.taldalio.wwpserver.WWPServer;

import java.util.List;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.MyViewHolder> {

    /**
     * The constructor keeps this exact list reference, and positions passed to the listener index
     * into it. A caller that changes the list must tell the adapter through RecyclerView's notify
     * methods, or rows and positions fall out of step.
     */
    public List<OnlinePlayers> friendslist;
    TextView blackLine;
    /**
     * Scratch slot that gradientButtons replaces on every call, so its value must be read right
     * after the call that built it.
     */
    GradientDrawable gradient;
    /**
     * Holds the most recently created dialog; the dialog button handlers call cancel on whatever
     * this field holds at click time.
     */
    Dialog InvitationDialog;
    private String playerName;
    public MyAdapterListener AdapterListener;
    /**
     * Status code of the row currently being bound, which picks the switch branch in
     * onBindViewHolder. Codes 0 to 5 each have a branch; any other value gets the default invite
     * button.
     */
    private int playerStatus ;
    private int viewPosition;
    /**
     * Overwritten on every bind, so it describes the last row bound, not necessarily the row whose
     * button is tapped; InvitationAlert's log reads it.
     */
    OnlinePlayers players;
    private Dialog dialog;
    private WWPServer wwpServer;
    private int playerId;


    /**
     * The click handlers and PlayStatus call the listener without a null check.
     */
    public FriendsAdapter(List<OnlinePlayers> friendslist, MyAdapterListener listener) {
        this.friendslist = friendslist;
        AdapterListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.friends_row_layout, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            viewPosition = position;
            Log.i("this item no:", String.valueOf(viewPosition));
            players = friendslist.get(position);
            playerName = players.getOnlineUserName();
            playerStatus = players.getStatus();
            playerId = players.getOnlineUserId();
            Log.i("name&status", playerName + "-->" + playerStatus);

            holder.FriendName.setText(friendslist.get(position).getOnlineUserName());

            // Only 1 and 0 set a marker, so any other value keeps whatever background the recycled
            // holder showed for its previous row.
            if(friendslist.get(position).getOnlineStatus() == 1){
                holder.onlineStatus.setBackgroundResource(R.drawable.online);
            }else if(friendslist.get(position).getOnlineStatus() == 0){
                holder.onlineStatus.setBackgroundResource(R.drawable.offline);
            }

            alternateColorsForHolder(position, holder);

        } catch (Exception e) {

        }
        switch (playerStatus) {
            case 0: //pending
                pendingStatus(holder, position);
                break;
            case 1: //playing state
                PlayStatus(holder, position);
                break;
            // The button looks like an invite but does nothing on tap. Clearing the listener
            // matters because holders are recycled: without it, a handler set for the row this
            // holder showed before would still fire.
            case 2:
                try {
                    holder.Status.setEnabled(true);
                    holder.Status.setText("");
                    holder.Status.setBackgroundResource(R.drawable.invitestate);
                    holder.Status.setOnClickListener(null);
                } catch (Exception e) {
                    Log.i("exception for holder", String.valueOf(e));
                }
                break;
            case 3: //Invites state
                InviteStatus(holder, position);
                break;
            case 4: //Invitation state
                InvitationStatus(holder, position);
                break;
            case 5: //playing state
                // Disabling the button is enough to block taps, since a disabled view does not
                // deliver clicks, even if a recycled handler is still attached.
                try {
                    holder.Status.setBackgroundResource(R.drawable.playingstate);
                    holder.Status.setEnabled(false);

                } catch (Exception e) {
                    Log.i("exception for holder", String.valueOf(e));
                }
                break;
            default: //default invite
                // Any status code outside 0 to 5 ends up here.
                try {
                    holder.Status.setBackgroundResource(R.drawable.invitestate);
                    holder.Status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position captured at bind time is passed as is; it still points
                            // at the right entry only while the list is not changed without a
                            // rebind.
                            AdapterListener.InviteFriends(view, position);
                        }
                    });

                    BtnClickEffect(holder);
                } catch (Exception e) {
                    Log.i("exception for holder", String.valueOf(e));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return friendslist.size();
    }

    /**
     * Tapping a pending invite only opens a confirmation; nothing is cancelled until the user
     * picks Yes in InvitationCancelAlert. setWidth and setHeight take pixels, so the button size
     * does not scale with screen density.
     */
    private void pendingStatus(MyViewHolder holder, final int position) {
        try {
            holder.Status.setWidth(40);
            holder.Status.setHeight(20);
            holder.Status.setBackgroundResource(R.drawable.pendingstate);
            holder.Status.setEnabled(true);
            holder.Status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("pending onclick", String.valueOf(v));
                    InvitationCancelAlert(v.getRootView().getContext(), position);
                }
            });

            BtnClickEffect(holder);
        } catch (Exception e) {
            Log.i("exception for holder", String.valueOf(e));
        }
    }

    /**
     * playGame is called while the row is being bound, not on a tap. It runs each time this row is
     * bound again, for example after scrolling back or a data refresh. The button gets no handler,
     * and the listener is cleared so a recycled one cannot fire.
     */
    private void PlayStatus(MyViewHolder holder, final int position){
        try {
            holder.Status.setBackgroundResource(R.drawable.playbuttonbg);
            holder.Status.setEnabled(true);
            holder.Status.setOnClickListener(null);
            AdapterListener.playGame(position);
        } catch (Exception e) {
            Log.i("exception for holder", String.valueOf(e));
        }
    }

    /**
     * A tap disables the button before notifying the listener, so repeated taps cannot send
     * several invites while the row stays on screen.
     */
    private void InviteStatus(MyViewHolder holder, final int position){
        try {
            holder.Status.setBackgroundResource(R.drawable.invitestate);
            holder.Status.setEnabled(true);
            holder.Status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.Status.setEnabled(false);
                    AdapterListener.InviteFriends(view, position);
                }
            });
            BtnClickEffect(holder);
            // Binding re-enables the button, so a recycled holder that was disabled by an earlier
            // tap becomes tappable again.
            holder.Status.setEnabled(true);
        } catch (Exception e) {
            Log.i("exception for holder", String.valueOf(e));
        }
    }

    /**
     * Text is set to white to show on the invitation_button background. A tap opens the
     * accept/decline dialog instead of calling the listener directly.
     */
    private void InvitationStatus(MyViewHolder holder, final int position) {
        try {
            holder.Status.setEnabled(true);
            holder.Status.setTextColor(Color.parseColor("#ffffff"));
            holder.Status.setBackgroundResource(R.drawable.invitation_button);

            holder.Status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InvitationAlert(view.getRootView().getContext(), position);
                }
            });
            BtnClickEffect(holder);
        } catch (Exception e) {
            Log.i("exception for holder", String.valueOf(e));
        }
    }

    /**
     * Gives the status button press feedback: half transparent while the finger is down, opaque
     * again when it lifts. Returning false leaves the touch unconsumed, so the view's click
     * listener still fires.
     */
    private void BtnClickEffect(MyViewHolder holder) {
        holder.Status.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.5f); // from 0f to 1f
                        break;

                    case MotionEvent.ACTION_UP:
                        v.setAlpha(1f);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Builds a fresh drawable into the shared gradient field. For example, gradientButtons(10,
     * "#006400", 3) gives a 10 px corner radius and a 3 px white border around the given fill
     * color.
     */
    private void gradientButtons(int cornerRadius, String color, int stroke) {
        gradient = new GradientDrawable();
        gradient.setColor(Color.parseColor(color));
        gradient.setCornerRadius(cornerRadius);
        gradient.setStroke(stroke, Color.WHITE);
    }

    private void InvitationAlert(Context context, final int position) {
        // Fallback shown in the message if looking up the entry throws, for example when the list
        // shrank after the row was bound.
        String friendName = "Your friend";
        try {
            friendName = friendslist.get(position).getOnlineUserName();
        } catch (Exception e) {
            //Do nothing
        }

        // This logs the last-bound row through the players field next to the tapped position, so
        // the two names can differ.
        Log.i("Position", position + "->" + playerName + "-->" + players.getOnlineUserName()
        );
        InvitationDialog = new Dialog(context);
        InvitationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        InvitationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        InvitationDialog.setContentView(R.layout.dialogwithtwobuttons);

        InvitationDialog.show();
        // Touches outside the dialog do not close it, so the user has to pick one of its buttons.
        InvitationDialog.setCanceledOnTouchOutside(false);
        TextView title = (TextView) InvitationDialog.findViewById(R.id.titletv);
        title.setText(context.getString(R.string.Invitation));
        title.setTextColor(Color.parseColor("#000080"));
        title.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/cooper_black.ttf"));
        TextView message = (TextView) InvitationDialog.findViewById(R.id.textMsg);
        message.setText(friendName + " has invited you to play the Game");
        message.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/cooper_black.ttf"));
        Button AcceptBtn = (Button) InvitationDialog.findViewById(R.id.buttonYes);

        AcceptBtn.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/cooper_black.ttf"));
        AcceptBtn.setTextColor(Color.parseColor("#ffffff"));
        AcceptBtn.setText(context.getString(R.string.Accept));
        // The accept button takes this drawable at once, because the gradientButtons call for the
        // reject button replaces the field.
        gradientButtons(10, "#006400", 3);
        AcceptBtn.setBackgroundDrawable(gradient);
        AcceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the dialog closes; both act on the same captured
                // position.
                AdapterListener.acceptInvitation(v, position);
                InvitationDialog.cancel();
            }
        });

        // Returns false so the press fade comes from onButtonPressEvent and the click listener
        // above still runs.
        AcceptBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onButtonPressEvent(v, event);
                return false;
            }
        });

        Button rejectBtn = (Button) InvitationDialog.findViewById(R.id.buttonNo);
        gradientButtons(10, "#DC143C", 3);
        rejectBtn.setText(context.getString(R.string.Decline));
        rejectBtn.setBackgroundDrawable(gradient);
        rejectBtn.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/cooper_black.ttf"));
        rejectBtn.setTextColor(Color.parseColor("#ffffff"));

        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdapterListener.rejectInvitation(v, position);
                InvitationDialog.cancel();
            }
        });
        rejectBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onButtonPressEvent(v, event);
                return false;
            }
        });
    }

    /**
     * Uses the same two-button layout as InvitationAlert to confirm withdrawing a pending invite.
     * Only Yes reaches the listener.
     */
    private void InvitationCancelAlert(Context context, final int position) {
        InvitationDialog = new Dialog(context);
        InvitationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        InvitationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        InvitationDialog.setContentView(R.layout.dialogwithtwobuttons);

        InvitationDialog.show();
        InvitationDialog.setCanceledOnTouchOutside(false);
        TextView title = (TextView) InvitationDialog.findViewById(R.id.titletv);
        title.setText(context.getString(R.string.Invitation));
        title.setTextColor(Color.parseColor("#000080"));
        title.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/cooper_black.ttf"));
        TextView message = (TextView) InvitationDialog.findViewById(R.id.textMsg);
        message.setText(context.getString(R.string.cancelInvitation));
        message.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/cooper_black.ttf"));
        Button YesBtn = (Button) InvitationDialog.findViewById(R.id.buttonYes);

        YesBtn.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/cooper_black.ttf"));
        YesBtn.setTextColor(Color.parseColor("#ffffff"));
        YesBtn.setText(context.getString(R.string.Yes));

        gradientButtons(10, "#006400", 3);
        YesBtn.setBackgroundDrawable(gradient);
        YesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancelInvitation gets the position captured when the pending row was bound.
                AdapterListener.cancelInvitation(v,position);
                InvitationDialog.cancel();
            }
        });

        YesBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onButtonPressEvent(v, event);
                return false;
            }
        });

        Button NoBtn = (Button) InvitationDialog.findViewById(R.id.buttonNo);
        gradientButtons(10, "#DC143C", 3);
        NoBtn.setText(context.getString(R.string.No));
        NoBtn.setBackgroundDrawable(gradient);
        NoBtn.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/cooper_black.ttf"));
        NoBtn.setTextColor(Color.parseColor("#ffffff"));

        NoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No only closes the dialog; the listener is not told, so the invite stays
                // pending.
                InvitationDialog.cancel();
            }
        });
        NoBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onButtonPressEvent(v, event);
                return false;
            }
        });
    }

    private void alternateColorsForHolder(int position, MyViewHolder holder) {
        if (position % 2 == 0) {
            holder.itemView.setBackgroundResource(R.drawable.stripone);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.stripone);
        }
    }

    /**
     * Press feedback for the dialog buttons, at 0.65 alpha where the row buttons use 0.5. Actions
     * other than down and up, such as moves, leave the alpha as it is.
     */
    private void onButtonPressEvent(View v, MotionEvent event){
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.65f);// from 0f to 1f
                break;
            case MotionEvent.ACTION_UP:
                v.setAlpha(1f);
                break;
        }
    }

    /**
     * Looks up the row's views once per holder, so binding a recycled row needs no findViewById
     * calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView FriendName;
        public Button onlineStatus, Status;

        public MyViewHolder(View view) {
            super(view);
            FriendName = (TextView) view.findViewById(R.id.friend_name);
            onlineStatus = (Button) view.findViewById(R.id.onlineStatus);
            Status = (Button) view.findViewById(R.id.status);
            // blackLine is an adapter field, so each new holder overwrites it; the divider's
            // styling is applied here once per holder, not on bind.
            blackLine = (TextView) view.findViewById(R.id.blackLine);
            blackLine.setBackgroundResource(R.drawable.blackline);
        }

    }

    /**
     * Each callback receives the row's index into friendslist, and the host resolves which player
     * that index means.
     */
    public interface MyAdapterListener {
        void InviteFriends(View v, int position);

        void acceptInvitation(View v, int position);

        void rejectInvitation(View v, int position);

        void cancelInvitation(View v,int position);

        void playGame(int position);
    }
}
