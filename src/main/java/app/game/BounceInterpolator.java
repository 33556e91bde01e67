/*
 * Maps animation progress t to 1 − e^(−t/damping)·cos(frequency·t). The curve starts at 0 and
 * swings around 1 with shrinking overshoots, which gives the bounce.
 */
package app.game;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {
	public double damping = 1;// default
	public double frequency = 10;// default

	public BounceInterpolator(double damping, double frequency) {
		this.damping = damping;
		this.frequency = frequency;
	}
	
	@Override
	public float getInterpolation(float time) {
		return (float) (-1 * Math.pow(Math.E, -time / damping)
				* Math.cos(frequency * time) + 1);
	}
}
