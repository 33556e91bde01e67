/*
 * Implements a scratch card: a cover bitmap is filled from the scratchCover drawable (grey if none
 * is set), and finger strokes are drawn onto it with a CLEAR transfer mode, which punches
 * transparent holes. onSizeChanged or setupBitmap must run before any touch, because they create
 * the bitmap, its canvas, the path and the paints that onTouchEvent uses. When the finger lifts
 * and enough of the cover is cleared, one scratch is taken from the stored prefs. A reward dialog
 * then opens in the hosting Scratch activity, and a reset is scheduled.
 */
package com.ralmelix.diamondking.Helper;

import app.game.core.ui.AddCoinsClickListener;
import app.game.core.ui.ScratchResetTask;
import app.game.GameHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmelix.diamondking.Activity.Scratch;
import com.ralmelix.diamondking.R;

public class ScratchView extends View {

  public Path path;          //触摸轨迹路径
  public Paint strokePaint;  //路径画笔
  public Paint bitmapPaint;  //位图画笔

  public float lastX;      //上一个触摸点的x坐标
  public float lastY;      //上一个触摸点的y坐标
  public float strokeWidth;
  public OnScratchListener listener;

  /**
   * This field is static, so every ScratchView instance shares one cover bitmap and canvas, and
   * creating or recycling it in one view affects the others.
   */
  public static Bitmap scratchBitmap;
  public static Canvas scratchCanvas;
  public Drawable coverDrawable;

