/*
 * Turns the play screen's button presses into a bid list kept in static GameSession state, then
 * into one server request. Adding bids takes their points out of GameSession.points at once. It
 * also clears activity.confirmed and disables the submit button, so the button stays off until the
 * confirm mode runs again. Submitting reads gameMode, marketType, playType and selectedGame from
 * GameSession to build form parameters, and passes the reply to a ResponseHandler built with code
 * 5 and the activity.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import api.ApiService;

import com.zalrano.ffbillionaire.PlayActivity;
import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import listeners.ResponseHandler;

import model.Bid;

import org.json.JSONArray;
import org.json.JSONObject;

import session.GameSession;

/**
 * Click handler shared by PlayActivity's buttons. Mode 0 adds the typed number to GameSession's
 * bid list, mode 2 confirms the list and enables submit, and any other mode submits the whole
 * list.
 */
public final class BidClickListener implements View.OnClickListener {
    /**
     * Set once per instance, so each button gets its own listener carrying its own mode.
     */
    public final int mode;
    /**
     * Screen whose inputs, adapter, flags, submit button and progressDialog field the click
     * handler reads and writes.
     */
    public final PlayActivity activity;

    public BidClickListener(PlayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlayActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Both fields must be non-empty before parsing. Point text that parseInt below
                // cannot read (more than an int holds) is refused as insufficient points.
                String point = activity.amountInput.getText().toString();
                String game = activity.betInput.getText().toString();
                if (game.isEmpty() || point.isEmpty()) {
                    Toast.makeText(activity, "Can not play empty game or empty point.", Toast.LENGTH_SHORT).show();
                } else {
                    String finalGame;
                    String finalPoint;
                    // One-element flag array. The loop stops at the first stored bid whose number
                    // equals the typed text exactly, so "05" and "5" count as different numbers.
                    final boolean[] isExist = {false};
                    for (Bid selectedNumberModel : GameSession.bidList) {
                        if (selectedNumberModel.number.equals(game)) {
                            isExist[0] = true;
                            break;
                        }
                    }
                    // A duplicate shows a toast and charges nothing, and the bet field is still
                    // cleared further down.
                    if (isExist[0]) {
                        Toast.makeText(activity, "Already played on this number.", Toast.LENGTH_SHORT).show();
                    } else {
                        finalGame = game;
                        finalPoint = point;
                        int pointValue;
                        try {
                            pointValue = Integer.parseInt(finalPoint);
                        } catch (NumberFormatException e) {
                            Toast.makeText(activity.getApplicationContext(), "Insufficient Points", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // For cp, every choice of three digit positions i<j<k forms a number, and
                        // each one found in activity.spNumbers becomes its own bid. For example,
                        // "1234" gives 123, 124, 134 and 234. Text of three or fewer characters
                        // adds nothing. Combinations stop at the first one the balance can't pay.
                        if (GameSession.gameMode.equals("cp")) {
                            if (activity.betInput.getText().toString().length() > 3) {
                                char[] charArray = activity.betInput.getText().toString().trim().toCharArray();
                                // spNumbers is copied into a list only for the contains check. A
                                // triple that is not in it is skipped with no toast and no charge.
                                ArrayList<String> motorList = new ArrayList<>(Arrays.asList(activity.spNumbers));

                                combinations:
                                for (int i = 0; i < charArray.length - 2; i++) {
                                    for (int j = i + 1; j < charArray.length - 1; j++) {
                                        for (int k = j + 1; k < charArray.length; k++) {
                                            Log.d("bhhhh", "getSPMotor: i " + charArray[i]);
                                            Log.d("bhhhh", "getSPMotor: j " + charArray[j]);
                                            Log.d("bhhhh", "getSPMotor: k " + charArray[k]);
                                            String number = String.valueOf(charArray[i]) + String.valueOf(charArray[j]) + String.valueOf(charArray[k]);
                                            Log.d("bhhhh", "getSPMotor:num " + number);
                                            Log.d("bhhhh", "getSPMotor:************");
                                            if (motorList.contains(number)) {
                                                if (GameSession.points < pointValue) {
                                                    Toast.makeText(activity.getApplicationContext(), "Insufficient Points", Toast.LENGTH_SHORT).show();
                                                    // The labelled break leaves all three loops at once,
                                                    // and bids already added keep their deductions.
                                                    break combinations;
                                                }
                                                // The amount is read again from the same field that
                                                // produced pointValue, so the stored points match
                                                // what was deducted.
                                                GameSession.getBidList().add(new Bid(number, Integer.parseInt(activity.amountInput.getText().toString())));
                                                // Points are deducted once per accepted combination.
                                                GameSession.points = GameSession.points - pointValue;
                                            }
                                        }
                                    }
                                }
                                // The list is refreshed even when no triple matched.
                                activity.bidsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (GameSession.points < pointValue) {
                                Toast.makeText(activity.getApplicationContext(), "Insufficient Points", Toast.LENGTH_SHORT).show();
                                // Returning here skips the input clearing at the end, so the typed
                                // number stays in the field. The parse failure above returns the
                                // same way.
                                return;
                            } else {
                                // Outside cp a single bid is stored under the typed text; with 100
                                // points and 30 entered, points become 70 and the bid holds 30.
                                GameSession.points = GameSession.points - pointValue;
                                GameSession.getBidList().add(new Bid(finalGame, pointValue));
                                activity.bidsAdapter.notifyDataSetChanged();
                            }
                        }
                        activity.betInput.setText("");
                        // Any pass through adding drops confirmation, even a cp entry that added
                        // nothing, so submit needs mode 2 again.
                        activity.confirmed = false;
                        activity.submitBidsButton.setEnabled(false);
                    }
                }
                // Runs on every mode-0 path that does not return, including the empty-input and
                // duplicate cases.
                activity.betInput.setText("");
                activity.betInput.requestFocus();
                break;
            case 2:
                // The flag is set even for an empty list, but the submit button is enabled only
                // when at least one bid exists.
                activity.confirmed = true;
                activity.submitBidsButton.setEnabled(GameSession.getBidList().size() > 0);
                break;
            default:
                ArrayList<Bid> bids = GameSession.bidList;
                // A null or empty list gets the same message as empty input, and no request is
                // sent.
                if ((bids != null ? bids.size() : 0) == 0) {
                    Toast.makeText(activity, "Can not play empty game or empty point.", Toast.LENGTH_SHORT).show();
                } else {
                    // Stored on the activity and made non-cancelable; nothing in this listener
                    // dismisses it.
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setMessage("Loading...");
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.show();

                    ApiService apiService = FFBilliniorApp.createApi();
                    HashMap<String, String> params = new HashMap<>();
                    // Numeric code of the game type sent to the server
                    int gameTypeCode;
                    // cp and sp share code 3, and an unrecognised mode sends 0 rather than
                    // failing.
                    switch (GameSession.gameMode) {
                        case "single":
                            gameTypeCode = 1;
                            break;
                        case "cp":
                        case "sp":
                            gameTypeCode = 3;
                            break;
                        case "dp":
                            gameTypeCode = 4;
                            break;
                        case "tp":
                            gameTypeCode = 5;
                            break;
                        case "jodi":
                            gameTypeCode = 2;
                            break;
                        default:
                            gameTypeCode = 0;
                            break;
                    }
                    String endpoint;
                    // Any marketType other than "main" goes to the starline endpoint with
                    // market_type and rec_no, while "main" sends play_type. Both then add
                    // game_type, market_id and bids.
                    if (!GameSession.marketType.equals("main")) {
                        params.put("market_type", "" + GameSession.marketType);
                        params.put("rec_no", "" + GameSession.selectedGame.recordNo);
                        endpoint = "api/makestarlinebid";
                    } else {
                        params.put("play_type", "" + GameSession.playType);
                        endpoint = "api/makebid";
                    }
                    params.put("game_type", String.valueOf(gameTypeCode));
                    params.put("market_id", "" + GameSession.selectedGame.id);
                    JSONArray bidsArray = new JSONArray();
                    // Each bid becomes an object with number and points as strings, for example
                    // [{"number":"123","points":"30"}], and the whole array is sent as one JSON
                    // text in the bids field.
                    for (int i = 0; i < GameSession.getBidList().size(); i++) {
                        JSONObject bidObject = new JSONObject();
                        try {
                            bidObject.put("number", String.valueOf(GameSession.getBidList().get(i).number));
                            bidObject.put("points", String.valueOf(GameSession.getBidList().get(i).points));
                            bidsArray.put(bidObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    params.put("bids", bidsArray.toString());
                    // The call runs asynchronously, and the bid list and points are not reset
                    // here.
                    apiService.post(endpoint, params).enqueue(new ResponseHandler(5, activity));
                }
                break;
        }
    }
}
