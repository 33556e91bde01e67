/*
 * Runs a three-reel slot game where each play uses one stored spin and matching reels earn coins.
 * The spin button checks the wait text and the spin count, then scrolls all three wheels. Only the
 * third wheel carries spinListener, so its stop reads the three current items, picks the reward,
 * updates the stored spin counts and may offer a refill. The win dialog's Add credits rewardCoins,
 * which onSpinStopped set, and starts a MatchTimer. A play counter kept in private preferences is
 * raised either in the loss branch or in showWinDialog.
 */
package com.ralmelix.diamondking.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.game.core.ui.DialogOkListener;

import app.game.GameHelper;
import app.game.MatchTimer;
import app.game.ScrollableBase;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmelix.diamondking.Helper.WheelView;
import com.ralmelix.diamondking.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class MatchMachine extends AppCompatActivity {
    /**
     * Static, so each onCreate repoints it at the newest screen's view; the spin button allows a
     * spin only while its text is exactly "Time Left : 00".
     */
    public static TextView timeLeftText;
    /**
     * Set to this in onCreate and used by the dialog code as the inflater and builder context.
     */
    public Activity activity;
    /**
     * Set to 10 or 5 in onSpinStopped just before showWinDialog, and read later when that dialog's
     * Add is tapped.
     */
    public int rewardCoins = 5;
    public WheelView.OnWheelChangedListener wheelChangeListener = new WheelView.OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {

        }
    };
    /**
     * True from the third wheel's spin start to its stop; onBackPressed ignores back while it is
     * set.
     */
    public boolean spinning = false;
    /**
     * Registered only on the third wheel, so these callbacks come from that wheel alone and never
     * from the other two.
     */
    public WheelView.OnWheelSpinListener spinListener = new WheelView.OnWheelSpinListener() {
        @Override
        public void onSpinStarted(WheelView wheelView) {
            spinning = true;
            GameHelper.playSound(R.raw.slot_machine);
        }

        @Override
        public void onSpinStopped(WheelView wheelView) {
            spinning = false;
            // Re-enables the button that the spin click disabled before scrolling.
            spinButton.setEnabled(true);

            // All three reels are read at the moment the third one reports its stop.
            int values[] = {
                    findWheel(R.id.free_wheelView1).getCurrentItem(),
                    findWheel(R.id.free_wheelView2).getCurrentItem(),
                    findWheel(R.id.free_wheelView3).getCurrentItem()};

            int wheel1 = values[0];
            int wheel2 = values[1];
            int wheel3 = values[2];
            // Three equal items pay 10, any two equal pay 5, anything else is a loss; e.g. items
            // 3,3,3 give 10, 3,1,3 give 5, and 0,2,4 lose.
            if (wheel1 == wheel2 && wheel1 == wheel3) {
                rewardCoins = 10;
                showWinDialog(activity, "Congratulations", "You got " + rewardCoins + " coins!");
            } else if (wheel1 == wheel2 || wheel1 == wheel3 || wheel2 == wheel3) {
                rewardCoins = 5;
                showWinDialog(activity, "Congratulations", "You got " + rewardCoins + " coins!");
            } else {
                GameHelper.playSound(R.raw.dialog);

                // The loss dialog reuses the win layout with a fixed title and text; its OK goes
                // to DialogOkListener and no coins are credited.
                final LayoutInflater inflater = LayoutInflater.from(activity);
                final View dialogView = inflater.inflate(R.layout.dialog_winpoints, (ViewGroup) activity.findViewById(android.R.id.content), false);
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setView(dialogView);
                final AlertDialog dialog = alertDialog.create();
                dialog.setCancelable(false);
                dialog.show();
                TextView okButton = dialogView.findViewById(R.id.free_btnOk);
                TextView title = dialogView.findViewById(R.id.free_tvTitle);
                TextView description = dialogView.findViewById(R.id.tvDescription);
                title.setText("Ooops");
                description.setText("Better luck next time!");
                okButton.setOnClickListener(new DialogOkListener(MatchMachine.this, okButton, dialog));
                // A loss counts the play here; a win counts it inside showWinDialog instead.
                playCount++;
                SharedPreferences preferences = getSharedPreferences("reqflow2", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("iii2", playCount);
                // commit writes synchronously, so the new count is stored before the next spin.
                editor.commit();
            }
            // Every result, win or loss, uses one spin and raises slotCount; e.g. slot "3" becomes
            // "2". parseInt throws NumberFormatException if the stored value is not a whole
            // number.
            GameHelper.savePref("slot", String.valueOf(Integer.parseInt(GameHelper.getSlot()) - 1));
            GameHelper.savePref("slotCount", String.valueOf(Integer.parseInt(GameHelper.getPrefs().getString("slotCount", "0")) + 1));
            slotLeftText.setText("Spin Left : " + GameHelper.getSlot());
            // Only the exact string "0" opens the refill prompt; its Watch grants 50 points and
            // resets the spins to five, and Later only closes it.
            if (GameHelper.getSlot().equals("0")) {
                final LayoutInflater inflater1 = LayoutInflater.from(activity);
                final View dialogView1 = inflater1.inflate(R.layout.dialog_spinleft, (ViewGroup) activity.findViewById(android.R.id.content), false);
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setView(dialogView1);
                final AlertDialog refillDialog = alertDialog.create();
                refillDialog.setCancelable(false);
                refillDialog.show();
                TextView btnWatch = dialogView1.findViewById(R.id.free_btnWatch);
                btnWatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        refillDialog.dismiss();
                        GameHelper.addPoints(50);
                        pointsText.setText(GameHelper.getPoint());
                        GameHelper.savePref("slot", "5");
                        slotLeftText.setText("Spin Left : " + GameHelper.getSlot());
                        slotLeftText.setTextColor(getResources().getColor(R.color.colorWhite));
                    }
                });
                TextView btnLater = dialogView1.findViewById(R.id.free_btnLetter);
                btnLater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        refillDialog.dismiss();
                    }
                });
                slotLeftText.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        }


    };
    public TextView spinButton;
    public TextView slotLeftText;
    public TextView pointsText;
    /**
     * Restored from reqflow2/iii2 in onCreate and written back after each increment.
     */
    public int playCount = 0;

    /**
     * Prepares one reel with its own image adapter, a random start item, the change listener,
     * cyclic mode and five visible items; only the third reel also gets spinListener.
     * Math.random() is in [0,1), so the start item is 0 to 9.
     */
    public final void setupWheel(int resId) {
        WheelView wheel = findWheel(resId);
        wheel.setViewAdapter(new ImageAdapter(this));
        wheel.setCurrentItem((int) (Math.random() * 10));
        wheel.changingListeners.add(wheelChangeListener);

        if (resId == R.id.free_wheelView3) {
            wheel.spinListeners.add(spinListener);
        }
        wheel.setCyclic(true);
        wheel.setEnabled(false);
        wheel.setVisibleItems(5);
    }

    /**
     * Math.random()*50 truncates to 0..49, so the distance is -350 to -301; e.g. 0.5 gives 25 -
     * 350 = -325. Each reel draws its own distance, while all three share the 7000 duration.
     */
    public void spinWheel(int wheelId) {
        WheelView wheel = findWheel(wheelId);
        int index = (int) (Math.random() * 50) - 350;
        int duration = 7000;
        wheel.scroll(index, duration);
    }

    /**
     * The cast throws ClassCastException if the id belongs to a view that is not a WheelView.
     */
    public WheelView findWheel(int viewId) {
        return (WheelView) findViewById(viewId);
    }

    /**
     * Back does nothing while spinning is true; otherwise a new dashboard starts, and since super
     * is not called this screen is not finished.
     */
    @Override
    public void onBackPressed() {
        if (!spinning) {
            startActivity(new Intent(this, Dashboard.class));
        }

    }

    /**
     * Binds the views, restores the play count, sets the wait text to the exact value the spin
     * check expects, then prepares the three reels; activity is set before any listener can build
     * a dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_machine);
        pointsText = findViewById(R.id.totalpoints);
        pointsText.setText(GameHelper.getPoint());
        activity = this;
        SharedPreferences preferences = getSharedPreferences("reqflow2", MODE_PRIVATE);
        playCount = preferences.getInt("iii2", 0);
        slotLeftText = findViewById(R.id.free_tvSlotLeft);
        timeLeftText = findViewById(R.id.free_tvTimeLeft);
        spinButton = findViewById(R.id.free_btnSpin);
        slotLeftText.setText("Spin Left : " + GameHelper.getSlot());
        timeLeftText.setText("Time Left : 00");
        setupWheel(R.id.free_wheelView1);
        setupWheel(R.id.free_wheelView2);
        setupWheel(R.id.free_wheelView3);
        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // matches() needs the whole text to equal "Time Left : 00", so any other text
                // blocks the spin and shows the wait dialog.
                if (!timeLeftText.getText().toString().matches("Time Left : 00")) {
                    GameHelper.showWinDialog(activity, "Wait", "Please wait for 20 seconds.");
                } else {
                    // With no spins left this shows the same refill prompt as onSpinStopped
                    // instead of spinning.
                    if (GameHelper.getSlot().equals("0")) {
                        final LayoutInflater inflater = LayoutInflater.from(activity);
                        final View dialogView = inflater.inflate(R.layout.dialog_spinleft, (ViewGroup) activity.findViewById(android.R.id.content), false);
                        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                        alertDialog.setView(dialogView);
                        final AlertDialog refillDialog = alertDialog.create();
                        refillDialog.setCancelable(false);
                        refillDialog.show();
                        TextView btnWatch = dialogView.findViewById(R.id.free_btnWatch);
                        btnWatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                refillDialog.dismiss();
                                GameHelper.addPoints(50);
                                pointsText.setText(GameHelper.getPoint());
                                GameHelper.savePref("slot", "5");
                                slotLeftText.setText("Spin Left : " + GameHelper.getSlot());
                            }
                        });
                        TextView btnLater = dialogView.findViewById(R.id.free_btnLetter);
                        btnLater.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                refillDialog.dismiss();
                            }
                        });
                    } else {
                        // Disabling first stops repeat taps until onSpinStopped re-enables the
                        // button; all three reels then scroll together.
                        spinButton.setEnabled(false);
                        spinWheel(R.id.free_wheelView1);
                        spinWheel(R.id.free_wheelView2);
                        spinWheel(R.id.free_wheelView3);
                    }
                }
            }
        });

    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    /**
     * Shows a non-cancelable dialog whose Add credits rewardCoins only when a network is active,
     * and records the play. Any exception inside is printed and swallowed, so a failure can skip
     * both the dialog and the play count.
     */
    public void showWinDialog(Activity activity, String title, final String message) {
        try {
            GameHelper.playSound(R.raw.dialog);
            final LayoutInflater inflater = LayoutInflater.from(activity);
            final View dialogView = inflater.inflate(R.layout.dialog_winpoints, (ViewGroup) activity.findViewById(android.R.id.content), false);
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setView(dialogView);
            final AlertDialog winDialog = alertDialog.create();
            winDialog.setCancelable(false);
            winDialog.show();
            final TextView addButton = dialogView.findViewById(R.id.free_btnOk);
            TextView title1 = dialogView.findViewById(R.id.free_tvTitle);
            TextView description = dialogView.findViewById(R.id.tvDescription);
            title1.setText(title);
            description.setText("Congratulations you win " + message + " diamond. play more and win more");
            addButton.setText("Add");
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getActiveNetworkInfo returns null when there is no network; then nothing is
                    // credited and only a toast is shown.
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    NetworkInfo netInfo = cm.getActiveNetworkInfo();
                    boolean isConnected = netInfo != null && netInfo.isConnectedOrConnecting();
                    if (isConnected) {
                        GameHelper.addPoints(rewardCoins);
                        pointsText.setText(GameHelper.getPoint());
                    } else {
                        Toast.makeText(MatchMachine.this, "Please Check Your Internet", Toast.LENGTH_SHORT).show();
                    }
                    // The timer starts whether or not coins were credited, and the dialog closes
                    // after the bounce call.
                    new MatchTimer(20000, 1000).start();
                    GameHelper.bounceView(addButton);
                    winDialog.dismiss();
                }
            });
            // Counts the win play as soon as the dialog is shown, before Add is tapped.
            playCount++;
            SharedPreferences preferences = getSharedPreferences("reqflow2", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("iii2", playCount);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies the reel images: the five layer drawables are decoded, scaled to 130 by 130 and
     * held in bitmapCache in the same order as layerIds.
     */
    public class ImageAdapter extends ScrollableBase {

        public final int[] layerIds = new int[]{
                R.drawable.ic_layer1,
                R.drawable.ic_layer2,
                R.drawable.ic_layer3,
                R.drawable.ic_layer4,
                R.drawable.ic_layer5,
        };

        private final int itemWidth = 130;
        private final int itemHeight = 130;

        /**
         * Layout size matches the 130 by 130 scaled bitmaps.
         */
        public final LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(itemWidth, itemHeight);

        public Context context;
        /**
         * SoftReference lets the garbage collector clear a bitmap under memory pressure, after
         * which get() returns null.
         */
        public List<SoftReference<Bitmap>> bitmapCache;

        /**
         * All five bitmaps are decoded here at construction; setupWheel builds one adapter per
         * reel, so each reel decodes its own set.
         */
        public ImageAdapter(Context context) {
            this.context = context;
            this.bitmapCache = new ArrayList<SoftReference<Bitmap>>(layerIds.length);

            for (int i = 0; i < layerIds.length; i++) {
                int rId = layerIds[i];
                bitmapCache.add(new SoftReference<Bitmap>(createBitmap(rId)));
            }
        }

        /**
         * Decodes the full resource, scales it to the item size with filtering, then recycles the
         * decoded bitmap and returns the scaled one.
         */
        public final Bitmap createBitmap(int rId) {
            Bitmap itemBitmap = BitmapFactory.decodeResource(context.getResources(), rId);
            Bitmap newMap = Bitmap.createScaledBitmap(itemBitmap, itemWidth, itemHeight, true);
            itemBitmap.recycle();
            return newMap;
        }
    }
}
