package app.game.core.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.game.GameHelper;
import app.game.ScratchTimer;

import com.ralmelix.diamondking.Activity.Scratch;

/**
 * Add button of the scratch win dialog: credits the value under the cover, shows the new total
 * and starts the 20 s wait, after which ScratchTimer brings a fresh card or the refill prompt.
 */
public class AddCoinsClickListener implements View.OnClickListener {
    public final Scratch scratch;
    public final TextView addButton;
    public final AlertDialog dialog;

    public AddCoinsClickListener(Scratch scratch, TextView addButton, AlertDialog dialog) {
        this.scratch = scratch;
        this.addButton = addButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        GameHelper.addPoints(scratch.scratchValue);
        scratch.totalPointsText.setText(GameHelper.getPoint());
        new ScratchTimer(20000, 1000).start();
        GameHelper.bounceView(addButton);
        dialog.dismiss();
    }
}
