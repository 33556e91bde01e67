/*
 * Runs a prize-wheel screen. onCreate shows the stored point and spin totals and wires one tap
 * button. Each allowed tap spins the wheel image for seven seconds with a decelerating rotation to
 * a random end angle. When the animation ends, the end angle is mapped to one of twelve 30-degree
 * sectors to get the win amount, and the stored spin count drops by one. A refill dialog opens if
 * no spins are left, and a win dialog's Add button is handed to WinPointsClickListener. State
 * passes between calls through rotationAngle, which carries one spin's end into the next spin's
 * start, through spinning, which blocks Back mid-spin, and through the GameHelper preferences.
 */
package com.ralmelix.diamondking.Activity;

import app.game.core.listener.WinPointsClickListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.game.GameHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmelix.diamondking.R;

import java.util.Random;

public class SpinWin extends AppCompatActivity {
  /**
   * One generator for the whole class; nextInt(360) supplies the 0 to 359 extra degrees added to
   * each spin.
   */
  public static final Random random = new Random();

  /**
   * Set to this in onCreate so the anonymous listeners can pass the activity to dialog builders
   * and layout inflaters.
   */
  public Activity activity;

  /**
   * Static, so it can be reached without an instance. The tap handler compares its text with "Time
   * Left : 00" and allows a spin, or the refill dialog, only while the text is exactly that.
   */
  public static TextView timeLeftText;

  /**
   * Set in onAnimationEnd from the sector label, so it is 1 to 12; 1 is also the fallback when no
   * sector matches.
   */
  public int winAmount;

  /**
   * End angle of the latest spin in degrees: 7000 to 7359 once a spin has started, 0 before. Its
   * value modulo 360 is both the start of the next spin and the input to the sector lookup.
   */
  public int rotationAngle = 0;

  /**
   * Start angle of the current animation, taken from the previous end angle modulo 360, so the
   * wheel begins where setFillAfter left it instead of jumping back to zero.
   */
  public int lastAngle = 0;

  /**
   * True from onAnimationStart until the end of onAnimationEnd; onBackPressed does nothing while
   * it is set.
   */
  public boolean spinning = false;

  public TextView totalPoints, spinsLeftText;

  public ImageView wheelImage, tapSpinButton;

  /**
   * Labels of the twelve 30-degree sectors. Entry i covers measured angles from 15*(2i+1) up to
   * but not including 15*(2i+3), so "02" is 15 to 44 and "01" is 345 to 374. Angles 1 to 14 match
   * nothing and fall back to 1, so "01" is the sector that straddles zero.
   */
  public static final String[] sectorLabels = {"02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "01"};

  /**
   * Number of finished spins. It is loaded from key "iii" of the "reqflow" preferences in onCreate
   * and written back after each win dialog, so it survives restarts.
   */
  public int winCount = 0;

  //////////////Back button
  @Override
  public void onBackPressed() {
    // While a spin is animating Back does nothing; otherwise it starts Dashboard without finishing
    // this activity.
    if(!spinning){
      startActivity(new Intent(this,Dashboard.class));
    }
  }

  /**
   * Reads the stored counter, binds the views, shows the current points and spins, and registers
   * the single tap listener that holds all the spin logic.
   */
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_spin_win);
    this.activity = this;
    // Only winCount is kept in this preferences file; points and spins are read and written
    // through GameHelper.
    SharedPreferences preferences = getSharedPreferences("reqflow", MODE_PRIVATE);
    winCount= preferences.getInt("iii", 0);
    this.totalPoints = findViewById(R.id.totalpoints);
    this.totalPoints.setText(GameHelper.getPoint());
    this.wheelImage = (ImageView) findViewById(R.id.free_imgWheel);
    this.tapSpinButton = (ImageView) findViewById(R.id.tapspin);
    this.spinsLeftText = (TextView) findViewById(R.id.free_tvSpinLeft);
    timeLeftText = (TextView) findViewById(R.id.free_tvTimeLeft);

