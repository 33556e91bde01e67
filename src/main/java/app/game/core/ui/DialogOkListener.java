package app.game.core.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.game.GameHelper;
import app.game.MatchTimer;

import com.ralmelix.diamondking.Activity.MatchMachine;

/**
 * OK button of MatchMachine's no-win dialog: a lost spin waits 20 s too, as Add does after a win.
 * MatchTimer writes to the label of the latest MatchMachine.
 */
public class DialogOkListener implements View.OnClickListener {
    public final TextView okButton;
    public final AlertDialog dialog;

    public DialogOkListener(MatchMachine machine, TextView okButton, AlertDialog dialog) {
        this.okButton = okButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        GameHelper.bounceView(okButton);
        dialog.dismiss();
        new MatchTimer(20000, 1000).start();
    }
}
