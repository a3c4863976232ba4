package waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the wave progress view of sheet_claim, whose library can't be had: a plain view that
 * fills its level from the bottom (progressValue of maxValue) in the wave colour, with the
 * bottom title colour drawn as its frame.
 */
public class WaveProgressView extends View {
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progressValue;
    private int maxValue = 100;

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(0xFF1B5E20);
        framePaint.setColor(0xFFFFB300);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = Math.max(0, Math.min(maxValue, progressValue));
        invalidate();
    }

    public void setBottomTitleColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float level = getHeight() * (1f - progressValue / (float) maxValue);
        canvas.drawRect(0, level, getWidth(), getHeight(), wavePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), framePaint);
    }
}