  public ScratchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The stroke width defaults to 20dp (40px at density 2).
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScratchView);
    coverDrawable = typedArray.getDrawable(R.styleable.ScratchView_scratchCover);
    strokeWidth = typedArray.getDimension(R.styleable.ScratchView_scratchStrokeWidth,
      context.getResources().getDisplayMetrics().density * 20);
    typedArray.recycle();
  }

  /**
   * Each accepted event extends the path, redraws the whole path onto the cover with the clearing
   * paint, and invalidates the view so onDraw shows the new holes.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX();
    float y = event.getY();

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // A new touch starts a fresh path, so earlier strokes survive only as pixels already
        // cleared in the bitmap.
        path.reset();
        path.moveTo(event.getX(), event.getY());
        break;
      case MotionEvent.ACTION_MOVE:
        float dX = Math.abs(x - lastX);
        float dY = Math.abs(y - lastY);
        // A move under 4px on both axes from the last drawn point keeps that point, so slow moves
        // add up until they pass it. quadTo to the midpoint smooths the stroke.
        if (dX >= 4 || dY >= 4) {
          path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
        } else {
          return true;
        }
        break;
      // Lifting the finger ends the stroke and, if a listener is set, estimates how much of the
      // cover is gone.
      case MotionEvent.ACTION_UP:
        path.lineTo(x, y);
        if (listener != null) {
          int w = scratchBitmap.getWidth();
          int h = scratchBitmap.getHeight();

          float wipeArea = 0;
          float totalArea = w * h;

          // sample every third pixel; each cleared sample stands for a 3x3 block
          for (int i = 0; i < w; i += 3) {
            for (int j = 0; j < h; j += 3) {
              // CLEAR writes 0 (fully transparent), so only pixels touched by a stroke count here.
              if (scratchBitmap.getPixel(i, j) == 0) {
                wipeArea++;
              }
            }
          }

          Scratch.ScratchListener scratchListener = (Scratch.ScratchListener) listener;
          // Each hit stands for nine pixels, so this product estimates the cleared fraction. For a
          // 300x300 cover (90000 pixels) with 3400 of its 10000 samples cleared, 3400/90000*9 is
          // 0.34, which is above 0.3, so the card pays out.
          if (wipeArea / totalArea * 9 > 0.3) {
            // The stored "scratch" value must parse as an integer. It is lowered by one and
            // "scratchCount" is raised by one, and both are saved as strings.
            GameHelper.savePref("scratch", String.valueOf(Integer.parseInt(GameHelper.getScratch()) - 1));
            GameHelper.savePref("scratchCount",
              String.valueOf(Integer.parseInt(GameHelper.getPrefs().getString("scratchCount", "0")) + 1));
            // the listener belongs to the Scratch activity hosting this view
            Scratch scratch = (Scratch) getContext();
            scratch.scratchLeftText.setText("Scratch Left : " + GameHelper.getScratch());
            scratch.updateScratchLeftColor();
            Activity activity = scratch.activity;
            String message = "You got " + scratch.scratchValue + " coins!";
            try {
              GameHelper.playSound(R.raw.dialog);
              View dialogView = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_winpoints,
                  (ViewGroup) activity.findViewById(android.R.id.content), false);
              AlertDialog.Builder builder = new AlertDialog.Builder(activity);
              builder.setView(dialogView);
              AlertDialog dialog = builder.create();
              dialog.setCancelable(false);
              dialog.show();
              TextView okButton = (TextView) dialogView.findViewById(R.id.free_btnOk);
              ((TextView) dialogView.findViewById(R.id.free_tvTitle)).setText("Congratulations");
              ((TextView) dialogView.findViewById(R.id.tvDescription)).setText(message);
              okButton.setText("Add");
              // The Add button's listener gets the activity, the button and the dialog so that it
              // can act on all three when tapped.
              okButton.setOnClickListener(new AddCoinsClickListener(scratch, okButton, dialog));
              scratch.scratchCount++;
              // The win count persists under "iii3".
              SharedPreferences.Editor editor = scratch.getSharedPreferences("reqflow3", Context.MODE_PRIVATE).edit();
              editor.putInt("iii3", scratch.scratchCount);
              editor.commit();
            } catch (Exception e) {
              e.printStackTrace();
            }
            // ScratchResetTask runs with the listener after 5000 ms, posted through a Handler
            // bound to the looper of the thread handling this touch.
            new Handler().postDelayed(new ScratchResetTask(scratchListener), 5000L);
          }
        }
        break;
    }
    // Down, accepted moves and up reach this point. Small moves return early and leave lastX and
    // lastY unchanged.
    scratchCanvas.drawPath(path, strokePaint);
    lastX = x;
    lastY = y;
    invalidate();
    return true;
  }

  /**
   * Rebuilds the cover from scratch. The path and paints are created only when still null, so
   * later calls keep the same stroke settings.
   */
  public void setupBitmap() {
    if (scratchBitmap != null) {
      scratchBitmap.recycle();
    }
    scratchBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    scratchCanvas = new Canvas(scratchBitmap);
    if (coverDrawable != null) {
      coverDrawable.setBounds(0, 0, scratchBitmap.getWidth(), scratchBitmap.getHeight());
      coverDrawable.draw(scratchCanvas);
    } else {
      scratchCanvas.drawColor(0xFFC0C0C0);
    }

    if (path == null){
      path = new Path();
    }
    if (strokePaint == null) {
      strokePaint = new Paint();
      strokePaint.setAntiAlias(true);
      strokePaint.setDither(true);
      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setFilterBitmap(true);
      strokePaint.setStrokeJoin(Paint.Join.ROUND);
      strokePaint.setStrokeCap(Paint.Cap.ROUND); strokePaint.setStrokeWidth(strokeWidth);
      // CLEAR makes the stroke erase cover pixels to transparent instead of painting a color.
      strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
    if (bitmapPaint == null) {
      bitmapPaint = new Paint();
    }
  }

  /**
   * Recycles the shared cover bitmap and drops the reference to it once the view leaves the
   * window.
   */
  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (scratchBitmap != null) {
      scratchBitmap.recycle();
      scratchBitmap = null;
    }
  }

  /**
   * Only the cover bitmap is drawn, so whatever lies under the view shows through the cleared
   * parts.
   */
  @Override public void onDraw(Canvas canvas) {
    canvas.drawBitmap(scratchBitmap, 0, 0, bitmapPaint);
    super.onDraw(canvas);
  }

  /**
   * Builds the cover at the new size with the same steps as setupBitmap, so the first layout pass
   * prepares the view for touches.
   */
  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (scratchBitmap != null) {
      scratchBitmap.recycle();
    }
    scratchBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    scratchCanvas = new Canvas(scratchBitmap);

    if (coverDrawable != null) {
      coverDrawable.setBounds(0, 0, scratchBitmap.getWidth(), scratchBitmap.getHeight());
      coverDrawable.draw(scratchCanvas);
    } else {
      scratchCanvas.drawColor(0xFFC0C0C0);
    }
    if (path == null){
      path = new Path();
    }
    if (strokePaint == null) {
      strokePaint = new Paint();
      strokePaint.setAntiAlias(true);
      strokePaint.setDither(true);
      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setFilterBitmap(true);
      strokePaint.setStrokeJoin(Paint.Join.ROUND);
      strokePaint.setStrokeCap(Paint.Cap.ROUND); strokePaint.setStrokeWidth(strokeWidth);
      strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
    if (bitmapPaint == null) {
      bitmapPaint = new Paint();
    }
  }

  public void setOnScratchListener(OnScratchListener listener) {
    this.listener = listener;
  }

  /**
   * Resets the cover to a fresh, fully covered card and redraws it.
   */
  public void reset() {
    setupBitmap();
    invalidate();
  }

  /**
   * The win path in onTouchEvent casts the registered listener to Scratch.ScratchListener, so a
   * listener set on a view that can win must be of that type.
   */
  public interface OnScratchListener {
    void onScratchStarted();

    void onScratchProgress(ScratchView scratchView, int progressPercent);

    void onScratchComplete(ScratchView scratchView);
  }
}
