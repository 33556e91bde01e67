package com.ralmelix.diamondking.Activity;

import com.ralmelix.diamondking.R;

/**
 * Information screen on diamond giveaways, opened from Dashboard: Help's screen, whose Back and
 * back button open Dashboard, with its own text.
 */
public class DiamondGiveaway extends Help {
    @Override
    public void setContentView(int layoutResID) {
        // Help's onCreate shows its layout through this call; this screen shows its own instead.
        super.setContentView(R.layout.activity_diamond_giveaway);
    }
}