    // The spin count is shown exactly as GameHelper returns it, as a string. The tap handler
    // compares that string with "0" rather than parsing it.
    this.spinsLeftText.setText("Spin Left : " + GameHelper.getSpin());
    // Starts in the only state that lets a tap through to the spin or refill branches.
    timeLeftText.setText("Time Left : 00");

    this.spinsLeftText.setTextColor(getResources().getColor(R.color.colorWhite));
    this.tapSpinButton.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
        GameHelper.bounceView(tapSpinButton);
        // String.matches takes a regex, but this pattern has no special characters, so the check
        // works as plain equality. Any other text in the static field shows the wait dialog
        // instead of spinning.
        if (!timeLeftText.getText().toString().matches("Time Left : 00")) {
          GameHelper.showWinDialog(activity, "Wait", "Please wait for 20 seconds.");
        } else if (GameHelper.getSpin().equals("0")) {
          View dialogView1 = LayoutInflater.from(activity).inflate(R.layout.dialog_spinleft, (ViewGroup) activity.findViewById(android.R.id.content), false);

          AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
          builder1.setView(dialogView1);
          final AlertDialog mPopupDialog1 = builder1.create();
          mPopupDialog1.setCancelable(false);
          mPopupDialog1.show();
          ((TextView) dialogView1.findViewById(R.id.free_btnWatch)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
              mPopupDialog1.dismiss();
              GameHelper.addPoints(50);
              totalPoints.setText(GameHelper.getPoint());
              GameHelper.savePref("spin", "5");
              spinsLeftText.setText("Spin Left : " + GameHelper.getSpin());
              spinsLeftText.setTextColor(getResources().getColor(R.color.colorWhite));
            }
          });
          ((TextView) dialogView1.findViewById(R.id.free_btnLetter)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

              mPopupDialog1.dismiss();

            }
          });
        } else {
          // Stays disabled until onAnimationEnd re-enables it, so a second tap cannot start an
          // overlapping spin.
          tapSpinButton.setEnabled(false);
          // Example: a previous end angle of 7100 gives 7100 % 360 = 260, so this spin starts at
          // 260 degrees, the pose the wheel was left in.
          lastAngle = rotationAngle % 360;
          // Gives 7000 to 7359 degrees, which is over nineteen full turns plus a random offset;
          // only rotationAngle % 360 decides the prize.
          rotationAngle = 7000 + random.nextInt(360);
          // The 0.5f values put the pivot at the centre of the wheel image.
          RotateAnimation rotateAnimation = new RotateAnimation(lastAngle, rotationAngle,
                  Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
          // Seven seconds with a decelerating interpolator, so the wheel slows gradually into its
          // resting angle.
          rotateAnimation.setDuration(7000L);
          // Keeps the wheel at the end angle after the animation instead of snapping back;
          // lastAngle relies on this pose for the next spin's start.
          rotateAnimation.setFillAfter(true);
          rotateAnimation.setInterpolator(new DecelerateInterpolator());
          rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            // Runs once the wheel stops. It works out the prize, updates the stored counters,
            // shows the dialogs, and then re-enables the button.
            public void onAnimationEnd(Animation animation) {
              // Find the 30-degree sector the wheel stopped on; none found means 1
              int angle = 360 - rotationAngle % 360;
              // angle is 1 to 360 because rotationAngle % 360 is 0 to 359. Example: 7100 % 360 =
              // 260, so angle = 100, and index 2 matches because 75 <= 100 < 105, giving "04" and
              // a win of 4. An angle of 360 matches index 11, giving "01".
              String sector = null;
              try {
                int index = 0;
                // The loop checks all twelve ranges. They do not overlap, so at most one of them
                // sets sector.
                while (index < sectorLabels.length) {
                  if (angle >= 15 * (index * 2 + 1) && angle < 15 * (index * 2 + 3)) {
                    try {
                      sector = sectorLabels[index];
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  }
                  index++;
                }
                // Null means the angle was 1 to 14, the low half of the "01" sector, so the
                // fallback gives the same 1 as that label.
                if (sector != null) {
                  winAmount = Integer.parseInt(sector);
                } else {
                  winAmount = 1;
                }
              } catch (NumberFormatException e) {
                // Reached only if a label fails to parse. Every label is a two-digit number, so
                // this branch only guarantees a win of 1.
                winAmount = 1;
              }
              // The stored spin count drops by one and spinCount rises by one. Both are kept as
              // strings and parsed here, so they must hold integers.
              GameHelper.savePref("spin", String.valueOf(Integer.parseInt(GameHelper.getSpin()) - 1));
              GameHelper.savePref("spinCount", String.valueOf(Integer.parseInt(GameHelper.getPrefs().getString("spinCount", "0")) + 1));
              totalPoints.setText(GameHelper.getPoint());
              spinsLeftText.setText("Spin Left : " + GameHelper.getSpin());
              // When this spin used the last one, the same refill dialog as in the tap handler
              // opens at once. The win dialog below is shown after it, so both can be open
              // together.
              if (GameHelper.getSpin().equals("0")) {
                View dialogView2 = LayoutInflater.from(activity).inflate(R.layout.dialog_spinleft, (ViewGroup) activity.findViewById(android.R.id.content), false);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(dialogView2);
                final AlertDialog mPopupDialog = builder.create();
                mPopupDialog.setCancelable(false);
                mPopupDialog.show();
                ((TextView) dialogView2.findViewById(R.id.free_btnWatch)).setOnClickListener(new View.OnClickListener() {
                  public void onClick(View view) {
                    mPopupDialog.dismiss();
                    GameHelper.addPoints(50);
                    totalPoints.setText(GameHelper.getPoint());
                    GameHelper.savePref("spin", "5");
                    spinsLeftText.setText("Spin Left : " + GameHelper.getSpin());
                    spinsLeftText.setTextColor(getResources().getColor(R.color.colorWhite));
                  }
                });
                ((TextView) dialogView2.findViewById(R.id.free_btnLetter)).setOnClickListener(new View.OnClickListener() {
                  public void onClick(View view) {

                    mPopupDialog.dismiss();

                  }
                });

                spinsLeftText.setTextColor(getResources().getColor(R.color.colorWhite));
              }


              // winAmount is always 1 to 12 here, and exactly one branch below handles it. Each
              // branch plays the dialog sound and shows the same non-cancelable win dialog with
              // the amount in its text. It also gives the Add button a WinPointsClickListener
              // holding this activity, the button and the dialog.
              int pointsWon = winAmount;
              try {

                // The branches differ only in the value they test. Since the values are distinct,
                // the order of the tests has no effect.
                if(pointsWon==10){
                  GameHelper.playSound( R.raw.dialog);
                  View showDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_winpoints, (ViewGroup) activity.findViewById(android.R.id.content), false);

                  AlertDialog.Builder showDialogBuilder = new AlertDialog.Builder(activity);
                  showDialogBuilder.setView(showDialogView);
                  final AlertDialog showPopupDialog = showDialogBuilder.create();
                  showPopupDialog.setCancelable(false);
                  showPopupDialog.show();
                  TextView show = (TextView) showDialogView.findViewById(R.id.free_btnOk);
                  TextView showTitle = (TextView) showDialogView.findViewById(R.id.free_tvTitle);
                  TextView showDes = (TextView) showDialogView.findViewById(R.id.tvDescription);
                  showTitle.setText("Congratulations");
                  showDes.setText("Congratulations you win " + pointsWon + " diamond. play more and win more");
                  show.setText("Add");
                  show.setOnClickListener(new WinPointsClickListener(SpinWin.this,show,showPopupDialog));
                }else
                if(pointsWon==11){
                  GameHelper.playSound( R.raw.dialog);
                  View showDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_winpoints, (ViewGroup) activity.findViewById(android.R.id.content), false);

                  AlertDialog.Builder showDialogBuilder = new AlertDialog.Builder(activity);
                  showDialogBuilder.setView(showDialogView);
                  final AlertDialog showPopupDialog = showDialogBuilder.create();
                  showPopupDialog.setCancelable(false);
                  showPopupDialog.show();
                  TextView show = (TextView) showDialogView.findViewById(R.id.free_btnOk);
                  TextView showTitle = (TextView) showDialogView.findViewById(R.id.free_tvTitle);
                  TextView showDes = (TextView) showDialogView.findViewById(R.id.tvDescription);
                  showTitle.setText("Congratulations");
                  showDes.setText("Congratulations you win " + pointsWon + " diamond. play more and win more");
                  show.setText("Add");
                  show.setOnClickListener(new WinPointsClickListener(SpinWin.this,show,showPopupDialog));
                }else
                if(pointsWon==12){
                  GameHelper.playSound( R.raw.dialog);
                  View showDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_winpoints, (ViewGroup) activity.findViewById(android.R.id.content), false);

                  AlertDialog.Builder showDialogBuilder = new AlertDialog.Builder(activity);
                  showDialogBuilder.setView(showDialogView);
                  final AlertDialog showPopupDialog = showDialogBuilder.create();
                  showPopupDialog.setCancelable(false);
                  showPopupDialog.show();
                  TextView show = (TextView) showDialogView.findViewById(R.id.free_btnOk);
                  TextView showTitle = (TextView) showDialogView.findViewById(R.id.free_tvTitle);
                  TextView showDes = (TextView) showDialogView.findViewById(R.id.tvDescription);
                  showTitle.setText("Congratulations");
                  showDes.setText("Congratulations you win " + pointsWon + " diamond. play more and win more");
                  show.setText("Add");
                  show.setOnClickListener(new WinPointsClickListener(SpinWin.this,show,showPopupDialog));
                }else
                if(pointsWon==9){
                  GameHelper.playSound( R.raw.dialog);
                  View showDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_winpoints, (ViewGroup) activity.findViewById(android.R.id.content), false);

                  AlertDialog.Builder showDialogBuilder = new AlertDialog.Builder(activity);
                  showDialogBuilder.setView(showDialogView);
                  final AlertDialog showPopupDialog = showDialogBuilder.create();
                  showPopupDialog.setCancelable(false);
                  showPopupDialog.show();
                  TextView show = (TextView) showDialogView.findViewById(R.id.free_btnOk);
                  TextView showTitle = (TextView) showDialogView.findViewById(R.id.free_tvTitle);
                  TextView showDes = (TextView) showDialogView.findViewById(R.id.tvDescription);
                  showTitle.setText("Congratulations");
                  showDes.setText("Congratulations you win " + pointsWon + " diamond. play more and win more");
                  show.setText("Add");
                  show.setOnClickListener(new WinPointsClickListener(SpinWin.this,show,showPopupDialog));
                }else

                if(pointsWon==5){
                  GameHelper.playSound( R.raw.dialog);
                  View showDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_winpoints, (ViewGroup) activity.findViewById(android.R.id.content), false);

                  AlertDialog.Builder showDialogBuilder = new AlertDialog.Builder(activity);
                  showDialogBuilder.setView(showDialogView);
                  final AlertDialog showPopupDialog = showDialogBuilder.create();
                  showPopupDialog.setCancelable(false);
                  showPopupDialog.show();
                  TextView show = (TextView) showDialogView.findViewById(R.id.free_btnOk);
                  TextView showTitle = (TextView) showDialogView.findViewById(R.id.free_tvTitle);
                  TextView showDes = (TextView) showDialogView.findViewById(R.id.tvDescription);
                  showTitle.setText("Congratulations");
                  showDes.setText("Congratulations you win " + pointsWon + " diamond. play more and win more");
                  show.setText("Add");
                  show.setOnClickListener(new WinPointsClickListener(SpinWin.this,show,showPopupDialog));
                }else
                if(pointsWon==6){
                  GameHelper.playSound( R.raw.dialog);
                  View showDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_winpoints, (ViewGroup) activity.findViewById(android.R.id.content), false);

                  AlertDialog.Builder showDialogBuilder = new AlertDialog.Builder(activity);
                  showDialogBuilder.setView(showDialogView);
                  final AlertDialog showPopupDialog = showDialogBuilder.create();
                  showPopupDialog.setCancelable(false);
                  showPopupDialog.show();
                  TextView show = (TextView) showDialogView.findViewById(R.id.free_btnOk);
                  TextView showTitle = (TextView) showDialogView.findViewById(R.id.free_tvTitle);
                  TextView showDes = (TextView) showDialogView.findViewById(R.id.tvDescription);
                  showTitle.setText("Congratulations");
                  showDes.setText("Congratulations you win " + pointsWon + " diamond. play more and win more");
                  show.setText("Add");
                  show.setOnClickListener(new WinPointsClickListener(SpinWin.this,show,showPopupDialog));
                }else
                if(pointsWon==7){
                  GameHelper.playSound( R.raw.dialog);
                  View showDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_winpoints, (ViewGroup) activity.findViewById(android.R.id.content), false);

                  AlertDialog.Builder showDialogBuilder = new AlertDialog.Builder(activity);
                  showDialogBuilder.setView(showDialogView);
                  final AlertDialog showPopupDialog = showDialogBuilder.create();
                  showPopupDialog.setCancelable(false);
                  showPopupDialog.show();
                  TextView show = (TextView) showDialogView.findViewById(R.id.free_btnOk);
                  TextView showTitle = (TextView) showDialogView.findViewById(R.id.free_tvTitle);
                  TextView showDes = (TextView) showDialogView.findViewById(R.id.tvDescription);
                  showTitle.setText("Congratulations");
                  showDes.setText("Congratulations you win " + pointsWon + " diamond. play more and win more");
                  show.setText("Add");
                  show.setOnClickListener(new WinPointsClickListener(SpinWin.this,show,showPopupDialog));
                }else
                if(pointsWon==8){
                  GameHelper.playSound( R.raw.dialog);
                  View showDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_winpoints, (ViewGroup) activity.findViewById(android.R.id.content), false);

                  AlertDialog.Builder showDialogBuilder = new AlertDialog.Builder(activity);
                  showDialogBuilder.setView(showDialogView);
                  final AlertDialog showPopupDialog = showDialogBuilder.create();
                  showPopupDialog.setCancelable(false);
                  showPopupDialog.show();
                  TextView show = (TextView) showDialogView.findViewById(R.id.free_btnOk);
                  TextView showTitle = (TextView) showDialogView.findViewById(R.id.free_tvTitle);
                  TextView showDes = (TextView) showDialogView.findViewById(R.id.tvDescription);
                  showTitle.setText("Congratulations");
                  showDes.setText("Congratulations you win " + pointsWon + " diamond. play more and win more");
                  show.setText("Add");
                  show.setOnClickListener(new WinPointsClickListener(SpinWin.this,show,showPopupDialog));
                }else
                if(pointsWon==1) {
                  GameHelper.playSound(  R.raw.dialog);
                  View showDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_winpoints, (ViewGroup) activity.findViewById(android.R.id.content), false);

                  AlertDialog.Builder showDialogBuilder = new AlertDialog.Builder(activity);
                  showDialogBuilder.setView(showDialogView);
                  final AlertDialog showPopupDialog = showDialogBuilder.create();
                  showPopupDialog.setCancelable(false);
                  showPopupDialog.show();
                  TextView show = (TextView) showDialogView.findViewById(R.id.free_btnOk);
                  TextView showTitle = (TextView) showDialogView.findViewById(R.id.free_tvTitle);
                  TextView showDes = (TextView) showDialogView.findViewById(R.id.tvDescription);
                  showTitle.setText("Congratulations");
                  showDes.setText("Congratulations you win " + pointsWon + " diamond. play more and win more");
                  show.setText("Add");
                  show.setOnClickListener(new WinPointsClickListener(SpinWin.this,show,showPopupDialog));
                }else
                if(pointsWon==2){
                  GameHelper.playSound( R.raw.dialog);
                  View showDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_winpoints, (ViewGroup) activity.findViewById(android.R.id.content), false);

                  AlertDialog.Builder showDialogBuilder = new AlertDialog.Builder(activity);
                  showDialogBuilder.setView(showDialogView);
                  final AlertDialog showPopupDialog = showDialogBuilder.create();
                  showPopupDialog.setCancelable(false);
                  showPopupDialog.show();
                  TextView show = (TextView) showDialogView.findViewById(R.id.free_btnOk);
                  TextView showTitle = (TextView) showDialogView.findViewById(R.id.free_tvTitle);
                  TextView showDes = (TextView) showDialogView.findViewById(R.id.tvDescription);
                  showTitle.setText("Congratulations");
                  showDes.setText("Congratulations you win " + pointsWon + " diamond. play more and win more");
                  show.setText("Add");
                  show.setOnClickListener(new WinPointsClickListener(SpinWin.this,show,showPopupDialog));
                }else
                if(pointsWon==3){
                  GameHelper.playSound( R.raw.dialog);
                  View showDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_winpoints, (ViewGroup) activity.findViewById(android.R.id.content), false);

                  AlertDialog.Builder showDialogBuilder = new AlertDialog.Builder(activity);
                  showDialogBuilder.setView(showDialogView);
                  final AlertDialog showPopupDialog = showDialogBuilder.create();
                  showPopupDialog.setCancelable(false);
                  showPopupDialog.show();
                  TextView show = (TextView) showDialogView.findViewById(R.id.free_btnOk);
                  TextView showTitle = (TextView) showDialogView.findViewById(R.id.free_tvTitle);
                  TextView showDes = (TextView) showDialogView.findViewById(R.id.tvDescription);
                  showTitle.setText("Congratulations");
                  showDes.setText("Congratulations you win " + pointsWon + " diamond. play more and win more");
                  show.setText("Add");
                  show.setOnClickListener(new WinPointsClickListener(SpinWin.this,show,showPopupDialog));
                }else
                if(pointsWon==4){
                  GameHelper.playSound( R.raw.dialog);
                  View showDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_winpoints, (ViewGroup) activity.findViewById(android.R.id.content), false);

                  AlertDialog.Builder showDialogBuilder = new AlertDialog.Builder(activity);
                  showDialogBuilder.setView(showDialogView);
                  final AlertDialog showPopupDialog = showDialogBuilder.create();
                  showPopupDialog.setCancelable(false);
                  showPopupDialog.show();
                  TextView show = (TextView) showDialogView.findViewById(R.id.free_btnOk);
                  TextView showTitle = (TextView) showDialogView.findViewById(R.id.free_tvTitle);
                  TextView showDes = (TextView) showDialogView.findViewById(R.id.tvDescription);
                  showTitle.setText("Congratulations");
                  showDes.setText("Congratulations you win " + pointsWon + " diamond. play more and win more");
                  show.setText("Add");
                  show.setOnClickListener(new WinPointsClickListener(SpinWin.this,show,showPopupDialog));
                }
                // Counted after the dialog whatever the amount. commit writes synchronously, so
                // the count is saved before the button is re-enabled.
                winCount++;
                SharedPreferences.Editor editor = getSharedPreferences("reqflow", MODE_PRIVATE).edit();
                editor.putInt("iii", winCount);
                editor.commit();
              } catch (Exception e) {
                // An exception while building a dialog is only logged and skips the winCount
                // update. The lines below still run, so the button is re-enabled and spinning is
                // cleared.
                e.printStackTrace();
              }
              spinning = false;
              tapSpinButton.setEnabled(true);
            }

            public void onAnimationRepeat(Animation animation) {}
            // spinning becomes true only when the animation actually starts, not at the tap; the
            // button is already disabled by then.
            public void onAnimationStart(Animation animation) {
              spinning = true;
              GameHelper.playSound(  R.raw.spin_wheel);
            }
          });
          // Starting the animation triggers onAnimationStart, and onAnimationEnd follows seven
          // seconds later.
          wheelImage.startAnimation(rotateAnimation);
        }
      }
    });
  }

  /**
   * Only defers to the superclass.
   */
  public void onPostResume() {
    super.onPostResume();
  }
}
