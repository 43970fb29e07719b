/*
 * Runs a two-player tic-tac-toe game on nine buttons, with a banner ad, a win pop-up and running X
 * and O tallies. Each cell button's listener places the mark of the side in turn, flips turn,
 * counts the move in gameCount and then calls endGame. endGame scans the board held in cell1 to
 * cell9. On a win or a full board it updates the score labels, disables the cells and reveals
 * bt10, and a win also calls ShowPopUp to show the dialog. reload, reached from bt10 or the
 * dialog's button, clears the board and the turn but keeps the tallies for the next round.
 */
package com.gardafen.myapplication;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {
    /**
     * txt shows whose turn it is or the result. oScore and xScore show the tallies, refreshed only
     * when a round ends.
     */
    TextView txt, oScore, xScore;
    /**
     * bt1 to bt9 are the cells and match cell1 to cell9. bt10 restarts the round and is visible
     * only after a round ends.
     */
    Button bt1, bt2, bt3, bt4, bt5, bt6, bt7, bt8, bt9, bt10;
    /**
     * 1 means X moves next and 2 means O moves next. Each accepted tap flips it.
     */
    int turn;
    /**
     * Built once in onCreate and shown again on each win.
     */
    Dialog myDialog;
    // Cell state: 0 = empty, 1 = X, 2 = O
    private int cell1 = 0;
    private int cell2 = 0;
    private int cell3 = 0;
    private int cell4 = 0;
    private int cell5 = 0;
    private int cell6 = 0;
    private int cell7 = 0;
    private int cell8 = 0;
    private int cell9 = 0;
    /**
     * Win tallies for X and O. reload does not clear them, so they add up across rounds.
     */
    int x = 0;
    int o = 0;

    /**
     * Marks placed this round, from 0 to 9. endGame reads 9 with no winning line as a draw.
     */
    private int gameCount = 0;


    /**
     * The body is empty and super is not called, so the back button does nothing here instead of
     * closing the activity.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Requests and loads a banner ad into the adView from the layout.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        /*-----------------------POP UP DIALOG------------------------*/
        myDialog = new Dialog(this);

        // The reload button lives in the dialog's own layout, so it must be looked up on the
        // dialog and not on the activity.
        myDialog.setContentView(R.layout.pop_up_custom);

        Button btnReload = myDialog.findViewById(R.id.btnReload);
        btnReload.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Resets the board first, so the game is ready when the dialog closes.
                reload();
                myDialog.dismiss();
            }
        });

        oScore = findViewById(R.id.oScore);
        xScore = findViewById(R.id.xScore);
        txt = findViewById(R.id.myTurn);

        bt1 = findViewById(R.id.bt1);
        bt2 = findViewById(R.id.bt2);
        bt3 = findViewById(R.id.bt3);
        bt4 = findViewById(R.id.bt4);
        bt5 = findViewById(R.id.bt5);
        bt6 = findViewById(R.id.bt6);
        bt7 = findViewById(R.id.bt7);
        bt8 = findViewById(R.id.bt8);
        bt9 = findViewById(R.id.bt9);
        bt10 = findViewById(R.id.bt10);


        // Hidden until endGame ends a round.
        bt10.setVisibility(View.INVISIBLE);
        txt.setText(R.string.XTurn);
        // X always opens the first round. reload and ShowPopUp set it back to 1 for later rounds.
        turn = 1;
        // All nine cell listeners follow this pattern and differ only in their cell and button.
        // Cell 1 is a corner on three lines: row 1-2-3, column 1-4-7 and diagonal 1-5-9.
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a filled cell changes nothing, and the turn does not pass.
                if(cell1 == 0) {
                    if (turn == 1) {
                        // The turn flips before endGame runs, so ShowPopUp names the winner from
                        // the side that is not next. For example, X fills cell 3 to finish 1-2-3,
                        // turn becomes 2, and ShowPopUp reads 2 as an X win.
                        turn = 2;
                        cell1 = 1;
                        bt1.setBackgroundResource(R.mipmap.ic_x);
                        txt.setText(R.string.OTurn);
                        gameCount = gameCount + 1;
                    } else if (turn == 2) {
                        turn = 1;
                        cell1 = 2;
                        bt1.setBackgroundResource(R.mipmap.ic_o);
                        txt.setText(R.string.XTurn);
                        gameCount = gameCount + 1;
                    }

                }

                // Runs on every tap, even on a filled cell, where it re-checks a board that has
                // not changed.
                endGame();
            }
        });
        // Cell 2 is an edge cell on two lines: row 1-2-3 and column 2-5-8.
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cell2 == 0) {
                    if (turn == 1) {
                        turn = 2;
                        cell2 = 1;
                        bt2.setBackgroundResource(R.mipmap.ic_x);
                        txt.setText(R.string.OTurn);
                        gameCount = gameCount + 1;
                    } else if (turn == 2) {
                        turn = 1;
                        cell2 = 2;
                        bt2.setBackgroundResource(R.mipmap.ic_o);
                        txt.setText(R.string.XTurn);
                        gameCount = gameCount + 1;
                    }
                }
                endGame();

            }

        });
        // Cell 3 is a corner on three lines: row 1-2-3, column 3-6-9 and diagonal 3-5-7.
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cell3 == 0) {
                    if (turn == 1) {
                        turn = 2;
                        cell3 = 1;
                        bt3.setBackgroundResource(R.mipmap.ic_x);
                        txt.setText(R.string.OTurn);
                        gameCount = gameCount + 1;
                    } else if (turn == 2) {
                        turn = 1;
                        cell3 = 2;
                        bt3.setBackgroundResource(R.mipmap.ic_o);
                        txt.setText(R.string.XTurn);
                        gameCount = gameCount + 1;
                    }
                }
                endGame();

            }

        });
        // Cell 4 is an edge cell on row 4-5-6 and column 1-4-7.
        bt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cell4 == 0) {
                    if (turn == 1) {
                        turn = 2;
                        cell4 = 1;
                        bt4.setBackgroundResource(R.mipmap.ic_x);
                        txt.setText(R.string.OTurn);
                        gameCount = gameCount + 1;
                    } else if (turn == 2) {
                        turn = 1;
                        cell4 = 2;
                        bt4.setBackgroundResource(R.mipmap.ic_o);
                        txt.setText(R.string.XTurn);
                        gameCount = gameCount + 1;
                    }
                }
                endGame();

            }

        });
        // Cell 5 is the centre and lies on four lines: row 4-5-6, column 2-5-8 and both diagonals.
        bt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cell5 == 0) {
                    if (turn == 1) {
                        turn = 2;
                        cell5 = 1;
                        bt5.setBackgroundResource(R.mipmap.ic_x);
                        txt.setText(R.string.OTurn);
                        gameCount = gameCount + 1;
                    } else if (turn == 2) {
                        turn = 1;
                        cell5 = 2;
                        bt5.setBackgroundResource(R.mipmap.ic_o);
                        txt.setText(R.string.XTurn);
                        gameCount = gameCount + 1;
                    }
                }
                endGame();

            }

        });
        // Cell 6 is an edge cell on row 4-5-6 and column 3-6-9.
        bt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cell6 == 0) {
                    if (turn == 1) {
                        turn = 2;
                        cell6 = 1;
                        bt6.setBackgroundResource(R.mipmap.ic_x);
                        txt.setText(R.string.OTurn);
                        gameCount = gameCount + 1;
                    } else if (turn == 2) {
                        turn = 1;
                        cell6 = 2;
                        bt6.setBackgroundResource(R.mipmap.ic_o);
                        txt.setText(R.string.XTurn);
                        gameCount = gameCount + 1;
                    }
                }
                endGame();

            }

        });
        // Cell 7 is a corner on row 7-8-9, column 1-4-7 and diagonal 3-5-7.
        bt7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cell7 == 0) {
                    if (turn == 1) {
                        turn = 2;
                        cell7 = 1;
                        bt7.setBackgroundResource(R.mipmap.ic_x);
                        txt.setText(R.string.OTurn);
                        gameCount = gameCount + 1;
                    } else if (turn == 2) {
                        turn = 1;
                        cell7 = 2;
                        bt7.setBackgroundResource(R.mipmap.ic_o);
                        txt.setText(R.string.XTurn);
                        gameCount = gameCount + 1;
                    }
                }
                endGame();

            }

        });
        // Cell 8 is an edge cell on row 7-8-9 and column 2-5-8.
        bt8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cell8 == 0) {
                    if (turn == 1) {
                        turn = 2;
                        cell8 = 1;
                        bt8.setBackgroundResource(R.mipmap.ic_x);
                        txt.setText(R.string.OTurn);
                        gameCount = gameCount + 1;
                    } else if (turn == 2) {
                        turn = 1;
                        cell8 = 2;
                        bt8.setBackgroundResource(R.mipmap.ic_o);
                        txt.setText(R.string.XTurn);
                        gameCount = gameCount + 1;
                    }
                }
                endGame();

            }

        });
        // Cell 9 is a corner on row 7-8-9, column 3-6-9 and diagonal 1-5-9.
        bt9.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                if(cell9 == 0) {
                    if (turn == 1) {
                        turn = 2;
                        cell9 = 1;
                        bt9.setBackgroundResource(R.mipmap.ic_x);
                        txt.setText(R.string.OTurn);
                        gameCount = gameCount + 1;
                    } else if (turn == 2) {
                        turn = 1;
                        cell9 = 2;
                        bt9.setBackgroundResource(R.mipmap.ic_o);
                        txt.setText(R.string.XTurn);
                        gameCount = gameCount + 1;
                    }
                }

                endGame();

            }


        });
        // Restarts without the dialog. This is the only way out of a draw, because a draw shows no
        // pop-up.
        bt10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }
    /**
     * Called by endGame for the winning line it finds. The winner is read from turn, which the
     * move that won has already flipped. Then the pop-up with its reload button shows.
     */
    public void ShowPopUp() {
        // turn has already moved on, so turn 2 means X made the winning move
        if(turn == 2) {
            txt.setText(R.string.WinnerIsX);
        }
        else if(turn == 1) {
            txt.setText(R.string.WinnerIsO);
        }
        // Sets X to move first in the next round, even before reload runs.
        turn = 1;
        // The dialog stays up until its reload button calls reload and dismisses it.
        myDialog.show();

    }

    /**
     * Clears the board, the move count and the turn for a new round. The x and o tallies and their
     * labels are left alone.
     */
    public void reload() {
        cell1 = 0;
        cell2 = 0;
        cell3 = 0;
        cell4 = 0;
        cell5 = 0;
        cell6 = 0;
        cell7 = 0;
        cell8 = 0;
        cell9 = 0;
        // Puts the same starting background back on every cell, replacing the X or O images set by
        // the taps.
        bt1.setBackgroundResource(R.drawable.x_draw);
        bt2.setBackgroundResource(R.drawable.x_draw);
        bt3.setBackgroundResource(R.drawable.x_draw);
        bt4.setBackgroundResource(R.drawable.x_draw);
        bt5.setBackgroundResource(R.drawable.x_draw);
        bt6.setBackgroundResource(R.drawable.x_draw);
        bt7.setBackgroundResource(R.drawable.x_draw);
        bt8.setBackgroundResource(R.drawable.x_draw);
        bt9.setBackgroundResource(R.drawable.x_draw);
        // endGame disabled the cells when the round ended, so they must be enabled again or no tap
        // would register.
        bt1.setEnabled(true);
        bt2.setEnabled(true);
        bt3.setEnabled(true);
        bt4.setEnabled(true);
        bt5.setEnabled(true);
        bt6.setEnabled(true);
        bt7.setEnabled(true);
        bt8.setEnabled(true);
        bt9.setEnabled(true);

        // Without this reset, the draw check would never see 9 again in the new round.
        gameCount = 0;
        // Hides the restart button again until the next round ends.
        bt10.setVisibility(View.INVISIBLE);
        turn = 1;
        // Matches turn 1 set just above.
        txt.setText(R.string.XTurn);

    }
    /**
     * Runs after every tap and checks the eight lines of a 3x3 grid: rows 1-2-3, 4-5-6 and 7-8-9,
     * columns 1-4-7, 2-5-8 and 3-6-9, and diagonals 1-5-9 and 3-5-7. The checks form one else-if
     * chain, so a move that makes two lines still counts one win.
     */
    public void endGame() {
        // Set by any win or by a draw. It guards the draw check and the end-of-round steps below.
        boolean end = false;
        if(cell1 == 1 && cell2 == 1 && cell3 == 1){
            Toast.makeText(this,"Winner is X ", Toast.LENGTH_LONG).show();
            end = true;
            // Only this tally changes here. The label shows the new value after the chain, in the
            // end block.
            x++;
            // Shows the winner text and the dialog, and resets turn before the cells are disabled
            // below.
            ShowPopUp();
        }
        else if(cell1 == 1 && cell5 == 1 && cell9 == 1){
            Toast.makeText(this,"Winner is X ", Toast.LENGTH_LONG).show();
            end = true;
            x++;
            ShowPopUp();
        }
        else if(cell1 == 1 && cell4 == 1 && cell7 == 1){
            Toast.makeText(this,"Winner is X ", Toast.LENGTH_LONG).show();
            end = true;
            x++;
            ShowPopUp();
        }
        else if(cell3 == 1 && cell6 == 1 && cell9 == 1){
            Toast.makeText(this,"Winner is X ", Toast.LENGTH_LONG).show();
            end = true;
            x++;
            ShowPopUp();
        }
        else if(cell3 == 1 && cell5 == 1 && cell7 == 1){
            Toast.makeText(this,"Winner is X ", Toast.LENGTH_LONG).show();
            end = true;
            x++;
            ShowPopUp();
        }
        else if(cell9 == 1 && cell8 == 1 && cell7 == 1){
            Toast.makeText(this,"Winner is X ", Toast.LENGTH_LONG).show();
            end = true;
            x++;
            ShowPopUp();
        }
        else if(cell2 == 1 && cell5 == 1 && cell8 == 1){
            Toast.makeText(this,"Winner is X ", Toast.LENGTH_LONG).show();
            end = true;
            x++;
            ShowPopUp();
        }
        else if(cell4 == 1 && cell5 == 1 && cell6 == 1){
            Toast.makeText(this,"Winner is X ", Toast.LENGTH_LONG).show();
            end = true;
            x++;
            ShowPopUp();
        }
        else if(cell1 == 2 && cell2 == 2 && cell3 == 2){
            Toast.makeText(this,"Winner is O ", Toast.LENGTH_LONG).show();
            end = true;
            // Adds one to O's tally. The same steps follow as for an X win.
            o++;
            ShowPopUp();
        }
        else if(cell1 == 2 && cell5 == 2 && cell9 == 2){
            Toast.makeText(this,"Winner is O ", Toast.LENGTH_LONG).show();
            end = true;
            o++;
            ShowPopUp();
        }
        else if(cell1 == 2 && cell4 == 2 && cell7 == 2){
            Toast.makeText(this,"Winner is O ", Toast.LENGTH_LONG).show();
            end = true;
            o++;
            ShowPopUp();
        }
        else if(cell3 == 2 && cell6 == 2 && cell9 == 2){
            Toast.makeText(this,"Winner is O ", Toast.LENGTH_LONG).show();
            end = true;
            o++;
            ShowPopUp();
        }
        else if(cell3 == 2 && cell5 == 2 && cell7 == 2){
            Toast.makeText(this,"Winner is O ", Toast.LENGTH_LONG).show();
            end = true;
            o++;
            ShowPopUp();
        }
        else if(cell9 == 2 && cell8 == 2 && cell7 == 2){
            Toast.makeText(this,"Winner is O ", Toast.LENGTH_LONG).show();
            end = true;
            o++;
            ShowPopUp();
        }
        else if(cell2 == 2 && cell5 == 2 && cell8 == 2){
            Toast.makeText(this,"Winner is O ", Toast.LENGTH_LONG).show();
            end = true;
            o++;
            ShowPopUp();
        }
        else if(cell4 == 2 && cell5 == 2 && cell6 == 2){
            Toast.makeText(this,"Winner is O ", Toast.LENGTH_LONG).show();
            end = true;
            o++;
            ShowPopUp();
        }
        // Nine marks with no line means the board is full, which is a draw.
        if(gameCount == 9 && !end){
            end = true;
            // A draw only changes this label. No toast, tally or dialog follows.
            txt.setText(R.string.gameover);
        }

        // Runs for both wins and draws.
        if(end){
            // Writes both tallies, though only one of them changed on a win and neither on a draw.
            oScore.setText(Integer.toString(o));
            xScore.setText(Integer.toString(x));
            // Disabled cells ignore taps, so no mark can be added after the round ends until
            // reload enables them.
            bt1.setEnabled(false);
            bt2.setEnabled(false);
            bt3.setEnabled(false);
            bt4.setEnabled(false);
            bt5.setEnabled(false);
            bt6.setEnabled(false);
            bt7.setEnabled(false);
            bt8.setEnabled(false);
            bt9.setEnabled(false);
            // Makes the restart button usable. reload hides it again.
            bt10.setVisibility(View.VISIBLE);
        }
    }
}
