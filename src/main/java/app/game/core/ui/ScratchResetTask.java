package app.game.core.ui;

import com.ralmelix.diamondking.Activity.Scratch;
import com.ralmelix.diamondking.Helper.ScratchView;
import com.ralmelix.diamondking.R;

/**
 * Posted by ScratchView after a win: covers the card again on the screen the listener belongs to.
 */
public class ScratchResetTask implements Runnable {
    public final Scratch.ScratchListener listener;

    public ScratchResetTask(Scratch.ScratchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((ScratchView) listener.screen.findViewById(R.id.free_scratchCard)).reset();
    }
}
