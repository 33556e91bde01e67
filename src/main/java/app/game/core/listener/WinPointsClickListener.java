package app.game.core.listener;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.game.GameHelper;
import app.game.SpinTimer;

import com.ralmelix.diamondking.Activity.SpinWin;

/**
 * Add button of SpinWin's win dialog: credits the amount won, shows the new total and starts the
 * 20 s wait before the next spin.
 */
public class WinPointsClickListener implements View.OnClickListener {
    public final SpinWin spinWin;
    public final TextView addButton;
    public final AlertDialog dialog;

    public WinPointsClickListener(SpinWin spinWin, TextView addButton, AlertDialog dialog) {
        this.spinWin = spinWin;
        this.addButton = addButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        GameHelper.addPoints(spinWin.winAmount);
        spinWin.totalPoints.setText(GameHelper.getPoint());
        new SpinTimer(20000, 1000).start();
        GameHelper.bounceView(addButton);
        dialog.dismiss();
    }
}
