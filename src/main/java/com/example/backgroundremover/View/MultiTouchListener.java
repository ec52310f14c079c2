package com.example.backgroundremover.View;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a view with one finger; scales it by the spread of two fingers, and rotates it with them when
 * isRotateEnabled is set.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private View view;
    private boolean isRotateEnabled;
    private float lastX, lastY, lastSpread, lastAngle;
    private boolean dragging;

    public MultiTouchListener(View view, boolean isRotateEnabled) {
        this.view = view;
        this.isRotateEnabled = isRotateEnabled;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float[] p = parentPoints(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = p[0];
                lastY = p[1];
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpread = spread(p);
                lastAngle = angle(p);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the view takes the drag over from its next move.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (p.length > 2) {
                    float spread = spread(p);
                    if (lastSpread > 0) {
                        float scale = view.getScaleX() * spread / lastSpread;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    lastSpread = spread;
                    if (isRotateEnabled) {
                        float angle = angle(p);
                        view.setRotation(view.getRotation() + angle - lastAngle);
                        lastAngle = angle;
                    }
                } else {
                    if (dragging) {
                        view.setTranslationX(view.getTranslationX() + p[0] - lastX);
                        view.setTranslationY(view.getTranslationY() + p[1] - lastY);
                    }
                    lastX = p[0];
                    lastY = p[1];
                    dragging = true;
                }
                break;
        }
        return true;
    }

    /**
     * The first two fingers in the parent's frame, which the view's own move, scale and turn leave fixed.
     */
    private float[] parentPoints(MotionEvent event) {
        float[] p = new float[Math.min(event.getPointerCount(), 2) * 2];
        for (int i = 0; i < p.length / 2; i++) {
            p[2 * i] = event.getX(i);
            p[2 * i + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(p);
        return p;
    }

    private static float spread(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    private static float angle(float[] p) {
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
