/*
 * Drives MainActivity under Robolectric by clicking its nine cells and bt10, then checks the
 * screen a player sees: each cell's mark, the myTurn text, both scores, the locked state, the
 * toast and the pop-up. Each test gets a new activity from start, so every test begins on an empty
 * board with both scores at 0. The helpers read their results from Robolectric shadows: the
 * resource a background was inflated from, the latest toast and the latest dialog.
 */
package com.gardafen.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Lists bt1 to bt9 in order; the test names treat bt1-bt3 as a row and bt3, bt5, bt7 as a
     * diagonal.
     */
    private static final int[] CELLS = {R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5, R.id.bt6,
            R.id.bt7, R.id.bt8, R.id.bt9};
    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs the activity through create, start and resume, so its layout is inflated
        // and clickable before any test body runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void tap(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
        // Runs the work posted to the main looper so that toasts, dialogs and text changes that
        // follow the clicks exist before any assertion reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int background(int id) {
        // Compares backgrounds by the resource id they were created from; 0 comes back when a
        // background was not inflated from a resource.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertLocked(boolean locked) {
        for (int cell : CELLS) {
            assertEquals(!locked, activity.findViewById(cell).isEnabled());
        }
        // bt10 must be visible exactly while the cells are disabled, so it is only reachable once
        // a game has ended.
        assertEquals(locked ? View.VISIBLE : View.INVISIBLE, activity.findViewById(R.id.bt10).getVisibility());
    }

    private void assertFreshBoard() {
        for (int cell : CELLS) {
            assertEquals(R.drawable.x_draw, background(cell));
        }
        assertLocked(false);
        assertEquals(activity.getString(R.string.XTurn), text(R.id.myTurn));
    }

    /**
     * Toast text is compared exactly, including the trailing space after the winner's letter.
     */
    private void assertWin(String toast, int winnerText, String xScore, String oScore) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(winnerText), text(R.id.myTurn));
        assertEquals(xScore, text(R.id.xScore));
        assertEquals(oScore, text(R.id.oScore));
        assertLocked(true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startShowsAFreshBoardWithXToMove() {
        assertFreshBoard();
        assertEquals("0", text(R.id.xScore));
        assertEquals("0", text(R.id.oScore));
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void movesAlternateAndATakenCellIsKept() {
        // X's first move shows ic_x and hands the turn to O.
        tap(R.id.bt1);
        assertEquals(R.mipmap.ic_x, background(R.id.bt1));
        assertEquals(activity.getString(R.string.OTurn), text(R.id.myTurn));
        // Tapping the taken bt1 again must change neither its mark nor whose turn it is.
        tap(R.id.bt1);
        assertEquals(R.mipmap.ic_x, background(R.id.bt1));
        assertEquals(activity.getString(R.string.OTurn), text(R.id.myTurn));
        tap(R.id.bt5);
        assertEquals(R.mipmap.ic_o, background(R.id.bt5));
        assertEquals(activity.getString(R.string.XTurn), text(R.id.myTurn));
    }

    @Test
    public void xCompletesARow() {
        // Moves: X bt1, O bt4, X bt2, O bt5, X bt3, so X fills bt1-bt3 on the fifth move.
        tap(R.id.bt1, R.id.bt4, R.id.bt2, R.id.bt5, R.id.bt3);
        assertWin("Winner is X ", R.string.WinnerIsX, "1", "0");
    }

    @Test
    public void oCompletesADiagonal() {
        // Moves: X bt1, O bt3, X bt2, O bt5, X bt9, O bt7, so O holds bt3, bt5 and bt7 before X
        // has a line.
        tap(R.id.bt1, R.id.bt3, R.id.bt2, R.id.bt5, R.id.bt9, R.id.bt7);
        assertWin("Winner is O ", R.string.WinnerIsO, "0", "1");
    }

    @Test
    public void aMoveThatMakesTwoLinesScoresOnce() {
        // Before the last move X holds bt1, bt3, bt7 and bt9, so bt5 completes both bt1-bt5-bt9
        // and bt3-bt5-bt7, yet the score must rise by 1, not 2.
        tap(R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt7, R.id.bt6, R.id.bt9, R.id.bt8, R.id.bt5);
        assertEquals("1", text(R.id.xScore));
    }

    @Test
    public void nineMarksWithoutALineIsADraw() {
        // X ends with bt1, bt3, bt4, bt8, bt9 and O with bt2, bt5, bt6, bt7; neither holds a line,
        // so the ninth mark ends a draw.
        tap(R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt5, R.id.bt4, R.id.bt6, R.id.bt8, R.id.bt7, R.id.bt9);
        assertEquals(activity.getString(R.string.gameover), text(R.id.myTurn));
        assertEquals("0", text(R.id.xScore));
        assertEquals("0", text(R.id.oScore));
        assertLocked(true);
        // A draw shows no toast; null holds because Robolectric clears the latest toast between
        // tests.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bt10StartsANewGameAndKeepsTheScores() {
        tap(R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt5, R.id.bt4, R.id.bt6, R.id.bt8, R.id.bt7, R.id.bt9, R.id.bt10);
        assertFreshBoard();
        // After the draw's reset, X wins a row and bt10 is tapped again; the board must clear
        // while xScore keeps its 1.
        tap(R.id.bt1, R.id.bt4, R.id.bt2, R.id.bt5, R.id.bt3, R.id.bt10);
        assertFreshBoard();
        assertEquals("1", text(R.id.xScore));
    }

    @Test
    public void popUpReloadStartsANewGameAndCloses() {
        tap(R.id.bt1, R.id.bt4, R.id.bt2, R.id.bt5, R.id.bt3);
        Dialog popUp = ShadowDialog.getLatestDialog();
        // Clicks btnReload inside the pop-up, which must both dismiss it and reset the board.
        popUp.findViewById(R.id.btnReload).performClick();
        assertFalse(popUp.isShowing());
        assertFreshBoard();
        assertEquals("1", text(R.id.xScore));
    }

    @Test
    public void backButtonKeepsTheGameOpen() {
        // Back must not finish the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
